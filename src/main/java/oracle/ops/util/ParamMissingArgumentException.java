package oracle.ops.util;

/**
 * Raised by CmdLineParser when a parameter is given without its value.
 */
public class ParamMissingArgumentException extends NestedException
{
  public ParamMissingArgumentException( String param )
  {
    // The parameter is passed as it was typed.
    super( facility, PARAM_MISSING_ARGUMENT, param );
  }
}
