package oracle.cluster.policy;

import oracle.cluster.common.ManageableEntityException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * A configuration policy is not valid, or could not be read or registered.
 */
public class ConfigPolicyException extends ManageableEntityException
{
  /**
   * Wraps a failure from a lower layer and keeps it as the cause, with no message key of its own.
   */
  public ConfigPolicyException(Throwable cause)
  {
    super(cause);
  }

  /**
   * The key picks the message, and args go to the superclass unchanged.
   */
  public ConfigPolicyException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public ConfigPolicyException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
