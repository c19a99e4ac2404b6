package oracle.cluster.verification.nodemgr;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.cluster.verification.NodeRoleCapability;
import oracle.ops.mgmt.nativesystem.RuntimeExec;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.util.NodelistNotFoundException;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * The nodes a verification works on and their roles. Hub nodes run the full stack; leaf (RIM)
 * nodes run a part of it and exist only in a big cluster; auto nodes take whichever role the
 * cluster gives them. Nodes of the list that are not yet members of the configured cluster are
 * the new nodes (those being added). Without a configured cluster, and unless leaf or auto nodes
 * are given, there is no big cluster and every node is a hub node.
 */
public class NodeManager
{
  private static MessageBundle s_gMsgBundle = VerificationUtil.getMessageBundle("Prvg");

  private List<String> m_hubNodes = new ArrayList<String>();
  private List<String> m_leafNodes = new ArrayList<String>();
  private List<String> m_autoNodes = new ArrayList<String>();
  private int m_hubSize;
  /**
   * Set only by the boolean constructor; every other constructor leaves it false.
   */
  private boolean m_isSIDB = false;

  /**
   * The nodes given that are not members of the configured cluster.
   */
  private List<String> m_newNodes = new ArrayList<String>();

  /**
   * The nodes of this run: the node list given to the verifier, else the cluster's.
   */
  public NodeManager() throws NodeManagerException
  {
    this(getNodelist());
  }

  /**
   * For a single-instance database only this node counts.
   */
  public NodeManager(boolean isSIDB) throws NodeManagerException
  {
    this(isSIDB ? new String[] {VerificationUtil.getLocalNode()} : getNodelist());
    // Assigned after the delegating call, because this(...) has to come first.
    m_isSIDB = isSIDB;
  }

  /**
   * The nodes given; their roles are those the configured cluster gives them, the nodes not yet
   * in the cluster being new hub nodes.
   */
  public NodeManager(String[] nodeList) throws NodeManagerException
  {
    List<String> clusterNodes = new ArrayList<String>();
    List<String> clusterLeafNodes = new ArrayList<String>();
    // Without a configured cluster, both lists stay empty. Then no node is new and every node
    // becomes a hub node.
    if (VerificationUtil.isCRSConfigured())
      readClusterNodeRoles(clusterNodes, clusterLeafNodes);

    if (nodeList != null)
    {
      for (String node : nodeList)
      {
        // An empty member list marks nothing as new. Otherwise, a node not found among the members
        // by short name is new.
        if (!clusterNodes.isEmpty() && indexOf(clusterNodes, node) < 0)
          m_newNodes.add(node);
        // Only nodes the cluster reports as Leaf become leaf nodes. New nodes and all others
        // become hub nodes, and this constructor never yields auto nodes.
        if (indexOf(clusterLeafNodes, node) >= 0)
          m_leafNodes.add(node);
        else
          m_hubNodes.add(node);
      }
    }
    // The hub size is the number of hub nodes found.
    m_hubSize = m_hubNodes.size();
    Trace.out("hub nodes: " + m_hubNodes + " leaf nodes: " + m_leafNodes + " new nodes: "
              + m_newNodes);
  }

  /**
   * The nodes of each role, as given by the caller for a cluster being set up.
   */
  public NodeManager(String[] hubNodes, String[] leafNodes, String[] autoNodes, int hubSize)
  {
    // A null array leaves that role empty. The names are copied into the lists, so later changes
    // to the arrays do not show here.
    if (hubNodes != null)
      m_hubNodes.addAll(Arrays.asList(hubNodes));
    if (leafNodes != null)
      m_leafNodes.addAll(Arrays.asList(leafNodes));
    if (autoNodes != null)
      m_autoNodes.addAll(Arrays.asList(autoNodes));
    m_hubSize = hubSize;
  }

  private static String[] getNodelist() throws NodeManagerException
  {
    try
    {
      return VerificationUtil.getNodelist();
    }
    catch (NodelistNotFoundException e)
    {
      throw new NodeManagerException(e);
    }
  }

  /**
   * Reads the members of the configured cluster and which of them are leaf nodes from the
   * cluster's "olsnodes -a", whose lines read "node Hub" or "node Leaf".
   */
  private static void readClusterNodeRoles(List<String> clusterNodes, List<String> leafNodes)
    throws NodeManagerException
  {
    String crsHome = VerificationUtil.getCRSHome();
    String olsnodes = crsHome + File.separator + "bin" + File.separator + "olsnodes";
    RuntimeExec exec = new RuntimeExec(new String[] {olsnodes, "-a"}, null, null);
    // A non-zero exit fails the whole construction, carrying the command's error lines.
    if (exec.runCommand() != 0)
      throw new NodeManagerException(s_gMsgBundle, "11507",
                                     VerificationUtil.strArr2List(exec.getError()));
    for (String line : exec.getOutput())
    {
      // For example, "  node1   Hub " gives ["node1", "Hub"]. A blank line gives [""], which the
      // check below skips.
      String[] fields = line.trim().split("\\s+");
      if (fields.length == 0 || !VerificationUtil.isStringGood(fields[0]))
        continue;
      clusterNodes.add(fields[0]);
      // A missing second field, or any value other than Leaf (case aside), counts as a hub member.
      if (fields.length > 1 && fields[1].equalsIgnoreCase("Leaf"))
        leafNodes.add(fields[0]);
    }
  }

  /**
   * Nodes are the same when their short names are, whatever the case.
   */
  private static int indexOf(List<String> nodes, String node)
  {
    for (int i = 0; i < nodes.size(); i++)
    {
      // A linear search; both names are shortened again on each comparison.
      if (VerificationUtil.getShortHostname(nodes.get(i))
          .equalsIgnoreCase(VerificationUtil.getShortHostname(node)))
        return i;
    }
    return -1;
  }

  /**
   * Whether this manager was built for these nodes of each role.
   */
  public boolean equals(String[] hubNodes, String[] leafNodes, String[] autoNodes, int hubSize)
  {
    return sameNodes(m_hubNodes, hubNodes) && sameNodes(m_leafNodes, leafNodes)
      && sameNodes(m_autoNodes, autoNodes) && m_hubSize == hubSize;
  }

  private static boolean sameNodes(List<String> nodes, String[] other)
  {
    // A null array counts as no nodes.
    List<String> otherNodes = (other == null) ? new ArrayList<String>() : Arrays.asList(other);
    // Order does not matter, but the sizes must match.
    if (nodes.size() != otherNodes.size())
      return false;
    for (String node : otherNodes)
    {
      if (indexOf(nodes, node) < 0)
        return false;
    }
    return true;
  }

  public boolean isSIDB()
  {
    return m_isSIDB;
  }

  /**
   * A big cluster has leaf or auto nodes.
   */
  public boolean isBigCluster()
  {
    // With only hub nodes the cluster is not big, whatever the hub size.
    return !m_leafNodes.isEmpty() || !m_autoNodes.isEmpty();
  }

  /**
   * Whether some of the nodes are not yet members of the cluster.
   */
  public boolean isNewNodesAvailable()
  {
    return !m_newNodes.isEmpty();
  }

  /**
   * All the nodes of the role.
   *
   * @throws NoSuchNodesException if no node has the role
   */
  public String[] getNodes(NodeRoleCapability role) throws NodeManagerException
  {
    return getNodes(null, role);
  }

  /**
   * The nodes of the list with the role; a null list stands for all the nodes.
   *
   * @throws NoSuchNodesException if no node of the list has the role
   */
  public String[] getNodes(String[] nodeList, NodeRoleCapability role)
    throws NodeManagerException
  {
    return select(nodeList, role, false);
  }

  /**
   * All the new nodes of the role.
   *
   * @throws NoSuchNodesException if no new node has the role
   */
  public String[] getNewNodes(NodeRoleCapability role) throws NodeManagerException
  {
    return getNewNodes(null, role);
  }

  /**
   * The new nodes of the list with the role; a null list stands for all the nodes.
   *
   * @throws NoSuchNodesException if no new node of the list has the role
   */
  public String[] getNewNodes(String[] nodeList, NodeRoleCapability role)
    throws NodeManagerException
  {
    return select(nodeList, role, true);
  }

  private String[] select(String[] nodeList, NodeRoleCapability role, boolean newOnly)
    throws NodeManagerException
  {
    List<String> roleNodes = getRoleNodes(role);
    // A null list means all nodes. Otherwise the caller's names and order are kept in the result.
    List<String> candidates = (nodeList == null) ? getAllNodes() : Arrays.asList(nodeList);
    List<String> selected = new ArrayList<String>();
    for (String node : candidates)
    {
      // With newOnly, a node must also be one of the new nodes.
      if (indexOf(roleNodes, node) >= 0 && (!newOnly || indexOf(m_newNodes, node) >= 0))
        selected.add(node);
    }
    // An empty selection throws rather than returning an empty array. The message lists the
    // candidates that were searched.
    if (selected.isEmpty())
      throw new NoSuchNodesException(s_gMsgBundle, "11507", role.toString(),
                                     VerificationUtil.strArr2List(
                                       candidates.toArray(new String[0])));
    return selected.toArray(new String[selected.size()]);
  }

  /**
   * The nodes of each role that are members of the configured cluster (not new).
   *
   * @throws NoSuchNodesException if no such node has the role
   */
  public String[] getConfiguredHubNodes() throws NoSuchNodesException
  {
    return getConfiguredNodes(NodeRoleCapability.HUB);
  }

  public String[] getConfiguredRimNodes() throws NoSuchNodesException
  {
    return getConfiguredNodes(NodeRoleCapability.RIM);
  }

  public String[] getConfiguredAutoNodes() throws NoSuchNodesException
  {
    return getConfiguredNodes(NodeRoleCapability.AUTO);
  }

  private String[] getConfiguredNodes(NodeRoleCapability role) throws NoSuchNodesException
  {
    List<String> selected = new ArrayList<String>();
    for (String node : getRoleNodes(role))
    {
      // Configured means not new. With the four-array constructor no node is new, so every node of
      // the role counts.
      if (indexOf(m_newNodes, node) < 0)
        selected.add(node);
    }
    if (selected.isEmpty())
      throw new NoSuchNodesException(s_gMsgBundle, "11507", role.toString(),
                                     VerificationUtil.strArr2List(
                                       getAllNodes().toArray(new String[0])));
    return selected.toArray(new String[selected.size()]);
  }

  private List<String> getAllNodes()
  {
    List<String> nodes = new ArrayList<String>(m_hubNodes);
    nodes.addAll(m_leafNodes);
    nodes.addAll(m_autoNodes);
    return nodes;
  }

  /**
   * Hub-capable nodes are the hub and auto nodes; leaf nodes are the RIM nodes.
   */
  private List<String> getRoleNodes(NodeRoleCapability role)
  {
    switch (role)
    {
    case HUB:
    case HUB_ACTIVE:
      // The field itself is returned; the callers here only read it.
      return m_hubNodes;
    case RIM:
    case RIM_ACTIVE:
      return m_leafNodes;
    case AUTO:
      return m_autoNodes;
    case HUB_CAPABLE:
      // A new list, so adding the auto nodes leaves m_hubNodes unchanged.
      List<String> nodes = new ArrayList<String>(m_hubNodes);
      nodes.addAll(m_autoNodes);
      return nodes;
    default:
      // Any other role matches every node.
      return getAllNodes();
    }
  }
}
