/*
 * Tests NodeAppsFactoryImpl on a stack that StackFixture builds per test. The first test creates
 * network 7 and shows a second create is refused. It then finds the network again, starts and
 * stops it, puts a VIP on it for the local node, and runs ONS. The second test checks that a new
 * listener appears in getAllListeners.
 */
package oracle.cluster.impl.nodeapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import oracle.cluster.impl.crs.StackFixture;
import oracle.cluster.network.DHCPServerType;
import oracle.cluster.nodeapps.Listener;
import oracle.cluster.nodeapps.ListenerType;
import oracle.cluster.nodeapps.Network;
import oracle.cluster.nodeapps.ONS;
import oracle.cluster.nodeapps.VIP;
import oracle.cluster.util.AlreadyExistsException;
import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.cluster.Version;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Node applications are created, found, started and stopped through the factory: a network, a
 * VIP on it for this node, and ONS.
 */
public class NodeAppsFactoryImplTest
{
  /**
   * Each test gets a new folder as its stack root.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Before
  public void setUp() throws Exception
  {
    // The stack must exist before the factory is used.
    StackFixture.setUp(tmp.getRoot());
  }

  @After
  public void tearDown()
  {
    // Runs after each test, even a failing one.
    StackFixture.tearDown();
  }

  @Test
  public void createsAndRunsANetworkAVipAndOns() throws Exception
  {
    NodeAppsFactoryImpl factory = NodeAppsFactoryImpl.getInstance();
    Network net = factory.createNetwork("7", DHCPServerType.STATIC, "255.255.255.0", "127.0.0.0",
                                        new String[] { "lo" }, null, new Version(), false);
    try
    {
      // Creating the same network number again must raise AlreadyExistsException. The
      // AssertionError below is not caught by that handler.
      factory.createNetwork("7", DHCPServerType.STATIC, "255.255.255.0", "127.0.0.0",
                            new String[] { "lo" }, null, new Version(), false);
      throw new AssertionError("created twice");
    }
    catch (AlreadyExistsException expected)
    {
    }
    Network found = factory.getNetwork("7");
    // The name is derived from the number: "7" gives "ora.net7.network".
    assertEquals("ora.net7.network", found.getName());
    assertEquals("127.0.0.0", found.subnet().getName());
    // The network is started and stopped through the looked-up handle, while its state is read
    // through the handle create returned; both must reflect the same resource.
    found.start();
    assertTrue(net.isRunning());
    found.stop(false);
    assertFalse(net.isRunning());

    String node = Cluster.getLocalNode();
    // The VIP is placed on network 7 for the local node.
    VIP vip = factory.createVIP(net, InetAddress.getByName("127.0.0.9"), node, new Version(), true);
    vip.start();
    assertTrue(vip.isRunning());

    ONS ons = factory.createONS("6100", "6200", null, null, new Version(), true);
    ons.start();
    // getONS must find the same ONS and report it running.
    assertTrue(factory.getONS().isRunning());
    ons.stop(true);
    assertFalse(ons.isRunning());
  }

  @Test
  public void createdListenerIsFoundAmongAllListeners() throws Exception
  {
    NodeAppsFactoryImpl factory = NodeAppsFactoryImpl.getInstance();
    factory.createNetwork("8", DHCPServerType.STATIC, "255.255.255.0", "127.0.0.0",
                          new String[] { "lo" }, null, new Version(), false);
    // The listener number 8 matches network 8, created just above.
    factory.createListener("LSNR8", "%CRS_HOME%", 8, new Version(), null, true);
    List<String> names = new ArrayList<String>();
    for (Listener lsnr : factory.getAllListeners())
    {
      // Name and type are joined into one string, so a single contains() checks both.
      names.add(lsnr.getUserAssignedName() + " " + lsnr.type());
    }
    // On failure, the message shows every listener found.
    assertTrue(names.toString(), names.contains("LSNR8 " + ListenerType.LISTENER));
  }
}
