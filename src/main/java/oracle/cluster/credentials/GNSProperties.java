package oracle.cluster.credentials;

import java.net.InetAddress;
import java.util.Map;

import oracle.ops.mgmt.nodeapps.IPAddressUtil;
import oracle.ops.mgmt.trace.Trace;

/**
 * An interface class implementing administrative (read-only) tasks for
 * GNS (Grid Naming Service) properties.
 */
public interface GNSProperties
{
  /** Display name for GNS properties attributes map */
  public static final String GNS_ATTRIBUTES = "GNS_ATTRIBUTES";

  /**
   * Types of credential properties for the GNS
   */
  public static enum GNSPropName {
    /**
     * The string given to each constant is the exact name that getEnumMember matches, so it must
     * stay unique across constants.
     */
    SUBDOMAIN("SUBDOMAIN"), DISCOVERY_ADDRESSES("DISCOVERY_ADDRESSES");
    private String m_propname;
    /**
     * Stores the property name that toString returns.
     */
    GNSPropName(String propname) { m_propname = propname; }
    /**
     * No constant uses this constructor. A constant built with it would return null from toString,
     * and getEnumMember would then throw a NullPointerException when it reaches that constant.
     */
    GNSPropName() { m_propname = null; } 
    @Override
    public String toString() {
      // Returns the stored property name, not the enum constant name, so lookups match on this
      // string.
      return m_propname;
    }
    /**
     * Reverse lookup from a property name string to its constant.
     */
    public static GNSPropName getEnumMember(String value)
      throws EnumConstantNotPresentException
    {
      for (GNSPropName v: GNSPropName.values()) {
        // The match is exact and case-sensitive, so "subdomain" finds nothing.
        if (v.toString().equals(value)) return v;
      }
      // The rejected name is traced before the throw so it can be seen even if the caller swallows
      // the exception.
      Trace.out("Invalid GNS Property name [" + value + "]");
      // An unknown or null name ends here as an unchecked exception, never as a null return.
      throw new EnumConstantNotPresentException(GNSPropName.class, value);
    }
  }

  /**
   * Return GNS subdomain value from the GNS client data file (wallet)
   * @return String - GNS subdomain value
   * @throws oracle.cluster.credentials.CredentialsException
   */
  String getGNSSubDomain() throws CredentialsException;

  /**
   * Return GNS subdomain value from the GNS client data file (wallet)
   * @param domainName - name of domain from which to retrieve attributes
   * @return String - GNS subdomain value
   * @throws oracle.cluster.credentials.CredentialsException
   */
  String getGNSSubDomain(String domainName) throws CredentialsException;

  /**
   * Returns GNS server discovery addresses (VIP listener addresses for the
   * GNS).
   * @returns String - concatenated list of GNS server discovery addresses
   * such that each address is delimited by the ';' character
   * @throws oracle.cluster.credentials.CredentialsException
   */
  String getGNSDiscoveryAddresses() throws CredentialsException;

  /**
   * Returns GNS server discovery addresses (VIP listener addresses for the
   * GNS) as a mapping of IP version (IPv4 or IPv6) to the address value.
   * @returns Map<IPAddrType, InetAddress>
   * @throws oracle.cluster.credentials.CredentialsException
   */
  Map<IPAddressUtil.IPAddrType, InetAddress> getGNSDiscoveryAddressMap()
    throws CredentialsException;

}
