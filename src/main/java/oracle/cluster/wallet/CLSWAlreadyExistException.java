package oracle.cluster.wallet;

/**
 * The wallet to create exists already.
 */
public class CLSWAlreadyExistException extends CLSWException
{
  /**
   * Only a message is kept; this exception never carries a cause.
   */
  public CLSWAlreadyExistException(String message)
  {
    super(message);
  }
}
