/*
 * Exercises HomeFactory against the stack StackFixture builds in a fresh temporary folder for each
 * test. One test registers a policy-managed home, finds it by name and by path, sees a duplicate
 * refused, and sees the home running after start. The other asks a home's status after a network
 * and a VIP are created.
 */
package oracle.cluster.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;

import oracle.cluster.impl.crs.StackFixture;
import oracle.cluster.impl.nodeapps.NodeAppsFactoryImpl;
import oracle.cluster.impl.server.NodeImpl;
import oracle.cluster.network.DHCPServerType;
import oracle.cluster.nodeapps.Network;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyExistsException;
import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.cluster.Version;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Oracle homes are registered as resources, found by name and path, listed, and run.
 */
public class HomeFactoryTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Before
  public void setUp() throws Exception
  {
    // Each test gets its own folder, and tearDown releases the fixture so no state carries into
    // the next test.
    StackFixture.setUp(tmp.getRoot());
  }

  @After
  public void tearDown()
  {
    StackFixture.tearDown();
  }

  @Test
  public void registersFindsAndRunsAnOracleHome() throws Exception
  {
    String path = tmp.newFolder("dbhome_1").getPath();
    HomeFactory factory = HomeFactory.getInstance();
    OracleHome home = factory.createPOLICYOracleHome("dbhome1", path);
    assertEquals(HomeType.POLICY, home.getHomeType());
    assertEquals(path, factory.getOracleHome("dbhome1").getPath());
    // The lookup by path still finds the home when the path carries a trailing separator.
    assertEquals("dbhome1", factory.getOracleHomeByPath(path + File.separator).getHomeName());
    assertTrue(factory.getOracleHomes().size() >= 1);
    try
    {
      // Registering the same name twice must throw AlreadyExistsException; reaching the next line
      // means it did not.
      factory.createPOLICYOracleHome("dbhome1", path);
      throw new AssertionError("created twice");
    }
    catch (AlreadyExistsException expected)
    {
    }
    home.start();
    Node local = new NodeImpl(Cluster.getLocalNode(), false);
    // The running state is read through a fresh lookup by name, checked for the local node.
    assertTrue(factory.getOracleHome("dbhome1").isRunning(local));
  }

  @Test
  public void statusOfTheClusterwareHomeWithAVip() throws Exception
  {
    NodeAppsFactoryImpl naf = NodeAppsFactoryImpl.getInstance();
    Network net = naf.createNetwork("1", DHCPServerType.STATIC, "255.255.255.0", "127.0.0.0",
                                    new String[] { "lo" }, null, new Version(), false);
    naf.createVIP(net, InetAddress.getByName("127.0.0.9"), Cluster.getLocalNode(), new Version(), true);
    // An ocr.loc file with an ocrconfig_loc entry is written into the folder that is passed to
    // getHome below.
    Files.write(new File(tmp.getRoot(), "ocr.loc").toPath(), "ocrconfig_loc=/dev/ocr\n".getBytes());
    Home home = HomeFactory.getInstance().getHome(tmp.getRoot().getPath());
    // The test expects an empty status result for a state path inside the temporary folder.
    assertTrue(home.status(new File(tmp.getRoot(), "state").getPath()).isEmpty());
  }
}
