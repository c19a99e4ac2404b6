package oracle.cluster.impl.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.cluster.common.SoftwareModule;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.impl.crs.CRSAttributeNotFoundException;
import oracle.cluster.impl.crs.CRSResourceImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyDisabledException;
import oracle.cluster.util.AlreadyEnabledException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.nodeapps.NodeException;

/**
 * A software module that a resource of the stack runs (a listener, a VIP, a database...): it is
 * started, stopped, enabled, disabled and removed through that resource.
 */
public abstract class SoftwareModuleImpl extends ManageableEntityImpl implements SoftwareModule
{
  /**
   * The per-server form of this attribute is ENABLED@SERVERNAME(node).
   */
  private static final String ENABLED = "ENABLED";

  /**
   * The module's resource; null until it is created or found registered.
   */
  protected CRSResourceImpl m_crsResource;

  /**
   * @throws NotExistsException if the module's resource is not registered
   */
  public CRSResource crsResource() throws NotExistsException, SoftwareModuleException
  {
    try
    {
      // A null resource and an unregistered one both count as not existing. isRegistered asks the
      // stack, so it can fail with CRSException.
      if (m_crsResource == null || !m_crsResource.isRegistered())
      {
        throw new NotExistsException(PrCrMsgID.RES_NOT_EXISTS, m_name);
      }
    }
    catch (CRSException e)
    {
      throw new SoftwareModuleException(PrCrMsgID.RES_LOOKUP_FAILED, e, m_name,
                                        getUserAssignedName());
    }
    return m_crsResource;
  }

  public boolean isRunning() throws SoftwareModuleException
  {
    try
    {
      // With no resource held, resource() throws SoftwareModuleException, not NotExistsException.
      return resource().isRunning();
    }
    catch (CRSException e)
    {
      throw new SoftwareModuleException(PrCrMsgID.RES_STAT_FAILED, e, m_name);
    }
  }

  public boolean isRunning(Node node) throws SoftwareModuleException
  {
    try
    {
      return resource().isRunning(node);
    }
    catch (CRSException e)
    {
      throw new SoftwareModuleException(PrCrMsgID.RES_STAT_FAILED, e, m_name);
    }
  }

  /**
   * @return the nodes the module runs on
   */
  public List<Node> getRunningNodes() throws SoftwareModuleException
  {
    try
    {
      return resource().fetchRunningNodes();
    }
    catch (CRSException e)
    {
      throw new SoftwareModuleException(PrCrMsgID.RES_STAT_FAILED, e, m_name);
    }
  }

  /**
   * @throws AlreadyRunningException if it runs everywhere it can already
   */
  public void start() throws AlreadyRunningException, SoftwareModuleException
  {
    try
    {
      resource().start();
    }
    catch (CRSException e)
    {
      throw new SoftwareModuleException(PrCrMsgID.RES_START_FAILED, e, m_name);
    }
  }

  public void start(Node node) throws AlreadyRunningException, SoftwareModuleException
  {
    try
    {
      resource().start(node);
    }
    catch (CRSException e)
    {
      throw new SoftwareModuleException(PrCrMsgID.RES_START_FAILED, e, m_name);
    }
  }

  /**
   * Starts the module on each node.
   *
   * @throws AlreadyRunningException if it runs on all of them already
   * @throws CompositeOperationException if it could not be started on some
   */
  public void start(List<Node> nodes)
    throws AlreadyRunningException, CompositeOperationException, SoftwareModuleException
  {
    // A LinkedHashMap keeps the failures in node order for the message.
    Map<String, Exception> failed = new LinkedHashMap<String, Exception>();
    int started = 0;
    for (Node node : nodes)
    {
      try
      {
        // Every node is tried even after one fails.
        resource().start(node);
        started++;
      }
      catch (AlreadyRunningException e)
      {
        // running there already
      }
      catch (CRSException e)
      {
        failed.put(String.valueOf(node), e);
      }
    }
    // Failures are reported before the already-running check, so a mix of failures and
    // already-running nodes gives CompositeOperationException.
    if (!failed.isEmpty())
    {
      throw new CompositeOperationException(failed, PrCrMsgID.RES_START_PERX_FAILED, m_name);
    }
    // Started nowhere, which includes an empty node list, means already running.
    if (started == 0)
    {
      throw new AlreadyRunningException(PrCrMsgID.RES_ALREADY_RUNNING, m_name);
    }
  }

  /**
   * @throws AlreadyStoppedException if it runs nowhere
   */
  public void stop(boolean force) throws AlreadyStoppedException, SoftwareModuleException
  {
    try
    {
      resource().stop(force);
    }
    catch (CRSException e)
    {
      throw new SoftwareModuleException(PrCrMsgID.RES_STOP_FAILED, e, m_name);
    }
  }

  public void stop(Node node, boolean force)
    throws AlreadyStoppedException, SoftwareModuleException
  {
    try
    {
      resource().stop(node, force);
    }
    catch (CRSException e)
    {
      throw new SoftwareModuleException(PrCrMsgID.RES_STOP_FAILED, e, m_name);
    }
  }

  /**
   * Stops the module on each node.
   *
   * @throws AlreadyStoppedException if it runs on none of them
   * @throws CompositeOperationException if it could not be stopped on some
   */
  public void stop(List<Node> nodes, boolean force)
    throws AlreadyStoppedException, CompositeOperationException, SoftwareModuleException
  {
    Map<String, Exception> failed = new LinkedHashMap<String, Exception>();
    // A LinkedHashMap keeps the failures in node order; every node is tried even after one fails.
    int stopped = 0;
    for (Node node : nodes)
    {
      try
      {
        resource().stop(node, force);
        stopped++;
      }
      catch (AlreadyStoppedException e)
      {
        // not running there
      }
      catch (CRSException e)
      {
        failed.put(String.valueOf(node), e);
      }
    }
    // Failures win over the already-stopped case.
    if (!failed.isEmpty())
    {
      throw new CompositeOperationException(failed, PrCrMsgID.RES_STOP_PERX_FAILED, m_name);
    }
    // An empty node list also lands here.
    if (stopped == 0)
    {
      throw new AlreadyStoppedException(PrCrMsgID.RES_ALREADY_STOPPED, m_name);
    }
  }

  /**
   * @return whether the module's resource is enabled (ENABLED is not 0)
   */
  public boolean isEnabled() throws SoftwareModuleException
  {
    // A missing attribute (null) counts as enabled; only the exact value "0" disables.
    return !"0".equals(attribute(ENABLED));
  }

  /**
   * @return whether the module is enabled on the node: enabled, and not disabled for the node's
   *         server (ENABLED@SERVERNAME(node))
   */
  public boolean isEnabled(Node node) throws SoftwareModuleException
  {
    try
    {
      // Short-circuits: when the resource is disabled as a whole, the per-server attribute is not
      // read.
      return isEnabled() && !"0".equals(attribute(ENABLED + "@SERVERNAME(" + node.getName() + ")"));
    }
    catch (NodeException e)
    {
      throw new SoftwareModuleException(e);
    }
  }

  /**
   * Enables the module's resource: the stack may start it.
   */
  public void enable() throws AlreadyEnabledException, SoftwareModuleException
  {
    try
    {
      resource().enable();
    }
    catch (CRSException e)
    {
      throw new SoftwareModuleException(PrCrMsgID.RES_ENABLE_FAILED, e, m_name);
    }
  }

  public void disable() throws AlreadyDisabledException, SoftwareModuleException
  {
    try
    {
      resource().disable();
    }
    catch (CRSException e)
    {
      throw new SoftwareModuleException(PrCrMsgID.RES_DISABLE_FAILED, e, m_name);
    }
  }

  /**
   * Enables the module on each node (ENABLED for the node's server: ENABLED@SERVERNAME(node)).
   *
   * @throws AlreadyEnabledException if it is enabled on all of them already
   * @throws CompositeOperationException if it could not be enabled on some
   */
  public void enable(List<Node> nodes)
    throws AlreadyEnabledException, CompositeOperationException, SoftwareModuleException
  {
    // false also for an empty list, so no nodes means AlreadyEnabledException.
    if (!setEnabledOn(nodes, true))
    {
      throw new AlreadyEnabledException(PrCrMsgID.RES_ALREADY_ENABLED_ON_NODES, m_name,
                                        nodeNames(nodes));
    }
  }

  /**
   * Disables the module on each node (ENABLED@SERVERNAME(node)=0).
   *
   * @throws AlreadyDisabledException if it is disabled on all of them already
   */
  public void disable(List<Node> nodes)
    throws AlreadyDisabledException, CompositeOperationException, SoftwareModuleException
  {
    if (!setEnabledOn(nodes, false))
    {
      throw new AlreadyDisabledException(PrCrMsgID.RES_ALREADY_DISABLED_ON_NODES, m_name,
                                         nodeNames(nodes));
    }
  }

  /**
   * Unregisters the module's resource.
   *
   * @param force whether to remove it while it runs
   * @throws AlreadyRunningException if it runs and force is not given
   */
  public void remove(boolean force) throws AlreadyRunningException, SoftwareModuleException
  {
    try
    {
      // With force, the running state is not checked at all.
      if (!force && resource().isRunning())
      {
        throw new AlreadyRunningException(PrCrMsgID.RES_STILL_RUNNING, m_name);
      }
      resource().remove(force);
    }
    catch (CRSException e)
    {
      throw new SoftwareModuleException(PrCrMsgID.RES_REMOVE_FAILED, e, m_name);
    }
  }

  /**
   * @return whether anything changed
   */
  private boolean setEnabledOn(List<Node> nodes, boolean enable)
    throws CompositeOperationException, SoftwareModuleException
  {
    // Taken up front, so a missing resource fails before any node is read.
    CRSResourceImpl res = resource();
    List<ResourceAttribute> changes = new ArrayList<ResourceAttribute>();
    Map<String, Exception> failed = new LinkedHashMap<String, Exception>();
    for (Node node : nodes)
    {
      // Declared outside the try so that the CRSException handler can key the failure by attribute
      // name.
      String attr = null;
      try
      {
        attr = ENABLED + "@SERVERNAME(" + node.getName() + ")";
        String value;
        try
        {
          value = res.getAttribute(attr).getValue();
        }
        catch (CRSAttributeNotFoundException e)
        {
          // A server without its own attribute counts as enabled ("1").
          value = "1";
        }
        // Enabling writes only where the value is "0"; disabling writes only where it is not "0".
        // For example, enabling a node at "1" gives false == true, so that node needs no change.
        if ("0".equals(value) == enable)
        {
          changes.add(new ResourceAttribute(attr, enable ? "1" : "0"));
        }
      }
      catch (NodeException e)
      {
        failed.put(String.valueOf(node), e);
      }
      catch (CRSException e)
      {
        failed.put(attr, e);
      }
    }
    // Any read failure aborts before the update, so no node is changed.
    if (!failed.isEmpty())
    {
      throw new CompositeOperationException(failed, enable ? PrCrMsgID.RES_ENABLE_PERX_FAILED
                                                           : PrCrMsgID.RES_DISABLE_PERX_FAILED,
                                            m_name);
    }
    if (!changes.isEmpty())
    {
      try
      {
        // All changes go out in a single update.
        res.update(changes.toArray(new ResourceAttribute[changes.size()]));
      }
      catch (CRSException e)
      {
        throw new SoftwareModuleException(enable ? PrCrMsgID.RES_ENABLE_FAILED
                                                 : PrCrMsgID.RES_DISABLE_FAILED, e, m_name);
      }
    }
    // true when at least one node's value was written.
    return !changes.isEmpty();
  }

  /**
   * @return the attribute's value, or null when the resource has no such attribute
   */
  private String attribute(String name) throws SoftwareModuleException
  {
    try
    {
      return resource().getAttribute(name).getValue();
    }
    catch (CRSAttributeNotFoundException e)
    {
      // isEnabled treats this null as enabled.
      return null;
    }
    catch (CRSException e)
    {
      throw new SoftwareModuleException(PrCrMsgID.RES_STAT_FAILED, e, m_name);
    }
  }

  private CRSResourceImpl resource() throws SoftwareModuleException
  {
    // Unlike crsResource(), this does not check registration, and it reports a missing resource as
    // a SoftwareModuleException.
    if (m_crsResource == null)
    {
      throw new SoftwareModuleException(PrCrMsgID.RES_NOT_EXISTS, m_name);
    }
    return m_crsResource;
  }

  private static String nodeNames(List<Node> nodes)
  {
    StringBuilder sb = new StringBuilder();
    for (Node node : nodes)
    {
      // Joined with commas and no spaces, e.g. "n1,n2"; an empty list gives "".
      sb.append(sb.length() == 0 ? "" : ",").append(node);
    }
    return sb.toString();
  }
}
