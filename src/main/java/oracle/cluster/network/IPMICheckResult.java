package oracle.cluster.network;

/**
 * What an IPMI check found on one node.
 */
public interface IPMICheckResult
{
  /**
   * Tells which of the nodes passed to checkIPMI this result is for.
   */
  String getNodeName();

  /**
   * @return whether the node has an IPMI device
   */
  boolean ipmiDeviceExists();
}
