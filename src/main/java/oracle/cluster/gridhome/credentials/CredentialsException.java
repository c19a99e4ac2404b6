package oracle.cluster.gridhome.credentials;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on the credentials of the home provisioning service failed.
 */
public class CredentialsException extends CommonBaseException
{
  /**
   * Wraps another failure of a credentials operation as its cause.
   */
  public CredentialsException(Throwable cause)
  {
    super(cause);
  }

  public CredentialsException(MessageKey key, Object... args)
  {
    super(key, args);
  }
}
