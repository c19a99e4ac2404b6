/*
 * Signals a failed cluster upgrade step; it extends CommonBaseException, and its three
 * constructors forward the key, cause and arguments to it unchanged.
 */
package oracle.cluster.util;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * An upgrade step of the cluster failed.
 */
public class UpgradeException extends CommonBaseException
{
  public UpgradeException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public UpgradeException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }

  public UpgradeException(Throwable cause)
  {
    super(cause);
  }
}
