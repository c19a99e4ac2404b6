package oracle.cluster.common;

/**
 * The role of a node in a cluster: a hub node, or a leaf (rim) node.
 */
public enum NodeRole
{
  HUB,
  RIM
}
