package oracle.cluster.wallet;

/**
 * The wallet's password does not match.
 */
public class CLSWAccessDeniedException extends CLSWException
{
  /**
   * Only a message is kept; this exception never carries a cause.
   */
  public CLSWAccessDeniedException(String message)
  {
    super(message);
  }
}
