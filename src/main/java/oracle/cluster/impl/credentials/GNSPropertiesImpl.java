/*
 * Exposes Grid Naming Service settings read from a GNS credential file. The constructor loads and
 * validates the file at once, so a built object holds credentials that passed validate(). A
 * missing section becomes NotExistsException, and other validation failures become
 * CredentialsException. Each getter then reads one attribute on demand and wraps
 * GridNamingServiceException in CredentialsException. getGNSDiscoveryAddressMap parses the
 * discovery-address text into InetAddress values keyed by IP version.
 */
package oracle.cluster.impl.credentials;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import oracle.cluster.credentials.CredentialsException;
import oracle.cluster.credentials.GNSProperties;
import oracle.cluster.util.NotExistsException;
import oracle.gridnamingservice.CredentialSectionNotFoundException;
import oracle.gridnamingservice.CredentialValidationFailedException;
import oracle.gridnamingservice.GNSCredentialAttributes;
import oracle.gridnamingservice.GNSCredentials;
import oracle.gridnamingservice.GridNamingServiceException;
import oracle.ops.mgmt.nodeapps.IPAddressUtil;
import oracle.ops.mgmt.trace.Trace;

public class GNSPropertiesImpl implements GNSProperties {
    
    /**
     * The same credentials object serves every getter for the life of this instance.
     */
    GNSCredentials m_gnsCred;
    
    private static final String DOT = "."; // used for appending domain to cluster name
    
    public GNSPropertiesImpl(String gnsCredFile) 
        throws CredentialsException, NotExistsException {
        
        this.m_gnsCred = new GNSCredentials(gnsCredFile);
        
        try {
            this.m_gnsCred.validate();
        } catch (CredentialValidationFailedException e) {
            Trace.out(e);
            throw new CredentialsException(e);
        } catch (CredentialSectionNotFoundException e) {
            Trace.out(e);
            throw new NotExistsException(e);
        } catch (GridNamingServiceException e) {
            Trace.out(e);
            throw new CredentialsException(e);        
        }
    }

    public String getGNSSubDomain()
            throws CredentialsException {
        try {
            return this.m_gnsCred.getAttribute(GNSCredentialAttributes.SUBDOMAIN);
        } catch (GridNamingServiceException e) {
            throw new CredentialsException(e);        
        }
    }
    
    public String getGNSSubDomain(String clusterName)
            throws CredentialsException {
        String subDomain = null;
        
        try {
            // Get the GNS SubDomain and prepend the cluster name
            subDomain = this.m_gnsCred.getAttribute(GNSCredentialAttributes.SUBDOMAIN);
            // For cluster name "mycluster" and subdomain "gns.local", this returns
            // "mycluster.gns.local".
            subDomain = clusterName + DOT + subDomain;
            return subDomain;
        } catch (GridNamingServiceException e) {
            throw new CredentialsException(e);        
        }
    }

    public String getGNSDiscoveryAddresses()
            throws CredentialsException {
        try {
            return this.m_gnsCred.getAttribute(GNSCredentialAttributes.DISCOVERY_ADDRESSES);
        } catch (GridNamingServiceException e) {
            throw new CredentialsException(e);        
        }
    }

    public Map<IPAddressUtil.IPAddrType,InetAddress> getGNSDiscoveryAddressMap()
            throws CredentialsException {
        // The address text must not be null, since it is searched for a space with no null check.
        String addresses = getGNSDiscoveryAddresses();
        Map<IPAddressUtil.IPAddrType, InetAddress> inetAddressMap = new HashMap<IPAddressUtil.IPAddrType, InetAddress>();
        try {
            // Two addresses are separated by a space: the IPv4 address first,
            // then the IPv6 address. A single address is classified by its type.
            int delimiterIndex = addresses.indexOf(" ");
            if(delimiterIndex != -1) {
                Trace.out("Discovery Addresses: %s", addresses);
                String ipv4Val = addresses.substring(0,delimiterIndex);
                String ipv6Val = addresses.substring(delimiterIndex+1);
                // InetAddress.getByName parses an address literal directly but resolves a host
                // name through name lookup, which can fail with UnknownHostException.
                inetAddressMap.put(IPAddressUtil.IPAddrType.IPv4, InetAddress.getByName(ipv4Val));
                inetAddressMap.put(IPAddressUtil.IPAddrType.IPv6, InetAddress.getByName(ipv6Val));
            } else {
                InetAddress inet = InetAddress.getByName(addresses);
                // With a single address, the parsed type decides the key, so the map has one
                // entry; the two-address branch gives two.
                if (inet instanceof Inet4Address) {
                    Trace.out("IPv4 Address: %s", inet.getHostAddress());
                    inetAddressMap.put(IPAddressUtil.IPAddrType.IPv4, inet);
                } else {
                    Trace.out("IPv6 Address: %s", inet.getHostAddress());
                    inetAddressMap.put(IPAddressUtil.IPAddrType.IPv6, inet);
                }
            }
        } catch (UnknownHostException uhe) {
            // An address that cannot be resolved is rethrown as CredentialsException, and no
            // partial map is returned.
            throw new CredentialsException(uhe);
        }
        return inetAddressMap;
    }

}
