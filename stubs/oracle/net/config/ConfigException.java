/*
 * Stand-in for the network configuration library (oracle.net.config), which is not available
 * here: the error of an operation on the network configuration files.
 */
package oracle.net.config;

public class ConfigException extends Exception
{
  public ConfigException(String message)
  {
    super(message);
  }
}
