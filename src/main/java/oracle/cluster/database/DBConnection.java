package oracle.cluster.database;

import oracle.jdbc.driver.OracleConnection;

/**
 *  Interface for Connection
 */
public interface DBConnection
{
  /**
   * Gets the user name of the connection
   *
   * @return user name of the connection
   */
  public abstract String getUser();

  /**
   * Gets the password of the connection
   *
   * @return password of the connection
   */
  public abstract String getPassword();
  
  /**
   * Gets the connect string of the connection
   *
   * @return connect string of the connection
   */
  public abstract String getConnectString();
  
  /**
   * Makes the connection to the database using
   * standard JDBC Oracle Connection classes
   *
   * @return OracleConnection object
   *
   * @throws DBConnectionException
   */
  public abstract OracleConnection connect()
    throws DBConnectionException;
}
