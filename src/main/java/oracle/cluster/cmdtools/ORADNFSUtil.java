/*
 * Runs the platform's oradnfs tool from an Oracle home and turns its output into yes/no answers
 * about Direct NFS. The constructor checks the home directory, picks the launcher name for the
 * platform and builds one CmdToolUtil aimed at the tool's bin directory, which both query methods
 * reuse. Each query runs the tool locally with ORACLE_HOME set to the constructor's home, then
 * looks for status codes at the start of trimmed output lines. Exceptions raised inside a query,
 * including those the query throws itself, pass through one catch that turns a "disabled" code
 * into false and rethrows everything else.
 */
package oracle.cluster.cmdtools;

import java.io.File;

import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.resources.PrCtMsgID;
import oracle.ops.mgmt.cluster.Constants;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.util.Utils;

/**
 * Utility class to invoke ORADNFS.
 *
 */
public class ORADNFSUtil {

    private CmdToolUtil m_cmdTool;
    private String      m_oracleHome;

    /**
     * Computed once when the class loads, so the platform branch taken in the constructor is the
     * same for every instance.
     */
    private static final boolean s_isUnixSystem = new SystemFactory().CreateSystem().isUnixSystem();
    private static final boolean isDevEnv = Utils.isDevelopmentEnv();

    private String  ORADNFS ;
    private String  ORADNFS_DEP[];
    /**
     * Relative directory of the launcher under the home; a development environment keeps it under
     * rdbms before bin.
     */
    private String  ORADNFS_EXE_LOC = (isDevEnv) ?  ResourceLiterals.PATHSEP.toString() + "rdbms" + ResourceLiterals.PATHSEP.toString() + "bin"
                                                 :  ResourceLiterals.PATHSEP.toString() + "bin";
    private String  ORADNFS_ISDNFSENABLED = "isdnfsenabled";
    private String  ORADNFS_ISPATHONDNFS  = "ispathondnfs";

    private String OPT_OHOME = "-oh";
    private String OPT_PATH = "-path";

    /**
     * Status-code prefixes: the queries match them with startsWith on trimmed output lines and
     * with contains on exception messages, so only the code decides, not the text after the colon.
     */
    private String  ORADNFS_DNFS_ENABLED = "ODNFS-65009:";
    private String  ORADNFS_DNFS_DISABLED = "ODNFS-65010:";

    private String  ORADNFS_PATH_IS_ENABLED = "ODNFS-65071:";
    private String  ORADNFS_PATH_IS_DISABLED = "ODNFS-65072:";

    private String  ORADNFS_OPERATION_FAILED = "ODNFS-65022:";


    /**
     * assertDir fails before any field is set if location is not a directory, so a constructed
     * instance always holds a checked home.
     */
    public ORADNFSUtil(String location) throws CmdToolUtilException {
        CmdToolUtil.assertDir(location, true);
        m_oracleHome =  location;

        String toolLoc = location;

        // Pick the oradnfs launcher for the platform
        if (s_isUnixSystem) {
            if (isDevEnv) {
                Trace.out("Linux test environment, use base binary for unit tests");
                ORADNFS = new SystemFactory().CreateSystem().getExeName("oradnfs");
            }
            else {
                ORADNFS = new SystemFactory().CreateSystem().getScriptFileName("oradnfs_run.sh");
            }
        }
        else {
            // Non-UNIX platforms use the oradnfs_run script
            ORADNFS = new SystemFactory().CreateSystem().getScriptFileName("oradnfs_run");
        }

        // The launcher is listed as its own single dependency for CmdToolUtil.
        ORADNFS_DEP = new String[] {ORADNFS};
        // The tool location is the given home joined with the relative bin path chosen above.
        toolLoc += File.separator + ORADNFS_EXE_LOC;
        m_cmdTool = new CmdToolUtil(ORADNFS, toolLoc, ORADNFS_DEP);

        Trace.out("Toolname: " + ORADNFS
                + Constants.NEWLINE
                + "  " + "Tool location: " + toolLoc
                + "Tool dependencies: " + ORADNFS_DEP);

    }



    /**
     * Check if the path on DNFS.
     * @param path OHOME or File/Directory
     * @return True if path on DNFS ,else false
     * @throws CmdToolUtilException Throws the exceptions caught.
     */
    public boolean isPathOnDNFS(String path) throws CmdToolUtilException {

        // The path must pass the directory check even though the javadoc mentions files, so a
        // plain file fails here before oradnfs runs.
        CmdToolUtil.assertDir(path, true);
        boolean isEnabled = false;

        // The home is passed both as the -oh option and, below, as ORACLE_HOME, so the tool
        // receives the same home either way.
        String[] args = { ORADNFS_ISPATHONDNFS, OPT_OHOME, m_oracleHome, OPT_PATH, path};
        String[] envs = {"ORACLE_HOME=" + m_oracleHome};

        try {

            CommandResult result = m_cmdTool.executeLocally(args, envs, false, false);

            // A failed run that produced no output lines skips this block and falls through to the
            // success scan below.
            if( ! result.getBooleanResult() )  {

                 String[] errorString = result.getResultString();

                 if( errorString != null && errorString.length > 0){

                    Trace.out ("m_cmdtool.execute failed ");

                    // Only the first line of the error output decides the outcome
                    for ( String line : errorString )
                    {
                        String lineClean = line.trim();
                        if( lineClean.startsWith(ORADNFS_PATH_IS_DISABLED) ) {
                            return false;
                        }
                        else {
                            throw new CmdToolUtilException(PrCtMsgID.ORADNFS_ISPATHENABLED_FAIL, new Object[]{Utils.getString(errorString, Constants.NEWLINE)});
                        }
                    }
                 }
             }

            // Determine if the output has the ORADNFS_PATH_IS_ENABLED string, which
            // will determine if the path is on DNFS or not
            String[] output = result.getResultString();

            // Any line, not only the first, may carry the enabled code; other lines are passed
            // over.
            for ( String line : output )
            {
                String lineClean = line.trim();

                if( lineClean.startsWith(ORADNFS_PATH_IS_ENABLED) ) {
                    isEnabled = true;
                    break;
                }
            }

            // A throw here is caught by the catch below, which turns it into false only when its
            // message contains the path-disabled code.
            if( !isEnabled ) {
                throw new CmdToolUtilException(PrCtMsgID.ORADNFS_ISPATHENABLED_FAIL, new Object[]{Utils.getString(output, Constants.NEWLINE)});
            }

        } catch(CmdToolUtilException cte) {

            // Handles both the tool's own exceptions and those thrown above in this try: a message
            // with the disabled code gives false, one with the operation-failed code is re-wrapped
            // with the message as its argument, and anything else is wrapped as is.
            String exMessage = cte.getMessage().trim();
            Trace.out("Ex message> " + exMessage);

            // A disabled path is not an error; anything else is rethrown
            if( exMessage.contains(ORADNFS_PATH_IS_DISABLED) ) {
                Trace.out("Path " + path + " is not DNFS enabled");
                isEnabled = false;
            }
            else if( exMessage.contains(ORADNFS_OPERATION_FAILED) ) {
                Trace.out("Operation failed in oradnfs binary");
                throw new CmdToolUtilException(PrCtMsgID.ORADNFS_ISPATHENABLED_FAIL, new Object[]{exMessage});
            }
            else {
                Trace.out("Remote execution error");
                throw new CmdToolUtilException(cte);
            }
        }

        return isEnabled;
    }


    /**
     * Check if DNFS is enabled for the given Oracle home.
     * @param oracleHome Oracle home directory
     * @return true if DNFS is enabled, else false
     * @throws CmdToolUtilException Throws the exceptions caught.
     */
    public boolean isOHOMEDNFSEnabled(String oracleHome) throws CmdToolUtilException {

        // The queried home is checked here, but the environment still carries the constructor's
        // home, so one instance can ask about other homes.
        CmdToolUtil.assertDir(oracleHome, true);
        boolean isEnabled = false;

        // Unlike isPathOnDNFS, this subcommand takes the home as a bare argument with no -oh
        // option.
        String[] args = {ORADNFS_ISDNFSENABLED, oracleHome};
        String[] envs = {"ORACLE_HOME=" + m_oracleHome};

        try {

            CommandResult result = m_cmdTool.executeLocally(args, envs, false, false);

            if( ! result.getBooleanResult() )  {

                 String[] errorString = result.getResultString();

                 if( errorString != null && errorString.length > 0){

                    Trace.out ("m_cmdtool.execute failed ");

                    // Only the first line of the error output decides the outcome
                    for ( String line : errorString )
                    {
                        String lineClean = line.trim();
                        if( lineClean.startsWith(ORADNFS_DNFS_DISABLED) ) {
                            return false;
                        }
                        else {
                            throw new CmdToolUtilException(PrCtMsgID.ORADNFS_ISPATHENABLED_FAIL, new Object[]{Utils.getString(errorString, Constants.NEWLINE)});
                        }
                    }
                 }
            }

            // The first output line must carry the ORADNFS_DNFS_ENABLED string
            String[] output = result.getResultString();

            // An output array with no lines never enters the loop, so the method returns false
            // instead of throwing.
            for ( String line : output )
            {
                String lineClean = line.trim();

                if( lineClean.startsWith(ORADNFS_DNFS_ENABLED) ) {
                    isEnabled = true;
                    break;
                }
                else {
                    throw new CmdToolUtilException(PrCtMsgID.ORADNFS_ISPATHENABLED_FAIL, new Object[]{Utils.getString(output, Constants.NEWLINE)});
                }
            }

        } catch(CmdToolUtilException cte) {

            // Same mapping as in isPathOnDNFS, but keyed on the DNFS-disabled code instead of the
            // path-disabled one.
            String exMessage = cte.getMessage().trim();
            Trace.out("Ex message> " + exMessage);

            // DNFS being disabled is not an error; anything else is rethrown
            if( exMessage.contains(ORADNFS_DNFS_DISABLED) ) {
                Trace.out("Path " + oracleHome + " is not DNFS enabled");
                isEnabled = false;
            }
            else if( exMessage.contains(ORADNFS_OPERATION_FAILED) ) {
                Trace.out("Operation failed in oradnfs binary");
                throw new CmdToolUtilException(PrCtMsgID.ORADNFS_ISPATHENABLED_FAIL, new Object[]{exMessage});
            }
            else {
                Trace.out("Remote execution error");
                throw new CmdToolUtilException(cte);
            }
        }

        return isEnabled;
    }



}
