package oracle.cluster.verification;

import java.net.InetAddress;

/**
 * A network interface of a node and its address.
 */
public interface NetworkInterfaceInfo
{
  /**
   * Name of the interface on the node that getnodeName returns.
   */
  String getInterfaceName();

  InetAddress getInetAddress();

  String getnodeName();
}
