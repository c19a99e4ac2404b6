package oracle.cluster.priv;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * A channel to a node (a login session that runs commands, possibly as another user) failed.
 */
public class ChannelException extends CommonBaseException
{
  /**
   * Takes literal text that is not looked up by key, for failures that have no message code.
   */
  public ChannelException(String message)
  {
    super(message);
  }

  /**
   * Wraps a lower-level failure, such as an I/O error, as the cause.
   */
  public ChannelException(Throwable cause)
  {
    super(cause);
  }

  public ChannelException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public ChannelException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
