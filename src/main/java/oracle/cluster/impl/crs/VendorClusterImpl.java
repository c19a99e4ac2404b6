package oracle.cluster.impl.crs;

import oracle.cluster.crs.VendorCluster;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.util.NotExistsException;

/**
 * The cluster, when another vendor's clusterware keeps its membership. This library runs over
 * its own stack only, so there is none.
 */
public class VendorClusterImpl implements VendorCluster
{
  /**
   * Never instantiated: both getInstance forms throw instead of returning a cluster.
   */
  private VendorClusterImpl()
  {
  }

  /**
   * @throws NotExistsException always: no vendor clusterware is known
   */
  public static VendorCluster getInstance() throws NotExistsException
  {
    return getInstance(null);
  }

  /**
   * The node name is ignored. Every call throws CLU_VENDOR_NOT_FOUND, so callers must treat
   * NotExistsException as the normal outcome.
   */
  public static VendorCluster getInstance(String nodeName) throws NotExistsException
  {
    throw new NotExistsException(PrCrMsgID.CLU_VENDOR_NOT_FOUND);
  }
}
