package oracle.cluster.verification.database;

import java.util.Collection;
import java.util.HashMap;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * This class encapsulates the connect information required for connecting to a 
 * database instance.
 *
 */
public class DatabaseConnectInfo {
    // database info map
    private static HashMap<String,DatabaseConnectInfo> m_mapDBConnectInfo = new HashMap<String,DatabaseConnectInfo>();
    
    //message bundle
    protected static MessageBundle m_msgBundle =
      VerificationUtil.getMessageBundle("Prvf");
    
  // db unique name
  private String m_dbUniqueName = null;

  // user name
  private String m_userName = "DBSNMP";

  // user password
  private String m_userPassword = null;
  
  //listener port, 0 when not set
  private int m_listenerPort = 0;
  
  /**
   * Constructor
   * @param dbUniqueName
   * @param userPassword
   */
  public DatabaseConnectInfo(String dbUniqueName,String userPassword) {
    m_dbUniqueName = dbUniqueName;
    m_userPassword = userPassword;
  }
  
  /**
   * Constructor
   * @param dbUniqueName
   * @param dbUserName
   * @param userPassword
   */
  public DatabaseConnectInfo(String dbUniqueName, String dbUserName, String userPassword) {
    m_dbUniqueName = dbUniqueName;
    m_userName = dbUserName;
    m_userPassword = userPassword;
  }
  
  /**
   * Leaves the user name at its default of DBSNMP while setting a listener port.
   */
  public DatabaseConnectInfo(String dbUniqueName, String userPassword, int listenerPort) {
    m_dbUniqueName = dbUniqueName;
    m_userPassword = userPassword;
    m_listenerPort = listenerPort;
  }
  
  /**
   * Sets every field; a listener port of 0 is reported as unset by toString.
   */
  public DatabaseConnectInfo(String dbUniqueName, String dbUserName, String userPassword, int listenerPort) {
    m_dbUniqueName = dbUniqueName;
    m_userName = dbUserName;
    m_userPassword = userPassword;
    m_listenerPort = listenerPort;
  }
  
  /**
   * Gets all registered connect info entries.
   * @return Collection of DatabaseConnectInfo
   * @throws DatabaseConnectInfoException if no entries are registered
   */
  public static Collection<DatabaseConnectInfo> getDatabaseConnectInfos() throws DatabaseConnectInfoException {
    // The collection is a live view of the shared static map, so later additions show through it.
    Collection<DatabaseConnectInfo> dbConnInfos = m_mapDBConnectInfo.values();
    // An empty registry is an error for callers here, not an empty result.
    if (dbConnInfos.size() == 0) {
        Trace.out("No DatabaseConnectInfo objects. throwing internal exception");
        throw new DatabaseConnectInfoException(m_msgBundle, "7508");
    }
    return dbConnInfos;
  }

  /**
   * Gets db unique name
   * @return String DB unique name
   */
  final public String dbUniqueName() {
    return m_dbUniqueName;
  }

  /**
   * Gets user name
   * @return String user name
   */
  final public String userName() {
    return m_userName;
  }

  /**
   * Gets user password
   * @return String user password 
   */
  final public String userPassword() {
    return m_userPassword;
  }
  
  /**
   * Gets listener port 
   * @return listener port
   */
  final public int listenerPort() {
    return m_listenerPort;
  }

  /**
   * {@inheritDoc}
   */
  public String toString() {
    String description = null;
    // Port 0 means no listener port was given, so NONE is shown instead of the number.
    if (m_listenerPort ==0) {
      description = "(dnName, userName, listener Port) = ("
        + m_dbUniqueName + ", " + m_userName + ", NONE" + ")";
    } else {
    	description = "(dnName, userName, listener Port) = " + " ("
        + m_dbUniqueName + ", " + m_userName + ", " + m_listenerPort + ")";
    }
    return description;
  }
  
  /**
   * Returns null when nothing has been registered under this name.
   */
  public static DatabaseConnectInfo getDBConnectInfo(String dbUniqueName) {
    return m_mapDBConnectInfo.get(dbUniqueName);
  }
  
  public static void addDBConnectInfo(DatabaseConnectInfo dbConnectInfo) {
    // Keyed by db unique name, so a second entry with the same name replaces the first.
    m_mapDBConnectInfo.put(dbConnectInfo.dbUniqueName(), dbConnectInfo);
  }
}
