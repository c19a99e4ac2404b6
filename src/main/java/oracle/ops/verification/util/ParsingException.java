package oracle.ops.verification.util;

/**
 * The text does not hold the fields expected in it.
 */
public class ParsingException extends Exception
{
  /**
   * Message only, with no cause; callers put the unparsed text into it.
   */
  public ParsingException(String msg)
  {
    super(msg);
  }
}
