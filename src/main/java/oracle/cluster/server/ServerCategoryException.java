/*
 * Signals a failed server category query, as thrown by ServerCategory.activeCSSRole(),
 * ServerCategory.isEmpty() and ServerFactory.getServerCategory(); as a ServerException, it is
 * caught by server handlers too.
 */
package oracle.cluster.server;

import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on a server category failed.
 */
public class ServerCategoryException extends ServerException
{
  public ServerCategoryException(Throwable cause)
  {
    super(cause);
  }

  public ServerCategoryException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public ServerCategoryException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
