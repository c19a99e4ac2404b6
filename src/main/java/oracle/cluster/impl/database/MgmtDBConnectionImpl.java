package oracle.cluster.impl.database;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.cluster.credentials.CredentialsException;
import oracle.cluster.credentials.CredentialsFactory;
import oracle.cluster.credentials.UserPassCredentials;
import oracle.cluster.crs.CRSException;
import oracle.cluster.database.DBConnectionException;
import oracle.cluster.database.DatabaseException;
import oracle.cluster.database.GIMRComponent;
import oracle.cluster.database.MgmtDBConnection;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.CRSResourceImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.impl.crs.cops.CRSNative;
import oracle.cluster.resources.PrCdMsgID;
import oracle.cluster.server.Node;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.trace.Trace;

/**
 * A connection to the management database (GIMR, resource ora.mgmtdb) through its own listener
 * (ora.MGMTLSNR): the database on the node where it runs, at the listener's TCP port. Each GIMR
 * component connects to the cluster's pluggable database, named after the cluster, as the user
 * the credentials store keeps for it.
 */
public class MgmtDBConnectionImpl extends DBConnectionImpl implements MgmtDBConnection
{
  /**
   * The port the management listener listens on when its endpoints do not say.
   */
  public static final int DEFAULT_MGMTLSNR_PORT = 1525;

  /**
   * Case-insensitive, and only the first match counts. Endpoints "TCP:1530" give port 1530.
   */
  private static final Pattern TCP_PORT = Pattern.compile("(?i)TCP:(\\d+)");

  /**
   * A connection to the management database's own service, with no user yet.
   */
  public MgmtDBConnectionImpl() throws DBConnectionException, DatabaseException
  {
    // Connects to the database's own unique-name service, at the node running it, with no SERVER
    // clause and no user or password.
    super(descriptor(addresses(false), "", ResourceLiterals.MGMTDB_UNIQUE_NAME.toString()),
          null, null);
  }

  /**
   * @return the addresses of every node, when the cluster has a SCAN; else null
   */
  public String getAddressList()
  {
    try
    {
      // A SCAN is detected by the registration of ora.scan1.vip alone. Failures are traced and
      // give null, so this method never throws.
      if (!CRSFactoryImpl.getInstance().isRegistered("ora.scan1.vip", CRSEntity.Type.Resource))
      {
        return null;
      }
      return addresses(true);
    }
    catch (CRSException | DatabaseException e)
    {
      Trace.out("no address list: " + e);
      return null;
    }
  }

  public String getConnectString(GIMRComponent gimrComponent) throws DatabaseException
  {
    // Lists only the node running the database and asks for no server type.
    return descriptor(addresses(false), "", pdbService());
  }

  /**
   * @param shared whether to ask for a shared server rather than a dedicated one
   * @param allNodes whether to list every node, balanced and failing over, rather than the one
   *          running the database
   */
  public String getConnectString(GIMRComponent gimrComponent, boolean shared, boolean allNodes)
    throws DatabaseException
  {
    return descriptor(addresses(allNodes), "(SERVER=" + (shared ? "shared" : "dedicated") + ")",
                      pdbService());
  }

  public String getGIMRUser(GIMRComponent gimrComponent)
    throws DatabaseException, NotExistsException
  {
    try
    {
      return credentials(gimrComponent).getUsername();
    }
    catch (CredentialsException e)
    {
      throw new DatabaseException(PrCdMsgID.GET_JDBC_CONNECTION_FAILED, e, gimrComponent);
    }
  }

  public byte[] getGIMRPassword(GIMRComponent gimrComponent)
    throws DatabaseException, NotExistsException
  {
    try
    {
      String password = credentials(gimrComponent).getPassword();
      // The password is returned as its UTF-8 bytes, and a null password stays null.
      return (password == null) ? null : password.getBytes("UTF-8");
    }
    catch (CredentialsException | java.io.UnsupportedEncodingException e)
    {
      throw new DatabaseException(PrCdMsgID.GET_JDBC_CONNECTION_FAILED, e, gimrComponent);
    }
  }

  private static UserPassCredentials credentials(GIMRComponent comp)
    throws CredentialsException, NotExistsException
  {
    return CredentialsFactory.getInstance().getGIMRComponentCredentials(comp);
  }

  /**
   * The service of the cluster's pluggable database: the cluster's name, its hyphens made
   * underscores.
   */
  private static String pdbService()
  {
    // For example, cluster "my-cluster" gives service "my_cluster".
    return CRSNative.getClusterName().replace('-', '_');
  }

  private static String descriptor(String addresses, String server, String service)
  {
    // LOAD_BALANCE and FAILOVER are always on, even when the list holds one address.
    return "(DESCRIPTION=(CONNECT_TIMEOUT=0)(TRANSPORT_CONNECT_TIMEOUT=0)(RETRY_COUNT=0)"
      + "(ADDRESS_LIST=(LOAD_BALANCE=on)(FAILOVER=on)" + addresses + ")"
      + "(CONNECT_DATA=" + server + "(SERVICE_NAME=" + service + ")))";
  }

  /**
   * @param allNodes every node of the cluster, rather than the node running the database (this
   *          node when it runs nowhere)
   */
  private static String addresses(boolean allNodes) throws DatabaseException
  {
    try
    {
      CRSFactoryImpl crs = CRSFactoryImpl.getInstance();
      // The default port stays when the listener is not registered, has no endpoints, or lists no
      // TCP entry.
      int port = DEFAULT_MGMTLSNR_PORT;
      ResourceAttribute lsnr = crs.create(ResourceType.Listener.NAME.name(),
                                          "ora." + ResourceLiterals.MGMTLSNR);
      if (crs.isRegistered(lsnr.getValue(), CRSEntity.Type.Resource))
      {
        String endpoints = ((CRSResourceImpl) crs.get(lsnr))
          .getAttribute(ResourceType.Listener.ENDPOINTS.name()).getValue();
        Matcher m = TCP_PORT.matcher(endpoints == null ? "" : endpoints);
        if (m.find())
        {
          port = Integer.parseInt(m.group(1));
        }
      }
      List<String> hosts = new ArrayList<String>();
      if (allNodes)
      {
        hosts.addAll(CRSNative.getNodeNames());
      }
      else
      {
        // The first character of MGMTDB_UNIQUE_NAME is dropped before "ora." is put in front.
        ResourceAttribute db = crs.create(ResourceType.Database.NAME.name(),
                                          "ora." + ResourceLiterals.MGMTDB_UNIQUE_NAME.toString()
                                            .substring(1));
        if (crs.isRegistered(db.getValue(), CRSEntity.Type.Resource))
        {
          for (Node node : ((CRSResourceImpl) crs.get(db)).fetchRunningNodes())
          {
            hosts.add(node.getName());
          }
        }
        // If the database is unregistered or runs nowhere, the local node is used, so the list is
        // never empty.
        if (hosts.isEmpty())
        {
          hosts.add(Cluster.getLocalNode());
        }
      }
      StringBuilder sb = new StringBuilder();
      for (String host : hosts)
      {
        // One ADDRESS per host, all with the same port, e.g.
        // "(ADDRESS=(PROTOCOL=TCP)(HOST=n1)(PORT=1525))".
        sb.append("(ADDRESS=(PROTOCOL=TCP)(HOST=").append(host).append(")(PORT=").append(port)
          .append("))");
      }
      return sb.toString();
    }
    catch (CRSException | NotExistsException | oracle.ops.mgmt.nodeapps.NodeException
           | oracle.ops.mgmt.cluster.ClusterException e)
    {
      throw new DatabaseException(PrCdMsgID.GET_JDBC_CONNECTION_FAILED, e,
                                  ResourceLiterals.MGMTDB_UNIQUE_NAME.toString());
    }
  }
}
