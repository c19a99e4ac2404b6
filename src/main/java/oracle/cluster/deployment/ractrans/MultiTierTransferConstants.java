/*
 * Shared settings for the multi-tiered transfer: debug and test switches read from the
 * environment, file and directory names, size thresholds for choosing thread counts, thread
 * limits, printf-style formats for data plan lines, and the header texts and labels of the node
 * plan file. When the class loads, a static block fills MSG_LOOKUP with every PrCfMsgID key,
 * indexed by name. Three nested tag enums each map a tag name, ignoring case and surrounding
 * spaces, to a constant and pass value checks to NodeValueType. Parsing code can therefore look up
 * a tag and then ask whether the text under it is acceptable. LogLevel gives numeric log levels
 * with a range check.
 */
package oracle.cluster.deployment.ractrans;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import oracle.cluster.resources.PrCfMsgID;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * Defines constants to use with the multi-tiered transfer, like configuration/plan file names and tags, settings,
 * log levels, log format, command execution plan format etc. This class also contains enumeration types used
 * throughout the multi-tiered component.
 */
public class MultiTierTransferConstants {

  // System's new line and trace separator strings
  protected static final String NEW_LINE                  = System.getProperty("line.separator");
  protected static final String TRACE_SEPARATOR           = "------------------------------------------------";

  /**
   * Used both as the system property or environment variable name that turns on DEBUG_MODE and as
   * a setting label inside NODE_PLAN_FILE_KEYNOTE.
   */
  protected static final String SRVM_MTTRANS_DEBUG        = "SRVM_MTTRANS_DEBUG";

  // Debug and test mode settings, taken from system properties or environment variables
  protected static final boolean DEBUG_MODE                            = (System.getProperty(SRVM_MTTRANS_DEBUG) != null) || (System.getenv(SRVM_MTTRANS_DEBUG) != null);
  protected static final boolean DUPLICATE_NODE_NAMES_IN_TEST_MODE     = (System.getenv("SRVM_TEST_MTTRANS") != null) || (System.getProperty("SRVM_TEST_MTTRANS") != null);
  /**
   * True only when test mode is on and SRVM_TESTLOCALCOPY_MTTRANS is absent both as an environment
   * variable and as a system property, so setting that variable in test mode makes this false.
   */
  protected static final boolean JAVA_NODE_NOT_DEST_NODE               = DUPLICATE_NODE_NAMES_IN_TEST_MODE && (System.getenv("SRVM_TESTLOCALCOPY_MTTRANS") == null) && (System.getProperty("SRVM_TESTLOCALCOPY_MTTRANS") == null);

  /**
   * Always returns the fixed path /tmp; nothing here reads the environment or a system property.
   */
  protected static String getTempDir () {
    return ("/tmp");
  }

  protected static final MessageBundle MSG_BUNDLE         = MessageBundle.getMessageBundle(PrCfMsgID.facility);
  /**
   * Filled once by the static block below, keyed by each message key's name. If two keys reported
   * the same name, the later one in values() order would replace the earlier.
   */
  protected static final Map<String, MessageKey> MSG_LOOKUP = new HashMap<String, MessageKey>();
  static {
    PrCfMsgID[] ids = PrCfMsgID.values();
    for( int i=0, length = ids.length; i < length; i++) {
      MessageKey msgKey = ids[i];
      String msgName = msgKey.getName();
      MSG_LOOKUP.put(msgName,msgKey);
    }
  }

  /** Minimum allowed number of nodes for mttrans. */
  public static int MIN_NUM_OF_NODES_FOR_MTTRANS = 2;  
  /**
   * Also placed in MTTRANS_CMD_ARGS as the value after -node, so for ID 0 the argument list
   * carries "0".
   */
  protected static final int    JAVA_NODE_ID                    = 0;
  protected static final String SRVM_LOG_LEVEL_ENV_VAR          = "SRVM_LOG_LEVEL";

  //------------------------------------------------------- Administrative Defs -------------------------------------------------------//
  // Transfer working and log directories on master node
  protected static final String LOG_DIR_NAME                    = "mttrans"; 
  protected static final String PLAN_DIR_PREFIX                 = "mttrans";

  // Prefixes and suffixes of plan files residing on master
  protected static final String DATA_PLAN_FILE_PREFIX           = "mttdata";
  protected static final String DATA_PLAN_FILE_EXTENSION        = ".plan";
  protected static final String NODE_PLAN_FILE_PREFIX           = "mttnode";
  protected static final String NODE_PLAN_FILE_EXTENSION        = ".plan";

  // MTTrans command path and arguments
  protected static final String MTTRANS_BINARY_NAME             = "mttrans";
  protected static final String MTTRANS_BINARY_PLAN_SUBDIR      = "bin";
  protected static final String QUALIFIED_CLASSNAME_IN_SRVM_JAR = "oracle.cluster.deployment.ractrans.MultiTierTransfer";
  /**
   * The entries in angle brackets are placeholder text, not real paths, so callers must substitute
   * the binary path and the plan directory before running the command.
   */
  protected static final String[] MTTRANS_CMD_ARGS              = new String[]{"<" + MTTRANS_BINARY_NAME + " path>", "-plandir", "<plan directory path on java-node>", "-node", String.valueOf(JAVA_NODE_ID), "-javanode"};

  // General error messages
  protected static final String GENERAL_ERRORS                  = "General Errors: ";
  protected static final String DIR_RELATED_ERRORS              = "Directory Errors: ";
  protected static final String FILE_RELATED_ERRORS             = "File Errors: ";
  protected static final String SYMLINK_RELATED_ERRORS          = "Symlink Errors: ";

  // Helpful metadata
  private static final int SIZE_BOUNDARY_BETWEEN_1_AND_2_THREADS_IN_MB = 100;
  private static final int SIZE_BOUNDARY_BETWEEN_2_AND_3_THREADS_IN_MB = 400;

  private static final int LINEAR_THREAD_COUNT_INCREMENT_BOUNDARY_IN_MB = 1024;
  private static final int LINEAR_THREAD_COUNT_INCREMENT_STEP_IN_MB = 1024;

  private static final double FILE_OVERHEAD_LOAD_FACTOR_IN_MB = 0.6;
  private static final int NUM_OF_BYTES_PER_MB = 1048576;

  /**
   * Computed in int arithmetic before widening to long. 100 * 1048576 = 104857600 bytes, and even
   * the 1024 MB boundary gives 1073741824, which still fits in an int.
   */
  protected static final long SIZE_BOUNDARY_BETWEEN_1_AND_2_THREADS_IN_BYTES = SIZE_BOUNDARY_BETWEEN_1_AND_2_THREADS_IN_MB * NUM_OF_BYTES_PER_MB; // threshold after which the unit of parallelism transitions from 1 to 2 
  protected static final long SIZE_BOUNDARY_BETWEEN_2_AND_3_THREADS_IN_BYTES = SIZE_BOUNDARY_BETWEEN_2_AND_3_THREADS_IN_MB * NUM_OF_BYTES_PER_MB; // threshold after which the unit of parallelism transitions from 2 to 3 
  protected static final long LINEAR_THREAD_COUNT_INCREMENT_BOUNDARY_IN_BYTES = LINEAR_THREAD_COUNT_INCREMENT_BOUNDARY_IN_MB * NUM_OF_BYTES_PER_MB; // threshold after which the unit of parallelism goes up linearly
  protected static final long LINEAR_THREAD_COUNT_INCREMENT_STEP_IN_BYTES = LINEAR_THREAD_COUNT_INCREMENT_STEP_IN_MB * NUM_OF_BYTES_PER_MB; // size interval (in bytes) of each linear thread count increment
  /**
   * 0.6 * 1048576 = 629145.6, and the cast truncates this to 629145 bytes.
   */
  protected static final int FILE_OVERHEAD_LOAD_FACTOR_IN_BYTES = (int) (FILE_OVERHEAD_LOAD_FACTOR_IN_MB * NUM_OF_BYTES_PER_MB); // per-file overhead in bytes

  // Limits on the maximum number of threads used by the multi-threaded transfer
  protected static final int MAX_TRANSFER_THREADS_PER_CHILD_NODE = 6;
  protected static final int MAX_TOTAL_TRANSFER_THREADS          = 32;

  // Plan command format (<#>cmdName<filepath_size>filepath[mmode][uuserID][ggroupID][optional qualifier]
  protected static final String MKDIR_CMD_FORMAT                = "<5>mkdir<%d>%s[m%s][u%d][g%d]";
  protected static final String WRFILE_CMD_FORMAT               = "<6>wrfile<%d>%s[m%s][u%d][g%d][%d]";
  /**
   * Takes two length/path pairs, the symlink target and then the relative link path, followed by
   * mode, uid, gid and an s flag. The keynote text describes that flag as 0 or 1.
   */
  protected static final String MKLINK_CMD_FORMAT               = "<6>mklink<%d>%s<%d>%s[m%s][u%d][g%d][s%d]";
  protected static final String CLOSE_IDENTIFIER                = "]";

  /**
   * Written as a header at the top of data plan files. Lines are joined with the platform line
   * separator, and no separator follows the final dashed line, so the writer must add one before
   * the first command.
   */
  protected static final String DATA_PLAN_FILE_KEYNOTE          =
    ("# Filetype: Transfer Data Plan File (mttdata<#>.plan file)" + NEW_LINE +
    "# Note    : Comment lines in this file (i.e., lines that start with '#') should be ignored" + NEW_LINE + 
    "#" + NEW_LINE +
    "# Purpose : This file indicates the contents to be transferred by a given thread." + NEW_LINE +
    "# Format  : Each content is described in a separate line by the corresponding command." + NEW_LINE + 
    "#           - Command for directories: " + NEW_LINE +
    "#               <5><mkdir>{relative dir path length}{relative dir path}[m{mode}][u{uid}][g{gid}]" + NEW_LINE + 
    "#           - Command for files: " + NEW_LINE +
    "#               <6><wrfile>{relative file path lngth}{relative file path}[m{mode}][u{uid}][g{gid}][{file size in bytes}]" + NEW_LINE + 
    "#           - Command for symbolic links: " + NEW_LINE +
    "#               <6><mklink>{symlink target path length}{symlink target path}{relative symlink path length}{relative symlink path}[m{mode}][u{uid}][g{gid}][s{0|1}]" + NEW_LINE + 
    "# ------------------------------------------------------------------------------------------------- #");

  // Status barriers encountered in the file transfer
  protected static final String BARRIER_BETWEEN_DIR_AND_FILE_LISTING = "BARRIER_1";
  protected static final String BARRIER_BETWEEN_FILE_AND_SYMLINK_LISTING = "BARRIER_2";

  // Other constants
  protected enum LogLevel {
    DISABLED(0),
    ADMIN(1),
    DEBUG(2);

    private final int m_value;

    private LogLevel (int value) {
      m_value = value;
    }

    protected int getValue () {
      return m_value;
    }

    /**
     * With the current values this accepts 0, 1 and 2, so for example 3 or -1 is rejected.
     */
    protected static boolean isValid(int value) {
      return value >= DISABLED.getValue() && value <= DEBUG.getValue();
    }
  }
  /**
   * Debug logging is the default when no level is given.
   */
  protected static final LogLevel DEFAULT_LOG_LEVEL             = LogLevel.DEBUG;

  //--------------------------------------------------------- Plan Defs ---------------------------------------------------------//
  // Tag definitions, state codes and setting labels for the node.plan file
  protected static final String   RESULT_LISTENER_HOST_LABEL    = "RESULT_LISTENER_HOST";
  protected static final String   RESULT_LISTENER_PORT_LABEL    = "RESULT_LISTENER_PORT";
  protected static final String   THREADS_PER_TRANSFER_LABEL    = "THREADS_PER_TRANSFER";
  protected static final String   LOG_LEVEL_LABEL               = "LOG_LEVEL";
  protected static final String   LOG_FILE_PATH_LABEL           = "LOG_FILE_PATH";
  protected static final String   DEBUGGING_DISABLED            = "0";
  protected static final String   DEBUGGING_ENABLED             = "1";
  protected static final String   LOG_FILE_PATH_SUFFIX          = "_trace";
  protected static final String   LOG_FILE_NAME_LABEL           = "LOG_FILE_NAME";  
  protected static final String   LOG_FILE_NAME                 = "mttrans_<NODENAME>_";
  protected static final String   LOG_FILE_TIMESTAMP_FORMAT     = "dd_MM_yyyy_hh_mm_ss";
  protected static final String   LOG_FILE_NAME_EXTENSION       = ".log";  
  protected static final String   NODE_NAME_LABEL               = "NODE_NAME";
  protected static final String   NODE_ID_LABEL                 = "NODE_ID";
  protected static final String   NODE_SOURCE_LABEL             = "NODE_SOURCE";
  protected static final String   NODE_DESTINATION_LABEL        = "NODE_DESTINATION";
  protected static final String   CHILD_NODES_LABEL             = "CHILD_NODES";
  protected static final String   MTTRANS_ID_LABEL              = "MTTRANS_ID";
  /**
   * Built from the label constants, so renaming a label also changes the header text. As with the
   * data plan keynote, the last line has no trailing line separator.
   */
  protected static final String   NODE_PLAN_FILE_KEYNOTE        =
    ("# Filetype: Transfer Node Plan / Configuration File (mttnode.plan)" + NEW_LINE + 
    "# Note    : Comment lines in this file (i.e., lines that start with '#') should be ignored" + NEW_LINE + 
    "#" + NEW_LINE + 
    "# Purpose : This files contains the transfer configuration" + NEW_LINE + 
    "# Format  : In general each line is following the <attribute label>=<attribute value> pattern" + NEW_LINE + 
    "#          " + RESULT_LISTENER_HOST_LABEL + "=<name or IP address of the local host>" + NEW_LINE + 
    "#          " + RESULT_LISTENER_PORT_LABEL + "=<port that the local host listens on>" + NEW_LINE + 
    "#          " + THREADS_PER_TRANSFER_LABEL + "=<number of threads per node that sends data>" + NEW_LINE +
    "#          " + MTTRANS_ID_LABEL + "=<unique transfer ID>" + NEW_LINE +
    "#          " + LOG_LEVEL_LABEL + "=<log level numeric value>" + NEW_LINE +
    "#          " + LOG_FILE_NAME_LABEL + "=<the name of the log file>" + NEW_LINE + 
    "#          " + LOG_FILE_PATH_LABEL + "=<the absolute path name where the log file is created>" + NEW_LINE +    
    "#          " + SRVM_MTTRANS_DEBUG + "=<0 for normal mode or 1 for debug mode>" + NEW_LINE +
    "#          " + NODE_ID_LABEL + "=<ID of sender or receiver node>" + NEW_LINE +
    "#          " + NODE_NAME_LABEL + "=<name of sender or receiver node>" + NEW_LINE + 
    "#          " + NODE_SOURCE_LABEL + "=<source top-level directory absolute path name>" + NEW_LINE + 
    "#          " + NODE_DESTINATION_LABEL + "=<destination top-level directory absolute path name>" + NEW_LINE + 
    "#          " + CHILD_NODES_LABEL + "=<comma separated list with names of nodes to send data to>" + NEW_LINE + 
    "#           (this section repeats for every node that participates in the transfer)" + NEW_LINE +
    "#" + NEW_LINE + 
    "#          " + MTTRANS_ID_LABEL + "=<unique identifier for the temporary plan directory>");
  protected final static int TIMEOUT_CHECK_INTERVAL = 5000; // 5 seconds

  //------------------------------------------------------ Node Types-------------------------------------------------------------//
  protected enum NodeValueType {
    BOOLEAN("TRUE", "FALSE"),
    INTEGER,
    NON_NEGATIVE_INTEGER,
    POSITIVE_INTEGER,
    DOUBLE,
    STRING,
    /**
     * The allowed values are the decimal codes of four TransferResult statuses, turned into
     * strings.
     */
    STATUS(
      String.valueOf(TransferResult.TransferStatus.SUCCESS.getCode()), 
      String.valueOf(TransferResult.TransferStatus.CRITICAL_FAILURE.getCode()), 
      String.valueOf(TransferResult.TransferStatus.FAILURE.getCode()), 
      String.valueOf(TransferResult.TransferStatus.WARNING.getCode())),
    NONE; // This type is used when no values should be expected

    private final Set<String> m_values = new HashSet<String>();
    
    /**
     * With no arguments Java passes an empty array, so the constants that list no values end up
     * with an empty set.
     */
    private NodeValueType(String... values) {
      if (values != null) {
        for (String value : values) {
          m_values.add(value.toLowerCase());
        }
      }
    }

    /**
     * The value is trimmed first, so " 12 " counts as the integer 12. A null value is always
     * rejected.
     */
    protected boolean isValidValue(String value) {
      if (value == null) {
        return false;
      } 

      value = value.trim();
      switch (this) {
        case STRING :
          // Text made only of whitespace is rejected, because it is empty after trimming.
          return value.length() > 0;
        case BOOLEAN :
        case STATUS :
          // Matching ignores case, so "true", "TRUE" and "True" all pass for BOOLEAN.
          value = value.toLowerCase();
          return m_values.contains(value);
        case INTEGER :
        case NON_NEGATIVE_INTEGER : 
        case POSITIVE_INTEGER :
          int intValue;
          try {
            // Integer.valueOf accepts a leading sign such as "+5" and throws on values outside the
            // int range, so "3000000000" is rejected. NON_NEGATIVE_INTEGER then accepts 0, while
            // POSITIVE_INTEGER needs at least 1.
            intValue = Integer.valueOf(value);
          }
          catch (NumberFormatException notAnInteger) {
            return false;
          }
          if (this == NON_NEGATIVE_INTEGER) {
            return intValue >= 0;
          }
          else if (this == POSITIVE_INTEGER) {
            return intValue > 0;
          }
          else {
            return true;
          }
        case DOUBLE :
          try {
            // Double.valueOf also accepts forms such as "1e3" and "NaN", and all of them pass.
            Double.valueOf(value);
            return true;
          }
          catch (NumberFormatException notAnDouble) {
            return false;
          }
        // Tags typed NONE act as containers that carry no value of their own, so any text under
        // them fails validation.
        case NONE : return false;
        default : return false;
      }      
    }
  }

  protected enum NodeStateTag {
    STATE_REPORT("STATE-REPORT", NodeValueType.NONE),
    NODE("NODE", NodeValueType.NON_NEGATIVE_INTEGER),
    STATE_CODE("STATE-CODE", NodeValueType.POSITIVE_INTEGER);

    /**
     * Keyed by the lower-case tag name so that lookups can ignore case. It is filled once, when
     * the enum class initializes.
     */
    final private static Map<String, NodeStateTag> lookup = new HashMap<String, NodeStateTag>();
    static {
      for (NodeStateTag nodeStateTag : NodeStateTag.values()) {
        lookup.put(nodeStateTag.m_tagName.toLowerCase(), nodeStateTag);
      }
    }

    final private String m_tagName;
    final private NodeValueType m_childNodeValueType;

    private NodeStateTag(String tagName, NodeValueType childNodeValueType) {
      m_tagName = tagName;
      m_childNodeValueType = childNodeValueType;
    }

    /**
     * Trims and lower-cases the input before the lookup, so " state-report " finds STATE_REPORT.
     * Unknown names and null both return null.
     */
    protected static NodeStateTag getNodeStateTag(String tagName) {
      if (tagName == null) {
        return null;
      }
      tagName = tagName.trim().toLowerCase();
      return lookup.get(tagName);
    }

    protected boolean hasValidValue (String value) {
      return m_childNodeValueType.isValidValue(value);
    }

    /**
     * Returns the tag as written in the plan or report text, for example STATE-CODE with a hyphen
     * rather than the constant's underscore.
     */
    public String toString () {
      return m_tagName;
    }
  }

  protected enum NodeStatusUpdateTag {
    UPDATE("UPDATE", NodeValueType.NONE),
    SOURCE_NODE("SOURCE_NODE", NodeValueType.NON_NEGATIVE_INTEGER),
    TARGET_NODE("TARGET_NODE", NodeValueType.NON_NEGATIVE_INTEGER),
    /**
     * STATUS here accepts any non-empty text, whereas the STATUS of TransferResultTag must be a
     * non-negative integer.
     */
    STATUS("STATUS", NodeValueType.STRING),
    FAILURE_DETAILS("FAILURE_DETAILS", NodeValueType.NONE),
    ERROR("ERROR", NodeValueType.NONE),
    ERROR_CODE("ERROR_CODE", NodeValueType.POSITIVE_INTEGER),
    ERROR_ARG("ERROR_ARG", NodeValueType.STRING),
    DIR("DIR", NodeValueType.NONE),
    FILE("FILE", NodeValueType.NONE),
    SYMLINK("SYMLINK", NodeValueType.NONE),
    PATH("PATH", NodeValueType.STRING);

    final private static Map<String, NodeStatusUpdateTag> lookup = new HashMap<String, NodeStatusUpdateTag>();
  
    static {
      for (NodeStatusUpdateTag nodeStatusUpdateTag : NodeStatusUpdateTag.values()) {
        lookup.put(nodeStatusUpdateTag.m_tagName.toLowerCase(), nodeStatusUpdateTag);
      }
    }

    final private String m_tagName;
    final private NodeValueType m_childNodeValueType;
    private NodeStatusUpdateTag(String tagName, NodeValueType childNodeValueType) {
      m_tagName = tagName;
      m_childNodeValueType = childNodeValueType;
    }

    /**
     * Same rules as the other tag lookups: trimmed, case-insensitive, and null for an unknown or
     * null name.
     */
    protected static NodeStatusUpdateTag getNodeStatusUpdateTag(String tagName) {
      if (tagName == null) {
        return null;
      }
      tagName = tagName.trim().toLowerCase();
      return lookup.get(tagName);
    }

    protected boolean hasValidValue(String value) {
      return m_childNodeValueType.isValidValue(value);
    }
    
    public String toString() {
      return m_tagName;
    }
  }

  protected enum TransferResultTag {
    RESULT("RESULT", NodeValueType.NONE),
    SOURCE_NODE("SOURCE_NODE", NodeValueType.NON_NEGATIVE_INTEGER),
    TARGET_NODE("TARGET_NODE", NodeValueType.NON_NEGATIVE_INTEGER),
    /**
     * Parsed as a number, unlike NodeStatusUpdateTag.STATUS, which accepts any non-empty string.
     */
    STATUS("STATUS", NodeValueType.NON_NEGATIVE_INTEGER),
    FAILURE_DETAILS("FAILURE_DETAILS", NodeValueType.NONE),
    ERROR("ERROR", NodeValueType.NONE),
    /**
     * Error codes here are checked only as non-empty strings, while NodeStatusUpdateTag requires a
     * positive integer for ERROR_CODE.
     */
    ERROR_CODE("ERROR_CODE", NodeValueType.STRING),
    ERROR_ARG("ERROR_ARG", NodeValueType.STRING);

    final private static Map<String, TransferResultTag> lookup = new HashMap<String, TransferResultTag>();

    static {
      for (TransferResultTag transferResultTag : TransferResultTag.values()) {
        lookup.put(transferResultTag.m_tagName.toLowerCase(), transferResultTag);
      }
    }

    final private String m_tagName;
    final private NodeValueType m_childNodeValueType;

    private TransferResultTag(String tagName, NodeValueType childNodeValueType) {
      m_tagName = tagName;
      m_childNodeValueType = childNodeValueType;
    }

    /**
     * Trims and lower-cases the name before the lookup. Unknown names and null return null, so
     * callers must check for null before calling hasValidValue.
     */
    protected static TransferResultTag getTransferResultTag(String tagName) {
      if (tagName == null) {
        return null;
      }
      tagName = tagName.trim().toLowerCase();
      return lookup.get(tagName);
    }

    protected boolean hasValidValue(String value) {
      return m_childNodeValueType.isValidValue(value);
    }

    public String toString() {
      return m_tagName;
    }
  }
}
