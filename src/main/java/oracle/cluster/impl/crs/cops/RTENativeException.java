package oracle.cluster.impl.crs.cops;

/**
 * The stack's template engine could not evaluate a template.
 */
public class RTENativeException extends Exception
{
  /**
   * Only a message is carried; there is no cause.
   */
  public RTENativeException(String message)
  {
    super(message);
  }
}
