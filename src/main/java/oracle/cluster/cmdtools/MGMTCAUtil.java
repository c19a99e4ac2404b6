package oracle.cluster.cmdtools;

import java.io.File;

import oracle.cluster.resources.PrCtMsgID;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.util.Utils;

/**
 * mgmtca command line tool wrapper.
 *
 */
public class MGMTCAUtil
{
    // a reference to the cmdtoolutil
    private CmdToolUtil m_cmdtool;

    // the node to run the mgmtca commands
    private String      m_nodeName;

    /**
     * Instance field that must stay declared before MGMTCA, whose initializer reads it.
     */
    NativeSystem        nativeSystem   = (new SystemFactory()).CreateSystem();

    // some constants
    private final String     MGMTCA         = nativeSystem
                                                  .getScriptFileName("mgmtca"); // the work tool name

    private static final String     EXE_LOC        = "bin";

    private final String[]   MGMTCA_DEP     = { MGMTCA };

    private static final String     SETPASSWD      = "setpasswd";

    private static final String     RESETREPOS     = "resetRepos";

    private static final String     MIGRATE_RHP_SCHEMA      = "migrateRHPSchema";
    
    private static final String     USER_OPT       = "-user";

    private static final String     GRIDHOME       = "gridhome";

    private static final String     FROM_OPT       = "-from";

    private static final String     TO_OPT         = "-to";

    /**
     * A two-character backslash-n, not a newline, so joined errors stay on one line with visible
     * separators, e.g. "ERR1\nERR2".
     */
    private static final String     NEWLINE        = "\\n"; // map \n to an escape
                                                      // sequence for
                                                      // Utils.getString

    /**
     * Constructs a new mgmtca object.
     *
     * @param crshome
     *            location of the CRSHome directory where mgmtca is located
     * @param nodeName
     *            name of the node running the mgmtca command
     *
     * @exception CmdToolUtilException
     *                when the CRSHome directory can't be accessed
     */
    public MGMTCAUtil(String crshome, String nodeName)
            throws CmdToolUtilException
    {
        CmdToolUtil.assertDir(crshome, true);

        // prepare the tool data
        String toolLoc = crshome + File.separator + "bin";

        // store all the information
        m_cmdtool = new CmdToolUtil(MGMTCA, toolLoc, MGMTCA_DEP);

        // store the node name
        m_nodeName = nodeName;
    }

    /**
     * Creates the gridhome user credentials by calling setGHSUserPass.
     *
     * @exception CmdToolUtilException
     *                mgmtca call fails
     */
    public void createGHCredentials() throws CmdToolUtilException
    {
        // Credentials are created by the same setpasswd call as a password reset.
        setGHSUserPass();
    }

    /**
     * Runs mgmtca setpasswd for the gridhome user.
     *
     * @exception CmdToolUtilException
     *                mgmtca call fails
     */
    public void setGHSUserPass() throws CmdToolUtilException
    {
        String[] args = new String[3];
        args[0] = SETPASSWD;
        args[1] = USER_OPT;
        args[2] = GRIDHOME;
        // Runs on the node given to the constructor, for example: mgmtca setpasswd -user gridhome.
        CommandResult result = m_cmdtool.execute(m_nodeName, args, true);

        // A failure without error lines is silently treated as success.
        if (!result.getBooleanResult())
        {
            String[] errorString = result.getResultString();

            if ((errorString != null) && (errorString.length > 0))
            {
                Trace.out("m_cmdtool.execute failed on node, "
                        + m_nodeName);
                throw new CmdToolUtilException(
                        PrCtMsgID.MGMTCA_SETPWD_FAIL,
                        m_nodeName, Utils.getString(errorString, NEWLINE));
            }
        }
    }

    /**
     * Runs mgmtca resetRepos for the gridhome user.
     *
     * @exception CmdToolUtilException
     *                mgmtca call fails
     */
    public void resetRepos() throws CmdToolUtilException
    {
        String[] args = new String[3];
        args[0] = RESETREPOS;
        args[1] = USER_OPT;
        args[2] = GRIDHOME;

        CommandResult result = m_cmdtool.execute(m_nodeName, args, true);

        if (!result.getBooleanResult())
        {
            String[] errorString = result.getResultString();

            if ((errorString != null) && (errorString.length > 0))
            {
                Trace.out("m_cmdtool.execute failed on node, "
                        + m_nodeName);
                throw new CmdToolUtilException(
                        PrCtMsgID.MGMTCA_RESETREPOS_FAIL,
                        m_nodeName, Utils.getString(errorString, NEWLINE));
            }
        }
    }

    /**
     * Migrates Rapid Home Provisioning Schema
     * 
     * @param oldSchema - old schema name
     * @param newSchema - new schema name
     * 
     * @exception CmdToolUtilException
     *                    mgmtca call fails
     */
    public void migrateRHPSchema(String oldSchema, String newSchema)
            throws CmdToolUtilException
    {
        String[] args = new String[5];
        args[0] = MIGRATE_RHP_SCHEMA;
        args[1] = FROM_OPT;
        args[2] = oldSchema;
        args[3] = TO_OPT;
        args[4] = newSchema;

        // Runs: mgmtca migrateRHPSchema -from oldSchema -to newSchema.
        CommandResult result = m_cmdtool.execute(m_nodeName, args, true);

        if (!result.getBooleanResult())
        {
            // extract the error message and record it in trace
            String[] errorString = result.getResultString();
            if (errorString != null && errorString.length > 0)
            {
                // The tool's error text goes only to the trace; the thrown exception carries a
                // fixed internal-error tag.
                Trace.out("m_cmdtool.execute failed on node %s with error %s", m_nodeName,
                      Utils.getString(errorString, NEWLINE));
                throw new CmdToolUtilException(PrCtMsgID.UNEXPECTED_INTERNAL_ERROR,
                                               new Object[] { "MGMTCAUtil-migrateRHPSchema-error" });
            }
        }
    }
}
