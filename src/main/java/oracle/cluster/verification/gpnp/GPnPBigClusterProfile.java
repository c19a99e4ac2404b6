package oracle.cluster.verification.gpnp;

/**
 * The GPnPBigClusterProfile object encapsulates the bigcluster:Brick element found within the GPnP
 * profile.xml.
 */
public class 
GPnPBigClusterProfile 
{
    /**
     * Both values are kept exactly as passed in, so either may be null.
     */
    private String      m_id;
    private String      m_discoveryVIP;
    
    /**
     * Constructs an GPnPBigClusterProfile with the passed in values.
     * @param id                - bigcluster:Brick id
     * @param discoveryVIP      - bigcluster:Brick discoveryVIP
     */
    public 
    GPnPBigClusterProfile( String        id
                         , String        discoveryVIP
                         )
    {
        m_id                = id;
        m_discoveryVIP      = discoveryVIP;
    }
    
    
    /**
     * Returns the bigcluster:Brick id.
     * @return  the bigcluster:Brick id.
     */
    public String
    getId()
    {
        return m_id;
    }
    
    
    /**
     * Returns the bigcluster:Brick discoveryVIP.
     * @return  the bigcluster:Brick discoveryVIP.
     */
    public String
    getDiscoveryVIP()
    {
        return m_discoveryVIP;
    }
    
    
    /**
     * Returns the string representation of the GPnPBigClusterProfile object.
     */
    public String
    toString()
    {
        String profileString =    "id["             + m_id              + "]  " 
                                + "discoveryVIP["   + m_discoveryVIP    + "]";
        
        return profileString;
    }
}
