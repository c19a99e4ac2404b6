package oracle.cluster.impl.crs;

import oracle.cluster.crs.OracleCMCluster;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Cluster;

/**
 * The cluster, when its membership is kept by the cluster stack: that is, when the stack is
 * configured on this machine.
 */
public class OracleCMClusterImpl implements OracleCMCluster
{
  /**
   * Private, so instances come only from getInstance, after the stack check has passed.
   */
  private OracleCMClusterImpl()
  {
  }

  /**
   * @throws NotExistsException if the stack is not configured here
   */
  public static OracleCMCluster getInstance() throws NotExistsException
  {
    return getInstance(null);
  }

  /**
   * @param nodeName the node to look on; the stack of this machine is looked at
   */
  public static OracleCMCluster getInstance(String nodeName) throws NotExistsException
  {
    // Every call checks again and returns a new object; nothing is cached between calls.
    if (!Cluster.isCluster())
    {
      throw new NotExistsException(PrCrMsgID.CLU_ORACM_NOT_FOUND);
    }
    return new OracleCMClusterImpl();
  }
}
