package oracle.cluster.asm;

import oracle.cluster.common.SoftwareModuleException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on ASM (its instances, disk groups, volumes or file systems) failed.
 */
public class ASMException extends SoftwareModuleException
{
  /**
   * Keeps cause as the underlying failure.
   */
  public ASMException(Throwable cause)
  {
    super(cause);
  }

  /**
   * The message comes from key, filled with args in order.
   */
  public ASMException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public ASMException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
