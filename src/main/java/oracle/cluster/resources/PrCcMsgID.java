package oracle.cluster.resources;

import oracle.ops.mgmt.nls.MessageKey;

/**
 * Message codes for the PrCc facility, with the same structure as PrCbMsgID. The names are
 * the names the code uses (no bundle of this facility is present); codes are numbered in that order from 1000.
 */
public enum PrCcMsgID implements MessageKey
{
    /**
     * Holds the facility prefix, not a message code.
     */
    facility("PrCc"),
    /**
     * Codes are explicit strings, not ordinals. CMD_HANGED is ordinal 1, because facility is
     * ordinal 0, but its code is "1000".
     */
    CMD_HANGED("1000"),
    CREATE_ADMHELPER_FAILED("1001"),
    ENUM_NO_MEMBER_FOUND("1002"),
    ERROR_GET_TARGET_STATUS("1003"),
    FAILED_TO_VERIFY_MEMBERSHIP("1004"),
    GH_EMAIL_AUTHENTICATION_FAILED("1005"),
    GH_FAILED_EMAIL_SERVER_CONNECTION("1006"),
    INVALID_NULL_PARAM("1007"),
    INVALID_PARAM_VALUE("1008"),
    INVALID_VALUE_FOR_PARAM("1009"),
    NODE_VALIDATION_ERROR("1010"),
    NOT_IN_CLUSTER_OR_WRONG_PASSWORD("1011"),
    PARAM_CANNOT_BE_NULL("1012"),
    UNSUPPORTED_CLIENTS_CIFS("1013"),
    /**
     * This is the last real code, 1014. A new one takes 1015 and goes before DUMMY.
     */
    VIP_ADDRESS_REACHABILITY_ERROR("1014"),
    /**
     * Placeholder code kept last; real codes are added ahead of it.
     */
    DUMMY("99999");

  private String m_value;
  /**
   * Public and not final, but set in the constructor to the constant's name.
   */
  public String ID;

  PrCcMsgID( String id )
  {
    m_value = id;
    // ID is the lookup key used by the PrCcMsg bundles.
    ID = this.name( );
  }

  public String toString( )
  {
    // Returns the numeric code, matching getID().
    return m_value;
  }

  public String getFacility( )
  {
    // facility's toString returns its value, "PrCc", so every member reports the same facility.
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
