package oracle.ops.mgmt.resources;

/**
 * Native message IDs of the Prkn facility.
 */
public interface PrknMsgID
{
     /**
      * Name of the facility these codes belong to; the base bundle and its locale variants share
      * this prefix with the codes below. The codes themselves are Strings, not numbers, because
      * they serve directly as the lookup keys in those bundles.
      */
     public final static String facility="Prkn";
     /**
      * Codes run one after another from "1001". A new code should take the next free number and
      * needs a matching entry in every bundle, or a lookup for it in that locale fails. Because
      * the values are compile-time constants, classes that reference them have the text inlined at
      * compile time, so renumbering an existing code needs those callers rebuilt as well.
      */
     public final static String BIG_GRPNAME        = "1001";   //Groupname cannot exceed 12 characters
     public final static String REG_CW_FAIL        = "1002";   //Could not register with the clusterware
     public final static String INIT_CW_FAIL       = "1003";   //Could not initialize with the cluster
     public final static String OUT_OF_MEM         = "1004";   //Cannot allocate memory
     public final static String BIG_DATA           = "1005";   //Too big private or public member data
     public final static String CW_ERR             = "1006";
     public final static String OS_ERR             = "1007";
     public final static String FAILURE_LOADING_SHARED_LIB = "1008";
     public final static String NATIVE_INTERNAL_ERROR = "1009";
     public final static String NOT_A_CLUSTER       = "1010";       //This system is not configured as a cluster.
     public final static String GET_REGKEY_DATA_FAILED = "1011";
     public final static String API_NOT_SUPPORTED   = "1012";
     // other codes
     public final static String ERROR_ENV                  = "1013";
     public final static String REMEXEC_ERR				   = "1014";
     public final static String CPY_ERR 				   = "1015";
     public final static String SERVICE_CREATE_ERR		   = "1016";
     public final static String SERVICE_START_ERR		   = "1017";
     public final static String API_NOT_SUPPORTED_ON_LOCALNODE   = "1018";
     public final static String DIR_CREATE_ERR        = "1019";
     public final static String LIB_VERSION_MISMATCH   = "1020";
     public final static String SERVICE_MARK_DELETE_ERR="1021";
     /**
      * The misspelled name, DEPENDENY, is the identifier that both bundles and every caller use,
      * so renaming it means changing all of them together.
      */
     public final static String QUERY_SERVICE_DEPENDENY_FAILED="1022";//QueryServiceDependencies get failed
     public final static String UNKNOWN_DEPENDENCIES  ="1023";
     public final static String FILE_NOT_FOUND_IN_DIRS ="1024";  //Could not find file(s) in directories
     public final static String FILE_NOT_EXISTS        ="1025";
     public final static String UNKNOWN_HOST_NAME        ="1026";    //Unknown host name
     public final static String UNKNOWN_LIBRARY      ="1027";    //Unknown library
     public final static String GET_RELVER_FAIL      ="1028";
     public final static String UTIL_UPGRADE      ="1029";
     public final static String UTIL_DOWNGRADE      ="1030";
     public final static String UNKNOWN_LOCAL_HOST_NAME    ="1031";   //Failed to locate local host name
     public final static String ERROR_READ_FROM_CONSOLE    ="1032";
     public final static String PARTIAL_SHAREDNESS_WITH_LOCALNODE = "1033";
     public final static String HOST_NAME_UNKNOWN   ="1034";
     public final static String HOST_NAME_UNREACHABLE   ="1035";
     public final static String REG_KEY_NOT_FOUND   ="1036";
     public final static String NONE_EMPTY_OUTPUT   ="1037";
     public final static String UNEXPECTED_CMD_OUTPUT   ="1038";
     public final static String DIR_CREATE_FAILED   ="1039";
     public final static String DIR_REMOVE_FAILED        ="1040";    //Failed to remove directory
     public final static String ERROR_GET_CURRENT_USER="1041";
     public final static String SHAREDNESS_CHECK_FAILED="1042";
     /**
      * Last real code so far; the next one to add would be "1044".
      */
     public final static String UNKNOWN_HOST_EXCEPTION="1043";
     // dummy
     public final static String DUMMY="99999";   //Dummy message
}
