package oracle.cluster.impl.crs;

/**
 * Words the cluster library uses to build and read resource profiles: attribute names,
 * resource name parts (ora.LISTENER.lsnr, ora.net1.network...), type names, default values and
 * action names. toString() gives the literal; name() gives the constant's name, which several
 * callers use as an attribute name (TYPE, STATE_DETAILS...).
 */
public enum ResourceLiterals
{
  // attributes
  ACL_ATTR("ACL"),
  TYPE_ACL("TYPE_ACL"),
  /**
   * Its literal is lowercase "type", the suffix of type names, but name() gives "TYPE", which
   * ResourceType.getProfile uses as the attribute name. TYPE_ATTR has "TYPE" as its literal.
   */
  TYPE("type"),
  TYPE_ATTR("TYPE"),
  TYPE_NAME("TYPE_NAME"),
  BASE_TYPE("BASE_TYPE"),
  STATE_ATTR_NAME("STATE"),
  STATE_DETAILS("STATE_DETAILS"),
  INTERNAL_STATE("INTERNAL_STATE"),
  CRS_LAST_SERVER("LAST_SERVER"),
  DRAIN_TIMEOUT("DRAIN_TIMEOUT"),
  EMAIL_ADDRESS("EMAIL_ADDRESS"),
  MAIL_SERVER_ADDRESS("MAIL_SERVER_ADDRESS"),
  MAIL_SERVER_PORT("MAIL_SERVER_PORT"),
  START_DEPENDENCIES_TEMPLATE("START_DEPENDENCIES_TEMPLATE"),
  STOP_DEPENDENCIES_TEMPLATE("STOP_DEPENDENCIES_TEMPLATE"),

  // items of an ACTIONS template, such as "start,crsuser,aclusers stop,aclgroups"
  ACTION_CRS_USER("crsuser"),
  ACTION_ACL_USERS("aclusers"),
  ACTION_ACL_GROUPS("aclgroups"),

  // actions
  STATUS_TARGET("status_target"),
  RELOCATE_CLIENT("relocate_client"),
  /**
   * One literal holding a comma-separated list; RELOCATE_CLIENT's literal is its last item.
   */
  DATABASE_ACTIONS("startoption,drain,monitor,unmonitor,relocate_client"),
  SERVICE_ACTIONS("isjavaservice,drain"),

  // parts of resource and type names
  ASM("asm"),
  ASMNET("ASMNET"),
  LSNR_ASM("LSNR_ASM"),
  CLUSTER_VIP("cluster_vip"),
  NET("net"),
  NETWORK("network"),
  VIP("vip"),
  ONS("ons"),
  GNS("gns"),
  CVU("cvu"),
  DB("db"),
  SVC("svc"),
  HOME("home"),
  DG("dg"),
  DISKGROUP("diskgroup"),
  LSNR("lsnr"),
  LISTENER("listener"),
  MGMTLSNR("MGMTLSNR"),
  SCAN("scan"),
  /**
   * Has the same literal as SCAN; the two cannot be told apart by toString.
   */
  SCAN_VIP("scan"),
  SCAN_LISTENER("LISTENER_SCAN"),
  EXPORTFS("export"),
  HAVIP("havip"),
  MOUNTFS("mountfs"),
  NETSTORAGESRV("netstorageservice"),
  VM("vm"),
  GHS("ghs"),
  GHC("ghc"),
  RHPSERVER("rhpserver"),
  RHPCLIENT("rhpclient"),
  ADMINHELPERSUFFIX("_adminhelper"),
  IOS("ioserver"),
  LEGACY("legacy"),
  REMOTE("remote"),
  NONE("none"),
  /**
   * Read once, when the enum is initialized, from the running JVM.
   */
  PATHSEP(System.getProperty("file.separator")),

  // resource types
  ASM_TYPE("ora.asm.type"),
  /**
   * Has the same literal as ASM_TYPE.
   */
  ASM_CLUSTER_TYPE("ora.asm.type"),
  ASM_LOCAL_TYPE("ora.local_asm.type"),
  CLUSTER_ACFS_TYPE("ora.cluster_acfs.type"),
  HOME_TYPE("ora.home.type"),

  // server categories
  HUB_CATEGORY("ora.hub.category"),
  RIM_CATEGORY("ora.leaf.category"),

  // values and defaults
  CRS_HOME_VALUE("%CRS_HOME%"),
  DRAIN_ID("drain_"),
  MGMTDB_UNIQUE_NAME("_mgmtdb"),
  GHS_DBNAME("GHSDB"),
  DEFAULT_LSNR_TCP_PORT("1521"),
  DEFAULT_LSNR_TCP_PORT_END("1540"),
  OTHER_LSNRS_PORT_RANGE_START("1525"),
  OTHER_LSNRS_PORT_RANGE_END("1540"),
  /**
   * ResourceType.ONS repeats these three values as attribute defaults; the two are separate
   * literals, and changing one leaves the other as it is.
   */
  ONS_LOCAL_PORT("6100"),
  ONS_REMOTE_PORT("6200"),
  ONS_EM_PORT("2016"),

  // descriptions
  CVU_RES_DESC("Resource type for CVU"),
  CVU_SCRIPT_TIMEOUT("30000"),
  SCAN_LSNR_RES_DESC("Oracle SCAN listener resource"),
  VM_RES_DESC("Resource type for virtual machines"),
  GHS_RES_DESC("Resource type for the gold image server"),
  GHC_RES_DESC("Resource type for the gold image client"),
  RHPS_RES_DESC("Resource type for the Rapid Home Provisioning server"),
  RHPC_RES_DESC("Resource type for the Rapid Home Provisioning client");

  private final String m_literal;

  private ResourceLiterals(String literal)
  {
    m_literal = literal;
  }

  public String toString()
  {
    return m_literal;
  }
}
