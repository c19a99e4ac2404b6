package oracle.cluster.hanfs;

import java.net.InetAddress;
import java.util.Map;

import oracle.cluster.common.SoftwareModule;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.nodeapps.Network;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.nodeapps.IPAddressUtil;

/**
 * A highly available VIP (resource ora.id.havip): the address that clients reach a node's
 * exports by, which moves with them. Its user assigned name is its id.
 */
public interface HAVIP extends SoftwareModule
{
  /**
   * The same as its id, the middle part of ora.id.havip.
   */
  String getUserAssignedName();

  /**
   * @return its addresses, at most one of each family
   * @throws SoftwareModuleException if its address does not resolve
   */
  Map<IPAddressUtil.IPAddrType, InetAddress> addresses() throws SoftwareModuleException;

  /**
   * @return the network it is on
   * @throws NotExistsException if that network is not registered
   */
  Network network() throws NotExistsException, SoftwareModuleException;

  /**
   * @return the node it prefers to run on, or an empty string when it has none
   */
  String getHomeNode() throws SoftwareModuleException;
}
