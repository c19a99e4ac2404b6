/*
 * Holds the seven connection and cluster-identity values given to the constructor and returns each
 * one unchanged from its getter. Nothing is looked up, parsed or validated, so nulls pass straight
 * through, and no getter actually throws CredentialsException.
 */
package oracle.cluster.impl.credentials;

import oracle.cluster.credentials.CredentialsException;
import oracle.cluster.credentials.GIMRProperties;

public class GIMRPropertiesImpl implements GIMRProperties {
    public static final String SCAN_NAME = "SCAN_NAME"; 
    public static final String SCAN_PORT = "SCAN_PORT";
    public static final String SERVICE_NAME = "SERVICE_NAME";
    public static final String PDB_NAME = "PDB_NAME";  
    public static final String SERVER_CLUSTER_GUID = "SERVER_CLUSTER_GUID"; 
    public static final String SERVER_CLUSTER = "SERVER_CLUSTER"; 
    public static final String CLUSTER_GUID = "CLUSTER_GUID"; 
    public static final String DOMAIN_CLUSTER_NAME = "DOMAIN_CLUSTER_NAME"; 
    public static final String MEMBER_CLUSTER_NAME = "MEMBER_CLUSTER_NAME"; 
    
    /**
     * There is no setter, so each value is fixed once the object is built.
     */
    private String m_scanName;
    /**
     * The port is kept as text and never converted to a number.
     */
    private String m_scanPort;
    private String m_serviceName;
    private String m_serverClusterName;
    private String m_clientClusterName;
    private String m_clusterGUID;
    private String m_pdbName;
    
    /**
     * Callers must follow the parameter order, which differs from the field order. The server
     * cluster name comes first, and the client cluster name and cluster GUID come last.
     */
    public GIMRPropertiesImpl(String serverClusterName, String scanName, String scanPort, String serviceName,
                        String pdbName, String clientClusterName, String clusterGUID) {
        m_serverClusterName = serverClusterName;
        m_scanName = scanName;
        m_scanPort = scanPort;
        m_serviceName = serviceName;
        m_pdbName = pdbName;
        m_clientClusterName = clientClusterName;
        m_clusterGUID = clusterGUID;
    }

    @Override
    public String getScanName() throws CredentialsException {
        return this.m_scanName;
    }

    @Override
    public String getScanPort() throws CredentialsException {
        return this.m_scanPort;
    }

    @Override
    public String getServiceName() throws CredentialsException {
        return this.m_serviceName;
    }

    @Override
    public String getServerClusterName() throws CredentialsException {
        return this.m_serverClusterName;
    }

    @Override
    public String getClusterGUID() throws CredentialsException {
        return this.m_clusterGUID;
    }

    @Override
    public String getClientClusterName() throws CredentialsException {
        return this.m_clientClusterName;
    }

    @Override
    public String getPDBName() throws CredentialsException {
        return this.m_pdbName;
    }
}
