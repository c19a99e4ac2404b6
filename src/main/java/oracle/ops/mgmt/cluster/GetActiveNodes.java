package oracle.ops.mgmt.cluster;

import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.has.UtilException;

/**
 * The nodes of the cluster this machine belongs to, as the lsnodes tool of the clusterware home
 * lists them; where there is no clusterware home, this machine alone. They are read anew on
 * every call, so they follow changes of the cluster.
 */
public class GetActiveNodes
{
  private GetActiveNodes()
  {
  }

  public static GetActiveNodes create() throws ClusterException
  {
    return new GetActiveNodes();
  }

  /**
   * @throws ClusterException if the clusterware home's node list cannot be read
   */
  public String[] getNodeNames() throws ClusterException
  {
    String crsHome;
    try
    {
      // getCRSHome throws UtilException where there is no clusterware home.
      crsHome = new Util().getCRSHome();
    }
    catch (UtilException e)
    {
      // Without a clusterware home, the cluster is this machine alone.
      return new String[] { getNodeName() };
    }
    try
    {
      // The list is read with this software's own release.
      return new ClusterInfo(crsHome, new Version()).getNodeNames();
    }
    catch (ClusterInfoException e)
    {
      throw new ClusterException(e.getMessage(), e);
    }
  }

  /**
   * The number of nodes.
   */
  public int getNodeNumber() throws ClusterException
  {
    // This reads the whole node list again.
    return getNodeNames().length;
  }

  /**
   * The name of this machine's node.
   */
  public String getNodeName() throws ClusterException
  {
    return Cluster.getLocalNode();
  }
}
