package oracle.cluster.verification;

/**
 * Signals that a command has not run on a node, so it has no output or exit value.
 */
public class CommandResultUnavailableException extends VerificationException
{
  /**
   * Carries only a message; unlike VerificationException users elsewhere, no cause can be attached
   * here.
   */
  public CommandResultUnavailableException(String msg)
  {
    super(msg);
  }
}
