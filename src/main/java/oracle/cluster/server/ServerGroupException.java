/*
 * Signals a failed server pool operation, as thrown by the ServerPool getters and
 * ServerFactory.getServerPool(); it extends ServerException, so server handlers also catch it.
 */
package oracle.cluster.server;

import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on a server pool failed.
 */
public class ServerGroupException extends ServerException
{
  public ServerGroupException(Throwable cause)
  {
    super(cause);
  }

  public ServerGroupException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public ServerGroupException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
