package oracle.ops.verification.framework.util;

/**
 * A bound or value that does not fit the range: a value that is not of the range's type, or an
 * interval whose operators do not bound it from below and above.
 */
public class InvalidRangeManipulationException extends Exception
{
  /**
   * Also thrown for a null operator or value, a pattern that does not compile, or a lower bound
   * above the upper.
   */
  public InvalidRangeManipulationException(String msg)
  {
    super(msg);
  }
}
