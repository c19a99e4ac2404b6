/*
 * Signals that a resource could not be moved to another node. Each constructor forwards its cause,
 * or message key with arguments, unchanged to CommonBaseException.
 */
package oracle.cluster.crs;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * A resource could not be relocated to another node.
 */
public class RelocateException extends CommonBaseException
{
  public RelocateException(Throwable cause)
  {
    super(cause);
  }

  public RelocateException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public RelocateException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
