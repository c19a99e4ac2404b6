/*
 * Collects the string keys used to read and write verification variables, most taken from the text
 * of CVUVariableConstants members, plus a few literal keys and database connection defaults. As
 * interface fields they are implicitly public, static and final, and they are computed once when
 * the interface is initialized.
 */
package oracle.cluster.verification;

import oracle.ops.verification.framework.util.CVUVariableConstants;

/**
 * Interface to store common key constants
 */
public interface VerificationAPIConstants
{

  /**
   * Fields whose names differ from their source member, such as the GNS and group keys below,
   * still carry that member's text, so the stored key is the member's toString and not the field
   * name.
   */
  static final String VAR_ORACLE_HOME = CVUVariableConstants.ORACLE_HOME.toString();

  static final String VAR_RAC_HOME     = CVUVariableConstants.RAC_HOME.toString();

  static final String VAR_CRS_HOME    = CVUVariableConstants.CRS_HOME.toString();

  static final String VAR_ASM_HOME    = CVUVariableConstants.ASM_HOME.toString();


  static final String VAR_SIHA_HOME    = CVUVariableConstants.SIHA_HOME.toString();

  /**
   * Takes its key from oracle_install_crs_configuredCRSHome rather than from a member named after
   * the field.
   */
  static final String VAR_SRC_CRS_HOME    = CVUVariableConstants.oracle_install_crs_configuredCRSHome.toString();

  static final String VAR_SRC_RAC_HOME = CVUVariableConstants.SRC_RAC_HOME.toString();

  /**
   * Uses the same member as VAR_RAC_HOME, so both fields hold an equal key and read the same
   * variable.
   */
  static final String VAR_DEST_RAC_HOME = CVUVariableConstants.RAC_HOME.toString();

  static final String VAR_CV_RAC_HOME  = CVUVariableConstants.CV_RAC_HOME.toString();

  static final String VAR_RAC_VERSION  = CVUVariableConstants.RAC_VERSION.toString();

  static final String VAR_DEST_VERSION = CVUVariableConstants.DEST_VERSION.toString();

  static final String VAR_GRID_SOFTWARE_VERSION = CVUVariableConstants.GRID_SOFTWARE_VERSION.toString();
  
  static final String VAR_GRID_ACTIVE_VERSION = CVUVariableConstants.GRID_ACTIVE_VERSION.toString();
  
  static final String VAR_GRID_RELEASE_VERSION = CVUVariableConstants.GRID_RELEASE_VERSION.toString();
  
  static final String VAR_SRC_HOME_RELEASE_VERSION = CVUVariableConstants.SRC_HOME_RELEASE_VERSION.toString();
  
  static final String VAR_DEST_HOME_RELEASE_VERSION = CVUVariableConstants.DEST_HOME_RELEASE_VERSION.toString();
  
  static final String VAR_SRC_RAC_HOME_VERSION = CVUVariableConstants.SRC_RAC_HOME_VERSION.toString();
  
  static final String VAR_DEST_RAC_HOME_VERSION = CVUVariableConstants.DEST_RAC_HOME_VERSION.toString();

  static final String VAR_DBA_GROUP = CVUVariableConstants.DBA_GROUP.toString();

  static final String VAR_INSTALL_GROUP = CVUVariableConstants.INSTALL_GROUP.toString();

  static final String VAR_ASM_GROUP = CVUVariableConstants.ASM_GROUP.toString();
  
  /**
   * These three group keys map the OSBACKUP, OSDG and OSKM field names onto the BACKUPDBA_GROUP,
   * DGDBA_GROUP and KMDBA_GROUP members.
   */
  static final String VAR_OSBACKUP_GROUP=CVUVariableConstants.BACKUPDBA_GROUP.toString();
  
  static final String VAR_OSDG_GROUP=CVUVariableConstants.DGDBA_GROUP.toString();

  static final String VAR_OSKM_GROUP=CVUVariableConstants.KMDBA_GROUP.toString();

  /**
   * ISROLLING and INSTALL_OPTION take the member text directly, with field and member names
   * matching as for most entries here.
   */
  static final String VAR_ISROLLING = CVUVariableConstants.ISROLLING.toString();

  static final String VAR_INSTALL_OPTION = CVUVariableConstants.INSTALL_OPTION.toString();

  /**
   * A literal key with no CVUVariableConstants member behind it, so its text is fixed here and
   * must match wherever it is read.
   */
  static final String VAR_CLIENT_INSTALL = "CLIENT_INSTALL";

  static final String VAR_IGNORE_DBA_CHECK = "IGNORE_DBA_CHECK";

  static final String VAR_INSTALL_USER = CVUVariableConstants.INSTALL_USER.toString();

  /**
   * Another literal key, as are VAR_IGNORE_DBA_CHECK above and VAR_NODE_NAME_LIST below.
   */
  static final String VAR_BACKUP_USER = "BACKUP_USER";

  static final String VAR_HA_HOME = CVUVariableConstants.HA_HOME.toString();

  static final String VAR_TEMP_AREA = CVUVariableConstants.TEMP_AREA.toString();

  static final String VAR_SHELL = CVUVariableConstants.SHELL.toString();

  static final String VAR_PROCESSOR_NAME = CVUVariableConstants.PROCESSOR_NAME.toString();

  static final String VAR_KERNEL_RELEASE = CVUVariableConstants.KERNEL_RELEASE.toString();
  
  static final String VAR_KERNEL_VER = CVUVariableConstants.KERNEL_VER.toString();
  
  static final String VAR_KERNEL_TYPE = CVUVariableConstants.KERNEL_TYPE.toString();
  
  static final String VAR_CLUSTERWARE_STORAGE = CVUVariableConstants.CLUSTERWARE_STORAGE.toString();
  
  static final String VAR_SOFTWARE_STORAGE = CVUVariableConstants.SOFTWARE_STORAGE.toString();
  
  static final String VAR_CONFIGURE_GNS = CVUVariableConstants.CONFIGURE_GNS.toString();
  
  /**
   * The domain-name key is the text of GNS_SUB_DOMAIN.
   */
  static final String VAR_GNS_DOMAIN_NAME = CVUVariableConstants.GNS_SUB_DOMAIN.toString();
  
  static final String VAR_GNS_VIP_ADDRESS = CVUVariableConstants.GNS_VIP_ADDRESS.toString();
  
  static final String VAR_GNS_CLIENT_DATA_FILE = CVUVariableConstants.GNS_CLIENT_DATA_FILE.toString();
  
  static final String VAR_USE_SHARED_GNS = CVUVariableConstants.USE_SHARED_GNS.toString();
  
  static final String VAR_HOST_VIP_NAMES = CVUVariableConstants.HOST_VIP_NAMES.toString();
  
  static final String VAR_INTERCONNECT_LIST = CVUVariableConstants.INTERCONNECT_LIST.toString();
  
  static final String VAR_PVT_NETWORKS_LIST = CVUVariableConstants.PVT_NETWORKS_LIST.toString();
  
  /**
   * The VAR_VAL_ keys come from the CRS_CONFIG, UPGRADE and CRS_SWONLY members.
   */
  static final String VAR_VAL_CRS_CONFIG = CVUVariableConstants.CRS_CONFIG.toString();
  
  static final String VAR_VAL_UPGRADE = CVUVariableConstants.UPGRADE.toString();
  
  static final String VAR_VAL_CRS_SOFT_ONLY = CVUVariableConstants.CRS_SWONLY.toString();
  
  static final String VAR_DATAFILE_DESTINATION_PATH = CVUVariableConstants.DATAFILE_DESTINATION_PATH.toString();
  
  static final String VAR_USE_IPMI = CVUVariableConstants.USE_IPMI.toString();
  
  /**
   * The four ASM keys each map to the member of the same name.
   */
  static final String VAR_ASM_DISKGROUP_DISKS = CVUVariableConstants.ASM_DISKGROUP_DISKS.toString();
  
  static final String VAR_ASM_DISK_DISCOVERY_STRING = CVUVariableConstants.ASM_DISK_DISCOVERY_STRING.toString();
  
  static final String VAR_ASM_DISKGROUP = CVUVariableConstants.ASM_DISKGROUP.toString();
  
  static final String VAR_ASM_DISKGROUP_REUSE_OPTION = CVUVariableConstants.ASM_DISKGROUP_REUSE_OPTION.toString();
  
  static final String VAR_OCR_LOCATIONS = CVUVariableConstants.OCR_LOCATIONS.toString();
  
  static final String VAR_VOTING_LOCATIONS = CVUVariableConstants.VOTING_LOCATIONS.toString();
  
  static final String VAR_ORACLE_BASE = CVUVariableConstants.ORACLE_BASE.toString();
  
  static final String VAR_NODE_NAME_LIST = "NODE_NAME_LIST";
  
  static final String VAR_DB_FILE_LOCATION = CVUVariableConstants.DB_FILE_LOCATION.toString();
  
  static final String VAR_DB_CONNECT_LIST = CVUVariableConstants.DB_CONNECT_LIST.toString();
  
  static final String VAR_BIGCLUSTER = CVUVariableConstants.BIGCLUSTER.toString();
  
  /**
   * Maps to AUTO_CONFIGURE_CLUSTER_NODE_VIP.
   */
  static final String VAR_VIP_AUTO_CONFIG = CVUVariableConstants.AUTO_CONFIGURE_CLUSTER_NODE_VIP.toString();
  
  static final String VAR_SUSE_PATCHLEVEL = CVUVariableConstants.SUSE_PATCHLEVEL.toString();
  
  /**
   * The home-user keys map to the ORACLE_SERVICE_USER_* and ORACLE_SVC_USER_PWD_REQ members; the
   * password key names a variable whose value is a password.
   */
  static final String VAR_HOME_USER_PASSWORD = CVUVariableConstants.ORACLE_SERVICE_USER_PASSWORD.toString();
  
  static final String VAR_HOME_USER_NAME = CVUVariableConstants.ORACLE_SERVICE_USER_NAME.toString();
  
  static final String VAR_IS_HOME_USER_PASSWD_REQ = CVUVariableConstants.ORACLE_SVC_USER_PWD_REQ.toString();

  static final String VAR_ORA_DISABLED_CVU_CHECKS = CVUVariableConstants.ORA_DISABLED_CVU_CHECKS.toString();

  static final String VAR_ORA_IGNORE_CVU_ERRORS = CVUVariableConstants.ORA_IGNORE_CVU_ERRORS.toString();
  
  /**
   * The SCAN name and port are kept under separate keys.
   */
  static final String VAR_SCAN_NAME = CVUVariableConstants.SCAN_NAME.toString();

  static final String VAR_SCAN_PORT = CVUVariableConstants.SCAN_PORT.toString();

  /**
   * Named VAR_R_RELEASE but takes the RELEASE member's text.
   */
  static final String VAR_R_RELEASE = CVUVariableConstants.RELEASE.toString();

  static final String VAR_DB_SERVICE_COUNT = CVUVariableConstants.DB_SERVICE_COUNT.toString();
  
  /**
   * The values below are default user names and a port for database connections, plain values
   * rather than variable keys.
   */
  static final String DB_CVUSYS_USER = "cvusys";
  
  static final String DB_DEFAULT_USER = "DBSNMP";
  
  /**
   * 1521 is the well-known default Oracle listener port.
   */
  static final int DB_DEFAULT_PORT = 1521;

}
