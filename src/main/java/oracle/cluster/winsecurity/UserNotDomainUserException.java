package oracle.cluster.winsecurity;

import oracle.ops.mgmt.nls.MessageKey;

/**
 * The user is not a domain user, so it has no domain.
 */
public class UserNotDomainUserException extends WindowsSecurityException
{
  public UserNotDomainUserException(String message)
  {
    super(message);
  }

  public UserNotDomainUserException(Throwable cause)
  {
    super(cause);
  }

  /**
   * The key and the args are passed on unchanged to WindowsSecurityException, like every other
   * form here.
   */
  public UserNotDomainUserException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public UserNotDomainUserException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
