package oracle.cluster.verification.pluggable;

/**
 * The pluggable tasks, by task ID, whose fixup needs data beyond the list of fixable nodes.
 */
public enum PluggableTasksWithFixupData
{
  ENABLED_HUGE_PAGE,
  CHECK_ZEROCONF,
  CHECK_GSD_RESOURCE,
  CHECK_DAX_ACCESS,
  MAX_LOCKED_MEM,
  MEMLOCK_LIMIT,
  REVERSE_PATH_FILTER;

  /**
   * Indicates whether the task ID names one of these tasks.
   */
  public static boolean contains(String taskID)
  {
    // Matching is exact and case-sensitive against the constant names. A null task ID matches none
    // and gives false.
    for (PluggableTasksWithFixupData task : values())
    {
      if (task.name().equals(taskID))
        return true;
    }
    return false;
  }
}
