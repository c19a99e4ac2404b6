package oracle.cluster.impl.scan;

import java.util.List;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.impl.nodeapps.NetworkImpl;
import oracle.cluster.scan.ScanException;
import oracle.cluster.scan.ScanListener;
import oracle.cluster.scan.ScanListenerException;
import oracle.cluster.scan.ScanVIP;
import oracle.cluster.scan.ScanVIPException;
import oracle.cluster.util.NotExistsException;

/**
 * Hands out the SCAN VIPs and SCAN listeners.
 */
public class ScanFactoryImpl
{
  private static ScanFactoryImpl s_instance;

  private ScanFactoryImpl()
  {
  }

  public static synchronized ScanFactoryImpl getInstance() throws ScanException
  {
    if (s_instance == null)
    {
      s_instance = new ScanFactoryImpl();
    }
    return s_instance;
  }

  /**
   * @param resName the VIP's resource name, such as ora.scan1.vip
   * @throws NotExistsException if it is not registered
   */
  public ScanVIP getScanVIP(String resName) throws NotExistsException, ScanVIPException
  {
    ScanVIPImpl vip = new ScanVIPImpl(new ResourceAttribute(ResourceType.ScanVIP.NAME.name(),
                                                            resName));
    try
    {
      vip.crsResource();
    }
    catch (SoftwareModuleException e)
    {
      throw new ScanVIPException(e);
    }
    return vip;
  }

  /**
   * @param resName the listener's resource name, such as ora.LISTENER_SCAN1.lsnr
   * @throws NotExistsException if it is not registered
   */
  public ScanListener getScanListener(String resName)
    throws NotExistsException, ScanListenerException
  {
    ScanListenerImpl lsnr = new ScanListenerImpl(
      new ResourceAttribute(ResourceType.ScanListener.NAME.name(), resName));
    lsnr.crsResource();
    return lsnr;
  }

  /**
   * Adds the dependencies on its network that a SCAN VIP gets when it is created (the network
   * is named by the VIP's resource name) to the attributes being set on the VIP.
   */
  public void upgradeScanVIPDepAttrs(ResourceAttribute resAttr, List<ResourceAttribute> attrList,
                                     boolean inclStartDep, boolean inclStopDep)
    throws SoftwareModuleException
  {
    int netNum = ScanVIPImpl.getNetworkNumber(resAttr.getValue());
    attrList.addAll(NetworkImpl.getDependencyAttrs(
      NetworkImpl.getResourceName(String.valueOf(netNum)), inclStartDep, inclStopDep));
  }
}
