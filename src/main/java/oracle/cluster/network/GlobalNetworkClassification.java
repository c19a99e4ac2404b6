package oracle.cluster.network;

import java.util.List;

/**
 * A network by its subnet and the adapters it is reached through, the same on every node.
 */
public interface GlobalNetworkClassification
{
  /**
   * A classification has one subnet; the adapters narrow it further.
   */
  Subnet subNet();

  /**
   * @return the adapters, none when any adapter in the subnet will do
   */
  List<NetworkAdapter> networkAdapters();
}
