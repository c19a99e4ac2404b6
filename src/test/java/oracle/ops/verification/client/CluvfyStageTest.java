package oracle.ops.verification.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import oracle.ops.verification.framework.util.VerificationUtil;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The cluster file system, single-node HA stack configuration and application cluster stages
 * (and the cluster file system component) run from the command line on this machine as the only node,
 * with a home assembled as bin/cluvfy does it.
 */
public class CluvfyStageTest
{
  /** one home for the class: the staged helper's files are taken from the first run's home */
  @ClassRule
  public static TemporaryFolder home = new TemporaryFolder();

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private PrintStream stdout;
  private String node;

  @BeforeClass
  public static void assembleHome() throws Exception
  {
    // Assembled once. CV_HOME is set before each test and cleared after it.
    Path cvhome = home.getRoot().toPath();
    CvHome.assemble(cvhome);
  }

  @Before
  public void setUp()
  {
    System.setProperty("CV_HOME", home.getRoot().getPath());
    stdout = System.out;
    System.setOut(new PrintStream(out, true));
    node = VerificationUtil.getLocalNode();
  }

  @After
  public void tearDown()
  {
    System.setOut(stdout);
    System.clearProperty("CV_HOME");
  }

  private int run(String... args)
  {
    out.reset();
    return CluvfyDriver.run(args);
  }

  @Test
  public void clusterFileSystemChecksFindALocalFileSystem()
  {
    // A temporary folder, which sits on a local file system.
    String dir = tmp.getRoot().getPath();

    // the pre check needs the storage to check
    assertEquals(2, run("stage", "-pre", "cfs", "-n", node));

    // a local file system is not shared storage for a cluster file system
    assertEquals(out.toString(), 1, run("stage", "-pre", "cfs", "-n", node, "-s", dir));
    assertTrue(out.toString(), out.toString().contains("11502"));

    // the file system given with -f reaches the check, which finds it is not a cluster file
    // system; the component and the post check agree
    assertEquals(out.toString(), 1, run("comp", "cfs", "-n", node, "-f", dir));
    // The message lists the path, then the node.
    assertTrue(out.toString(), out.toString().contains("PRVF-7014: " + dir + ", " + node));
    assertEquals(out.toString(), 1, run("stage", "-post", "cfs", "-n", node, "-f", dir));
    assertTrue(out.toString(), out.toString().contains("PRVF-7014: " + dir + ", " + node));
    // The post stage's report names its stage class with -post.
    assertTrue(out.toString(), out.toString().contains("CFSSetupStage -post"));

    // a disk of this node is storage a cluster file system can be made on
    File[] disks = new File("/sys/block").listFiles(
      f -> !f.getName().matches("(loop|ram|zram|dm-).*") && new File("/dev", f.getName()).canRead());
    // Loop, ram, zram and dm- devices are left out, as are disks that cannot be read. The rest of
    // the test is skipped where none remain.
    Assume.assumeTrue(disks != null && disks.length > 0);
    // The first disk listed is used; listFiles gives no order.
    String disk = "/dev/" + disks[0].getName();
    assertEquals(out.toString(), 0, run("stage", "-pre", "cfs", "-n", node, "-s", disk));
  }

  @Test
  public void restartConfigurationNeedsTheGroupsGiven()
  {
    // the system requirements of the single-node HA stack, with the OSDBA group of the command line
    assertEquals(out.toString(), 1, run("stage", "-pre", "hacfg", "-osdba", "nosuchgrp"));
    // The message lists the code, the node and the group, joined by ", ".
    assertTrue(out.toString(), out.toString().contains("PRVF-1060, " + node + ", nosuchgrp"));
  }

  @Test
  public void configuredStackIsRequiredAfterConfiguration() throws Exception
  {
    // the single-node HA stack is not configured here
    assertEquals(out.toString(), 1, run("stage", "-post", "hacfg"));
    assertTrue(out.toString(), out.toString().contains("PRVF-4112"));

    // configured in a folder, its integrity is checked, and its stack is not running there
    File olr = tmp.newFile("olr.loc");
    // local_only=true marks a single-node HA stack. The home has no tools, so its stack cannot be
    // running.
    Files.write(olr.toPath(), ("crs_home=" + tmp.getRoot() + "\nlocal_only=true\n").getBytes());
    System.setProperty("oracle.olr.loc", olr.getPath());
    try
    {
      assertEquals(out.toString(), 1, run("stage", "-post", "hacfg"));
      assertTrue(out.toString(), out.toString().contains("PRVF-4117"));
    }
    finally
    {
      // Cleared in finally so a failed assertion does not leave the stack configured for later
      // runs.
      System.clearProperty("oracle.olr.loc");
    }

    // nor is the cluster stack an application cluster runs on
    assertEquals(out.toString(), 1, run("stage", "-post", "appcluster", "-n", node));
    assertTrue(out.toString(), out.toString().contains("AppClusterStage -post"));
  }

  private void tool(File home, String name, String body) throws Exception
  {
    File f = new File(home, "bin/" + name);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), ("#!/bin/sh\n" + body).getBytes());
    f.setExecutable(true);
  }

  @Test
  public void applicationClusterIsVerifiedOnItsStack() throws Exception
  {
    // a cluster stack in a folder: its location file and the tools the checks run
    File crs = tmp.newFolder("crs");
    File olr = new File(crs, "olr.loc");
    // No local_only line, so this location file describes a cluster stack.
    Files.write(olr.toPath(), ("crs_home=" + crs + "\n").getBytes());
    tool(crs, "olsnodes", "echo " + node + "\n");
    // oifcfg succeeds with no output.
    tool(crs, "oifcfg", "exit 0\n");
    // %s is the cluster class. The shell text holds no other %, so String.format fills only that.
    String crsctl = "case \"$*\" in\n"
                    + "  'query crs '*) echo 'version [12.2.0.1.0]';;\n"
                    + "  'check css') echo 'CRS-4529: online';;\n"
                    + "  'check cluster') echo 'CRS-4537: online'; echo 'CRS-4529: online';"
                    + " echo 'CRS-4533: online';;\n"
                    + "  'get cluster class') echo \"CRS-41008: Cluster class is '%s Cluster'\";;\n"
                    + "  *) exit 1;;\n"
                    + "esac\n";
    System.setProperty("oracle.olr.loc", olr.getPath());
    try
    {
      // the single-node HA stack is not configured where a cluster stack is
      assertEquals(out.toString(), 1, run("stage", "-pre", "hacfg"));
      // The pre check refuses a single-node HA stack where a cluster stack is configured.
      assertTrue(out.toString(), out.toString().contains("PRVG-5745"));

      // a standalone cluster is not an application cluster
      tool(crs, "crsctl", String.format(crsctl, "Standalone"));
      assertEquals(out.toString(), 1, run("stage", "-post", "appcluster", "-n", node));
      // The class appears in lower case: "Standalone Cluster" gives "standalone".
      assertTrue(out.toString(), out.toString().contains("PRVG-13202: standalone"));

      // an application cluster: the node, its network, cluster manager and stack pass
      tool(crs, "crsctl", String.format(crsctl, "Application"));
      assertEquals(out.toString(), 0, run("stage", "-post", "appcluster", "-n", node));
    }
    finally
    {
      System.clearProperty("oracle.olr.loc");
    }
  }
}
