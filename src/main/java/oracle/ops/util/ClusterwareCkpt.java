/*
 * Reads and writes named checkpoints and their properties in an XML checkpoint file under a base
 * directory, and offers a command-line entry that parses options and dispatches to these
 * operations. The file is either per node, named after the lowercased local host, or one shared
 * global file. Every public operation builds a fresh index session from getCkptIdxSessionBase and
 * a checkpoint session from getCkptFileLoc, so the only shared state is the fields for base,
 * global mode, node list and transfer flag, and these must be set before any call. Writers look up
 * or construct a checkpoint, change it, add it back and save the session; in global mode with a
 * node list and the transfer flag set, they then close the session with the node list attached.
 * executeCkpt sets those fields from the parsed arguments, validates again against the required
 * parameters of the chosen mode, and either prints a result or returns 1 on error.
 */
package oracle.ops.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.UnknownHostException;
import java.util.List;
import java.util.ListIterator;
import java.util.StringTokenizer;

import oracle.cluster.checkpoints.CheckPoint;
import oracle.cluster.checkpoints.CheckPointException;
import oracle.cluster.checkpoints.CheckPointFactory;
import oracle.cluster.checkpoints.CheckPointIndexSession;
import oracle.cluster.checkpoints.CheckPointProperty;
import oracle.cluster.checkpoints.CheckPointSession;
import oracle.cluster.impl.checkpoints.CheckPointSessionImpl;
import oracle.cluster.impl.checkpoints.CheckPointUtil;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;

/**
 * This class implements the Oracle Clusterware checkpoints utility. It allows 
 * one or more Oracle Clusterware clients to read or write checkpoints/checkpoint
 * properties. It also allows Oracle Clusterware clients to read all the checkpoints 
 * and associated properties whether they are existing or failed.
 * 
 */
public class ClusterwareCkpt
{
    /**
     * Flag and parameter names handed to CmdLineParser together with the OPT prefix; showUsage
     * prints them with that prefix, as in -chkckpt or -oraclebase.
     */
    static final String  HELP_H            = "h";
    static final String  HELP              = "help";

    static final String  OPT_CKPT          = "ckpt";
    static final String  OPT_OBASE         = "oraclebase";
    static final String  OPT_NODELIST      = "nodelist";
    static final String  OPT_CHECK         = "chkckpt";
    static final String  OPT_WRITE         = "writeckpt";
    static final String  OPT_LIST          = "listckpt";
    static final String  OPT_NAME          = "name";
    static final String  OPT_DESC          = "desc";
    static final String  OPT_LEVEL         = "level";
    static final String  OPT_STATE         = "state";
    static final String  OPT_PNAME         = "pname";
    static final String  OPT_PVALUE        = "pvalue";
    static final String  OPT_PFILE         = "pfile";
    static final String  OPT_STATUS        = "status";
    static final String  OPT_GLOBAL        = "global";
    static final String  OPT_TRANSFER_FILE = "transferfile";

    /**
     * Option prefix passed to every parseArgs call and prepended to each name in showUsage, so the
     * help text shows -listckpt, -name and so on.
     */
    static final String  OPT               = "-";

    // private data
    private final String CRS_CKPT_MODULE_NAME = "crsconfig";
    /**
     * These pieces build the default per-node location in the no-argument constructor,
     * crsdata/<host>/crsconfig/ckptGridHA_<host>.xml, with the host name lowercased.
     */
    private final String CRS_CKPT_CRSDATA = "crsdata";
    private final String CRS_CKPT_GLOBAL_DIR = "@global";
    private final String CRS_CKPT_FILE_NAME = "ckptGridHA";
    private final String CRS_CKPT_FILE_EXT = ".xml";

    /**
     * Returned by getCkptStatus when the name is empty or null, when no checkpoint matches, or
     * when the stored state is not one of the three known numbers.
     */
    private final String NOT_EXISTS = "NOT_EXISTS";
    /**
     * Accepted boolean switches. Every parseArgs call passes this same set, so any mode flag is
     * legal in every validation pass.
     */
    private static final String[] FLAGS                 = { HELP_H,
                                                            HELP,
                                                            OPT_CKPT,
                                                            OPT_CHECK,
                                                            OPT_LIST,
                                                            OPT_WRITE,
                                                            OPT_STATUS,
                                                            OPT_GLOBAL,
                                                            OPT_TRANSFER_FILE };
    /**
     * The first, general parse requires only -oraclebase; the per-mode arrays below tighten this
     * once the mode flag is known.
     */
    private static final String[] REQ_PARAMS            = { OPT_OBASE };
    private static final String[] OPT_PARAMS            = { OPT_NODELIST,
                                                            OPT_NAME,
                                                            OPT_DESC,
                                                            OPT_STATE,
                                                            OPT_LEVEL,
                                                            OPT_PNAME,
                                                            OPT_PVALUE,
                                                            OPT_PFILE,
                                                            OPT_GLOBAL,
                                                            OPT_TRANSFER_FILE };
    /**
     * Used for a second validation pass when -chkckpt is set, which makes -name mandatory for
     * checks.
     */
    private static final String[] REQ_CHECK_PARAMS      = { OPT_OBASE,
                                                            OPT_NAME };
    private static final String[] REQ_CHECK_OPT_PARAMS  = { OPT_NODELIST,
                                                            OPT_PNAME,
                                                            OPT_GLOBAL };
    /**
     * Second validation pass for -writeckpt: -name is required here too, while description, level,
     * state and the property options stay optional.
     */
    private static final String[] REQ_WRITE_PARAMS      = { OPT_OBASE,
                                                            OPT_NAME };
    private static final String[] REQ_WRITE_OPT_PARAMS  = { OPT_NODELIST,
                                                            OPT_DESC,
                                                            OPT_STATE,
                                                            OPT_GLOBAL,
                                                            OPT_LEVEL,
                                                            OPT_PNAME,
                                                            OPT_PVALUE,
                                                            OPT_PFILE };

    /**
     * Default answer of askResumeOrRollback, kept when standard input ends or cannot be read.
     */
    public final static String  ROLLBACK          = "rollback";

    /**
     * Read from system properties once, so built paths and printed lines use the separators of the
     * running platform.
     */
    private static String       fileSeparator     = System.getProperty("file.separator");
    private static String       lineSeparator     = System.getProperty("line.separator");

    // inner data
    private String   m_ckptBase        = null;
    /**
     * When true, both the index session base and the file location switch from the per-host layout
     * to the shared global layout.
     */
    private boolean  m_ckptGlobal      = false;
    /**
     * Node list handed to the checkpoint session by propagateGlobalCheckpoint; while it is null no
     * propagation happens.
     */
    private String   m_nodeList        = null;
    private String   m_localhost       = null;
    private String   m_ckptFilePath    = null;
    private String   m_ckptFileName    = null;
    /**
     * Third condition for propagation besides global mode and a node list; executeCkpt sets it
     * from -transferfile.
     */
    private boolean  m_transferFile    = false;

    /**
     * Message catalogue that supplies the error texts of assertCkptName, assertFile and
     * endCkptSession by message number.
     */
    private static MessageBundle m_msgUBundle = MessageBundle.getMessageBundle("Prku");

    /**
     * ClusterwareCkpt constuctor, by default checkpoint file name 
     * and location is set to the local node.
     */
    public ClusterwareCkpt() throws ClusterwareCkptException
    {
        try {
            // A failed host lookup is wrapped so callers handle only ClusterwareCkptException.
            // m_ckptBase stays null in this constructor, so setCkptBase must be called before any
            // path is built, or getCkptFileLoc returns a path starting with the text null.
            m_localhost = Utils.getLocalHost();
        } catch (UnknownHostException uhe) {
            Trace.out("UnknownHostException caught");
            throw new ClusterwareCkptException(uhe.getMessage(), uhe);
        }

        // Example: host NodeA gives the file name ckptGridHA_nodea.xml and, on a slash-separated
        // system, the relative path crsdata/nodea/crsconfig, which getCkptFileLoc later joins to
        // the base.
        m_ckptFileName = CRS_CKPT_FILE_NAME + "_" + 
                         m_localhost.toLowerCase() + 
                         CRS_CKPT_FILE_EXT;

        m_ckptFilePath = CRS_CKPT_CRSDATA +
                         fileSeparator +
                         m_localhost.toLowerCase() +
                         fileSeparator +
                         CRS_CKPT_MODULE_NAME;
    }

    /**
     * Per-node variant of the four-argument constructor, with global mode off.
     */
    public ClusterwareCkpt(String   ckptBase, 
                           String   ckptFilePath,
                           String   ckptFileName) 
                           throws ClusterwareCkptException
    {
        this(ckptBase, ckptFilePath, ckptFileName, false);
    }

    /**
     * ClusterwareCkpt constuctor sets base as the location of where the 
     * checkpoint files are created
     * 
     * @param   ckptBase   - base directory as $ORACLE_BASE
     *          ckptFilePath - directory location of the checkpoint files
     *          ckptFileName - name of the checkpoint file 
     *          ckptGlobal - whether the global checkpoint file is used
     */
    public ClusterwareCkpt(String   ckptBase, 
                           String   ckptFilePath,
                           String   ckptFileName,
                           boolean  ckptGlobal) 
                           throws ClusterwareCkptException

    {
        Trace.out("Entering new ckpt init");

        try {
            // The local host is resolved even when path and name are supplied, because
            // getCkptIdxSessionBase needs it for the per-node index base.
            m_localhost = Utils.getLocalHost();
        } catch (UnknownHostException uhe) {
            Trace.out("UnknownHostException caught");
            throw new ClusterwareCkptException(uhe.getMessage(), uhe);
        }

        // Arguments are stored unchecked; outside global mode a null path or name appears
        // literally in the location built by getCkptFileLoc.
        m_ckptBase = ckptBase;
        m_ckptFileName = ckptFileName;
        m_ckptFilePath = ckptFilePath;
        m_ckptGlobal = ckptGlobal;
    }

    public void setCkptBase(String ckptBase)
    {
        m_ckptBase = ckptBase;
    }

    public String getCkptBase()
    {
        return m_ckptBase;
    }

    public void setCkptGlobal(boolean ckptGlobal)
    {
        m_ckptGlobal = ckptGlobal;
    }

    public boolean getCkptGlobal()
    {
        return m_ckptGlobal;
    }

    /**
     * A node list alone does not cause propagation; global mode and the transfer flag must also be
     * set.
     */
    public void setNodeList(String nodeList)
    {
        m_nodeList = nodeList;
    }

    public String getNodeList()
    {
        return m_nodeList;
    }

    /**
     * Directory given to every index session. Example: base /base and host NodeA give /base joined
     * with nodea by CheckPointUtil.concatPath, while in global mode /base itself is used, so all
     * nodes share one index location.
     */
    public String getCkptIdxSessionBase()
    {
        // local case
        String ckptIdxSessionBase = CheckPointUtil.concatPath(m_ckptBase, 
                                                              m_localhost.toLowerCase());

        // global case
        if (m_ckptGlobal)
        {
            ckptIdxSessionBase = m_ckptBase;
        }
     
        return ckptIdxSessionBase;
    }

    /**
     * Returns the checkpoint file associated with the current
     * checkpoint session (localhost) 
     */
    public String getCkptFileLoc()
    {
        // default to local node ckpt file
        String ckptFileName = m_ckptFileName;
        String ckptFilePath = m_ckptFilePath;

        // over-ride for global case
        if (m_ckptGlobal)
        {
            // These literals match the CRS_CKPT_* constants with @global in place of the host. For
            // base /base this gives /base/crsdata/@global/crsconfig/ckptGridHA_global.xml, and the
            // stored file name and path are ignored in this mode.
            ckptFileName = "ckptGridHA_global.xml";
            ckptFilePath = "crsdata" +
                           fileSeparator +
                           "@global" +
                           fileSeparator +
                           "crsconfig";
        }

        // Plain string concatenation, so a null base produces a location that begins with null
        // instead of failing.
        String ckptFileLoc = m_ckptBase + fileSeparator + 
                             ckptFilePath + fileSeparator + 
                             ckptFileName;
    
        Trace.out("ckpt file location is " + ckptFileLoc);

        return ckptFileLoc;
    }

    /**
     * Parse command line arguments.
     * @param opt The parameter option name
     * @param flags The set of valid flags
     * @param reqParams The set of required parameters
     * @param optParams The set of optional parameters
     * @param args The command line arguments to parse
     * @throws ClusterwareCkptException
     */
    private CmdLineParser parseArgs( String   opt,
                                     String[] flags, 
                                     String[] reqParams,
                                     String[] optParams,
                                     String[] args )
                            throws ClusterwareCkptException
    {

        // All three parser exceptions are rethrown as ClusterwareCkptException with the same
        // message, so executeCkpt catches one type; the parser is returned only after a successful
        // parse.
        Trace.out("args = " + Utils.getString(args, ","));

        try 
        {
            CmdLineParser parser = new CmdLineParser (opt, flags, reqParams, optParams);
            parser.parse(args);
            return parser;
        } catch (MissingArgumentException mae) {
            throw new ClusterwareCkptException(mae.getMessage(), mae);
        } catch (ParamMissingArgumentException pmae) {
            throw new ClusterwareCkptException(pmae.getMessage(), pmae);
        } catch (UnexpectedArgumentException uae) {
            throw new ClusterwareCkptException(uae.getMessage(), uae);
        }
    }

    /**
     * Check for checkpoint existence.
     * @param ckptName The checkpoint ID
     * @return boolean true if success
     *         boolean false if fail
     */
    public boolean isCkptExists(String ckptName)
    {
        Trace.out("Checking if checkpoint:" + ckptName + " exists");

        // Sessions are opened anew on each call from the current base and global setting, so
        // changing those fields between calls switches to another file.
        CheckPointIndexSession cpis = CheckPointFactory.getIndexSession(
                                                  getCkptIdxSessionBase(), 
                                                  CRS_CKPT_MODULE_NAME,
                                                  getCkptGlobal());
        // The session is bound to the file at getCkptFileLoc; this method only reads from it and
        // never saves.
        CheckPointSession cps = cpis.initCheckPointSession(getCkptFileLoc());

        // The name is upper-cased before the lookup. It must not be null, because this method does
        // not run assertCkptName first and calls toUpperCase directly.
        CheckPoint ckpt = cps.getCheckPoint(ckptName.toUpperCase());
        Trace.out ("ckpt = " + ckpt);

        return (ckpt != null) ? true : false;
    }

    /**
     * Check status.
     * @param ckptName The checkpoint ID
     * @return The status of the checkpoint (START/SUCCESS/FAIL)
     */
    public String getCkptStatus(String ckptName)
    {
        Trace.out("Checking to see if checkpoint:" + ckptName + "has successfuly completed");

        // An empty or null name is treated as a missing checkpoint rather than an error, so the
        // caller always gets a printable status word.
        try {
            assertCkptName(ckptName);
        } catch (ClusterwareCkptException ckpte) {
            Trace.out(ckpte);
            return NOT_EXISTS;
        }

        CheckPointIndexSession cpis = CheckPointFactory.getIndexSession(
                                                   getCkptIdxSessionBase(), 
                                                   CRS_CKPT_MODULE_NAME,
                                                   getCkptGlobal());
        CheckPointSession cps = cpis.initCheckPointSession(getCkptFileLoc());
        StringBuffer outBuffer = new StringBuffer();

        Trace.out("Reading data for checkpoint: " + ckptName);

        // The name is looked up exactly as passed, without upper-casing.
        CheckPoint ckpt = cps.getCheckPoint(ckptName);
        if (null != ckpt)
        {
            // This mapping is the reverse of getCkptState, so a checkpoint written with SUCCESS
            // (stored as 3) reads back as SUCCESS; any other stored number falls through to
            // NOT_EXISTS.
            int state = ckpt.getCheckPointState(); 

            // 3 = complete, 2 = failed, 1 = running
            if (state == 3)
            {
                return "SUCCESS"; 
            }
            else if (state == 2)
            {
                return "FAIL"; 
            }
            else if (state == 1)
            {
                return "START"; 
            }
        }

        return NOT_EXISTS;
    }

    /**
     * Check for checkpoint property existence.
     * @param ckptName The checkpoint ID
     * @param ckptPropertyName The checkpoint property name
     * @return boolean true if success
     *         boolean false if fail
     */
    public boolean isPropertyExists(String ckptName,String ckptPropertyName)
    {
        Trace.out ("Checking checkpoint property:" + ckptPropertyName + 
                   " exists for checkpoint: " + 
                    ckptName);

        // An invalid name makes this method return false instead of throwing.
        try {
            assertCkptName(ckptName);
        } catch (ClusterwareCkptException ckpte) {
            Trace.out(ckpte);
            return false;
        }

        CheckPointIndexSession cpis = CheckPointFactory.getIndexSession(
                                                  getCkptIdxSessionBase(), 
                                                  CRS_CKPT_MODULE_NAME,
                                                  getCkptGlobal());

        CheckPointSession cps = cpis.initCheckPointSession(getCkptFileLoc());

        // Upper-cased lookup as in isCkptExists; a missing checkpoint returns false before any
        // property lookup.
        CheckPoint ckpt = cps.getCheckPoint(ckptName.toUpperCase());

        if (null == ckpt)
        {
            return (false);
        }

        CheckPointProperty ckptProp = ckpt.getCheckPointProperty(ckptPropertyName);

        if ( Trace.isLevelEnabled(1) )
        {
            Trace.out ("ckptProp = " + ckptProp);
        }

        // The returned property is checked again for an exact, case-sensitive name match before
        // true is reported.
        if ((ckptProp != null) && (ckptProp.getName().equals(ckptPropertyName)))
        {
            Trace.out ("Checkpoint property: " + ckptPropertyName + " found");
            return (true);
        }                
                        
        return (false);
    }

    /**
     * Show all checkpoints.
     * @param ckptName The checkpoint ID
     * @param ckptPropertyName The checkpoint property name
     * @return The formatted checkpoint data
     */
    @SuppressWarnings("unchecked")
    public String showCheckPoints(String ckptName, String ckptPropertyName)
    {
        Trace.out ("Reading existing checkpoints data");

        CheckPointIndexSession cpis = CheckPointFactory.getIndexSession(
                                                   getCkptIdxSessionBase(), 
                                                   CRS_CKPT_MODULE_NAME,
                                                   getCkptGlobal());
        CheckPointSession cps = cpis.initCheckPointSession(getCkptFileLoc());

        // Output builder. It stays empty when nothing matches, so callers then print an empty
        // string.
        StringBuffer outBuffer = new StringBuffer();

        // Case 1: no checkpoint name specified read ALL
        if (ckptName == null)
        {
            Trace.out ("Reading all checkpoints");

            // Read ALL checkpoints
            List<CheckPoint> ckpts = cps.getAllCheckPoints();

            // A null list produces only a trace message, with no header line in the output.
            if (ckpts != null)
            {
                CheckPoint ckpt = null;
                outBuffer.append("Checkpoints ---------->" + 
                                 lineSeparator);

                ListIterator<CheckPoint> ckptIterator = ckpts.listIterator();
                while (ckptIterator.hasNext())
                {
                    ckpt = ckptIterator.next();
                    // Each checkpoint becomes one line such as Name=INIT Desc="setup"
                    // State=SUCCESS; a state other than 1, 2 or 3 leaves out the State part but
                    // still ends the line.
                    outBuffer.append ("Name=" + ckpt.getCheckPointName() + " ");
                    outBuffer.append ("Desc=\"" + ckpt.getCheckPointDesc() + "\" ");

                    int state = ckpt.getCheckPointState(); 

                    // 1 = running, 3 = complete, 2 = failed
                    if (state == 1)
                    {
                        outBuffer.append ("State=START");
                    }
                    else if (state == 3)
                    {
                        outBuffer.append ("State=SUCCESS");
                    }
                    else if (state == 2)
                    {
                        outBuffer.append ("State=FAIL");
                    }

                    outBuffer.append(lineSeparator);

                    ckpt = null;
                }

                Trace.out ("Finished reading all checkpoints");
            }
            else
            {
                Trace.out ("No checkpoints exists right now");
            }
        }
        // Case 2: checkpoint name specified
        else if (ckptName != null)
        {
            Trace.out ("Reading data for checkpoint: " + ckptName);

            // The lookup uses the name as given, with no upper-casing; when it returns null,
            // neither branch below runs and the buffer stays empty.
            CheckPoint ckpt = cps.getCheckPoint(ckptName);

            // Get all properties
            if ((ckptPropertyName == null) && (ckpt != null))
            {
                // Each property is printed as name=value on its own line, under one header line
                // naming the checkpoint.
                List<CheckPointProperty> ckptProps = ckpt.getAllCheckPointProperties();

                if (ckptProps != null)
                {
                    Trace.out ("Reading all properties data for checkpoint: " + 
                               ckptName);

                    CheckPointProperty ckptProp = null;
                    outBuffer.append("Checkpoint properties for checkpoint name:" +
                                     ckptName + 
                                     lineSeparator);

                    ListIterator<CheckPointProperty> propIterator = ckptProps.listIterator();
                    while (propIterator.hasNext())
                    {
                        ckptProp = propIterator.next();
                        outBuffer.append(ckptProp.getName() + "=");
                        outBuffer.append(ckptProp.getValue());                        
                        outBuffer.append(lineSeparator);
                        ckptProp = null;
                    }

                    Trace.out ("Finished reading properties data for checkpoint: " + 
                                ckptName);
                }
            }
            // Get specific property only
            else if ((ckptPropertyName != null) && (ckpt != null))
            {
                Trace.out ("Reading data for checkpoint: " + ckptName + 
                           " and checkpoint property: " + 
                           ckptPropertyName);

                // If the named property is absent nothing is appended. The header in this branch
                // goes only to the trace, so the output is just the single name=value line.
                CheckPointProperty ckptProp = ckpt.getCheckPointProperty(ckptPropertyName);

                if (ckptProp != null)
                {
                    Trace.out("Checkpoint properties for checkpoint name:<" +
                              ckptName + 
                              "> and checkpoint property name: <" +
                              ckptPropertyName + 
                              ">" +
                              lineSeparator);

                    outBuffer.append(ckptProp.getName() + "=");
                    outBuffer.append(ckptProp.getValue());                        
                    outBuffer.append(lineSeparator);
                }                
            }
        }            

        Trace.out ("Checkpoint data :" + lineSeparator + 
                   outBuffer.toString());

        return outBuffer.toString();
    }

    /**
     * Write a checkpoint with description/level/state.
     * @param ckptName The checkpoint ID
     * @param ckptDesc The checkpoint description.
     * @param ckptLevelStr The checkpoint level.
     * @param ckptStateStr The checkpoint state (START/SUCCESS/FAIL)
     */
    public void writeCheckPoint(String  ckptName, 
                                String  ckptDesc, 
                                String  ckptLevelStr, 
                                String  ckptStateStr)    
                     throws ClusterwareCkptException
    {
        Trace.out ("Writing checkpoint");

        Trace.out ("Ckpt Name: " + ckptName);
        Trace.out ("Ckpt Desc: " + ckptDesc);
        Trace.out ("Ckpt Level: " + ckptLevelStr);
        Trace.out ("Ckpt State: " + ckptStateStr);

        // Validation comes first, so an empty name throws before any session is opened or the file
        // is touched.
        assertCkptName(ckptName);
        Trace.out ("after assert of checkpoint name");

        // An empty description defaults to the checkpoint name.
        if ((ckptDesc == null) || (ckptDesc.length() == 0))
        {
            ckptDesc = ckptName;
        }

        // Both strings are converted before the lookup; see getCkptLevel and getCkptState for how
        // unknown words map.
        int ckptLevel = getCkptLevel(ckptLevelStr);
        int ckptState = getCkptState(ckptStateStr);

        CheckPointIndexSession cpis = CheckPointFactory.getIndexSession(
                                                  getCkptIdxSessionBase(), 
                                                  CRS_CKPT_MODULE_NAME,
                                                  getCkptGlobal());

        Trace.out ("ckpt debug 1");
        CheckPointSession cps = cpis.initCheckPointSession(getCkptFileLoc());
        Trace.out ("ckpt debug 2");

        CheckPoint ckpt = cps.getCheckPoint(ckptName);
        Trace.out ("ckpt debug 3");

        // The level is used only at creation; the state is set on a new checkpoint too.
        if (ckpt == null)
        {
            Trace.out ("inside create new ckpt");
            // A new checkpoint takes the description, which defaulted to the name above when none
            // was given.
            ckpt = CheckPointFactory.constructCheckPoint(ckptLevel, 
                                                         ckptName, 
                                                         ckptDesc);
        }

        Trace.out ("Setting checkpoint state to: " + ckptState);
        ckpt.setCheckPointState(ckptState);

        Trace.out("ckpt debug 4");
        // The checkpoint is added back to the session for new and existing ones alike, and the
        // session is saved before any propagation.
        cps.addCheckPoint(ckpt);

        Trace.out("ckpt debug 5");
        cps.saveCheckPointSession();

        Trace.out("ckpt debug 6");
        // Propagation runs only after the save, so nodes receive the updated file; outside global
        // mode, or without a node list and transfer flag, this call does nothing.
        propagateGlobalCheckpoint(cps);
    }


    /**
     * Get the checkpoint level.
     * @param ckptLevel The string representation of the checkpoint level
     * @return int The level of the checkpoint (1 = major, 2 = minor)
     */
    private int getCkptLevel(String ckptLevel)
    {
        // Example: null, empty or MAJOR in any case give 1; MINOR and every other string, such as
        // minor or x, give 2.
        int level = 1;

        if ((ckptLevel == null) ||
            (ckptLevel.length() == 0) ||
            (ckptLevel.equalsIgnoreCase("MAJOR")))
        {
            level = 1;
        }
        else
        {
            level = 2;
        }

        return level;
    }

    /**
     * Get the checkpoint state.
     * @param ckptState The string representation of the checkpoint state
     * @return int The state of the checkpoint (1 = running, 3 = complete, 2 = failed)
     */
    private int getCkptState(String ckptState)
    {
        // Example: null, empty or start give 1 and success gives 3, while FAIL and any
        // unrecognised word such as done give 2, so a misspelt state records a failure.
        int state = 1;

        if ((ckptState == null) ||
            (ckptState.length() == 0) ||
            (ckptState.equalsIgnoreCase("START")))
        {
            state = 1;
        }
        else if (ckptState.equalsIgnoreCase("SUCCESS"))
        {
            state = 3;
        }
        else
        {
            state = 2;
        }

        return state;
    }
    
    /**
     * Writes a checkpoint property associated with a checkpoint.
     * @param ckptName The checkpoint ID
     * @param propertyName The property name
     * @param propertyValue The property value
     */
    @SuppressWarnings({ "unchecked" })
    public void writeCheckPointProperty(String ckptName, 
                                        String propertyName, 
                                        String propertyValue)
                                        throws ClusterwareCkptException
    {
        Trace.out ("Writing property: " + 
                   propertyName + 
                   " with value: " + 
                   propertyValue);

        // The property name goes through the same empty check as the checkpoint name and is
        // rejected with the same message.
        assertCkptName(ckptName);
        assertCkptName(propertyName);

        CheckPointIndexSession cpis = CheckPointFactory.getIndexSession(
                                                  getCkptIdxSessionBase(), 
                                                  CRS_CKPT_MODULE_NAME,
                                                  getCkptGlobal());
        CheckPointSession cps = cpis.initCheckPointSession(getCkptFileLoc());

        CheckPointProperty ckptProperty = null;

        // The type is decided before null is replaced by empty text, so a null value is type 1 and
        // is stored as an empty string property.
        int ckptType = getPropertyType(propertyValue);
        propertyValue = (propertyValue == null) ? "" : propertyValue;

        // 1 = string, 2 = integer, 3 = boolean, 4 = list
        if (ckptType == 1)
        {
            ckptProperty = CheckPointFactory.constructStringProperty(propertyName, 
                                                                     propertyValue);
        }                                
        else if (ckptType == 2)
        {
           // This parse cannot fail, because getPropertyType returns 2 only after the same Integer
           // parse succeeded.
           ckptProperty = CheckPointFactory.constructNumericProperty(propertyName, 
                                                                     new Integer(propertyValue));
        }
        else if (ckptType == 3)
        {
            // Booleans and comma lists are stored as plain string properties too; only integers
            // become numeric properties.
            ckptProperty = CheckPointFactory.constructStringProperty(propertyName, 
                                                                     propertyValue);
        }
        else if (ckptType == 4)
        {
            ckptProperty = CheckPointFactory.constructStringProperty(propertyName, 
                                                                     propertyValue);
        }

        CheckPoint ckpt = cps.getCheckPoint(ckptName);

        // A property write on an unknown checkpoint creates it at level 1 (major), with its name
        // also used as its description.
        if (ckpt == null)
        {
            ckpt = CheckPointFactory.constructCheckPoint(1,
                                                         ckptName, 
                                                         ckptName);
        }

        if (ckptProperty != null)
        {
            ckpt.addCheckPointProperty(ckptProperty);
        }

        // Added back and saved whether the checkpoint is new or already existed.
        cps.addCheckPoint(ckpt);

        cps.saveCheckPointSession();

        // Propagates the saved global checkpoint, as the file-based writeCheckPointProperty
        // also does.
        propagateGlobalCheckpoint(cps);
    }

    /**
     * Writes checkpoint properties associated with a checkpoints using the 
     * contents of a file containing property name and values.
     * @param ckptName The checkpoint ID
     * @param propertyFile The contents of a file with property name and values
     */
    @SuppressWarnings("unchecked")
    public void writeCheckPointProperty(String ckptName, String propertyFile)
                                        throws ClusterwareCkptException
    {
        Trace.out ("Writing property file:" + propertyFile);

        assertCkptName(ckptName);
        // assertFile rejects only a blank path; a path to a missing file fails when the reader
        // opens it below, before anything is changed.
        assertFile(propertyFile);

        CheckPointIndexSession cpis = CheckPointFactory.getIndexSession(
                                                  getCkptIdxSessionBase(), 
                                                  CRS_CKPT_MODULE_NAME,
                                                  getCkptGlobal());
        CheckPointSession cps = cpis.initCheckPointSession(getCkptFileLoc());

        CheckPoint ckpt = cps.getCheckPoint(ckptName);
        if (ckpt == null)
        {
            ckpt = CheckPointFactory.constructCheckPoint(1,
                                                         ckptName, 
                                                         ckptName);
        }

        String propString = null;
        String[] property = null;
        String propertyName = null;
        String propertyValue = null;
        CheckPointProperty ckptProperty = null;
        BufferedReader bin = null;

        try
        {
            bin = new BufferedReader(new FileReader(propertyFile));
        } catch (FileNotFoundException fnfe)  {
            throw new ClusterwareCkptException(fnfe.getMessage(), fnfe);
        }
        
        try
        {
            while ((propString = bin.readLine()) != null)
            {
                // Only a line that splits on = into exactly two pieces, and whose name does not
                // start with #, is used; every other line is skipped without error.
                property = Utils.getStringArray(propString, "=");

                if (Trace.isLevelEnabled(1))
                {
                    Trace.out ("Writing property: " + propString);
                }

                // skip comment lines
                if ((property.length == 2) && (!property[0].startsWith("#")))
                {
                    propertyName = property[0];
                    propertyValue = property[1];

                    if (Trace.isLevelEnabled(1))
                    {
                        Trace.out ("Writing property (" +
                                   propertyName + "=" + propertyValue);
                    }

                    if (propertyValue != null)
                    {
                        // Same typing as the single-property writer: for example retries=3 becomes
                        // numeric, while hosts=a,b and enabled=true become string properties.
                        int ckptType = getPropertyType(propertyValue);

                        // 1 = string, 2 = integer, 3 = boolean, 4 = list
                        if (ckptType == 1)
                        {
                            ckptProperty = CheckPointFactory.constructStringProperty(propertyName, 
                                                                                     propertyValue);
                        }                                
                        else if (ckptType == 2)
                        {
                           ckptProperty = CheckPointFactory.constructNumericProperty(propertyName, 
                                                                                     new Integer(propertyValue));
                        }
                        else if (ckptType == 3)
                        {
                            ckptProperty = CheckPointFactory.constructStringProperty(propertyName, 
                                                                                     propertyValue);
                        }
                        else if (ckptType == 4)
                        {
                            ckptProperty = CheckPointFactory.constructStringProperty(propertyName, 
                                                                                     propertyValue);
                        }
                    }

                    if (ckptProperty != null)
                    {
                        ckpt.addCheckPointProperty(ckptProperty);
                    }
                }
            }
        }
        catch (IOException ie)
        {
            // A read error aborts before addCheckPoint and the save, so no property from the file
            // is stored.
            throw new ClusterwareCkptException(ie.getMessage(), ie);
        }

        // All properties from the file are stored with a single session save, followed by the
        // global propagation check.
        cps.addCheckPoint(ckpt);

        cps.saveCheckPointSession();

        propagateGlobalCheckpoint(cps);
    }

    /**
     * Determines ckpt property value type.
     * @param propertyValue The value of the property.
     * @return 1 = string, 2 = integer, 3 = boolean, 4 = list
     */
    private int getPropertyType(String propertyValue)
    {
        // Tests run in this order: empty, comma list, boolean, integer, then plain string.
        // Examples: empty gives 1, a,b gives 4, TRUE gives 3, 42 gives 2 and 4x gives 1.
        // StringTokenizer skips empty tokens, so ,5 counts as one token, fails the integer parse
        // and gives 1; 2147483648 overflows Integer and also gives 1.
        if ((propertyValue == null) || (propertyValue.length() == 0))
        {
            return 1;
        }

        StringTokenizer tokens = new StringTokenizer(propertyValue, ",");
        if (tokens.countTokens() > 1)
        {
            return 4;
        }

        if ((propertyValue.equalsIgnoreCase("true")) ||
            (propertyValue.equalsIgnoreCase("false")))
        {
            return 3;
        }

        try
        {
            Integer val = new Integer(propertyValue); 
            return 2;
        }
        catch (NumberFormatException nfe)
        {
            return 1;
        }
    }

    /**
     * Called after a save. With global mode, a node list and the transfer flag all set, it
     * attaches the node list to the session and closes the session. The setter exists on
     * CheckPointSessionImpl, so the factory's session must be that class or the cast throws
     * ClassCastException; a close failure is wrapped in ClusterwareCkptException.
     */
    private void propagateGlobalCheckpoint(CheckPointSession ckptSession) 
              throws ClusterwareCkptException
    {
        // Propagate global checkpoints if nodelist is specified
        // and file transfer is requested.
        if (getCkptGlobal() && 
            (null != getNodeList()) &&
            getTransferFile())
        {
            Trace.out ("Propagating global checkpoints to nodes: " + 
                       getNodeList());

            // put nodelist into the session
            ((CheckPointSessionImpl)ckptSession).setNodeList(getNodeList());

            try                
            {
                Trace.out ("Closing global checkpoint session");
                ckptSession.closeCheckPointSession();
            }
            catch (CheckPointException ckpte)
            {
                Trace.out(ckpte);
                throw new ClusterwareCkptException(ckpte.getMessage(), ckpte);
            }
        }
    }

    /**
     * Splits a comma-separated String into its tokens; the argument must be a String or the cast
     * throws. Example: a,b,,c gives the three elements a, b and c, because StringTokenizer drops
     * empty tokens.
     */
    private String[] covertToStringArray(Object propertyValue)
    {
        StringTokenizer tokens = new StringTokenizer((String)propertyValue, ",");
        String[] strArray = new String[tokens.countTokens()];
        for (int i = 0; i < strArray.length; i++)
        {
            strArray[i] = tokens.nextToken();
        }

        return strArray;
    }

    /**
     * Ends a clusterware checkpoint session and closes the checkpoint file.
     */
    public void endCkptSession() throws ClusterwareCkptException
    {
        Trace.out("Closing Oracle Clusterware checkpoint session");

        String ckptFileLoc = getCkptFileLoc();
        File f = new File(ckptFileLoc);
        // The checkpoint file must already exist; if it is missing, message 1062 with the path is
        // thrown and no session is opened on it.
        if (!f.exists())
        {
            Trace.out("ckpt file does not exist");
            throw new ClusterwareCkptException(
                m_msgUBundle.getMessage("1062", true, 
                    new Object []{ ckptFileLoc }));
        }

        CheckPointIndexSession cpis = CheckPointFactory.
                                                getIndexSession(
                                                    getCkptIdxSessionBase(), 
                                                    CRS_CKPT_MODULE_NAME,
                                                    getCkptGlobal());
        CheckPointSession cps = cpis.initCheckPointSession(ckptFileLoc);

        try
        {
            // The checkpoint session is closed before the index session; if the first close fails,
            // the error is rethrown and the index session is not closed.
            cps.closeCheckPointSession();
        }
        catch (CheckPointException ckpte)
        {
            Trace.out(ckpte);
            throw new ClusterwareCkptException(ckpte.getMessage(), ckpte);
        }
        try
        {
            cpis.closeCheckPointIndexSession();
        }
        catch (CheckPointException ckpte)
        {
            Trace.out(ckpte);
            throw new ClusterwareCkptException(ckpte.getMessage(), ckpte);
        }
    }

    /**
     * Opens an index session for the current layout and asks it to drop the cached session for the
     * current checkpoint file; nothing is saved or closed.
     */
    public void clearCkptCache() 
    {
        String ckptfname = getCkptFileLoc();

        CheckPointIndexSession cpis = 
            CheckPointFactory.getIndexSession(
                getCkptIdxSessionBase(), 
                CRS_CKPT_MODULE_NAME,
                getCkptGlobal());

        Trace.out("Clearing checkpoint session cache for" + ckptfname);

        cpis.cleanCheckPointSession(ckptfname);
    }

    /**
     * Reports only whether the index file exists for the current base and global setting; no
     * checkpoint or its state is read.
     */
    protected boolean hasFailedCkpts()
    {
        boolean bIndexFileExists = false;

        Trace.out ("Checking for existence of failed checkpoints");

        CheckPointIndexSession cpis = CheckPointFactory.getIndexSession(
                                                  getCkptIdxSessionBase(), 
                                                  CRS_CKPT_MODULE_NAME,
                                                  getCkptGlobal());

        bIndexFileExists = cpis.isIndexFileExists();

        Trace.out("Index file exists = " + bIndexFileExists);

        return bIndexFileExists;
    }

    /**
     * Prints a prompt to standard output and reads one line from standard input. The reply is
     * returned lowercased without checking that it is resume or rollback, so callers must compare
     * it themselves; end of input or a read error keeps rollback.
     */
    protected String askResumeOrRollback()
    {
        Trace.out ("Ask users intention of rollback or resume configuration");

        InputStreamReader isrStdin = new InputStreamReader(System.in);
        BufferedReader stdin = new BufferedReader(isrStdin);

        String mesg =
            "Oracle clusterware configuration on this node exists in failed state";
        String qtn = "Do you want to (Resume) or (Rollback)?";
        String response = ROLLBACK;

        System.out.print(mesg);
        System.out.print(qtn);

        try
        {
            String line = stdin.readLine();
            // keep the default on end of input
            if (line != null)
            {
                response = line;
            }
        }
        catch (IOException ie)
        {
            Trace.out("Error reading response");
        }

        Trace.out("User response = " + response);
        return response.toLowerCase();
    }

    /**
     * Accepts any non-empty name, including one made only of spaces; null or empty raises message
     * 1040. Also used to check property names.
     */
    static final void assertCkptName(String ckptName) throws ClusterwareCkptException
    {
        if ( ckptName == null || ckptName.length() == 0 )
            throw new ClusterwareCkptException(
                m_msgUBundle.getMessage("1040", false));
    }

    /**
     * Stricter than assertCkptName: the value is trimmed first, so a path made only of spaces is
     * rejected with message 1041.
     */
    static final void assertFile(String file) throws ClusterwareCkptException
    {
        if ( file == null || file.trim().length() == 0 )
            throw new ClusterwareCkptException(
                m_msgUBundle.getMessage("1041", false));
    }

    public boolean getTransferFile()
    {
        return (m_transferFile);
    }

    public void setTransferFile(boolean transferFile)
    {
        m_transferFile = transferFile;
    }

    /**
     * Returns 0 on success, after showing help, and when no mode flag is given (nothing is done);
     * returns 1 when argument validation or a write fails. The first parse checks all options with
     * only -oraclebase required; the chosen mode then parses again against its own required set,
     * while all values are read from the first parser.
     */
    public int executeCkpt(String[] args)
    {
        CmdLineParser parser      = null;
        CmdLineParser writeParser = null;

        boolean       ckptCheck   = false;
        boolean       ckptWrite   = false;
        boolean       ckptList    = false;

        // parse command arguments
        try {
            //args validation
            parser = parseArgs(OPT, FLAGS, REQ_PARAMS, OPT_PARAMS, args);
        } catch (ClusterwareCkptException cce) {
            if ((parser != null) &&
                (parser.getFlag(HELP) || parser.getFlag(HELP_H)))
            {
                showUsage();
                return 0;
            }
            System.err.println( cce );
            return 1;
        }

        // need special processing if -help flag specified
        if (parser.getFlag(HELP) || 
            parser.getFlag(HELP_H))
        {
            showUsage();
            return 0;
        }

        // Command line arguments
        String ckptBase = parser.getParam(OPT_OBASE);
        // Fields are set from the arguments before any operation runs, because every operation
        // derives its paths from them.
        setCkptBase(ckptBase);

        String ckptName = parser.getParam(OPT_NAME);

        boolean ckptGlobal = parser.getFlag(OPT_GLOBAL);
        String ckptNodelist = parser.getParam(OPT_NODELIST);

        setTransferFile(parser.getFlag(OPT_TRANSFER_FILE));

        Trace.out("Parsed Arguments");

        if (Trace.isLevelEnabled(1))
        {
            Trace.out("ckptBase = " + ckptBase);
            Trace.out("ckptName = " + ckptName);

            Trace.out("ckptGlobal = " + ckptGlobal);
            Trace.out("ckptNodelist = " + ckptNodelist);
        }

        // Global mode is only ever switched on here, never off, so a value set earlier by a caller
        // is kept.
        if (ckptGlobal)
        {
            setCkptGlobal(true);
        }

        if (ckptNodelist != null)
        {
            // The node list is stored in any mode, but only propagation uses it, and only in
            // global mode with -transferfile.
            setNodeList(ckptNodelist );
        }

        // Mode flags are tested in the order check, write, list, so even when several are given
        // only one mode is acted on.
        if (parser.getFlag(OPT_CHECK))
        {
            ckptCheck = true;

            try
            {
                // The parser returned by this second parse is discarded; the call only enforces
                // that -name is present for a check.
                Trace.out("Processing " + OPT_CHECK + 
                          " command line arguments");

                //args validation
                parseArgs(OPT, FLAGS, REQ_CHECK_PARAMS, 
                                      REQ_CHECK_OPT_PARAMS, 
                                      args);
            }
            catch (ClusterwareCkptException cce)
            {
                System.err.println( cce );
                return 1;
            }
        }
        else if (parser.getFlag(OPT_WRITE))
        {
            ckptWrite = true;

            try
            {
                Trace.out("Processing " + OPT_WRITE + 
                          " command line arguments");

                //args validation
                writeParser = parseArgs(OPT, 
                                        FLAGS, 
                                        REQ_WRITE_PARAMS, 
                                        REQ_WRITE_OPT_PARAMS, 
                                        args);
            }
            catch (ClusterwareCkptException cce)
            {
                Trace.out(cce);
                System.err.println( cce );
                return 1;
            }
        }
        else if (parser.getFlag(OPT_LIST))
        {
            ckptList = true;
        }

        // optional parameters
        String ckptDesc  = parser.getParam(OPT_DESC);
        String ckptLevel = parser.getParam(OPT_LEVEL);
        String ckptState = parser.getParam(OPT_STATE);

        String ckptPropName  = parser.getParam(OPT_PNAME);
        String ckptPropValue = parser.getParam(OPT_PVALUE);
        String ckptPropFile  = parser.getParam(OPT_PFILE);

        // -status only takes effect together with -chkckpt.
        boolean ckptStatus  = parser.getFlag(OPT_STATUS);


        if ( Trace.isLevelEnabled(1) )
        {
            Trace.out("ckptDesc = " + ckptDesc);
            Trace.out("ckptLevel = " + ckptLevel);
            Trace.out("ckptState = " + ckptState);

            Trace.out("ckptPropName = " + ckptPropName);
            Trace.out("CkptPropValue = " + ckptPropValue);
            Trace.out("CkptPropFile = " + ckptPropFile);

            Trace.out("CkptStatus = " + ckptStatus);
        }

        if (ckptList)
        {
            // print rather than println, because showCheckPoints already ends each line with the
            // line separator.
            System.out.print(showCheckPoints(ckptName, ckptPropName));
        }
        else if (ckptCheck)
        {
            // return the satus of the checkpoint
            if (ckptStatus)
            {
                 // return the status of the specified checkpoint
                 System.out.println(getCkptStatus(ckptName).toUpperCase());
            }
            else
            {
                // Without -status, a property name selects a property existence check, otherwise a
                // checkpoint existence check; the answer is printed as TRUE or FALSE.
                if (ckptPropName != null)
                {
                    System.out.println((isPropertyExists(ckptName, 
                                                         ckptPropName)) ? "TRUE" : "FALSE");
                }
                else
                {
                    System.out.println((isCkptExists(ckptName)) ? "TRUE" : "FALSE");
                }
            }
        }
        else if (ckptWrite)
        {
            // write property
            if (ckptPropName != null)
            {
                // Write precedence: -pname beats -pfile, which beats a plain checkpoint write;
                // -pname without -pvalue writes an empty string property.
                try
                {
                    writeCheckPointProperty(ckptName, ckptPropName, ckptPropValue);   
                }
                catch (ClusterwareCkptException ckpte)
                {
                    Trace.out(ckpte);
                    // Write failures are traced but not printed to standard error, so the caller
                    // sees only the exit code 1.
                    return 1;
                }
            }
            // write properties using property file.
            else if (ckptPropFile != null)
            {
                try
                {
                    writeCheckPointProperty(ckptName, ckptPropFile);   
                }
                catch (ClusterwareCkptException ckpte)
                {
                    Trace.out(ckpte);
                    return 1;
                }
            }
            // write the checkpoint
            else
            {
                try
                {
                    writeCheckPoint(ckptName, ckptDesc, ckptLevel, ckptState);
                }
                catch (ClusterwareCkptException ckpte)
                {
                    Trace.out(ckpte);
                    return 1;
                }
            }
        }

        return 0;
    }

    /**
     * The syntax text is built from the same constants the parser uses, so renaming an option also
     * updates the help text.
     */
    public static void showUsage()
    {
        System.out.println(
                "\nckpt args:\n" +
                "\t" + OPT + OPT_OBASE + " <oracle_base> " + "[ " + OPT + OPT_GLOBAL + " ]\n" +
                "\t[ " + OPT + OPT_LIST + " [ " + OPT + OPT_NAME + " <name> " + 
                          "[ " + OPT + OPT_PNAME + " <property_name> ] ] ] |\n" + 
                "\t[ " + OPT + OPT_CHECK + " " + OPT + OPT_NAME + " <name> " + 
                          "[ " +  OPT + OPT_PNAME + " <property_name> | " + 
                                    OPT + OPT_STATUS + " ] ] |\n" +
                "\t[ " + OPT + OPT_WRITE + " " + OPT + OPT_NAME + " <name> " + 
                          "{ ( " + OPT + OPT_PNAME + " <property_name> " + 
                                   OPT + OPT_PVALUE + " <property_value> ) | " + 
                          OPT + OPT_PFILE + " <property_file> | " + 
                          "( [ " + OPT + OPT_DESC + " <description> ] [ " + 
                                   OPT + OPT_LEVEL + " <MAJOR | MINOR> ] [ " + 
                                   OPT + OPT_STATE + " <START | SUCCESS | FAIL> ] ) } ]");
    }
}
