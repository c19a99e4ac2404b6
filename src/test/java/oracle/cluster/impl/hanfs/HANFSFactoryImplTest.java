/*
 * Tests for the NFS mount factories and for HAVIPImpl, each run against a stack that StackFixture
 * builds under that test's temporary folder. Some resources are made through HANFSFactoryImpl or
 * NFSFactoryImpl, and others are written straight into CRSFactoryImpl as NAME/TYPE attribute
 * lists. Each test then reads these back through the factory lookups or through ExportFSImpl.
 * setUp must run before any factory call, and tearDown runs after every test.
 */
package oracle.cluster.impl.hanfs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.util.Arrays;

import oracle.cluster.hanfs.HAVIP;
import oracle.cluster.hanfs.MountFS;
import oracle.cluster.hanfs.MountFSArgs;
import oracle.cluster.hanfs.MountFSException;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.CRSResourceImpl;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.impl.crs.StackFixture;
import oracle.cluster.impl.nfs.NFSFactoryImpl;
import oracle.cluster.impl.nfs.NFSImpl;
import oracle.cluster.impl.nodeapps.NodeAppsFactoryImpl;
import oracle.cluster.network.DHCPServerType;
import oracle.cluster.nfs.NFS;
import oracle.cluster.nodeapps.Network;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.nodeapps.IPAddressUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * NFS mounts are created, found and run through the factories, which checks their mount points
 * and servers; an HAVIP tells its addresses and network, and its dependencies follow its
 * exports.
 */
public class HANFSFactoryImplTest
{
  /**
   * JUnit gives each test a new folder and deletes it afterwards, so no two tests share a stack
   * root.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Before
  public void setUp() throws Exception
  {
    // Builds the stack on this test's own root before the test body uses any factory.
    StackFixture.setUp(tmp.getRoot());
  }

  @After
  public void tearDown()
  {
    // As an @After method, this runs even when the test fails, so the next test starts its own
    // stack.
    StackFixture.tearDown();
  }

  @Test
  public void createsFindsAndMountsNfs() throws Exception
  {
    HANFSFactoryImpl factory = HANFSFactoryImpl.getInstance();
    // The mount is described by its mount point, its name, the export server and the exported
    // path.
    MountFSArgs args = new MountFSArgs();
    args.setMountPointPath("/mnt/h1");
    args.setMountFSName("h1");
    args.setExportServer("127.0.0.1");
    args.setExportPath("/export/h1");
    MountFS mount = factory.createMountFS(args);
    // The resource name is built from the mount name, so "h1" gives "ora.h1.mountfs"; the lookup
    // goes by mount point.
    assertEquals("ora.h1.mountfs", factory.getMountFS("/mnt/h1").getName());
    assertEquals("/export/h1", factory.getMountFSbyName("h1").getExportPath());
    mount.start();
    // The first list entry is expected to be h1, the one mount this test made; it should be
    // running after start().
    assertTrue(((MountFSImpl) factory.getMountFSList().get(0)).isRunning());
    try
    {
      // The mount point /mnt/h1 is already taken, so a second mount named h2 must raise
      // MountFSException. The AssertionError below is not a MountFSException, so the catch does
      // not swallow it.
      factory.createMountFS("/mnt/h1", "h2", "/export/h2", "127.0.0.1");
      throw new AssertionError("mounted twice");
    }
    catch (MountFSException expected)
    {
    }
    try
    {
      // A mount point without a leading slash is rejected.
      factory.validateMountFS("mnt/relative");
      throw new AssertionError("relative path");
    }
    catch (MountFSException expected)
    {
    }
  }

  @Test
  public void nfsMountsGoThroughTheMountFactory() throws Exception
  {
    NFSFactoryImpl nfs = NFSFactoryImpl.getInstance();
    // The four-argument form takes the same order as createMountFS: mount point, name, export
    // path, server.
    NFS mount = nfs.createNFS("/mnt/n1", "n1", "/export/n1", "127.0.0.1");
    assertEquals("/export/n1", nfs.getNFS("/mnt/n1").getExportPath());
    assertEquals("n1", nfs.getNFSbyName("n1").getNFSName());
    mount.start();
    assertTrue(((NFSImpl) mount).isRunning());
  }

  @Test
  public void anHavipFollowsItsNetworkAndExports() throws Exception
  {
    Network net = NodeAppsFactoryImpl.getInstance().createNetwork(
      "8", DHCPServerType.STATIC, "255.255.255.0", "127.0.0.0", new String[] { "lo" }, null,
      new Version(), false);
    CRSFactoryImpl crs = CRSFactoryImpl.getInstance();
    // The HAVIP is registered directly with its VIP address and a start dependency on network 8,
    // so the lookups below read only these attributes.
    crs.create(CRSEntity.Type.Resource, Arrays.asList(
      crs.create("NAME", HAVIPImpl.getResourceName("hv1")),
      crs.create("TYPE", ResourceType.HAVIP.NAME.toString()),
      crs.create(ResourceType.HAVIP.USR_ORA_VIP.name(), "127.0.0.10"),
      crs.create("START_DEPENDENCIES", "hard(ora.net8.network) pullup(ora.net8.network)")));

    HAVIP havip = HANFSFactoryImpl.getInstance().getHAVIP("hv1");
    assertEquals(InetAddress.getByName("127.0.0.10"),
                 havip.addresses().get(IPAddressUtil.IPAddrType.IPv4));
    // The network is resolved from the hard(ora.net8.network) start dependency.
    assertEquals("ora.net8.network", havip.network().getName());
    // No HOME_NODE attribute was set, so the home node reads as an empty string.
    assertEquals("", havip.getHomeNode());

    // Each HAVIP has its own export type derived from the ExportFS base type; for "hv1" this is
    // ora.hv1.export.type.
    crs.create(CRSEntity.Type.ResourceType, Arrays.asList(
      crs.create("NAME", ResourceType.ExportFS.getExportTypeName("hv1")),
      crs.create("BASE_TYPE", ResourceType.ExportFS.NAME.toString())));
    // An export of that type is what ties ora.e1.export to hv1.
    crs.create(CRSEntity.Type.Resource, Arrays.asList(
      crs.create("NAME", "ora.e1.export"),
      crs.create("TYPE", ResourceType.ExportFS.getExportTypeName("hv1"))));
    // The hard dependency gains uniform:type on the export type, a pullup:always on that type is
    // appended, and the network pullup is kept.
    HAVIPImpl.setHAVIPdeps("hv1", net);
    assertEquals("hard(ora.net8.network,uniform:type:ora.hv1.export.type) pullup(ora.net8.network)"
                 + " pullup:always(type:ora.hv1.export.type)",
                 ((CRSResourceImpl) crs.get(crs.create("NAME", "ora.hv1.havip"))).getAttribute("START_DEPENDENCIES").getValue());
  }

  @Test
  public void exportsOnOtherHomeNodesDoNotSkipTheClientCheck() throws Exception
  {
    CRSFactoryImpl crs = CRSFactoryImpl.getInstance();
    // Every export below uses this existing canonical path, so all three share one export path.
    String path = tmp.newFolder("ex").getCanonicalPath();
    // x2 shares x1's client on another home node; x3 is on x1's home node with another client
    String[][] exports = { { "1", "n1", "127.0.0.2" }, { "2", "n2", "127.0.0.2" }, { "3", "n1", "127.0.0.3" } };
    // Each row holds a suffix, a home node and a client; row N makes HAVIP hxN, its export type
    // and export ora.xN.export.
    for (String[] e : exports)
    {
      crs.create(CRSEntity.Type.Resource, Arrays.asList(
        crs.create("NAME", HAVIPImpl.getResourceName("hx" + e[0])),
        crs.create("TYPE", ResourceType.HAVIP.NAME.toString()),
        crs.create(ResourceType.HAVIP.HOME_NODE.name(), e[1])));
      crs.create(CRSEntity.Type.ResourceType, Arrays.asList(
        crs.create("NAME", ResourceType.ExportFS.getExportTypeName("hx" + e[0])),
        crs.create("BASE_TYPE", ResourceType.ExportFS.NAME.toString())));
      crs.create(CRSEntity.Type.Resource, Arrays.asList(
        crs.create("NAME", "ora.x" + e[0] + ".export"),
        crs.create("TYPE", ResourceType.ExportFS.getExportTypeName("hx" + e[0])),
        crs.create(ResourceType.ExportFS.EXPORT_PATH.name(), path),
        crs.create(ResourceType.ExportFS.EXPORT_CLIENTS.name(), e[2])));
    }
    // The test passes if validating x1 on home node n1 raises nothing when x2 and x3 are present.
    new ExportFSImpl(crs.create("NAME", "ora.x1.export")).validateExportFSHomeNode("n1");
  }
}
