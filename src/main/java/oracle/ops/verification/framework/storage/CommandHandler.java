package oracle.ops.verification.framework.storage;

import java.util.List;
import java.util.Vector;

import oracle.ops.mgmt.command.util.RemoteExecCommand;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.command.VerificationCommand;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.nativesystem.ExecutionAnalyzer;
import oracle.ops.verification.framework.nativesystem.ExecutionAnalyzerFactory;
import oracle.ops.verification.util.GenericUtil;
import oracle.ops.verification.util.ParsingException;

/**
 * Abstract class for various StorageCommandHandler implementations. Generates
 * storage related verification commands and parses their results.
 * 
 */
public abstract class CommandHandler implements StorageConstants {


    /**
     * generates command to determine if a path is on a file system or nas
     */
    VerificationCommand genFSTypeCmd(String node, String path) {
        String[] arg = {"-getfstype",  path};
        String[] env = null;

        return new VerificationCommand(node, arg, env);

    }

    /**
     * parses result of genFSTypeCmd. Return integer representing
     * the file system type
     */
    int parseFSTypeResult(VerificationCommand vfyCmd, String path) throws StorageException {

        String[] tags = { "FSTYPE" };
        int vfyCode = vfyCmd.getVfyCode();
        String output = vfyCmd.getOutput();
        int[] fsType;
        StorageException se;

        // 19: the path is not on a file system
        if (19 == vfyCode) {
            // Code 19 is reported as a NotFileSystemException with message 7019, so callers can
            // tell it from other failures.
            se = new NotFileSystemException("7019", vfyCmd.getNode(), new String[] { path });
            throw se;
        }

        // Any other nonzero code or missing output ends in a plain StorageException that carries
        // no detail; the cause is only traced.
        if (0 != vfyCode) {
            Trace.out("vfyCode for getfstype = " + String.valueOf(vfyCode));
            throw new StorageException();
        }

        try {
            if (null == output) {
                Trace.out("output of getfstype was null!");
                throw new StorageException();
            }

            // Reads the integer tagged FSTYPE from the output; a parse failure becomes a
            // StorageException.
            fsType = GenericUtil.getIntFieldsByTags(output, tags);

        } catch (ParsingException pe) {
            Trace.out("Problem parsing the string " + output);
            Trace.out(pe);
            throw new StorageException();
        }

        return fsType[0];

    }

    /**
     * generate VerificationCommand to get Disk detail Info
     */
    VerificationCommand genDiskDetailCmd(String node, String path) {
        String[] arg = { "-getdiskdetail", path };
        String[] env = null;

        return new VerificationCommand(node, arg, env);
    }

    /**
     * parseDiskDetailResult. Returns PathDiskInfo Object
     * 
     * @throws StorageException
     */
    public abstract PathDiskInfo parseDiskDetailResult(String node, VerificationCommand vfyCmd, String path) throws StorageException;

    /**
     * Generate cluvfy task for getting the storage information of a path.
     * 
     */
    public RemoteExecCommand genStorageInfoCmd(String node, String path) {

        String[] args = { "-getstorage", path };

        VerificationCommand vfyCmd = new VerificationCommand(node, args, null);
        return vfyCmd;


    }

    /**
     * Generate cluvfy task for determining the storage type of a path.
     * 
     */
    VerificationCommand genTypeCmd(String node, String path) {
        String[] arg = { "-getsttype", path };
        String[] env = null;

        return new VerificationCommand(node, arg, env);

    }

    /**
     * genGetGroupsCmd.
     * @param user :user name
     * @return a VerificationCommand of Groups command for the user.
     *
     */
    VerificationCommand genGetGroupsCmd(String user) {

        String[] arg = { "-getgroups", user };
        String[] env = null;

        // The groups lookup always runs on the local node.
        return new VerificationCommand("localnode", arg, env);

    }

    /**
     * parseGetGroupResult parses the result and returns a array of String
     * @param vfyCmd the executed groups command
     * @return String[] has all the groups that the user belongs to.
     *
     */

    String[] parseGetGroupsResult(VerificationCommand vfyCmd) throws StorageException
    {
        int vfyCode = vfyCmd.getVfyCode();

        if (0 != vfyCode) {
            // A nonzero code means no groups can be parsed.
            Trace.out("vfyCode for getfstype = " + String.valueOf(vfyCode));
            throw new StorageException();
        }


        // The output format depends on the platform, so parsing goes to the platform's execution
        // analyzer.
        String output = vfyCmd.getExectaskOutput().trim();
        ExecutionAnalyzer analyzer = ExecutionAnalyzerFactory.getExecutionAnalyzer();
        List<String> groupList = analyzer.parseGetGroupsOutput(output);

        return groupList.toArray(new String[]{});

    }


    /**
     * parse the result of genTypeCmd. Return a StorageInfo object of the
     * appropriate type.
     * 
     */
    abstract StorageInfo parseTypeResult(VerificationCommand vfyCmd, String path) throws StorageException;

    /**
     * generate the RemoteTask for command to get the details about the entity
     * identified by Type.
     * 
     */
    public abstract RemoteExecCommand genInfoCmd(String node, int type) throws StorageException;

    public abstract RemoteExecCommand genInfoCmd(String node, int type, String path) throws StorageException;

    public abstract RemoteExecCommand genInfoCmd(String node, int type, String id, String val, Result result)
    throws StorageException;

    /**
     * parse the result of genInfoCmd. Return a Vector of StorageInfo objects
     * for the entity type specified by the Type argument
     * 
     */
    public abstract Vector parseInfoResult(RemoteExecCommand command, int type) throws StorageException;
    
    public abstract StorageInfo parseStorageInfoResult(RemoteExecCommand command, String path) throws StorageException;
  
    public  abstract StorageInfo parseInfoResult(RemoteExecCommand command, int type, String path) throws StorageException;

}
