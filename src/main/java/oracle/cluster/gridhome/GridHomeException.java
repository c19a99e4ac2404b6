package oracle.cluster.gridhome;

import oracle.cluster.common.SoftwareModuleException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on a grid home server or client failed.
 */
public class GridHomeException extends SoftwareModuleException
{
  /**
   * The message is looked up by msgKey, with params as its arguments.
   */
  public GridHomeException(MessageKey msgKey, Object... params)
  {
    super(msgKey, params);
  }

  public GridHomeException(MessageKey msgKey, Throwable cause, Object... params)
  {
    super(msgKey, cause, params);
  }

  public GridHomeException(Throwable cause)
  {
    super(cause);
  }
}
