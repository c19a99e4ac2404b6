package oracle.cluster.verification;

/**
 * Signals that the subtasks of a compound task have not been constructed.
 */
public class SubtasksUnavailableException extends VerificationException
{
  /**
   * Raised when the subtasks were never built, unlike SubtasksNotCompleteException.
   */
  public SubtasksUnavailableException(String msg)
  {
    super(msg);
  }
}
