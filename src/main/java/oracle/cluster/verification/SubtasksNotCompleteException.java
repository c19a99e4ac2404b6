package oracle.cluster.verification;

/**
 * Signals that the subtasks of a compound task have not all been verified.
 */
public class SubtasksNotCompleteException extends VerificationException
{
  /**
   * Here the subtasks exist but are not all verified, unlike SubtasksUnavailableException.
   */
  public SubtasksNotCompleteException(String msg)
  {
    super(msg);
  }
}
