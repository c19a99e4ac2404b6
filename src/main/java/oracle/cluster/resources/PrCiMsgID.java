package oracle.cluster.resources;

import oracle.ops.mgmt.nls.MessageKey;

/**
 * Message codes for the PrCi facility, with the same structure as PrCbMsgID. The names are
 * the names the code uses (no bundle of this facility is present); codes are numbered in that order from 1000.
 */
public enum PrCiMsgID implements MessageKey
{
    /**
     * Holds the facility prefix, not a message code.
     */
    facility("PrCi"),
    /**
     * GET_ALL_NODES_FAILED is ordinal 1 but has code "1000". Codes are explicit, not positional.
     */
    GET_ALL_NODES_FAILED("1000"),
    /**
     * This is the last real code, 1001. A new one takes 1002 and goes before DUMMY.
     */
    IPADDR_SUBNETMASK_LENGTH_MISMATCH("1001"),
    /**
     * Placeholder code kept last; real codes are added ahead of it.
     */
    DUMMY("99999");

  private String m_value;
  public String ID;

  PrCiMsgID( String id )
  {
    m_value = id;
    // ID is the lookup key used by the PrCiMsg bundles.
    ID = this.name( );
  }

  public String toString( )
  {
    // Returns the numeric code, matching getID().
    return m_value;
  }

  public String getFacility( )
  {
    // facility's toString returns "PrCi", so every member reports that facility.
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
