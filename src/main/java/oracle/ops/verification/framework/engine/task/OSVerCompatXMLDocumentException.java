/*
 * Checked exception OSVerCompatXMLDocument.load throws with the parser's message, or with the
 * release when no RELEASE element matches it.
 */
package oracle.ops.verification.framework.engine.task;

public class OSVerCompatXMLDocumentException extends Exception
{
  public OSVerCompatXMLDocumentException(String msg)
  {
    super(msg);
  }
}
