package oracle.cluster.database;

import java.util.List;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.resources.PrCdMsgID;
import oracle.cluster.server.Node;
import oracle.cluster.server.ServerGroupException;
import oracle.cluster.server.ServerPool;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.CompositeOperationException;

/**
 * An interface contract to be used for RAC One Node databases.
 * 
 */
public interface RACOneNodeDatabase extends CardinalDatabase
{
  // A constant that designates the maximum amount if time
  // in minutes a user can specify for performing omotion.
  static final int MAX_ONLINE_RELOCATION_TIMEOUT = 12*60; // in minutes
  
  /**
   * Fallback timeout in minutes when none is set; it lies inside the 1 to
   * MAX_ONLINE_RELOCATION_TIMEOUT range that OmotionArgs enforces.
   */
  static final int UNSPECIFIED_ONLINE_RELOCATION_TIMEOUT = 30;
  
  public int getOnlineRelocationTimeout() throws DatabaseException;
  
  public void setOnlineRelocationTimeout(int timeout) throws DatabaseException;

  /**
   * Returns the server pool where this cardinal database could run.
   *
   * @return the server pool
   * @throws ServerGroupException if no associated server pool exists in the repository
   * or another server group exception occurs.
   */
  ServerPool serverPool() throws ServerGroupException;

  /**
   * Starts the RACOneNode database with options
   *  
   * @param nodes
   * @param options
   * @throws AlreadyRunningException
   * @throws CompositeOperationException
   * @throws InstanceException
   */
  @Override
  public void start(List<Node> nodes, List<StartOptions> options)
    throws AlreadyRunningException, CompositeOperationException,
    InstanceException ; 
    
  /**
   * Overriding default functinality to throw <code>UnsupportedOperationException</code>.
   * User application wishing to add a new instance should use
   * the new {@link #addInstance(DatabaseInstance, boolean)}
   *
   * @param instance the instance to be added.
   * @throws UnsupportedOperationException all the time.
   */
  @Override
  public void addInstance(DatabaseInstance instance)
                  throws AlreadyExistsException, InstanceException;

  /**
   * overloaded {@link addInstance(Instance instance)} to allow user
   * to specify if failover is required.
   *
   * @param instance the instance to be added.
   * @param addWithFailover Enable failover capability.
   *                        See {@link isEnableDBFailover()}
   *
   * @throws UnsupportedOperationException all the time.
   */
  @Override
  public void addInstance(DatabaseInstance instance,
                          boolean addWithFailover)
                  throws AlreadyExistsException, InstanceException;

  /**
   * Overriding default functinality to throw <code>UnsupportedOperationException</code>.
   * Moving an instance must be done through 
   * {@link BasicOmotionManager.relocateDatabaseInstance(Instance, OmotionListener)}
   * which will allow to select target node.
   *
   * @param instance the instance to be added.
   * @throws UnsupportedOperationException all the time.
   */
  @Override
  public void removeInstance(DatabaseInstance instance) throws InstanceException;

  /**
   * Overriding default functinality to throw <code>UnsupportedOperationException</code>.
   * Moving an instnace must be done through 
   * {@link RACOneNodeManager.relocateDatabaseInstance(DatabaseInstance, OmotionListener)}
   * which will allow to select target node.
   *
   * @param instance the instance to be added.
   * @throws UnsupportedOperationException all the time.
   */
  @Override
  public void modifyInstance(DatabaseInstance instance) throws InstanceException;

  /**
   * Overriding default functinality to throw <code>UnsupportedOperationException</code>.
   * User application wishing to start an instance on a node which does not contain the 
   * running instance should use {@link RACOneNodeManager.startInstanceOnDifferentNode}.
   *
   * @param instance the instance to be started.
   * @throws UnsupportedOperationException if the database instance is not already running on 
   * one of the nodes and <code>size() > 1.
   */
  @Override
  public void start(DatabaseInstance instance)
    throws AlreadyRunningException, InstanceException;

  /**
   * Overriding default functinality to throw <code>UnsupportedOperationException</code>.
   * User application wishing to start an instance on a node which does not contain the 
   * running instance should use {@link RACOneNodeManager.startInstanceOnDifferentNode}.
   *
   * @param instance the instance to be started.
   * @param options start options capturing stoptimeout, force or such information
   * @throws UnsupportedOperationException if the database instance is not already running on 
   * one of the nodes and <code>size() > 1.
   */
  @Override
  public void start(DatabaseInstance instance, List<StartOptions> options)
    throws AlreadyRunningException, InstanceException;

  /**
   * Overriding default functinality to throw <code>UnsupportedOperationException</code>.
   * User application wishing to start an instance on a node which does not contain the
   * running instance should use {@link ModifyDatabaseInstanceNodeAction}.
   *
   * @param node node on which database instance is to be removed.
   * @throws UnsupportedOperationException throws the exception in all the case as
   * 1. Modifying instance node should be performed using {@link ModifyServerAction#modifyInstanceNode}.
   * 2. Removing RAC One node instance outside the parent db is not allowed.
   */
  @Override
  public void remove(Node node, boolean force) throws AlreadyRunningException,
                                                      InstanceException; 

  /**
   * Stops the RAC One Node database instance on the given node.
   * 
   * @param node node on which the instance is stopped
   * @param options stop options capturing stopoption, force, stoptimeout
   * @param timeout stop timeout
   * @param force whether to force the stop
   * @throws AlreadyStoppedException
   * @throws InstanceException
   */
  public void stop(Node node,
                   List<StopOptions> options,
                   int timeout,
                   boolean force)
    throws AlreadyStoppedException, InstanceException;

  /**
   * Narrowed redeclarations of the inherited multi-node start and stop so this interface documents
   * them for RAC One Node.
   */
  @Override
  void stop(List<Node> nodes,
            boolean withFailOver)
    throws AlreadyStoppedException, CompositeOperationException,
           SoftwareModuleException;

  @Override
  public void stop(List<Node> nodes,
                   List<StopOptions> options,
                   boolean withFailOver)
    throws AlreadyStoppedException, CompositeOperationException,
           InstanceException;

  @Override
  void start(List<Node> nodes)
    throws AlreadyRunningException, CompositeOperationException,
           SoftwareModuleException ;

  /**
   * The enum constants carry mutable source and target instance fields; because each constant is a
   * single shared object, a value set by one caller is seen by every other caller and thread.
   */
  public static enum OmotionStatus {
    INACTIVE_OMOTION("INACTIVE"),
    ACTIVE_OMOTION("ACTIVE"),
    FAILED_OMOTION("FAILED");

    // Instances of a cardinal database on which move should be attempted.
    DatabaseInstance m_sourceInst = null;
    /**
     * Stays null until set; the setters refuse null, so once set it can be replaced but never
     * cleared.
     */
    DatabaseInstance m_targetInst = null;
    
    private String m_status;
    private OmotionStatus(String status)
    {
      m_status = status;
    }

    public String toString()
    {
      return m_status;
    }

    public void setSourceInstance(DatabaseInstance srcInst) throws DatabaseException
    {
      if (srcInst == null)
        throw new DatabaseException(PrCcMsgID.INVALID_PARAM_VALUE,
                                    "srcInst", srcInst);
      m_sourceInst = srcInst;
    }
    
    public void setTargetInstance(DatabaseInstance targetInst) throws DatabaseException
    {
      if (targetInst == null)
        throw new DatabaseException(PrCcMsgID.INVALID_PARAM_VALUE,
                                    "targetInst", targetInst);
      m_targetInst = targetInst;
    }
    
    public DatabaseInstance getSourceInstance()
    {
      return m_sourceInst;
    }

    public DatabaseInstance getTargetInstance()
    {
      return m_targetInst;
    }
    
    /**
     * Matches the short labels ("ACTIVE"), not the constant names ("ACTIVE_OMOTION"), ignoring
     * case.
     */
    public static OmotionStatus getEnumMember(String status)
      throws DatabaseException
    {
      for (OmotionStatus os: values())
      {
        if (os.m_status.equalsIgnoreCase(status))
        {
          return os;
        }
      }
      throw new DatabaseException(PrCdMsgID.INVALID_OMOTION_STATUS, status);
    }
  }

  /**
   * Starts the given RAC One Node services on targetNode with the supplied service arguments.
   */
  @Override
  public void
  startServices(List<Service> racOneSrvs,
                    Node targetNode,
                    ServiceArgs serviceArgs)
    throws AlreadyRunningException,
           CompositeOperationException, DatabaseException;
}
