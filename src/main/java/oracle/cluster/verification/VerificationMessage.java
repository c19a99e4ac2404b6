package oracle.cluster.verification;

/**
 * An informational message collected while a verification runs.
 */
public interface VerificationMessage
{
  /**
   * Gets the message text.
   */
  String getMessage();
}
