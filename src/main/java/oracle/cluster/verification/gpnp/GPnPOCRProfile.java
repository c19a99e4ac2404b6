/*
 * Holds one OCR entry of the profile, an id and an OCR id, both fixed by the constructor;
 * GPnPProfile.createOCRProfile builds it, and toString prints them as id[...] followed by
 * ocrId[...].
 */
package oracle.cluster.verification.gpnp;

public class 
GPnPOCRProfile 
{
    private String m_id;
    private String m_ocrId;
    
    
    
    public 
    GPnPOCRProfile( String  id
                  , String  ocrId
                  )
    {
        m_id        = id;
        m_ocrId     = ocrId;
    }
    
    
    
    public String
    getId()
    {
        return m_id;
    }
   
    
    
    public String
    getOcrId()
    {
        return m_ocrId;
    }
    
    
    
    public String
    toString()
    {
        String profileString =    "id["         + m_id        + "]  " 
                                + "ocrId["      + m_ocrId     + "]";
        
        return profileString;
    }
}
