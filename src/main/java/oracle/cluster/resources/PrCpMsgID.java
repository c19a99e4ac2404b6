package oracle.cluster.resources;

import oracle.ops.mgmt.nls.MessageKey;

/**
 * Message codes for the PrCp facility, with the same structure as PrCbMsgID. The names are
 * the keys of its translated bundles (PrCpMsg_es, PrCpMsg_fr, PrCpMsg_it, PrCpMsg_ja); codes are numbered in that order from 1000.
 */
public enum PrCpMsgID implements MessageKey
{
    /**
     * Holds the facility prefix, not a message code.
     */
    facility("PrCp"),
    /**
     * DUPLICATE_SERVER_POOLS_FOUND_FOR_POLICYSET is ordinal 1 but has code "1000". Codes are
     * explicit strings.
     */
    DUPLICATE_SERVER_POOLS_FOUND_FOR_POLICYSET("1000"),
    DUPLICATE_SERVER_POOLS_FOUND_FOR_POLICY("1001"),
    INVALID_SERVER_POOL_LIST("1002"),
    DUPLICATE_POLICIES_FOUND("1003"),
    POLICYSET_INPUT_VALIDATION_FAILED("1004"),
    INVALID_PARAMETER("1005"),
    POLICYSET_RETRIEVAL_FAILED("1006"),
    INCONSISTENT_POLICIES_EXIST("1007"),
    /**
     * This is the last real code, 1008. A new one takes 1009 and goes before DUMMY.
     */
    INVALID_RESOURCE_LIST("1008"),
    /**
     * Placeholder code kept last; real codes are added ahead of it.
     */
    DUMMY("99999");

  private String m_value;
  public String ID;

  PrCpMsgID( String id )
  {
    m_value = id;
    // ID is the lookup key used by the PrCpMsg bundles.
    ID = this.name( );
  }

  public String toString( )
  {
    // Returns the numeric code, matching getID().
    return m_value;
  }

  public String getFacility( )
  {
    // facility's toString returns "PrCp", so every member reports that facility.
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
