package oracle.cluster.cmdtools;

import java.net.InetAddress;

import oracle.ops.mgmt.nodeapps.IPAddressException;
import oracle.ops.mgmt.nodeapps.IPAddressUtil;

/*
 * The class contains the result of a parsing the oifcfg result string.
 * 
 */
public class OIFCFGResult
{
  //variables to store the result of an oifcfg -iflist command.

  //name of the interface.
  private String      m_interfaceName;

  //Subnet ID to which the interface is connected.
  private InetAddress m_subnet;

  //type of the interface. 
  //ex of types are public, CLUSTER_INTERCONNECT, etc.
  private String      m_interfaceType;

  //subnet mask of the subnet to which the interface is connected.
  private InetAddress m_subnetMask;
  
  //prefix length of the subnet.
  private int         m_PrefixLength = 0;

  //scope of the interface.
  //ex of values for that can come up in this field are global or *
  private String      m_nodeScope;

  //type of the subnet, IPv4 or IPv6 as specified by IPAddressUtil.IPAddrType
  private IPAddressUtil.IPAddrType m_type;
  
  /**
   * IPv4 form without a node scope; the scope stays null.
   */
  OIFCFGResult(String interfaceName,
               InetAddress subnetIPv4,
               String interfaceType,
               InetAddress subnetMaskIPv4)
  {
    this(interfaceName, subnetIPv4, interfaceType, subnetMaskIPv4, null);
  }

  /**
   * IPv6 form without a node scope; the scope stays null.
   */
  OIFCFGResult(String interfaceName,
               InetAddress subnetIPv6,
               String interfaceType,
               int ipv6PrefixLength) throws IPAddressException
  {
    this(interfaceName, subnetIPv6, interfaceType, ipv6PrefixLength, null);
  }

  OIFCFGResult(String interfaceName,
               InetAddress subnetIPv4,
               String interfaceType,
               InetAddress subnetMaskIPv4,
               String nodeScope)
  {
    // Both names are trimmed; a null name or type throws NullPointerException.
    m_interfaceName = interfaceName.trim();
    m_interfaceType = interfaceType.trim();
    m_subnet = subnetIPv4;
    m_subnetMask = subnetMaskIPv4;
    m_nodeScope = nodeScope;
    m_type = IPAddressUtil.IPAddrType.IPv4;
    
    if (m_subnetMask != null)
      m_PrefixLength = IPAddressUtil.getIPv4MaskPrefix(m_subnetMask.getHostAddress());
  }
  
  OIFCFGResult(String interfaceName,
          InetAddress subnetIPv6,
          String interfaceType,
          int ipv6PrefixLength,
          String nodeScope) throws IPAddressException
  {
    m_interfaceName = interfaceName.trim();
    m_interfaceType = interfaceType.trim();
    m_subnet = subnetIPv6;
    m_PrefixLength = ipv6PrefixLength;
    // The mask is derived from the prefix, so the two always agree here; a prefix of 64 gives
    // ffff:ffff:ffff:ffff::.
    m_subnetMask = IPAddressUtil.getIPv6Mask(ipv6PrefixLength);
    m_nodeScope = nodeScope;
    m_type = IPAddressUtil.IPAddrType.IPv6;
  }

  /**
   * Returns the interface name of an interface discovered 
   * by an oifcfg -iflist command.
   * 
   * @return the interface name as a String.
   */
  public String getInterfaceName()
  {
    return m_interfaceName;
  }

  /**
   * Returns the subnet to which the interface is connected.
   * 
   * @return the subnet ID as an InetAddress.
   */
  public InetAddress getSubnet()
  {
    return m_subnet;
  }

  /**
   * Returns the interface type for an interface discovered 
   * by an oifcfg -iflist command.
   * 
   * @return the interface type as a String.
   */
  public String getInterfaceType()
  {
    return m_interfaceType;
  }

  /**
   * Mask and prefix are stored as given; nothing checks that they match.
   */
  public void setSubnetMask(InetAddress subnetMask, int netmaskPrefix)
  {
    m_subnetMask = subnetMask;
    m_PrefixLength = netmaskPrefix;
  }

  /**
   * Returns the subnet mask for an interface discovered 
   * by an oifcfg -iflist command.
   * 
   * @return the subnet mask as an InetAddress.
   */
  public InetAddress getSubnetMask()
  {
    return m_subnetMask;
  }
  
  /**
   * Returns the subnet mask prefix for an interface discovered 
   * by an oifcfg -iflist command.
   * 
   * @return the subnet mask prefix integer.
   */
  public int getSubnetMaskPrefix()
  {
    return m_PrefixLength;
  }
 
  /**
   * Returns subnet mask as String.
   * 
   * @return subnet mask as String
   */
  public String getSubnetMaskAsString()
  {
    // if IPV4, return the ip address
    if ( m_type == IPAddressUtil.IPAddrType.IPv4 )
      return m_subnetMask.getHostAddress();
    else
      return String.valueOf(m_PrefixLength);
  }
  
  /**
   * Returns the scope within which the interface can be used.
   * 
   * @return the scope for the interface as String.
   */
  public String getNodeScope()
  {
    return m_nodeScope;
  }
  
  /**
   * Returns the type of the interface
   * 
   * @return an IPAddrType object, either IPv6 or IPv4
   */
  public IPAddressUtil.IPAddrType getType()
  {
    return m_type;
  }
}
