/*
 * Represents the SCAN of one network. An instance is built only after the resource registry shows
 * a SCAN VIP on that network. Its string form is the SCAN literal, with a _netN suffix for any
 * network other than 1.
 */
package oracle.cluster.impl.scan;

import java.util.List;

import oracle.cluster.crs.CRSException;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.scan.Scan;
import oracle.cluster.scan.ScanException;

/**
 * The SCAN of a network, which its SCAN VIPs (ora.scan1.vip, ora.scan1_net2.vip...) serve.
 */
public class ScanImpl implements Scan
{
  private final int m_netNum;

  private ScanImpl(int netNum)
  {
    m_netNum = netNum;
  }

  /**
   * @throws ScanException if the network has no SCAN VIP
   */
  public static Scan getInstance(int netNum) throws ScanException
  {
    try
    {
      CRSFactoryImpl crs = CRSFactoryImpl.getInstance();
      // Lists every resource of the SCAN VIP type; each resource's network number is then read
      // back out of its name.
      List<ResourceAttribute> vips = crs.searchResources(
        crs.create(ResourceLiterals.TYPE.name(), ResourceType.ScanVIP.NAME.toString()));
      for (ResourceAttribute vip : vips)
      {
        if (ScanVIPImpl.getNetworkNumber(vip.getValue()) == netNum)
        {
          return new ScanImpl(netNum);
        }
      }
      // When no VIP matched, the error names the first VIP the network would have, e.g.
      // ora.scan1_net2.vip for network 2.
      throw new ScanException(PrCrMsgID.RES_NOT_EXISTS, ScanVIPImpl.getResourceName(netNum, 1));
    }
    catch (CRSException e)
    {
      throw new ScanException(e);
    }
  }

  public String toString()
  {
    // Example: netNum 1 gives the bare SCAN literal, and netNum 3 gives it followed by "_net3".
    return ResourceLiterals.SCAN + (m_netNum == 1 ? "" : "_net" + m_netNum);
  }
}
