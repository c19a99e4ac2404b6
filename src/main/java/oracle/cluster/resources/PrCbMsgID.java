/*
 * Message keys for the PrCb facility: each constant carries a numeric code, returned by both
 * toString and getID, while its name, also copied into the public ID field, is the key used by the
 * PrCbMsg bundles.
 */
package oracle.cluster.resources;

import oracle.ops.mgmt.nls.MessageKey;

public enum PrCbMsgID implements MessageKey
{
    facility("PrCb"),
    CANNOT_BUILD_KNOWLEDGE_SOURCE_IO("1000"),
    CANNOT_BUILD_KNOWLEDGE_SOURCE_SAX("1001"),
    CANNOT_BUILD_KNOWLEDGE_SOURCE_PARSER("1002"),
    INVALID_CHECK_POINT_DOCUMENT("1003"),
    CANNOT_TRANSFER_CKPT_FILE_TO_REMOTE_NODES("1004"),
    CANNOT_TRANSFER_CKPT_FILE_NOT_EXISTS("1005"),
    CANNOT_LISTEN_TCP_UNDEFINED_PRIVATE_IP("1006"),
    DUMMY("99999");

  private String m_value;
  public String ID;

  PrCbMsgID( String id )
  {
    m_value = id;
    ID = this.name( );
  }

  public String toString( )
  {
    return m_value;
  }

  /**
   * Every constant reports the code of the facility constant, so
   * INVALID_CHECK_POINT_DOCUMENT.getFacility() gives "PrCb".
   */
  public String getFacility( )
  {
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
