package oracle.cluster.impl.deployment.acfsclone;

/**
 * The requests a clone client sends the destination, with their arguments.
 */
enum RequestMessages
{
  /** Apply a full clone, sent next on the socket, to a mount point: mount point. */
  APPLY_NONINC_CLONE,
  /** Apply an incremental clone to a snapshot: mount point, snapshot. */
  APPLY_INC_CLONE,
  /** Make a writable snapshot as a child of another: mount point, snapshot, parent snapshot. */
  CREATE_RWCHILD_SNAP,
  /** Make a writable snapshot of the file system: mount point, snapshot. */
  CREATE_RW_SNAP,
  /** Make a snapshot read-only: mount point, snapshot. */
  CONVERT_SNAP2RO
}
