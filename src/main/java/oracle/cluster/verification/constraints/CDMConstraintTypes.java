/*
 * Holds the string constants that name the tags, keys and comparison operators used for constraint
 * data. Other classes here use them as map keys. CDMHost stores each network node as a map under
 * NAME, TYPE, VAR and IP_VAR. CDMMemoryConstraints stores each memory limit under VALUE, RIM, UNIT
 * and SEVERITY, and each swap step under the operator and MIN/MAX keys. Every value equals its
 * constant's name, except EQUAL ("EQ") and ENV_VAR_NAME ("NAME").
 */
package oracle.cluster.verification.constraints;

/**
 * Has only static fields and is never instantiated by the code shown; callers read the fields
 * directly, so renaming a value changes every map key and tag built from it.
 */
public class CDMConstraintTypes
{
  /*
   * XML Tag or Node or String Constants
   */
  public static String HOST = "HOST";
  public static String SYSTEM = "SYSTEM";
  public static String MEMORY = "MEMORY";
  /**
   * Section names for the three memory limits; CDMMemoryConstraints keeps physical, available and
   * swap limits in separate maps and swap-size steps in a vector, without using these names as
   * keys.
   */
  public static String PHYSICAL_MEMORY = "PHYSICAL_MEMORY";
  public static String AVAILABLE_MEMORY = "AVAILABLE_MEMORY";
  public static String SWAP_SIZE = "SWAP_SIZE";
  public static String STEP = "STEP";
  /**
   * MIN_VALUE, MIN_UNIT, MAX_VALUE and MAX_UNIT are keys in every step map that
   * CDMMemoryConstraints.addSwapSizeStep builds, stored even when the argument is null.
   */
  public static String MIN = "MIN";
  public static String MIN_VALUE = "MIN_VALUE";
  public static String MIN_UNIT = "MIN_UNIT";
  public static String MAX = "MAX";
  public static String MAX_VALUE = "MAX_VALUE";
  public static String MAX_UNIT = "MAX_UNIT";
  public static String SPACE = "SPACE";
  public static String LOCS = "LOCS";
  public static String LOC = "LOC";
  public static String LOC_VAR = "LOC_VAR";
  public static String USERS_GROUPS = "USERS_GROUPS";
  public static String USER = "USER";
  public static String USER_VAR = "USER_VAR";
  public static String INSTALL_USER_VAR = "INSTALL_USER_VAR";
  public static String USER_VALUE = "USER_VALUE";
  public static String GROUP = "GROUP";
  public static String GROUP_VAR = "GROUP_VAR";
  public static String GROUP_VALUE = "GROUP_VALUE";
  public static String RUNLEVEL = "RUNLEVEL";
  public static String SHELL_LIMIT_CHECKS = "SHELL_LIMIT_CHECKS";
  public static String CHOICE = "CHOICE";
  public static String SELECTION = "SELECTION";
  public static String FILE_DESCRIPTORS = "FILE_DESCRIPTORS";
  public static String MAXPROC = "MAXPROC";
  public static String STACK = "STACK";
  public static String LIMIT_TYPE = "LIMIT_TYPE";
  public static String LIMIT = "LIMIT";
  public static String HARDLIMIT = "HARDLIMIT";
  public static String SOFTLIMIT = "SOFTLIMIT";
  public static String PROCESS_CHECKS = "PROCESS_CHECKS";
  public static String CONDITION = "CONDITION";
  public static String CONDITION_VAR = "CONDITION_VAR";
  public static String PROCESS = "PROCESS";
  public static String CERTIFIED_SYSTEMS = "CERTIFIED_SYSTEMS";
  public static String OPERATING_SYSTEM = "OPERATING_SYSTEM";
  public static String RELEASE = "RELEASE";
  public static String VERSION = "VERSION";
  public static String ARCHITECTURE = "ARCHITECTURE";
  public static String OSPATCH_CHECKS = "OSPATCH_CHECKS";
  public static String OSPATCH = "OSPATCH";
  public static String ORACLE_PATCH_CHECKS = "ORACLE_PATCH_CHECKS";
  public static String SOURCE_HOME_PATCHES = "SOURCE_HOME_PATCHES";
  public static String DESTINATION_HOME_PATCHES = "DESTINATION_HOME_PATCHES";
  public static String RAC_HOME_PATCHES = "RAC_HOME_PATCHES";
  public static String ORACLE_PATCH = "ORACLE_PATCH";
  /**
   * Key for the step name in swap-size step maps and for the node name in CDMHost network node
   * maps; CDMHost also keys its node table by that same name, so a repeated name replaces the
   * earlier node.
   */
  public static String NAME = "NAME";
  public static String VENDOR = "VENDOR";
  public static String KERNEL_VER = "KERNEL_VER";
  public static String KERNEL_VERSION = "KERNEL_VERSION";
  public static String KERNEL_VER_RIM = "KERNEL_VER_RIM";
  public static String KERNEL = "KERNEL";
  public static String PROPERTY = "PROPERTY";
  public static String ENV_VAR_LIST = "ENV_VAR_LIST";
  public static String ENV_VAR = "ENV_VAR";
  public static String PACKAGES = "PACKAGES";
  public static String PACKAGE = "PACKAGE";
  public static String RANGE = "RANGE";
  public static String EXCLUDE = "EXCLUDE";
  public static String EXCLUDE_VALUE = "EXCLUDE_VALUE";
  public static String EXCLUDE_ATLEAST = "EXCLUDE_ATLEAST";
  public static String EXCLUDE_ATMOST = "EXCLUDE_ATMOST";
  public static String EXCLUDE_GREATER_THAN = "EXCLUDE_GREATER_THAN";
  public static String EXCLUDE_LESS_THAN = "EXCLUDE_LESS_THAN";
  public static String SYSTEM_FILES = "SYSTEM_FILES";
  public static String DHCP = "DHCP";
  public static String REFERENCE_DEVICES = "REFERENCE_DEVICES";
  public static String DEVICE = "DEVICE";
  public static String MOUNT_PARAMS = "MOUNT_PARAMS";
  public static String REDUNDANT_LOCS = "REDUNDANT_LOCS";
  public static String SCRIPTS = "SCRIPTS";
  public static String SCRIPT = "SCRIPT";
  public static String USER_INPUTS = "USER_INPUTS";
  public static String CLUSTERNAME = "CLUSTERNAME";
  public static String SID = "SID";
  public static String INSTALL_USER = "INSTALL_USER";
  public static String DIRS = "DIRS";
  public static String DIR = "DIR";
  public static String NETWORK = "NETWORK";
  public static String NODELIST = "NODELIST";
  public static String NODE = "NODE";
  public static String PORTLIST = "PORTLIST";
  public static String PORT = "PORT";
  public static String PROTOCOL = "PROTOCOL";
  public static String NETWORK_TYPE = "NETWORK_TYPE";
  public static String INTERCONNECTS = "INTERCONNECTS";
  public static String ORACLE_HOME = "ORACLE_HOME";
  public static String HOMES = "HOMES";
  public static String HOME = "HOME";
  public static String HOME_LOC = "HOME_LOC";
  public static String HOME_NAME = "HOME_NAME";
  public static String COMPATIBILITY_MATRIX = "COMPATIBILITY_MATRIX";
  public static String EXISTENCE_MATRIX = "EXISTENCE_MATRIX";
  public static String DESC = "DESC";
  public static String ALLOW = "ALLOW";
  public static String COMP = "COMP";
  public static String DISALLOW = "DISALLOW";
  public static String UPGRADE_SUITABILITY_MATRIX = "UPGRADE_SUITABILITY_MATRIX";
  public static String SRC_VERSION = "SRC_VERSION";
  public static String NAME2 = "NAME2";
  /**
   * TYPE, VAR and IP_VAR complete the four keys of each CDMHost network node map, holding the node
   * type, node variable and host IP variable passed to addNetworkNode.
   */
  public static String TYPE = "TYPE";
  public static String VAR = "VAR";
  public static String IP_VAR = "IP_VAR";
  /**
   * UNIT is the unit key in each memory map and swap step, paired with VALUE for the amount.
   */
  public static String SIZE = "SIZE";
  public static String UNIT = "UNIT";
  public static String TEMP = "TEMP";
  public static String PLATID = "PLATID";
  public static String ACTIVE = "ACTIVE";
  public static String VALUE = "VALUE";
  /**
   * RIM holds the leaf argument of the memory add methods, kept beside VALUE under separate keys
   * so both checks can be read from one map.
   */
  public static String RIM = "RIM";
  public static String OPERATOR = "OPERATOR";

  /*
   * Comparison Operator(Default and RIM Check) Constants
   */
  public static String EQUAL = "EQ";
  /**
   * ATLEAST, ATMOST, MULTIPLE, GREATER_THAN and LESS_THAN double as swap-step map keys, each
   * holding the bound given for that operator, for example ATLEAST mapping to the atLeast
   * argument.
   */
  public static String ATLEAST = "ATLEAST";
  public static String ATMOST = "ATMOST";
  public static String MULTIPLE = "MULTIPLE";
  public static String GREATER_THAN = "GREATER_THAN";
  public static String LESS_THAN = "LESS_THAN";
  public static String CURRENT = "CURRENT";
  public static String DEFAULT = "DEFAULT";
  public static String EXISTS = "EXISTS";

  public static String FILENAME = "FILENAME";
  public static String WRITABLE = "WRITABLE";

  /*
   * Severity Level Constants
   */
  public static String SEVERITY = "SEVERITY"; 
  
  /*
   * Miscellaneous Constants
   */
  public static String MAX_LENGTH = "MAX_LENGTH";
  public static String SET = "SET";
  /**
   * Shares the string "NAME" with NAME, so in one map the two keys address the same entry and the
   * later put replaces the earlier value.
   */
  public static String ENV_VAR_NAME="NAME";
}
