package oracle.cluster.remote;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * The copy listener could not be set up, or a copy it served failed.
 */
public class CopyListenerException extends CommonBaseException
{
  /**
   * Takes literal text that is not looked up by key.
   */
  public CopyListenerException(String message)
  {
    super(message);
  }

  /**
   * Wraps the socket or file error that made the copy fail.
   */
  public CopyListenerException(Throwable cause)
  {
    super(cause);
  }

  public CopyListenerException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public CopyListenerException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
