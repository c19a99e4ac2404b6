package oracle.ops.verification.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import oracle.ops.verification.framework.engine.factory.data.OperationMode;
import oracle.ops.verification.framework.engine.task.TaskNodeAppCreation;
import oracle.ops.verification.framework.param.ParamManager;
import oracle.ops.verification.framework.util.VerificationUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The components over the cluster stack run from the verifier's command line on this machine as
 * the only node: without the stack, and with a stack home whose location file and tools the test
 * writes.
 */
public class CluvfyStackTest
{
  /** One verifier home for the class: the process keeps the helper files it found there. */
  @ClassRule
  public static TemporaryFolder cvHome = new TemporaryFolder();
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** One stream for the class: the report keeps the standard output it first wrote to. */
  private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private static final PrintStream capture = new PrintStream(out, true);
  private PrintStream stdout;
  private File crsHome;
  private String node;

  @BeforeClass
  public static void setUpHome() throws Exception
  {
    Path home = cvHome.getRoot().toPath();
    CvHome.assemble(home);
    System.setProperty("CV_HOME", home.toString());
  }

  @AfterClass
  public static void tearDownHome()
  {
    System.clearProperty("CV_HOME");
  }

  @Before
  public void setUp() throws Exception
  {
    // the stack's location file: none until a test writes it
    crsHome = tmp.newFolder("crs");
    System.setProperty("oracle.olr.loc", new File(crsHome, "olr.loc").getPath());
    node = VerificationUtil.getLocalNode();
    stdout = System.out;
    System.setOut(capture);
  }

  @After
  public void tearDown() throws Exception
  {
    System.setOut(stdout);
    System.clearProperty("oracle.olr.loc");
    ParamManager.getInstance(OperationMode.api,
                             new String[] { "comp", "nodereach", "-n", VerificationUtil.getLocalNode() });
  }

  private int run(String comp)
  {
    out.reset();
    return CluvfyDriver.run(new String[] { "comp", comp, "-n", node });
  }

  private void tool(String name, String body) throws Exception
  {
    File f = new File(crsHome, "bin/" + name);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), ("#!/bin/sh\n" + body).getBytes(StandardCharsets.UTF_8));
    f.setExecutable(true);
  }

  @Test
  public void stackNotConfigured()
  {
    // no stack home: the checks that need it say so
    for (String comp : new String[] { "clu", "clumgr", "nodeapp", "ocr" })
    {
      assertEquals(comp + out, 1, run(comp));
      assertTrue(comp + out, out.toString().contains("5301"));
    }
    assertEquals(out.toString(), 1, run("crs"));
    assertTrue(out.toString(), out.toString().contains("9905: " + node));
    // neither a cluster nor a single-node stack
    for (String comp : new String[] { "olr", "ohasd" })
    {
      assertEquals(comp + out, 1, run(comp));
      assertTrue(comp + out, out.toString().contains("PRVF-5314"));
    }
    assertEquals(out.toString(), 1, run("clocksync"));
    assertTrue(out.toString(), out.toString().contains("PRVF-7509"));
  }

  @Test
  public void configuredStackIsRead() throws Exception
  {
    Files.write(new File(crsHome, "olr.loc").toPath(),
                ("crs_home=" + crsHome.getPath() + "\n").getBytes(StandardCharsets.UTF_8));
    tool("olsnodes", "echo " + node + "\n");
    tool("crsctl", "case \"$*\" in\n"
                   + "  'query crs '*) echo 'version [12.2.0.1.0]';;\n"
                   + "  'check css') echo 'CRS-4529: online';;\n"
                   + "  'check cluster') echo 'CRS-4537: online'; echo 'CRS-4529: online';"
                   + " echo 'CRS-4533: online';;\n"
                   + "  'check has') echo 'CRS-4638: online';;\n"
                   + "  'stat res ora." + node + ".vip') echo 'STATE=OFFLINE';;\n"
                   + "  *) exit 1;;\n"
                   + "esac\n");
    String ocrcheck = "echo 'ID : 1234'; echo 'Device/File Name : " + crsHome + "/ocr'; echo '  %s';"
                      + " echo 'Cluster registry integrity check succeeded'\n";
    tool("ocrcheck", String.format(ocrcheck, "Device/File integrity check succeeded"));
    // every node sees the same cluster, its daemons and high availability services are online,
    // its registry is sound
    for (String comp : new String[] { "clu", "clumgr", "crs", "ohasd", "ocr" })
      assertEquals(comp + out, 0, run(comp));
    // a device of the registry that did not pass its check fails the registry
    tool("ocrcheck", String.format(ocrcheck, "Device/File needs to be synchronized"));
    assertEquals(out.toString(), 1, run("ocr"));
    assertTrue(out.toString(), out.toString().contains("needs to be synchronized"));
    // the node's VIP is there but not online
    assertEquals(out.toString(), 1, run("nodeapp"));
    assertTrue(out.toString(), out.toString().contains("13563: ora." + node + ".vip, " + node));
    // and the check itself does not pass
    assertFalse(new TaskNodeAppCreation(new String[] { node }).perform());
    // past the stack's configuration, the local registry's, voting disks' and clock's checks
    // are not placed for this release
    for (String comp : new String[] { "olr", "vdisk", "clocksync" })
    {
      assertEquals(comp + out, 1, run(comp));
      assertTrue(comp + out, out.toString().contains("13520"));
    }
  }
}
