package oracle.cluster.verification.fixup;

/**
 * Signals that a fixup XML document could not be parsed.
 */
public class FixupXMLException extends Exception
{
  public FixupXMLException(String msg)
  {
    super(msg);
  }

  public FixupXMLException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
