package oracle.cluster.verification.util;

/**
 * Signals that an XML file of the verifier could not be found or read.
 */
public class XmlFilePathException extends Exception
{
  public XmlFilePathException(String msg)
  {
    super(msg);
  }

  /**
   * The cause keeps the underlying failure for the trace.
   */
  public XmlFilePathException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
