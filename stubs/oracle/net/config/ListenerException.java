/*
 * Stand-in for the network configuration library (oracle.net.config), which is not available
 * here: the error of a listener entry (listener.ora).
 */
package oracle.net.config;

public class ListenerException extends Exception
{
  public ListenerException(String message)
  {
    super(message);
  }
}
