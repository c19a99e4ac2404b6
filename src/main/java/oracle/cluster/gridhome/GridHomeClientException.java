/*
 * Reports a failed grid home client operation, passing its message key, arguments and cause, in
 * whichever of these each constructor takes, to GridHomeException.
 */
package oracle.cluster.gridhome;

import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on a grid home client failed.
 */
public class GridHomeClientException extends GridHomeException
{
  public GridHomeClientException(MessageKey msgKey, Object... params)
  {
    super(msgKey, params);
  }

  public GridHomeClientException(MessageKey msgKey, Throwable cause, Object... params)
  {
    super(msgKey, cause, params);
  }

  public GridHomeClientException(Throwable cause)
  {
    super(cause);
  }
}
