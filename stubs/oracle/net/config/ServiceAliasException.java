/*
 * Stand-in for the network configuration library (oracle.net.config), which is not available
 * here: the error of a service alias (tnsnames.ora entry).
 */
package oracle.net.config;

public class ServiceAliasException extends Exception
{
  public ServiceAliasException(String message)
  {
    super(message);
  }
}
