package oracle.cluster.gns;

import java.util.Hashtable;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.InitialDirContext;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.impl.gns.GNSImpl;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.has.VIPNotFoundException;

/**
 * Hands out the grid naming service, and asks it for the service records of its subdomain.
 */
public class GNSFactory
{
  private static GNSFactory s_instance;

  private GNSFactory()
  {
  }

  /**
   * @throws VIPNotFoundException if the service is registered but its VIP (ora.gns.vip) is not
   */
  public static synchronized GNSFactory getInstance()
    throws VIPNotFoundException, SoftwareModuleException
  {
    // Checked on every call, not only the first, so a later call fails once the VIP resource is
    // gone.
    checkVIP();
    if (s_instance == null)
    {
      s_instance = new GNSFactory();
    }
    return s_instance;
  }

  /**
   * @throws NotExistsException if the service is not registered
   * @throws VIPNotFoundException if the service is registered but its VIP is not
   */
  public GNS getGNS() throws NotExistsException, VIPNotFoundException, GNSException
  {
    // Checked again here, because registrations can change after getInstance.
    checkVIP();
    GNSImpl gns = new GNSImpl();
    gns.crsResource();
    return gns;
  }

  /**
   * A registered service (ora.gns) needs its VIP (ora.gns.vip) registered too.
   */
  private static void checkVIP() throws VIPNotFoundException, GNSException
  {
    try
    {
      CRSFactoryImpl crs = CRSFactoryImpl.getInstance();
      // An unregistered ora.gns passes; only ora.gns registered without ora.gns.vip fails.
      if (crs.isRegistered(GNSImpl.getResourceName(), CRSEntity.Type.Resource)
          && !crs.isRegistered(GNSImpl.getVIPResourceName(), CRSEntity.Type.Resource))
      {
        throw new VIPNotFoundException(PrCrMsgID.RES_NOT_EXISTS, GNSImpl.getVIPResourceName());
      }
    }
    catch (CRSException e)
    {
      // CRS lookup failures are wrapped instead of passed on as CRSException.
      throw new GNSException(e);
    }
  }

  /**
   * Asks the service at gnsAddress for the service records of srvPrefix in the cluster's part of
   * the subdomain (srvPrefix.clusterName.subdomain), such as _OraGhs._tcp.
   *
   * @return the first record's target and port, as host:port
   * @throws GNSException if the query fails or finds no record
   */
  public String executeDNSQueryForHostPort(String gnsAddress, String subdomain, String srvPrefix,
                                           String clusterName)
    throws GNSException
  {
    // A leading dot on srvPrefix is dropped, e.g. "_OraGhs._tcp" with cluster c1 and subdomain sub
    // gives "_OraGhs._tcp.c1.sub".
    String name = (srvPrefix.startsWith(".") ? srvPrefix.substring(1) : srvPrefix) + '.'
                  + clusterName + '.' + subdomain;
    Hashtable<String, String> env = new Hashtable<String, String>();
    env.put("java.naming.factory.initial", "com.sun.jndi.dns.DnsContextFactory");
    // The JNDI DNS provider sends the query to gnsAddress itself, not to the system resolver.
    env.put("java.naming.provider.url", "dns://" + gnsAddress);
    try
    {
      Attribute srv = new InitialDirContext(env).getAttributes(name, new String[] { "SRV" })
                                                .get("SRV");
      // No SRV attribute and an empty one both count as no record.
      if (srv == null || srv.size() == 0)
      {
        throw new GNSException(PrCrMsgID.RES_NOT_EXISTS, name);
      }
      // priority weight port target
      String[] fields = srv.get(0).toString().trim().split("\\s+");
      // Only the first record is used, and a trailing dot of its target is dropped, e.g. "0 0 8896
      // node1.sub." gives "node1.sub:8896".
      String target = fields[3].endsWith(".") ? fields[3].substring(0, fields[3].length() - 1)
                                              : fields[3];
      return target + ':' + fields[2];
    }
    catch (NamingException e)
    {
      // The queried name and server address go into the message.
      throw new GNSException(PrCrMsgID.RES_LOOKUP_FAILED, e, name, gnsAddress);
    }
  }
}
