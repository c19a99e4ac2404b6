package oracle.cluster.home;

import java.util.List;

import oracle.cluster.common.SoftwareModule;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.database.Database;
import oracle.cluster.nodeapps.Listener;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyDisabledException;
import oracle.cluster.util.AlreadyEnabledException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.NotExistsException;

/**
 * Represents an Oracle Home in the Cluster.
 * 
 */
public interface OracleHome extends SoftwareModule
{
    /**
     * Returns the CRSResource object for the Oracle Home.
     * 
     * @return CRSResource object for the Oracle Home
     * 
     * @throws NotExistsException thrown if the CRSResource object does not exist
     * @throws SoftwareModuleException thrown if an error occurs retrieving the CRSResource object
     */
    public CRSResource crsResource()
        throws NotExistsException, SoftwareModuleException;


    /**
     * Returns the Oracle Home name.
     * 
     * @return the Oracle Home name
     * 
     * @throws HomeException thrown if an error occurs retrieving the Oracle Home name
     */
    public String getHomeName()
        throws HomeException;


    /**
     * Returns the Oracle Home's path.
     * 
     * @return the Oracle Home's path
     * 
     * @throws HomeException thrown if an error occurs retrieving the Oracle Home's path
     */
    public String getPath()
        throws HomeException;

    /**
     * Returns the Oracle Home type.
     *
     * @return the Oracle Home type
     *
     * @throws HomeException thrown if an error occurs retrieving the Oracle Home type
     */
    public HomeType getHomeType()
    throws HomeException;

    /**
     * Returns a list of Nodes where the Oracle Home will run.
     * 
     * @return the list of Node objects
     * 
     * @throws HomeException thrown if an error occurs retrieving the Oracle Home
     *             nodes
     */
    public List<Node> getNodes()
        throws HomeException;


    /**
     * Returns a whether the Oracle Home is shared.
     * 
     * @return true if the Oracle Home is shared, false otherwise
     * 
     * @throws HomeException thrown if the check fails
     */
    public boolean isSharedHome()
        throws HomeException;


    /**
     * Returns the list of databases using the Oracle Home.
     * 
     * @return the list of databases using the Oracle Home.
     * 
     * @throws HomeException thrown if the check fails
     */
    public List<Database> getDatabases()
        throws HomeException;


    /**
     * Returns the list of listeners defined in the Oracle Home.
     * 
     * @return the list of listeners defined in the Oracle Home.
     * 
     * @throws HomeException thrown if the check fails
     */
    public List<Listener> getListeners()
        throws HomeException;


    /**
     * Returns the Oracle base associated with this home, and reports a failure to get it as
     * HomeException.
     */
    public String getOracleBase()
        throws HomeException;

    /**
     * Start the Home on the given nodes.
     * 
     * @param nodeList the list of Nodes to start
     * 
     * @throws AlreadyRunningException thrown if an attempt is made to start the
     *             currently running Oracle Home
     * @throws CompositeOperationException
     * @throws SoftwareModuleException thrown if the start fails
     */
    public void start(List<Node> nodeList)
        throws AlreadyRunningException, CompositeOperationException,
            SoftwareModuleException;


    /**
     * Stops the Oracle Home on the given nodes.
     * 
     * @param nodeList the list of Nodes to stop
     * @param force whether to force the state change
     * 
     * @throws AlreadyStoppedException thrown if an attempt is made to stop the currently stopped Oracle Home
     * @throws CompositeOperationException
     * @throws SoftwareModuleException thrown if the stop fails
     */
    public void stop(List<Node> nodeList, boolean force)
        throws AlreadyStoppedException, CompositeOperationException,
            SoftwareModuleException;


    /**
     * Deletes the Oracle Home.
     * 
     * @param force whether to force the delete
     * 
     * @throws AlreadyRunningException thrown if an attempt is made to delete the currently running Oracle Home
     * @throws SoftwareModuleException thrown if the delete fails
     */
    public void remove(boolean force)
        throws AlreadyRunningException, SoftwareModuleException;


    /**
     * Enables the Oracle Home on the given nodes.
     * 
     * @param nodeList the list of Nodes to enable
     * 
     * @throws AlreadyEnabledException thrown if an attempt is made to enable the currently enabled Oracle Home
     * @throws CompositeOperationException
     * @throws SoftwareModuleException thrown if the enable fails
     */
    public void enable(List<Node> nodeList)
        throws AlreadyEnabledException, CompositeOperationException,
            SoftwareModuleException;


    /**
     * Disables the Oracle Home on the given nodes.
     * 
     * @param nodeList the list of Nodes to disable
     * 
     * @throws AlreadyDisabledException thrown if an attempt is made to disable the currently disabled Oracle Home
     * @throws CompositeOperationException
     * @throws SoftwareModuleException thrown if the disable fails
     */
    public void disable(List<Node> nodeList)
        throws AlreadyDisabledException, CompositeOperationException,
            SoftwareModuleException;


    /**
     * Modifies the Oracle Home.
     * 
     * @param arguments arguments to modify the Oracle Home
     * 
     * @throws HomeException thrown if an error occurs modifying the Oracle Home
     */
    public void modify(HomeArgs arguments)
        throws HomeException;
}
