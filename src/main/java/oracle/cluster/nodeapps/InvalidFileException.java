package oracle.cluster.nodeapps;

import oracle.cluster.common.SoftwareModuleException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * A file given is missing, unreadable or not what it should be.
 */
public class InvalidFileException extends SoftwareModuleException
{
  /**
   * Wraps another failure and has no message key of its own.
   */
  public InvalidFileException(Throwable cause)
  {
    super(cause);
  }

  /**
   * The args fill the message named by the key, such as the file's path.
   */
  public InvalidFileException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public InvalidFileException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
