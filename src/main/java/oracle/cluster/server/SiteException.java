package oracle.cluster.server;

import oracle.cluster.common.ManageableEntityException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * The sites of an extended cluster could not be read.
 */
public class SiteException extends ManageableEntityException
{
  /**
   * Extends ManageableEntityException directly, so a catch of ServerException does not catch it.
   */
  public SiteException(Throwable cause)
  {
    super(cause);
  }

  public SiteException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public SiteException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
