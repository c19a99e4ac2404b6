package oracle.ops.mgmt.resources;

/**
 *  Contains message ID information for Prkc infrastructure facility.
 */

public interface PrkcMsgID
{
    /**
     * Facility string
     */
    String facility      = "Prkc";
     

    /**
     *  START OF MESSAGE NUMBERS FOR PRKC FACILITY
     */

    /**
     * failed to obtain list of the cluster nodes
     */
    String NO_CLUSTER = "1000";

    /**
     * failed to submit remote command to a node
     */
    String NO_SUBMIT = "1001";

    /**
     * success on some of the nodes, failure on at least one node
     */
    String PARTIAL_SUCCESS = "1002";

    /**
     * : execution of remote command interrupted
     */
    String INTERRUPTED = "1003";

    /**
     * failed to copy file
     */
    String COPY_FAIL = "1004";

    /**
     * failed to remove file
     */
    String REMOVE_FAIL = "1005";

    /**
     * failed to move file
     */
    String MOVE_FAIL = "1006";

    /**
     * failed to create directory
     */
    String DIR_CREATE_FAIL = "1007";

    /**
     * failed to remove directory
     */
    String DIR_REMOVE_FAIL = "1008";
     /**
      * : failed to start service
      */
    String START_SERVICE = "1009";
    /**
      * : failed to stop service
      */
    String STOP_SERVICE = "1010";
    /**
      * : failed to delete service
      */
    String DELETE_SERVICE = "1011";
    /**
      * : failed to create service
      */
    String CREATE_SERVICE = "1012";

    /**
      * failed to communicate with CRS daemons during prepare phase
      */
    String PREPARE_PHASE = "1013";

    /**
      * failed to communicate with CRS daemons during second phase
      */
    String SECOND_PHASE = "1014";

    /**
      * : failed to create a symbolic link from source to target
      */
    String LINK_FAIL = "1015";

    /**
      * : failed to set CRS-related environment variable on node
      */
    String ENVIRONMENT_FAIL = "1016";

    /**
      * : failed to instruct the specified node(s) to re-start
      */
    String NO_RESTART = "1017";

    /**
      * : failed to ascertain the coordinator node
      */
    String NO_COORDINATOR = "1018";

    /**
     * failed to get handle to remote crs method invocation daemon
     */
    String NO_DAEMON_HANDLE = "1019";

    /**
     * : remote exception while procssing the request
     */
    String REMOTE_EXCEPTION = "1020";

    /**
     * failed to get node information from SKGXN interface
     */
    String SKGXN_PROBLEM =  "1021";

    /**
     * failed to find node in cluster list
     */
    String NO_SUCH_NODE = "1022";

    /**
     * invalid IP address provided
     */
    String INVALID_IP = "1023";

    /**
     * invalid netmask provided
     */
    String INVALID_NETMASK = "1024";

    /**
      * : failed to create file on remote node
      */
    String FILE_CREATE_FAIL = "1025";
    /**
      * : failed to perform file I/O operation
      */
    String FILE_IO_FAIL = "1026";

    /**
     * : failed to determine file existence
     */
    String FILE_EXISTS_FAIL = "1027";
    /**
      * : directory not writable
      */
    String DIR_WRITABLE_FAIL = "1028";

    /**
     * failed to determine directory/file modification time
     */
    String MODIFICATION_TIME_FAIL = "1029";

    /**
     * failed to determine node accessibility
     */
    String NODE_ACCESSIBLE_FAIL = "1030";

    /**
      * : failed to determine free space on file system on a node
      */
    String FREE_SPACE_FAIL = "1031";

    /**
      * : failed to find specified directory on node
      */
    String NO_SUCH_DIRECTORY = "1032";

    /**
     * : missing executable on specified node
     */
    String NO_SUCH_EXECUTABLE = "1033";

    /**
      * : local node name could not be determined
      */
    String NO_LOCAL_NODE_NAME = "1034";

    /**
      * : failed to list the cluster on the local node
      */
    String NO_NODE_NAMES = "1035";

    /**
     * invalid CRS home name
     */
    String NULL_CRSHOME_NAME = "1036";

    /**
     * : failed to remove specified file on specified nodes
     */
    String LISTED_FILE_REMOVE_FAIL = "1037";

    /**
     * : failed to copy, for given nodes, files listed in file to given target directory
     */
    String LISTED_FILE_COPY_FAIL = "1038";

    /**
     * : failed to create, on specified node, the directories listed in the referenced file
     */
    String LISTED_DIR_CREATE_FAIL = "1039";

    /**
     * unknown remote shell utility
     */
    String UNKNOWN_REMOTE_SHELL = "1040";

    /**
     * unknown remote copy utility
     */
    String UNKNOWN_REMOTE_COPY = "1041";

     /**
      * : invalid remote shell parameter
      */
    String INVALID_REMOTE_SHELL = "1042";
    /**
      * : invalid remote copy parameter
      */
    String INVALID_REMOTE_COPY = "1043";

    /**
      * : remote setup check failed on a node
      */
    String REMOTE_SETUP_CHK_FAIL = "1044";

    /**
     * invalid node name
     */
    String NULL_NODE_NAME = "1045";

    /**
     * : file list provided is empty
     */
    String NULL_FILE_LIST = "1046";

    /**
     * invalid value provided directory list
     */
    String NULL_DIR_LIST = "1047";

    /**
     * invalid method invoked on windows
     */
    String NO_SUPPORT_ON_WINDOWS = "1048";
    /**
     * invalid method invoked: CRS is not supported in SingleInstance setup
     */
    String CRS_NOT_SUPPORTED = "1049";
    /**
      * : EVM in single instance is not supported
      */
    String EVM_NOT_SUPPORTED = "1050";

    /**
      * : the data provided for registry key is not valid
      */
    String INVALID_DATA_FOR_REGISTRY_KEY =  "1051";

    /**
      * : unknown data type provided for given registry key
      */
    String UNKNOWN_REGISTRY_KEY_DATA_TYPE = "1052";

    /**
     * error returned from node
     */
    String ERROR_RETURNED_FROM_NODE = "1053";

    /**
     * node not accessible
     */
    String NODE_NOT_ACCESSIBLE = "1054";
    /**
     * : invalid directory name
     */
    String NULL_DIR_NAME = "1055";

    /**
      * : failed to obtain host name from system
      */
    String GET_HOSTNAME_FAIL = "1056";

    /**
      * computername provided as part of alias does not match the computername of this system
      */
    String COMPUTERNAME_MISMATCH = "1057";

    /**
     * hostname key null when HOSTNAME attribute specified
     */
    String HOSTNAME_KEY_NULL = "1058";

    /**
     * computername key null when COMPUTERNAME attribute is specified
     */
    String COMPUTERNAME_KEY_NULL = "1059";


   /**
     * : cluster is misconfigured
     */
    String CLUSTER_MISCONFIGURED = "1060";

    /**
     * error listing directory on node
     */
    String DIR_LIST_ERROR = "1061";

    /**
     * invalid input to the method: nodelist is empty
     */
    String NULL_NODE_LIST = "1062";

    /**
      * : input nodelist provided is invalid
      */
    String INVALID_NODE_LIST = "1063";

    /**
     * invalid input: nodelist has more entries that cluster list
     */
    String NODE_LIST_GT_CLUSTER_LIST = "1064";

   /**
    * list of nodes provided contains unknown nodes names
    */
    String NON_CLUSTER_NODES = "1065";

   /**
    * failed to get node number
    */
    String GET_NODE_NUMBER_FAIL = "1066";

   /**
    * : null file parameter specified
    */
    String NULL_FILE_NAME = "1067";


   /**
    * : failed to determine private hostname for the specified node
    */
    String GET_PRIV_HOSTNAME_FAIL = "1068";   

   /**
    * error obtaining subkeys for a given registry key within SysSetup
    */
    String ERROR_GET_SUBKEY = "1069";

   /**
    * error obtaining subkeys for a given registry key on an external node
    */
    String ERROR_GET_SUBKEY_ON_NODE = "1070";

    /**
     * : error determining liveness of the specified node
     */
    String ERROR_NODE_LIVENESS = "1071";

    /** 
     * : given nodename does not match the specified number of nodes
     */
    String NO_SUCH_NODE_FOR_OPERATION = "1072";

    /** 
     * : fatal error transferring directory between nodes
     */    
    String TRANSFER_DIR_FATAL_ERROR = "1073";

    /**
      * : error returned by node to specified command
      */
    String ERROR_MSG_ON_NODE = "1074";

    /**
      * : no user equivalence setup on nodes
      */
    String NO_USER_EQUIVALENCE = "1075";

   /**
    * null/empty Oracle home specified
    */
    String NULL_ORACLE_HOME = "1076";

   /**
    * : invalid file names provided for copy
    */
    String INVALID_FILES_SPECIFIED = "1077";

  /**
     * : fatal error transferring directories between nodes
     */
    String TRANSFER_LISTED_DIRS_FATAL_ERROR = "1078";

  /**
     * : given path is not a subset of the Oracle home
     */
    String NOT_SUBSET_OF_ORACLE_HOME = "1079";

  /**
     * : fatal error while transferring file
     */
    String TRANSFER_FILE_FATAL_ERROR = "1080";

  /**
     * : fatal error transferring files listed in filename between nodes
     */
    String TRANSFER_LISTEDFILE_FATAL_ERROR = "1081";

   /**
    * : fatal error creating directories listed in the provided file
    */
    String CREATE_LISTED_DIR_FATAL_ERROR = "1082";

  /**
     * : fatal error while removing listed dirs on nodes 
     */
    String REMOVE_LISTED_DIR_FATAL_ERROR = "1083";

   /**
    * : error creating path
    */
    String CREATE_PATH_ERROR = "1084";

    /**
     * : failed to obtain private hostname
     */
    String GET_PRIVATE_NODE_NAME_FAIL = "1085";

   /**
    * : invalid path type specified to CreatePath
    */ 
    String UNKNOWN_PATH_TYPE = "1086";

    /** 
     * failed to get VIP of the specified node
     */
    String GET_NODE_VIP_FAIL = "1087";

   /**
    * : failed to list files for transfer between nodes
    */ 
    String FAILED_TO_LIST_FILES_FOR_TRANSFER = "1088";

    /** 
     * : No files specified for transfer
     */ 
    String EMPTY_INCL_FILE = "1089";

   /**
    * : Error setting environment variable
   */
    String ERROR_UPDATE_ENV = "1090";

  /**
     * : null include-filter file name 
     */
    String NULL_INCL_LIST_FILE = "1091";

   /**
    * : failed to obtain css voting file(s)
    */
    String GET_CSS_VOTEDISKS_FAIL = "1092";

    /**
     * : failed to determine crs software version on the specified local or remote node(s)
     */
    String GET_CRS_SOFTWARE_VERSION_FAIL = "1093";

    /**
     * : failed to determine crs active version across the cluster
     */
    String GET_CRS_ACTIVE_VERSION_FAIL = "1094";

    /**
      * : failed to register specified OCX files
      */
    String ERROR_REGISTER_OCX = "1095";

   /**
     * : error while rebooting node
     */
    String ERROR_REBOOT_NODE = "1096";

    /**
      * : File specified is not an OCX file
      */
    String NOT_OCX_FILE = "1097";
    /**
     * failed to contact the specified nodes or filter out the invalid ones
     */
    String FAIL_TO_CREATE_NEWLIST = "1098";

    /**
     * : NULL ip addresses passed 
     */
    String NULL_IPADDRESSES = "1099";

    /**
     * : port specified is already in use
     */
    String PORT_ALREADY_IN_USE = "1100";

    /** 
     * : port specified may not be available (error obtained while checking)
     */
    String PORT_NOT_AVAILABLE = "1101";
    /**
      * : notlocalhost passed to css, but cssd is not running on any cluster node
      */
    String NOT_LOCAL_CSS_ERROR = "1102";

     /**
      * : fatal error while checking css status for database
      */
    String CHECK_CSS_STATUS_FATAL_ERROR ="1103";

    /**
      * : property not found
      */
    String PROP_NOT_FOUND_IN_FILE_ERROR = "1104";

    /**
      * : unable to determine if cssd is configured as local
      */
    String LOCAL_CSS_HOME_FAIL = "1105";
   /**
    * failed to remove file
    */
    String REMOVE_FILE_FAILED = "1106";

      /**
       * failed to link file
       */
    String LINK_FILE_FAILED = "1107";

   /**
     * failed to copy file
     */
    String COPY_FILE_FAILED = "1108";

   /**
    * failed to move file
    */
    String MOVE_FILE_FAILED = "1109";

    /**
     * failed to create directory
     */
    String CREATE_DIR_FAILED = "1110";

    /**
     * failed to remove directory
     */
    String REMOVE_DIR_FAILED = "1111";

    /**
     * failed to list directory
     */
    String LIST_DIR_FAILED = "1112";

    /**
     * no such directory exist on node
     */
    String NO_SUCH_DIR_ON_NODE = "1113";

    /**
     * registry key name not available
     */
    String NULL_REG_KEY_NAME = "1114";

    
    /**
     * sub key not available
     */
    String NULL_REG_SUBKEY_NAME = "1115";

    /**
     * registry create or open key failed
     */
    String REG_CREATE_KEY_FAILED = "1116";

    /**
     * registry delete key failed
     */
    String REG_DELETE_KEY_FAILED = "1117"; 

    /**
     * registry key existence check failed
     */
    String REG_EXIST_KEY_FAILED = "1118";

    /**
     * registry set operation failed
     */
    String SET_REG_DATA_FAILED = "1119";

    /**
     * registry get operation failed
     */
    String GET_REG_DATA_FAILED = "1120";

    /**
     * registry delete value operation failed
     */
    String DELETE_REG_VALUE_FAILED = "1121";

    /**
     * service name is NULL
     */
    String NULL_SVC_NAME = "1122";
    
    /**
     * service create failded
     */
    String CREATE_SVC_FAILED = "1123";

    /**
     * create service dependency failed
     */
    String CREATE_SVC_DEP_FAILED = "1124";

    /**
     * start service failed
     */
    String START_SVC_FAILED = "1125";

    /**
     * stop service failed
     */
    String STOP_SVC_FAILED = "1126";
    
    /**
     * delete service failed
     */
    String DELETE_SVC_FAILED = "1127";
   
    /**
     * Input Parameters are not of the same type that are expected
     */
    String INVALID_IF_PARAM_TYPE = "1128"; 

    /**
     * Input Parameters are not of the same type that are expected
     */
    String INVALID_IP_PARAM_TYPE = "1129";
 
    /**
     * Version param is null.
     */
    String NULL_VERSION = "1130";

    /**
     * Unable to set User Permissions
     */
    String SET_USER_PERMS_FAILED = "1131";
   
    /**
     * Unable to set Admin Permissions
     */
    String SET_ADMIN_PERMS_FAILED = "1132";
 
    /**
     * Dependency List Null
     */
    String NULL_DEPENDENCY_LIST = "1133";
 
    /**
     * Remove Service Dependency
     */
    String REMOVE_SVC_DEP_FAILED = "1134";

    /**
     * Invalid Registry key name
     */
    String INVALID_REG_KEY_NAME = "1135";
 
    /**
     * unable to find DB version
     */
    String UNABLE_TO_FIND_DBVERSION = "1136";
 
    /**
     * unable to find  version
     */
    String UNABLE_TO_FIND_VERSION = "1137";
 
    /**
     * check svc failed 
     */
    String CHECK_SVC_FAILED = "1138";
 
    /**
     * Check for OCR Configured
     */
    String CHECK_OCR_CONFIGURED_FAILED = "1139";
 
    /**
     * Check OLR Configured
     */
    String CHECK_OLR_CONFIGURED_FAILED = "1140";
 
    /**
     * HA feature not supported on SI 
     */
    String SI_HA_NOT_SUPPORTED = "1141";
 
    /**
     * Null User Name
     */
    String NULL_USER_NAME = "1142";
 
    /**
     * Null Domain Name passed
     */
    String NULL_DOMAIN_NAME = "1143";
 
    /**
     * file not found 
     */
    String FILE_NOT_FOUND = "1144";
 
    /**
     * Failed to set UMASK 
     */
    String UMASK_FAILED = "1145";
    /**
    * Invalid Permission.
    */
    String INVALID_PERMISSION ="1146";   
    /**
    *Invalid Group requested
    */
    String INVALID_GROUP_REQUESTED = "1147";  
   /**
    * failed to get local Host name
    */
    String GET_LOCAL_HOSTNAME_FAILED ="1148";   
   /**
     * failed to get OCR Locations
   */
  String GET_OCR_LOCATIONS_FAILED ="1149";

    /**
     * Error getting the drive letters 
     */
    String ERROR_GET_DRIVE_LETTERS = "1150";  
    /**
     * Path doesnt exist on the cluster
     */


   String PATH_DOES_NOT_EXIST ="1151"; 

   /**
    * Path is not a dir
    */
  String PATH_NOT_DIRECTORY = "1152"; 

    /**
     * Remote execution directory not available
     */
    String REMOTE_EXEC_DIR_NOT_AVAIL = "1153";

   /**
    * failed to determine siha software version on the specified  nodes
   */
  String GET_SIHA_SOFTWARE_VERSION_FAIL = "1154";

   /**
    * Trivial node List
    */
  String  TRIVIAL_NODE_LIST = "1155";

   /**
    * Raw Device validation failed
    */
  String RAW_DEVICE_VALIDATION_FAIL = "1156";

    /**
     * Raw device validation failed with nested exception
     */
    String RAW_DEVICE_VALIDATION_FAIL_NESTED_EXCEPTION = "1157";

    /**
     * Device validation failed
     */
    String DEVICE_VALIDATION_FAIL = "1158";
    /**
     * Device validation failed with nested exception
     */
    String DEVICE_VALIDATION_FAIL_NESTED_EXCEPTION = "1159";

   /**
    * Error Reading the environment variable
    */
  String ERROR_READ_ENV_VARIABLE = "1160";

   /**
     * Failed to get windows Domain
     */
    String GET_WIN_DOMAIN_FAILED = "1161";

    /**
     * not a file
     */
    String NOT_A_FILE = "1162";

    /**
     * storage Type is not valid
     */
    String NO_STORAGE_TYPE = "1163";

    /**
     * remote execution command is invalid
     */
    String INVALID_REMOTEEXEC_COMMAND = "1164";

    /**
     * Error during remote execution setup
     */
    String ERROR_REMOTEEXEC_SETUP = "1165";

     /**
     * path does not appear to be fully shared across all of the specified nodes 
     */
    String PARTIAL_SHAREDNESS = "1166";

    /**
     * error resolving the path as a shared file/directory across the specified nodes 
     */
    String ERROR_RESOLVE_PATH ="1167";

    /**
     * String is not a valid IP address or hostname
     */
    String INVALID_IP_OR_UNKNOWN_HOST = "1168";
    /**
     * Not a valid ipv6 address
     */
    String INVALID_IPV6_ADDRESS = "1169";

   /**
     * Prefix length is out of range for IPv6
     */
    String IPV6_PREFIX_LENGTH_OUT_OF_RANGE = "1170";

  /**
     * Internal error - unexpected exception
     */
    String UNEXPECTED_INTERNAL_ERROR = "1171";

   /**
     * prefix length is not an integer
     */
    String  PREFIX_LENGTH_IS_NOT_AN_INTEGER = "1172";

   /**
     * VIPName does not resolve to an address of expected type
     */
    String VIPNAME_DOES_NOT_RESOLVE_TO_ADDRESS_OF_GIVEN_TYPE = "1173";

   /**
     * Pingability verfication error
     */
    String PINGABILITY_VERIFICATION_ERROR = "1174";

    /**
     * failed to copy directory.
     */
    String COPY_DIR_FAIL = "1175";
      
     /**
     * failed to list files within directory
     */
    String DIR_LIST_FAILED = "1176";

   /**
    * : failed to validate version
    */ 
    String INVALID_VERSION = "1177";

   /**
    * no IP address is part of the subnet
    */
    String NO_IP_PART_OF_SUBNET = "1192";

    /**
     * failed to execute command on all nodes successfully
     */
    String FAILED_COMMAND_EXECUTION = "1178";
    /**
     * invalid parameter value
     */
    String INVALID_PARAM_VALUE = "1179";
    /**
    * path does not appear to be fully shared across all of the specified nodes 
    */
    String PARTIALLY_SHARED_CFS = "1180";

    /**
     * Failed to verify user equivalence
     */
    String USER_EQUIV_CHECK_FAILED = "1181"; 
    /**
     * Ping failed to the nodes
     */
    String PING_FAILED = "1182";
    /**
     * Sharedpath cleanup required
     */
    String SHAREDPATH_CLEANUP_REQUIRED = "1183";
    /**
     * Cannot read file
     */
    String CANNOT_READ_FILE = "1184";
    /**
     * Cannot write to file
     */
    String CANNOT_WRITE_TO_FILE = "1185";
    /**
     * Cannot transfer directory
     */
    String TRANSFER_DIR_FAILED = "1186";
    /**
     * Input pattern is an invalid regular expression
     */
    String REGEX_ERROR  = "1187";
    /**
     * File path is not an absolute path
     */
    String NOT_ABSOLUTE_PATH = "1188";
    /**
     * Directory already exists
     */
    String DIR_ALREADY_EXISTS = "1189";
    /**
     * failed to change mode of directory
     */
    String DIR_CHANGE_MODE_FAIL = "1190";
    /**
     * Ssh setup is not available on all the nodes
     */
    String SSH_REMOTE_SETUP_CHK_FAIL = "1191";

    /**
     * Dummy message
     */
    String DUMMY = "99999";
} // end PrkcMsgID
