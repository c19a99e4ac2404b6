package oracle.cluster.impl.crs;

/**
 * A handle to the cluster's policy set; there is one.
 */
public class CRSConfigPolicySetEntity extends CRSEntity
{
  public CRSConfigPolicySetEntity()
  {
    super(Type.ConfigPolicySet, "policyset");
  }
}
