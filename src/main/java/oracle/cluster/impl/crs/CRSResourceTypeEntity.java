package oracle.cluster.impl.crs;

/**
 * A handle to a resource type registered with the stack.
 */
public class CRSResourceTypeEntity extends CRSEntity
{
  public CRSResourceTypeEntity(String name)
  {
    super(Type.ResourceType, name);
  }

  public CRSResourceTypeEntity(CRSEntity sibling, String name)
  {
    super(sibling, Type.ResourceType, name);
  }
}
