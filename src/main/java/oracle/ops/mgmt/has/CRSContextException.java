/*
 * Carries four ways to report the failure: a plain message, a cause, or a message key with format
 * arguments (with or without a cause). Each hands its values straight to CommonBaseException.
 */
package oracle.ops.mgmt.has;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * A context to the cluster stack could not be opened.
 */
public class CRSContextException extends CommonBaseException
{
  public CRSContextException(String message)
  {
    super(message);
  }

  public CRSContextException(Throwable cause)
  {
    super(cause);
  }

  public CRSContextException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  /**
   * Keeps both the keyed message and the underlying exception that stopped the context from
   * opening.
   */
  public CRSContextException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
