/*
 * Holds one ASM entry of the profile as an id, a discovery string, an spfile value and a mode, all
 * set once by the constructor and only read afterwards. GPnPProfile.createASMProfile builds it,
 * turning the exact lowercase text "legacy", "remote" or "client" into the matching mode and
 * leaving the mode null for text that matches none of them.
 */
package oracle.cluster.verification.gpnp;

public class 
GPnPASMProfile 
{
    public enum 
    GPnPASMMode 
    { 
        LEGACY
      , REMOTE
      , CLIENT
    }
    
    private String      m_id;
    private String      m_discoveryString;
    private String      m_spFile;
    /**
     * May be null when the source mode text matched no value, so check for null before switching
     * on getMode(); toString then prints mode[null].
     */
    private GPnPASMMode m_mode;
    
    
    
    public 
    GPnPASMProfile( String        id
                  , String        discoveryString
                  , String        spFile
                  , GPnPASMMode   mode
                  )
    {
        m_id                = id;
        m_discoveryString   = discoveryString;
        m_spFile            = spFile;
        m_mode              = mode;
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
    
    
    
    public String 
    getSpFile()
    {
        return m_spFile;
    }
    
    
    
    public GPnPASMMode
    getMode()
    {
        return m_mode;
    }
    
    
    
    public String
    toString()
    {
        String profileString =    "id["                 + m_id                + "]  " 
                                + "discoveryString["    + m_discoveryString   + "]  " 
                                + "spFile["             + m_spFile            + "]  " 
                                + "mode["               + m_mode              + "]";
        
        return profileString;
    }
}
