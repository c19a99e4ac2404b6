package oracle.cluster.impl.deployment.acfsclone;

/**
 * The requests a clone client sends the destination, with the number of arguments each reads.
 */
enum RequestMessages
{
  /** Apply a full clone, sent next on the socket, to a mount point: mount point. */
  APPLY_NONINC_CLONE(1),
  /** Apply an incremental clone to a snapshot: mount point, snapshot. */
  APPLY_INC_CLONE(2),
  /** Make a writable snapshot as a child of another: mount point, snapshot, parent snapshot. */
  CREATE_RWCHILD_SNAP(3),
  /** Make a writable snapshot of the file system: mount point, snapshot. */
  CREATE_RW_SNAP(2),
  /** Make a snapshot read-only: mount point, snapshot. */
  CONVERT_SNAP2RO(2);

  /**
   * Requests travel by constant name, and valueOf parses them. Renaming a constant changes what
   * clients must send.
   */
  private final int m_argCount;

  private RequestMessages(int argCount)
  {
    m_argCount = argCount;
  }

  int getArgCount()
  {
    return m_argCount;
  }
}
