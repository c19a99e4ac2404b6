package oracle.cluster.wallet;

/**
 * The wallet does not exist.
 */
public class CLSWNotExistException extends CLSWException
{
  /**
   * Only a message is kept; this exception never carries a cause.
   */
  public CLSWNotExistException(String message)
  {
    super(message);
  }
}
