package oracle.ops.util;

/**
 * Raised by CmdLineParser when a required option is not given.
 */
public class MissingArgumentException extends NestedException
{
  public MissingArgumentException( String option )
  {
    // The option is passed with its prefix, e.g. "-path".
    super( facility, MISSING_ARGUMENT, option );
  }
}
