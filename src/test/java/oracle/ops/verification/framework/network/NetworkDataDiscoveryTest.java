/*
 * Feeds the network discovery parsers fixed text and checks the first network each returns:
 * parseNetworks reads a node's address listing, and getClusterNetworksFromPMArgument reads an
 * interface:subnet:use argument.
 */
package oracle.ops.verification.framework.network;

import static org.junit.Assert.assertEquals;

import oracle.ops.verification.framework.engine.ResultSet;

import org.junit.Test;

/**
 * Reading the networks of a node and of a networks argument.
 */
public class NetworkDataDiscoveryTest
{
  @Test
  public void theHardwareAddressOfTheLinkIsRead()
  {
    // The hardware address comes from the link/ether field of the first line; the broadcast
    // address after brd must not be read in its place.
    String output = "2: eth0: <BROADCAST,MULTICAST,UP,LOWER_UP> mtu 1500 qdisc fq state UP"
      + " link/ether 52:54:00:12:34:56 brd ff:ff:ff:ff:ff:ff\n"
      + "2: eth0    inet 192.0.2.10/24 brd 192.0.2.255 scope global eth0\n";
    NetworkInfo ni = NetworkDataDiscovery.parseNetworks("n1", output).iterator().next();
    assertEquals("52:54:00:12:34:56", ni.getMacAddress());
  }

  @Test
  public void anIPv6SubnetInTheNetworksArgumentIsKeptWhole()
  {
    ResultSet rs = new ResultSet();
    // The subnet holds colons like the field separators, yet the interface stays eth1 and the
    // subnet comes back whole, written out in full IPv6 form; cluster_interconnect gives the
    // private type.
    NetworkInfo ni = NetworkDataDiscovery.getClusterNetworksFromPMArgument(
      "eth1:fd00:1::0:cluster_interconnect", "n1", rs).iterator().next();
    assertEquals("eth1", ni.getInterfaceName());
    assertEquals("fd00:1:0:0:0:0:0:0", ni.getSubnetAsString());
    assertEquals(NetworkConstants.NetworkType.PRIVATE.getValue(), ni.getNetworkType());
  }
}
