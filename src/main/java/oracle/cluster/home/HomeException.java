/*
 * Reports a failed operation on an Oracle home; each constructor passes its message key, arguments
 * and cause unchanged to SoftwareModuleException.
 */
package oracle.cluster.home;

import oracle.cluster.common.SoftwareModuleException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on an Oracle home failed.
 */
public class HomeException extends SoftwareModuleException
{
  public HomeException(Throwable cause)
  {
    super(cause);
  }

  public HomeException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public HomeException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
