package oracle.cluster.home;

import java.util.List;

import oracle.cluster.impl.home.HomeFactoryImpl;
import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.NotExistsException;

/**
 * A factory for Oracle Home objects.
 * 
 */
public class HomeFactory
{
    private static HomeFactory s_instance;
    private HomeFactoryImpl s_homeFactoryImpl;

    /**
     * The field's s_ prefix notwithstanding, this is an instance field. It is filled once, because
     * the constructor runs only through getInstance.
     */
    private HomeFactory() throws HomeException
    {
        s_homeFactoryImpl = HomeFactoryImpl.getInstance();
    }

    /**
     * Returns the singleton instance of this class.
     * 
     * @return a reference to this class
     * 
     * @throws HomeException thrown if an error occurs retrieving the object
     */
    public static synchronized HomeFactory getInstance()
        throws HomeException
    {
        if (s_instance == null)
            s_instance = new HomeFactory();
        return s_instance;
    }


    /**
     * Only null is rejected here; an empty path is passed on to the implementation. The null value
     * is also passed into the message arguments.
     */
    public Home getHome(String oraHome)
        throws HomeException
    {
        if(null == oraHome)
            throw new HomeException(PrCcMsgID.INVALID_PARAM_VALUE, "oraHome", oraHome);
        return s_homeFactoryImpl.getHome(oraHome);
    }
    

    /**
     * Both arguments are checked before the implementation is reached, and the error names the
     * first null argument found.
     */
    public Home getHome(String oraHome, Node clusterNode)
        throws HomeException
    {
        if(null == oraHome)
            throw new HomeException(PrCcMsgID.INVALID_PARAM_VALUE, "oraHome", oraHome);
        if(null == clusterNode)
            throw new HomeException(PrCcMsgID.INVALID_PARAM_VALUE, "clusterNode", clusterNode);
        return s_homeFactoryImpl.getHome(oraHome, clusterNode);
    } 
    
    /**
     * Passes the HomeArgs through as given. Validation is whatever the HomeArgs setters already
     * did; nothing is checked again here.
     */
    public OracleHome createOracleHome(HomeArgs values)
        throws AlreadyExistsException, HomeException
    {
        return s_homeFactoryImpl.createOracleHome(values);
    }
    

    /**
     * Creates an Oracle Home with the specified name and path.
     * 
     * @param name the Oracle Home name to register
     * @param path the Oracle Home path to register
     * 
     * @return a reference to the new OracleHome object
     * 
     * @throws HomeException thrown if creation fails
     * @throws AlreadyExistsException thrown if an Oracle Home with the specified name already exists
     */
    public OracleHome createPOLICYOracleHome(String name, String path)
        throws AlreadyExistsException, HomeException
    {
        return s_homeFactoryImpl.createOracleHome(name, path);
    }


    /**
     * Creates an Oracle Home on the given nodes with the specified name and path.
     * 
     * @param name the Oracle Home name to register
     * @param path the Oracle Home path to register
     * @param nodeList the list of nodes on to run
     * 
     * @return a reference to the new OracleHome object
     * 
     * @throws HomeException thrown if creation fails
     * @throws AlreadyExistsException thrown if an Oracle Home with the specified name already exists
     */
    public OracleHome createADMINOracleHome(String name, String path,
            String[] nodeList) throws AlreadyExistsException, HomeException
    {
        return s_homeFactoryImpl.createOracleHome(name, path, nodeList);
    }


    public OracleHome createSIOracleHome(String name, String path)
        throws AlreadyExistsException, HomeException
    {
        return s_homeFactoryImpl.createSIOracleHome(name, path);
    }


    /**
     * Here the type and node list are supplied together, so a POLICY type with a node list is left
     * for the implementation to accept or reject.
     */
    public OracleHome createOracleHome(String name, String path,
            HomeType type, String[] nodeList) 
            throws AlreadyExistsException, HomeException
    {
        return s_homeFactoryImpl.createOracleHome(name, path, type, nodeList);
    }


    /**
     * Returns a list of the current Oracle Homes in the Cluster.
     * 
     * @return a list of OracleHome objects in the Cluster
     * 
     * @throws NotExistsException thrown if the list does not exist
     * @throws HomeException thrown if an error occurs retrieving the list
     */
    public List<OracleHome> getOracleHomes()
        throws NotExistsException, HomeException
    {
        return s_homeFactoryImpl.getOracleHomes();
    }


    /**
     * Returns the Oracle Home specified by the name parameter.
     * 
     * @param name the Oracle Home name to retrieve
     * 
     * @return the OracleHome specified by the given name
     * 
     * @throws HomeException thrown if an error occurs retrieving the object
     * @throws NotExistsException thrown if an Oracle Home with the specified name does not exist
     */
    public OracleHome getOracleHome(String name)
        throws NotExistsException, HomeException
    {
        return s_homeFactoryImpl.getOracleHome(name);
    }


    public OracleHome getOracleHomeByPath(String path)
        throws NotExistsException, HomeException
    {
        return s_homeFactoryImpl.getOracleHomeByPath(path);
    }
}
