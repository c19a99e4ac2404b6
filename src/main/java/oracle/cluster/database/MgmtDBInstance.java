package oracle.cluster.database;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyDisabledException;
import oracle.cluster.util.AlreadyEnabledException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;

/**
 * MgmtDBInstance defines an abstraction of a single instance of
 * management database.
 * The instance is similar to a  database related to the GIMRComponent.
 */
public interface MgmtDBInstance extends DatabaseInstance
{
  //Overriding the database method to refect the GIMRComponent
  /**
   * Returns the parent database of the instance.
   *
   * This operation is only allowed on database instances.
   *
   * @return Database of which this instance is a part.
   * @throws DatabaseException if a database exception occurs
   */
  @Override
  public MgmtDatabase database() throws DatabaseException;

  /**
   * Returns true if the instance is running.
   * Returns false if the instance is not running.
   *
   * @return indicates whether the instance is running.
   * @throws SoftwareModuleException if a software module exception occurs.
   */
  @Override
  public boolean isRunning() throws SoftwareModuleException;

  /**
   * Returns true if the instance is running on the node provided in parameter.
   * Returns false if the instance is not running.
   *
   * @param node
   * @return indicates whether the instance is running on the node.
   * @throws SoftwareModuleException if a software module exception occurs.
   */
  @Override
  public boolean isRunning(Node node) throws SoftwareModuleException;

  /**
   * {@inheritDoc}
   */
  @Override
  public void enable() throws AlreadyEnabledException, SoftwareModuleException;

  /**
   * {@inheritDoc}
   */
  @Override
  public void disable() throws AlreadyDisabledException, SoftwareModuleException;

  /**
   * {@inheritDoc}
   */
  @Override
  public void start() throws AlreadyRunningException, SoftwareModuleException;

  /**
   * {@inheritDoc}
   */
  @Override
  public void stop(boolean withFailover) throws AlreadyStoppedException, SoftwareModuleException;
}
