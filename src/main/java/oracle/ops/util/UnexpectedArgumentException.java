package oracle.ops.util;

/**
 * Raised by CmdLineParser when an argument is not one the tool expects.
 */
public class UnexpectedArgumentException extends NestedException
{
  public UnexpectedArgumentException( String arg )
  {
    // The argument is passed as it was typed.
    super( facility, INVALID_ARGUMENT, arg );
  }
}
