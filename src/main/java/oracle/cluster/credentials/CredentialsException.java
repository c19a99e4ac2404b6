package oracle.cluster.credentials;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on the credentials (domains, credential sets, wallets, keys) failed.
 */
public class CredentialsException extends CommonBaseException
{
  public CredentialsException(String message)
  {
    super(message);
  }

  public CredentialsException(Throwable cause)
  {
    super(cause);
  }

  public CredentialsException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public CredentialsException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
