package oracle.cluster.impl.crs;

import java.util.ArrayList;
import java.util.List;

/**
 * The resource types of the cluster library and the attributes of the stack's other entities.
 * Each nested enum lists one type's attributes: a constant's name() is the attribute name and
 * its toString() the attribute's default; NAME holds the type name and BASE_TYPE the type it
 * derives from. CRSFactoryImpl registers and upgrades the types from these enums.
 */
public class ResourceType
{
  /**
   * The kinds of entry of an ACL: the owner, the owner's primary group, everyone else, and
   * further users and groups.
   */
  public enum ACL
  {
    /**
     * These words are what ACL values hold and what kindOf matches; changing one makes values with
     * the old word unreadable.
     */
    OWNER("owner"),
    PGROUP("pgrp"),
    OTHER("other"),
    USER("user"),
    GROUP("group");

    private final String m_name;

    private ACL(String name)
    {
      m_name = name;
    }

    public String toString()
    {
      return m_name;
    }
  }

  /**
   * The permissions of an ACL entry, written rwx.
   */
  public enum ACL_PERM
  {
    READ("r"),
    WRITE("w"),
    EXECUTE("x");

    private final String m_flag;

    private ACL_PERM(String flag)
    {
      m_flag = flag;
    }

    public String toString()
    {
      return m_flag;
    }
  }

  /**
   * Who an entity's ACL is made for: root, the owner of the cluster stack, or the current user
   * (the owner of a database home).
   */
  public enum ACL_CREATOR
  {
    /**
     * ResourcePermissionsImpl has branches for ROOT and CRS_USER only; DB_USER takes its default
     * branch, the current user.
     */
    ROOT,
    CRS_USER,
    DB_USER
  }

  /**
   * Attributes every resource of a node has: the base of node-local types.
   */
  public enum LocalResource
  {
    /**
     * In every enum below, name() is the attribute name, so renaming a constant renames the
     * attribute. getProfile finds NAME and BASE_TYPE through LocalResource's names, so every enum
     * has to spell them "NAME" and "BASE_TYPE".
     */
    NAME("ora.local_resource.type"),
    /**
     * The two root types give a bare base name; every other type names its base by that base's
     * full NAME value.
     */
    BASE_TYPE("local_resource"),
    START_DEPENDENCIES(""),
    STOP_DEPENDENCIES(""),
    VERSION("");

    private final String m_default;

    private LocalResource(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }
  }

  /**
   * Attributes every resource of the cluster has: the base of cluster-wide types.
   */
  public enum ClusterResource
  {
    NAME("ora.cluster_resource.type"),
    BASE_TYPE("cluster_resource"),
    START_DEPENDENCIES(""),
    STOP_DEPENDENCIES(""),
    VERSION("");

    private final String m_default;

    private ClusterResource(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }
  }

  /**
   * A network of the cluster (ora.net1.network).
   */
  public enum Network
  {
    NAME("ora.network.type"),
    /**
     * This must match LocalResource.NAME's default exactly; the link is by text and nothing checks
     * it.
     */
    BASE_TYPE("ora.local_resource.type"),
    USR_ORA_SUBNET(""),
    USR_ORA_NETMASK(""),
    USR_ORA_AUTO("static"),
    USR_ORA_IPV6_SUBNET(""),
    USR_ORA_IPV6_PREFIXLEN(""),
    USR_ORA_IPV6_AUTO("static"),
    USR_ORA_IF(""),
    PING_TARGET(""),
    SERVER_CATEGORY("");

    private final String m_default;

    private Network(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }
  }

  /**
   * A node VIP; each network has a child type of its own (ora.cluster_vip_net1.type).
   */
  public enum ClusterVIP
  {
    NAME("ora.cluster_vip.type"),
    BASE_TYPE("ora.cluster_resource.type"),
    HOSTING_MEMBERS(""),
    USR_ORA_VIP(""),
    NAT_ADDRESS("");

    private final String m_default;

    private ClusterVIP(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }

    /**
     * @return the type of the VIPs of the given network, such as ora.cluster_vip_net1.type
     */
    public static String getVIPNetTypeName(int netNumber)
    {
      // No check is made on the number: 1 gives "ora.cluster_vip_net1.type", and -1 gives
      // "ora.cluster_vip_net-1.type".
      return "ora." + ResourceLiterals.CLUSTER_VIP + '_' + ResourceLiterals.NET + netNumber + '.'
             + ResourceLiterals.TYPE;
    }

    /**
     * @return the network number of a VIP type's name (1 for ora.cluster_vip_net1.type), or null
     *         for a name of another kind
     */
    public static String getNetworkNumber(String typeName)
    {
      String prefix = "ora." + ResourceLiterals.CLUSTER_VIP + '_' + ResourceLiterals.NET;
      String suffix = "." + ResourceLiterals.TYPE;
      // The length test rejects a name with no number, such as "ora.cluster_vip_net.type".
      if (typeName == null || !typeName.startsWith(prefix) || !typeName.endsWith(suffix)
          || typeName.length() <= prefix.length() + suffix.length())
      {
        return null;
      }
      String num = typeName.substring(prefix.length(), typeName.length() - suffix.length());
      // Leading zeros are kept, so "net01" gives "01" and not "1". Character.isDigit also accepts
      // digits outside ASCII.
      for (char c : num.toCharArray())
      {
        if (!Character.isDigit(c))
        {
          return null;
        }
      }
      return num;
    }
  }

  /**
   * The notification service of a node.
   */
  public enum ONS
  {
    NAME("ora.ons.type"),
    BASE_TYPE("ora.local_resource.type"),
    /**
     * The same values as ResourceLiterals.ONS_LOCAL_PORT, ONS_REMOTE_PORT and ONS_EM_PORT, held as
     * separate literals.
     */
    LOCAL_PORT("6100"),
    REMOTE_PORT("6200"),
    EM_PORT("2016"),
    REMOTE_HOSTS(""),
    CLIENT_DATA(""),
    USE_EVM("true");

    private final String m_default;

    private ONS(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }
  }

  /**
   * The event notification service of a node.
   */
  public enum EONS
  {
    NAME("ora.eons.type"),
    BASE_TYPE("ora.local_resource.type"),
    PORT("2016"),
    DISCOVERY_METHOD(""),
    MULTICAST_ADDRESS(""),
    MULTICAST_PORT(""),
    MEMBERS(""),
    PROPERTIES("");

    private final String m_default;

    private EONS(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }
  }

  /**
   * The grid naming service.
   */
  public enum GNS
  {
    NAME("ora.gns.type"),
    BASE_TYPE("ora.cluster_resource.type"),
    SUBDOMAIN("");

    private final String m_default;

    private GNS(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }
  }

  /**
   * A database listener of a node.
   */
  public enum Listener
  {
    NAME("ora.listener.type"),
    BASE_TYPE("ora.local_resource.type"),
    /**
     * The same text as ResourceLiterals.CRS_HOME_VALUE, held as a separate literal.
     */
    ORACLE_HOME("%CRS_HOME%"),
    ENDPOINTS(""),
    PORT(""),
    USR_ORA_ENV(""),
    SUBNET("");

    private final String m_default;

    private Listener(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }
  }

  /**
   * A listener on an ASM network.
   */
  public enum ASMListener
  {
    NAME("ora.asm_listener.type"),
    /**
     * Derives from Listener, but getAttributes(ASMListener.class) returns only the three constants
     * listed here, none of Listener's.
     */
    BASE_TYPE("ora.listener.type"),
    SUBNET("");

    private final String m_default;

    private ASMListener(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }
  }

  /**
   * A listener of a leaf node.
   */
  public enum RIMListener
  {
    NAME("ora.leaf_listener.type"),
    BASE_TYPE("ora.listener.type");

    private final String m_default;

    private RIMListener(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }
  }

  /**
   * The listener of the management database.
   */
  public enum MgmtListener
  {
    NAME("ora.mgmtlsnr.type"),
    BASE_TYPE("ora.cluster_resource.type");

    private final String m_default;

    private MgmtListener(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }
  }

  /**
   * A SCAN VIP.
   */
  public enum ScanVIP
  {
    NAME("ora.scan_vip.type"),
    BASE_TYPE("ora.cluster_resource.type"),
    SCAN_NAME("");

    private final String m_default;

    private ScanVIP(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }
  }

  /**
   * A SCAN listener.
   */
  public enum ScanListener
  {
    NAME("ora.scan_listener.type"),
    BASE_TYPE("ora.cluster_resource.type"),
    DESCRIPTION(""),
    ENDPOINTS(""),
    NETNUM("1"),
    PORT("1521"),
    REGISTRATION_INVITED_NODES(""),
    REGISTRATION_INVITED_SUBNETS("");

    private final String m_default;

    private ScanListener(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }
  }

  /**
   * The cluster verification resource.
   */
  public enum CVU
  {
    NAME("ora.cvu.type"),
    BASE_TYPE("ora.cluster_resource.type"),
    /**
     * The path is written with "/", not with ResourceLiterals.PATHSEP.
     */
    AGENT_FILENAME("%CRS_HOME%/bin/scriptagent"),
    CHECK_RESULTS(""),
    CRSHOME_SPACE_ALERT_STATE("OFF"),
    CV_DESTLOC(""),
    DESCRIPTION(""),
    RUN_INTERVAL("21600"),
    SCRIPT_TIMEOUT("600");

    private final String m_default;

    private CVU(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }
  }

  /**
   * An ASM instance of a node.
   */
  public enum LocalASM
  {
    NAME("ora.local_asm.type"),
    BASE_TYPE("ora.local_resource.type"),
    /**
     * The %...% parts are placeholders kept as text; this class fills none of them in.
     */
    ALIAS_NAME("ora.%CRS_CSS_NODENAME%.ASM%CRS_CSS_NODENUMBER%.asm"),
    USR_ORA_INST_NAME("+ASM%CRS_CSS_NODENUMBER%");

    private final String m_default;

    private LocalASM(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }

    /**
     * With a node numbered 0 in the cluster, the default of ALIAS_NAME and USR_ORA_INST_NAME
     * counts instances from the node number plus one, so that no instance is numbered 0.
     *
     * @return the default of the named attribute, or null for another attribute
     */
    public static String defaultValNode0Exist(String attrName)
    {
      // Compares names exactly and by case, unlike getProfile, which ignores case.
      if (ALIAS_NAME.name().equals(attrName))
      {
        return "ora.%CRS_CSS_NODENAME%.ASM%CRS_CSS_NODENUMBER_PLUS1%.asm";
      }
      if (USR_ORA_INST_NAME.name().equals(attrName))
      {
        return "+ASM%CRS_CSS_NODENUMBER_PLUS1%";
      }
      return null;
    }

    /**
     * Sets ALIAS_NAME and USR_ORA_INST_NAME in the list to their defaults for a cluster with a
     * node numbered 0.
     */
    public static List<ResourceAttribute> modifyAttrForAsmWithNode0(List<ResourceAttribute> attrList)
    {
      // Changes the attributes in place and returns the same list, so the caller's list changes
      // too.
      for (ResourceAttribute attr : attrList)
      {
        String value = defaultValNode0Exist(attr.getName());
        if (value != null)
        {
          attr.setValue(value);
        }
      }
      return attrList;
    }

    /**
     * On a single host there is one ASM instance, +ASM, whatever the node number.
     */
    public static List<ResourceAttribute> addAttrForSHAsm(List<ResourceAttribute> attrList)
    {
      // In place as well, and only USR_ORA_INST_NAME: ALIAS_NAME keeps its node-number form.
      for (ResourceAttribute attr : attrList)
      {
        if (USR_ORA_INST_NAME.name().equals(attr.getName()))
        {
          attr.setValue("+ASM");
        }
      }
      return attrList;
    }
  }

  /**
   * ASM over the cluster.
   */
  public enum ClusterASM
  {
    NAME("ora.asm.type"),
    BASE_TYPE("ora.cluster_resource.type"),
    ACTIONS("");

    private final String m_default;

    private ClusterASM(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }
  }

  /**
   * The ASM IO server.
   */
  public enum IOServer
  {
    NAME("ora.ioserver.type"),
    BASE_TYPE("ora.cluster_resource.type"),
    TARGET_TYPE(""),
    TARGET_NAME("");

    private final String m_default;

    private IOServer(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }
  }

  /**
   * An ASM disk group.
   */
  public enum DiskGroup
  {
    NAME("ora.diskgroup.type"),
    BASE_TYPE("ora.local_resource.type");

    private final String m_default;

    private DiskGroup(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }

    /**
     * Makes the disk groups start after, and stop before, the ASM instance of their node: hard
     * and pull-up start dependencies and a hard stop dependency on the ASM type.
     */
    public static List<ResourceAttribute> setDepOnASM(List<ResourceAttribute> attrList)
    {
      // Only the value, ora.local_asm.type (the same text as LocalASM.NAME's default), is used;
      // the attribute's name plays no part.
      ResourceAttribute asmType =
        new ResourceAttribute(NAME.name(), ResourceLiterals.ASM_LOCAL_TYPE.toString());
      ResourceDependency hard = new ResourceDependency(asmType, ResourceDependency.DepType.HARD_DEP,
                                                       ResourceDependency.DepModifier.TYPE_MODIFIER_DEP);
      ResourceDependency pullup = new ResourceDependency(asmType, ResourceDependency.DepType.PULLUP_DEP,
                                                         ResourceDependency.DepModifier.TYPE_MODIFIER_DEP);
      // Unlike LocalASM's methods, this works on a copy, so the caller's list is not changed.
      List<ResourceAttribute> list = new ArrayList<ResourceAttribute>(attrList);
      // Appended after the caller's attributes without replacing any. This gives
      // START_DEPENDENCIES "hard(type:ora.local_asm.type) pullup(type:ora.local_asm.type)" and
      // STOP_DEPENDENCIES "hard(type:ora.local_asm.type)".
      list.add(new ResourceAttribute(LocalResource.START_DEPENDENCIES.name(),
                                     ResourceDependency.toString(hard, pullup)));
      list.add(new ResourceAttribute(LocalResource.STOP_DEPENDENCIES.name(), hard.toString()));
      return list;
    }
  }

  /**
   * An ASM volume.
   */
  public enum Volume
  {
    NAME("ora.volume.type"),
    BASE_TYPE("ora.local_resource.type"),
    DISKGROUP(""),
    VOLUME_NAME(""),
    VOLUME_DEVICE("");

    private final String m_default;

    private Volume(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }
  }

  /**
   * An ASM cluster file system.
   */
  public enum AsmClusterFileSystem
  {
    NAME("ora.acfs.type"),
    BASE_TYPE("ora.local_resource.type"),
    DISKGROUP(""),
    VOLUME(""),
    VOLUME_DEVICE(""),
    MOUNTPOINT_PATH(""),
    MOUNT_USERS("");

    private final String m_default;

    private AsmClusterFileSystem(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }
  }

  /**
   * A database.
   */
  public enum Database
  {
    NAME("ora.database.type"),
    BASE_TYPE("ora.cluster_resource.type"),
    DB_UNIQUE_NAME(""),
    USR_ORA_DB_NAME(""),
    DATABASE_TYPE("RAC"),
    ORACLE_HOME(""),
    ORACLE_HOME_OLD(""),
    SERVER_POOLS(""),
    HOSTING_MEMBERS(""),
    CARDINALITY("1"),
    USR_ORA_INST_NAME(""),
    USR_ORA_OPEN_MODE("open"),
    USR_ORA_STOP_MODE("immediate"),
    ROLE("PRIMARY"),
    ACTION_START_OPTION(""),
    DRAIN_ID(""),
    SERVICE_NAMES("");

    private final String m_default;

    private Database(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }
  }

  /**
   * The management database (ora.mgmtdb): a single instance (-MGMTDB) that moves between nodes, with the pluggable database the GIMR components use.
   */
  public enum MgmtDatabase
  {
    NAME("ora.mgmtdb.type"),
    BASE_TYPE("ora.cluster_resource.type"),
    DB_UNIQUE_NAME("_mgmtdb"),
    DATABASE_TYPE("SINGLE"),
    ORACLE_HOME(""),
    USR_ORA_INST_NAME("-MGMTDB"),
    USR_ORA_STOP_MODE("immediate"),
    GIMR_COMPONENT(""),
    PDB_NAME(""),
    PDB_SERVICE_NAME("");

    private final String m_default;

    private MgmtDatabase(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }
  }

  /**
   * A database service.
   */
  public enum Service
  {
    NAME("ora.service.type"),
    BASE_TYPE("ora.cluster_resource.type"),
    SERVICE_NAME(""),
    DATABASE(""),
    SERVICE_CARDINALITY("SINGLETON"),
    TAF_POLICY("NONE"),
    SERVER_POOLS(""),
    HOSTING_MEMBERS(""),
    CARDINALITY("1"),
    GLOBAL("false"),
    AUTO_START("restore"),
    DRAIN_TIMEOUT("");

    private final String m_default;

    private Service(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }
  }

  /**
   * A registered Oracle home.
   */
  public enum Home
  {
    NAME("ora.home.type"),
    BASE_TYPE("ora.local_resource.type"),
    HOME_NAME(""),
    ORACLE_HOME(""),
    HOME_TYPE("ADMIN"),
    HOSTING_MEMBERS("");

    private final String m_default;

    private Home(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }
  }

  /**
   * A highly available VIP for exports (ora.<id>.havip): its address, the node it prefers, a description.
   */
  public enum HAVIP
  {
    NAME("ora.havip.type"),
    BASE_TYPE("ora.cluster_resource.type"),
    USR_ORA_VIP(""),
    HOME_NODE(""),
    DESCRIPTION("");

    private final String m_default;

    private HAVIP(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }
  }

  /**
   * A file system export; each HAVIP has a child type of its own (ora.<id>.export.type).
   */
  public enum ExportFS
  {
    NAME("ora.export.type"),
    BASE_TYPE("ora.cluster_resource.type"),
    EXPORT_PATH(""),
    EXPORT_CLIENTS(""),
    EXPORT_OPTIONS(""),
    EXPORT_TYPE("NFS"),
    GH_CREATED("0");

    private final String m_default;

    private ExportFS(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }

    /**
     * @return the export type of the given HAVIP, such as ora.havip1.export.type
     */
    public static String getExportTypeName(String havipId)
    {
      // The id is used as given, without a check: "havip1" gives "ora.havip1.export.type".
      return "ora." + havipId + '.' + ResourceLiterals.EXPORTFS + '.' + ResourceLiterals.TYPE;
    }
  }

  /**
   * A mounted network file system.
   */
  public enum MountFS
  {
    NAME("ora.mountfs.type"),
    BASE_TYPE("ora.local_resource.type"),
    EXPORT_SERVER(""),
    EXPORT_PATH(""),
    MOUNTPOINT_PATH(""),
    INTERNAL_MOUNTPOINT_PATH(""),
    MOUNT_TYPE("NFS"),
    FS_OPTIONS(""),
    GH_CREATED("0");

    private final String m_default;

    private MountFS(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }
  }

  /**
   * The network storage service.
   */
  public enum NetStorageService
  {
    NAME("ora.netstorageservice.type"),
    BASE_TYPE("ora.local_resource.type"),
    NSS_TYPE("NFS"),
    STABLE_STORAGE("");

    private final String m_default;

    private NetStorageService(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }
  }

  /**
   * A group of virtual machines.
   */
  public enum VirtualMachine
  {
    NAME("ora.vm.type"),
    BASE_TYPE("ora.cluster_resource.type"),
    DESCRIPTION(""),
    CARDINALITY("1"),
    HOSTING_MEMBERS(""),
    SERVER_POOLS(""),
    SERVER_CATEGORY(""),
    CHECK_INTERVAL("60"),
    STOP_TIMEOUT("60"),
    ENABLED("1"),
    VM(""),
    OVMM_VM_NAME(""),
    OVMM_VM_ID("");

    private final String m_default;

    private VirtualMachine(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }
  }

  /**
   * The cluster health advisor.
   */
  public enum CHAD
  {
    NAME("ora.chad.type"),
    BASE_TYPE("ora.local_resource.type");

    private final String m_default;

    private CHAD(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }
  }

  /**
   * An administration helper of the provisioning server.
   */
  public enum ADMINHELPER
  {
    NAME("ora.adminhelper.type"),
    BASE_TYPE("ora.cluster_resource.type");

    private final String m_default;

    private ADMINHELPER(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }
  }

  /**
   * The gold image server.
   */
  public enum GHS
  {
    NAME("ora.ghs.type"),
    BASE_TYPE("ora.cluster_resource.type"),
    DESCRIPTION(""),
    STORAGE_BASE_PATH(""),
    /**
     * GHS, GHC, RHPS and RHPC all default PORT to the same text; each is a literal of its own.
     */
    PORT("8896"),
    DB_SCHEMA(""),
    CRYPTO_ALGORITHM("AES128"),
    EMAIL_ADDRESS(""),
    MAIL_SERVER_ADDRESS(""),
    MAIL_SERVER_PORT(""),
    GIPATCH_INPROGRESS("false"),
    IMAGE_EXIST("false"),
    GHC_EXIST("false");

    private final String m_default;

    private GHS(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }
  }

  /**
   * The gold image client.
   */
  public enum GHC
  {
    NAME("ora.ghc.type"),
    BASE_TYPE("ora.cluster_resource.type"),
    DESCRIPTION(""),
    STORAGE_BASE_PATH(""),
    PORT("8896"),
    GHS_CLUSTERNAME(""),
    GNS_DISCOVERY_STRING(""),
    GNS_SUBDOMAIN_STRING(""),
    CRYPTO_ALGORITHM("AES128"),
    EMAIL_ADDRESS(""),
    MAIL_SERVER_ADDRESS(""),
    MAIL_SERVER_PORT(""),
    GIPATCH_INPROGRESS("false"),
    WORKINGCOPY_EXISTS("false");

    private final String m_default;

    private GHC(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }
  }

  /**
   * The home provisioning server.
   */
  public enum RHPS
  {
    NAME("ora.rhpserver.type"),
    BASE_TYPE("ora.cluster_resource.type"),
    DESCRIPTION(""),
    STORAGE_BASE_PATH(""),
    PORT("8896"),
    DB_SCHEMA(""),
    CRYPTO_ALGORITHM("AES128"),
    EMAIL_ADDRESS(""),
    MAIL_SERVER_ADDRESS(""),
    MAIL_SERVER_PORT(""),
    GIPATCH_INPROGRESS("false"),
    RHPC_EXIST("false"),
    SWCOPY_METHOD(""),
    TLS_ENABLED("false");

    private final String m_default;

    private RHPS(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }
  }

  /**
   * The home provisioning client.
   */
  public enum RHPC
  {
    NAME("ora.rhpclient.type"),
    BASE_TYPE("ora.cluster_resource.type"),
    DESCRIPTION(""),
    STORAGE_BASE_PATH(""),
    PORT("8896"),
    RHPS_CLUSTERNAME(""),
    GNS_DISCOVERY_STRING(""),
    GNS_SUBDOMAIN_STRING(""),
    CRYPTO_ALGORITHM("AES128"),
    EMAIL_ADDRESS(""),
    MAIL_SERVER_ADDRESS(""),
    MAIL_SERVER_PORT(""),
    GIPATCH_INPROGRESS("false"),
    WORKINGCOPY_EXISTS("false"),
    TLS_ENABLED("false");

    private final String m_default;

    private RHPC(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }
  }

  /**
   * Attributes of a server (a node as the stack places resources on it).
   */
  public enum Server
  {
    /**
     * Attributes read from servers and pools, not a resource type: there is no BASE_TYPE, and
     * NAME's default is empty.
     */
    NAME(""),
    STATE(""),
    ACTIVE_POOLS("");

    private final String m_default;

    private Server(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }
  }

  /**
   * Attributes of a server pool.
   */
  public enum ServerPool
  {
    NAME("");

    private final String m_default;

    private ServerPool(String defaultValue)
    {
      m_default = defaultValue;
    }

    public String toString()
    {
      return m_default;
    }
  }

  /**
   * @return each constant of the enum as an attribute: its name with its default
   */
  public static List<ResourceAttribute> getAttributes(Class<? extends Enum> clazz)
  {
    Enum[] constants = clazz.getEnumConstants();
    List<ResourceAttribute> list = new ArrayList<ResourceAttribute>(constants.length);
    for (Enum constant : constants)
    {
      // Relies on every enum here overriding toString to return its default; an enum without that
      // override would give its constant's name as the default.
      list.add(new ResourceAttribute(constant.name(), constant.toString()));
    }
    return list;
  }

  /**
   * The names in declaration order.
   */
  public static List<String> getAttributeNames(Class<? extends Enum> clazz)
  {
    List<String> list = new ArrayList<String>();
    for (ResourceAttribute attr : getAttributes(clazz))
    {
      list.add(attr.getName());
    }
    return list;
  }

  /**
   * Turns a registered type's attributes into the profile of a new resource of the type: the
   * type's NAME becomes the resource's TYPE, NAME stays for the caller to set, and what belongs
   * to the type alone (BASE_TYPE, TYPE_NAME, TYPE_ACL, its ACL) is left out.
   */
  public static List<ResourceAttribute> getProfile(List<ResourceAttribute> typeAttrs)
  {
    // One slot more than the input, for the TYPE entry made from NAME.
    List<ResourceAttribute> profile = new ArrayList<ResourceAttribute>(typeAttrs.size() + 1);
    for (ResourceAttribute attr : typeAttrs)
    {
      String name = attr.getName();
      // Matched without regard to case. TYPE goes in before NAME, and NAME keeps the type's name
      // until the caller sets it: [NAME=ora.vm.type, BASE_TYPE=ora.cluster_resource.type,
      // CARDINALITY=1] gives [TYPE=ora.vm.type, NAME=ora.vm.type, CARDINALITY=1].
      if (name.equalsIgnoreCase(LocalResource.NAME.name()))
      {
        profile.add(new ResourceAttribute(ResourceLiterals.TYPE.name(), attr.getValue()));
        profile.add(new ResourceAttribute(name, attr.getValue()));
      }
      else if (!name.equalsIgnoreCase(LocalResource.BASE_TYPE.name())
               && !name.equalsIgnoreCase(ResourceLiterals.TYPE_ACL.toString())
               && !name.equalsIgnoreCase(ResourceLiterals.ACL_ATTR.toString())
               && !name.equalsIgnoreCase(ResourceLiterals.TYPE.name())
               && !name.equalsIgnoreCase(ResourceLiterals.TYPE_NAME.toString()))
      {
        // A TYPE attribute already in the input is dropped, so the profile holds only the one made
        // from NAME.
        profile.add(new ResourceAttribute(name, attr.getValue()));
      }
    }
    return profile;
  }

  /**
   * @return the name of the attribute's value for one instance of a resource, such as
   *         VM@CARDINALITY_ID(2)
   */
  public static String getPerXCardinalityName(String attrName, String cardinalityId)
  {
    // ("VM", "2") gives "VM@CARDINALITY_ID(2)"; neither part is checked.
    return attrName + "@CARDINALITY_ID(" + cardinalityId + ")";
  }
}
