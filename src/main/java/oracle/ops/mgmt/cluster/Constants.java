/*
 * Gathers the names, paths, codes and limits that cluster-management code reads through this
 * interface, all as public static final fields. Most are compile-time literals, which javac copies
 * into each class that uses them, so changing one means recompiling those classes. A few are
 * computed once when the interface is first initialized. The srvm-family native library names
 * append the major version read from a new Version object, and the path and line-break values read
 * the JVM's file.separator and line.separator properties. These computed values are not inlined
 * and follow the running platform.
 */
package oracle.ops.mgmt.cluster;

/**
 * Every field here is implicitly public static final, including SRVM_LIBS_SUFFIX even though it
 * lacks the final keyword. A class that implements this interface can use the names unqualified.
 */
public interface Constants
{
  public static final String ALL = "all";
  /**
   * The value keeps its surrounding percent signs, so text searched for it must contain them
   * exactly.
   */
  public static final String CRS_HUB_SIZE = "%CRS_HUB_SIZE%";
  public static final String LOCALNODE = "localnode";
  public static final String FIRST = "first";
  public static final String LAST = "last";
  // Service name for cluster executables registered/unregistered
  public static final String WINDOWS_SERVICE_NAME = "OracleGSDService";
  public static final String WINDOWS_CLUSTER_VOLUME_SERVICE_NAME = "OracleClusterVolumeService";
  public static final String WINDOWS_OBJECT_SERVICE_NAME = "Oracle Object Service";
  public static final String WINDOWS_OH_SERVICE_NAME = "OracleOHService";

  // Java property to run as not bootstrap
  public static final String INSTALLER_NOT_BOOTSTRAP="oracle.installer.not_bootstrap";
  public static final String INSTALLER_LIB_PROPERTY ="oracle.installer.library_loc";
  // All native library files (windows registry handler module for now) should have this
  // prefix in windows home
  public static final String WINDOWS_LIB_PREFIX = "ora";

  /* GRID GROUP CONSTANTS */
  public static final String WINDOWS_ORACLE_GROUP_NAME = "ORA_DBA";
  public static final String UNIX_ORACLE_GROUP_BINARY = "osdbagrp";

  // Daemon executable name
  public static final String DAEMON_EXECTUBALE_NAME = "gsd";
  // Major version suffix of the srvm native libraries
  public static String SRVM_LIBS_SUFFIX = (new Version()).getMajorVersion();
  // srvm followed by the major version
  public static final String FRAMEWORK_LIBRARY_NAME = "srvm"+SRVM_LIBS_SUFFIX;
  // cluster/ocr
  public static final String FRAMEWORK_OCR_LIBRARY_NAME = "srvmocr"+SRVM_LIBS_SUFFIX;
  /**
   * Like the two names above it, each library name from here through the clscred entry is built at
   * initialization by appending SRVM_LIBS_SUFFIX. It therefore changes with Version's major
   * version and is not a compile-time constant. SRVM_LIBS_SUFFIX must stay declared before these
   * names because initializers run in textual order. If constructing Version or reading its major
   * version throws, interface initialization fails with ExceptionInInitializerError, and later
   * uses raise NoClassDefFoundError.
   */
  public static final String FRAMEWORK_OPSM_HA_LIBRARY_NAME = "srvmhas"+SRVM_LIBS_SUFFIX;
  public static final String FRAMEWORK_CRED_LIBRARY_NAME = "srvmcred"+SRVM_LIBS_SUFFIX;
  public static final String FRAMEWORK_CLUSTER_JNI_CLSD_LIB_NAME = "clsd"+SRVM_LIBS_SUFFIX;
  public static final String FRAMEWORK_RD_JNI_LIBRARY_NAME = "rdjni"+SRVM_LIBS_SUFFIX;
  public static final String FRAMEWORK_GNS_JNI_LIBRARY_NAME = "gnsjni"+SRVM_LIBS_SUFFIX;
  public static final String FRAMEWORK_CLSCE_JNI_LIBRARY_NAME = "clsce"+SRVM_LIBS_SUFFIX;
  public static final String FRAMEWORK_CLSCRED_JNI_LIBRARY_NAME = "clscred"+SRVM_LIBS_SUFFIX;
  // Oracle Unified Tracing Services library.
  public static final String ORAUTS_LIBRARY_NAME = "uts";
  // Library name of SecurityUtility Interface
  public static final String ORAWSEC_LIBRARY_NAME = "wsec12";
  /**
   * Unlike the uts and wsec12 names just above, which are fixed literals independent of Version,
   * this name again appends the major version suffix.
   */
  public static final String FRAMEWORK_CLSNS_JNI_LIBRARY_NAME = "clsnsjni"+SRVM_LIBS_SUFFIX;

  // Visual C++ runtime library names
  public static final String MSVCR_LIBRARY_BASE_NAME = "MSVCR120";
  /**
   * MSVCR_LIBRARY_BASE_NAME repeats this name without the .DLL extension as a separate literal, so
   * the two must be changed together.
   */
  public static final String MSVCR_LIBRARY_NAME = "MSVCR120.DLL";
  public static final String MSVCP_LIBRARY_NAME = "MSVCP120.DLL"; /* This is the corresponding Visual C++ Runtime dll */

  // Remote exec service name
  public static final String WINDOWS_REMOTEEXEC_SERVICE_NAME = "OracleRemExecServiceV2";
  // Legacy remote exec service name
  public static final String WINDOWS_REMOTEEXEC_SERVICE_LEGACY_NAME = "OracleRemExecService";
  /* Service executable name used for register */
  public static final String WINDOWS_REMOTEEXEC_SERVICE_FILE_NAME = "RemoteExecService.exe";

  // remote exec libraries
  public static final String WINDOWS_REMOTEEXEC_LIBRARY_NAME = FRAMEWORK_LIBRARY_NAME;

  // Registry key of the remote exec service
  public static final String WINDOWS_REMEXEC_SERVICE_KEY = "HKEY_LOCAL_MACHINE\\"
                              + "System\\"
                              + "CurrentControlSet\\"
                              + "Services\\"
                              + "OracleRemExecServicev2";

  // Error code reported by the remote exec server on a client/server
  // version mismatch.
  public static final int REM_CLI_SERVER_VERSION_MISMATCH_CODE = 128;

  //CFS Contants
  public static final String CFSFILENAME = "CFSFileName";
  public static final String CFSFILECONTENT ="This is CFS test file content";
  /**
   * Three file operations (write, list and delete), each with a plain and a _LOCAL form. As a
   * member of an interface, the enum is implicitly public and static.
   */
  public static enum  CFS_OP_TYPE {
    FILE_WRITE,
    FILE_WRITE_LOCAL,
    FILE_LIST,
    FILE_LIST_LOCAL,
    FILE_DEL,
    FILE_DEL_LOCAL
  }
  // Resource constants
  public static final String HA_ACTIONSCRIPT_NAME = "racgwrap.sh";  // The action script installed with CRS.
  /**
   * Resource type codes are offsets from 100: database 100, instance 101, service 102, nodeapps
   * 103. They stay distinct only because each adds a different offset to RESTYPE_DATABASE.
   */
  public static final int RESTYPE_DATABASE = 100;
  public static final int RESTYPE_INSTANCE = RESTYPE_DATABASE +1;
  public static final int RESTYPE_SERVICE = RESTYPE_DATABASE +2;
  public static final int RESTYPE_NODEAPPS = RESTYPE_DATABASE +3;

  /**
   * Read once from the file.separator property when the interface initializes, so it is / on Unix
   * and \ on Windows. FORWARD_SLASH below stays / everywhere.
   */
  public static final String FILE_SEPARATOR = System.getProperty("file.separator");
  public static final String FORWARD_SLASH = "/";
  // Property Types
  public static final int PTYPE_PATH = 0;
  /**
   * Property types are offsets from PTYPE_PATH = 0, giving directory 1, file 2, soft link 3 and
   * writable directory 4.
   */
  public static final int PTYPE_DIR = PTYPE_PATH +1;  // Property Type: Directory
  public static final int PTYPE_FILE = PTYPE_PATH +2; // Property Type: File
  public static final int PTYPE_SLINK = PTYPE_PATH +3; // Property Type: Soft Link
  // CFS Absolute Directory Path *with WRITE bit* ON
  public static final int PTYPE_DIR_WR = PTYPE_PATH +4;

  // Default network number
  public static final int DEFAULT_NETWORK_NUMBER = 1;

  // Default ASM counts
  public static final int DEFAULT_ASM_COUNT = 3;
  public static final int DEFAULT_EXT_ASM_COUNT = 2;
  // Default listener count
  public static final int DEFAULT_LISTENER_COUNT = 3;

  // Command argument separator
  public static final String CMD_SEP = " ";
  
  // Max No of voting disks
  public static final int MAX_VOTEDISKS = 31;

// Port range limits
public static final int MAX_WELL_KNOWN_PORT = 1023;
/**
 * Well-known ports run from 0 to 1023, and 65535 is the largest value a 16-bit TCP or UDP port
 * field can hold.
 */
public static final int MAX_PORT = 65535;

// Maximum retention time, in seconds
public static final int MAX_RETENTION_TIME = (30 * 24 * 3600);

/**
 * The product 60 * 60 * 24 is 86400, folded at compile time and well inside int range.
 * MAX_RETENTION_TIME above likewise evaluates to 30 * 24 * 3600 = 2592000 seconds, which is 30
 * days.
 */
public static final int MAX_REPLAY_INIT_TIME = (60 * 60 * 24);

// Connect descriptor keywords
public static final String DESCRIPTION = "DESCRIPTION";
/**
 * The keywords are upper-case literals matching the names that appear in Oracle Net connect
 * descriptors, such as (ADDRESS=(PROTOCOL=TCP)(HOST=...)(PORT=...)).
 */
public static final String ADDRESS_LIST = "ADDRESS_LIST";
public static final String ADDRESS = "ADDRESS";
public static final String PROTOCOL = "PROTOCOL";
public static final String TCP = "TCP";
public static final String HOST = "HOST";
public static final String PORT = "PORT";
public static final String CONNECT_DATA = "CONNECT_DATA";
public static final String SERVICE_NAME = "SERVICE_NAME";
public static final String SECURITY = "SECURITY";
public static final String ENCRYPTION_CLIENT = "ENCRYPTION_CLIENT";
public static final String CRYPTO_CHECKSUM_CLIENT = "CRYPTO_CHECKSUM_CLIENT";
/**
 * A lower-case value, unlike the upper-case keywords above it.
 */
public static final String VALUE_REQUIRED = "required";


/**
 * The unique name starts with an underscore and the instance name with a hyphen; both literals
 * include those leading characters.
 */
public static final String MGMTDB_UNIQUE_NAME = "_mgmtdb";
public static final String MGMTDB_INST_NAME = "-MGMTDB";

public static final int MGMT_DB_SIZE = 1000;

  // Windows registry keys and values
  public static final String WINDOW_NT_VERSION_KEY         = "HKEY_LOCAL_MACHINE\\"
                                                             + "SOFTWARE\\"
                                                             + "Microsoft\\"
                                                             + "Windows NT\\"
                                                             + "CurrentVersion";
  /**
   * Value names read under WINDOW_NT_VERSION_KEY or a service key. ProductName and SystemRoot live
   * under CurrentVersion, and ImagePath is the service value that holds its executable path.
   */
  public static final String SYSTEM_PRODUCT_NAME_VALUE     = "ProductName";
  public static final String SYSTEM_ROOT_VALUE             = "SystemRoot";
  public static final String IMAGE_PATH_VALUE              = "ImagePath";

  public static final int WINDOWS_REMOTEEXEC_VERSION       = 7;

  public static final String WINDOWS_REMOTEEXEC_DIR = "oraremservicev2";

  /**
   * Built like WINDOWS_REMEXEC_SERVICE_KEY: a full path starting at the HKEY_LOCAL_MACHINE root,
   * with each backslash escaped in the Java literal.
   */
  public static final String CSS_SERVICE_KEY               = "HKEY_LOCAL_MACHINE\\"
                                                             + "System\\"
                                                             + "CurrentControlSet\\"
                                                             + "Services\\"
                                                             + "OracleCSService";
  //OCR Config File Paths
  public static final String OCR_CDATA_PATH                 = FILE_SEPARATOR + "cdata"
                                                              + FILE_SEPARATOR + "localhost"
                                                              + FILE_SEPARATOR + "local.ocr";
  // Common Constants
  public static final String  LINE_SEPARATOR               = System.getProperty("line.separator");

  // Native shared library file extensions
  public static final String UNIX_NATIVE_LIB_EXT = ".so";
  /**
   * AIX shared libraries are commonly packaged in .a archives, hence an extension separate from
   * the Unix .so.
   */
  public static final String AIX_NATIVE_LIB_EXT = ".a"; //IBM native AIX lib file ext

  /**
   * The three OCR keys are distinct upper-case strings, and each constant's value equals its own
   * name.
   */
  public static final String OCR_PRIMARY = "OCR_PRIMARY"; // OCR primary node key
  public static final String OCR_MIRROR = "OCR_MIRROR";  // OCR mirror node key
  public static final String OCR_SECONDARY = "OCR_SECONDARY";  // OCR secondary node key

  public static final String OLR_CRS_HOME_PROPERTY = "crs_home"; // CRS Home property in olr.loc file.
  public static final String IPV4_IPV6_DELIMITER = " "; // Own delimiter, ':' is often used in IPv6 addresses, white space 
  /**
   * Unlike OCR_CDATA_PATH and LSNR_ORA_PATH, this path uses a literal forward slash, so the
   * separator is the same on every platform.
   */
  public static final String EXCLUDE_LIST_FILE = "/rdbms/install/install.excl";
  public static final int JSCH_CONNECT_TIMEOUT = 1000;

  public static final String WIN_ORA_INSTALL_GROUP = "ORA_INSTALL";
  public static final String WIN_GRID_LSNR_GROUP = "ORA_GRID_LISTENERS";
  /**
   * The code includes its trailing colon, so a search of script output for it matches only the
   * full message prefix.
   */
  public static final String REBOOT_REQD_CODE = "CLSRSC-400:"; // Generated by root scripts when windows reboot required.
  public static final int SLEEP_TIME = 1000;
  public static final int CHECK_INDEX = 1;
  public static final String TNS_ADMIN = "TNS_ADMIN";
  /**
   * Built from FILE_SEPARATOR, it begins and ends with a separator, for example /network/admin/ on
   * Unix. A home path can go in front and a file name can be appended directly. OCR_CDATA_PATH
   * above is built the same way, giving /cdata/localhost/local.ocr on Unix.
   */
  public static final String LSNR_ORA_PATH = FILE_SEPARATOR + "network"
                                               + FILE_SEPARATOR + "admin"
                                               + FILE_SEPARATOR;
  public static final String CRS_HOME = "<CRS home>";
  // Constants for CHA
  public static final String  CHA_ACTION_TYPE              = "ACTION_TYPE";
  /**
   * The upper-case names are message keys, while the lower-case values below name actions and
   * target kinds. CHA_TARGET_ALL has the same value as ALL, so equals() cannot tell them apart.
   */
  public static final String  CHA_TARGET_TYPE              = "TARGET_TYPE";
  public static final String  CHA_TARGET_NAME              = "TARGET_NAME";
  public static final String  CHA_MODEL_NAME               = "MODEL_NAME";

  public static final String  CHA_ACTION_TARGET            = "action_target";
  public static final String  CHA_START_TARGET             = "start_target";
  public static final String  CHA_STOP_TARGET              = "stop_target";
  public static final String  CHA_STATUS_TARGET            = "status_target";

  public static final String  CHA_TARGET_HOST              = "host";
  public static final String  CHA_TARGET_DATABASE          = "database";
  public static final String  CHA_TARGET_INSTANCE          = "instance";
  public static final String  CHA_TARGET_ALL               = "all";
  public static final String  CHA_TARGET_CLUSTER           = "cluster";

  public static final String  CHA_MSG_MODEL_SEPARATOR      = ":";
  public static final String  CHA_MSG_KEY_SEPARATOR        = "#";

  public static final String  ACTION_AGENT_MSG             = "AGENT_MSG";
  public static final String  ACTION_AGENT_ERROR           = "AGENT_ERROR";
  public static final String  ACTION_AGENT_COMPLETE        = "AGENT_COMPLETE";

  public static final String  OSDBA                        = "OSDBA";
  public static final String  OSOPER                      =  "OSOPER";
  /**
   * Reads the same line.separator property as LINE_SEPARATOR, so the two always hold equal
   * strings: \n on Unix and \r\n on Windows.
   */
  public static final String NEWLINE =  System.getProperty("line.separator");
  /**
   * A relative path built with FILE_SEPARATOR: perl/bin/perl on Unix or perl\bin\perl on Windows.
   * Constants.FILE_SEPARATOR and the bare name refer to the same field.
   */
  public static final String PERL = "perl"+ FILE_SEPARATOR + "bin" + Constants.FILE_SEPARATOR+"perl";
  public static final String RECURSE_OPTION_CHOWN = "-R";

  /* commands for Linux*/
  public static final String MOUNT_PATH_LINUX = "/bin/mount";
  public static final String UNMOUNT_PATH_LINUX = "/bin/umount";
  public static final String LSOF_PATH_LINUX = "/usr/sbin/lsof";
  public static final String KILL_PATH_LINUX = "/bin/kill";
  /**
   * These are NFS mount options. A hard mount retries instead of failing, timeo=600 is in tenths
   * of a second (60 s), rsize and wsize ask for 32768-byte transfers, and actimeo=0 turns off
   * attribute caching. The read-only and read-write strings differ only in ro versus rw.
   */
  public static final String MOUNT_OPT_RO_LINUX  = "-o ro,hard,nointr,rsize=32768,wsize=32768,timeo=600,tcp,actimeo=0";
  public static final String MOUNT_OPT_RW_LINUX = "-o rw,hard,nointr,rsize=32768,wsize=32768,timeo=600,tcp,actimeo=0";
  public static final String ORAINST_LOC = "/etc/oraInst.loc";

  /* commands for Solaris*/
  public static final String MOUNT_PATH_SOLARIS  = "/usr/sbin/mount";
  /**
   * Solaris has no kill path here, unlike Linux and AIX.
   */
  public static final String UNMOUNT_PATH_SOLARIS = "/usr/sbin/umount";
  public static final String LSOF_PATH_SOLARIS = "/usr/local/bin/lsof";
  /**
   * Same options as Linux except that tcp is omitted.
   */
  public static final String MOUNT_OPT_RO_SOLARIS = "-o ro,hard,nointr,rsize=32768,wsize=32768,timeo=600,actimeo=0";
  public static final String MOUNT_OPT_RW_SOLARIS = "-o rw,hard,nointr,rsize=32768,wsize=32768,timeo=600,actimeo=0";
  public static final String ORAINST_LOC_SOLARIS = "/var/opt/oracle/oraInst.loc";

  /* commands for AIX */
  public static final String MOUNT_PATH_AIX = "/usr/sbin/mount";
  public static final String UNMOUNT_PATH_AIX = "/usr/sbin/umount";
  public static final String LSOF_PATH_AIX = "/usr/bin/lsof";
  public static final String KILL_PATH_AIX = "/usr/bin/kill";
  /**
   * AIX uses actimeo=1, caching attributes for one second instead of none; like Solaris, it omits
   * tcp.
   */
  public static final String MOUNT_OPT_RO_AIX  = "-o ro,hard,nointr,rsize=32768,wsize=32768,timeo=600,actimeo=1";
  public static final String MOUNT_OPT_RW_AIX = "-o rw,hard,nointr,rsize=32768,wsize=32768,timeo=600,actimeo=1";


  // GIMR related constants
  public static final String GIMR_DOMAIN = "GIMR/SELF";
  public static final String GIMR_SECTION = "GIMR";
  public static final String ASM_SECTION = "ASM_attributes";

  /**
   * Both values end in _IAAS but are separate literals, not derived from each other.
   */
  public static final String YODA_IN_BMC_STRING = "ODA_IAAS";
  public static final String YODA_IN_BMC_STRING2 = "LITE_IAAS";
}
