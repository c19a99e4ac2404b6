package oracle.ops.mgmt.nodeapps;

/**
 * Something about a node of the cluster could not be found out, such as its name or number.
 */
public class NodeException extends Exception
{
  public NodeException(String message)
  {
    super(message);
  }

  /**
   * Keeps the underlying failure as the cause, so its stack trace is reported with this one.
   */
  public NodeException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public NodeException(Throwable cause)
  {
    super(cause);
  }
}
