package oracle.ops.verification.framework.util;

public enum CVUVariableConstants
{


  /** adding the operating modes for CVU**/

  MODE_API,
  MODE_CLI,
  MODE_BEST_PRACTICE,
  MODE_HEALTH_CHECK,
  MODE_CVU_RESOURCE,
  MODE_BASELINE_COLLECTION,
  POST_SW_INSTALL_API_MODE,
  TEMP_AREA,
  VIRTUAL_ENVIRONMENT,

  /** Version of cvuqdisk that needs to be installed by runfixup or at clutser
   * level installation/configuration.
   */
  CVUQDISK_VERSION,


  DEST_VERSION,


  /** Cluster name*/
  CLUSTER_NAME,


  /** list of virtual interconnects defined in Oracle local hosts*/
  PVT_NETWORKS_LIST,

  INTERCONNECT_LIST,


  /** comma seperated list of the path for datafiles */
  DATAFILE_DESTINATION_PATH,


  /** identifier saying if big cluster has to be checked or not */
  BIGCLUSTER,

  /** To match IP with the VIP for the cluster nodes
   */
  AUTO_CONFIGURE_CLUSTER_NODE_VIP,


  IPV6_PVT_NETWORK,


  /**
   * pvt network count.
   */
  PVT_NETWORK_COUNT,


  /**
   * current install operation
   */
  INSTALL_OPTION,


  /**
   * set to true if extended cluster is deployed, false otherwise.
   */
  EXTENDED_CLUSTER,


  /**
   * determines if cluster is being configured on this set of nodes
   */
  CRS_CONFIG,


  /**
   * determines if cluster is being configured on this set of nodes
   */
  HA_CONFIG,


  /**
   * set to true if this is a upgrade install, false otherwise.
   */

  UPGRADE,


  /**
   * set to true if this is a rolling upgrade install, false otherwise.
   */

  ISROLLING,


  /** set to TRUE if it is DB client or CVUITools client only install(without
   * this install DB HOME will not be installed later), FALSE for otherwise*/
  CLIENT_INSTALL,


  /** set this var and pass as property to VerificationManager to ignore DBA
   * specific check
   */
  IGNORE_DBA_CHECK,


  /**
   * determines if it is software only install
   */
  CRS_SWONLY,


  /**
   * current install user
   */
  INSTALL_USER,


  /**
   *  user for oinstall file
   */
  BACKUP_USER,


  /**
   * UNIX user which owns the resources
   */
  CRS_USER,


  /**
   * The user group that owns the CRS process
   */
  CRS_USER_GROUP,


  /**
   * The resource owners
   */
  CRS_RESOURCE_OWNERS,


  /**
   * The shell to be used for connecting to nodes
   */
  SHELL,


  /**
   * name of the processor
   */
  PROCESSOR_NAME,


  /**
   * kernel release
   */
  KERNEL_RELEASE,


  /**
   * kernel version
   */
  KERNEL_VER,


  /**
   * kernel type
   */
  KERNEL_TYPE,
  SUSE_PATCHLEVEL,


  /**
   * RELEASE
   */
  RELEASE,


  /**
   * Oracle VA Configuration file
   */
  CONF_FILE,


  /**
   * ORACLE RESPONSE FILE
   */
  RESP_FILE,


  /**
   * Oracle Info "interface list" for fall back mechanism
   */
  INTERFACE_LIST,


  /**
   * Oracle Info "network -> address, netmask, subnet", stored in a hash format
   * <subnet1, list of interfaces in this order: <public, private, (public_alias)> >
   * <subnet2, list of interfaces in this order: <public ,private, (public_alias)> >
   * ...
   */
  NETWORK_LIST,


  /**
   * Oracle Info IP list
   */
  IP_LIST,


  /**
   * Auto Hostname list
   */
  AUTO_LIST,


  /**
   * list of hub nodes in cluster
   */
  HUB_LIST,


  /**
   * list of RIM nodes in cluster
   */
  RIM_LIST,

  /**
   * target hub size of this cluster
   *
   */

  TARGET_HUB_SIZE,
  /**
   * List of nodes in cluster
   */
  NODE_LIST,


  /**
   * Reference node
   */
  REFERENCE_NODE,


  /**
   * Node from where installation might be get run.
   */
  SOURCE_NODE,


  /**
   * List of nodes with VIP in cluster
   */
  NODES_WITH_VIP,


  /**
   * List of new nodes added in cluster
   */
  NEW_CLUSTER_NODES,


  /**
   * List of valid nodes nodes common to all oracle home/crs home
   */
  VALID_NODE_LIST,


  /**
   * List of valid nodes nodes common to all oracle home/crs home
   */
  VALID_CLUSTER_NODES,


  /**
   * List of valid add nodes nodes common to all oracle home/crs home.
   * (in this contet "new" word means new to crs home not to cluster)
   */
  VALID_NEW_CLUSTER_NODES,


  /**
   * node on which cluster ware root scripts is being executed.
   */
  INSTALL_NODE,


  /**
   *"oracle_install_crs_configuredCRSHome"
   */
  oracle_install_crs_configuredCRSHome,


  /**
   * current source RAC home path
   */
  SRC_RAC_HOME,


  /**
   * current CRS home path
   */
  CRS_HOME,


  /**
   * this variable is having existing  crs home
   */
  CONFIGURED_CRS_HOME,
  HA_HOME,
  SIHA_HOME,


  /**
   * current/existing RAC home path
   */
  RAC_HOME,


  /**
   * ASM_HOME path
   */
  ASM_HOME,


  /**
   * corresponding RAC HOME needed mainly for the RAC pre-upgrade
   */
  CV_RAC_HOME,


  /**
   * current destination RAC home path
   */
  DEST_RAC_HOME,


  /**
   * Store user input 'ORA_BASE'
   */
  ORACLE_BASE,


  /**
   * Store user RAC the user existing  'ORA_HOME'
   */
  ORACLE_HOME,


  /**
   * Oracle Home where some Oracle existing binaries will be present
   * Ideally this should be equal to the ORACLE_HOME variable
   */
  ORACLE_HOME_EXISTING_PATH,


  /**
   * existing CRS home where some binaries will be preseent user this
   * variable construct the absolute path for these binaries.
   */
  CRS_HOME_EXISTING_PATH,


  /**
   *Oracle Home RAc version which is already installed
   */
  RAC_VERSION,


  /**
   *Oracle grid software version under ORACLE_HOME which is already installed
   */
  GRID_SOFTWARE_VERSION,


  /**
   *Oracle grid release version which is already installed
   */
  GRID_RELEASE_VERSION,


  /**
   *Oracle grid active version which is already installed
   */
  GRID_ACTIVE_VERSION,


  /**
   * old format variable for releaseversion.
   */
  SRC_HOME_RELEASE_VERSION,


  /**
   * old format variable for releaseversion.
   */
  SRC_CRS_HOME_VERSION,


  /**
   * old format variable for releaseversion.
   */
  DEST_HOME_RELEASE_VERSION,


  /**
   * old format variable for releaseversion.
   */
  DEST_RAC_HOME_VERSION,


  /**
   * old format variable for releaseversion.
   */
  SRC_RAC_HOME_VERSION,


  /**
   * name of the inventory group
   */
  INVENTORY_GROUP,


  /**
   * name of the install group
   */
  INSTALL_GROUP,


  /**
   * ASMADMIN Group Name
   */
  ASM_ADMIN_GROUP,


  /**
   * ASMOPER Group Name
   */
  ASM_OPER_GROUP,


  /**
   * ASMDBA Group Name
   */
  ASM_DBA_GROUP,


  //SYSASM
  OSASM_GROUP,


  //SYSOPER
  OSOPER_GROUP,


  //SYSDBA
  OSDBA_GROUP,


  //SYASMDBA
  OSDBA_ASM_GROUP,


  //SYSBACKUPDBA
  OSBACKUPDBA_GROUP,


  //SYSDGDBA
  OSDGDBA_GROUP,


  //SYSKMDBA
  OSKMDBA_GROUP,


  //SYSRACDBA
  OSRACDBA_GROUP,

  /**
   * OSASM group
   */

  ASM_GROUP,


  /**
   * OSOPER group
   */
  OPER_GROUP,


  /**
   * OSDBA group
   */
  DBA_GROUP,


  /**
   * OSDBA for ASM group
   */
  DBA_ASM_GROUP,


  /**
   * OSBACKUPDBA group
   */
  BACKUPDBA_GROUP,


  /**
   * OSDGDBA group
   */
  DGDBA_GROUP,


  /**
   * OSKMDBA group
   */
  KMDBA_GROUP,


  /**
   * OSRACDBA  group
   */
  RACDBA_GROUP,


  /**
   * storage option (clustware vs CFS etc.)
   */
  CLUSTERWARE_STORAGE,


  /**
   * storage option (clustware vs CFS etc.)
   */
  SOFTWARE_STORAGE,


  /**
   * determines if the GNS was compulsorily enabled/disabled on the setup user by
   * the user in the runinstaller
   */
  CONFIGURE_GNS,


  /**
   * The sub domain name for GNS.
   */
  GNS_SUB_DOMAIN,


  /**
   * The service sub domain name for GNS.
   */
  GNS_SERVICE_SUB_DOMAIN,


  /**
   * The VIP address for GNS VIP.
   */
  GNS_VIP_ADDRESS,


  /**
   * The IP address for GNS.
   */
  GNS_IP_ADDRESS,


  /**
   * The GNS client data file.
   */
  GNS_CLIENT_DATA_FILE,


  /**
   * The GNS VIP address provide by user.
   */
  GNS_VIP_FULL_ADDRESS,


  /**
   * It stores the DNS port provided by the user.
   */
  DNS_PORT,


  /**
   * Determines if GNS server is shared across multiple clusters.
   */
  USE_SHARED_GNS,


  /**
   * This is used to store the value of flag HOST_VIP_NAMES provided by the user.
   */
  HOST_VIP_NAMES,


  /**
   * Determines if IPMI is used.
   */
  USE_IPMI,


  /**
   * Used to indicate that GNS setup needs to be validated before CLuster ware
   * deployment.
   */
  COMP_GNS_PRE,


  /**
   * Used to indicate that GNS setup needs to be validated after Cluster ware
   * deployment.
   */
  COMP_GNS_POST,

  /**
   * Used to indicate clientdata read from configuration file
   */
  ASM_CLIENTDATA,


  /**
   * This is used to indicate whether ASMConfig_Upgrade is triggered by CVU
   */
  ASMCONFIG,


  /**
   * list of disks/dorups to be used for diskgroup creation
   */
  ASM_DISKGROUP_DISKS,


  /**
   * list of disks/dorups to be used for diskgroup creation for GIMR
   */

  ASM_GIMR_DISKGROUP_DISKS,


  /**
   * list of disks/dorups to be used for diskgroup creation
   */
  ASM_DISKGROUP_FAILUREGROUPS,


  /**
   * list of disks to be used for diskgroup creation with FG names
   */
  ASM_DISKGROUP_DISKSWITHFAILUREGROUPNAMES,


  /**
   * Discovery string
   */
  ASM_DISK_DISCOVERY_STRING,


  /**
   * string that contains names of asm disk groups (dgname1, dgname2, ....)
   */
  ASM_DISKGROUP,


  /**
   * disk group reuse option
   */
  ASM_DISKGROUP_REUSE_OPTION,


  /**
   * flag determining if ASM device checks have to be made or not
   */
  ASM_DEVICE_CHECKS_FLAG,

  USM_DEVICE_CHECKS_FLAG,


  /**
   * flag determining if ROLEASM is enabled or not
   */
  ROLE_ASM,
  /**
   * flag determining whether to configure AFD or not
   */
  CONFIGURE_AFD,


  /**
   * AFD driver name
   */
  AFD_DRV_NAME,


  /**
   * AFD library file name
   */
  AFD_LIB_FILE_NAME,


  /**
   * AFD configuration file path
   */
  AFD_CONF_FILE_PATH,


  /**
   * flag determining if AFD device checks should be made or not
   */
  ENABLE_AFD_CHECKS,


  /**
   * flag determining if AFD OB checks should be made or not
   */
  CVU_AFD_OB,


  /**
   * flag determining the existence of oracle home on OCFS storage
   */
  ORACLE_HOME_ON_OCFS,

  /**
   * list of ocr locations
   */
  OCR_LOCATIONS,


  /**
   * flag representing ocr location on ASM
   */
  OCR_ON_ASM,


  /**
   * list of votedisk locations
   */
  VOTING_LOCATIONS,


  /**
   * flag representing voting disk location on ASM
   */
  VDISK_ON_ASM,


  /**
   * list of commnd seperated Strings; each String has srestname and associated Storage ID
   * Storage ID,NODE_NAME_LIST, FILE_SYSTEM, QUORUM_DISKS, STORAGE_LOCATION, DISK_SPACE, ORACLE_FILE_TYPE
   */
  STORAGE_ID_LIST,


  /**
   * each element of 'storageID_List' will be key and Node List will be value;
   * node names seperated by commas
   */
  NODE_NAME_LIST,


  /**
   * hash map use that stores storage ID as key and filesystem as value
   */
  FILE_SYSTEM,


  /**
   * hash map use that stores storage ID as key and comma separated list of quorum disk id's as value
   */
  QUORUM_DISKS,


  /**
   * each element of 'storageID_List' will be key and Location will be value;
   * filename seperated by commas
   */
  STORAGE_LOCATION,


  /**
   * each element of 'storageID_List' will be key and available disk space will be value
   */
  DISK_SPACE,


  /**
   * The file type for which a corresponding storage is configured
   */
  ORACLE_FILE_TYPE,


  /**
   * RAC database name
   */
  DB_NAME,


  /**
   * DB datafile location
   */
  DB_FILE_LOCATION,


  /**
   * List of connect strings as obtained from connect string
   * format: <service_name>:<node_vip_1>,<node_vip_2>,...
   */
  DB_CONNECT_LIST,


  /**
   * db service count per RAC database
   */
  DB_SERVICE_COUNT,


  /**
   * flag to determine if DAX device exists or not
   */
  IS_DAX_DEVICE_EXISTS,


  /**
   * UNIX user for RAC pre-upgrade task
   */
  RAC_USER,


  /**
   * Windows user account
   */
  WINSEC_SERVICE_USERNAME,


  /**
   * Windows user password
   */
  WINSEC_SERVICE_PASSWORD,


  /**
   * Windows user password for dbalone use
   */
  ORACLE_SERVICE_USER_PASSWORD,


  /**
   * Windos user name for dbalone use
   */
  ORACLE_SERVICE_USER_NAME,

  /**
   * Boolean to skip checking oracle service password on a server winsec task if true
   */
  ORACLE_SVC_USER_PWD_REQ,


  /**
   * Is oracle service user exists
   */
  IS_ORACLE_SERVICE_USER_EXISTS,
  IS_BUILTIN_ACCOUNT,
  IS_VIRTUAL_ACCOUNT,
  SERVICE_USER,
  SERVICEPWD,
  SERVICEPWD_FLAG,


  /**
   * Variable to hold the comma separated task IDs of the checks to be disabled
   */
  ORA_DISABLED_CVU_CHECKS,


  /**
   * Environment variable to force CVU to ignore the Errors , if any.
   */
  ORA_IGNORE_CVU_ERRORS,


  /**
   * Environment Variable CVU_CHECK_AGAIN
   * If set to true , the fixable verification is invoked again by the framework
   * if the fixup fixes the issue.
   */
  CVU_CHECK_AGAIN,
  APP_VIP_RESOURCE_NAMES,
  VIP_AUTO_CONFIG,
  SCAN_NAME,
  SCAN_PORT,
  DHCP_PORT,
  VIP_LIST,


  /**
   * what to use if ctss should not be installed on not on install time.
   */
  NO_CTSS,
  CFG_NETWORKS,
  CFG_CRS_NODEVIPS,

  /**
   * response file values
   */
  RSP_CLUSTER_NODES,
  RSP_CLUSTERTYPE_OPT,
  RSP_NETWORK_IFLIST,
  RSP_GNS_OPT,
  RSP_STORAGE_OPT,

  /**** Health check mode specific variables */
  HEALTH_CHECK_REPORT_NAME,
  HEALTH_CHECK_COLLECT,
  HEALTH_CHECK_DB,
  HEALTH_CHECK_SAVE,
  HEALTH_CHECK_DEVIATIONS,
  HEALTH_CHECK_HTML,
  BESTPRACTICE,
  MANDATORY,
  BASELINE_COLLECTION,
  BASELINE_COLLECT,
  BASELINE_COLLECT_BIN_LIB_FILES,
  BASELINE_REPORT_NAME,
  BASELINE_PRINT_MISMATCH,
  BASELINE_ROOTSCRIPT,
  BASELINE_RESOURCE,
  SAVE_TO_ALL_NODES,
  BASELINE_DB,
  BASELINE_DBHOME,
  BASELINE_HOME_NAME,
  COMPARE,
  BASELINE_CROSS_COMPARE_FLAG,
  SAVE_DIR,
  ALL_FILES,
  OS_DIST_NAME,
  OS_DIST_VERSION,

  /**
   * CRS flag
   */
  CRS,


  /**
   * Flag to know if 'HA=true' was specified as CVU variable.
   */
  HA,


  /**
   * ASM flag to know if CVU variable 'ASM=true' was passed on cmd line
   */
  ASM,
  ASM_RUNNING,


  /**
   * USE_DNFS flag to know actual status based on user's provided value
   */
  USE_DNFS,


  /**
   * RAW flag to know if it is raw device use case
   */
  RAW,
  EXADATA_SYS,
  OPC_SYS,
  ENGINEERED_SYS,
  ODA_LITE_SYS,
  ODA_SINGLEIP_SYS,


  /**
   * APPLICATION_CLUSTER flag to know if it is application cluster deployment
   * on a set of nodes or not
   *
   */
  APPLICATION_CLUSTER,


  /**
   * NAMESERVER_CONFIGURATION
   *
   */
  NAMESERVER_CONFIG,


  /**
   * the ORACLE_HOME installation path is a pre-existing/creatable path
   */
  ORACLE_HOME_EXIST_OR_CREATABLE,

  /**
   * the CRS_HOME installation path is a pre-existing/creatable path
   */
  CRS_HOME_EXIST_OR_CREATABLE,

  /**
   * Flag used to see if OCFS or OCFS2 is being used for
   * CRS Home
   */
  OCFS,
  OCFS2,


  /**
   * Solaris specific flag to know the sunCluster version used
   */
  SUNCLUSTER,


  /**
   * SUNCLUSTER 3.2 identifier
   */
  SUNCLUSTER_3_2,


  /**
   * Linux specific flag to know the if ISO-8859-1 local is in use or not
   */
  ISO8859_1,


  /**
   * Linux specific flag to know the if ISO-8859-15 local is in use or not
   */
  ISO8859_15,


  /**
   * IBM AIX specific flag to know if HACMP is in use or not
   */
  HACMP,
  HACMP_7_1,


  /**
   * IBM AIX specific flag to know if GPFS is in use or not
   */
  GPFS,


  /**
   * HP-Ux specific flag to know if ServiceGuard is in use or not
   */
  SERVICEGUARD,


  /**
   * Configuration method (sudo or root)
   */
  CONFIG_METHOD,
  CONFIG_METHOD_SUDO,
  CONFIG_METHOD_ROOT,


  /**
   * Sudo user
   */
  SUDO_USER,


  /**
   * sudo pbrun executable location
   */
  SUDO_PBRUN_LOC,


  /**
   * ASM configuration or not
   */
  ASM_FLAG,


  /**
   * BIG_CLUSTER flag to check if it is a big cluster or not
   */
  BIG_CLUSTER_FLAG,


  /**
   * DNS client flag set to identify if it is dns client or not
   */
  DNS_CLIENT,


  /**
   * Flag that used to identify if client node is being added
   * to the last.
   *
   */
  LAST_CLIENT,


  /**
   * DNS server name and port
   */
  DNS_SERVER,


  /**
   * this is to store the information of operation type if its UE, CI, DI or DC
   *
   */
  OPERATION_UE,
  OPERATION_CI,
  OPERATION_DI,
  OPERATION_DC,


  /**
   * The product Name is used to decide the component verification list.
   */
  PRODUCT,


  /**
   * Only used for SSH connectivity NEEDED or not
   */
  SSH_ONLY,


  /**
   * Admin managed database policy
   */
  POLICY_DB_EXISTS,

  /**
   * yes if database is configured admin managed database otherwise it is no
   */
  ADMIN_DB_CONFIGURED,

  /**
   * Is NFS for database file system
   */
  DFILE_NFS_EXPORT,
  DFILE_MOUNT_OPTIONS,


  /**
   * DISPLAY_STATUS_FLAG: is previous status display requested
   */
  DISPLAY_STATUS_FLAG,


  /**
   * DIAG_FLAG: is -diag report verbosity
   */
  DIAG_FLAG,


  /**
   * VERBOSE_FLAG
   */
  VERBOSE_FLAG,


  /**
   * OLDFORMAT_FLAG: old output format
   */
  OLDFORMAT_FLAG,


  /**
   * FORMAT_FLAG: output format
   */
  FORMAT_FLAG,


  /**
   * SUMMARY_FLAG: short form of verbose
   */
  SUMMARY_FLAG,


  /**
   * Run only if patchset is available.
   */
  PATCH_ONLY_FLAG,


  /**
   * software only flag
   */
  SW_ONLY_FLAG,


  /**
   * generate runfixup script
   */
  FIXUP_GEN,


  /**
   * no execute of the fixup scripts
   */
  FIXUP_NO_EXEC,


  /**
   * value is always looked up (forced look-up).
   */
  CRS_CONFIG_ON_NODES("10000");


  private String m_properties = "00000";


  /**
   * will be initialized with provided value if not null
   * @param properties
   * @see #isLookUpForced() for meaning and mapping between index and objects property
   */
  private CVUVariableConstants(String properties)
  {
    if (properties != null)
    {
      m_properties = properties;
    }
  }


  /**
   * Uses the default properties "00000"; each character is a flag,
   * index 0 being the forced look-up flag.
   */
  private CVUVariableConstants()
  {
    this(null);
  }


  /**
   * Most important property - which determine whether one wants a force look up
   * on this node for the corresponding value or not.
   * Default is false.
   * @return boolean
   */
  public boolean isLookUpForced()
  {
    return m_properties.charAt(0) == '1' ? true : false;
  }
}
