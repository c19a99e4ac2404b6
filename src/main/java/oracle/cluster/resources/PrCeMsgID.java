package oracle.cluster.resources;

import oracle.ops.mgmt.nls.MessageKey;

/**
 * Message codes for the PrCe facility, with the same structure as PrCbMsgID. The names are
 * the keys of its translated bundles (PrCeMsg_zh_TW); codes are numbered in that order from 1000.
 */
public enum PrCeMsgID implements MessageKey
{
    /**
     * Holds the facility prefix, not a message code.
     */
    facility("PrCe"),
    /**
     * EXPORTFS_CREATE_FAILED is ordinal 1 but has code "1000". Codes are not derived from
     * position.
     */
    EXPORTFS_CREATE_FAILED("1000"),
    EXPORTFS_ALREADY_EXISTS("1001"),
    EXPORTFS_RES_ADD_FAILED("1002"),
    GET_EXPORTPATH_FAILED("1003"),
    EXPORTFS_REMOVE_FAILED("1004"),
    ACFS_NOT_EXIST("1005"),
    HAVIP_RES_NOT_EXIST("1006"),
    SET_EXPORTPATH_FAILED("1007"),
    SET_EXPORTOPTIONS_FAILED("1008"),
    SET_EXPORTCLIENTS_FAILED("1009"),
    GET_EXPORTOPTIONS_FAILED("1010"),
    GET_EXPORTCLIENTS_FAILED("1011"),
    EXPORTFS_RES_NOT_EXIST("1012"),
    INVALID_EXPORT_PATH("1013"),
    GET_EXPORTFS_HAVIP_FAILED("1014"),
    EXPORTFS_RES_HAVIP_NOT_EXIST("1015"),
    EXPORTFS_PATH_CONFIGURED("1016"),
    EXPORTFS_PATH_CONFIGURED_OPTIONS("1017"),
    HAVIP_DESCRIPTION_MAX_LENGTH_EXCEEDED("1018"),
    HAVIP_SUBNET_VALIDATION_ERROR("1019"),
    HAVIP_INVALID_VIPADDRESS("1020"),
    HAVIP_INVALID_NETWORK("1021"),
    HAVIP_INVALID_DESCRIPTION("1022"),
    EXPORTFS_INVALID_ACFS("1023"),
    HAVIP_ADDRESS_NOT_EXIST("1024"),
    HAVIP_HOSTNAME_DOES_NOT_RESOLVE_TO_BOTH("1025"),
    HAVIP_START_ERROR("1026"),
    EXPORTFS_PATH_CONFIGURED_HAVIP("1027"),
    INVALID_CANONICAL_PATH("1028"),
    EXPORTFS_NESTED("1029"),
    EXPORTFS_PARENT("1030"),
    /**
     * This is the last real code, 1031: 32 codes from 1000. A new one takes 1032 and goes before
     * DUMMY.
     */
    MOUNTFS_MODIFY_RUNNING("1031"),
    /**
     * Placeholder code kept last; real codes are added ahead of it.
     */
    DUMMY("99999");

  private String m_value;
  /**
   * Public and not final, but set in the constructor to the constant's name.
   */
  public String ID;

  PrCeMsgID( String id )
  {
    m_value = id;
    // ID is the lookup key used by the PrCeMsg bundles.
    ID = this.name( );
  }

  /**
   * Because toString returns the code, string concatenation shows "1031" for
   * MOUNTFS_MODIFY_RUNNING, not its name.
   */
  public String toString( )
  {
    // Returns the numeric code, matching getID().
    return m_value;
  }

  public String getFacility( )
  {
    // facility's toString returns "PrCe", so every member, DUMMY included, reports that facility.
    return this.facility.toString( );
  }

  public String getName( )
  {
    return this.name( );
  }

  public String getID( )
  {
    return m_value;
  }
}
