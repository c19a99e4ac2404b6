package oracle.ops.mgmt.nls;

/**
 * A message of a facility's bundle, as the enum-style message IDs (PrCbMsgID and the like) give it.
 */
public interface MessageKey
{
  /**
   * @return the facility, such as "PrCb"
   */
  public String getFacility( );

  /**
   * @return the key of the message's row in the facility's bundle
   */
  public String getName( );

  /**
   * @return the numeric code shown after the facility, such as "1000"
   */
  public String getID( );
}
