package oracle.cluster.verification.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.cluster.cmdtools.CmdToolUtilException;
import oracle.cluster.cmdtools.SRVCTLUtil;
import oracle.cluster.verification.VerificationAPIConstants;
import oracle.cluster.verification.database.DatabaseConnectInfo;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * The databases of this node and how to reach them. The databases are those the oratab file
 * lists (name:home:startup flag, one a line; ASM and management instances, whose names start
 * with + or -, are not databases); a home's version is the version its srvctl reports.
 */
public class DBUtils
{
  private Version m_crsVersion;

  /**
   * @param crsVersion the active version of the cluster stack
   */
  public DBUtils(Version crsVersion)
  {
    m_crsVersion = crsVersion;
  }

  /**
   * The oratab file: /var/opt/oracle/oratab on Solaris, /etc/oratab elsewhere.
   */
  static String getOratabPath()
  {
    return VerificationUtil.isPlatformSolaris() ? "/var/opt/oracle/oratab" : "/etc/oratab";
  }

  /**
   * The databases of the oratab file, name to home, in file order.
   */
  private Map<String, String> readOratab() throws DBUtilsException
  {
    Map<String, String> databases = new LinkedHashMap<String, String>();
    File oratab = new File(getOratabPath());
    // With no oratab file there are no databases. The result is an empty map, not an error, so
    // getDatabases returns an empty array.
    if (!oratab.exists())
      return databases;
    try (BufferedReader reader = new BufferedReader(new FileReader(oratab)))
    {
      String line;
      while ((line = reader.readLine()) != null)
      {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#"))
          continue;
        // Only the first two fields count, and the startup flag and anything after it are ignored.
        // A line with a single field is skipped.
        String[] fields = line.split(":");
        // ASM (+) and management (-) instances and the * entry are not databases.
        if (fields.length < 2 || fields[0].startsWith("+") || fields[0].startsWith("-")
            || fields[0].equals("*"))
          continue;
        // A name listed twice keeps the later home but its first place in the order, because
        // LinkedHashMap keeps the insertion order when a key is put again.
        databases.put(fields[0].trim(), fields[1].trim());
      }
    }
    catch (IOException e)
    {
      throw new DBUtilsException(e);
    }
    return databases;
  }

  /**
   * The unique names of the databases of this node.
   */
  public String[] getDatabases() throws DBUtilsException
  {
    String[] databases = readOratab().keySet().toArray(new String[0]);
    // The cluster stack version goes only into the trace.
    Trace.out("Databases (cluster stack version " + m_crsVersion + "): "
              + VerificationUtil.strArr2List(databases));
    return databases;
  }

  /**
   * The name, home and version of a database.
   *
   * @throws DBUtilsException if the database is not known
   */
  public DatabaseInfo getDatabaseInfo(String dbUniqueName) throws DBUtilsException
  {
    // Each call reads the oratab file again, so nothing is cached and edits to the file show at
    // once.
    String home = readOratab().get(dbUniqueName);
    if (home == null)
      throw new DBUtilsException(dbUniqueName + ": " + getOratabPath());
    String version = null;
    // A home whose version cannot be read still gives the database info, with a null version.
    try
    {
      version = getDBVersionString(home);
    }
    catch (DBUtilsException e)
    {
      Trace.out("No version for home " + home + ": " + e.getMessage());
    }
    return new DatabaseInfo(dbUniqueName, null, version, home);
  }

  /**
   * The nodes of a database: this node, whose oratab is the one read, when it lists the database.
   *
   * @throws DBUtilsException if the database is not known
   */
  public String[] getNodes(String dbUniqueName) throws DBUtilsException
  {
    if (!readOratab().containsKey(dbUniqueName))
      throw new DBUtilsException(dbUniqueName + ": " + getOratabPath());
    // This is only the local node, since only its oratab is read.
    return new String[] { VerificationUtil.getLocalNode() };
  }

  /**
   * The version of an Oracle home.
   */
  public Version getDBVersion(String oracleHome) throws DBUtilsException
  {
    try
    {
      return new SRVCTLUtil(oracleHome).getSRVCTLVersion();
    }
    catch (CmdToolUtilException e)
    {
      throw new DBUtilsException(e);
    }
  }

  public String getDBVersionString(String oracleHome) throws DBUtilsException
  {
    return getDBVersion(oracleHome).toString();
  }

  /**
   * The connect descriptor of the database's service on this node's listener at the default
   * port.
   */
  public String getConnectDescriptor(String dbUniqueName) throws DBUtilsException
  {
    return getConnectDescriptor(dbUniqueName, VerificationAPIConstants.DB_DEFAULT_PORT);
  }

  /**
   * The connect descriptor of the database's service on this node's listener at the port.
   */
  public String getConnectDescriptor(String dbUniqueName, int port) throws DBUtilsException
  {
    // Example: for mydb at port 1521 on node n1 this gives
    // (DESCRIPTION=(ADDRESS=(PROTOCOL=TCP)(HOST=n1)(PORT=1521))(CONNECT_DATA=(SERVICE_NAME=mydb))).
    // The name is not checked against oratab.
    return "(DESCRIPTION=(ADDRESS=(PROTOCOL=TCP)(HOST=" + VerificationUtil.getLocalNode()
      + ")(PORT=" + port + "))(CONNECT_DATA=(SERVICE_NAME=" + dbUniqueName + ")))";
  }

  /**
   * Whether the database is reached at a listener port of its own: its connect information
   * gives one.
   */
  public boolean isPortRequiredForConnect(String dbUniqueName) throws DBUtilsException
  {
    DatabaseConnectInfo connectInfo = DatabaseConnectInfo.getDBConnectInfo(dbUniqueName);
    // No connect information, or a port of 0, means the database has no port of its own.
    return connectInfo != null && connectInfo.listenerPort() != 0;
  }
}
