/*
 * Gathers the shared strings of the fix-up flow: file-name prefixes and extensions, the fix-up
 * directory and command-line option, and the element, attribute and value names of the fix-up XML.
 * Fields of an interface are implicitly public, static and final, so each literal here is a
 * compile-time constant. The one exception is the destination directory path, which is filled by a
 * method call once, when the interface is first initialized, and keeps that value for the rest of
 * the run.
 */
package oracle.cluster.verification.fixup;

import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * The constants required for fixup
 * 
 *
 */
public interface FixupConstants {
  /**
   * Languages a fix-up script may be written in; an enum nested in an interface is implicitly
   * public and static, so it is reached as FixupConstants.ScriptType.
   */
  public static enum ScriptType {
    SHELL, PERL, BATCH, SQL, PLSQL
  }

  // General
  public static final String SPACE           = " ";
  /**
   * Holds a single equals sign, used to join a key and its value.
   */
  public static final String EQUALSIGN       = "=";
  /**
   * A literal "\n" followed by two spaces, so the output does not depend on the platform; it
   * differs from the VerificationUtil.LSEP separator used when printing console reports.
   */
  public static final String XML_FORMAT_INDENT       = "\n"+"  ";
  

  // fix-up data filename prefix
  public static final String FIXUP_DATA_FILE_PREFIX  = "cvufixupdata";

  // file extension
  public static final String FIXUP_DATA_FILE_EXTN = ".xml"; 
  
  //fix-up instruction filename
  public static final String FIXUP_INSTRUCTION_FILE_NAME = "fixup.conf";

  // fix-up xsd file name prefix
  public static final String FIXUP_XSD_FILE_PREFIX   = "cvufixup";

  //file extension
  public static final String FIXUP_XSD_FILE_EXTN = ".xsd";

  // fix-up output filename prefix
  public static final String FIXUP_OUTPUT_FILE_PREFIX = "cvufixupoutput";

  // fiup-directory
  public static final String FIXUP_DIR               = "fixup";
  
  //fix-up option string
  public static final String FIXUP_OPTION            = "-runfixup";

  // fixup destination location directory path
  public static final String FIXUP_DESTLOC_DIR_PATH     = VerificationUtil.getCVUSubDirPath();

  // fixup native script name prefix
  public static final String FIXUP_NATIVE_SCRIPT_PREFIX = "runfixup";

  // XML tags, attributes and values

  // TAGS
  public static final String TAG_CVU_FIXUP_ROOT      = "CVU_FIXUP_ROOT";
  
  /**
   * XML element names are case-sensitive, so each value must match its spelling in the fix-up data
   * exactly; "NODE_LIST" and "node_list" are different elements.
   */
  public static final String TAG_TASK_LIST           = "TASK_LIST";
  
  public static final String TAG_TASK                = "TASK";
  
  public static final String TAG_OVERALL_STATUS      = "OVERALL_STATUS";
  
  public static final String TAG_NODE                = "NODE";
  
  public static final String TAG_NODELIST            = "NODE_LIST";
  
  public static final String TAG_FIXUP_DATA          = "FIXUP_DATA";
  
  public static final String TAG_FIXUP_DATA_LIST     = "FIXUP_DATA_LIST";
  
  public static final String TAG_DATA_LIST           = "DATA_LIST";

  public static final String TAG_DATA                = "DATA";

  public static final String TAG_FIXUP_SCRIPTS       = "FIXUP_SCRIPTS";
  
  public static final String TAG_SCRIPT              = "SCRIPT";
  
  public static final String TAG_ARG_LIST            = "ARG_LIST";
  
  public static final String TAG_ARG                 = "ARG";

  public static final String TAG_FIXUP_OUTPUT_DATA   = "FIXUP_OUTPUT_DATA";

  public static final String TAG_STATUS              = "STATUS";

  public static final String TAG_ERROR_DETAILS       = "ERROR_DETAILS";  

  public static final String TAG_NATIVE_ERRORS       = "NATIVE_ERRORS";

  public static final String TAG_ERROR               = "ERROR";

  public static final String TAG_NLS_ERRORS          = "NLS_ERRORS";

  public static final String TAG_NLS_MSG             = "NLS_MSG";

  public static final String TAG_MSG_ARG_LIST        = "MSG_ARG_LIST";

  public static final String TAG_MSG_ARG             = "MSG_ARG";


  // ATTRIBUTES

  public static final String ATTR_NAME               = "NAME";

  public static final String ATTR_TYPE               = "TYPE";

  public static final String ATTR_ID                 = "ID";

  public static final String ATTR_UID                = "UID";

  public static final String ATTR_GID                = "GID";

  public static final String ATTR_SHELL              = "SHELL";

  public static final String ATTR_VAL                = "VAL";

  public static final String ATTR_PATH               = "PATH";

  public static final String ATTR_LOC                = "LOC";

  public static final String ATTR_MODE               = "MODE";

  public static final String ATTR_USER               = "USER";

  public static final String ATTR_GROUP              = "GROUP";
  
  public static final String ATTR_FACILITY           = "FACILITY";

  public static final String ATTR_DISPLAY_ID         = "DISPLAY_ID";

  /**
   * The attribute spellings are shortened ("ACT_VAL", "EXP_VAL") while the constant names are
   * spelled out, so refer to the constant rather than typing the name from memory.
   */
  public static final String ATTR_ACTUAL_VAL         = "ACT_VAL";

  public static final String ATTR_EXPECTED_VAL       = "EXP_VAL";

  public static final String ATTR_CRSHOME            = "CRSHOME";
  
  // VALUES

  public static final String VAL_ON                  = "ON";

  /**
   * These values are upper-case, so they do not equal Boolean.toString(true), which gives "true";
   * a match needs either equalsIgnoreCase or these constants on both sides.
   */
  public static final String VAL_OFF                 = "OFF";

  public static final String VAL_TRUE                = "TRUE";

  public static final String VAL_FALSE               = "FALSE";

  // Others
  // Fixup data file key
  public static final String FIXUP_DATA_FILE         = "FIXUP_DATA_FILE";

  // Fixup trace level key
  public static final String FIXUP_TRACE_LEVEL       = "FIXUP_TRACE_LEVEL";
  

}
