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
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import oracle.cluster.verification.ShellLimitType;
import oracle.cluster.verification.fixup.FixupUtility;
import oracle.ops.verification.framework.config.SpaceConstraint;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.data.OperationMode;
import oracle.ops.verification.framework.engine.task.TaskShellLimits;
import oracle.ops.verification.framework.engine.task.TaskShellLimits.ShellLimitData;
import oracle.ops.verification.framework.engine.task.TaskShellLimits.ShellLimitValue;
import oracle.ops.verification.framework.param.ParamManager;
import oracle.ops.verification.framework.util.VerificationUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The system components of the verifier's command line (system requirements, space, free space,
 * software, peer compatibility, baseline) run end to end on this machine as the only node, with
 * a home assembled as bin/cluvfy does it.
 */
public class CluvfySystemTest
{
  /**
   * The verifier's home, one for the class: the verifier keeps the files of its home per JVM.
   */
  @ClassRule
  public static TemporaryFolder home = new TemporaryFolder();

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private PrintStream stdout;
  private String node;

  @BeforeClass
  public static void setUpHome() throws Exception
  {
    Path home = CluvfySystemTest.home.getRoot().toPath();
    CvHome.assemble(home);
  }

  @Before
  public void setUp()
  {
    System.setProperty("CV_HOME", home.getRoot().getPath());
    node = VerificationUtil.getLocalNode();
    stdout = System.out;
    System.setOut(new PrintStream(out, true));
  }

  @After
  public void tearDown() throws Exception
  {
    System.setOut(stdout);
    System.clearProperty("CV_HOME");
    ParamManager.getInstance(OperationMode.api,
                             new String[] { "comp", "nodereach", "-n", node });
  }

  /**
   * Runs the command line and checks its exit status; the report is in out.
   */
  private void run(int status, String... args)
  {
    out.reset();
    int rc = CluvfyDriver.run(args);
    assertEquals(out.toString(), status, rc);
  }

  @Test
  public void systemRequirementsCheckTheConstraintDataOfTheProduct() throws Exception
  {
    // a DBA group that does not exist fails the group check; the other checks of the data run
    run(1, "comp", "sys", "-n", node, "-p", "crs", "-osdba", "cvu_no_such_group", "-verbose",
        "-fixupnoexec");
    String report = out.toString();
    assertTrue(report, report.contains("PRVF-1010: PRVF-1060, " + node + ", cvu_no_such_group"));
    // the user exists and is reported by name, the helper's answer is read by its value (kernel
    // parameters, reported by name), and the temporary location is measured where it is
    assertTrue(report, report.contains("PRVF-1000: USER ... PRVF-8104"));
    assertTrue(report, !report.contains("EXISTS") && !report.contains("uid="));
    assertTrue(report, report.contains("PRVF-4411: kernel.shmmni ... PRVF-8104"));
    assertTrue(report, report.contains("PRVF-1000: SPACE ... PRVF-8104"));
    assertTrue(report, report.contains("PRVF-4410: make ..."));
    // -fixupnoexec: the missing group's fix-up is written for the user to run, and not run
    assertTrue(report, report.contains("PRVG-9006: " + FixupUtility.getDriverScriptCompletePath()));
    String data = new String(Files.readAllBytes(Paths.get(FixupUtility.getFixupDataFileCompletePath())));
    assertTrue(data, data.contains("NAME=\"GROUP\" VAL=\"cvu_no_such_group\""));

    for (String product : new String[] { "ha", "database" })
    {
      run(1, "comp", "sys", "-n", node, "-p", product, "-osdba", "cvu_no_such_group");
      assertTrue(out.toString(),
                 out.toString().contains("PRVF-1010: PRVF-1060, " + node + ", cvu_no_such_group"));
    }
  }

  @Test
  public void spaceConstraintCountsTheFreeSpaceInBytes() throws Exception
  {
    run(0, "comp", "nodereach", "-n", node);
    Path dir = tmp.newFolder("space").toPath();
    long free = Files.getFileStore(dir).getUsableSpace();
    Hashtable<String, Object> data = new Hashtable<String, Object>();
    data.put("Type", "SPACE");
    data.put("Qualifier", "GTE");
    data.put("FallbackAction", "REPORT");
    data.put("KeyData", dir.toString());
    Vector<String> ref = new Vector<String>();
    // twice the free space is more than there is, though less than its count in kilobytes
    ref.add((free / 1024 * 2) + "KB");
    data.put("RefData", ref);
    assertFalse(new SpaceConstraint(data).applyConstraint(new String[] { node }, new ResultSet()));
  }

  @Test
  public void shellLimitRequiredIsTheOneOfTheUsersShell() throws Exception
  {
    run(0, "comp", "nodereach", "-n", node);
    String user = System.getProperty("user.name");
    Process p = new ProcessBuilder("getent", "passwd", user).start();
    String shell = new String(p.getInputStream().readAllBytes()).trim().replaceAll(".*:", "");
    // the limit given for any shell is out of reach; the one given for the user's shell is met
    List<ShellLimitData> limits = Arrays.asList(
      new ShellLimitData(null, new ShellLimitValue("unlimited"), true),
      new ShellLimitData(shell, new ShellLimitValue("1"), true));
    assertTrue(out.toString(), new TaskShellLimits(new String[] { node }, user, "NOFILE",
                                                   ShellLimitType.SOFT, limits).perform());
  }

  @Test
  public void spaceAvailabilityOfALocation()
  {
    String location = tmp.getRoot().getPath();
    run(0, "comp", "space", "-n", node, "-l", location, "-z", "1K");
    assertTrue(out.toString(), out.toString().contains("PRVG-11100: "));

    // a location still to be made is measured at its nearest existing directory
    run(1, "comp", "space", "-n", node, "-l", location + "/a/b", "-z", "1000P");
    assertTrue(out.toString(), out.toString().contains("PRVG-11104: " + location + "/a/b, "
                                                       + node));
  }

  @Test
  public void peerCompatibilityHoldsTheNodesToTheReferenceNode()
  {
    run(0, "comp", "peer", "-n", node, "-refnode", node);
    assertTrue(out.toString(), out.toString().contains("PRVF-1000: ARCHITECTURE ... PRVF-8104"));
    assertTrue(out.toString(), out.toString().contains("PRVF-1000: OSVER ... PRVF-8104"));

    // without a reference node the values are only collected and shown
    run(0, "comp", "peer", "-n", node);
    assertTrue(out.toString(), out.toString().contains(System.getProperty("os.arch")
                                                         .replace("amd64", "x86_64")));
  }

  @Test
  public void baselineCollectsTheOperatingSystemSettings()
  {
    run(0, "comp", "baseline", "-n", node);
    // kernel parameters, resource limits (read line by line) and environment variables
    assertTrue(out.toString(), out.toString().contains("PRVG-13101 ...PRVF-8104"));
    assertTrue(out.toString(), out.toString().contains("PRVG-13107 ...PRVF-8104"));
  }

  @Test
  public void freeSpaceAndSoftwareCheckTheHomeOfTheClusterStack() throws Exception
  {
    // the stack is not configured here
    File crsHome = tmp.newFolder("crs");
    File olrLoc = new File(crsHome, "olr.loc");
    System.setProperty("oracle.olr.loc", olrLoc.getPath());
    try
    {
      run(1, "comp", "freespace", "-n", node);
      assertTrue(out.toString(), out.toString().contains("PRVF-7509"));
      run(1, "comp", "software", "-n", node);
      assertTrue(out.toString(), out.toString().contains("PRVF-7509"));

      // a stack whose home is the folder: its file system has the space the home needs, and
      // the home has no patch inventory to hold its executable to
      Files.write(olrLoc.toPath(),
                  ("crs_home=" + crsHome + "\n").getBytes(StandardCharsets.UTF_8));
      File olsnodes = new File(crsHome, "bin/olsnodes");
      olsnodes.getParentFile().mkdirs();
      Files.write(olsnodes.toPath(),
                  ("#!/bin/sh\necho " + node + "\n").getBytes(StandardCharsets.UTF_8));
      olsnodes.setExecutable(true);
      run(0, "comp", "freespace", "-n", node);
      assertTrue(out.toString(), out.toString().contains("PRVG-11106: " + crsHome));
      run(1, "comp", "software", "-n", node, "-verbose");
      assertTrue(out.toString(), out.toString().contains("PRVF-9907"));
    }
    finally
    {
      System.clearProperty("oracle.olr.loc");
    }
  }
}
