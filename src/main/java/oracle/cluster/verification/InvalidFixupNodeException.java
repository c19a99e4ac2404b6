package oracle.cluster.verification;

/**
 * Signals that a node is not one of the nodes of a fixup.
 */
public class InvalidFixupNodeException extends VerificationException
{
  /**
   * CVUFixup catches it when adding a node result and only traces it.
   */
  public InvalidFixupNodeException(String msg)
  {
    super(msg);
  }
}
