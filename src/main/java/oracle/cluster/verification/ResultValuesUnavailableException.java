package oracle.cluster.verification;

/**
 * Signals that a result holds no expected or actual value.
 */
public class ResultValuesUnavailableException extends VerificationException
{
  /**
   * Carries only a message; there is no constructor taking a cause.
   */
  public ResultValuesUnavailableException(String msg)
  {
    super(msg);
  }
}
