package oracle.cluster.impl.scan;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.impl.common.SoftwareModuleImpl;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.CRSResourceImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.impl.nodeapps.NodeAppsFactoryImpl;
import oracle.cluster.nodeapps.Network;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.scan.ScanVIP;
import oracle.cluster.scan.ScanVIPException;
import oracle.cluster.util.AlreadyExistsException;
import oracle.ops.mgmt.cluster.Version;

/**
 * A SCAN VIP, run by its resource (ora.scan1.vip; ora.scan1_net2.vip on network 2): one of the
 * SCAN name's addresses (USR_ORA_VIP), on the network its resource depends on.
 */
public class ScanVIPImpl extends SoftwareModuleImpl implements ScanVIP
{
  private final ResourceAttribute m_nameAttr;

  ScanVIPImpl(ResourceAttribute nameAttr)
  {
    m_nameAttr = nameAttr;
    m_name = nameAttr.getValue();
    String middle = m_name.substring(m_name.indexOf('.') + 1, m_name.lastIndexOf('.'));
    m_displayName = middle;
    m_crsResource = new CRSResourceImpl(nameAttr);
  }

  /**
   * @return the resource of the network's SCAN VIP with the ordinal: ora.scan1.vip,
   *         ora.scan2_net2.vip
   */
  public static String getResourceName(int netNum, int ordinal)
  {
    return "ora." + ResourceLiterals.SCAN + ordinal + (netNum == 1 ? "" : "_net" + netNum) + '.'
           + ResourceLiterals.VIP;
  }

  /**
   * @return the network number of the SCAN VIP's resource name (1 without _netN)
   */
  static int getNetworkNumber(String resName)
  {
    int net = resName.lastIndexOf("_net");
    if (net < 0)
    {
      return 1;
    }
    try
    {
      return Integer.parseInt(resName.substring(net + 4, resName.lastIndexOf('.')));
    }
    catch (NumberFormatException e)
    {
      return 1;
    }
  }

  /**
   * Registers the VIP with the address, for the SCAN name, on its network.
   *
   * @throws AlreadyExistsException if it is registered already
   */
  void create(String scanName, String address, Version version)
    throws AlreadyExistsException, ScanVIPException
  {
    try
    {
      CRSFactoryImpl crs = CRSFactoryImpl.getInstance();
      List<ResourceAttribute> attrs = new ArrayList<ResourceAttribute>();
      attrs.add(m_nameAttr);
      attrs.add(crs.create(ResourceLiterals.TYPE.name(), ResourceType.ScanVIP.NAME.toString()));
      attrs.add(crs.create(ResourceType.ScanVIP.SCAN_NAME.name(), scanName));
      attrs.add(crs.create(ResourceType.ClusterVIP.USR_ORA_VIP.name(), address));
      ScanFactoryImpl.getInstance().upgradeScanVIPDepAttrs(m_nameAttr, attrs, true, true);
      attrs.add(crs.create(ResourceType.ClusterResource.VERSION.name(), version.toString()));
      m_crsResource = (CRSResourceImpl) crs.create(CRSEntity.Type.Resource, attrs);
    }
    catch (CRSException e)
    {
      throw new ScanVIPException(PrCrMsgID.RES_ADD_FAILED, e, m_name, getUserAssignedName());
    }
    catch (SoftwareModuleException e)
    {
      throw new ScanVIPException(PrCrMsgID.RES_ADD_FAILED, e, m_name, getUserAssignedName());
    }
  }

  public Network network() throws ScanVIPException
  {
    try
    {
      return NodeAppsFactoryImpl.getInstance().getNetwork(m_crsResource);
    }
    catch (SoftwareModuleException e)
    {
      throw new ScanVIPException(e);
    }
  }
}
