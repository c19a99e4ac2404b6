/*
 * Holds a subnet address and netmask as trimmed strings, plus an address family worked out once at
 * construction, and compares subnets by address and mask. The family decides how getSubnetPrefix
 * reads the netmask: as a dotted IPv4 mask or as a bare prefix length.
 */
package oracle.cluster.impl.network;

import java.util.List;

import oracle.cluster.network.IPAddress;
import oracle.cluster.network.NetworkClassification;
import oracle.cluster.network.Subnet;
import oracle.cluster.network.SubnetType;
import oracle.ops.mgmt.nodeapps.IPAddressException;
import oracle.ops.mgmt.nodeapps.IPAddressUtil;
import oracle.ops.mgmt.nodeapps.IPAddressUtil.IPAddrType;

public class SubnetImpl implements Subnet{

  private String m_subnet;
  private String m_netmask;

  private IPAddrType m_ipAddrType;

  /**
   * Both inputs are trimmed first, so surrounding spaces do not affect later comparisons. The
   * family comes from the subnet address, and the netmask is used only when there is no subnet or
   * that lookup gives null. With both inputs null, the family stays null.
   */
  public SubnetImpl(String subnetStr, String netmaskStr){
    m_subnet   = subnetStr==null ? null : subnetStr.trim();
    m_netmask = netmaskStr==null ? null : netmaskStr.trim();
    m_ipAddrType = m_subnet==null ? null : IPAddressUtil.getIPAddrTypeFromIPAddress(m_subnet);
    if(m_ipAddrType==null){
      m_ipAddrType = m_netmask==null ? null : IPAddressUtil.getIPAddrTypeFromNetmask(m_netmask);
    }
  }

  //
  // Subnet address
  //
  public String getName(){
    return m_subnet;
  }

  // netmask, string representation
  public String subnetMaskAsStr(){
    return m_netmask;
  }

  public IPAddrType getIPAddrType(){
    return m_ipAddrType;
  }

  public boolean equals(Object o) {
    if (o==null) return false;
    Subnet item = (Subnet) o;

    boolean isSameSubnet ;
    boolean isSameMask ;
    try {
      // Addresses are compared through IPAddressUtil rather than as plain strings, and an
      // IPAddressException from that comparison makes equals return false.
      isSameSubnet = IPAddressUtil.sameIPAddresses(getName() , item.getName());
      isSameMask = false;
    
      // When this object has no netmask, any mask on the other subnet counts as matching, so only
      // the addresses decide.
      if(m_netmask == null)
                        isSameMask = true;
      else
                        isSameMask = subnetMaskAsStr().equals(item.subnetMaskAsStr());

    }
    catch( IPAddressException  ipae) {
      return false;
    }

        return (isSameSubnet && isSameMask);
  }

  //
  // API methods -- not implemented
  //
  public IPAddress [] ipAddresses() throws RuntimeException {
    throw new RuntimeException("NOT IMPLEMENTED");
  }
  public byte[] subnetNumber() throws RuntimeException {
    throw new RuntimeException("NOT IMPLEMENTED");
  }
  public byte[] subnetMask() throws RuntimeException {
    throw new RuntimeException("NOT IMPLEMENTED");
  }
  public SubnetType subnetType() throws RuntimeException {
    throw new RuntimeException("NOT IMPLEMENTED");
  }
  public List<NetworkClassification> networkClassifications() throws RuntimeException {
    throw new RuntimeException("NOT IMPLEMENTED");
  }

  /**
   * Returns 0 when there is no netmask. For IPv4, IPAddressUtil converts the dotted mask. Any
   * other family expects the netmask to be the prefix length itself, so "64" gives 64, while text
   * that does not parse as an integer leaves 0.
   */
  public int getSubnetPrefix() {
      int prefix = 0;
      if (null != m_netmask) {
          if (m_ipAddrType.equals(IPAddrType.IPv4)) {
              prefix = IPAddressUtil.getIPv4MaskPrefix(m_netmask);
          } else {
              try {
                  prefix = Integer.parseInt(m_netmask);
              } catch(NumberFormatException e) {
                    // ignore
              }
          }
      }
      return prefix;
  }
}
