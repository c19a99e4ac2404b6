package oracle.ops.verification.framework.param;

/**
 * The command line does not follow the verifier's syntax.
 */
public class InvalidCommandlineException extends Exception
{
  /**
   * getMessage() returns exactly this text.
   */
  public InvalidCommandlineException(String msg)
  {
    super(msg);
  }
}
