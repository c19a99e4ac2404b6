/*
 * Hands its cause, or a message key with its arguments, unchanged to SoftwareModuleException to
 * build the message.
 */
package oracle.cluster.vm;

import oracle.cluster.common.SoftwareModuleException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on a virtual machine resource failed.
 */
public class VMException extends SoftwareModuleException
{
  public VMException(Throwable cause)
  {
    super(cause);
  }

  /**
   * The arguments are passed on to fill in the key's message.
   */
  public VMException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public VMException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
