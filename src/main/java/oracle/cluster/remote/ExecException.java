package oracle.cluster.remote;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * A command could not be run on a node, or ran and failed.
 */
public class ExecException extends CommonBaseException
{
  /**
   * Takes literal text that is not looked up by key.
   */
  public ExecException(String message)
  {
    super(message);
  }

  /**
   * Wraps the lower-level failure as the cause.
   */
  public ExecException(Throwable cause)
  {
    super(cause);
  }

  public ExecException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public ExecException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
