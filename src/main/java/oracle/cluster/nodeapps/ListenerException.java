/*
 * Reports a failed listener operation; every constructor forwards its values unchanged to
 * SoftwareModuleException.
 */
package oracle.cluster.nodeapps;

import oracle.cluster.common.SoftwareModuleException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on a listener failed.
 */
public class ListenerException extends SoftwareModuleException
{
  public ListenerException(Throwable cause)
  {
    super(cause);
  }

  public ListenerException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  /**
   * The cause comes before the varargs, so it is never taken as a message argument.
   */
  public ListenerException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
