package oracle.cluster.wallet;

/**
 * The wallet has no entry under the alias.
 */
public class CLSWAliasNotExistException extends CLSWException
{
  /**
   * Only a message is kept; this exception never carries a cause.
   */
  public CLSWAliasNotExistException(String message)
  {
    super(message);
  }
}
