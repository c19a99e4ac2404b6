package oracle.cluster.verification;

import java.util.List;

/**
 * The results of a node connectivity verification, with the subnets found for each use.
 */
public interface NodeConnectivityResultSet extends VerificationResultSet
{
  /**
   * Subnets found for VIPs; private interconnects and all available subnets follow.
   */
  List<SubnetAndInterfaceInfo> getInterfacesForVIPs();

  List<SubnetAndInterfaceInfo> getPrivateInterconnects();

  List<SubnetAndInterfaceInfo> getAvailableSubnets();
}
