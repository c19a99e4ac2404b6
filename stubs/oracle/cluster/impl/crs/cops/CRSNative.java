package oracle.cluster.impl.crs.cops;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.crs.ActionAttribute;
import oracle.cluster.crs.ActionListener;
import oracle.cluster.crs.ActionMessage;
import oracle.cluster.crs.ActionResult;
import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.CompositeActionException;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.Filter;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.NotRunningException;
import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.has.UtilException;
import oracle.ops.mgmt.nodeapps.NodeException;
import oracle.ops.mgmt.trace.Trace;

/**
 * STAND-IN for the cluster stack (its native client library and the stack's daemons behind it),
 * which is not here. It keeps, in this process, a registry of the stack's entities (resource
 * types, resources and their instances, servers, server pools, server categories and the policy
 * set) and answers the calls the cluster library makes on them: register, read, update and
 * unregister entities, query them with filters, start, stop and relocate resource instances.
 * The cluster has one node, this machine. Starting an instance marks it ONLINE on its node and
 * stopping it OFFLINE: no agent runs, so no action script and no requested action is carried
 * out (a requested action reports an error from every node), dependencies are not followed, and
 * templates are not evaluated. A resource has the attributes of its type (and the type's base
 * types) that it is not given, with the type's values, and an ACL owned by its creator when it
 * is given none. Every change raises the sequence number.
 */
public class CRSNative
{
  /**
   * The type of a resource type's NAME: the name of a registered type, as filters know it.
   */
  private static final String TYPE_NAME = ResourceLiterals.TYPE_NAME.toString();
  private static final String NAME = ResourceType.LocalResource.NAME.name();
  private static final String TYPE = ResourceLiterals.TYPE.name();
  private static final String BASE_TYPE = ResourceType.LocalResource.BASE_TYPE.name();
  private static final String STATE = ResourceLiterals.STATE_ATTR_NAME.toString();
  private static final String LAST_SERVER = ResourceLiterals.CRS_LAST_SERVER.toString();
  private static final String CARDINALITY = ResourceType.VirtualMachine.CARDINALITY.name();
  private static final String CARDINALITY_ID = "CARDINALITY_ID";
  private static final String ACL = ResourceLiterals.ACL_ATTR.toString();
  private static final String ONLINE = "ONLINE";
  private static final String OFFLINE = "OFFLINE";

  private static final Map<CRSEntity.Type, Map<String, Map<String, String>>> s_entities =
    new HashMap<CRSEntity.Type, Map<String, Map<String, String>>>();
  /**
   * The instances of each resource, in cardinality order.
   */
  private static final Map<String, List<Map<String, String>>> s_instances =
    new HashMap<String, List<Map<String, String>>>();
  private static final List<PolicySetter.InternalPolicy> s_policies =
    new ArrayList<PolicySetter.InternalPolicy>();
  private static String s_policyPools = "";
  private static String s_lastActivatedPolicy;
  private static long s_seqNumber = 1;
  private static boolean s_upgradeMode = false;

  static
  {
    for (CRSEntity.Type type : CRSEntity.Type.values())
    {
      s_entities.put(type, new TreeMap<String, Map<String, String>>());
    }
    // the stack's own base types, the servers (this node) and the built-in server pools
    putEntity(CRSEntity.Type.ResourceType, "local_resource", attrs(TYPE_NAME, "local_resource"));
    putEntity(CRSEntity.Type.ResourceType, "cluster_resource",
              attrs(TYPE_NAME, "cluster_resource"));
    String node = localNode();
    putEntity(CRSEntity.Type.Server, node,
              attrs(STATE, ONLINE, "ACTIVE_POOLS", "Free", "ACTIVE_CSS_ROLE", "hub",
                    "STATE_DETAILS", ""));
    putEntity(CRSEntity.Type.ServerPool, "Free",
              attrs("MIN_SIZE", "0", "MAX_SIZE", "-1", "IMPORTANCE", "0", "SERVER_NAMES", node,
                    "ACTIVE_SERVERS", node));
    putEntity(CRSEntity.Type.ServerPool, "Generic",
              attrs("MIN_SIZE", "0", "MAX_SIZE", "-1", "IMPORTANCE", "0", "SERVER_NAMES", "",
                    "ACTIVE_SERVERS", ""));
  }

  public CRSNative()
  {
  }

  /**
   * @return the nodes of the cluster: this machine alone
   */
  public static synchronized List<String> getNodeNames()
  {
    List<String> nodes = new ArrayList<String>();
    nodes.add(localNode());
    return nodes;
  }

  /**
   * The cluster is named after its node.
   */
  public static String getClusterName()
  {
    return localNode() + "-cluster";
  }

  // ---- entities ----

  public static synchronized boolean isRegistered(CRSEntity.Type type, String name)
  {
    return entities(type).containsKey(name);
  }

  /**
   * Registers the entity with its NAME and the given attributes. A resource's TYPE must be a
   * registered type; it gets its instances, OFFLINE: one on each node for a type derived from
   * local_resource, else CARDINALITY of them (1 when not set). A resource type is known by its
   * TYPE_NAME too.
   *
   * @throws CRSException if the entity is registered already, or the resource's type is not
   */
  public static synchronized void register(CRSEntity.Type type, String name,
                                           List<ResourceAttribute> attrList, boolean force)
    throws CRSException
  {
    if (isRegistered(type, name))
    {
      throw new CRSException(PrCrMsgID.CRS_ENT_ALREADY_REGISTERED, type.typeAsString(), name);
    }
    Map<String, String> attrs = new LinkedHashMap<String, String>();
    attrs.put(NAME, name);
    for (ResourceAttribute attr : attrList)
    {
      attrs.put(attr.getName(), attr.getValue());
    }
    if (type == CRSEntity.Type.Resource)
    {
      String resType = attrs.get(TYPE);
      if (resType == null || !isRegistered(CRSEntity.Type.ResourceType, resType))
      {
        throw new CRSException(PrCrMsgID.CRS_JNI_REGISTER_ENT_FAILED, type.typeAsString(), name,
                               new CRSException(PrCrMsgID.RES_TYPE_NOT_EXISTS, resType));
      }
      inheritDefaults(attrs, resType);
      if (attrs.get(ACL) == null || attrs.get(ACL).trim().isEmpty())
      {
        attrs.put(ACL, defaultACL());
      }
      List<Map<String, String>> instances = new ArrayList<Map<String, String>>();
      s_instances.put(name, instances);
      if (isLocalType(resType))
      {
        for (String node : getNodeNames())
        {
          Map<String, String> inst = newInstance(name, instances.size() + 1);
          inst.put(LAST_SERVER, node);
          instances.add(inst);
        }
      }
      else
      {
        resize(name, instances, cardinality(attrs), false);
      }
    }
    else if (type == CRSEntity.Type.ResourceType)
    {
      attrs.put(TYPE_NAME, name);
    }
    putEntity(type, name, attrs);
    Trace.out("Registered %s %s", type, name);
  }

  /**
   * @throws CRSException if the entity is not registered, or is a resource with a running
   *         instance and force is not given
   */
  public static synchronized void unregister(CRSEntity.Type type, String name, boolean force)
    throws CRSException
  {
    requireEntity(type, name);
    if (type == CRSEntity.Type.Resource && !force && !runningNodes(name, null).isEmpty())
    {
      throw new CRSException(PrCrMsgID.RES_STILL_RUNNING, name);
    }
    entities(type).remove(name);
    s_instances.remove(name);
    s_seqNumber++;
  }

  /**
   * @return all the entity's attributes, with NAME
   * @throws CRSException if the entity is not registered
   */
  public static synchronized Map<String, String> getAttributes(CRSEntity.Type type, String name)
    throws CRSException
  {
    return new LinkedHashMap<String, String>(requireEntity(type, name));
  }

  /**
   * Sets the given attributes; a resource whose CARDINALITY changes gets or loses instances at
   * the end (an instance that would go must be stopped, unless force is given).
   *
   * @throws CRSException if the entity is not registered, NAME is changed, or an instance that
   *         would go is running and force is not given
   */
  public static synchronized void update(CRSEntity.Type type, String name,
                                         List<ResourceAttribute> attrList, boolean force)
    throws CRSException
  {
    Map<String, String> attrs = requireEntity(type, name);
    Map<String, String> changed = new LinkedHashMap<String, String>(attrs);
    for (ResourceAttribute attr : attrList)
    {
      if (NAME.equals(attr.getName()) && !name.equals(attr.getValue()))
      {
        throw new CRSException(PrCrMsgID.RES_ATTR_VALUE_INVALID, NAME, attr.getValue());
      }
      changed.put(attr.getName(), attr.getValue());
    }
    List<Map<String, String>> instances = s_instances.get(name);
    if (type == CRSEntity.Type.Resource && !isLocalType(changed.get(TYPE)))
    {
      resize(name, instances, cardinality(changed), force);
    }
    attrs.clear();
    attrs.putAll(changed);
    s_seqNumber++;
  }

  /**
   * Removes the attributes given per instance (attr@CARDINALITY_ID(id)) for the instance.
   *
   * @return whether the resource had any of them
   */
  public static synchronized boolean purgePerX(String name, String cardinalityId,
                                               String... attrNames)
    throws CRSException
  {
    Map<String, String> attrs = requireEntity(CRSEntity.Type.Resource, name);
    boolean found = false;
    for (String attrName : attrNames)
    {
      found |= attrs.remove(ResourceType.getPerXCardinalityName(attrName, cardinalityId)) != null;
    }
    s_seqNumber++;
    return found;
  }

  // ---- queries ----

  public static String[] queryResources(Filter filter) throws CRSException
  {
    return queryResources(CRSEntity.Type.Resource, filter);
  }

  /**
   * The resources (with an instance on the node) that meet the filter.
   */
  public static synchronized String[] queryResources(Filter filter, String nodeName)
    throws CRSException
  {
    List<String> names = new ArrayList<String>();
    for (Map.Entry<String, Map<String, String>> res : entities(CRSEntity.Type.Resource).entrySet())
    {
      for (Map<String, String> inst : instances(res.getKey()))
      {
        if (nodeName.equalsIgnoreCase(inst.get(LAST_SERVER)) && filter.matches(merge(res.getValue(), inst)))
        {
          names.add(res.getKey());
          break;
        }
      }
    }
    return names.toArray(new String[names.size()]);
  }

  /**
   * The filters joined with the operator.
   */
  public static String[] queryResources(CRSEntity.Type type, Filter.Operator op,
                                        Filter... filters)
    throws CRSException
  {
    Filter filter = filters[0];
    for (int i = 1; i < filters.length; i++)
    {
      filter = new ExpressionFilter(op, filter, filters[i]);
    }
    return queryResources(type, filter);
  }

  /**
   * @return the names of the entities of the type that meet the filter, in name order. For
   *         resource instances the names are their identifiers, "resource cardinality degree".
   *         A resource meets a filter on its instances' attributes (STATE, LAST_SERVER...) when
   *         one of its instances does.
   */
  public static synchronized String[] queryResources(CRSEntity.Type type, Filter filter)
    throws CRSException
  {
    if (filter == null)
    {
      throw new CRSException(PrCrMsgID.CRS_JNI_FILTER_IS_NULL);
    }
    return search(type, filter).keySet().toArray(new String[0]);
  }

  /**
   * @param eval whether values are to be evaluated; this stand-in keeps them as written
   * @return the attributes asked for (all when none is named) of each entity of the type that
   *         meets the filter, by name (identifier for resource instances); an attribute the
   *         entity does not have is left out
   */
  public static synchronized Map<String, Map<String, String>> searchEntities(
    CRSEntity.Type type, boolean eval, Filter filter, String... attrList)
    throws CRSException
  {
    Map<String, Map<String, String>> found = search(type, filter);
    if (attrList != null && attrList.length > 0)
    {
      for (Map.Entry<String, Map<String, String>> entry : found.entrySet())
      {
        Map<String, String> wanted = new LinkedHashMap<String, String>();
        for (String attr : attrList)
        {
          if (entry.getValue().containsKey(attr))
          {
            wanted.put(attr, entry.getValue().get(attr));
          }
        }
        entry.setValue(wanted);
      }
    }
    return found;
  }

  /**
   * @return the instances of the resource: their attributes, with their identifier as
   *         INSTANCE_ID
   */
  public static synchronized List<Map<String, String>> getInstances(String name)
    throws CRSException
  {
    requireEntity(CRSEntity.Type.Resource, name);
    List<Map<String, String>> list = new ArrayList<Map<String, String>>();
    for (Map<String, String> inst : instances(name))
    {
      Map<String, String> copy = new LinkedHashMap<String, String>(inst);
      copy.put("INSTANCE_ID", instanceId(inst));
      list.add(copy);
    }
    return list;
  }

  // ---- start, stop, relocate ----

  /**
   * Brings the resource's OFFLINE instances ONLINE: those on the node for a node-local
   * resource (all nodes without one), or, for a cluster resource, the one with the given
   * cardinality identifier, else the first OFFLINE one (every one, without a node), placed on
   * the node (this node without one).
   *
   * @throws AlreadyRunningException if there is no such OFFLINE instance
   * @throws CRSException if the resource is not registered, or the node is not in the cluster
   */
  public static synchronized void start(String name, String nodeName, String cardinalityId)
    throws AlreadyRunningException, CRSException
  {
    requireEntity(CRSEntity.Type.Resource, name);
    if (nodeName != null && !isClusterNode(nodeName))
    {
      throw new CRSException(PrCrMsgID.CRS_JNI_RESOURCE_START_FAILED, name,
                             new NodeException(nodeName));
    }
    boolean local = isLocalType(requireEntity(CRSEntity.Type.Resource, name).get(TYPE));
    int started = 0;
    for (Map<String, String> inst : instances(name))
    {
      if (!OFFLINE.equals(inst.get(STATE))
          || (cardinalityId != null && !cardinalityId.equals(inst.get(CARDINALITY_ID))))
      {
        continue;
      }
      if (local)
      {
        if (nodeName != null && !nodeName.equalsIgnoreCase(inst.get(LAST_SERVER)))
        {
          continue;
        }
      }
      else
      {
        inst.put(LAST_SERVER, (nodeName != null) ? nodeName : localNode());
      }
      inst.put(STATE, ONLINE);
      inst.put("TARGET", ONLINE);
      started++;
      if (!local && nodeName != null)
      {
        break;
      }
    }
    if (started == 0)
    {
      throw new AlreadyRunningException(PrCrMsgID.RES_ALREADY_RUNNING, name);
    }
    s_seqNumber++;
  }

  /**
   * Takes the resource's ONLINE instances OFFLINE: those on the node (all without one), or
   * only the one with the given cardinality identifier.
   *
   * @throws AlreadyStoppedException if there is no such ONLINE instance
   */
  public static synchronized void stop(String name, String nodeName, String cardinalityId,
                                       boolean force)
    throws AlreadyStoppedException, CRSException
  {
    requireEntity(CRSEntity.Type.Resource, name);
    int stopped = 0;
    for (Map<String, String> inst : instances(name))
    {
      if (OFFLINE.equals(inst.get(STATE))
          || (nodeName != null && !nodeName.equalsIgnoreCase(inst.get(LAST_SERVER)))
          || (cardinalityId != null && !cardinalityId.equals(inst.get(CARDINALITY_ID))))
      {
        continue;
      }
      inst.put(STATE, OFFLINE);
      inst.put("TARGET", OFFLINE);
      stopped++;
    }
    if (stopped == 0)
    {
      throw new AlreadyStoppedException(PrCrMsgID.RES_ALREADY_STOPPED, name);
    }
    s_seqNumber++;
  }

  /**
   * @return the nodes where the resource (or, with an identifier, that instance of it) runs
   */
  public static synchronized List<String> runningNodes(String name, String cardinalityId)
  {
    List<String> nodes = new ArrayList<String>();
    for (Map<String, String> inst : instances(name))
    {
      if (ONLINE.equals(inst.get(STATE))
          && (cardinalityId == null || cardinalityId.equals(inst.get(CARDINALITY_ID)))
          && !nodes.contains(inst.get(LAST_SERVER)))
      {
        nodes.add(inst.get(LAST_SERVER));
      }
    }
    return nodes;
  }

  /**
   * Moves a running instance of a cluster resource from the node (any node without one) to the
   * target node (any other node without one).
   *
   * @throws NotRunningException if the resource does not run (on the node)
   * @throws CRSException if it is a node-local resource, or no other node can take it: the
   *         cluster has one node
   */
  public static synchronized void relocate(String name, String fromNode, String toNode,
                                           boolean force)
    throws NotRunningException, CRSException
  {
    Map<String, String> attrs = requireEntity(CRSEntity.Type.Resource, name);
    List<String> running = runningNodes(name, null);
    if (running.isEmpty() || (fromNode != null && !containsIgnoreCase(running, fromNode)))
    {
      throw new NotRunningException(PrCrMsgID.CRS_RELOCATE_NOT_RUNNING, name);
    }
    if (isLocalType(attrs.get(TYPE)))
    {
      throw new CRSException(PrCrMsgID.CRS_RELOCATE_NOT_SINGLETON, name);
    }
    String from = (fromNode != null) ? fromNode : running.get(0);
    if (toNode != null && toNode.equalsIgnoreCase(from))
    {
      throw new CRSException(PrCrMsgID.CRS_RELOCATE_SAME_NODE, name, toNode);
    }
    String target = toNode;
    if (target == null)
    {
      for (String node : getNodeNames())
      {
        if (!node.equalsIgnoreCase(from))
        {
          target = node;
        }
      }
    }
    if (target == null || !isClusterNode(target))
    {
      throw new CRSException(PrCrMsgID.CRS_RELOCATE_FAILED, name);
    }
    for (Map<String, String> inst : instances(name))
    {
      if (ONLINE.equals(inst.get(STATE)) && from.equalsIgnoreCase(inst.get(LAST_SERVER)))
      {
        inst.put(LAST_SERVER, target);
        break;
      }
    }
    s_seqNumber++;
  }

  /**
   * Starts each resource that meets the filter, on the node (or, with nodeResMap, the
   * resources it lists for each node, comma-separated, on that node).
   *
   * @throws AlreadyRunningException if each one runs already
   * @throws CompositeOperationException if some could not be started; the exception of each is
   *         kept under its name
   */
  public static void startResources(Filter filter, boolean forceFlag, String nodeName,
                                    ResourceAttribute[] optionalAttr)
    throws CRSException, AlreadyRunningException, CompositeOperationException
  {
    startAll(filter, nodeName, null);
  }

  public static void startResources(Filter filter, boolean forceFlag, String nodeName,
                                    ResourceAttribute[] optionalAttr,
                                    Map<String, String> nodeResMap)
    throws InvalidArgsException, AlreadyRunningException, CompositeOperationException,
           CRSException
  {
    startAll(filter, nodeName, nodeResMap);
  }

  private static synchronized void startAll(Filter filter, String nodeName,
                                            Map<String, String> nodeResMap)
    throws AlreadyRunningException, CompositeOperationException, CRSException
  {
    Map<String, Exception> failed = new LinkedHashMap<String, Exception>();
    int done = 0, already = 0;
    for (String[] job : jobs(filter, nodeName, nodeResMap))
    {
      try
      {
        start(job[0], job[1], null);
        done++;
      }
      catch (AlreadyRunningException e)
      {
        already++;
      }
      catch (CRSException e)
      {
        failed.put(job[0], e);
      }
    }
    if (!failed.isEmpty())
    {
      throw new CRSCompositeOperationException(failed, PrCrMsgID.CRS_START_FAILED_FILTER,
                                               filter.toString());
    }
    if (done == 0 && already > 0)
    {
      throw new AlreadyRunningException(PrCrMsgID.RESOURCES_ALREADY_RUNNING, filter.toString());
    }
  }

  /**
   * Stops each resource that meets the filter, on every node (or, with nodeResMap, the
   * resources it lists for each node on that node).
   *
   * @throws AlreadyStoppedException if none of them runs
   */
  public static void stopResources(Filter stopFilter, boolean forceFlag, boolean keepDepTgt,
                                   ResourceAttribute[] optionalAttr)
    throws AlreadyStoppedException, CRSException, CRSCompositeOperationException
  {
    stopResources(stopFilter, forceFlag, keepDepTgt, optionalAttr, null);
  }

  public static synchronized void stopResources(Filter stopFilter, boolean forceFlag,
                                                boolean keepDepTgt,
                                                ResourceAttribute[] optionalAttr,
                                                Map<String, String> nodeResMap)
    throws AlreadyStoppedException, CRSException, CRSCompositeOperationException
  {
    Map<String, Exception> failed = new LinkedHashMap<String, Exception>();
    int done = 0;
    for (String[] job : jobs(stopFilter, null, nodeResMap))
    {
      try
      {
        stop(job[0], job[1], null, forceFlag);
        done++;
      }
      catch (AlreadyStoppedException e)
      {
        // not running: nothing to do
      }
      catch (CRSException e)
      {
        failed.put(job[0], e);
      }
    }
    if (!failed.isEmpty())
    {
      throw new CRSCompositeOperationException(failed, PrCrMsgID.CRS_JNI_RESOURCES_STOP_FAILED,
                                               stopFilter.toString());
    }
    if (done == 0)
    {
      throw new AlreadyStoppedException(PrCrMsgID.RESOURCES_ALREADY_STOPPED,
                                        stopFilter.toString());
    }
  }

  /**
   * Relocates each resource that meets the filter to the node.
   */
  public static synchronized void relocateResources(Filter filter, String toNode,
                                                    boolean forceFlag,
                                                    Map<String, String> nodeResMap)
    throws NotRunningException, CRSException, CompositeOperationException
  {
    Map<String, Exception> failed = new LinkedHashMap<String, Exception>();
    for (String[] job : jobs(filter, null, nodeResMap))
    {
      try
      {
        relocate(job[0], job[1], toNode, forceFlag);
      }
      catch (NotRunningException e)
      {
        failed.put(job[0], e);
      }
      catch (CRSException e)
      {
        failed.put(job[0], e);
      }
    }
    if (!failed.isEmpty())
    {
      throw new CRSCompositeOperationException(failed,
                                               PrCrMsgID.CRS_JNI_RESOURCES_RELOCATE_FAILED,
                                               filter.toString());
    }
  }

  /**
   * Asks the resource's agent on each node to run the action. No agent runs here: each node
   * where the resource runs reports that, and the others that the resource does not run there.
   *
   * @throws CompositeActionException always, with each node's failure
   */
  public static void requestAction(String name, String actionName, ActionAttribute[] attrs,
                                   Node[] nodes, ActionListener listener)
    throws CompositeActionException
  {
    Map<String, Exception> failed = new LinkedHashMap<String, Exception>();
    List<String> running = runningNodes(name, null);
    for (final Node node : nodes)
    {
      String nodeName;
      try
      {
        nodeName = node.getName();
      }
      catch (NodeException e)
      {
        failed.put(String.valueOf(node), e);
        continue;
      }
      final CRSException error = containsIgnoreCase(running, nodeName)
        ? new CRSException(PrCrMsgID.CRS_JNI_RESOURCE_REQUEST_ACTION_NO_RES_AVAIL, actionName, name)
        : new CRSException(PrCrMsgID.CRS_RES_NOT_RUNNING_NODE, name, nodeName);
      if (listener != null)
      {
        listener.notifyActionMessage(node, new ActionMessage()
          {
            public ActionMessage.Type getType()
            {
              return ActionMessage.Type.ACTION_MESSAGE_ERROR;
            }

            public String getMessage()
            {
              return error.getMessage();
            }
          });
        listener.notifyActionResult(new ActionResult()
          {
            public Node getNode()
            {
              return node;
            }

            public boolean isSuccess()
            {
              return false;
            }
          });
      }
      failed.put(nodeName, error);
    }
    throw new CompositeActionException(failed,
                                       PrCrMsgID.CRS_JNI_RESOURCE_REQUEST_ACTION_FAILED_ON_NODES,
                                       actionName, name, failed.keySet().toString());
  }

  // ---- policy set ----

  /**
   * Hands the registered policy set to the getter: its policies, server pools and last
   * activated policy, and, when the getter asks for it, the current configuration as a policy.
   */
  public static synchronized void getPolicySet(PolicyGetter pg) throws CRSException
  {
    pg.setLastActPol(s_lastActivatedPolicy);
    pg.setSpoolsForPset(s_policyPools);
    for (PolicySetter.InternalPolicy policy : s_policies)
    {
      pg.addPolicy(policy);
    }
    pg.setCurrentPools(searchEntities(CRSEntity.Type.ServerPool, false, null));
  }

  /**
   * Registers the setter's policy set in place of the one there, and activates its policy to
   * activate, if any.
   */
  public static synchronized void regPolicySet(PolicySetter ps) throws CRSException
  {
    s_policies.clear();
    s_policies.addAll(ps.getPolicyList());
    s_policyPools = ps.getServerPoolNames();
    if (ps.getPolicyToActivate() != null)
    {
      activatePolicy(ps.getPolicyToActivate(), ps.getForceFlag());
    }
    else if (ps.getIgnoreLastActivatedPol())
    {
      s_lastActivatedPolicy = null;
    }
    s_seqNumber++;
  }

  /**
   * Makes the policy (by its registered name) the active one: each of its server pools takes
   * the policy's sizes and importance.
   *
   * @throws CRSException if the policy set has no such policy
   */
  public static synchronized void activatePolicy(String name, boolean force) throws CRSException
  {
    for (PolicySetter.InternalPolicy policy : s_policies)
    {
      if (policy.getName().equals(name))
      {
        for (PolicySetter.InternalPolicy.InternalSP sp : policy.getSPList())
        {
          Map<String, String> attrs = entities(CRSEntity.Type.ServerPool).get(sp.getName());
          if (attrs == null)
          {
            attrs = attrs();
            putEntity(CRSEntity.Type.ServerPool, sp.getName(), attrs);
          }
          attrs.put("MIN_SIZE", String.valueOf(sp.getSpoolMin()));
          attrs.put("MAX_SIZE", String.valueOf(sp.getSpoolMax()));
          attrs.put("IMPORTANCE", String.valueOf(sp.getSpoolImp()));
        }
        s_lastActivatedPolicy = name;
        s_seqNumber++;
        return;
      }
    }
    throw new CRSException(PrCrMsgID.CRS_ENTITIES_GET_FAILED,
                           CRSEntity.Type.ConfigPolicy.typeAsString(), name);
  }

  // ---- the rest ----

  /**
   * @return the number of the stack's latest change
   */
  public static synchronized long getSeqNumber()
  {
    return s_seqNumber;
  }

  /**
   * Administrators of the stack are root and the user who owns it.
   */
  public static boolean hasCrsAdminRole(String user) throws CRSException
  {
    if ("root".equals(user))
    {
      return true;
    }
    try
    {
      return user.equals(new Util().getCRSUser());
    }
    catch (UtilException e)
    {
      throw new CRSException(PrCrMsgID.CRS_JNI_CRS_ADMIN_FAILED, e, user);
    }
  }

  /**
   * Puts the stack in upgrade mode, for the rest of this process.
   */
  public static synchronized void setUpgradeFlag() throws CRSNativeException
  {
    s_upgradeMode = true;
  }

  /**
   * The stack's template engine is not here.
   *
   * @throws RTENativeException always
   */
  public static void rteEvalAttrValue(String template, String[] argNames, int[] argTypes,
                                      String[] argValues, String version, String[] condNames,
                                      String[] condValues, RTENativeResult result)
    throws RTENativeException
  {
    throw new RTENativeException("no template engine: " + template);
  }

  /**
   * The stack's template engine is not here.
   *
   * @throws RTENativeException always
   */
  public static void rteGetArgList(String template, String[] argNames, String attrValue,
                                   String attrValueHint, String version, RTENativeResult result)
    throws RTENativeException
  {
    throw new RTENativeException("no template engine: " + template);
  }

  // ---- helpers ----

  /**
   * The ACL the stack gives a resource registered without one: its creator, the user of this
   * process, owns it; the creator's primary group may read and execute it; others may read it.
   */
  private static String defaultACL()
  {
    String user = System.getProperty("user.name");
    String group;
    try
    {
      group = new Util().getPrimaryGroup(user);
    }
    catch (UtilException e)
    {
      group = user;
    }
    return "owner:" + user + ":rwx,pgrp:" + group + ":r-x,other::r--";
  }

  /**
   * Gives the resource each attribute of its type and of the type's base types that it lacks,
   * with the type's value: the stack's default. The types' own attributes (their names, base
   * types and ACLs) are not passed on.
   */
  private static void inheritDefaults(Map<String, String> attrs, String resType)
  {
    java.util.Set<String> seen = new java.util.HashSet<String>();
    for (String t = resType; t != null && seen.add(t)
         && isRegistered(CRSEntity.Type.ResourceType, t);
         t = entities(CRSEntity.Type.ResourceType).get(t).get(BASE_TYPE))
    {
      for (Map.Entry<String, String> attr : entities(CRSEntity.Type.ResourceType).get(t)
             .entrySet())
      {
        String n = attr.getKey();
        if (!n.equals(NAME) && !n.equals(TYPE_NAME) && !n.equals(BASE_TYPE)
            && !n.equals("TYPE_ACL") && !attrs.containsKey(n))
        {
          attrs.put(n, attr.getValue());
        }
      }
    }
  }

  private static Map<String, Map<String, String>> entities(CRSEntity.Type type)
  {
    return s_entities.get(type == CRSEntity.Type.ResourceInstance ? CRSEntity.Type.Resource
                                                                 : type);
  }

  private static void putEntity(CRSEntity.Type type, String name, Map<String, String> attrs)
  {
    attrs.put(NAME, name);
    s_entities.get(type).put(name, attrs);
    s_seqNumber++;
  }

  private static Map<String, String> requireEntity(CRSEntity.Type type, String name)
    throws CRSException
  {
    Map<String, String> attrs = entities(type).get(name);
    if (attrs == null)
    {
      throw (type == CRSEntity.Type.Resource)
        ? new CRSException(PrCrMsgID.RES_NOT_EXISTS, name)
        : new CRSException(PrCrMsgID.CRS_JNI_IS_ENT_REGISTERED_FAILED, type.typeAsString(), name);
    }
    return attrs;
  }

  private static Map<String, Map<String, String>> search(CRSEntity.Type type, Filter filter)
  {
    Map<String, Map<String, String>> found = new LinkedHashMap<String, Map<String, String>>();
    for (Map.Entry<String, Map<String, String>> entity : entities(type).entrySet())
    {
      if (type == CRSEntity.Type.ResourceInstance)
      {
        for (Map<String, String> inst : instances(entity.getKey()))
        {
          Map<String, String> attrs = merge(entity.getValue(), inst);
          if (filter == null || filter.matches(attrs))
          {
            found.put(instanceId(inst), attrs);
          }
        }
      }
      else if (filter == null || filter.matches(entity.getValue()))
      {
        found.put(entity.getKey(), new LinkedHashMap<String, String>(entity.getValue()));
      }
      else if (type == CRSEntity.Type.Resource)
      {
        for (Map<String, String> inst : instances(entity.getKey()))
        {
          if (filter.matches(merge(entity.getValue(), inst)))
          {
            found.put(entity.getKey(), new LinkedHashMap<String, String>(entity.getValue()));
            break;
          }
        }
      }
    }
    return found;
  }

  /**
   * Each resource and node to act on: the resources that meet the filter with the node, or the
   * resources nodeResMap lists for each of its nodes that meet it.
   */
  private static List<String[]> jobs(Filter filter, String nodeName,
                                     Map<String, String> nodeResMap)
  {
    List<String[]> jobs = new ArrayList<String[]>();
    Map<String, Map<String, String>> found = search(CRSEntity.Type.Resource, filter);
    if (nodeResMap == null)
    {
      for (String name : found.keySet())
      {
        jobs.add(new String[] { name, nodeName });
      }
      return jobs;
    }
    for (Map.Entry<String, String> entry : nodeResMap.entrySet())
    {
      for (String name : entry.getValue().split(","))
      {
        if (found.containsKey(name.trim()))
        {
          jobs.add(new String[] { name.trim(), entry.getKey() });
        }
      }
    }
    return jobs;
  }

  private static List<Map<String, String>> instances(String name)
  {
    List<Map<String, String>> list = s_instances.get(name);
    return (list == null) ? new ArrayList<Map<String, String>>() : list;
  }

  private static Map<String, String> newInstance(String name, int cardinalityId)
  {
    return attrs(NAME, name, CARDINALITY_ID, String.valueOf(cardinalityId), "DEGREE_ID", "1",
                 STATE, OFFLINE, "TARGET", OFFLINE, LAST_SERVER, "", "STATE_DETAILS", "",
                 ResourceLiterals.INTERNAL_STATE.toString(), "STABLE");
  }

  private static void resize(String name, List<Map<String, String>> instances, int count,
                             boolean force)
    throws CRSException
  {
    for (int i = instances.size() - 1; i >= count; i--)
    {
      if (!force && ONLINE.equals(instances.get(i).get(STATE)))
      {
        throw new CRSException(PrCrMsgID.RES_STILL_RUNNING, instanceId(instances.get(i)));
      }
    }
    while (instances.size() > count)
    {
      instances.remove(instances.size() - 1);
    }
    while (instances.size() < count)
    {
      instances.add(newInstance(name, instances.size() + 1));
    }
  }

  private static int cardinality(Map<String, String> attrs)
  {
    try
    {
      return Math.max(1, Integer.parseInt(attrs.get(CARDINALITY).trim()));
    }
    catch (RuntimeException e)
    {
      return 1;
    }
  }

  /**
   * A type derived from local_resource has one instance on each node.
   */
  private static boolean isLocalType(String typeName)
  {
    String type = typeName;
    for (int depth = 0; type != null && depth < 32; depth++)
    {
      if ("local_resource".equals(type))
      {
        return true;
      }
      Map<String, String> attrs = entities(CRSEntity.Type.ResourceType).get(type);
      type = (attrs == null) ? null : attrs.get(BASE_TYPE);
    }
    return false;
  }

  private static String instanceId(Map<String, String> inst)
  {
    return inst.get(NAME) + " " + inst.get(CARDINALITY_ID) + " " + inst.get("DEGREE_ID");
  }

  private static Map<String, String> merge(Map<String, String> res, Map<String, String> inst)
  {
    Map<String, String> attrs = new LinkedHashMap<String, String>(res);
    attrs.putAll(inst);
    return attrs;
  }

  private static Map<String, String> attrs(String... nameValues)
  {
    Map<String, String> attrs = new LinkedHashMap<String, String>();
    for (int i = 0; i + 1 < nameValues.length; i += 2)
    {
      attrs.put(nameValues[i], nameValues[i + 1]);
    }
    return attrs;
  }

  private static boolean isClusterNode(String node)
  {
    return containsIgnoreCase(getNodeNames(), node);
  }

  private static boolean containsIgnoreCase(List<String> list, String s)
  {
    for (String item : list)
    {
      if (item.equalsIgnoreCase(s))
      {
        return true;
      }
    }
    return false;
  }

  private static String localNode()
  {
    try
    {
      return Cluster.getLocalNode();
    }
    catch (ClusterException e)
    {
      return "localhost";
    }
  }
}
