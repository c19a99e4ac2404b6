package oracle.cluster.network;

import oracle.ops.mgmt.nodeapps.IPAddressUtil.IPAddrType;

/**
 * A subnet: its address, netmask (a prefix length for IPv6) and address family.
 */
public interface Subnet
{
  /**
   * @return the subnet's address, such as 192.168.1.0
   */
  String getName();

  /**
   * @return the netmask as written, such as 255.255.255.0, or 64 for IPv6
   */
  String subnetMaskAsStr();

  IPAddrType getIPAddrType();

  /**
   * @return the netmask's prefix length
   */
  int getSubnetPrefix();
}
