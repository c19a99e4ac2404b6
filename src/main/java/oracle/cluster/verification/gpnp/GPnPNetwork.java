/*
 * Describes one network of a host: an id, an IP address, a use value, a name template, an
 * automatic address mode and an adapter name, all fixed at construction and read through getters.
 * The five-argument constructor forwards to the six-argument one with the mode set to NONE, so
 * DHCP or ZEROCONF appear only when a caller passes them.
 */
package oracle.cluster.verification.gpnp;

import java.net.InetAddress;

public class 
GPnPNetwork 
{
    public enum 
    GPnPNetworkAutoIP
    {
        NONE
      , DHCP
      , ZEROCONF
    }
    
    private String              m_id;
    private InetAddress         m_ip;
    private String              m_use;
    private String              m_nameTempl;
    private GPnPNetworkAutoIP   m_autoIp;
    private String              m_adapter;
    
    
    
    public 
    GPnPNetwork( String         id
               , InetAddress    ip
               , String         use
               , String         nameTempl
               , String         adapter
               )
    {
        this( id, ip, use, nameTempl, GPnPNetworkAutoIP.NONE, adapter );
    }
    
    
    
    public 
    GPnPNetwork( String             id
               , InetAddress        ip
               , String             use
               , String             nameTempl
               , GPnPNetworkAutoIP  autoIP
               , String             adapter
               )
    {
        m_id         = id;
        m_ip         = ip;
        m_use        = use;
        m_nameTempl  = nameTempl;
        // No null check here: a null passed to this constructor is stored, and getAutoIp then
        // returns null, unlike the five-argument path, which always yields NONE.
        m_autoIp     = autoIP;
        m_adapter    = adapter;
    }
    
    
    
    public String
    getId()
    {
        return m_id;
    }
    
    
    
    public InetAddress
    getIpAddress()
    {
        return m_ip;
    }
    
    
    
    public String
    getUse()
    {
        return m_use;
    }
    
    
    
    public String
    getNameTempl()
    {
        return m_nameTempl;
    }
    
    
    
    public GPnPNetworkAutoIP
    getAutoIp()
    {
        return m_autoIp;
    }
    
    
    
    public String
    getAdapter()
    {
        return m_adapter;
    }
    
    
    
    public String
    toString()
    {
        String profileString =    "id["                 + m_id         + "]  " 
                                + "ip["                 + m_ip         + "]  " 
                                + "use["                + m_use        + "] " 
                                + "nameTempl["          + m_nameTempl  + "]  " 
                                + "autoIp["             + m_autoIp     + "]  "
                                + "adapter["            + m_adapter    + "]";
        
        return profileString;
    }
}
