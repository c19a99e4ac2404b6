package oracle.ops.mgmt.has;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import oracle.cluster.common.CSSMode;
import oracle.cluster.common.NodeRole;
import oracle.cluster.crs.CRSException;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.cops.CRSNative;
import oracle.cluster.resources.PrCrMsgID;
import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.cluster.ClusterException;

/**
 * Facts about the cluster that the stack keeps: its name and identifier, its nodes and their
 * roles (hub or leaf) and numbers.
 */
public class ClusterUtil
{
  /**
   * Server attribute holding the node's role; it is compared with "hub" and "leaf" ignoring case.
   */
  private static final String ACTIVE_CSS_ROLE = "ACTIVE_CSS_ROLE";

  /**
   * The stack runs its nodes as one cluster of hub and leaf nodes.
   */
  public CSSMode getCSSMode() throws ClusterUtilException
  {
    return CSSMode.cssBCCLUSTERED;
  }

  /**
   * Nodes are numbered from 1.
   *
   * @return whether a node is numbered 0
   */
  public boolean isNodeNum0Exists() throws ClusterUtilException
  {
    // Always false here, so callers never need to allow for a node 0.
    return false;
  }

  /**
   * @return the nodes whose servers are up
   */
  public String[] getActiveNodes() throws ClusterUtilException
  {
    List<String> nodes = new ArrayList<String>();
    for (Map.Entry<String, Map<String, String>> server : servers().entrySet())
    {
      // Only a STATE of exactly "ONLINE" counts; other states and a missing STATE are left out.
      if ("ONLINE".equals(server.getValue().get("STATE")))
      {
        nodes.add(server.getKey());
      }
    }
    return nodes.toArray(new String[nodes.size()]);
  }

  public String[] getHUBNodes() throws ClusterUtilException
  {
    return nodesOfRole("hub");
  }

  /**
   * @return the leaf (rim) nodes
   */
  public String[] getRIMNodes() throws ClusterUtilException
  {
    return nodesOfRole("leaf");
  }

  /**
   * @return the role of this node
   */
  public NodeRole getNodeActiveRole() throws ClusterUtilException
  {
    String local = getLocalNodeName();
    // Any node not listed as leaf counts as hub, even when no server carries a role or the local
    // name matches no server.
    for (String rim : getRIMNodes())
    {
      if (rim.equalsIgnoreCase(local))
      {
        return NodeRole.RIM;
      }
    }
    return NodeRole.HUB;
  }

  public String getLocalNodeName() throws ClusterUtilException
  {
    try
    {
      return Cluster.getLocalNode();
    }
    catch (ClusterException e)
    {
      throw new ClusterUtilException(e);
    }
  }

  public String getClusterName() throws ClusterUtilException
  {
    return CRSNative.getClusterName();
  }

  /**
   * @return the cluster's identifier, the same for the same cluster name: 32 hexadecimal digits
   */
  public String getClusterGUID() throws ClusterUtilException
  {
    // A name-based UUID of the name's bytes in the platform default charset; equal names give
    // equal ids, and removing the four dashes leaves 32 digits.
    return UUID.nameUUIDFromBytes(getClusterName().getBytes()).toString().replace("-", "");
  }

  private String[] nodesOfRole(String role) throws ClusterUtilException
  {
    List<String> nodes = new ArrayList<String>();
    for (Map.Entry<String, Map<String, String>> server : servers().entrySet())
    {
      // A server without the role attribute matches neither role.
      if (role.equalsIgnoreCase(server.getValue().get(ACTIVE_CSS_ROLE)))
      {
        nodes.add(server.getKey());
      }
    }
    return nodes.toArray(new String[nodes.size()]);
  }

  private Map<String, Map<String, String>> servers() throws ClusterUtilException
  {
    try
    {
      return CRSNative.searchEntities(CRSEntity.Type.Server, false, null);
    }
    catch (CRSException e)
    {
      throw new ClusterUtilException(PrCrMsgID.CRS_ENTITIES_GET_FAILED, e,
                                     CRSEntity.Type.Server.typeAsString(), "");
    }
  }
}
