package oracle.ops.mgmt.cluster;

import java.net.UnknownHostException;

import oracle.cluster.remote.operations.SharedPath;
import oracle.ops.mgmt.nativesystem.NativeException;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.util.Utils;

/**
 * Facts about the cluster this machine belongs to.
 */
public class Cluster
{
  /**
   * @return the node name of this machine
   */
  public static String getLocalNode() throws ClusterException
  {
    try
    {
      return Utils.getLocalNodeName();
    }
    catch (UnknownHostException e)
    {
      // The UnknownHostException is kept as the cause.
      throw new ClusterException(e.getMessage(), e);
    }
  }

  /**
   * @return the host name of this machine (its short name)
   */
  public static String getHostName() throws ClusterException
  {
    try
    {
      return Utils.getLocalHost();
    }
    catch (UnknownHostException e)
    {
      throw new ClusterException(e.getMessage(), e);
    }
  }

  /**
   * @return the names of the cluster's nodes (see GetActiveNodes)
   */
  public static String[] getNodes() throws ClusterException
  {
    return GetActiveNodes.create().getNodeNames();
  }

  /**
   * Tells whether the cluster stack is configured on this machine.
   */
  public static boolean isCluster()
  {
    try
    {
      // The check gets a null first argument and a default Version. Any NativeException reads as
      // no cluster, so this method never throws.
      return new SystemFactory().CreateSystem().isCRSConfigured(null, new Version());
    }
    catch (NativeException e)
    {
      return false;
    }
  }

  /**
   * Tells whether the path (or, for a file, its directory) is the same storage on all the nodes.
   */
  public static boolean isSharedPath(String path, String[] nodes)
    throws InvalidNodeListException, SharedDeviceException, ClusterException
  {
    // Finding the local node can throw ClusterException, and this form passes it on. The
    // three-argument form never throws ClusterException itself.
    return isSharedPath(path, nodes, getLocalNode());
  }

  /**
   * Tells whether the path (or, for a file, its directory) is the same storage on all the nodes,
   * by writing a marker file on the local node and looking for it on the others; false when
   * some nodes do not see it.
   */
  public static boolean isSharedPath(String path, String[] nodes, String localNode)
    throws InvalidNodeListException, SharedDeviceException
  {
    try
    {
      return SharedPath.isSharedPath(path, nodes, localNode);
    }
    catch (ClusterOperationException e)
    {
      // some nodes do not see the marker file
      return false;
    }
    catch (InvalidPathException | ClusterException e)
    {
      // Bad paths and cluster failures become SharedDeviceException, with the cause kept. Only
      // nodes that cannot see the marker yield false.
      throw new SharedDeviceException(e.getMessage(), e);
    }
  }
}
