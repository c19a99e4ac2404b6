package oracle.cluster.database;

import java.util.List;

import oracle.cluster.asm.DiskGroup;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.Relocatable;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyDisabledException;
import oracle.cluster.util.AlreadyEnabledException;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.CompositeOperationException;
import oracle.ops.mgmt.cluster.Version;

/**
 * Because it also extends Relocatable, the management database can be moved between nodes as well
 * as started, stopped and enabled.
 */
public interface MgmtDatabase extends Database, oracle.cluster.crs.Relocatable
{
  /**
   * Creates a new mgmt database with a standard
   * set of attributes.
   *
   * @param oracleHome Oracle home to be used for the database
   * @param gimrComponent component for which database is to be created
   * @param optionalArgs optional arguments for database creation
   * @param gridHomeVer grid home version
   *
   * @throws AlreadyExistsException if the database already exists.
   * @throws DatabaseException if another database
   * exception occurs.
   */
  public void
  create(String oracleHome, String gimrComponent, DatabaseOptionalArgs optionalArgs, Version gridHomeVer)
    throws AlreadyExistsException, DatabaseException;

  /**
   * Starts the resources for the database.
   *
   * @param nodes Nodes on which instances are
   * to be started. If <i>nodes</i> is
   * <b>null</b>, all instances will
   * be started.
   * @throws AlreadyRunningException if all instances are already running.
   * @throws CompositeOperationException if instances cannot be started on any
   * other node.
   *
   * @throws SoftwareModuleException if the database cannot be started or
   * another software module exception occurs.
   */
  public void start(List<Node> nodes)
    throws AlreadyRunningException,
           CompositeOperationException,
           SoftwareModuleException;

  /*
   * Additional Start Option Is Added
   *
   * @param nodes Nodes on which instances are
   * to be started. If <i>nodes</i> is
   * <b>null</b>, all instances will
   * be started.
   * @param options to perform the operation This array has
   * a StartOption object corresponding to each node
   * in <i>nodes</i> object in the same order, else
   * the array is NULL.This array will be NULL, if there are no options
   *
   * @throws AlreadyRunningException if all instances are already running.
   * @throws CompositeOperationException if instances cannot be started on any
   * other node.
   *
   * @throws InstanceException if the database cannot be started or
   * another instance exception occurs.
   */
  public void start(List<Node> nodes, StartOptions[] options)
    throws AlreadyRunningException,
    CompositeOperationException,
    InstanceException;

  /**
   * Returns the diskgroups used by this database.
   *
   * This includes the hosting diskgroup.
   *
   * @return List of DiskGroup.
   * @throws DatabaseException if an exception occurs.
   */
  public List<DiskGroup> diskGroups()
    throws DatabaseException;

  /**
   * Enables the resources for this database so that it can be started.
   *
   * @param nodes Nodes on which instances are
   * to be enabled. If <i>nodes</i> is
   * <b>null</b>, all instances will
   * be enabled.
   * @throws AlreadyEnabledException if all instances are already enabled.
   * @throws CompositeOperationException if instances cannot be enabled on any
   * other node.
   * @throws SoftwareModuleException if the database cannot be enabled or
   * another software module exception occurs.
   */
  public void enable(List<Node> nodes)
    throws AlreadyEnabledException,
           CompositeOperationException,
           SoftwareModuleException;

  /**
   * Disables the resources for this database so that it cannot be started.
   *
   * @param nodes Nodes on which instances are
   * to be disabled. If <i>nodes</i> is
   * <b>null</b>, all instances will
   * be disabled.
   * @throws AlreadyDisabledException if all instances are already disabled.
   * @throws CompositeOperationException if instances cannot be disabled on any
   * other node.
   * @throws SoftwareModuleException if the database cannot be disabled or
   * another software module exception occurs.
   */
  public void disable(List<Node> nodes)
    throws AlreadyDisabledException,
           CompositeOperationException,
           SoftwareModuleException;

  /**
   * Returns a database instance for this mgmtdb.
   */
  public MgmtDBInstance getDBInstance() throws DatabaseException;

  /**
   * Set the pluggable database name.
   *
   * @param pdbName
   * @throws DatabaseException
   */
  public void setPDBName(String pdbName) throws DatabaseException;

  /**
   * Get the pluggable database name.
   *
   * @throws DatabaseException
   */
  public String getPDBName() throws DatabaseException;

  /**
   * Set the pluggable database service name.
   *
   * @param pdbServiceName
   * @throws DatabaseException
   */
  public void setPDBServiceName(String pdbServiceName) throws DatabaseException;

  /**
   * Get the pluggable database service name.
   *
   * @throws DatabaseException
   */
  public String getPDBServiceName() throws DatabaseException;

  /**
   * Sets the PDB name and service name.
   */
  public void setPDBNames(String pdbName,
                          String pdbServiceName)
    throws DatabaseException;
}
