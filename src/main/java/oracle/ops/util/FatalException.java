/*
 * Checked exception built from a message, a wrapped exception, or a message together with a cause.
 */
package oracle.ops.util;

public class FatalException extends Exception 
{
  public FatalException( String msg )
  {
    super( msg );
  }

  public FatalException( Exception exception )
  {
    super( exception );
  }

  public FatalException( String msg, Throwable cause )
  {
    super( msg, cause );
  }
}
