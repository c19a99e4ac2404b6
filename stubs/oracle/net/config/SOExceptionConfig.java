/*
 * Stand-in for the network configuration library (oracle.net.config), which is not available
 * here: the error of a schema object (address, description).
 */
package oracle.net.config;

public class SOExceptionConfig extends Exception
{
  public SOExceptionConfig(String message)
  {
    super(message);
  }
}
