/*
 * Hands its cause, message key and arguments unchanged to SoftwareModuleException, which builds
 * the message from them.
 */
package oracle.cluster.vm;

import oracle.cluster.common.SoftwareModuleException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on the virtual machine manager's registration failed.
 */
public class OVMMException extends SoftwareModuleException
{
  public OVMMException(Throwable cause)
  {
    super(cause);
  }

  public OVMMException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  /**
   * The cause comes before the arguments because Java requires the varargs parameter to be last.
   */
  public OVMMException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
