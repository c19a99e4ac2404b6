package oracle.cluster.gns;

import oracle.cluster.common.SoftwareModuleException;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on the grid naming service failed.
 */
public class GNSException extends SoftwareModuleException
{
  public GNSException(Throwable cause)
  {
    super(cause);
  }

  public GNSException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public GNSException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }

  /**
   * @param facility the facility of the message, such as Prko
   * @param key the message's number in the facility
   */
  public GNSException(String facility, String key, Object... args)
  {
    // The text is looked up in the facility's bundle now, so the superclass gets finished text,
    // not a MessageKey.
    super(MessageBundle.getMessageBundle(facility).getMessage(key, true, args));
  }

  public GNSException(String facility, String key, Throwable cause, Object... args)
  {
    // Same lookup as above, with the cause chained.
    super(MessageBundle.getMessageBundle(facility).getMessage(key, true, args), cause);
  }
}
