/*
 * Signals a failed operation on the cluster verification resource. It extends
 * SoftwareModuleException, so generic module handlers also catch it.
 */
package oracle.cluster.cvu;

import oracle.cluster.common.SoftwareModuleException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on the cluster verification resource failed.
 */
public class CVUException extends SoftwareModuleException
{
  public CVUException(Throwable cause)
  {
    super(cause);
  }

  public CVUException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public CVUException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
