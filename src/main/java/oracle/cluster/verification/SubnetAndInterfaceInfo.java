package oracle.cluster.verification;

import java.util.List;

/**
 * A subnet and the interfaces of the nodes on it.
 */
public interface SubnetAndInterfaceInfo
{
  List<NetworkInterfaceInfo> getInterfaceInfo();

  /**
   * Number and mask come as byte arrays, not as dotted strings.
   */
  byte[] getSubnetNumber();

  byte[] getSubnetMask();

  int getSubnetType();
}
