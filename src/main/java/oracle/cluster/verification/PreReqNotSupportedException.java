package oracle.cluster.verification;

/**
 * Signals that a prerequisite check is not supported for the verification type or parameters
 * given.
 */
public class PreReqNotSupportedException extends VerificationException
{
  /**
   * VerificationManager.getPreReqTasks declares it for parameters that do not fit the check.
   */
  public PreReqNotSupportedException(String msg)
  {
    super(msg);
  }
}
