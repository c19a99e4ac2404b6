package oracle.cluster.impl.crs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import oracle.cluster.crs.CRSException;
import oracle.cluster.impl.crs.cops.EntityOperations;
import oracle.cluster.impl.snapshot.SnapshotImpl;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.util.AlreadyExistsException;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * A handle to an entity of the cluster stack, by kind and name: it need not be registered. Its
 * operations go to the stack, or to a snapshot of it, and a handle made beside another (its
 * sibling) shares the other's.
 */
public class CRSEntity
{
  /**
   * The kinds of entity the stack keeps.
   */
  public enum Type
  {
    Resource(PrCrMsgID.CRS_ENT_RESOURCE),
    ResourceType(PrCrMsgID.CRS_ENT_RESOURCE_TYPE),
    ResourceInstance(PrCrMsgID.CRS_ENT_RESOURCE_INSTANCE),
    ServerPool(PrCrMsgID.CRS_ENT_SERVER_POOL),
    Server(PrCrMsgID.CRS_ENT_SERVER),
    ServerCategory(PrCrMsgID.CRS_ENT_SERVER_CATEGORY),
    ConfigPolicy(PrCrMsgID.CRS_ENT_CONFIG_POLICY),
    ConfigPolicySet(PrCrMsgID.CRS_ENT_CONFIG_POLICY_SET);

    private final MessageKey m_key;

    private Type(MessageKey key)
    {
      m_key = key;
    }

    /**
     * @return the kind's name in the user's language
     */
    public String typeAsString()
    {
      return MessageBundle.getMessage(m_key, false);
    }
  }

  protected final Type m_type;
  protected final String m_name;
  protected final EntityOperations m_ops;

  /**
   * A handle that works on the stack itself.
   */
  protected CRSEntity(Type type, String name)
  {
    this(type, name, EntityOperations.getInstance(EntityOperations.EntityOpsMode.CRS));
  }

  protected CRSEntity(Type type, String name, EntityOperations.EntityOpsMode mode)
  {
    this(type, name, EntityOperations.getInstance(mode));
  }

  /**
   * A handle that reads the snapshot.
   */
  protected CRSEntity(Type type, String name, SnapshotImpl snapshot)
  {
    this(type, name, EntityOperations.getInstance(snapshot));
  }

  /**
   * A handle that works where its sibling does.
   */
  public CRSEntity(CRSEntity sibling, Type type, String name)
  {
    this(type, name, sibling.m_ops);
  }

  private CRSEntity(Type type, String name, EntityOperations ops)
  {
    m_type = type;
    m_name = name;
    m_ops = ops;
  }

  /**
   * @return a handle of the kind's class (a CRSResourceImpl for a resource...) to the entity
   *         that the NAME attribute names
   */
  public static CRSEntity getInstance(Type type, ResourceAttribute nameAttr) throws CRSException
  {
    String name = nameAttr.getValue();
    switch (type)
    {
      case Resource:
        return new CRSResourceImpl(nameAttr);
      case ResourceType:
        return new CRSResourceTypeEntity(name);
      case ServerPool:
        return new CRSServerGroupEntity(name);
      case Server:
        return new CRSServerEntity(name);
      case ServerCategory:
        return new CRSServerCategoryEntity(name);
      case ConfigPolicy:
        return new CRSConfigPolicyEntity(name);
      default:
        return new CRSEntity(type, name);
    }
  }

  public String getName()
  {
    return m_name;
  }

  public String typeAsString()
  {
    return m_type.typeAsString();
  }

  public EntityOperations getOperations()
  {
    return m_ops;
  }

  public boolean isRegistered() throws CRSException
  {
    return m_ops.isRegistered(m_type, m_name);
  }

  /**
   * Registers the entity with the given attributes (NAME is the handle's).
   *
   * @param force whether to register it even where that stops or moves other resources
   */
  public void register(List<ResourceAttribute> attrs, boolean force) throws CRSException
  {
    m_ops.register(m_type, m_name, attrs, force);
  }

  /**
   * @param force whether to unregister a running resource too
   */
  public void unregister(boolean force) throws CRSException
  {
    m_ops.unregister(m_type, m_name, force);
  }

  /**
   * @throws CRSAttributeNotFoundException if the entity has no such attribute
   * @throws CRSException if the entity is not registered
   */
  public ResourceAttribute getAttribute(String name) throws CRSException
  {
    return getAttributes(name).get(0);
  }

  /**
   * @return the named attributes, in the order asked for
   * @throws CRSAttributeNotFoundException if the entity lacks one of them
   * @throws CRSException if the entity is not registered
   */
  public List<ResourceAttribute> getAttributes(String... names) throws CRSException
  {
    Map<String, String> attrs = m_ops.getAttributes(m_type, m_name);
    List<ResourceAttribute> list = new ArrayList<ResourceAttribute>(names.length);
    for (String name : names)
    {
      if (!attrs.containsKey(name))
      {
        throw new CRSAttributeNotFoundException(PrCrMsgID.CRS_ATTRIBUTE_NOT_FOUND, name,
                                                m_name);
      }
      list.add(new ResourceAttribute(name, attrs.get(name)));
    }
    return list;
  }

  /**
   * @return all the entity's attributes
   */
  public List<ResourceAttribute> getAttributes() throws CRSException
  {
    List<ResourceAttribute> list = new ArrayList<ResourceAttribute>();
    for (Map.Entry<String, String> attr : m_ops.getAttributes(m_type, m_name).entrySet())
    {
      list.add(new ResourceAttribute(attr.getKey(), attr.getValue()));
    }
    return list;
  }

  public void update(ResourceAttribute... attrs) throws CRSException
  {
    m_ops.update(m_type, m_name, Arrays.asList(attrs), false);
  }

  /**
   * Gives the attributes the values in the list.
   *
   * @throws AlreadyExistsException if every attribute already has its value, so nothing changes
   */
  public void update(List<ResourceAttribute> attrs) throws CRSException, AlreadyExistsException
  {
    Map<String, String> current = m_ops.getAttributes(m_type, m_name);
    boolean changes = false;
    for (ResourceAttribute attr : attrs)
    {
      String value = current.get(attr.getName());
      changes |= (value == null) ? attr.getValue() != null : !value.equals(attr.getValue());
    }
    if (!changes)
    {
      throw new AlreadyExistsException(PrCrMsgID.RES_ALREADY_EXISTS, m_name);
    }
    m_ops.update(m_type, m_name, attrs, false);
  }

  /**
   * @param force whether to make the change even where it stops or moves resources
   */
  public void update(boolean force, ResourceAttribute... attrs) throws CRSException
  {
    m_ops.update(m_type, m_name, Arrays.asList(attrs), force);
  }

  public String toString()
  {
    return m_name;
  }
}
