/*
 * String constants used when reading the task-definition XML. Top-level constants hold the default
 * package for Java task plugins and a split separator. XMLTags holds element names and
 * XMLAttributes holds attribute names. The nested fields are public static but not final, so any
 * code can reassign them, and every reader sees the change.
 */
package oracle.ops.verification.framework.engine.factory.data;

/**
 * Constants for XML tag names.
 */
public interface TaskFactoryConstants {

    // Package name by default that contains plugin tasks (java based)
    public static final String DEFAULT_JAVA_TASK_PACKAGE = "oracle.ops.verification.framework.engine.task"; 
    /**
     * A regular expression, not a literal: String.split("\\|") turns "a|b" into "a" and "b". An
     * unescaped "|" would match the empty string and split text into single characters.
     */
    public static final String APPLICABLE_REL_SEP = "\\|"; 
         
    /**
     * Element names. Each value is spelled the same as its field, and XML matching is
     * case-sensitive, so changing a value changes which elements are found.
     */
    public static class XMLTags {
      // Tag names used for parsing the task data xml
      public static String SOFTWARE             = "SOFTWARE";
      public static String TARGET               = "TARGET";
      public static String TASK                 = "TASK";
      public static String TASK_LIST            = "TASK_LIST";
      public static String TASK_DEFINITION      = "TASK_DEFINITION";
      public static String CONDITION            = "CONDITION";
      public static String VAR_TASK             = "VAR_TASK";
      public static String COMPARATOR           = "COMPARATOR";
      public static String COLUMN               = "COLUMN";
      public static String REFERENCE_COLUMN     = "REFERENCE_COLUMN";
      public static String SQL_ANALYZER         = "SQL_ANALYZER";
      public static String STANDARD_ANALYZER    = "STANDARD_ANALYZER";
      public static String ANALYZER             = "ANALYZER";
      public static String VAL                  = "VAL";
      public static String EXECUTABLE_ARGUMENTS = "EXECUTABLE_ARGUMENTS";
      public static String EXCLUDE_SUBTASKS     = "EXCLUDE_SUBTASKS";
      public static String ELSE                 = "ELSE";
      public static String ARG                  = "ARG";
      public static String INLINE               = "INLINE";
      public static String JAVA                 = "JAVA";
      public static String RESULT_TYPE          = "RESULT_TYPE";
      public static String EXECUTABLE_INFO      = "EXECUTABLE_INFO";
      public static String OPERATING_SYSTEM     = "OPERATING_SYSTEM";
      public static String DB_INSTALLED         = "DB_INSTALLED";
      public static String CRS_INSTALLED        = "CRS_INSTALLED";
      public static String REFERENCE            = "REFERENCE";
    }

    /**
     * Attribute names, read from the elements named in XMLTags. Like the tags, each value equals
     * its field name.
     */
    public static class XMLAttributes {
      // Attribute names used for parsing the task data xml
      public static String VERSION                     = "VERSION";
      public static String ID                          = "ID";
      public static String SYNONYM                     = "SYNONYM";
      public static String VAR                         = "VAR";
      /**
       * EQ_NO_CASE, EQ, GE, GT, LE, LT, RE and NE are spelled the same as the DataComparatorType
       * constants that StdDataComparator switches on.
       */
      public static String EQ_NO_CASE                  = "EQ_NO_CASE"; 
      public static String EQ                          = "EQ"; 
      public static String GE                          = "GE"; 
      public static String GT                          = "GT";
      public static String LE                          = "LE";
      public static String LT                          = "LT";
      public static String ATLEAST                     = "ATLEAST";
      public static String ATMOST                      = "ATMOST";
      public static String GREATER_THAN                = "GREATER_THAN";
      public static String LESS_THAN                   = "LESS_THAN";
      public static String RE                          = "RE";
      public static String NE                          = "NE";
      public static String IN                          = "IN";
      public static String NOT_IN                      = "NOT_IN";
      public static String IS_TARGET                   = "IS_TARGET";
      public static String NAME                        = "NAME";
      public static String TYPE                        = "TYPE";
      public static String VALUE                       = "VALUE";
      public static String KEY                         = "KEY";
      public static String ARCHITECTURE                = "ARCHITECTURE";
      public static String MORE_DETAILS_ID             = "MORE_DETAILS_ID";           
      public static String PACKAGE                     = "PACKAGE";           
      public static String FIXABLE                     = "FIXABLE";           
      public static String FIXUP_REBOOT                = "FIXUP_REBOOT";           
      public static String ID_MSG_PARAMS               = "ID_MSG_PARAMS";
      public static String SEVERITY                    = "SEVERITY";
      public static String ROOT_PRIVILEGE_REQUIRED     = "ROOT_PRIVILEGE_REQUIRED";
      public static String APPLICABILITY               = "APPLICABILITY";
      public static String APPLICABLE_ORACLE_REL       = "APPLICABLE_ORACLE_REL";
      /**
       * Holds a "|"-separated filter list such as "hub|!zone". NodeApplicability.resolve evaluates
       * lists of this form.
       */
      public static String NODE_APPLICABILITY          = "NODE_APPLICABILITY";
      public static String DISABLED                    = "DISABLED"; 
      /**
       * A flag attribute whose name alone says how an empty result set is to be judged.
       */
      public static String EMPTY_RESULTSET_IMPLIES_SUCCESS = "EMPTY_RESULTSET_IMPLIES_SUCCESS";
      public static String GLOBAL_ANALYZER             = "GLOBAL_ANALYZER"; 
      public static String EXTERNAL_ANALYZER           = "EXTERNAL_ANALYZER"; 
      public static String DEFAULT                     = "DEFAULT"; 
    }
}
