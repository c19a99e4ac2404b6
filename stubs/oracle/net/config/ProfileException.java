/*
 * Stand-in for the network configuration library (oracle.net.config), which is not available
 * here: the error of the profile (sqlnet.ora).
 */
package oracle.net.config;

public class ProfileException extends Exception
{
  public ProfileException(String message)
  {
    super(message);
  }
}
