/*
 * Registers a disk group resource, then uses ASMFactoryImpl to find, start and stop it, and to
 * create and look up a cluster file system on one of its volumes. The resource registered from
 * "data" is found as "DATA" and named ora.DATA.dg. The file system is keyed by its volume device
 * path, and its resource name combines the lower-case disk group name with the volume name.
 */
package oracle.cluster.impl.asm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import oracle.cluster.asm.AsmClusterFileSystem;
import oracle.cluster.asm.DiskGroup;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.impl.crs.StackFixture;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Version;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Disk groups are found and run through the factory, and cluster file systems are created on
 * volumes and found by their devices.
 */
public class ASMFactoryImplTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Before
  public void setUp() throws Exception
  {
    StackFixture.setUp(tmp.getRoot());
  }

  @After
  public void tearDown()
  {
    StackFixture.tearDown();
  }

  @Test
  public void runsADiskGroupAndMakesAFileSystemOnItsVolume() throws Exception
  {
    CRSFactoryImpl crs = CRSFactoryImpl.getInstance();
    crs.create(CRSEntity.Type.Resource, Arrays.asList(
      crs.create("NAME", DiskGroupImpl.getResourceName("data")),
      crs.create("TYPE", ResourceType.DiskGroup.NAME.toString())));
    ASMFactoryImpl factory = ASMFactoryImpl.getInstance();
    DiskGroup dg = factory.getDiskGroup("DATA");
    assertEquals("ora.DATA.dg", dg.getName());
    dg.start();
    // The running state is checked through the implementation class's isRunning after each of
    // start and stop.
    assertTrue(((DiskGroupImpl) dg).isRunning());
    dg.stop(false);
    assertFalse(((DiskGroupImpl) dg).isRunning());

    // The device path given here is the key for the later lookup; null and a default Version fill
    // the remaining parameters.
    factory.createAsmClusterFileSystem("/dev/asm/vol1-123", "vol1", "DATA", "/acfs/vol1", null,
                                       new Version());
    AsmClusterFileSystem acfs = factory.getAsmClusterFileSystem("/dev/asm/vol1-123");
    // The disk group was passed as DATA, yet the expected resource name uses it in lower case,
    // followed by the volume: ora.data.vol1.acfs.
    assertEquals("ora.data.vol1.acfs", acfs.getName());
    assertEquals("/acfs/vol1", ((AsmClusterFileSystemImpl) acfs).getMountPointPath());
    try
    {
      // A device on which no file system was created raises NotExistsException.
      factory.getAsmClusterFileSystem("/dev/asm/none-1");
      throw new AssertionError("found");
    }
    catch (NotExistsException expected)
    {
    }
  }
}
