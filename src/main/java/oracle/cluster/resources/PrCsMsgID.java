package oracle.cluster.resources;

import oracle.ops.mgmt.nls.MessageKey;

/**
 * Message codes for the PrCs facility, with the same structure as PrCbMsgID. The names are
 * the names the code uses (no bundle of this facility is present); codes are numbered in that order from 1000.
 */
public enum PrCsMsgID implements MessageKey
{
    /**
     * Holds the facility prefix, not a message code.
     */
    facility("PrCs"),
    /**
     * CATEGORY_MISSING_CSS_ROLE is ordinal 1 but has code "1000". Codes are explicit strings.
     */
    CATEGORY_MISSING_CSS_ROLE("1000"),
    DISABLE_FAILED("1001"),
    ENABLE_FAILED("1002"),
    GET_ENABLED_FAILED("1003"),
    GET_INVITEDNODES_FAILED("1004"),
    GET_INVITEDSUBNETS_FAILED("1005"),
    GNS_INTERNAL_ERROR_BAD_QUERY_TYPE("1006"),
    INVALID_NAME("1007"),
    NON_CORE_MAIN_SGRP("1008"),
    NON_LEAF_PQ_SGRP("1009"),
    NON_LEAF_RF_SGRP("1010"),
    PRIMARY_SERVICE_REQUIRE_HUB_POOL("1011"),
    RF_HUB_POOL_ERROR("1012"),
    SCAN_LSNR_ONE_TCP_PORT("1013"),
    SC_NOT_EXISTS("1014"),
    SERVER_NOT_EXISTS("1015"),
    SET_INVITEDNODES_FAILED("1016"),
    SET_INVITEDSUBNETS_FAILED("1017"),
    SVIP_FOR_SLSNR_NOT_FOUND("1018"),
    SVR_CREATE_FAILED("1019"),
    /**
     * This is the last real code, 1020: 21 codes from 1000. A new one takes 1021 and goes before
     * DUMMY.
     */
    UNASSIGNED_SERVER("1020"),
    /**
     * Placeholder code kept last; real codes are added ahead of it.
     */
    DUMMY("99999");

  private String m_value;
  /**
   * Public and not final, but set in the constructor to the constant's name.
   */
  public String ID;

  PrCsMsgID( String id )
  {
    m_value = id;
    // ID is the lookup key used by the PrCsMsg bundles.
    ID = this.name( );
  }

  public String toString( )
  {
    // Returns the numeric code, matching getID().
    return m_value;
  }

  public String getFacility( )
  {
    // facility's toString returns "PrCs", so every member, DUMMY included, reports that facility.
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
