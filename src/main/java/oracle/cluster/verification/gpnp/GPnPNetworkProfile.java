/*
 * Gathers the network part of a profile: per-host network groups and GPnPHAIP entries, filled by
 * the add methods in insertion order and searched by id. GPnPProfile.createNetworkProfile creates
 * an empty one, replacing any earlier instance.
 */
package oracle.cluster.verification.gpnp;

import java.util.List;
import java.util.Vector;

public class
GPnPNetworkProfile
{
    private List<GPnPHAIP>          m_haips;
    private List<GPnPHostNetwork>   m_hostNetworks;
    
    
    
    public
    GPnPNetworkProfile()
    {
        m_hostNetworks  = new Vector<GPnPHostNetwork>();
        m_haips         = new Vector<GPnPHAIP>();
    }
    
    
    
    public void
    addHAIP( GPnPHAIP   haip
           )
    {
        m_haips.add( haip );
    }
    
    
    
    public void
    addHostNetwork( GPnPHostNetwork hostNetwork
                  )
    {
        m_hostNetworks.add( hostNetwork );
    }
    
    
    
    public List<GPnPHAIP>
    getHAIPs()
    {
        return m_haips;
    }
    
    
    
    public List<GPnPHostNetwork>
    getHostNetworks()
    {
        return m_hostNetworks;
    }
    
    

    public GPnPHostNetwork
    findHostNetworkById(String  id)
    {
        // Both finders use the same rule: the first entry whose getId() equals the argument wins,
        // null means no match, and every stored entry needs a non-null id.
        for( GPnPHostNetwork hostNetwork    :   m_hostNetworks )
        {
            if( hostNetwork.getId().equals( id ))
            {
                return hostNetwork;
            }
        }
        
        return null;
    }
    
    
    
    public GPnPHAIP
    findHAIPById(String id)
    {
        for( GPnPHAIP haip :   m_haips )
        {
            if( haip.getId().equals( id ))
            {
                return haip;
            }
        }
        
        return null;
    }
    
        
    
    public String
    toString()
    {
        StringBuffer networkProfileString = new StringBuffer();
        // Host networks are printed first, then HAIPs, each prefixed by two spaces.
        // GPnPHostNetwork.toString already ends in a newline, so an empty line follows each host
        // block. Its network lines keep only their own two-space indent.
        for( GPnPHostNetwork hostNetwork    :   m_hostNetworks )
        {
            networkProfileString.append(   "  " + hostNetwork.toString() + "\n" );
        }
    
        for( GPnPHAIP haip    :   m_haips )
        {
            networkProfileString.append(   "  " + haip.toString() + "\n" );
        }
        
        return networkProfileString.toString();
    }
}
