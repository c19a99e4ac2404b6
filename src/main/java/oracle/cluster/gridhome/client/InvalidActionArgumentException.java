package oracle.cluster.gridhome.client;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * An action was submitted with a missing or invalid argument.
 */
public class InvalidActionArgumentException extends CommonBaseException
{
  /**
   * For a message already composed, rather than one looked up by key.
   */
  public InvalidActionArgumentException(String message)
  {
    super(message);
  }

  public InvalidActionArgumentException(MessageKey key, Object... args)
  {
    super(key, args);
  }
}
