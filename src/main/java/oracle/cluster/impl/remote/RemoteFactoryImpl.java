package oracle.cluster.impl.remote;

import java.io.File;
import java.util.Map;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.impl.util.Utils;
import oracle.cluster.install.ConfigurationSetup;
import oracle.cluster.install.UserInfo;
import oracle.cluster.remote.CopyClient;
import oracle.cluster.remote.CopyListener;
import oracle.cluster.remote.CopyListenerException;
import oracle.cluster.remote.ExecCommand;
import oracle.cluster.remote.ExecCommandNoUserEq;
import oracle.cluster.remote.ExecException;
import oracle.cluster.remote.IDInfo;
import oracle.cluster.remote.NodeProgressListener;
import oracle.cluster.remote.RemoteArgs;
import oracle.cluster.remote.RemoteUserInfo;
import oracle.cluster.remote.SecureFileTransfer;
import oracle.cluster.remote.SecureFileTransferException;
import oracle.cluster.remote.Transfer;
import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.resources.PrCfMsgID;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.util.CompositeOperationException;
import oracle.ops.mgmt.cluster.Constants;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.nativesystem.DeterminePlatform;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;

/**
 * This class provides an interface to access remote operations.
 */
public class RemoteFactoryImpl
{

    /**
     * Created lazily by getInstance(). The factory keeps no per-call state; every getter builds a
     * new helper object.
     */
    private static RemoteFactoryImpl s_instance;
    private static MessageBundle msgBndl;

    static
    {
        // The bundle is set up once at class load, before any instance exists.
        msgBndl = MessageBundle.getMessageBundle(PrCrMsgID.facility);
        msgBndl.setPackage("oracle.cluster.resources");
    }

    /**
     * Resolved once at class load and compared against asUser below to decide whether a separate
     * user has to be applied.
     */
    private static final String ROOT = Utils.getRootUserName();

    private RemoteFactoryImpl()
    {
    }

    /**
     * Returns an instance of the <code>RemoteFactoryImpl</code> class. This
     * interface can be used to perform other remote operations like copying
     * files and getting current directories and other queries.
     * 
     * @return the RemoteFactoryImpl instance.
     */
    public static synchronized RemoteFactoryImpl getInstance()
    {
        // The whole method is synchronized, so concurrent first calls still create exactly one
        // instance.
        if (s_instance == null)
        {
            s_instance = new RemoteFactoryImpl();
        }
        return s_instance;
    }

    /**
     * Returns a <code>ExecCommand</code> object that allows the caller to issue
     * a command to a remote computer in a blocking way. After the call the
     * return from the command execution, the remote process is terminated.
     * 
     * @return <code>ExecCommand</code> object.
     */
    public ExecCommand getExecCommand()
    {
        // A new object on every call, so callers never share command state through this factory.
        return new ExecCommandImpl();
    }

    /**
     * Returns a <code>Transfer</code> object which allows the caller to execute
     * sequential file transfers over a single connection.
     * 
     * @return a <code>Transfer</code> object.
     */
    public Transfer getTransfer()
    {
        return new TransferImpl();
    }

    /**
     * Returns a <code>CopyListener</code> object which allows a caller to
     * implement a blocking file copy utility.
     * 
     * @return <code>CopyListener</code> object.
     * @exception CopyListenerException if CopyListener object could not be instantiated. 
     */
    public CopyListener getCopyListener()
            throws CopyListenerException
    {
        return new CopyListenerImpl();
    }

    /**
     * Returns a <code>CopyListener</code> object which allows a caller to
     * implement a blocking file copy utility.
     * 
     * @param baseDir
     *            - The remote base directory to copy files to
     * @return <code>CopyListener</code> object.
     * @exception CopyListenerException if CopyListener object could not be instantiated.
     */
    public CopyListener getCopyListener(String baseDir)
            throws CopyListenerException
    {
        return new CopyListenerImpl(baseDir);
    }

    /**
     * Returns a <code>CopyClient</code> object which allows a caller to copy
     * one directory per invocation of the CopyClient application.
     * 
     * @return <code>CopyClient</code> object.
     */
    public CopyClient getCopyClient()
    {
        return new CopyClientImpl();
    }

    /**
     * Returns a <code>ExecCommandNoUserEq</code> object that allows the caller
     * to issue a command to a remote computer in a blocking way. After the call
     * the return from the command execution, the remote process is terminated.
     * 
     * @param remoteArgs
     *            - RemoteArgs object containing information like username and
     *            password required to be part of the remote command.
     * @return <code>ExecCommandNoUserEq</code> object.
     */
    public ExecCommandNoUserEq getExecCommandNoUserEq(RemoteArgs remoteArgs)
    {
        return new ExecCommandNoUserEqImpl(remoteArgs);
    }
    
    /**
     * To construct a remote exec command object with no user option
     * @param userInfo - user information with password for the user
     * @return an object that allows the caller to issue a command to non-cluster/cluster remote computer  
     * @throws InvalidArgsException - if any input argument is invalid
     */
    public ExecCommandNoUserEq getExecCommandNoUserEq(UserInfo userInfo)
             throws InvalidArgsException
    {
        return new ExecCommandNoUserEqImpl(userInfo);
    }


    /**
     * To construct a remote exec command object with no user option 
     * @param userInfo - user information with password for the user
     * @param asUser   - the name of the user on whose behalf the command will be run
     * @return an object that allows the caller to issue a command to cluster remote computer
     * @throws InvalidArgsException -  if any input argument is invalid
     */
    public ExecCommandNoUserEq getExecCommandNoUserEq(RemoteUserInfo userInfo, String asUser)
            throws InvalidArgsException
    {
        return new ExecCommandNoUserEqImpl(userInfo, asUser);
    }
    
    
    /**
     * To construct a remote exec command object with no user option and the command's stdin as an array of strings
     * @param userInfo - user information with password for the user
     * @param asUser   - the name of the user on whose behalf the command will be run
     * @param stdin    - the command's stdin as an array of strings. Null is allowed in which case it 
     *                   behaves as if it was not provided.
     * @return an object that allows the caller to issue a command to cluster remote computer
     * @throws InvalidArgsException -  if any input argument is invalid
     */
    public ExecCommandNoUserEq getExecCommandNoUserEq(RemoteUserInfo userInfo, String asUser, 
                                                                String[]stdin) 
            throws InvalidArgsException
     {
        return new ExecCommandNoUserEqImpl(userInfo, asUser, stdin);
     }
    
    
    /**
     * To construct a remote exec command object with no user option and an object to be notified of command completion one node at a time
     * @param userInfo - user information with password for the user
     * @param asUser   - the name of the user on whose behalf the command will be run
     * @param npListener - an object to be notified of command completion one node at a time. Null is allowed in which case it 
     *                     behaves as if it wasn't provided.
     * @return an object that allows the caller to issue a command to cluster remote computer
     * @throws InvalidArgsException -  if any input argument is invalid
     */
    public ExecCommandNoUserEq getExecCommandNoUserEq(RemoteUserInfo userInfo, String asUser, 
                                                                NodeProgressListener npListener)
            throws InvalidArgsException
    {
        return new ExecCommandNoUserEqImpl(userInfo, asUser, npListener);
    }
    
    
    /**
     * To construct a remote exec command object with no user option and the command's stdin as an array of strings and
     *                 an object to be notified of command completion one node at a time
     * @param userInfo - user information with password for the user
     * @param asUser   - the name of the user on whose behalf the command will be run
     * @param stdin    - the command's stdin as an array of strings. Null is allowed in which case it behaves as
     *                   if it wasn't provided.
     * @param npListener - an object to be notified of command completion one node at a time. Null is allowed and in which case
     *                     behaves as if it wasn't provided.
     * @return an object that allows the caller to issue a command to cluster remote computer
     * @throws InvalidArgsException -  if any input argument is invalid
     */
    public ExecCommandNoUserEq getExecCommandNoUserEq(RemoteUserInfo userInfo, String asUser, 
                                                                String[]stdin, NodeProgressListener npListener)
            throws InvalidArgsException
    {
        return new ExecCommandNoUserEqImpl(userInfo, asUser, stdin, npListener);
    }

    /**
     * Copies files and directories from the local host to remote hosts.
     * 
     * @param sourceFile
     *            - The source file to copy.
     * @param nodeList
     *            - A list of nodes to copy to.
     * @param destFile
     *            - The destination file or directory.
     * @param noPreserve
     *            - If false, the remote file attributes are set to the values
     *            specified by umask, and the modification and access times are
     *            set to the time of the copy. If true, remote file gets the
     *            same attributes as the source file.
     * @param userInfo
     *            - The user to issue the command as.
     * @param timeout
     *            - How long to wait for each node to complete before timing
     *            out.
     * @exception InvalidArgsException
     *                If any of the arguments are corrupt.
     * @exception ExecException
     *                If the command fails to execute.
     * @exception CompositeOperationException
     *                If the command fails on any of the nodes.
     */
    public void copyFileToNodes(String sourceFile, String[] nodeList, String destFile, boolean noPreserve,
            UserInfo userInfo, int timeout)
            throws InvalidArgsException, ExecException, CompositeOperationException
    {
        // Only InvalidArgsException and ExecException are logged and rewrapped here. A
        // CompositeOperationException from a node failure reaches the caller as is.
        try
        {
            CopyCommandNoUserEqImpl copyCmd = new CopyCommandNoUserEqImpl();
            copyCmd.copyFileToNodes(sourceFile, nodeList, destFile, noPreserve, userInfo, timeout);
        }
        catch (InvalidArgsException e)
        {
            Trace.out("InvalidArgsException caught: " + e.getMessage());
            throw new InvalidArgsException(e);
        }
        catch (ExecException e)
        {
            Trace.out("ExecException caught: " + e.getMessage());
            throw new ExecException(e);
        }

    }

    /**
     * Calls copyFileToNodes() on the provided node list. After that, the owner
     * of the destination is changed to asUser.
     * 
     * @param sourceFile
     *            - The source file to copy.
     * @param nodeList
     *            - A list of nodes to copy to.
     * @param destFile
     *            - The destination file or directory.
     * @param noPreserve
     *            - If false, the remote file attributes are set to the values
     *            specified by umask, and the modification and access times are
     *            set to the time of the copy. If true, remote file gets the
     *            same attributes as the source file.
     * @param userInfo
     *            - The user to run the copy command as
     * @param asUser
     *            - The user to chown the destination to.
     * @param timeout
     *            - How long to wait for each node to complete before timing
     *            out.
     * @exception InvalidArgsException
     *            If any of the arguments are corrupt.
     * @exception ExecException
     *            If the command fails to execute.
     * @exception CompositeOperationException
     *            If the command fails on any of the nodes.
     */
    public void copyFileToNodes(String sourceFile, String[] nodeList, String destFile, boolean noPreserve,
            RemoteUserInfo userInfo, String asUser, int timeout)
            throws InvalidArgsException, ExecException, CompositeOperationException
    {
        // Runs in two steps, copy and then chown, both on the same node list. The chown must come
        // second because the destination has to exist first.
        CopyCommandNoUserEqImpl copyCmd = new CopyCommandNoUserEqImpl();
        UserInfo uinfo = null;
        // In ROOT mode the copy gets a null username, so only the password is passed on. In any
        // other mode the caller's username goes with it.
        if (userInfo.getMode() == ConfigurationSetup.ConfigMethod.ROOT)
            uinfo = new UserInfo(null, userInfo.getPassword());
        else
            uinfo = new UserInfo(userInfo.getUsername(), userInfo.getPassword());

        copyCmd.copyFileToNodes(sourceFile, nodeList, destFile, noPreserve, uinfo, timeout);

        // /usr/bin/chown is called without -R, so for a directory only the top entry gets the new
        // owner, not its contents. A failure here comes after the copy has already happened on the
        // nodes.
        ExecCommandNoUserEqImpl execCmd = new ExecCommandNoUserEqImpl(new RemoteArgs(userInfo));
        execCmd.runCmd("/usr/bin/chown", new String[]
        { asUser, destFile }, nodeList, timeout);
    }

    /**
     * Copies files and directories to remote hosts.
     * 
     * @param sourceFile
     *            - The source file to copy.
     * @param nodeList
     *            - A list of nodes to copy to.
     * @param destFile
     *            - The destination file or directory.
     * @param noPreserve
     *            - If false, the remote file attributes are set to the values
     *            specified by umask, and the modification and access times are
     *            set to the time of the copy. If true, remote file gets the
     *            same attributes as the source file.
     * @param user
     *            - The user to issue the command as.
     * @param password
     *            - The corresponding password for user
     * @param timeout
     *            - How long to wait for each node to complete before timing
     *            out.
     * @exception InvalidArgsException
     *                If any of the arguments are corrupt.
     * @exception ExecException
     *                If the command failed to execute.
     * @exception CompositeOperationException
     *                If the command fails on any of the nodes.
     */
    public void copyFileToNodes(String sourceFile, String[] nodeList, String destFile, boolean noPreserve,
            String user, String password, int timeout)
            throws InvalidArgsException, ExecException, CompositeOperationException
    {
        CopyCommandNoUserEqImpl copyCmd = new CopyCommandNoUserEqImpl();
        copyCmd.copyFileToNodes(sourceFile, nodeList, destFile, noPreserve, user, password, timeout);
    }

    /**
     * Copies files and directories to remote hosts as root.
     * 
     * @param sourceFile
     *            - The source file to copy
     * @param nodeList
     *            - A list of nodes to copy to.
     * @param destFile
     *            - The destination file or directory.
     * @param noPreserve
     *            - If false, the remote file attributes are set to the values
     *            specified by umask, and the modification and access times are
     *            set to the time of the copy. If true, remote file gets the
     *            same attributes as the in source file.
     * @param rootPassword
     *            - The corresponding password for user root
     * @param timeout
     *            - How long to wait for each node to complete before timing
     *            out.
     * @exception InvalidArgsException
     *                If any of the arguments are corrupt.
     * @exception ExecException
     *                If the command failed to execute.
     * @exception CompositeOperationException
     *                If the command fails on any of the nodes.
     */
    public void copyFileToNodes(String sourceFile, String[] nodeList, String destFile, boolean noPreserve,
            String rootPassword, int timeout)
            throws InvalidArgsException, ExecException, CompositeOperationException
    {
        CopyCommandNoUserEqImpl copyCmd = new CopyCommandNoUserEqImpl();
        copyCmd.copyFileToNodes(sourceFile, nodeList, destFile, noPreserve, rootPassword, timeout);
    }

    /**
     * Create a directory on a set of nodes.
     * 
     * @param nodeNames
     *            - Nodes on which to create the directory.
     * @param dirPathname
     *            - The pathname of the directory to be created.
     * @param asUser
     *            - The owner of the created directory.
     * @param remoteUserInfo
     *            - The user to execute the commands as.
     * @param mode
     *            - The mode for the directory.
     * @return the create dir command output on each node
     * @exception ExecException
     *                If any of the commands fail to execute.
     * @exception InvalidArgsException
     *                If any of the arguments are not provided.
     * @exception CompositeOperationException
     *                If the commands do not execute successfully.
     */
    public Map<String, CommandResult> createDirOnNodes(String[] nodeNames, String dirPathname, String asUser,
            RemoteUserInfo remoteUserInfo, Integer mode)
            throws ExecException, InvalidArgsException, CompositeOperationException
    {
        DirectoryImpl directoryImpl = new DirectoryImpl();
        return directoryImpl.createDirOnNodes(nodeNames, dirPathname, asUser, remoteUserInfo, mode);
    }

    /**
     * Removes a directory on a set of nodes.
     * 
     * @param nodeNames
     *            - Nodes on which to remove the directory.
     * @param dirPathname
     *            - The pathname of the directory to be removed.
     * @param remoteUserInfo
     *            - The user to run the commands as.
     * @param asUser
     *            - The user for which to remove the contents of the directory.
     * @param isRecursive
     *            - Whether to recursively remove the directory.
     * @return the remove dir command output on each node
     * @exception ExecException
     *                If any of the commands fail to execute.
     * @exception InvalidArgsException
     *                If any of the arguments are not provided.
     * @exception CompositeOperationException
     *                If the commands do not execute successfully.
     */
    public Map<String, CommandResult> removeDirOnNodes(String[] nodeNames, String dirPathname,
            RemoteUserInfo remoteUserInfo, String asUser, boolean isRecursive)
            throws ExecException, InvalidArgsException, CompositeOperationException
    {
        DirectoryImpl directoryImpl = new DirectoryImpl();
        return directoryImpl.removeDirOnNodes(nodeNames, dirPathname, remoteUserInfo, asUser,
                isRecursive);
    }

    /*
     * Checks whether a remote directory exists or not
     * @param checkDirPath - String representing the dir to check for existence
     * @param node - a node to run this command on
     * @param remArgs - the RemoteArgs object representing remote arguments like password
     * @return a flag representing whether the directory exists or not
     * @throws InvalidArgsException - if any invalid arguments are passed
     * @throws ExecException - if any error occurs during command execution
     */
    public boolean isDirExists(String checkDirPath, String node, RemoteArgs remArgs)
            throws InvalidArgsException, ExecException
    {
        // Node and password are checked before anything runs remotely.
        Utils.assertInput(checkDirPath, "checkDirPath");
        Utils.assertInput(node, "node");
        String pswd = remArgs.getPassword();
        Utils.assertInput(pswd, "password");

        // The test runs through /bin/sh -c. checkDirPath is placed inside the double-quoted script
        // unquoted, so a path with spaces splits into several words.
        String cmd = "/bin/sh";
        String argStr = null;
        // in case of non-root install
        if (remArgs.getAsUser() != null && remArgs.getMode() != ConfigurationSetup.ConfigMethod.ROOT)
        {
            argStr = " -c \\\"if [ -d " + checkDirPath + " ]; then echo exists; fi\\\"";
        }
        else
        {
            argStr = " -c \"if [ -d " + checkDirPath + " ]; then echo exists; fi\"";
        }
        String[] args = new String[]
        { argStr };
        String[] env = new String[0];

        ExecCommandNoUserEq execcmd = getExecCommandNoUserEq(remArgs);
        try
        {
            // Single node, no environment, timeout value 120, as in the other single-node queries
            // in this class.
            Map<String, CommandResult> resultMap = execcmd.runCmd(cmd, args, env, new String[]
            { node }, 120);

            CommandResult result = resultMap.get(node);
            String[] resultStr = result.getResultString();
            // True only when the first output line is exactly "exists". No output (null) means the
            // directory is absent.
            if (resultStr == null || !(resultStr[0].equals("exists")))
            {
                return false;
            }
            else
            {
                return true;
            }
        }
        catch (CompositeOperationException e)
        {
            // Node failures come back as ExecException, so callers only handle the two declared
            // exception types.
            throw new ExecException(e);
        }
    }
    
    
    /**
     * Check whether a remote user account already exists by issuing /bin/true
     * @param asUser  the Unix userid of the remote user account to be checked
     * @param nodeList   the names of the nodes to be looped on for the verification
     * @param uinfo      the userinfo (Unix user/pswd values) to be passed in for ExecCommand object instantiation
     * @return the object encapsulating results of the user verification command on all nodes
     * @throws InvalidArgsException
     * @throws ExecException
     * @throws CompositeOperationException
     */
    public Map<String, CommandResult> isValidUser(String asUser, String[] nodeList, RemoteUserInfo uinfo)
                                                throws InvalidArgsException, ExecException, CompositeOperationException
    {
        // asUser and nodeList are required. The list must hold at least one node.
        Utils.assertInput(asUser, "asUser");
        validateNodePass(nodeList, uinfo.getPassword());

        // /bin/true does nothing and succeeds. A per-node success therefore only shows that a
        // command could be started as asUser on that node.
        String cmd = "/bin/true";
        String[] args = new String[0];
        String[] env = new String[0];

        RemoteArgs remArgs = new RemoteArgs(uinfo);
        remArgs.setAsUser(asUser);
        
        ExecCommandNoUserEq execcmd = getExecCommandNoUserEq(remArgs);
        // The per-node results come back unprocessed; callers decide from each CommandResult.
        return execcmd.runCmd(cmd, args, env, nodeList, 120);
    }
    


    /*
     * Checks whether a remote directory is empty or not
     * @param targetDir - the remote dir to check for empty condition
     * @param node - a node to run this command on
     * @param remArgs - the RemoteArgs object representing remote arguments like password
     * @return a flag representing whether the directory is empty or not
     * @throws InvalidArgsException - if any invalid arguments are passed
     * @throws ExecException - if any error occurs during command execution
     */
    public boolean isDirEmpty(String targetDir, String node, RemoteArgs remArgs)
            throws InvalidArgsException, ExecException, CompositeOperationException
    {
        // Unlike isDirExists, the password is not asserted here, and a CompositeOperationException
        // is passed through rather than wrapped.
        Utils.assertInput(targetDir, "targetDir");
        Utils.assertInput(node, "node");

        String cmd = "/bin/sh";
        String argStr = null;
        // in case of non-root install
        if (remArgs.getAsUser() != null && remArgs.getMode() != ConfigurationSetup.ConfigMethod.ROOT)
        {
            // `ls -A` lists hidden entries too, except . and .., so a directory holding only
            // ".profile" counts 1 and is not empty. If the directory does not exist, ls prints
            // nothing on stdout, the count is 0, and "empty" is printed as well.
            argStr = "-c \\\"if [ `ls -A " + targetDir + " | wc -l` -eq 0 ]; then echo empty; fi\\\"";
        }
        else
        {
            argStr = "-c \"if [ `ls -A " + targetDir + " | wc -l` -eq 0 ]; then echo empty; fi\"";
        }
        String[] args = new String[]
        { argStr };
        String[] env = new String[0];

        ExecCommandNoUserEq execcmd = getExecCommandNoUserEq(remArgs);
        Map<String, CommandResult> resultMap = execcmd.runCmd(cmd, args, env, new String[]
        { node }, 120);

        CommandResult result = resultMap.get(node);
        String[] resultStr = result.getResultString();
        // True only for exactly one output line equal to "empty". No output or extra lines give
        // false.
        if (resultStr == null || resultStr.length != 1 || !resultStr[0].equals("empty"))
        {
            return false;
        }
        else
        {
            return true;
        }
    }
    
    
    /**
     * Check if the input directory exists on the node, and if it does check if it's writable 
     * by the input user.
     * 
     * @param targetDir - the directory name to be checked
     * @param node - a remote node to run this on
     * @param userInfo - a RemoteUserInfo object with username and password
     * @param asUser - the user for whom we are going to check
     * @return true or false
     * @throws InvalidArgsException
     * @throws ExecException
     * @throws CompositeOperationException
     */
    public boolean isDirExistsAndWritable(String targetDir, String node, RemoteUserInfo userInfo, String asUser)
                                          throws InvalidArgsException, ExecException, CompositeOperationException
    {
        // All four inputs are asserted, including the password read from userInfo.
        Utils.assertInput(targetDir, "targetDir");
        Utils.assertInput(node, "node");
        Utils.assertInput(asUser, "asUser");
        Utils.assertInput(userInfo.getPassword(), "password");

        String cmd = "/bin/sh";
        String argStr = null;
        // The quoting rule here looks at userInfo's mode and the trimmed asUser. Escaped quotes
        // are used only for a non-ROOT mode with an asUser other than the root name.
        if (userInfo.getMode() != ConfigurationSetup.ConfigMethod.ROOT && asUser != null && !asUser.trim().equals(ROOT))
        {
            // in case of non-root install
            argStr = "-c \\\"if [ -d " + targetDir + " -a -w " + targetDir + " ]; then echo exists; fi\\\"";
        }
        else
        {
            // -d and -w are combined, so "exists" is printed only for an existing directory that
            // the user running the shell may write to.
            argStr = "-c \"if [ -d " + targetDir + " -a -w " + targetDir + " ]; then echo exists; fi\"";
        }

        String[] args = new String[]
        { argStr };
        String[] env = new String[0];

        RemoteArgs remArgs = new RemoteArgs(userInfo);
        // setAsUser is applied only for a name other than root. For root the test runs under the
        // identity in userInfo.
        if (asUser != null && !asUser.equals(ROOT)) remArgs.setAsUser(asUser);
        ExecCommandNoUserEq execcmd = getExecCommandNoUserEq(remArgs);
        Map<String, CommandResult> resultMap = execcmd.runCmd(cmd, args, env, new String[]
        { node }, 120);
        CommandResult result = resultMap.get(node);
        String[] resultStr = result.getResultString();
        // Exactly one line reading "exists" means true. Any other output, including none, means
        // false.
        if (resultStr != null && resultStr.length == 1 && resultStr[0].equals("exists"))
        {
            return true;
        }

        return false;
    }
    
    
    
    /**
     * Checks whether a remote file exists or not
     * @param targetFile - the remote file to check for existence
     * @param node - a node to run this command on
     * @param userInfo - user information with regard to username/password
     * @return a flag representing whether the file exists or not
     * @throws InvalidArgsException - if any invalid arguments are passed
     * @throws ExecException - if any error occurs during command execution
     */
    public boolean isFileExists(String targetFile, String node, RemoteUserInfo userInfo)
            throws InvalidArgsException, ExecException
    {
        Utils.assertInput(targetFile, "targetFile");
        Utils.assertInput(node, "node");
        Utils.assertInput(userInfo.getPassword(), "password");

        String cmd = "/bin/sh";
        // -f holds only for regular files, so a directory or a missing path both give false. This
        // command has no escaped-quote variant because no asUser is ever set here.
        String argStr = "-c \"if [ -f " + targetFile + " ]; then echo exists; fi\"";
        String[] args = new String[]
        { argStr };
        String[] env = new String[0];

        try
        {
            RemoteArgs remArgs = new RemoteArgs(userInfo);
            ExecCommandNoUserEq execcmd = getExecCommandNoUserEq(remArgs);
            Map<String, CommandResult> resultMap = execcmd.runCmd(cmd, args, env, new String[]
            { node }, 120);

            CommandResult result = resultMap.get(node);
            String[] resultStr = result.getResultString();
            // Uses contains rather than equals, unlike the directory checks. It still requires
            // exactly one output line.
            if (resultStr == null || resultStr.length != 1 || !resultStr[0].contains("exists"))
            {
                return false;
            }
            else
            {
                return true;
            }
        }
        catch (CompositeOperationException e)
        {
            // Node failures are turned into ExecException. getFileOwner and isRemoteNodeHelper
            // depend on this method throwing only the two declared types.
            throw new ExecException(e);
        }
    }

    /**
     * Check if input node has a CRS configuration file or various other checks
     * like ocr config loc is non-null in its ocr loc file or whether local_only is true
     * and returns a boolean flag.
     * 
     * @param node
     *            - node to run this command on
     * @param userInfo
     *            - user information with regard to username/password
     * @return a flag indicating whether the input node is a cluster member or not
     * @throws InvalidArgsException - if any invalid arguments are passed
     * @throws ExecException - if any error occurs during command execution     
     */
    public boolean isRemoteNodePartOfCluster(String node, RemoteUserInfo userInfo)
            throws InvalidArgsException, ExecException
    {
       // true selects the cluster reading of ocr.loc in isConfigured.
       return isRemoteNodeHelper(node, userInfo, true);
    }
    
    

    /**
     * Check if input node has the SIHA configuration file or whether local_only is true
     * and returns a boolean flag.
     * 
     * @param node
     *            - node to run this command on
     * @param userInfo
     *            - user information with regard to username/password
     * @return a flag indicating whether the input node is a SIHA or not
     * @throws InvalidArgsException - if any invalid arguments are passed
     * @throws ExecException - if any error occurs during command execution     
     */
    public boolean isRemoteNodeSIHA(String node, RemoteUserInfo userInfo)
            throws InvalidArgsException, ExecException
    {
        // false selects the local_only reading in isConfigured. A node can therefore answer true
        // to at most one of the two checks.
        return isRemoteNodeHelper(node, userInfo, false);
    }
    
    
    /**
     * Up to four remote commands run one after another. The olr.loc test comes first, and a
     * missing file answers false without reading ocr.loc.
     */
    private boolean isRemoteNodeHelper(String node, RemoteUserInfo userInfo, boolean isCluster)
                                      throws InvalidArgsException, ExecException
    {
        Utils.assertInput(node, "node");
        Utils.assertInput(userInfo.getPassword(), "password");
        String olrFile = "/var/opt/oracle" + File.separator + "olr.loc";
        
        boolean isOlrFileExists = isFileExists(olrFile, node, userInfo);
        if(!isOlrFileExists) return false;
        return isConfigured(node, userInfo, isCluster);       
    }
    
    
    /*
     * Retrieves file contents from a remote file
     * @param targetFile - the remote file to retrieve contents from
     * @param node - a node to run this command on
     * @param userInfo - user information with regard to username/password
     * @return string array representing individual lines of the file
     * @throws InvalidArgsException - if any invalid arguments are passed
     * @throws ExecException - if any error occurs during command execution
     */
    public String[] getFileContents(String targetFile, String node, RemoteUserInfo userInfo)
           throws InvalidArgsException, ExecException, CompositeOperationException
    {
        // Returns the result lines of cat unchanged. Null means cat produced no output, and the
        // caller must handle that.
        Utils.assertInput(node,"node");
        Utils.assertInput(targetFile, "targetFile");
        Utils.assertInput(userInfo.getPassword(), "password");

        //cat option
        String cmd = "/usr/bin/cat";
        String[] args = new String[]{targetFile};
        String[] env = new String[0];

        RemoteArgs remArgs = new RemoteArgs(userInfo);
        ExecCommandNoUserEq execcmd = getExecCommandNoUserEq(remArgs);
        // A failure of cat surfaces as CompositeOperationException. getCRSHomeOfRemoteCluster
        // recognises it by "/usr/bin/cat" in the message.
        Map<String, CommandResult> resultMap = execcmd.runCmd(cmd, args, env, new String[]
        { node }, 120);
        CommandResult result = resultMap.get(node);

        return result.getResultString();
        
    }

    
    /**
     * Returns the version of the remote cluster install
     * @param crsHome - the configured CRS home
     * @param node - the node name where this command is being tried at
     * @param userInfo - user information with regard to username/password     
     * @return version
     * @throws InvalidArgsException
     * @throws ExecException
     * @throws CompositeOperationException
     */
    public String getClusterwareVersion(String crsHome, String node, RemoteUserInfo userInfo)
             throws InvalidArgsException, ExecException, CompositeOperationException
    {
       // Cluster form: the query names the node. The SIHA form does not.
       return getVersionHelper(crsHome, node, userInfo, true);
    }

    
    
    /**
     * Returns the version of the remote SIHA install
     * @param crsHome - the configured CRS home
     * @param node - the node name where this command is being tried at
     * @param userInfo - user information with regard to username/password     
     * @return version
     * @throws InvalidArgsException
     * @throws ExecException
     * @throws CompositeOperationException
     */
    public String getSIHAVersion(String crsHome, String node, RemoteUserInfo userInfo)
             throws InvalidArgsException, ExecException, CompositeOperationException
    {
       return getVersionHelper(crsHome, node, userInfo, false);
    }

    
    /**
     * Returns the version of the cluster or SIHA remote installation
     * @param crsHome - the configured CRS home
     * @param node - the node name where this command is being tried at
     * @param userInfo - user information with regard to username/password
     * @param isCluster - determines whether this is a cluster call or not
     * @return version
     * @throws InvalidArgsException
     * @throws ExecException
     * @throws CompositeOperationException
     */
    private String getVersionHelper(String crsHome, String node, RemoteUserInfo userInfo, boolean isCluster)
              throws InvalidArgsException, ExecException, CompositeOperationException
    {
        // All three inputs are required before crsctl is run from the given home.
        Utils.assertInput(node,"node");
        Utils.assertInput(crsHome, "crsHome");
        Utils.assertInput(userInfo.getPassword(), "password");
        
        Trace.out("Checking %s version", isCluster?"cluster":"SIHA");
        String cmd;
        // The node name is appended to the command string itself, so args stays empty in both
        // forms.
        if(isCluster)
           cmd = crsHome + "/bin/crsctl query crs softwareversion " + node;
        else
           cmd = crsHome + "/bin/crsctl query has softwareversion";

        String[] args = new String[0];
        String[] env = new String[0];
        
        // default version to be returned if no version is available
        String defaultVer = "12.2.0.0";

        RemoteArgs remArgs = new RemoteArgs(userInfo);
        ExecCommandNoUserEq execcmd = getExecCommandNoUserEq(remArgs);
        Map<String, CommandResult> resultMap = execcmd.runCmd(cmd, args, env, new String[]
        { node }, 120);
        CommandResult result = resultMap.get(node);
        String[] resultStr = result.getResultString();
        // The version is the text between the first "[" and the first "]" after the last "is" in
        // the line. Example: "... on node [n1] is [19.3.0.0.0]" gives " [19.3.0.0.0]" after "is",
        // and "19.3.0.0.0" is returned.
        if (resultStr != null && resultStr.length == 1){
            String splitStringNode = "is";
            Trace.out("splitStringNode: " + splitStringNode);
            // lastIndexOf rather than indexOf, so an "is" earlier in the line, such as inside a
            // bracketed node name, does not cut the text too soon.
            int splitIndex = resultStr[0].lastIndexOf(splitStringNode);
            String splitResult = (splitIndex == -1) ? "" : resultStr[0].substring(splitIndex + splitStringNode.length());
            Trace.out("splitResult: " + splitResult);
            int indexCl = splitResult.indexOf("]");
            int indexOp = splitResult.indexOf("[");
            if ((indexOp != -1) && (indexCl != -1)) {
                Trace.out("Returning substring: " + splitResult.substring(indexOp+1, indexCl));
                return splitResult.substring(indexOp+1, indexCl);
            }
        }
        // Also reached for one line without any "is"; the empty split result then has no brackets.
        return defaultVer;
        
    }
    
    /**
     * Returns the CRS Home of the remote cluster
     * @param node - the node name where this command is being tried at
     * @param uinfo - user information with regard to username/password
     * @param checkForClusterExistence - boolean flag indicating whether cluster existence should be considered or not
     * @return crsHome
     * @throws InvalidArgsException
     * @throws ExecException
     */
    public String getCRSHomeOfRemoteCluster(String node, RemoteUserInfo uinfo, boolean checkForClusterExistence) 
                                          throws InvalidArgsException, ExecException
    {
        Utils.assertInput(node, "node");
        Utils.assertInput(uinfo.getPassword(), "password");
        
        boolean isClusterExists = false;
        
        try
        {
           // When checkForClusterExistence is false, the cluster check is skipped and olr.loc is
           // read directly. This also serves nodes that are not cluster members.
           if (checkForClusterExistence)
               isClusterExists = isRemoteNodePartOfCluster(node, uinfo);
           
           // A node that is not part of a cluster is reported as NO_CLUSTER before olr.loc is
           // read.
           if (checkForClusterExistence && !isClusterExists)
               throw new ExecException(PrCrMsgID.NO_CLUSTER, node);
           String olrFile = "/var/opt/oracle" + File.separator + "olr.loc";
           // Only this call can throw the CompositeOperationException caught below.
           // isRemoteNodePartOfCluster already wraps its own failures into ExecException.
           String[] contents = getFileContents(olrFile, node, uinfo);
           
           if (contents == null || contents.length == 0)
                throw new ExecException(PrCrMsgID.EMPTY_FILE, olrFile, node);
           String splitDelim = "crs_home";
           // Takes the first result line, cuts after "crs_home", then takes the text between the
           // first and second "=". Example: "crs_home=/opt/grid" gives ["", "=/opt/grid"], then
           // ["", "/opt/grid"], and "/opt/grid" is returned. Text after a further "=" is dropped.
           String crsHome = contents[0].split(splitDelim)[1].split("=")[1];
           Trace.out("crsHome: " + crsHome);

           return crsHome;
        }
        
        catch (CompositeOperationException  coe)
        {
            String errMsg = coe.getMessage();
            Trace.out("COException: " + errMsg);
            // A failure of the cat step is reported as "not in cluster or wrong password". Any
            // other node failure is rewrapped unchanged.
            if (errMsg.contains("/usr/bin/cat"))
                throw new ExecException(PrCcMsgID.NOT_IN_CLUSTER_OR_WRONG_PASSWORD, node);
            else
                throw new ExecException(coe);
        }
        
    }

    /**
     * Returns the nodes of the remote cluster for the entered node as a comma-separated list
     * @param crsHome - the configured CRS home
     * @param node - the node name where this command is being tried at
     * @param uinfo - user information with regard to username/password
     * @return comma-separated list of remote cluster nodes
     * @throws InvalidArgsException
     * @throws ExecException
     * @throws CompositeOperationException
     */
    public String getRemoteClusterNodes(String crsHome, String node, RemoteUserInfo uinfo)
            throws InvalidArgsException, ExecException, CompositeOperationException
    {
        Utils.assertInput(node, "node");
        Utils.assertInput(crsHome, "crsHome");
        Utils.assertInput(uinfo.getPassword(), "password");        
        
        // The first output element is split on newlines and its non-blank entries are joined with
        // commas. Example: "n1\n\nn2" gives "n1,n2". Returns null when there is no output.
        String cmd = crsHome + "/bin/olsnodes";
        String[] args = new String[0];
        String[] env = new String[0];
        RemoteArgs remArgs = new RemoteArgs(uinfo);
        ExecCommandNoUserEq execcmd = getExecCommandNoUserEq(remArgs);
        Map<String, CommandResult> resultMap = execcmd.runCmd(cmd, args, env, new String[]
        { node }, 120);
        CommandResult result = resultMap.get(node);
        String[] resultStr = result.getResultString();
        if (resultStr != null){
        	String res = resultStr[0];
            String[] resArr = res.split("\\n");
            StringBuilder sb = new StringBuilder();
            int index;
            // Every entry but the last gets a trailing comma. The last entry is handled separately
            // so no comma follows it.
            for(index = 0; index < resArr.length - 1; index++){
                if(resArr[index] != null && (!resArr[index].trim().equals(""))){
                    sb.append(resArr[index] + ",");    
                }
            }
            // When the split yields an empty array, for example an output of just "\n", the loop
            // ends with index 0 while length - 1 is -1. This check then skips the array access and
            // the result is "".
            if(index == (resArr.length - 1)){
            	if(resArr[index] != null && (!resArr[index].trim().equals(""))){
            		sb.append(resArr[index]);    
                }
            }
            return sb.toString();
        }
        return null;
    }

   /**
    * Returns the Cluster Name of the remote cluster for the entered node
    * @param crsHome - the configured CRS home
    * @param node - the node name where this command is being tried at
    * @param uinfo - user information with regard to username/password
    * @return remote cluster name
    * @throws InvalidArgsException
    * @throws ExecException
    * @throws CompositeOperationException
    */
    public String getRemoteClusterName(String crsHome, String node, RemoteUserInfo uinfo)
            throws InvalidArgsException, ExecException, CompositeOperationException
    {
        Utils.assertInput(node, "node");
        Utils.assertInput(crsHome, "crsHome");
        Utils.assertInput(uinfo.getPassword(), "password");        
        
        // The -c flag is part of the command string, so args stays empty. Only the first output
        // line is returned.
        String cmd = crsHome + "/bin/olsnodes -c";
        String[] args = new String[0];
        String[] env = new String[0];
        RemoteArgs remArgs = new RemoteArgs(uinfo);
        ExecCommandNoUserEq execcmd = getExecCommandNoUserEq(remArgs);
        Map<String, CommandResult> resultMap = execcmd.runCmd(cmd, args, env, new String[]
        { node }, 120);
        CommandResult result = resultMap.get(node);
        
        return result.getResultString()[0];
        
    }
    
    
    /*
     * Deletes a file on a remote node
     * @param responseFile - the file to be deleted
     * @param nodelist - comma-delimited full list of target nodes
     * @param remArgs - the RemoteArgs object representing remote arguments like password
     * @throws InvalidArgsException - if any invalid arguments are passed
     * @throws ExecException - if any error occurs during command execution
     */
    public void deleteFileOnRemoteNode(String responseFile, String nodelist, RemoteArgs remArgs)
            throws InvalidArgsException, ExecException, CompositeOperationException
    {
         // nodelist is one comma-separated string. It is split on "," without trimming, so "n1,
         // n2" addresses " n2".
         Utils.assertInput(nodelist,"nodelist");
         Utils.assertInput(responseFile, "responseFile");

         // -rf also removes directories, and a missing file raises no error. The same path is
         // removed on every listed node.
         String cmd = "/usr/bin/rm -rf";
         String[] args = new String[]{responseFile};
         String[] env = new String[0];

         ExecCommandNoUserEq execcmd = getExecCommandNoUserEq(remArgs);
         String[] nodeList = nodelist.split(",");
         execcmd.runCmd(cmd, args, env, nodeList, 120);
         
     } 
    

   /**
    * Auxiliary private method to validate the input list of cluster nodes
    * @param nodeList
    * @param password
    * @throws InvalidArgsException
    */
    private void validateNodePass(String[] nodeList, String password) throws InvalidArgsException
    {
        // A null or empty list is rejected before any remote call. The password only has to be
        // non-null here.
        if (nodeList == null || nodeList.length < 1)
        {
            Trace.out("Exception: nodeList is null or empty");
            throw new InvalidArgsException(PrCcMsgID.INVALID_PARAM_VALUE, "nodeList");
        }

        Utils.assertInputNotNull(password, "password");
    }

    /**
     * Returns the owner of a given file
     * 
     * @param targetFile
     *            - full file path 
     * @param node
     *            - name of node where to execute the command on           
     * @param userInfo
     *            - user information with regard to username/password
     * @return the owner of the file
     * @throws InvalidArgsException
     *             - if any invalid arguments are passed
     * @throws ExecException
     *             - if any error occurs during command execution
     */
    public String getFileOwner(String targetFile, String node, RemoteUserInfo userInfo)
                               throws InvalidArgsException, CompositeOperationException, ExecException
    {

        Utils.assertInput(targetFile, "RemoteFac-getFileOwner-targetFile");
        Utils.assertInput(node, "RemoteFac-getFileOwner-node");
        Utils.assertInputNotNull(userInfo, "RemoteFac-getFileOwner-userInfo");

        Trace.out("Verifying that %s exists on %s and that %s is a regular file ...", targetFile, node, targetFile);
        // Runs the -f test on the same node first. Its boolean result is not used; only its
        // exceptions stop the method.
        isFileExists(targetFile, node, userInfo);

        Trace.out("Retrieving file owner ...");
        // In an `ls -ld` listing the third field is the owner. Example: "-rw-r--r-- 1 user1 group1
        // 12 ... file" gives "user1". -d makes a directory report its own owner, not the owners of
        // its entries.
        String cmd = "ls -ld " + targetFile + " | awk '{print $3}'";
        Trace.out("Command to execute : %s", cmd);
        String[] args = new String[0];
        String[] env = new String[0];

        RemoteArgs remArgs = new RemoteArgs(userInfo);
        ExecCommandNoUserEq execcmd = getExecCommandNoUserEq(remArgs);
        Map<String, CommandResult> resultMap = execcmd.runCmd(cmd, args, env, 
                                                              new String[] { node }, 120);
        CommandResult result = resultMap.get(node);
        String[] resultStr = result.getResultString();
        // Exactly one output line is taken as the owner. Anything else raises
        // REMOTE_EXECUTION_ERROR carrying the node's error text, or "" when there is none.
        if (resultStr != null && resultStr.length == 1)
            return resultStr[0];
        else
        {
            String errString = result.getErrorString();
            throw new ExecException(PrCfMsgID.REMOTE_EXECUTION_ERROR, node, errString == null ? "" : errString);
        }
    }
    
    
    /**
     * Get the id-related outputs on a remote node
     * @param userName
     *            - name of the user to get the id-related outputs for
     * @param node
     *            - name of node where to execute the command on           
     * @param userInfo
     *            - user information with regard to username/password
     * @throws InvalidArgsException
     *             - if any invalid arguments are passed
     * @throws ExecException
     *             - if any error occurs during command execution
     * @return - object encapsulating the id command outputs
     */
    public IDInfo getIDInfo(String userName, String node, RemoteUserInfo userInfo)
            throws InvalidArgsException, ExecException
    {

        Utils.assertInput(userName, "userName");
        Utils.assertInput(node, "node");
        Utils.assertInputNotNull(userInfo, "userInfo");
        
        String cmd = "/usr/bin/id";
        String[] args = null;
        
        // On Solaris/SunOS, -a is added so that all groups are listed. Other platforms pass only
        // the user name.
        if (DeterminePlatform.getOSName().equals("Solaris") || 
                        DeterminePlatform.getOSName().equals("SunOS"))
            args = new String[] {"-a", userName};
        else
            args = new String[] {userName};
                
        String[] env = new String[0];

        Trace.out("Executing id command ...");
        RemoteArgs remArgs = new RemoteArgs(userInfo); 
        ExecCommandNoUserEq execCmd = getExecCommandNoUserEq(remArgs);

        Map<String, CommandResult> resultMap = null;
        try{
            // This call waits with a timeout value of 36000, against 120 for the other single-node
            // queries here.
            resultMap = execCmd.runCmd(cmd, args, env, new String[] { node }, 36000);
        }
        catch(CompositeOperationException e){
            Trace.out("Command failed during execution");
            throw new ExecException(e);
        }
        String[] resultStr = resultMap.get(node).getResultString();
        // Only the first output line is passed to IDInfo. Extra lines are ignored, and no output
        // raises REMOTE_EXECUTION_ERROR.
        if (resultStr != null && resultStr.length >= 1)
        {
            return new IDInfo(resultStr[0]);
        }
        else
        {
            String errString = resultMap.get(node).getErrorString();
            throw new ExecException(PrCfMsgID.REMOTE_EXECUTION_ERROR, node, errString == null ? "" : errString);
        }
    }
    
    
    
    /**
     * Get the id-related outputs on a remote node
     * @param userName
     *            - name of the user to get the id-related outputs for
     * @param node
     *            - name of node where to execute the command on           
     * @return - object encapsulating the id command outputs
     */
    public IDInfo getIDInfo(String userName, String node)
            throws InvalidArgsException, ExecException
    {

        Utils.assertInput(userName, "userName");
        Utils.assertInput(node, "node");
        
        String cmd = "/usr/bin/id";
        String[] args = null;
        
        if (DeterminePlatform.getOSName().equals("Solaris") || 
                        DeterminePlatform.getOSName().equals("SunOS"))
            args = new String[] {"-a", userName};
        else
            args = new String[] {userName};
                
        String[] env = new String[0];

        Trace.out("Executing id command ...");
        
  
        ExecCommand execCmd = getExecCommand();

        Map<String, CommandResult> resultMap = null;
        try{
            resultMap = execCmd.runCmd(cmd, args, env, new String[] { node });
        }
        catch(CompositeOperationException e){
            Trace.out("Command failed during execution");
            throw new ExecException(e);
        }
        String[] resultStr = resultMap.get(node).getResultString();
        if (resultStr != null && resultStr.length >= 1)
        {
            return new IDInfo(resultStr[0]);
        }
        else
        {
            String errString = resultMap.get(node).getErrorString();
            throw new ExecException(PrCfMsgID.REMOTE_EXECUTION_ERROR, node, errString == null ? "" : errString);
        }
    }
    
    
    
    /**
     * Returns a <code>SecureFileTransfer</code> object representing a secure
     * connection to the given node.
     * 
     * @param node - node to connect to
     * @param userInfo - user information like username/pswd
     * @return <code>SecureFileTransfer</code> object.
     * @exception SecureFileTransferException - Thrown when there are errors encountered during the session construction
     * @exception InvalidArgsException -  Thrown when input arguments are found to be unacceptable
     */
   public SecureFileTransfer getSecureFileTransfer(String node, UserInfo userInfo)
                                              throws SecureFileTransferException, InvalidArgsException
   {
      // Node and password are asserted before the session object is built.
      Utils.assertInput(node, "node");
      String pswd = userInfo.getPassword();
      Utils.assertInput(pswd, "password");
      return new SecureFileTransferImpl(node, userInfo);
   }
   

   /**
    * Auxiliary method to determine if cluster has been configured on remote node
    * @param node
    * @param userInfo
    * @param isCluster
    * @return flag representing whether cluster has been configured on remote node
    * @throws InvalidArgsException
    * @throws ExecException
    */
   private boolean isConfigured(String node, RemoteUserInfo userInfo, boolean isCluster)
                      throws InvalidArgsException, ExecException
   {
        String ocrCnfgLocPropertyValue;
        // A missing ocr.loc means "not configured" for both the cluster and the SIHA check.
        String ocrFile = "/var/opt/oracle" + File.separator + "ocr.loc";
        boolean localOnly;
        try
        {
           boolean isOcrFileExists = isFileExists(ocrFile, node, userInfo);
           if(!isOcrFileExists) return false;
           String[] ocrFileContents = getFileContents(ocrFile, node, userInfo);
           
           // An empty ocr.loc is an error rather than false, so callers can tell a file that is
           // present but empty from one that is absent.
           if (ocrFileContents == null || ocrFileContents.length == 0)
               throw new ExecException(PrCrMsgID.EMPTY_FILE, ocrFile, node);
           // Both values are cut from the first result element: the text after the key, between
           // its first and second "=". Example: "...local_only=FALSE" gives "FALSE".
           ocrCnfgLocPropertyValue = ocrFileContents[0].split("ocrconfig_loc")[1].split("=")[1];
           
           String localOnlyPropVal = ocrFileContents[0].split("local_only")[1].split("=")[1];
           localOnly = false;
           if (localOnlyPropVal != null)
               localOnly   = Boolean.parseBoolean(localOnlyPropVal.trim());
           else
               localOnly = false;
           
           // Cluster: configured when local_only is not true. SIHA, at the return below:
           // configured only when local_only is true.
           if (isCluster)
               return (!localOnly && (ocrCnfgLocPropertyValue != null));
        }
        catch (CompositeOperationException e)
        {
            Trace.out("CompositeOperationException: " + e.getMessage());
            throw new ExecException(e);
        }

        return (localOnly && (ocrCnfgLocPropertyValue != null));
   }
       
   
    
    /** 
     * Replaces all occurrences of a pattern in a file on a remote node using perl from the CRS home
     * @param node
     *            - the node name where this command is being tried at
     * @param crsHome
     *            - the configured CRS home
     * @param file
     *            - the full path of the file in which replacement should occur
     * @param oldText
     *            - the pattern to be replaced
     * @param newText
     *            - the pattern to be replaced with
     * @param uinfo
     *            - the RemoteUserInfo object encapsulating user information like username/pswd/run level
     * @throws InvalidArgsException
     *             - if any invalid arguments are passed
     * @throws ExecException
     *             - if any error occurs during command execution
     * @throws CompositeOperationException 
     */
    public void replaceTextInFile(String node, String crsHome, String file, String oldText, String newText,
                                  RemoteUserInfo uinfo)
               throws InvalidArgsException, ExecException, CompositeOperationException
    {
            Trace.out("Replacing %s with %s in file %s on node %s using home %s", oldText, newText, file, node,
                                                                                   crsHome);
            Utils.assertInput(node, "node");
            Utils.assertInput(crsHome, "crsHome");
            Utils.assertInput(file, "file");
            Utils.assertInput(oldText, "oldText");
            Utils.assertInputNotNull(newText, "newText");
            Utils.assertInput(uinfo.getPassword(), "password");
            
            // Runs the perl found under the CRS home, not one from the remote PATH.
            String cmd = crsHome + Constants.FILE_SEPARATOR + Constants.PERL;
            // -p -i edits the file in place, and /g replaces every match on each line. oldText is
            // a regular expression, so "a.b" also matches "acb". A "/" in either text ends the
            // substitution early. newText may be empty, which deletes the matches.
            String[] args = { "-p" , "-i", "-e", "'s/" + oldText + "/" + newText + "/g'", file }; 
            String[] env = new String[0];
            String[] nodes = {node};
            RemoteArgs remArgs = new RemoteArgs(uinfo);
            ExecCommandNoUserEq execcmd = getExecCommandNoUserEq(remArgs);
            // Runs on the single given node. A failure there surfaces as
            // CompositeOperationException.
            execcmd.runCmd(cmd, args, env, nodes, 120);
    }

}
