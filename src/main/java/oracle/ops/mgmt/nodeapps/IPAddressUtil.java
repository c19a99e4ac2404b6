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
    IPv6,
    /** both families at once */
    BOTH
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
    // Fills bits from the top: prefix 68 gives eight bytes of ff, then f0.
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
      // A host name is accepted too and is resolved.
      network = InetAddress.getByName(networkAddress.trim()).getAddress();
      for (NetworkInterface itf : Collections.list(NetworkInterface.getNetworkInterfaces()))
      {
        for (InterfaceAddress ifAddress : itf.getInterfaceAddresses())
        {
          byte[] address = ifAddress.getAddress().getAddress();
          // Only addresses of the same family as the network are compared, and the first match is
          // returned.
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

  private static final java.util.regex.Pattern IPV4 =
    java.util.regex.Pattern.compile("(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})");

  /**
   * Tells whether the text is an IPv4 address literal, such as 192.168.1.10.
   */
  public static boolean isIPv4AddressString(String address)
  {
    // Each group of one to three digits must be at most 255. Leading zeros pass.
    java.util.regex.Matcher m = IPV4.matcher(address == null ? "" : address.trim());
    if (!m.matches())
    {
      return false;
    }
    for (int i = 1; i <= 4; i++)
    {
      if (Integer.parseInt(m.group(i)) > 255)
      {
        return false;
      }
    }
    return true;
  }

  /**
   * Tells whether the text is an IPv6 address literal, such as fe80::1.
   */
  public static boolean isIPv6AddressString(String address)
  {
    String a = (address == null) ? "" : address.trim();
    // Checking the characters first means getByName only ever parses a literal and never looks up
    // a name. A zone suffix such as %eth0 fails here.
    if (a.indexOf(':') < 0 || !a.matches("[0-9a-fA-F:.]+"))
    {
      return false;
    }
    try
    {
      return InetAddress.getByName(a) instanceof java.net.Inet6Address;
    }
    catch (UnknownHostException e)
    {
      return false;
    }
  }

  /**
   * @return the family of the address literal, or null for text that is neither
   */
  public static IPAddrType getIPAddrTypeFromIPAddress(String address)
  {
    return isIPv4AddressString(address) ? IPAddrType.IPv4
           : isIPv6AddressString(address) ? IPAddrType.IPv6 : null;
  }

  /**
   * @return whether the address literal is a loopback address (127.0.0.0/8 or ::1)
   */
  public static boolean isLocalhost(String address)
  {
    // The literal check comes first, so a host name is never resolved here.
    if (getIPAddrTypeFromIPAddress(address) == null)
      return false;
    try
    {
      return InetAddress.getByName(address).isLoopbackAddress();
    }
    catch (java.net.UnknownHostException e)
    {
      return false;
    }
  }

  /**
   * @return the family of the address literal, or of the address the host name resolves to
   * @throws IPAddressException if the name does not resolve
   */
  public static IPAddrType getAddrTypeFromAddressOrName(String addressOrName)
    throws IPAddressException
  {
    IPAddrType type = getIPAddrTypeFromIPAddress(addressOrName);
    if (type != null)
      return type;
    try
    {
      return InetAddress.getByName(addressOrName) instanceof java.net.Inet6Address
        ? IPAddrType.IPv6 : IPAddrType.IPv4;
    }
    catch (java.net.UnknownHostException e)
    {
      throw new IPAddressException(addressOrName, e);
    }
  }

  /**
   * @return IPv4 for a dotted netmask (255.255.255.0), IPv6 for a prefix length (64) or an IPv6
   *         mask, null for other text
   */
  public static IPAddrType getIPAddrTypeFromNetmask(String netmask)
  {
    String m = (netmask == null) ? "" : netmask.trim();
    if (isIPv4AddressString(m))
    {
      return IPAddrType.IPv4;
    }
    // && binds before ||: a bare number up to 128 is an IPv6 prefix length, so "24" also reads as
    // IPv6.
    if (m.matches("\\d{1,3}") && Integer.parseInt(m) <= 128 || isIPv6AddressString(m))
    {
      return IPAddrType.IPv6;
    }
    return null;
  }

  /**
   * Tells whether the two literals are the same address (fe80::1 and fe80:0::1 are).
   *
   * @throws IPAddressException if either is not an address literal
   */
  public static boolean sameIPAddresses(String address1, String address2)
    throws IPAddressException
  {
    if (getIPAddrTypeFromIPAddress(address1) == null
        || getIPAddrTypeFromIPAddress(address2) == null)
    {
      throw new IPAddressException("not an IP address: " + address1 + ", " + address2);
    }
    try
    {
      return InetAddress.getByName(address1.trim()).equals(InetAddress.getByName(address2.trim()));
    }
    catch (UnknownHostException e)
    {
      throw new IPAddressException(e.getMessage(), e);
    }
  }

  /**
   * Tells whether the address answers within two seconds.
   */
  public static boolean isPingable(InetAddress address) throws IPAddressException
  {
    try
    {
      return address.isReachable(2000);
    }
    catch (java.io.IOException e)
    {
      throw new IPAddressException(e.getMessage(), e);
    }
  }

  private static boolean sameNetwork(byte[] address, byte[] network, int prefixLength)
  {
    for (int i = 0; i < address.length; i++)
    {
      // The bits of byte i that lie inside the prefix. Prefix 20 gives 8, 8, 4, 0, so byte 2
      // compares only its top bits (mask 0xf0).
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
