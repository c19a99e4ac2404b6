package oracle.cluster.impl.crs;

import oracle.cluster.crs.CRSException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * An entity of the cluster stack has no attribute of the name asked for, or the entity itself
 * is not registered.
 */
public class CRSAttributeNotFoundException extends CRSException
{
  public CRSAttributeNotFoundException(MessageKey key, Object... args)
  {
    super(key, args);
  }
}
