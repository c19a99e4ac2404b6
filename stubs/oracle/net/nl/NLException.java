/*
 * Stand-in for the network library's parameter-file errors (oracle.net.nl), which is not
 * available here.
 */
package oracle.net.nl;

public class NLException extends Exception
{
  public NLException(String message)
  {
    super(message);
  }
}
