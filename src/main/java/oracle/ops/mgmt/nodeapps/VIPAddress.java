package oracle.ops.mgmt.nodeapps;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * A VIP's address: the name it is known by and the IP address that name resolves to.
 */
public class VIPAddress
{
  private final String m_name;
  private final InetAddress m_address;

  /**
   * @param name a host name or an address literal
   * @throws IPAddressException if the name does not resolve
   */
  public VIPAddress(String name) throws IPAddressException
  {
    // Trimmed before the lookup, so " node1-vip " resolves and getHostName returns "node1-vip".
    m_name = name.trim();
    try
    {
      m_address = InetAddress.getByName(m_name);
    }
    catch (UnknownHostException e)
    {
      throw new IPAddressException(e.getMessage(), e);
    }
  }

  /**
   * @return the name the VIP was given
   */
  public String getHostName()
  {
    return m_name;
  }

  public InetAddress getIPAddress()
  {
    return m_address;
  }
}
