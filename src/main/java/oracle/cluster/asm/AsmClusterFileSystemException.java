/*
 * Exception for failed ASM cluster file system operations; each constructor forwards its cause,
 * message key and arguments unchanged to SoftwareModuleException.
 */
package oracle.cluster.asm;

import oracle.cluster.common.SoftwareModuleException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on an ASM cluster file system failed.
 */
public class AsmClusterFileSystemException extends SoftwareModuleException
{
  public AsmClusterFileSystemException(Throwable cause)
  {
    super(cause);
  }

  public AsmClusterFileSystemException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  /**
   * The Throwable comes before the variable arguments, so a call with a key and a Throwable binds
   * it as the cause.
   */
  public AsmClusterFileSystemException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
