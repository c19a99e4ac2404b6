package oracle.cluster.verification.pluggable;

import oracle.cluster.verification.VerificationException;

/**
 * Signals that the executable of a pluggable check could not be run or gave no usable output.
 */
public class VerificationExecutableException extends VerificationException
{
  public VerificationExecutableException(String msg)
  {
    super(msg);
  }

  /**
   * The cause keeps the failure underneath, so the trace shows why the executable could not run.
   */
  public VerificationExecutableException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
