package oracle.cluster.crs;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * Two homes, or a home and the cluster stack, are of versions that do not go together.
 */
public class VersionMismatchException extends CommonBaseException
{
  /**
   * The constructors pass their arguments to CommonBaseException unchanged. The key forms name the
   * versions.
   */
  public VersionMismatchException(Throwable cause)
  {
    super(cause);
  }

  public VersionMismatchException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public VersionMismatchException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
