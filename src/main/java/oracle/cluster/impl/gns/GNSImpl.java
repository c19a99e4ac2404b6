/*
 * Represents the grid naming service's cluster resource. The constructor fixes the resource name
 * and binds m_crsResource to it, and the inherited lifecycle methods act on that resource. stop
 * treats an already stopped service as success, getSubdomain reads one attribute, and failures are
 * raised as GNSException.
 */
package oracle.cluster.impl.gns;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.gns.GNS;
import oracle.cluster.gns.GNSException;
import oracle.cluster.impl.common.SoftwareModuleImpl;
import oracle.cluster.impl.crs.CRSResourceImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.trace.Trace;

/**
 * The grid naming service, run by its resource (ora.gns), which keeps the subdomain it serves.
 */
public class GNSImpl extends SoftwareModuleImpl implements GNS
{
  public GNSImpl()
  {
    m_name = getResourceName();
    m_displayName = ResourceLiterals.GNS.toString();
    // The resource object is built from the name alone, before anything is read from the cluster.
    m_crsResource = new CRSResourceImpl(new ResourceAttribute(ResourceType.GNS.NAME.name(),
                                                              m_name));
  }

  /**
   * @return ora.gns
   */
  public static String getResourceName()
  {
    return "ora." + ResourceLiterals.GNS;
  }

  /**
   * @return the resource of the service's VIP, ora.gns.vip
   */
  public static String getVIPResourceName()
  {
    return getResourceName() + '.' + ResourceLiterals.VIP;
  }

  public CRSResource crsResource() throws NotExistsException, GNSException
  {
    try
    {
      return super.crsResource();
    }
    catch (GNSException e)
    {
      // A GNSException is passed on as is, so only other module failures are wrapped in a new one.
      throw e;
    }
    catch (SoftwareModuleException e)
    {
      throw new GNSException(e);
    }
  }

  @Override
  public void stop(boolean force) throws SoftwareModuleException
  {
    try
    {
      super.stop(force);
    }
    catch (AlreadyStoppedException e)
    {
      // An already stopped service is only logged. This makes repeated stop calls succeed instead
      // of failing.
      Trace.out(m_name + " was not running");
    }
  }

  public String getSubdomain() throws GNSException
  {
    try
    {
      // The stored value is returned as is, without the trimming or null handling that the other
      // modules' attr helpers apply.
      return m_crsResource.getAttribute(ResourceType.GNS.SUBDOMAIN.name()).getValue();
    }
    catch (CRSException e)
    {
      // The message names both the resource name and the display name.
      throw new GNSException(PrCrMsgID.RES_LOOKUP_FAILED, e, m_name, m_displayName);
    }
  }
}
