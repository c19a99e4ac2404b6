package oracle.cluster.database;

import java.util.List;

import oracle.cluster.crs.Cardinal;
import oracle.cluster.crs.RelocateException;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.NotRunningException;

/**
 * A database service that can run on several nodes, combining Service with the Cardinal contract.
 */
public interface CardinalService extends Service, Cardinal
{
  /**
   * Set whether or not the service should be automatically
   * started.
   * 
   * @param automaticStart
   *          whether or not the service should be automatically started
   *  
   * @throws ServiceException
   */
  public abstract void setAutoStart(boolean automaticStart) 
    throws ServiceException;

  /**
   * Start current database service on the specified cluster nodes.
   * The node list is only reset at the end of start if it was used.
   * 
   * @param nodes
   *          cluster nodes the database service is to run on
   * @throws AlreadyRunningException
   *           thrown if database service is already running on those nodes
   * @throws CompositeOperationException
   * @throws ServiceException 
   */
  public abstract void start(List<Node> nodes)
    throws AlreadyRunningException, CompositeOperationException, 
    ServiceException;
  
  /**
   * Declared without abstract but still an interface method. Note it also declares
   * AlreadyRunningException, in a different order from its sibling.
   */
  public void start(List<Node> nodes, boolean restartedDuringDeployment) throws CompositeOperationException, AlreadyRunningException, ServiceException;

  /**
   * Takes arrays rather than lists, unlike start(List<Node>). Each node list must still match what
   * the implementation expects.
   */
  public abstract void start(Node[] nodes, StartOptions[] options) 
    throws AlreadyRunningException, CompositeOperationException, 
    ServiceException;

  public abstract void start(Node[] nodes, StartOptions[] options, boolean restartedDuringDeployment) 
    throws AlreadyRunningException, CompositeOperationException, 
    ServiceException;

  /**
   * Passing start settings via ServiceArgs instead of option arrays.
   */
  public abstract void start(Node[] nodes, ServiceArgs serviceArgs) 
    throws AlreadyRunningException, CompositeOperationException, 
    ServiceException;

  /******************************************************** 
   * void relocate(Node node, RelocateOption options) 
   * throws RelocateException, NotRunningException
   * @param node
   * @param options
   * @throws RelocateException
   * @throws NotRunningException 
   ******************************************************/
  public abstract void relocate(Node node, ServiceArgs.RelocateOption... options) 
    throws NotRunningException, RelocateException;

  /******************************************************** 
   * public abstract void relocate(Node source, Node target, RelocateOption options) 
   * throws RelocateException, NotRunningException
   * @param source
   * @param target
   * @param options
   * @throws RelocateException
   * @throws NotRunningException 
   ******************************************************/
  public abstract void relocate(Node source, Node target, ServiceArgs.RelocateOption... options) 
    throws NotRunningException, RelocateException;

  /**
   * Stop current database service identified by the service name and all its member
   * services on specified cluster nodes
   * 
   * @param force -
   *          whether to force the operation or not
   * @param nodes
   *          cluster nodes where the database service is to stop on
   * @throws AlreadyStoppedException
   *            thrown if one ore more services are not running on at least one of the nodes
   * @throws CompositeOperationException
   * @throws ServiceException
   */    
  public abstract void stop(boolean force, List<Node> nodes) 
    throws AlreadyStoppedException, CompositeOperationException, 
    ServiceException;

   /**
    * 
    * @param force
    * @param nodes
    * @param async
    * @throws AlreadyStoppedException
    * @throws CompositeOperationException
    * @throws ServiceException
    */
  public abstract void stop(boolean force, List<Node> nodes, boolean async)
    throws AlreadyStoppedException, CompositeOperationException, 
    ServiceException;

  /**
   * clear is passed alongside the async flag; its meaning is set by the implementation.
   */
  public abstract void stop(boolean force, List<Node> nodes,
                            boolean asynchronous, boolean clear)
    throws AlreadyStoppedException, CompositeOperationException,
    ServiceException;
  
  /**
   * Options are given as an array; force comes first, as in all stop overloads of this interface.
   */
  public abstract void stop(boolean force, List<Node> nodes, StopOptions[] options)
  throws AlreadyStoppedException, CompositeOperationException, 
  ServiceException;

  /******************************************************** 
   * void relocateTo(Node target, RelocateOption options) 
   * throws RelocateException, NotRunningException
   * @param target
   * @param options
   * @throws RelocateException
   * @throws NotRunningException 
   ******************************************************/
  public abstract void relocateTo(Node target, ServiceArgs.RelocateOption... options) 
    throws NotRunningException, RelocateException;
}
