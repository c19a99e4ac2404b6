/*
 * Shared string constants for the pluggable task framework: start and end tag pairs that mark
 * sections of task output such as result sets, results, expected and collected values, errors,
 * facilities, message and row IDs, data, trace, status and message addenda. It also holds the four
 * status values, a few key names, a member separator, and the package names used for Java tasks
 * and analyzers. As fields of an interface, all are implicitly public, static and final.
 */
package oracle.cluster.verification.pluggable;

/**
 * Constants used internally by the Pluggable Tasks framework.
 * 
 * 
 */
public interface PluggableConstants
{
  // Result Set Tags
  static final String PLUG_RESULTSET_START = "<RESULTSET>";

  /**
   * Each END constant is its START tag with a slash after the opening bracket, so every section is
   * written between a matching pair.
   */
  static final String PLUG_RESULTSET_END = "</RESULTSET>";

  // Result Tags
  static final String PLUG_RESULT_START = "<RESULT>";

  static final String PLUG_RESULT_END = "</RESULT>";

  static final String PLUG_EXPECTED_START = "<EXPECTED>";

  static final String PLUG_EXPECTED_END = "</EXPECTED>";

  static final String PLUG_COLLECTED_START = "<COLLECTED>";

  static final String PLUG_COLLECTED_END = "</COLLECTED>";

  static final String PLUG_EXEC_ERROR_START = "<EXEC_ERROR>";

  static final String PLUG_EXEC_ERROR_END = "</EXEC_ERROR>";

  static final String PLUG_GLOBAL_ERROR_START = "<GLOBAL_ERROR>";

  static final String PLUG_GLOBAL_ERROR_END = "</GLOBAL_ERROR>";

  // Error Tags
  static final String PLUG_GLOBAL_START = "<GLOBAL>";

  static final String PLUG_GLOBAL_END = "</GLOBAL>";

  static final String PLUG_NLS_MSG_START = "<NLS_MSG>";

  static final String PLUG_NLS_MSG_END = "</NLS_MSG>";

  // Facility Tags
  static final String PLUG_DISP_FACILITY_START = "<DISP_FACILITY>";

  static final String PLUG_DISP_FACILITY_END = "</DISP_FACILITY>";

  static final String PLUG_FACILITY_START = "<FACILITY>";

  static final String PLUG_FACILITY_END = "</FACILITY>";

  // Message id tags
  static final String PLUG_ID_START = "<ID>";

  static final String PLUG_ID_END = "</ID>";

  static final String PLUG_ROW_ID_START = "<ROW_ID>";

  static final String PLUG_ROW_ID_END = "</ROW_ID>";

  // Message Data Tags
  static final String PLUG_MSG_DATA_START = "<MSG_DATA>";

  static final String PLUG_MSG_DATA_END = "</MSG_DATA>";

  static final String PLUG_DATA_START = "<DATA>";

  static final String PLUG_DATA_END = "</DATA>";

  // Trace Tags
  static final String PLUG_TRACE_START = "<TRACE>";

  static final String PLUG_TRACE_END = "</TRACE>";

  // Status Tags
  static final String PLUG_STATUS_START = "<STATUS>";

  static final String PLUG_STATUS_END = "</STATUS>";

  // Message Addendum Tags
  static final String PLUG_MSG_ADD_START = "<MSG_ADD>";

  static final String PLUG_MSG_ADD_END = "</MSG_ADD>";

  // Status Values
  static final String PLUG_SUCC = "SUCC";

  /**
   * The status values are bare words without tags.
   */
  static final String PLUG_VFAIL = "VFAIL";

  static final String PLUG_EFAIL = "EFAIL";

  static final String PLUG_WARN = "WARN";

  // Additional Tags
  static final String DATA = "DATA";

  static final String GLOBAL = "GLOBAL";

  // Message constants
  static final String FACILITY_STR = ".facility";
  
  static final String TEMPDIR = "tempdir";
  
  static final String FILELIST = "filelist";
  
  static final String ROLE_ASM = "sysdba";
  
  /**
   * A single pipe character; splitting on it with String.split needs it escaped, since a bare pipe
   * is a regular-expression alternation.
   */
  static final String MEMBER_SEP = "|";
  
  /**
   * Package names have no trailing dot, so a '.' must be inserted before a class name is appended.
   */
  static final String PLUG_JAVA_TASK_PACKAGE = "oracle.cluster.verification.pluggable.task";
  
  static final String PLUG_JAVA_ANALYZER_PACKAGE = "oracle.cluster.verification.pluggable.analyzer";
}

// end PluggableConstants
