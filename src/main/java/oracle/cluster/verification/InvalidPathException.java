package oracle.cluster.verification;

/**
 * Signals that a path given to a verification is empty or not valid.
 */
public class InvalidPathException extends VerificationException
{
  /**
   * Declared by every DiskInfoResultSet query, which each take a node name.
   */
  public InvalidPathException(String msg)
  {
    super(msg);
  }
}
