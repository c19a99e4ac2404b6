package oracle.cluster.vm;

import oracle.cluster.common.SoftwareModuleException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on a virtual machine resource was done, with a warning.
 */
public class VMWarningException extends SoftwareModuleException
{
  public VMWarningException(Throwable cause)
  {
    super(cause);
  }

  /**
   * The operation took effect despite the warning. The key and arguments give the warning's
   * message.
   */
  public VMWarningException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public VMWarningException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
