package oracle.ops.mgmt.nodeapps;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Collections;

/**
 * Helpers for IPv4 and IPv6 addresses, netmasks and the networks of this machine.
 */
public class IPAddressUtil
{
  public enum IPAddrType
  {
    IPv4,
    IPv6
  }

  /**
   * Returns the prefix length of an IPv4 netmask, e.g. 24 for "255.255.255.0".
   */
  public static int getIPv4MaskPrefix(String netmask)
  {
    int prefix = 0;
    for (String part : netmask.trim().split("\\."))
    {
      prefix += Integer.bitCount(Integer.parseInt(part) & 0xff);
    }
    return prefix;
  }

  /**
   * Returns the IPv6 netmask of a prefix length, e.g. ffff:ffff:ffff:ffff:: for 64.
   */
  public static InetAddress getIPv6Mask(int prefixLength) throws IPAddressException
  {
    if (prefixLength < 0 || prefixLength > 128)
    {
      throw new IPAddressException("invalid IPv6 prefix length " + prefixLength);
    }
    byte[] mask = new byte[16];
    for (int i = 0; i < prefixLength; i++)
    {
      mask[i / 8] |= (byte) (0x80 >>> (i % 8));
    }
    try
    {
      return InetAddress.getByAddress(mask);
    }
    catch (UnknownHostException e)
    {
      throw new IPAddressException(e.getMessage(), e);
    }
  }

  /**
   * Returns the address of this machine that lies in the given network, e.g. 192.168.10.5 for
   * "192.168.10.0" when an interface holds 192.168.10.5/24, or null when no interface is in it.
   */
  public static InetAddress getLocalIpFromNetworkAddress(String networkAddress)
    throws IPAddressException
  {
    byte[] network;
    try
    {
      network = InetAddress.getByName(networkAddress.trim()).getAddress();
      for (NetworkInterface itf : Collections.list(NetworkInterface.getNetworkInterfaces()))
      {
        for (InterfaceAddress ifAddress : itf.getInterfaceAddresses())
        {
          byte[] address = ifAddress.getAddress().getAddress();
          if (address.length == network.length
              && sameNetwork(address, network, ifAddress.getNetworkPrefixLength()))
          {
            return ifAddress.getAddress();
          }
        }
      }
    }
    catch (UnknownHostException | SocketException e)
    {
      throw new IPAddressException(e.getMessage(), e);
    }
    return null;
  }

  private static boolean sameNetwork(byte[] address, byte[] network, int prefixLength)
  {
    for (int i = 0; i < address.length; i++)
    {
      int bits = Math.max(0, Math.min(8, prefixLength - i * 8));
      int mask = (0xff00 >>> bits) & 0xff;
      if ((address[i] & mask) != (network[i] & mask))
      {
        return false;
      }
    }
    return true;
  }
}
