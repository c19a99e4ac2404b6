/*
 * Exception for failed administration helper operations; each constructor hands its cause, message
 * key and arguments unchanged to SoftwareModuleException.
 */
package oracle.cluster.adminhelper;

import oracle.cluster.common.SoftwareModuleException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on the administration helper failed.
 */
public class AdminHelperException extends SoftwareModuleException
{
  public AdminHelperException(Throwable cause)
  {
    super(cause);
  }

  public AdminHelperException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  /**
   * Given a key and a Throwable, Java picks this overload, so the Throwable becomes the cause, not
   * a message argument.
   */
  public AdminHelperException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
