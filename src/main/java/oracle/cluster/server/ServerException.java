package oracle.cluster.server;

import oracle.cluster.common.ManageableEntityException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on a server (a node as the stack places resources on it) failed.
 */
public class ServerException extends ManageableEntityException
{
  /**
   * ServerCategoryException and ServerGroupException extend this, so one catch of ServerException
   * covers both.
   */
  public ServerException(Throwable cause)
  {
    super(cause);
  }

  public ServerException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public ServerException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
