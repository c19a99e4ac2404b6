/*
 * Copies a source tree to a directory on the local node through ClusterCmd and RACTransfer, after
 * installing a transfer script under the home's srvm/admin directory. setUp builds the tree with
 * an executable file, a nested 300000-byte random file, an empty directory and a relative symbolic
 * link. The tests can then check that contents, POSIX permissions, links and empty directories
 * arrive intact. Include and exclude list files restrict what is sent, and the last test checks
 * the class-wide semaphore s_runRACTransfer after a transfer whose whole source is excluded.
 * Setting POSIX permissions and creating links both need a file system that supports them.
 */
package oracle.cluster.deployment.ractrans;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermissions;

import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.util.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A tree sent to another directory of the local node by the cluster file transfer, through the
 * stand-in transfer server (stubs/ractrans) installed in the home.
 */
public class RACTransferTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private File home;
  private File src;
  private String node;

  @Before
  public void setUp() throws Exception
  {
    // The script is placed at srvm/admin/ractrans under the folder that every transfer later
    // receives as its home argument.
    home = tmp.newFolder("home");
    File admin = new File(home, "srvm/admin");
    admin.mkdirs();
    // The template is read relative to the working directory, and its @CLASSES@ placeholder is
    // replaced by this JVM's class path so that what the script runs sees the same classes.
    String script = new String(Files.readAllBytes(Paths.get("stubs/ractrans/ractrans")),
                               StandardCharsets.UTF_8)
      .replace("@CLASSES@", System.getProperty("java.class.path"));
    Path binary = new File(admin, "ractrans").toPath();
    Files.write(binary, script.getBytes(StandardCharsets.UTF_8));
    // Without the execute bits, the script could not be run as a program.
    Files.setPosixFilePermissions(binary, PosixFilePermissions.fromString("rwxr-xr-x"));

    src = tmp.newFolder("src");
    new File(src, "bin/sub").mkdirs();
    new File(src, "empty").mkdirs();
    Files.write(new File(src, "bin/tool").toPath(), "#!/bin/sh\n".getBytes(StandardCharsets.UTF_8));
    // This mode gives others no access at all, so the copy's mode can be checked to be kept
    // exactly rather than defaulted.
    Files.setPosixFilePermissions(new File(src, "bin/tool").toPath(),
                                  PosixFilePermissions.fromString("rwxr-x---"));
    // The content is seeded with 7, so every run produces the same bytes, and the byte comparison
    // after the transfer covers the whole file.
    byte[] data = new byte[300000];
    new java.util.Random(7).nextBytes(data);
    Files.write(new File(src, "bin/sub/data").toPath(), data);
    // The link target is relative, so the test can check that the copy keeps the link text
    // bin/tool instead of a resolved path.
    Files.createSymbolicLink(new File(src, "tool.lnk").toPath(), Paths.get("bin/tool"));
    // The only target node is this host, so the transfer writes into the local dest directory.
    node = Utils.getLocalHost();
  }

  @Test
  public void sendsTheTreeToADirectoryOfTheLocalNode() throws Exception
  {
    File dest = new File(tmp.getRoot(), "dest");
    // This form gets nulls for the include and exclude lists and sends the whole tree; the folder
    // before the last array is a work area, and the last array names the destination directory.
    new ClusterCmd().transferDirStructureToNodes(home.getPath(), new String[] { node },
                                                 src.getPath(), null, null,
                                                 tmp.newFolder("work").getPath(),
                                                 new String[] { dest.getPath() });
    assertArrayEquals(Files.readAllBytes(new File(src, "bin/sub/data").toPath()),
                      Files.readAllBytes(new File(dest, "bin/sub/data").toPath()));
    assertEquals("rwxr-x---", PosixFilePermissions.toString(
      Files.getPosixFilePermissions(new File(dest, "bin/tool").toPath())));
    assertEquals("bin/tool", Files.readSymbolicLink(new File(dest, "tool.lnk").toPath()).toString());
    assertTrue(new File(dest, "empty").isDirectory());
  }

  @Test
  public void leavesOutWhatTheExcludeListNames() throws Exception
  {
    File dest = new File(tmp.getRoot(), "dest");
    File exclude = tmp.newFile("exclude");
    // The exclude list names one entry by absolute path (src/bin/sub) and one relative to the
    // source (empty); both are expected to be left out while bin/tool still arrives.
    Files.write(exclude.toPath(), (src.getPath() + "/bin/sub\nempty\n").getBytes(StandardCharsets.UTF_8));
    new RACTransfer().transferDirStructureToNodes(home.getPath(), new String[] { node },
                                                  src.getPath(), null, false, exclude.getPath(),
                                                  false, tmp.newFolder("work").getPath(),
                                                  new String[] { dest.getPath() });
    // A sibling of the excluded bin/sub must still be sent.
    assertTrue(new File(dest, "bin/tool").isFile());
    assertFalse(new File(dest, "bin/sub").exists());
    assertFalse(new File(dest, "empty").exists());
  }

  @Test
  public void sendsOnlyWhatTheIncludeListNamesWithItsDirectories() throws Exception
  {
    File dest = new File(tmp.getRoot(), "dest");
    File include = tmp.newFile("include");
    // The list names only a file; the directories leading to it are expected to be created, while
    // its siblings, the link and the empty directory are not sent.
    Files.write(include.toPath(), "bin/sub/data\n".getBytes(StandardCharsets.UTF_8));
    new RACTransfer().transferDirStructureToNodes(home.getPath(), new String[] { node },
                                                  src.getPath(), include.getPath(), false, null,
                                                  false, tmp.newFolder("work").getPath(),
                                                  new String[] { dest.getPath() });
    assertTrue(new File(dest, "bin/sub/data").isFile());
    assertFalse(new File(dest, "bin/tool").exists());
    assertFalse(new File(dest, "tool.lnk").exists());
    assertFalse(new File(dest, "empty").exists());
  }

  @Test
  public void anExcludedTreeGivesBackTheOnePermitOfASingleTransfer() throws Exception
  {
    File exclude = tmp.newFile("exclude");
    // Excluding the source root itself leaves nothing to send.
    Files.write(exclude.toPath(), (src.getPath() + "\n").getBytes(StandardCharsets.UTF_8));
    new RACTransfer().transferDirStructureToNodes(home.getPath(), new String[] { node },
                                                  src.getPath(), null, false, exclude.getPath(),
                                                  false, tmp.newFolder("work").getPath(),
                                                  new String[] { tmp.getRoot() + "/dest" });
    // With one node and everything excluded, the semaphore must still show its single permit, so
    // whatever the transfer acquired was released even though nothing was sent.
    assertEquals(1, RACTransfer.s_runRACTransfer.availablePermits());
  }
}
