/*
 * Groups the networks of one host under a host id and host name, keeping them in the order they
 * are added and looking them up by network id.
 */
package oracle.cluster.verification.gpnp;

import java.util.List;
import java.util.Vector;

public class
GPnPHostNetwork
{
    private String              m_id;
    private String              m_hostName;
    /**
     * A Vector, so a single add or get call is synchronized; getNetworks returns this same list,
     * so adding or removing through it changes this host's contents.
     */
    private List<GPnPNetwork>   m_networks;
    
    
    public 
    GPnPHostNetwork( String id
                   , String hostName
                   )
    {
        m_networks = new Vector<GPnPNetwork>();
        
        m_id       = id;
        m_hostName = hostName;
    }
    
    
    
    public void
    addNetwork( GPnPNetwork network
              )
    {
        m_networks.add( network );
    }
    
    
    
    public GPnPNetwork
    findById( String id)
    {
        // Linear scan that returns the first network whose id equals the argument, so with
        // duplicate ids the earliest added wins. A null or unknown id yields null. Each stored
        // network needs a non-null id, or getId().equals throws.
        for( GPnPNetwork network   :  m_networks )
        {
            if( network.getId().equals( id ))
            {
                return network;
            }
        }
        
        return null;
    }
    
    
    
    public String
    getId()
    {
        return m_id;
    }
    
    
    
    public String
    getHostName()
    {
        return m_hostName;
    }
    
    
    
    public List<GPnPNetwork> 
    getNetworks()
    {
        return m_networks;
    }
    
    

    public String
    toString()
    {
        StringBuffer hostNetworkString = new StringBuffer();
                     hostNetworkString.append(    "id["        + m_id        + "] "
                                                + "hostname["  + m_hostName  + "]\n" );
        for( GPnPNetwork m_network   : m_networks )
        {
            hostNetworkString.append(   "  " + m_network.toString()  + "\n" );
        }
        
        return hostNetworkString.toString();
    }
}
