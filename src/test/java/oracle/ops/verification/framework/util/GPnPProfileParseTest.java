/*
 * Parses a small profile, like the text the profile tool prints, with one host network of two
 * networks and a CSS profile. It checks the cluster name, one network's adapter, use and address,
 * and the lease duration, and expects null for text that is not a profile.
 */
package oracle.ops.verification.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import oracle.cluster.verification.gpnp.GPnPNetwork;
import oracle.cluster.verification.gpnp.GPnPProfile;

import org.junit.Test;

/**
 * Reading a node's Grid Plug and Play profile (what gpnptool get prints).
 */
public class GPnPProfileParseTest
{
  @Test
  public void networksAndPartsAreRead()
  {
    String xml = "<gpnp:GPnP-Profile xmlns:gpnp=\"g\" xmlns:css=\"c\" ProfileSequence=\"4\""
      + " ClusterUId=\"u1\" ClusterName=\"clu\" PALocation=\"\"><gpnp:Network-Profile>"
      + "<gpnp:HostNetwork id=\"gen\" HostName=\"*\">"
      + "<gpnp:Network id=\"net1\" IP=\"192.0.2.0\" Adapter=\"eth0\" Use=\"public\"/>"
      + "<gpnp:Network id=\"net2\" IP=\"10.1.0.0\" Adapter=\"eth1\" Use=\"cluster_interconnect\"/>"
      + "</gpnp:HostNetwork></gpnp:Network-Profile>"
      + "<css:CSS-Profile id=\"css\" DiscoveryString=\"+asm\" LeaseDuration=\"400\"/>"
      + "</gpnp:GPnP-Profile>";
    GPnPProfile p = ClusterwareUtil.parseGPnPProfile(xml);
    assertEquals("clu", p.getClusterName());
    // A network is found by the id of its host network, gen, and then by its own id, net2.
    GPnPNetwork net2 = p.getNetworkProfile().findHostNetworkById("gen").findById("net2");
    assertEquals("eth1", net2.getAdapter());
    assertEquals("cluster_interconnect", net2.getUse());
    // The IP attribute is read into an address object, so its host address prints back as
    // 10.1.0.0.
    assertEquals("10.1.0.0", net2.getIpAddress().getHostAddress());
    // The lease duration is read from the attribute text as a long.
    assertEquals(400L, p.getCssProfile().getLeaseDuration());
    // Text that is not XML gives null rather than an exception, so callers must check the result.
    assertNull(ClusterwareUtil.parseGPnPProfile("not a profile"));
  }
}
