package oracle.cluster.verification.gpnp;

/**
 * A highly available IP entry of the GPnP network profile.
 */
public class
GPnPHAIP
{
    private String  m_id;


    public
    GPnPHAIP( String id
            )
    {
        m_id = id;
    }



    public String
    getId()
    {
        return m_id;
    }



    public String
    toString()
    {
        // Reads e.g. "haip id[1]"; a null id shows as "haip id[null]".
        return "haip id[" + m_id + "]";
    }
}
