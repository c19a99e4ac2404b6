package oracle.cluster.gns;

import oracle.ops.mgmt.nls.MessageKey;

/**
 * The grid naming service failed inside, such as on a query it should answer.
 */
public class GNSInternalErrorException extends GNSException
{
  public GNSInternalErrorException(Throwable cause)
  {
    super(cause);
  }

  public GNSInternalErrorException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public GNSInternalErrorException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
