/*
 * Stand-in for the network library's syntax error (oracle.net.nl), which is not available here:
 * a name-value text that cannot be parsed.
 */
package oracle.net.nl;

public class InvalidSyntaxException extends NLException
{
  public InvalidSyntaxException(String message)
  {
    super(message);
  }
}
