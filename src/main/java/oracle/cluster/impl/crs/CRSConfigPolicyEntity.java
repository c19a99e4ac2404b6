package oracle.cluster.impl.crs;

import oracle.cluster.impl.crs.cops.EntityOperations;

/**
 * A handle to a configuration policy of the stack's policy set.
 */
public class CRSConfigPolicyEntity extends CRSEntity
{
  public CRSConfigPolicyEntity(String name)
  {
    super(Type.ConfigPolicy, name);
  }

  public CRSConfigPolicyEntity(String name, EntityOperations.EntityOpsMode mode)
  {
    super(Type.ConfigPolicy, name, mode);
  }
}
