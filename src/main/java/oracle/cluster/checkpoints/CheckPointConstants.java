/*
 * Holds the shared names and numeric codes of the checkpoint framework: upper-case string tags,
 * file and directory names, and int codes that pair with the strings by suffix (S_MAJOR with
 * S_I_MAJOR, S_FAIL with S_I_FAIL). The property factory methods in CheckPointFactory pass the
 * S_I_ type codes when they build string, number, boolean and string-list properties.
 */
package oracle.cluster.checkpoints;

/**
 * This class decribes the constants used in checkpoint framework
 */
public class CheckPointConstants
{
 // String Messages
   public static final String S_CHECKPOINTS = "CHECKPOINTS";
   public static final String S_CHECKPOINT = "CHECKPOINT";
   public static final String S_CHECKPOINT_SESSION = "CHECKPOINT_SESSION";
   
   public static final String S_INDEX = "INDEX";
   public static final String S_PROPERTY_LIST = "PROPERTY_LIST";
   public static final String S_CHECKPOINT_FILE_LOCATION = "CHECKPOINT_FILE_LOCATION";
   public static final String S_NODE_LIST = "NODE_LIST";
   public static final String S_LEVEL = "LEVEL";

   public static final String S_NAME = "NAME";
   public static final String S_DESC = "DESC";
   public static final String S_STATE = "STATE";
   
   public static final String S_VAL = "VAL";
   public static final String S_STATUS = "STATUS";
   public static final String S_PROPERTY = "PROPERTY";
   public static final String S_MAJOR = "MAJOR";
   public static final String S_MINOR = "MINOR";
   
   /**
    * Status words; their int codes below are START 1, FAIL 2, SUCCESS 3, an order that differs
    * from the order of these strings.
    */
   public static final String S_SUCCESS = "SUCCESS";
   public static final String S_START = "START";
   public static final String S_FAIL = "FAIL";
   
   /**
    * Property type names; CheckPointFactory builds properties of these four kinds using the
    * matching S_I_ codes 1 to 4.
    */
   public static final String S_TYPE = "TYPE";
   public static final String S_STRING = "STRING";
   public static final String S_NUMBER = "NUMBER";
   public static final String S_BOOLEAN = "BOOLEAN";
   public static final String S_STRINGLIST = "STRINGLIST";
   
   public static final String S_BEFORE = "BEFORE";
   public static final String S_POST = "POST";
   public static final String S_POSTCOMMIT = "POSTCOMMIT";
   public static final String S_POSTTRANSFER = "POSTTRANSFER";
   
   /**
    * Literal names of the index file and of the checkpoint directory.
    */
   public static final String S_INDEXFILE = "index.xml"; 
   public static final String S_CHECKPOINTDIR = "checkpoints";
   
   // Integer values corresponding to String Messages
   public static final int S_I_MAJOR = 1;
   /**
    * Level codes: MAJOR is 1 and MINOR is 2.
    */
   public static final int S_I_MINOR = 2;

   public static final int S_I_START = 1;
   public static final int S_I_FAIL = 2;
   public static final int S_I_SUCCESS = 3;
   
   /**
    * Type codes 1 to 4 follow the order of the type names above.
    */
   public static final int S_I_STRING = 1;
   public static final int S_I_NUMBER = 2;
   public static final int S_I_BOOLEAN = 3;
   public static final int S_I_STRINGLIST = 4;
   
   /**
    * These codes start at 0, unlike the other groups, which start at 1, so 0 is a valid value here
    * and cannot mean "unset".
    */
   public static final int S_I_BEFORE = 0;
   public static final int S_I_POST = 1;
   public static final int S_I_POSTCOMMIT = 2;
   public static final int S_I_POSTTRANSFER = 3;
   
   //delimiters
   public static final String S_DELIMITER_COMMA = ",";
   
   //Additional for fault Registration
   public static final String S_TRUE = "TRUE";
   /**
    * Boolean words are upper-case strings, so any comparison against them has to match case or
    * fold it.
    */
   public static final String S_FALSE = "FALSE";
   
}
