package oracle.cluster.verification.gpnp;

import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * The GPnPProfile object encapsulates the top level gpnp:GPnP-Profile element found within the 
 * GPnP profile.xml.</br>
 * GPnPProfile can have a network profile, bigcluster profile, asm profile, css profile, OCR profile or all.
 */
public class 
GPnPProfile 
{
    //  Attributes of the gpnp:GPnP-Profile element
    private String                  m_profileSequence;
    /**
     * These attributes are set only by the constructor and are never changed after that.
     */
    private String                  m_clusterUid;
    private String                  m_clusterName;
    private String                  m_paLocation;
    
    //  An non-exhaustive list of sub elements in the Oracle GPnP profile
    private GPnPNetworkProfile      m_networkProfile;
    /**
     * Sub profiles stay null until their create method is called, and toString leaves out the ones
     * that are still null.
     */
    private GPnPBigClusterProfile   m_bigClusterProfile;
    private GPnPASMProfile       	m_asmProfile;
    private GPnPCSSProfile          m_cssProfile;
    private GPnPOCRProfile          m_ocrProfile;
    
    
	/**
	 * Mode strings are matched exactly and case-sensitively against these constants, so "Legacy"
	 * does not match.
	 */
	private static final String ASM_MODE_LEGACY = "legacy";
	private static final String ASM_MODE_REMOTE = "remote";
	private static final String ASM_MODE_CLIENT = "client";
    
    
    /**
     * Constructs an GPnPProfile with the passed in values.
     * @param profileSequence   - gpnp:GPnP-Profile attribute
     * @param clusterUid        - gpnp:GPnP-Profile attribute
     * @param clusterName       - gpnp:GPnP-Profile attribute
     * @param paLocation        - gpnp:GPnP-Profile attribute
     */
    public 
    GPnPProfile( String profileSequence
               , String clusterUid
               , String clusterName
               , String paLocation
               )
    {
        m_profileSequence   = profileSequence;
        m_clusterUid        = clusterUid;
        m_clusterName       = clusterName;
        m_paLocation        = paLocation;
    }
    
    
    /**
     * Returns the gpnp:GPnP-Profile profileSequence attribute.
     * @return  the gpnp:GPnP-Profile profileSequence attribute.
     */
    public String
    getProfileSequence()
    {
        return m_profileSequence;
    }
    
    
    /**
     * Returns the gpnp:GPnP-Profile clusterUid attribute.
     * @return  the gpnp:GPnP-Profile clusterUid attribute.
     */
    public String
    getClusterUid()
    {
        return m_clusterUid;
    }
    
    
    /**
     * Returns the gpnp:GPnP-Profile clusterName attribute.
     * @return  the gpnp:GPnP-Profile clusterName attribute.
     */
    public String
    getClusterName()
    {
        return m_clusterName;
    }
    
    
    /**
     * Returns the gpnp:GPnP-Profile paLocation attribute.
     * @return  the gpnp:GPnP-Profile paLocation attribute.
     */
    public String
    getPaLocation()
    {
        return m_paLocation;
    }
    
    
    /**
     * Returns the GPnPNetworkProfile element instance.
     * @return  the GPnPNetworkProfile element instance.
     */
    public GPnPNetworkProfile
    getNetworkProfile()
    {
        return m_networkProfile;
    }
    
    
    /**
     * Returns the GPnPBigClusterProfile element instance.
     * @return  the GPnPBigClusterProfile element instance.
     */
    public GPnPBigClusterProfile
    getBigClusterProfile()
    {
        return m_bigClusterProfile;
    }
    

    /**
     * Returns the GPnPASMProfile element instance.
     * @return  the GPnPASMProfile element instance.
     */
    public GPnPASMProfile
    getAsmProfile()
    {
        return m_asmProfile;
    }
    
    
    /**
     * Returns the GPnPCSSProfile element instance.
     * @return  the GPnPCSSProfile element instance.
     */
    public GPnPCSSProfile
    getCssProfile()
    {
        return m_cssProfile;
    }
    
    
    /**
     * Returns the GPnPOCRProfile element instance.
     * @return  the GPnPOCRProfile element instance.
     */
    public GPnPOCRProfile
    getOcrProfile()
    {
        return m_ocrProfile;
    }
    

    /**
     * Creates the GPnPNetworkProfile element instance.
     * @return  the GPnPNetworkProfile element instance.
     */
    public GPnPNetworkProfile
    createNetworkProfile()
    {
        // Calling this again replaces the earlier network profile, and any host networks already
        // added to it are dropped.
        m_networkProfile = new GPnPNetworkProfile();
        
        return m_networkProfile;
    }
    

    /**
     * Creates the GPnPBigClusterProfile element instance with the passed in values.
     * @param   id              - <bigcluster:Brick id
     * @param   discoveryVIP    - bigcluster:Brick <discoveryVIP
     * @return  the GPnPBigClusterProfile element instance with the passed in values.
     */
    public GPnPBigClusterProfile
    createBigClusterProfile( String      id
                           , String      discoveryVIP
                           )
    {
        // Each create method overwrites the previous sub profile of its kind, so only the last one
        // called is kept.
        m_bigClusterProfile = new GPnPBigClusterProfile( id, discoveryVIP );
        
        return m_bigClusterProfile;
    }
    

    /**
     * Creates the GPnPASMProfile element instance with the passed in values.
     * @param   id                  - <asm:Disk-Group id="*"
     * @param   discoveryString     - asm:Disk-Group discoveryString="*"
     * @param   spFile              - asm:Disk-Group spFile="*"
     * @param   mode                - String representation of the <mode enum
     * @return  the GPnPASMProfile element instance with the passed in values.
     */
    public GPnPASMProfile
    createASMProfile( String id
                    , String discoveryString
                    , String spFile
                    , String mode
                    )
    {
    	// Stays null when mode is not a good string or matches none of the constants, so getMode()
    	// on the result can return null.
    	GPnPASMProfile.GPnPASMMode asmMode = null;
    	
        if ( VerificationUtil.isStringGood( mode ) )
        {
        	// The three checks are not chained with else, but the constants are distinct, so at
        	// most one of them can match.
        	if ( mode.equals( ASM_MODE_LEGACY ) )
        	{
        		asmMode = GPnPASMProfile.GPnPASMMode.LEGACY;
        	}
        	
        	if ( mode.equals( ASM_MODE_REMOTE ) )
        	{
        		asmMode = GPnPASMProfile.GPnPASMMode.REMOTE;
        	}

        	if ( mode.equals( ASM_MODE_CLIENT ) )
        	{
        		asmMode = GPnPASMProfile.GPnPASMMode.CLIENT;
        	}
        }
        
        m_asmProfile = new GPnPASMProfile( id, discoveryString, spFile, asmMode );
        
        return m_asmProfile;
    }
    
    
    /**
     * Creates the GPnPCSSProfile element instance with the passed in values.
     * @param   id                  - <css:Disk-Group id="*"
     * @param   discoveryString     - css:Disk-Group discoveryString="*"
     * @param   leaseDuration       - css:Disk-Group leaseDuration="*"
     * @return  the GPnPCSSProfile element instance with the passed in values.
     */
    public GPnPCSSProfile
    createCSSProfile( String    id
                    , String    discoveryString
                    , long      leaseDuration
                    )
    {
        // The lease duration is passed through unchanged.
        m_cssProfile = new GPnPCSSProfile( id, discoveryString, leaseDuration );
        
        return m_cssProfile;
    }
    
    
    /**
     * Creates the GPnPOCRProfile element instance with the passed in values.
     * @param   id      - <HostOCR id="*"
     * @param   ocrId   - HostOCR id="*"
     * @return  the GPnPOCRProfile element instance with the passed in values.
     */
    public GPnPOCRProfile
    createOCRProfile( String    id
                    , String    ocrId
                    )
    {
        m_ocrProfile = new GPnPOCRProfile( id, ocrId );
        
        return m_ocrProfile;
    }
    
    
    /**
     * Returns the string representation of the GPnPProfile object.
     */
    public String
    toString()
    {
        StringBuffer gpnpProfileString = new StringBuffer();
        
        // The attribute line has no trailing newline, so the first sub profile printed starts on
        // the same line. The label printed is "clusterId", even though the field holds clusterUid.
        gpnpProfileString.append(  new StringBuilder().append( "profileSequence["   )
                                                      .append( m_profileSequence    )
                                                      .append( "] "                 )
                                                      .append( "clusterId["         )
                                                      .append( m_clusterUid         )
                                                      .append( "] "                 )
                                                      .append( "clusterName["       )
                                                      .append( m_clusterName        )
                                                      .append( "] "                 )
                                                      .append( "paLocation["        )
                                                      .append( m_paLocation         )
                                                      .append( "]"                  )
                                                      .toString()                   );
        
        // Sub profiles are printed in a fixed order: network, bigcluster, ASM, CSS, OCR. Each one
        // ends with a newline.
        if( null != m_networkProfile )
        {
            gpnpProfileString.append( m_networkProfile.toString() + "\n" );
        }

        if( null != m_bigClusterProfile )
        {
            gpnpProfileString.append( m_bigClusterProfile.toString() + "\n" );
        }
        
        if( null != m_asmProfile )
        {
            gpnpProfileString.append( m_asmProfile.toString() + "\n" );
        }
        
        if( null != m_cssProfile )
        {
            gpnpProfileString.append( m_cssProfile.toString() + "\n" );
        }
        
        if( null != m_ocrProfile )
        {
            gpnpProfileString.append( m_ocrProfile.toString() + "\n" );
        }
        
        return gpnpProfileString.toString();
    }
}
