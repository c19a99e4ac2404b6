package oracle.cluster.impl.crs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.cluster.crs.ActionAttribute;
import oracle.cluster.crs.ActionListener;
import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.crs.CompositeActionException;
import oracle.cluster.impl.crs.cops.EntityOperations;
import oracle.cluster.impl.server.NodeImpl;
import oracle.cluster.impl.snapshot.SnapshotImpl;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyDisabledException;
import oracle.cluster.util.AlreadyEnabledException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.nodeapps.NodeException;

/**
 * A handle to a resource of the stack: its attributes and permissions, and its instances, which
 * are started, stopped and asked to run actions on the nodes.
 */
public class CRSResourceImpl extends CRSEntity implements CRSResource
{
  /**
   * Attribute names read from each instance map that m_ops.getInstances returns. STATE feeds
   * isRunningState, and LAST_SERVER names the node.
   */
  private static final String STATE = ResourceLiterals.STATE_ATTR_NAME.toString();
  private static final String LAST_SERVER = ResourceLiterals.CRS_LAST_SERVER.toString();
  /**
   * The value "0" means disabled. Any other value, or no attribute at all, is taken as enabled by
   * the checks below.
   */
  private static final String ENABLED = ResourceType.VirtualMachine.ENABLED.name();
  private static final String USR_ORA_ENV = "USR_ORA_ENV";
  static final String ONLINE = "ONLINE";
  static final String INTERMEDIATE = "INTERMEDIATE";

  public CRSResourceImpl(ResourceAttribute nameAttr)
  {
    super(Type.Resource, nameAttr.getValue());
  }

  /**
   * A handle beside the sibling, for a resource of the given version.
   */
  public CRSResourceImpl(CRSEntity sibling, ResourceAttribute nameAttr, Version version)
  {
    super(sibling, Type.Resource, nameAttr.getValue());
  }

  public CRSResourceImpl(ResourceAttribute nameAttr, EntityOperations.EntityOpsMode mode)
  {
    super(Type.Resource, nameAttr.getValue(), mode);
  }

  public CRSResourceImpl(ResourceAttribute nameAttr, SnapshotImpl snapshot)
  {
    super(Type.Resource, nameAttr.getValue(), snapshot);
  }

  /**
   * Starts the resource's instances on every node it may run on.
   *
   * @throws AlreadyRunningException if they all run already
   */
  public void start() throws AlreadyRunningException, CRSException
  {
    m_ops.start(m_name, null, null);
  }

  /**
   * Starts the resource on the node.
   */
  public void start(Node node) throws AlreadyRunningException, CRSException
  {
    m_ops.start(m_name, nodeName(node), null);
  }

  /**
   * Starts the resource's instance with the cardinality identifier.
   */
  public void startInstance(int cardinalityId) throws AlreadyRunningException, CRSException
  {
    m_ops.start(m_name, null, String.valueOf(cardinalityId));
  }

  /**
   * Starts the resource's instance with the cardinality identifier on the node.
   */
  public void startInstance(int cardinalityId, Node node)
    throws AlreadyRunningException, CRSException, NodeException
  {
    // Unlike start(Node), the node's name is not wrapped here, so a NodeException reaches the
    // caller as declared.
    m_ops.start(m_name, node.getName(), String.valueOf(cardinalityId));
  }

  /**
   * Stops the resource on every node.
   *
   * @throws AlreadyStoppedException if it runs nowhere
   */
  public void stop(boolean force) throws AlreadyStoppedException, CRSException
  {
    m_ops.stop(m_name, null, null, force);
  }

  public void stop(Node node, boolean force) throws AlreadyStoppedException, CRSException
  {
    m_ops.stop(m_name, nodeName(node), null, force);
  }

  public void stopInstance(int cardinalityId) throws AlreadyStoppedException, CRSException
  {
    // A single instance is always stopped without force here.
    m_ops.stop(m_name, null, String.valueOf(cardinalityId), false);
  }

  /**
   * Unregisters the resource.
   *
   * @param force whether to unregister it while it runs
   */
  public void remove(boolean force) throws CRSException
  {
    unregister(force);
  }

  public boolean isRunning() throws CRSException
  {
    // Running means at least one instance is ONLINE or INTERMEDIATE. The instances are fetched
    // anew on every call.
    return !fetchRunningNodes().isEmpty();
  }

  public boolean isRunning(Node node) throws CRSException
  {
    // The match uses equals between the given node and the NodeImpl built from LAST_SERVER.
    return fetchRunningNodes().contains(node);
  }

  public List<Node> fetchRunningNodes() throws CRSException
  {
    List<Node> nodes = new ArrayList<Node>();
    for (Map<String, String> inst : m_ops.getInstances(m_name))
    {
      if (isRunningState(inst.get(STATE)))
      {
        Node node = node(inst.get(LAST_SERVER));
        // Several instances can share a node, so each node is listed once, in the order first
        // seen.
        if (!nodes.contains(node))
        {
          nodes.add(node);
        }
      }
    }
    return nodes;
  }

  /**
   * @return the node each running instance runs on, by the instance's identifier ("name
   *         cardinality degree")
   */
  public HashMap<String, String> fetchRunningInstances() throws CRSException
  {
    HashMap<String, String> running = new HashMap<String, String>();
    for (Map<String, String> inst : m_ops.getInstances(m_name))
    {
      if (isRunningState(inst.get(STATE)))
      {
        // A HashMap keeps no order of instances, and an identifier reported twice keeps its last
        // node.
        running.put(inst.get("INSTANCE_ID"), inst.get(LAST_SERVER));
      }
    }
    return running;
  }

  /**
   * @return the identifiers of the resource's instances placed on the node
   */
  public String[] resourceInstanceIds(String nodeName) throws CRSException
  {
    List<String> ids = new ArrayList<String>();
    for (Map<String, String> inst : m_ops.getInstances(m_name))
    {
      // Matched on LAST_SERVER case-insensitively, whatever the instance's state, so stopped
      // instances last placed on the node are included.
      if (nodeName.equalsIgnoreCase(inst.get(LAST_SERVER)))
      {
        ids.add(inst.get("INSTANCE_ID"));
      }
    }
    return ids.toArray(new String[ids.size()]);
  }

  /**
   * Marks the resource enabled (ENABLED=1), so the stack may start it.
   *
   * @throws AlreadyEnabledException if it is enabled already
   */
  public void enable() throws AlreadyEnabledException, CRSException
  {
    // A missing ENABLED attribute gives null, which counts as enabled here. So enable throws and
    // disable goes on.
    if (!"0".equals(enabledValue(ENABLED)))
    {
      throw new AlreadyEnabledException(PrCrMsgID.RES_ALREADY_ENABLED, m_name);
    }
    update(new ResourceAttribute(ENABLED, "1"));
  }

  /**
   * Marks the resource disabled (ENABLED=0).
   *
   * @throws AlreadyDisabledException if it is disabled already
   */
  public void disable() throws AlreadyDisabledException, CRSException
  {
    if ("0".equals(enabledValue(ENABLED)))
    {
      throw new AlreadyDisabledException(PrCrMsgID.RES_ALREADY_DISABLED, m_name);
    }
    update(new ResourceAttribute(ENABLED, "0"));
  }

  /**
   * Enables the instance with the cardinality identifier (its ENABLED per instance goes).
   *
   * @throws AlreadyEnabledException if it is enabled already
   */
  public void enable(int cardinalityId) throws AlreadyEnabledException, CRSException
  {
    // Enabling drops the per-instance ENABLED value instead of writing 1. An instance with no such
    // value counts as enabled already.
    if (!"0".equals(enabledValue(perX(ENABLED, cardinalityId))))
    {
      throw new AlreadyEnabledException(PrCrMsgID.RES_ALREADY_ENABLED_PERX, m_name,
                                        String.valueOf(cardinalityId));
    }
    m_ops.purgePerX(m_name, String.valueOf(cardinalityId), ENABLED);
  }

  /**
   * Disables the instance with the cardinality identifier (ENABLED per instance = 0).
   *
   * @throws AlreadyDisabledException if it is disabled already
   */
  public void disable(int cardinalityId) throws AlreadyDisabledException, CRSException
  {
    if ("0".equals(enabledValue(perX(ENABLED, cardinalityId))))
    {
      throw new AlreadyDisabledException(PrCrMsgID.RES_ALREADY_DISABLED_PERX, m_name,
                                         String.valueOf(cardinalityId));
    }
    // Disabling writes a per-instance value, the counterpart of the purge in enable(int).
    update(new ResourceAttribute(perX(ENABLED, cardinalityId), "0"));
  }

  /**
   * Enables the instances with the cardinality identifiers.
   *
   * @throws AlreadyEnabledException if they are all enabled already
   * @throws CompositeOperationException if some were enabled already: each of those has an
   *         AlreadyEnabledException under its identifier (an Integer); the others are enabled
   */
  public void enableCardinality(List<Integer> cardinalityIds)
    throws AlreadyEnabledException, CompositeOperationException, CRSException
  {
    // Insertion order keeps the failures in the order requested, for the message listing their
    // identifiers.
    Map<Object, Exception> failed = new LinkedHashMap<Object, Exception>();
    for (Integer id : cardinalityIds)
    {
      try
      {
        enable(id);
      }
      catch (AlreadyEnabledException e)
      {
        failed.put(id, e);
      }
    }
    // An empty list also lands here, since 0 failures equals 0 requested, so it throws
    // AlreadyEnabledException. Only that exception is gathered. Any other CRSException ends the
    // loop with the earlier instances already enabled.
    if (failed.size() == cardinalityIds.size())
    {
      throw new AlreadyEnabledException(PrCrMsgID.RES_ALREADY_ENABLED_PERX, m_name,
                                        cardinalityIds.toString());
    }
    if (!failed.isEmpty())
    {
      throw new CompositeOperationException(failed, PrCrMsgID.RES_ALREADY_ENABLED_PERX, m_name,
                                            failed.keySet().toString());
    }
  }

  /**
   * Disables the instances with the cardinality identifiers.
   *
   * @throws AlreadyDisabledException if they are all disabled already
   * @throws CompositeOperationException if some were disabled already: each of those has an
   *         AlreadyDisabledException under its identifier (an Integer); the others are disabled
   */
  public void disableCardinality(List<Integer> cardinalityIds)
    throws AlreadyDisabledException, CompositeOperationException, CRSException
  {
    Map<Object, Exception> failed = new LinkedHashMap<Object, Exception>();
    for (Integer id : cardinalityIds)
    {
      try
      {
        disable(id);
      }
      catch (AlreadyDisabledException e)
      {
        failed.put(id, e);
      }
    }
    // As in enableCardinality, an empty list throws here. Any other CRSException ends the loop
    // with the earlier instances already disabled.
    if (failed.size() == cardinalityIds.size())
    {
      throw new AlreadyDisabledException(PrCrMsgID.RES_ALREADY_DISABLED_PERX, m_name,
                                         cardinalityIds.toString());
    }
    if (!failed.isEmpty())
    {
      throw new CompositeOperationException(failed, PrCrMsgID.RES_ALREADY_DISABLED_PERX, m_name,
                                            failed.keySet().toString());
    }
  }

  /**
   * Drops the attributes' values for the instance with the cardinality identifier.
   *
   * @throws NotExistsException if the resource has none of them for the instance
   */
  public void purgePerXCardinality(String cardinalityId, String... attrNames)
    throws NotExistsException, CRSException
  {
    if (!m_ops.purgePerX(m_name, cardinalityId, attrNames))
    {
      throw new NotExistsException(PrCrMsgID.PURGE_CARDINALITY_PERX_NOT_EXISTS, m_name,
                                   cardinalityId);
    }
  }

  public ResourcePermissionsImpl getPermissions() throws CRSException
  {
    return new ResourcePermissionsImpl(this);
  }

  public void setPermissions(ResourcePermissionsImpl perm) throws CRSException
  {
    update(new ResourceAttribute(ResourceLiterals.ACL_ATTR.toString(), perm.getAclString()));
  }

  /**
   * @return the value the resource's environment (USR_ORA_ENV, comma-separated NAME=value pairs,
   *         a value in double quotes when it holds a comma or a blank) gives the variable, or
   *         null
   */
  public String getEnv(String varName) throws CRSException
  {
    String env;
    try
    {
      env = getAttribute(USR_ORA_ENV).getValue();
    }
    catch (CRSAttributeNotFoundException e)
    {
      return null;
    }
    // A double quote toggles quoted, so commas inside quotes do not split pairs. For example,
    // A=1,B="x,y" gives x,y for B.
    boolean quoted = false;
    int start = 0;
    // i runs one past the end so the last pair, which has no trailing comma, is still checked.
    for (int i = 0; i <= env.length(); i++)
    {
      if (i == env.length() || (env.charAt(i) == ',' && !quoted))
      {
        String pair = env.substring(start, i);
        int eq = pair.indexOf('=');
        // eq > 0 skips pairs with no name. Names are trimmed and compared case-sensitively, and
        // the first match wins.
        if (eq > 0 && pair.substring(0, eq).trim().equals(varName))
        {
          String value = pair.substring(eq + 1).trim();
          // Quotes are stripped only when the value both starts and ends with one, so a lone quote
          // is returned as is.
          return (value.length() > 1 && value.startsWith("\"") && value.endsWith("\""))
            ? value.substring(1, value.length() - 1) : value;
        }
        start = i + 1;
      }
      else if (env.charAt(i) == '"')
      {
        quoted = !quoted;
      }
    }
    return null;
  }

  /**
   * Asks the resource's agent on every node it runs on to run the action.
   */
  public void requestAction(String actionName, ActionAttribute[] attrs, ActionListener listener)
    throws CompositeActionException
  {
    List<Node> nodes;
    try
    {
      nodes = fetchRunningNodes();
    }
    catch (CRSException e)
    {
      // A failure to find the running nodes is reported like a per-node failure, keyed by the
      // resource's name.
      Map<String, Exception> failed = new HashMap<String, Exception>();
      failed.put(m_name, e);
      throw new CompositeActionException(failed, PrCrMsgID.CRS_JNI_RESOURCE_REQUEST_ACTION_FAILED,
                                         actionName, m_name);
    }
    // If nothing runs, an empty node array is passed on.
    requestAction(actionName, attrs, nodes.toArray(new Node[nodes.size()]), listener);
  }

  public void requestAction(String actionName, ActionAttribute[] attrs, Node[] nodes,
                            ActionListener listener)
    throws CompositeActionException
  {
    m_ops.requestAction(m_name, actionName, attrs, nodes, listener);
  }

  /**
   * ONLINE and INTERMEDIATE, in any case, count as running.
   */
  static boolean isRunningState(String state)
  {
    // A null state counts as not running.
    return ONLINE.equalsIgnoreCase(state) || INTERMEDIATE.equalsIgnoreCase(state);
  }

  private String enabledValue(String attrName) throws CRSException
  {
    try
    {
      return getAttribute(attrName).getValue();
    }
    catch (CRSAttributeNotFoundException e)
    {
      return null;
    }
  }

  private static String perX(String attrName, Integer id)
  {
    return ResourceType.getPerXCardinalityName(attrName, String.valueOf(id));
  }

  private static String nodeName(Node node) throws CRSException
  {
    try
    {
      return node.getName();
    }
    catch (NodeException e)
    {
      // Wraps NodeException so callers see only CRSException.
      throw new CRSException(e);
    }
  }

  private static Node node(String name) throws CRSException
  {
    try
    {
      return new NodeImpl(name, false);
    }
    catch (NodeException e)
    {
      throw new CRSException(e);
    }
  }
}
