package oracle.ops.mgmt.has;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * The VIP an entity needs (such as the GNS VIP) is not configured.
 */
public class VIPNotFoundException extends CommonBaseException
{
  public VIPNotFoundException(String message)
  {
    super(message);
  }

  public VIPNotFoundException(Throwable cause)
  {
    super(cause);
  }

  public VIPNotFoundException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  /**
   * The cause precedes args because a variable argument list must come last.
   */
  public VIPNotFoundException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
