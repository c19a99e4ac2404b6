package oracle.cluster.verification.constraints;

/**
 * Signals that an XML document of the verifier could not be parsed or evaluated.
 */
public class XmlParserException extends Exception
{
  public XmlParserException(String msg)
  {
    super(msg);
  }

  public XmlParserException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
