/*
 * Maps each PrCh message name to a numeric code through the MessageKey methods. Every constant
 * stores its code string in m_value, which toString and getID return, and its own name in ID,
 * which getName also returns. getFacility on any member returns the facility constant's code.
 * Message codes run from 1000 to 1067, with facility holding "PrCh" and DUMMY holding 99999.
 */
package oracle.cluster.resources;

import oracle.ops.mgmt.nls.MessageKey;

/**
 * Message codes for the PrCh facility, with the same structure as PrCbMsgID. The names are
 * the names the code uses (no bundle of this facility is present); codes are numbered in that order from 1000.
 */
public enum PrChMsgID implements MessageKey
{
    /**
     * facility is a member too, so values() yields it and DUMMY beside the real messages;
     * getFacility reads this constant's code, "PrCh".
     */
    facility("PrCh"),
    /**
     * Codes are literal strings, so moving or inserting a constant renumbers nothing; here they
     * run from 1000 to 1067 with no gaps.
     */
    CANNOT_CREATE_OR_OPEN_FILE("1000"),
    CANNOT_WRITE_TO_FILE("1001"),
    DB_RESOURCE_DOES_NOT_EXIST("1002"),
    FAILED_WHILE_CHECKING_ASM_STATUS("1003"),
    FAILED_WHILE_CHECKING_CRS_HOME_STATUS("1004"),
    FAILED_WHILE_CHECKING_CVU_RESOURCE_STATUS("1005"),
    FAILED_WHILE_CHECKING_DATABASE_STATUS("1006"),
    FAILED_WHILE_CHECKING_DB_INSTANCE_STATUS("1007"),
    FAILED_WHILE_CHECKING_DISK_GROUP_STATUS("1008"),
    FAILED_WHILE_CHECKING_GNS_STATUS("1009"),
    FAILED_WHILE_CHECKING_LISTENER_STATUS("1010"),
    FAILED_WHILE_CHECKING_NETWORK_STATUS("1011"),
    FAILED_WHILE_CHECKING_ONS_STATUS("1012"),
    FAILED_WHILE_CHECKING_ORACLE_HOME_STATUS("1013"),
    FAILED_WHILE_CHECKING_SCAN_LISTENER_STATUS("1014"),
    FAILED_WHILE_CHECKING_SCAN_VIP_STATUS("1015"),
    FAILED_WHILE_CHECKING_SERVICE_STATUS("1016"),
    FAILED_WHILE_CHECKING_VIP_STATUS("1017"),
    HOME_ASM_START_FAILED("1018"),
    HOME_ASM_STOP_FAILED("1019"),
    HOME_CANNOT_READ_FILE("1020"),
    HOME_CRS_START_FAIL1("1021"),
    HOME_CRS_START_FAILED("1022"),
    HOME_CRS_STOP_FAIL1("1023"),
    HOME_CRS_STOP_FAILED("1024"),
    HOME_CVU_START_FAILED("1025"),
    HOME_CVU_STOP_FAILED("1026"),
    HOME_DB_START_FAILED("1027"),
    HOME_DB_STOP_FAILED("1028"),
    HOME_DG_START_FAILED("1029"),
    HOME_DG_STOP_FAILED("1030"),
    HOME_FILE_NOT_FOUND("1031"),
    HOME_GNS_START_FAILED("1032"),
    HOME_GNS_STOP_FAILED("1033"),
    HOME_LSNR_START_FAILED("1034"),
    HOME_LSNR_STOP_FAILED("1035"),
    HOME_NET_START_FAILED("1036"),
    HOME_NET_STOP_FAILED("1037"),
    HOME_NOT_A_FILE("1038"),
    HOME_ONS_START_FAILED("1039"),
    HOME_ONS_STOP_FAILED("1040"),
    HOME_ORACLEDB_START_FAILED("1041"),
    HOME_ORACLE_START_FAILED("1042"),
    HOME_ORACLE_STATUS_FAIL1("1043"),
    HOME_ORACLE_STOP_FAILED("1044"),
    HOME_SCANLSNR_START_FAILED("1045"),
    HOME_SCANLSNR_STOP_FAILED("1046"),
    HOME_SCANVIP_START_FAILED("1047"),
    HOME_SCANVIP_STOP_FAILED("1048"),
    HOME_SERVICE_START_FAILED("1049"),
    HOME_SERVICE_STOP_FAILED("1050"),
    HOME_UNKNOWN_VERSION("1051"),
    HOME_VIP_START_FAILED("1052"),
    HOME_VIP_STOP_FAILED("1053"),
    INVALID_HOME_TYPE("1054"),
    NOT_UNIQUE_OHOME("1055"),
    NO_OHOME_FOUND_FOR_PATH("1056"),
    OHOME_EMPTY_NODELIST("1057"),
    OHOME_EMPTY_NODELIST_ADMIN("1058"),
    OHOME_INVALID_LEAF_NODE("1059"),
    OHOME_INVALID_NODELIST_POLICY("1060"),
    OHOME_NAME_ALREADY_IN_USE("1061"),
    OHOME_NODE_ALREADY_IN_LIST("1062"),
    OHOME_NODE_NOT_IN_LIST("1063"),
    OHOME_RES_NOT_FOUND("1064"),
    OHOME_UNSUPPORTED_SIHA_NODES("1065"),
    OHOME_UNSUPPORTED_SIHA_TYPE("1066"),
    UNSUPPORTED_NODELIST_POLICY("1067"),
    /**
     * DUMMY ends the list with 99999, so a new message goes above it and the closing semicolon
     * stays here.
     */
    DUMMY("99999");

  private String m_value;
  public String ID;

  PrChMsgID( String id )
  {
    m_value = id;
    // ID is the lookup key used by the PrChMsg bundles.
    ID = this.name( );
  }

  /**
   * toString gives the code, not the name: HOME_CRS_START_FAILED prints as "1022", so
   * concatenating a member yields its number.
   */
  public String toString( )
  {
    return m_value;
  }

  public String getFacility( )
  {
    return this.facility.toString( );
  }

  public String getName( )
  {
    return this.name( );
  }

  /**
   * Returns the code, like toString, while the public ID field holds the name: for
   * HOME_VIP_STOP_FAILED this gives "1053", and ID holds "HOME_VIP_STOP_FAILED".
   */
  public String getID( )
  {
    return m_value;
  }
}
