package oracle.cluster.database;

import java.util.List;

import oracle.cluster.common.SoftwareModule;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.NotExistsException;

/**
 * A service of a database, run by its resource (ora.orcl.sales.svc) on instances of the
 * database.
 */
public interface Service extends SoftwareModule
{
  /**
   * @return the service's resource name
   */
  String getName();

  /**
   * @return the service's name
   */
  String getUserAssignedName();

  /**
   * This is the stack resource the service runs as, such as ora.orcl.sales.svc.
   */
  CRSResource crsResource() throws NotExistsException, ServiceException;

  /**
   * This is the database whose instances the service runs on.
   */
  Database database() throws ServiceException;

  /**
   * @return whether it runs on a number of instances of its database
   */
  boolean isCardinal() throws ServiceException;

  /**
   * @return whether it runs anywhere, as the cluster stack reports it
   * @throws CRSException if the stack cannot be asked
   */
  boolean isRunning() throws SoftwareModuleException, CRSException;

  /**
   * This checks only the given node. The form without a node asks about any node.
   */
  boolean isRunning(Node node) throws SoftwareModuleException;

  /**
   * A running service gives AlreadyRunningException. Use the StartOptions form to start the
   * database too.
   */
  void start() throws AlreadyRunningException, SoftwareModuleException;

  /**
   * Starts the service, and its database with the options when it does not run.
   */
  void start(StartOptions[] options)
    throws AlreadyRunningException, CompositeOperationException, ServiceException;

  /**
   * @param disconnect whether to disconnect its sessions
   */
  void stop(boolean disconnect) throws AlreadyStoppedException, SoftwareModuleException;

  /**
   * This stops only on the listed nodes. Failures on some of the nodes come as
   * CompositeOperationException, keyed by node.
   */
  void stop(List<Node> nodes, boolean force)
    throws AlreadyStoppedException, CompositeOperationException, SoftwareModuleException;

  /**
   * force decides whether a running service is removed or AlreadyRunningException is thrown.
   */
  void remove(boolean force) throws AlreadyRunningException, SoftwareModuleException;
}
