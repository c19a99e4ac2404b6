/*
 * Runs entity operations either on the live stack through CRSNative or, when built over a
 * snapshot, on the snapshot's stored attribute maps. Live operations share one instance, and each
 * getInstance(snapshot) call builds a new one holding that snapshot. Reads branch on m_snapshot:
 * snapshot reads filter its maps here, and live reads go to CRSNative, with getAttributes checking
 * and filling CRSCache. Before a call that changes the stack, checkLive throws on a snapshot
 * instance. Attribute-changing writes then drop the cached entry before calling CRSNative, so the
 * next read fetches fresh values.
 */
package oracle.cluster.impl.crs.cops;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.cluster.crs.ActionAttribute;
import oracle.cluster.crs.ActionListener;
import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.crs.CompositeActionException;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.Filter;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.snapshot.SnapshotImpl;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.NotRunningException;

/**
 * The operations on the stack's entities that the handles (CRSEntity and its kinds) run: on the
 * stack itself, with reads kept by CRSCache while it is enabled, or on a snapshot of it, which
 * can only be read.
 */
public class EntityOperations
{
  /**
   * Where the operations go.
   */
  public enum EntityOpsMode
  {
    CRS
  }

  /**
   * The one live instance; its null snapshot sends every operation to CRSNative.
   */
  private static final EntityOperations s_crsOps = new EntityOperations(null);

  /**
   * Null for the live stack; otherwise the snapshot that every read here uses and that makes
   * checkLive throw.
   */
  private final SnapshotImpl m_snapshot;

  private EntityOperations(SnapshotImpl snapshot)
  {
    m_snapshot = snapshot;
  }

  /**
   * Returns the shared live instance for any mode, CRS being the only mode.
   */
  public static EntityOperations getInstance(EntityOpsMode mode)
  {
    return s_crsOps;
  }

  /**
   * Operations that read the snapshot.
   */
  public static EntityOperations getInstance(SnapshotImpl snapshot)
  {
    // Builds a new instance on each call, so two calls with the same snapshot give distinct
    // instances that read the same data.
    return new EntityOperations(snapshot);
  }

  public boolean isRegistered(CRSEntity.Type type, String name) throws CRSException
  {
    if (m_snapshot != null)
    {
      // Here registered means the snapshot keeps an attribute map under this kind and name.
      return m_snapshot.getAttributes(type, name) != null;
    }
    return CRSNative.isRegistered(type, name);
  }

  public void register(CRSEntity.Type type, String name, List<ResourceAttribute> attrs,
                       boolean force)
    throws CRSException
  {
    checkLive(name);
    // The cached attributes are dropped before the native call, so a later getAttributes goes to
    // the stack instead of returning the values from before the change, even if this call fails.
    CRSCache.remove(type, name);
    CRSNative.register(type, name, attrs, force);
  }

  public void unregister(CRSEntity.Type type, String name, boolean force) throws CRSException
  {
    checkLive(name);
    CRSCache.remove(type, name);
    CRSNative.unregister(type, name, force);
  }

  /**
   * @return all the entity's attributes
   * @throws CRSException if the entity is not registered
   */
  public Map<String, String> getAttributes(CRSEntity.Type type, String name)
    throws CRSException
  {
    if (m_snapshot != null)
    {
      Map<String, String> attrs = m_snapshot.getAttributes(type, name);
      if (attrs == null)
      {
        // A missing entity throws instead of returning an empty map, so callers such as
        // CRSEntity.getAttributes fail instead of reporting a missing attribute.
        throw new CRSException(PrCrMsgID.SNAP_DB_NOT_EXISTS, name);
      }
      // Returns a copy, so a caller that changes the map leaves the snapshot's own map untouched.
      return new LinkedHashMap<String, String>(attrs);
    }
    // The cache is read only while enabled; a miss or a disabled cache falls through to CRSNative,
    // and the fetched map is then handed to CRSCache.put.
    Map<String, String> attrs = CRSCache.isEnabled() ? CRSCache.get(type, name) : null;
    if (attrs == null)
    {
      attrs = CRSNative.getAttributes(type, name);
      CRSCache.put(type, name, attrs);
    }
    return attrs;
  }

  public void update(CRSEntity.Type type, String name, List<ResourceAttribute> attrs,
                     boolean force)
    throws CRSException
  {
    checkLive(name);
    CRSCache.remove(type, name);
    CRSNative.update(type, name, attrs, force);
  }

  public boolean purgePerX(String name, String cardinalityId, String... attrNames)
    throws CRSException
  {
    checkLive(name);
    // A per-instance purge changes the resource, so its cached entry is dropped as for the other
    // writes; CRSNative's boolean is returned unchanged.
    CRSCache.remove(CRSEntity.Type.Resource, name);
    return CRSNative.purgePerX(name, cardinalityId, attrNames);
  }

  public String[] queryResources(CRSEntity.Type type, Filter filter) throws CRSException
  {
    if (m_snapshot != null)
    {
      List<String> names = new ArrayList<String>();
      for (Map.Entry<String, Map<String, String>> e : m_snapshot.getEntities(type).entrySet())
      {
        // Each entity is matched on its full attribute map, and only the names are kept, in the
        // snapshot map's iteration order.
        if (filter.matches(e.getValue()))
        {
          names.add(e.getKey());
        }
      }
      return names.toArray(new String[names.size()]);
    }
    return CRSNative.queryResources(type, filter);
  }

  public Map<String, Map<String, String>> searchEntities(CRSEntity.Type type, boolean evalFlag,
                                                        Filter filter, String... attrList)
    throws CRSException
  {
    if (m_snapshot != null)
    {
      Map<String, Map<String, String>> found = new LinkedHashMap<String, Map<String, String>>();
      for (Map.Entry<String, Map<String, String>> e : m_snapshot.getEntities(type).entrySet())
      {
        // A null filter keeps every entity of the kind.
        if (filter == null || filter.matches(e.getValue()))
        {
          Map<String, String> attrs = new LinkedHashMap<String, String>();
          // With no attributes asked for, the entity's key set is copied into a fresh array so
          // every attribute is kept. Otherwise only the asked attributes the entity has are kept,
          // so one it lacks is left out instead of being mapped to null.
          for (String attr : (attrList.length > 0) ? attrList
                                                   : e.getValue().keySet().toArray(attrList))
          {
            if (e.getValue().containsKey(attr))
            {
              attrs.put(attr, e.getValue().get(attr));
            }
          }
          found.put(e.getKey(), attrs);
        }
      }
      return found;
    }
    return CRSNative.searchEntities(type, evalFlag, filter, attrList);
  }

  /**
   * @return the attributes of each instance of the resource
   */
  public List<Map<String, String>> getInstances(String name) throws CRSException
  {
    if (m_snapshot != null)
    {
      List<Map<String, String>> list = new ArrayList<Map<String, String>>();
      for (Map<String, String> inst : m_snapshot.getEntities(CRSEntity.Type.ResourceInstance).values())
      {
        // An instance belongs to the resource when its NAME attribute equals the resource's name
        // exactly.
        if (name.equals(inst.get(oracle.cluster.impl.crs.ResourceType.LocalResource.NAME.name())))
        {
          list.add(inst);
        }
      }
      return list;
    }
    return CRSNative.getInstances(name);
  }

  public void start(String name, String nodeName, String cardinalityId)
    throws AlreadyRunningException, CRSException
  {
    checkLive(name);
    CRSNative.start(name, nodeName, cardinalityId);
  }

  public void stop(String name, String nodeName, String cardinalityId, boolean force)
    throws AlreadyStoppedException, CRSException
  {
    checkLive(name);
    CRSNative.stop(name, nodeName, cardinalityId, force);
  }

  public void relocate(String name, String fromNode, String toNode, boolean force)
    throws NotRunningException, CRSException
  {
    checkLive(name);
    CRSNative.relocate(name, fromNode, toNode, force);
  }

  public void requestAction(String name, String actionName, ActionAttribute[] attrs,
                            Node[] nodes, ActionListener listener)
    throws CompositeActionException
  {
    try
    {
      checkLive(name);
    }
    catch (CRSException e)
    {
      // requestAction declares only CompositeActionException, so the snapshot failure is wrapped
      // in one whose map holds this resource's name against its cause.
      throw new CompositeActionException(Collections.singletonMap(name, e),
                                         PrCrMsgID.CRS_JNI_RESOURCE_REQUEST_ACTION_FAILED,
                                         actionName, name);
    }
    CRSNative.requestAction(name, actionName, attrs, nodes, listener);
  }

  /**
   * Relocates each resource that meets the filter to the node (to any other node without one).
   */
  public void relocate(Filter filter, String toNode, boolean forceFlag,
                       ResourceAttribute[] optionalAttr)
    throws NotRunningException, CRSException, CompositeOperationException
  {
    relocate(filter, toNode, forceFlag, optionalAttr, null);
  }

  /**
   * As relocate(filter...), for the resources nodeResMap lists for each of its nodes
   * (comma-separated), from that node.
   */
  public void relocate(Filter filter, String toNode, boolean forceFlag,
                       ResourceAttribute[] optionalAttr, Map<String, String> nodeResMap)
    throws NotRunningException, CRSException, CompositeOperationException
  {
    // The filter's text is what the snapshot error names, since there is no single resource name
    // here.
    checkLive(filter.toString());
    CRSNative.relocateResources(filter, toNode, forceFlag, nodeResMap);
  }

  public void relocate(CRSResource resource, String fromNode, String toNode, boolean forceFlag,
                       ResourceAttribute[] optionalAttr)
    throws NotRunningException, CRSException, CompositeOperationException
  {
    relocate(resource.getName(), fromNode, toNode, forceFlag);
  }

  /**
   * Relocates the resource from the node (from each node of nodeSvcMap that lists it) to the
   * target node.
   */
  public void relocate(CRSResource resource, String fromNode, String toNode, boolean forceFlag,
                       ResourceAttribute[] optionalAttr, Map<String, String> nodeSvcMap)
    throws NotRunningException, CRSException, CompositeOperationException
  {
    // Without a map, this is a plain relocation from fromNode.
    if (nodeSvcMap == null)
    {
      relocate(resource.getName(), fromNode, toNode, forceFlag);
      return;
    }
    for (Map.Entry<String, String> entry : nodeSvcMap.entrySet())
    {
      // Each map value is a comma-separated list of resource names under its node key. The
      // resource moves from each node whose trimmed list has it, so {n1="a, b", n2="b"} for
      // resource b relocates it once from n1 and once from n2.
      for (String name : entry.getValue().split(","))
      {
        if (name.trim().equals(resource.getName()))
        {
          relocate(resource.getName(), entry.getKey(), toNode, forceFlag);
        }
      }
    }
  }

  /**
   * A snapshot can only be read.
   */
  private void checkLive(String name) throws CRSException
  {
    if (m_snapshot != null)
    {
      // The name goes into the message so the caller sees which entity the change was refused for.
      throw new CRSException(PrCrMsgID.SNAPSHOT_ACTION_REQ, name);
    }
  }
}
