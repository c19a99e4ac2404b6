package oracle.cluster.resources;

import oracle.ops.mgmt.nls.MessageKey;

/**
 * Message codes for the PrCq facility, with the same structure as PrCbMsgID. The names are
 * the keys of its translated bundles (PrCqMsg_de, PrCqMsg_es, PrCqMsg_fr, PrCqMsg_it, PrCqMsg_ja, PrCqMsg_ko, PrCqMsg_pt_BR, PrCqMsg_zh_CN, PrCqMsg_zh_TW); codes are numbered in that order from 1000.
 */
public enum PrCqMsgID implements MessageKey
{
    /**
     * Holds the facility prefix, not a message code.
     */
    facility("PrCq"),
    /**
     * X is looked up by the name "X" like any other key, and its code is 1000.
     */
    X("1000"),
    GET_CONNECTION_FAILED("1001"),
    ORADRIVER_LOAD_ERROR("1002"),
    INTERNAL_ERROR("1003"),
    SCAN_OR_DB_NOT_DEFINED("1004"),
    DB_NOT_DEFINED("1005"),
    PS_CONFIG_ERROR("1006"),
    /**
     * ORADRIVER_LOAD_ERROR_2 is a separate key from ORADRIVER_LOAD_ERROR, with its own code, 1007.
     */
    ORADRIVER_LOAD_ERROR_2("1007"),
    /**
     * Placeholder code kept last; real codes are added ahead of it.
     */
    DUMMY("99999");

  private String m_value;
  public String ID;

  PrCqMsgID( String id )
  {
    m_value = id;
    // ID is the lookup key used by the PrCqMsg bundles.
    ID = this.name( );
  }

  public String toString( )
  {
    // Returns the numeric code, matching getID().
    return m_value;
  }

  public String getFacility( )
  {
    // facility's toString returns "PrCq", so every member reports that facility.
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
