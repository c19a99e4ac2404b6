package oracle.cluster.sql;

import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.cluster.resources.PrCdMsgID;
import oracle.jdbc.driver.OracleConnection;
import oracle.ops.mgmt.trace.Trace;

/**
 * Opens JDBC connections to a database with the database's driver.
 */
public class SQLFactory
{
  private static final String DRIVER = "oracle.jdbc.driver.OracleDriver";
  private static final String THIN_URL = "jdbc:oracle:thin:@";

  /**
   * @param connectDescriptor the database's connect descriptor, or a full JDBC URL
   * @throws DBConnectionException if the driver is missing or the connection fails
   */
  public static OracleConnection getDBConnection(String connectDescriptor, String user, String password)
    throws DBConnectionException
  {
    try
    {
      // Loads the driver class so that DriverManager can find a driver for the URL.
      Class.forName(DRIVER);
    }
    catch (ClassNotFoundException e)
    {
      throw new DBConnectionException(PrCdMsgID.ORADRIVER_LOAD_ERROR, e);
    }
    // A descriptor starting with "jdbc:" is used as is; "db1:1521/svc" becomes
    // "jdbc:oracle:thin:@db1:1521/svc". The check is case-sensitive.
    String url = connectDescriptor.startsWith("jdbc:") ? connectDescriptor
                                                       : THIN_URL + connectDescriptor;
    try
    {
      Trace.out("Connecting to " + url + " as " + user);
      return DriverManager.getConnection(url, user, password).unwrap(OracleConnection.class);
    }
    catch (SQLException e)
    {
      // The message gets the descriptor as passed, not the URL built from it.
      throw new DBConnectionException(PrCdMsgID.GET_JDBC_CONNECTION_FAILED, e, user,
                                      connectDescriptor);
    }
  }
}
