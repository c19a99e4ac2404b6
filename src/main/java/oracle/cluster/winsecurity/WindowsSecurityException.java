package oracle.cluster.winsecurity;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on the Windows security objects (users, groups, services, homes) failed, or was
 * asked for on a system that is not Windows.
 */
public class WindowsSecurityException extends CommonBaseException
{
  public WindowsSecurityException(String message)
  {
    super(message);
  }

  public WindowsSecurityException(Throwable cause)
  {
    super(cause);
  }

  /**
   * All the subclasses here build on these four constructors, so their signatures must stay in
   * step with the subclasses.
   */
  public WindowsSecurityException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public WindowsSecurityException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
