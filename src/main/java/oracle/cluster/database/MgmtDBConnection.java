package oracle.cluster.database;

import oracle.cluster.util.NotExistsException;

/**
 * This interface provides ability to get datastructure related to
 * connection string that is specific to GIMR.
 */
public interface MgmtDBConnection extends DBConnection {

  /**
   * Returns a comma-separated list of all the addresses in
   * the specified address list that make up the MGMTDB.
   *
   * This API is only called if a GNS or SCAN address is in use.
   * If no SCAN or GNS is in use for the MGMTDB, null is returned.
   *
   * <br>The address list returned by this method is not a complete connect 
   * string, but instead is useful for passing on to the dbca command
   * to create the -addallinstances connect string.
   *
   * The returned address list is in the following format:
   * <code>(address=(protocol=TCP)(host=hostvip1)(port=1521)(address=(protocol=TCP)(host=hostvip2)(port=1521))(address=(protocol=TCP)(host=hostvip1)(port=1521))</code>
   *
   *
   * @return host connection strings for all active instances
   */
  String getAddressList();

  /**
   * Returns a complete connect string for a GIMR component.
   *
   * The returned connect string is returned in the following format:
   *
   * <code>(DESCRIPTION=
   *           (CONNECT_TIMEOUT=0)(TRANSPORT_CONNECT_TIMEOUT=0)(RETRY_COUNT=0)
   *           (ADDRESS_LIST=
   *               (LOAD_BALANCE=on)(FAILOVER=on)(address=(protocol=TCP)(host=rac-scan)(port=1521))
   *           )
   *           (CONNECT_DATA=
   *                (SERVICE_NODE=component_service))) </code>
   *
   * @param gimrComponent the component for which the connect string is returned.
   * @return connect string to MGMTDB for components.
   *
   * @throws DatabaseException
   */
  String getConnectString(GIMRComponent gimrComponent)
    throws DatabaseException;

  /**
   * Returns a complete connect string for a specific subcomponent of GIMR.
   *
   * The returned connect string is returned in the following format:
   *
   * <code>(DESCRIPTION=
   *           (CONNECT_TIMEOUT=0)(TRANSPORT_CONNECT_TIMEOUT=0)(RETRY_COUNT=0)
   *           (ADDRESS_LIST=
   *               (LOAD_BALANCE=on)(FAILOVER=on)(address=(protocol=TCP)(host=rac-scan)(port=1521))
   *           )
   *           (CONNECT_DATA=
   *               (SERVER=shared/dedicated)(SERVICE_NODE=component_service))
   *       )</code>
   *
   * @param gimrComponent the component for which the connect string is returned.
   * @param shared whether the service is shared or dedicated.
   * @param allNodes whether to extend GNS and connection string to all the nodes.
   * @return connect string to MGMTDB for components.
   *
   * @throws DatabaseException
   */
  String getConnectString(GIMRComponent gimrComponent, boolean shared, boolean allNodes)
    throws DatabaseException;

  /**
   * Returns the GIMRAdmin user to connect to MGMTDB.
   *
   * The user name to use when connecting to the MGMTDB.
   *
   * @param gimrComponent
   * @return gimr admin user name
   * @throws DatabaseException
   * @throws NotExistsException
   */
  String getGIMRUser(GIMRComponent gimrComponent) 
    throws DatabaseException, NotExistsException;

  /**
   * Returns ENCRYPTED password string for GIMRAdmin user.
   * This password string MUST NOT be stored. 
   * This password is valid only for current session.
   *
   * @param gimrComponent 
   * @return gimr admin user password
   * @throws DatabaseException
   * @throws NotExistsException
   */
  byte[] getGIMRPassword(GIMRComponent gimrComponent)
    throws DatabaseException, NotExistsException;

}
