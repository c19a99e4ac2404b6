/*
 * Holds one CSS entry of the profile: an id, a discovery string and a lease duration, fixed by the
 * constructor and read through getters; GPnPProfile.createCSSProfile builds it.
 */
package oracle.cluster.verification.gpnp;

public class 
GPnPCSSProfile 
{
    private String  m_id;
    private String  m_discoveryString;
    /**
     * Kept as the raw long passed in, with no unit conversion or range check, so zero or negative
     * values pass through unchanged.
     */
    private long    m_leaseDuration;
    
    
    
    public 
    GPnPCSSProfile( String  id
                  , String  discoveryString
                  , long    leaseDuration
                  )
    {
        m_id                = id;
        m_discoveryString   = discoveryString;
        m_leaseDuration     = leaseDuration;
    }
    
    
    
    public String
    getId()
    {
        return m_id;
    }
    
    
    
    public String 
    getDiscoveryString()
    {
        return m_discoveryString;
    }
    
    
    
    public long
    getLeaseDuration()
    {
        return m_leaseDuration;
    }
    
    

    public String
    toString()
    {
        String profileString =    "id["                 + m_id                + "]  " 
                                + "discoveryString["    + m_discoveryString   + "]  "
                                + "leaseDuration["      + m_leaseDuration     + "]";
        
        return profileString;
    }
}
