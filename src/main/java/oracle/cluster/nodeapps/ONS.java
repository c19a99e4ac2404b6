package oracle.cluster.nodeapps;

import java.util.List;

import oracle.cluster.common.SoftwareModule;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.NotExistsException;

/**
 * The notification service that runs on each node, reached on its local and remote ports.
 */
public interface ONS extends SoftwareModule
{
  String getName();

  String getUserAssignedName();

  /**
   * @return the resource that runs it
   * @throws NotExistsException if that resource is not registered
   */
  CRSResource crsResource() throws NotExistsException, ONSException;

  /**
   * Asks about the service as a whole; the Node form asks about that node only.
   */
  boolean isRunning() throws SoftwareModuleException;

  boolean isRunning(Node node) throws SoftwareModuleException;

  void start() throws AlreadyRunningException, SoftwareModuleException;

  /**
   * Acts only on the listed nodes, and unlike start() it can throw CompositeOperationException.
   */
  void start(List<Node> nodes)
    throws AlreadyRunningException, CompositeOperationException, SoftwareModuleException;

  void stop(boolean force) throws AlreadyStoppedException, SoftwareModuleException;

  /**
   * Acts only on the listed nodes, and unlike stop(boolean) it can throw
   * CompositeOperationException.
   */
  void stop(List<Node> nodes, boolean force)
    throws AlreadyStoppedException, CompositeOperationException, SoftwareModuleException;

  /**
   * @param force whether to remove it while it runs
   */
  void remove(boolean force) throws AlreadyRunningException, ONSException;

  /**
   * Sets whether the service publishes the event manager's events.
   */
  void setUseEVM(boolean useEVM) throws ONSException;
}
