package oracle.cluster.verification.fixup;

import oracle.cluster.verification.FixupException;

/**
 * Signals that a fixup XML document could not be parsed.
 */
public class FixupXMLException extends FixupException
{
  public FixupXMLException(String msg)
  {
    super(msg);
  }

  /**
   * Keeps the underlying exception as the cause.
   */
  public FixupXMLException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
