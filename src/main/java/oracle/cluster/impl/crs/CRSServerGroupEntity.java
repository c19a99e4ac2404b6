/*
 * Wraps a server pool as a CRSEntity of type ServerPool; each of its four constructors only picks
 * which CRSEntity constructor gets the name: alone, with an operations mode, with a snapshot, or
 * beside a sibling.
 */
package oracle.cluster.impl.crs;

import oracle.cluster.impl.crs.cops.EntityOperations;
import oracle.cluster.impl.snapshot.SnapshotImpl;

/**
 * A handle to a server pool of the stack.
 */
public class CRSServerGroupEntity extends CRSEntity
{
  public CRSServerGroupEntity(String name)
  {
    super(Type.ServerPool, name);
  }

  public CRSServerGroupEntity(String name, EntityOperations.EntityOpsMode mode)
  {
    super(Type.ServerPool, name, mode);
  }

  public CRSServerGroupEntity(String name, SnapshotImpl snapshot)
  {
    super(Type.ServerPool, name, snapshot);
  }

  public CRSServerGroupEntity(CRSEntity sibling, String name)
  {
    super(sibling, Type.ServerPool, name);
  }
}
