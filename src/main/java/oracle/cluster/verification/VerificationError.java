package oracle.cluster.verification;

/**
 * One problem found by a check: a message, its cause and an action, flagged as either an error or
 * a warning.
 */
public interface VerificationError
{
  /**
   * Gets the error message string.
   * 
   * @return the detailed error message string.
   */
  String getErrorMessage();

  /**
   * Gets the cause of this error.
   * 
   * @return the cause of this error
   */
  String getCause();

  /**
   * Gets the suggested course of action to resolve this error.
   * 
   * @return the suggested course of action to resolve this error
   */
  String getAction();
  
  /**
   * Indicates if this verification error is a warning or an error
   * @return true if this represents a warning and not an error
   */
  boolean isWarning();

}
