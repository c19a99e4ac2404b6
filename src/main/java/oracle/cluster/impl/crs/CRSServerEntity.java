package oracle.cluster.impl.crs;

import oracle.cluster.impl.crs.cops.EntityOperations;
import oracle.cluster.impl.snapshot.SnapshotImpl;

/**
 * A handle to a server of the stack: a node as the stack places resources on it.
 */
public class CRSServerEntity extends CRSEntity
{
  public CRSServerEntity(String name)
  {
    // Each constructor passes Type.Server and its arguments to CRSEntity; the server is not looked
    // up here.
    super(Type.Server, name);
  }

  public CRSServerEntity(String name, SnapshotImpl snapshot)
  {
    super(Type.Server, name, snapshot);
  }

  public CRSServerEntity(String name, EntityOperations.EntityOpsMode mode)
  {
    super(Type.Server, name, mode);
  }
}
