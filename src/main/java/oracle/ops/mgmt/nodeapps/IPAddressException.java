package oracle.ops.mgmt.nodeapps;

/**
 * Raised when an IP address, network address or netmask is not valid.
 */
public class IPAddressException extends Exception
{
  public IPAddressException(String message)
  {
    super(message);
  }

  /**
   * Keeps the lower-level cause, such as an UnknownHostException.
   */
  public IPAddressException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
