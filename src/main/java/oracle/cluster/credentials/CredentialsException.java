package oracle.cluster.credentials;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on the credentials (domains, credential sets, wallets, keys) failed.
 */
public class CredentialsException extends CommonBaseException
{
  /**
   * The part of a combined store (user and password, or the attributes) that failed.
   */
  public enum CredError
  {
    CRED_ERROR_USERPASS,
    CRED_ERROR_ATTRIBUTES
  }

  /**
   * This stays null unless the failure belongs to one part of a combined store.
   */
  private CredError m_credError;

  /**
   * The constructors pass their arguments to CommonBaseException unchanged.
   */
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

  /**
   * @return the part of a combined store that failed, or null where the failure is not of one part
   */
  public CredError getCredError()
  {
    return m_credError;
  }
}
