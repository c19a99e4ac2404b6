package oracle.cluster.verification;

/**
 * The overall status of a verification across all its nodes.
 */
public enum OverallStatus
{
  /**
   * Each result set's getOverallStatus returns exactly one of these five values.
   */
  SUCCESSFUL,
  OPERATION_FAILED,
  VERIFICATION_FAILED,
  WARNING,
  UNKNOWN
}
