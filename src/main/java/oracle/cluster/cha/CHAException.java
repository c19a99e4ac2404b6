package oracle.cluster.cha;

import oracle.cluster.common.SoftwareModuleException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on the cluster health advisor failed.
 */
public class CHAException extends SoftwareModuleException
{
  public CHAException(Throwable cause)
  {
    super(cause);
  }

  public CHAException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public CHAException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
