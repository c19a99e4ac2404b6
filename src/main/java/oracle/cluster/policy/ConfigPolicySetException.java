package oracle.cluster.policy;

import oracle.cluster.common.ManageableEntityException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * The policy set is not valid, or could not be read or registered.
 */
public class ConfigPolicySetException extends ManageableEntityException
{
  /**
   * Wraps a failure from a lower layer and keeps it as the cause, without a message key.
   */
  public ConfigPolicySetException(Throwable cause)
  {
    super(cause);
  }

  /**
   * The key picks the message, and args go to the superclass unchanged.
   */
  public ConfigPolicySetException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public ConfigPolicySetException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
