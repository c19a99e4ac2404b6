package oracle.cluster.verification;

/**
 * The kind of a shell resource limit.
 */
public enum ShellLimitType
{
  /**
   * SOFT is the limit in force; HARD is the ceiling a soft limit may be raised to.
   */
  SOFT,
  HARD
}
