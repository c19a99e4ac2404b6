/*
 * Collects the shared constants of the verification framework: short names for components and
 * stages, paired markers that wrap sections of output, daemon, product and release names, status
 * and run-on codes, node name patterns, tunables and the names of input settings. Because this is
 * an interface, every field is implicitly public, static and final, and a class can implement it
 * to use the names unqualified. A few values are computed when the interface is first initialized:
 * from system properties, from VerificationVersion and from CVUVariableConstants. The nested
 * OSType enum ties each supported platform to the name the JVM reports for it.
 */
package oracle.ops.verification.framework;

import oracle.ops.verification.framework.util.CVUVariableConstants;

public interface VerificationConstants 
{
	/**
	 * Read once, when the interface is initialized, so a later System.setProperty has no effect on
	 * it; LINE_SEPARATOR below reads the same property and always holds the same value.
	 */
	public final static String LSEP      = System.getProperty("line.separator");
    public final static String FSEP      = System.getProperty("file.separator");
    /**
     * The four-letter text NULL, not a null reference, so a check against it needs equals and a
     * real null never matches it.
     */
    public final static String NULL      = "NULL";

    // Component Name
    public final static String COMP_NODE_CONNECTIVITY  = "nodecon";
    public final static String COMP_NODE_REACHABILITY  = "nodereach";
    public final static String COMP_SPACE_AVAILABILITY = "space";
    public final static String COMP_SHARED_STORAGE_ACCESS = "ssa";
    public final static String COMP_SYSTEM_REQUIREMENTS = "sys";
    public final static String COMP_ADMIN_PRIVILEGES = "admprv";
    /**
     * Same text as STAGE_CFS_SETUP, so code that matches one string against both components and
     * stages cannot tell these two apart by value.
     */
    public final static String COMP_CFS_INTEGRITY = "cfs";
    public final static String COMP_CLUSTER_MGR_INTEGRITY = "clumgr";
    public final static String COMP_CLUSTER_INTEGRITY = "clu";
    public final static String COMP_OCR_INTEGRITY = "ocr";
    public final static String COMP_CRS_INTEGRITY = "crs";
    public final static String COMP_PEER_COMPATIBILITY = "peer";
    public final static String COMP_NODEAPP_EXISTENCE = "nodeapp";
    public final static String COMP_OLR_INTEGRITY = "olr"; 
    public final static String COMP_HA_INTEGRITY = "ha";
    public final static String COMP_SOFTWARE = "software";
    public final static String COMP_ASM_INTEGRITY = "asm";
    public final static String COMP_ACFS_INTEGRITY = "acfs";
    public final static String COMP_GPNP_INTEGRITY = "gpnp";
    public final static String COMP_GNS_INTEGRITY = "gns";
    public final static String COMP_SCAN = "scan";
    public final static String COMP_OHASD_INTEGRITY = "ohasd";
    public final static String COMP_NTP_INTEGRITY = "ntp";
    public final static String COMP_CTSS_INTEGRITY = "clocksync";
    public final static String COMP_VDISK_INTEGRITY = "vdisk"; 
    public final static String COMP_HEALTH = "health";
    public final static String COMP_DNS_INTEGRITY = "dns";
    public final static String COMP_DHCP_INTEGRITY = "dhcp";
    
    //for farmcheck run
    public final static String COMP_HEALTH_CHECK = "healthcheck";
    public final static String COMP_FREE_SPACE = "freespace";
    public final static String COMP_BASELINE = "baseline";
    public final static String COMP_FARM_CHECK = "farmcheck";

    // Stage Name
    public final static String STAGE_HW_OS_SETUP = "hwos";
    public final static String STAGE_CFS_SETUP = "cfs";
    public final static String STAGE_VENDOR_CM_SETUP = "vndrcm";
    public final static String STAGE_CLUSTER_SVC_SETUP = "crsinst";
    public final static String STAGE_HACONFIG = "hacfg";
    public final static String STAGE_RDBMS_INSTALL = "dbinst";
    public final static String STAGE_DB_CONFIG = "dbcfg";
    /**
     * STAGE_NODE_ADDITION and STAGE_NODE_ADD both hold nodeadd, so they are equal under equals and
     * either one selects the same stage.
     */
    public final static String STAGE_NODE_ADDITION = "nodeadd";
    public final static String STAGE_STORAGE_ADDITION = "storadd";
    public final static String STAGE_NETWORK_MODIFICATION = "netmod";
    public final static String STAGE_NODE_ADD = "nodeadd";
    public final static String STAGE_NODE_DEL = "nodedel";
    public final static String STAGE_USM_CONFIG = "acfscfg";
    public final static String STAGE_APPCLUSTER = "appcluster";

    // Operation related constants
    public final static int PRE_STAGE_CHECK = 1;
    /**
     * Plain int codes, not an enum, so a parameter of this kind accepts any int; only 1 and 2 are
     * defined here.
     */
    public final static int POST_STAGE_CHECK = 2;

    // Node Group related constants
    public final static int PRIMARY_GROUP = 1;
    public final static int SECONDARY_GROUP = 2;
    public final static int ANY_GROUP = 3;
    
    // Special Operation Names
    public final static String USER_EQUIV = "user_equiv";
    /**
     * Operation names use underscore forms such as crs_inst, while the stage names above use forms
     * such as crsinst, so the two sets never compare equal.
     */
    public final static String CFS_INSTALL     = "cfs_inst";
    public final static String RDBMS_INSTALL   = "db_inst";
    public final static String CRS_INSTALL     = "crs_inst";
    public final static String HA_CONFIG       = "ha_config";
    public final static String DB_CONFIG       = "db_config";
    public final static String NODE_ADD        = "node_add";
    public final static String NODE_DEL        = "node_del";
    public final static String USM_CONFIG      = "acfs_config";
    
    // Tags for Verification Framework
    public final static String TAG_ERES_START     = "<CV_ERES>";
    /**
     * Start and end markers come in pairs that differ only by the slash after the opening bracket,
     * e.g. <CV_ERES> and </CV_ERES>, so text placed between a pair forms one delimited section.
     */
    public final static String TAG_ERES_END       = "</CV_ERES>";
    public final static String TAG_VRES_START     = "<CV_VRES>";
    public final static String TAG_VRES_END       = "</CV_VRES>";
    public final static String TAG_VAL_START      = "<CV_VAL>";
    public final static String TAG_VAL_END        = "</CV_VAL>";
    public final static String TAG_ERR_START      = "<CV_ERR>";
    public final static String TAG_ERR_END        = "</CV_ERR>";
    public final static String TAG_LOG_START      = "<CV_LOG>";
    public final static String TAG_LOG_END        = "</CV_LOG>";
    public final static String TAG_PTXT_START     = "<CV_PTXT>";
    public final static String TAG_PTXT_END       = "</CV_PTXT>";
    public final static String TAG_TRC_START      = "<CV_TRC>";
    public final static String TAG_TRC_END        = "</CV_TRC>";
    public final static String TAG_CMD_START      = "<CV_CMD>";
    public final static String TAG_CMD_END        = "</CV_CMD>";
    public final static String TAG_CMDSTAT_START  = "<CV_CMDSTAT>";
    public final static String TAG_CMDSTAT_END    = "</CV_CMDSTAT>";
    public final static String TAG_CMDOUT_START   = "<CV_CMDOUT>";
    public final static String TAG_CMDOUT_END     = "</CV_CMDOUT>";
    /**
     * Unlike the bracketed markers, these names and those from TAG_USEREQUIV onward carry no angle
     * brackets, e.g. ERR_SLOS rather than <ERR_SLOS>, so any brackets must be added where they are
     * used.
     */
    public final static String TAG_ERR_SLOS       = "ERR_SLOS";
    public final static String TAG_SLOS_CAT       = "SLOS_CAT";
    public final static String TAG_SLOS_OP        = "SLOS_OP";
    public final static String TAG_SLOS_DEPINFO   = "SLOS_DEPINFO";
    public final static String TAG_SLOS_DEPINFOSTR   = "SLOS_DEPINFOSTR";
    public final static String TAG_SLOS_OTHERINFO = "SLOS_OTHERINFO";
    public final static String TAG_SLOS_LOCINFOSTR   = "SLOS_LOCINFOSTR";
    public final static String TAG_CUR_START      = "<CV_CUR>";
    public final static String TAG_CUR_END        = "</CV_CUR>";
    public final static String TAG_CFG_START      = "<CV_CFG>";
    public final static String TAG_CFG_END        = "</CV_CFG>";
    /**
     * These two break the TAG_ prefix of their neighbours but follow the same start and end
     * pairing.
     */
    public final static String ORA_ERR_BEGIN_TAG  = "<CV_ORA_ERR>";
    public final static String ORA_ERR_END_TAG    = "</CV_ORA_ERR>";
    public final static String TAG_PAGESIZE_START = "<PAGE_SIZE>";
    public final static String TAG_PAGESIZE_END   = "</PAGE_SIZE>";
    public final static String TAG_USEREQUIV      = "CV_USEREQUIV";
    public final static String TAG_NODE           = "CV_NODE";
    public final static String TAG_SSH_OUTPUT     = "CV_SSHOUT";
    public final static String TAG_NODE_VRES      = "CV_NODE_VRES";
    public final static String TAG_HOST           = "HOST";
    public final static String TAG_INITCMD        = "INITCMD";
    public final static String TAG_ERR_DESC       = "ERR_DESC";
    public final static String TAG_ENTITY         = "ENTITY";
    public final static String TAG_ERR_CMD        = "ERR_CMD";
    public final static String TAG_CMD            = "CMD";
    public final static String TAG_OUT            = "OUT";
    public final static String TAG_STAT           = "STAT";
    public final static String TAG_ERR_API        = "ERR_API";
    public final static String TAG_API            = "API";
    public final static String TAG_ERRNO          = "ERRNO";
    public final static String TAG_OTHER          = "OTHER"; 
    public final static String TAG_ENG_TXT        = "ENG_TXT";
    public final static String TAG_LOC_TXT        = "LOC_TXT";
    public final static String TAG_ERR_FILE       = "ERR_FILE";
    public final static String TAG_FACILITY       = "FACILITY";
    public final static String TAG_ID             = "ID";
    public final static String TAG_ARGS           = "ARGS";
    public final static String TAG_ARG            = "ARG";
    public final static String TAG_INFO_LOG       = "INFO_LOG";
    public final static String TAG_EXEC           = "EXEC";
    public final static String TAG_INFO           = "INFO";
    public final static String TAG_ERR_LOC        = "ERR_LOC";
    public final static String TAG_SOURCE_IP      = "SOURCE_IP";
    public final static String TAG_DEST_IP        = "DEST_IP";
    public final static String TAG_CONNECTED      = "CONNECTED";
    public final static String TAG_ERROR          = "ERROR";
    
    // Daemon Names
    public final static String DAEMON_CRSD     = "crsd";
    public final static String DAEMON_OHASD    = "ohasd";
    /**
     * The CSS daemon's process name is ocssd, not cssd, so a lookup by process name must use this
     * exact value.
     */
    public final static String DAEMON_CSSD     = "ocssd";
    public final static String DAEMON_EVMD     = "evmd";
    public final static String DAEMON_ONSD     = "onsd";
    public final static String DAEMON_RPCMOUNTD = "rpc.mountd";

    // Product Names
    public final static String PROD_CRS     = "crs";
    public final static String PROD_HA      = "ha";
    public final static String PROD_DATABASE = "database";

    // Releases
    public final static String REL_10GR1  = "10gR1";
    public final static String REL_10GR2  = "10gR2";
    public final static String REL_11GR1  = "11gR1";
    public final static String REL_11GR2  = "11gR2";
    public final static String REL_101    = "10.1";
    public final static String REL_102    = "10.2";
    public final static String REL_111    = "11.1";
    public final static String REL_112    = "11.2";
    public final static String REL_121    = "12.1";
    public final static String REL_122    = "12.2";
    /**
     * Aliases REL_122, so the current release text is 12.2; moving to another release means
     * pointing this at a different REL_ constant.
     */
    public final static String CUR_RELEASE = REL_122;

    //file_type
    public final static String FILE_TYPE_SOFTWARE = "software";
    public final static String FILE_TYPE_DATA     = "data";
    public final static String FILE_TYPE_OCR_VDISK = "ocr_vdisk";
    
    // Verification Status Values
    public final static int    SUC        = 1;
    public final static int    PART_SUC   = 2;
    public final static int    FAIL       = 3;
    public final static int    PART_FAIL  = 4;
    public final static int    UNDEFINED  = 5;

    //  RunOn Constants
    public static final int RUN_ON_ALL = 1;
    public static final int RUN_ON_SOME = 2;
    public static final int RUN_ON_NONE = 3;

    //  Flags for control of nodeapps part of the local node        
    public final static String NODEAPP_TXT_VIP          = "VIP";
    public final static String NODEAPP_TXT_GSD          = "GSD";
    public final static String NODEAPP_TXT_ONS          = "ONS";
    public final static String NODEAPP_TXT_EONS         = "EONS";
    public final static String NODEAPP_TXT_NETWORK    	= "NETWORK";

    //  User & group search range
    public static final int USER_ID_SEARCH_BEGIN  = 1000;
    public static final int GROUP_ID_SEARCH_BEGIN = 100;

	//Host VIPs
	public final static String HOST_VIP_NAMES = "HOST_VIP_NAMES";

	/**
	 * Each chains to a string literal, so these are constant expressions that Java copies into
	 * every class reading them; a change in VerificationVersion only shows up in classes rebuilt
	 * afterwards.
	 */
	public final static String CVF_VERSION = VerificationVersion.EXECTASK_VERSION; 
	public final static String SETUID_PROGRAM_VERSION = VerificationVersion.CVUQDISK_VERSION;
	public final static String FRAMEWORK_VERSION = VerificationVersion.FRAMEWORK_VERSION;

    /**
     * Each constant holds the text the JVM reports in the os.name property for that platform, e.g.
     * SOLARIS holds SunOS; Windows systems report a longer name that begins with Windows.
     */
    public static enum OSType
    {
        LINUX   ("Linux"    ),
        SOLARIS ("SunOS"    ),
        AIX     ("AIX"      ),
        HPUX    ("HP-UX"    ),
        WINDOWS ("Windows"  );

        /**
         * Set only by the constructor, one value per constant.
         */
        private String m_javaOSName;

        OSType(String nm)
        { m_javaOSName = nm; }
        
        public String getJavaOSName()
        { return m_javaOSName; }
    }

    public static final String USM_TXT                 = "USM";
    public static final String USM_TXT_EXP             = "Universal Storage Management";
    public static final String ASM_TXT                 = "ASM"; 
    public static final String ASM_TXT_EXP             = "Automatic Storage Management";
    public static final long   ASM_DG_MIN_SIZE_FOR_DB = 400;
    /**
     * Markers for an unsupported result, one for long values and one for strings; -2 lies outside
     * the range of non-negative sizes and counts, so it cannot be mistaken for one.
     */
    public static final long   LONG_UNSUPPORTED        = -2L;
    public static final String STR_UNSUPPORTED         = "UNSUPPORTED";
    /**
     * Same properties as FSEP and LSEP, read at the same initialization, so each pair always holds
     * equal values.
     */
    public static final String FILE_SEPARATOR  = System.getProperty("file.separator");
    public static final String LINE_SEPARATOR  = System.getProperty("line.separator");
    public static final String SYS_PROP_CVU_OS_SETTINGS = "CVU_OS_SETTINGS";
    public static final String SYS_VAL_NAME_SHELL_NOFILE_SOFT_LIMIT  = "SHELL_NOFILE_SOFT_LIMIT";
    public static final String SYS_VAL_NAME_SHELL_STACK_SOFT_LIMIT   = "SHELL_STACK_SOFT_LIMIT";
    public static final String SYS_VAL_NAME_SHELL_UMASK              = "SHELL_UMASK";
    
    /**
     * The boot-time mode's text is startup, not boottime, so code comparing against the option
     * must use the value, not the constant's name.
     */
    public static final String NTPD_QUERY_OPTION_MODE_COMMANDLINE = "commandline";
    public static final String NTPD_QUERY_OPTION_MODE_BOOTTIME    = "startup";

    public static final String LOCAL_USER_CHECK  = "user";
    public static final String LOCAL_GROUP_CHECK = "group";
    
    public static final String CRS_HOME                  = "CRS_HOME";
    public static final String ORACLE_BASE               = "ORACLE_BASE";
    public static final String ORACLE_HOME               = "ORACLE_HOME";
    
    /**
     * Request and reply texts that end in the same trailing token; keep that token identical in
     * both when editing either.
     */
    public static final String ODNSD_ALIVE_REQUEST  = "areYouAliveD6677FD387F7";
    public static final String ODNSD_ALIVE_RESPONSE = "yesAliveD6677FD387F7";
    public static final int    MAX_ALERT_MSGLENGTH  = 750;
    
    /**
     * Not constant expressions: toString runs on CVUVariableConstants when this interface
     * initializes, so these hold whatever that call returns.
     */
    public static final String VAR_HA_CONFIG = CVUVariableConstants.HA_CONFIG.toString();
    public static final String VAR_CRS_CONFIG= CVUVariableConstants.CRS_CONFIG.toString();
    public static final String CHM_OS        = "CHM_OS"; 
    
    public static final String ASM_PRESENCE_LOCAL       = "LOCAL";
    public static final String ASM_PRESENCE_FLEX        = "FLEX";
    
    // Cluster verify input constants
    public static final String NODE_ALL = "CV_NODE_ALL";
    public static final String ASSUME_DISTID = "CV_ASSUME_DISTID";
    public static final String ASSUME_CL_VERSION = "CV_ASSUME_CL_VERSION";
    public static final String CV_DEFAULT_CONFIG_METHOD_PREF = "CV_DEFAULT_ROOT_AUTOMATION_PREF";
    public static final String MAX_NUMBER_RETRIES_DHCP_DISCOVERY 
    	   = "CV_MAX_RETRIES_DHCP_DISCOVERY";
    public static final String TRACE_SIZE_MULTIPLIER = "CV_TRACE_SIZE_MULTIPLIER";
    
    // constants for node name
    public static final String VALID_NODE_NAME_STRING_REGEX = "^[a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]*[a-zA-Z0-9]$";
    /**
     * One legal node name character; the hyphen at the end of the class is literal, not a range.
     */
    public static final String VALID_NODE_NAME_CHARS_REGEX = "[A-Za-z0-9-]";
    
    // AIX specific constants
    public static final String VMO_CMD = "/usr/sbin/vmo";
    public static final String SCHEDO_CMD = "/usr/sbin/schedo";
    
    /**
     * Index-paired with VMM_REF_VALUES, both seven long: minperm% pairs with 3, maxperm% and
     * maxclient% with 90, strict_maxperm with 0, strict_maxclient with 1, lru_file_repage with 0
     * and page_steal_method with 1; a new name needs its value at the same index.
     */
    public static final String[] VMM_PARAMS = new String[] {"minperm%", 
    	"maxperm%", "maxclient%", "strict_maxperm", "strict_maxclient", 
    	"lru_file_repage", "page_steal_method"};
    public static final int[] VMM_REF_VALUES = new int[] {3, 90, 90, 0, 1, 0, 1};
    
    /**
     * A single tunable name with its reference value of -1, kept apart from the paired arrays.
     */
    public static final String PROCESSOR_FOLDING = "vpm_xvcpus";
    public static final int PROCESSOR_FOLDING_REF = -1;
    
       
    //windows 2012 constants   
    public static final float W2K12_VER = 6.2f;
    
    public static final String FLEX_CLUSTER_TYPE = "flex";
    /**
     * The application cluster type is the text application, not the appcluster text used by
     * STAGE_APPCLUSTER.
     */
    public static final String APP_CLUSTER_TYPE = "application";
    public static final String DOMAIN_SERVICES_CLUSTER_TYPE = "domain";
    
    public static final String SRVM_RSH_PROPERTY = "SRVM_ALLOW_RSH";
    
    /**
     * Bracketed markers in camel case, unlike the other constants; they wrap the source IP size,
     * the source IP and the destination IPs.
     */
    public static final String sourceIpSizeStart   = "<SOURCE_IP_SIZE>";
    public static final String sourceIpSizeEnd     = "</SOURCE_IP_SIZE>";
    public static final String sourceIpStart       = "<SOURCE_IP>";
    public static final String sourceIpEnd         = "</SOURCE_IP>";
    public static final String destinationIpStart  = "<DEST_IPS>";
    public static final String destinationIpEnd    = "</DEST_IPS>";
    public static final String NLS_LANG_STR      = "NLS_LANG";
    /**
     * Default in the usual language_territory.charset form: American language, America territory,
     * US7ASCII character set.
     */
    public static final String DEF_NLS_LANG      = "American_America.US7ASCII";
}
