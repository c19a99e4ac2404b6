package oracle.cluster.deployment.acfsclone;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * Cloning a cluster file system snapshot to another node failed: a request was invalid, a
 * snapshot could not be made or converted, or applying the clone data failed.
 */
public class ACFSCloneSnapshotException extends CommonBaseException
{
  /**
   * Wraps a lower-level failure without a message key of its own.
   */
  public ACFSCloneSnapshotException(Throwable cause)
  {
    super(cause);
  }

  public ACFSCloneSnapshotException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  /**
   * Keeps both the keyed message and the underlying cause.
   */
  public ACFSCloneSnapshotException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
