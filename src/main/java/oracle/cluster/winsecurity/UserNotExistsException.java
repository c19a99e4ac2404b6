/*
 * Checked exception for a missing Windows user account; each of its four constructors passes its
 * message, cause or message key and arguments straight to WindowsSecurityException.
 */
package oracle.cluster.winsecurity;

import oracle.ops.mgmt.nls.MessageKey;

/**
 * The user account does not exist.
 */
public class UserNotExistsException extends WindowsSecurityException
{
  public UserNotExistsException(String message)
  {
    super(message);
  }

  public UserNotExistsException(Throwable cause)
  {
    super(cause);
  }

  public UserNotExistsException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public UserNotExistsException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
