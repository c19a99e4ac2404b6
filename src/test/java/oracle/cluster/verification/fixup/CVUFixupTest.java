package oracle.cluster.verification.fixup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import oracle.cluster.verification.FixupResult;
import oracle.cluster.verification.FixupStatus;
import oracle.cluster.verification.VerificationTask;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.data.OperationMode;
import oracle.ops.verification.framework.engine.factory.context.PluggableTaskContext;
import oracle.ops.verification.framework.engine.factory.data.ExecutableInfo;
import oracle.ops.verification.framework.engine.factory.data.ExecutableResultType;
import oracle.ops.verification.framework.engine.factory.data.ExecutableType;
import oracle.ops.verification.framework.config.KernelParamConstraint;
import oracle.ops.verification.framework.engine.task.PluggableTask;
import oracle.ops.verification.framework.engine.task.TaskKernelParam;
import oracle.ops.verification.framework.engine.task.TaskUserEquivalence;
import oracle.ops.verification.framework.param.ParamManager;
import oracle.ops.verification.client.CvHome;
import oracle.ops.verification.framework.util.VerificationUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A failed check with a fix-up gets it generated and staged, and once the node has run it, its
 * outcome.
 */
public class CVUFixupTest
{
  /** one home for the class: the helper's path and cvu_config stay cached from the first home */
  @ClassRule
  public static TemporaryFolder home = new TemporaryFolder();

  @BeforeClass
  public static void assembleHome() throws Exception
  {
    CvHome.assemble(home.getRoot().toPath());
    System.setProperty("CV_HOME", home.getRoot().getPath());
  }

  @AfterClass
  public static void clearHome()
  {
    System.clearProperty("CV_HOME");
  }

  @Rule
  public TemporaryFolder m_dir = new TemporaryFolder();

  /**
   * Resolved once per test instance; the fix-up paths and the node results are keyed by this name.
   */
  private final String m_node = VerificationUtil.getLocalNode();

  @After
  public void endSession()
  {
    // CVUFixup is obtained through getInstance, so destroying it after each test keeps one test's
    // fix-up session out of the next.
    CVUFixup.destroy();
  }

  /**
   * A check whose script finds the locked memory limit below what it wants, run on this node.
   */
  private PluggableTask failedMemlockCheck() throws Exception
  {
    try (FileWriter writer = new FileWriter(new File(m_dir.getRoot(), "memlock.sh")))
    {
      // The script reports a verification failure, with 64 collected against 3145728 expected,
      // which gives the check a fix-up.
      writer.write("echo \"<RESULTSET><RESULT><STATUS>VFAIL</STATUS><COLLECTED>64</COLLECTED>"
                   + "<EXPECTED>3145728</EXPECTED></RESULT></RESULTSET>\"\n");
    }
    ExecutableInfo info = new ExecutableInfo("memlock.sh", ExecutableType.SHELL,
                                             ExecutableResultType.ANALYZED);
    info.setExecutablePath(m_dir.getRoot().getPath());
    PluggableTask task = new PluggableTask(new PluggableTaskContext(info, new String[] {m_node}),
                                           "MEMLOCK_LIMIT", true, false);
    // Verifying the failing check is what puts it in the list that getAllFixupTasks returns.
    task.verify();
    return task;
  }

  @Test
  public void aFailedCheckIsFixedByHandOnThisNode() throws Exception
  {
    PluggableTask task = failedMemlockCheck();
    List<VerificationTask> fixupTasks = FixupUtility.getAllFixupTasks();
    assertTrue(fixupTasks.contains(task));
    CVUFixup fixup = CVUFixup.getInstance(fixupTasks);
    // Only this node failed, so it is the only one with a fix-up to run.
    assertEquals(Arrays.asList(m_node), fixup.getFixableNodes());
    fixup.setUp();
    // setUp writes the data file and an executable driver script before any outcome can be read
    // back.
    assertTrue(new File(FixupUtility.getFixupDataFileCompletePath()).exists());
    assertTrue(new File(FixupUtility.getDriverScriptCompletePath()).canExecute());

    // what the node writes once the user has run the driver script there
    try (FileWriter writer =
           new FileWriter(FixupUtility.getFixupOutputFileCompletePath(m_node)))
    {
      // The TASK ID and NODE NAME must match the check's ID and this node's name, or the status is
      // not attached to this task's result.
      writer.write("<CVU_FIXUP_ROOT><TASK_LIST><TASK ID=\"MEMLOCK_LIMIT\"><FIXUP_DATA_LIST>"
                   + "<FIXUP_DATA><OVERALL_STATUS>SUCCESSFUL</OVERALL_STATUS><NODE_LIST>"
                   + "<NODE NAME=\"" + m_node + "\"><FIXUP_OUTPUT_DATA><STATUS>SUCCESSFUL"
                   + "</STATUS></FIXUP_OUTPUT_DATA></NODE></NODE_LIST></FIXUP_DATA>"
                   + "</FIXUP_DATA_LIST></TASK></TASK_LIST></CVU_FIXUP_ROOT>");
    }
    // Reads the outcome file each fixable node wrote; nothing is executed here.
    fixup.fixManually();

    assertEquals(FixupStatus.SUCCESSFUL,
                 task.getFixupResultSet().getResult(m_node).getStatus());
  }

  @Test
  public void aNodeWhereTheFixupDidNotRunIsAnError() throws Exception
  {
    PluggableTask task = failedMemlockCheck();
    CVUFixup fixup = CVUFixup.getInstance(FixupUtility.getAllFixupTasks());
    fixup.setUp();
    try
    {
      // Without root credentials the automatic run must refuse, not run the fix-ups as the current
      // user.
      fixup.fixAutomatically();
      fail("the fix-ups ran as root without root credentials");
    }
    catch (RootAutomationException e)
    {
      // expected: no root credentials were given
    }

    // the user did not run the driver script: the node wrote no outcome
    new File(FixupUtility.getFixupOutputFileCompletePath(m_node)).delete();
    // With no outcome file the node's result is an ERROR that carries at least one error message,
    // not a silent success.
    fixup.fixManually();
    FixupResult result = task.getFixupResultSet().getResult(m_node);
    assertEquals(FixupStatus.ERROR, result.getStatus());
    assertFalse(result.getErrors().isEmpty());
  }

  /**
   * A failed check whose fix-up is a script: the driver script runs the helper on the data file
   * as root, the helper runs the script and writes the node's outcome, which is read back.
   */
  @Test
  public void theHelperRunsTheFixupsOfTheDataFile() throws Exception
  {
    // The driver runs the helper as root, so the test is skipped for any other user.
    Assume.assumeTrue("the fix-ups run as root", "root".equals(System.getProperty("user.name")));
    File marker = new File(m_dir.getRoot(), "fixed");
    try (FileWriter writer = new FileWriter(new File(m_dir.getRoot(), "hugepage.sh")))
    {
      writer.write("echo \"<RESULTSET><RESULT><STATUS>VFAIL</STATUS></RESULT></RESULTSET>\"\n");
    }
    ExecutableInfo info = new ExecutableInfo("hugepage.sh", ExecutableType.SHELL,
                                             ExecutableResultType.ANALYZED);
    info.setExecutablePath(m_dir.getRoot().getPath());
    PluggableTask task = new PluggableTask(new PluggableTaskContext(info, new String[] {m_node}),
                                           "ENABLED_HUGE_PAGE", true, false);
    task.verify();
    CVUFixup fixup = CVUFixup.getInstance(FixupUtility.getAllFixupTasks());
    fixup.setUp();
    VerificationUtil.getSetupNodes(new String[] {m_node}, new ResultSet()); // stages the helper
    // the fix-up script the data names, in the fix-up directory
    try (FileWriter writer =
           new FileWriter(FixupUtility.getDefaultFixupScriptsLocation() + "checkhugepage.sh"))
    {
      // The marker file proves the helper really ran the script.
      writer.write("touch " + marker.getPath() + "\n");
    }

    // Runs the driver the way a user on the node would; stderr is merged so a failing run shows
    // all its output in the assertion message.
    Process driver = new ProcessBuilder(FixupUtility.getDriverScriptCompletePath())
      .redirectErrorStream(true).start();
    String answer = new String(driver.getInputStream().readAllBytes());
    assertEquals(answer, 0, driver.waitFor());
    // The driver prints where it wrote the node's outcome, and fixManually reads that same path.
    assertTrue(answer, answer.contains(FixupUtility.getFixupOutputFileCompletePath(m_node)));
    assertTrue(marker.exists());

    fixup.fixManually();
    assertEquals(FixupStatus.SUCCESSFUL,
                 task.getFixupResultSet().getResult(m_node).getStatus());
  }

  /**
   * A kernel parameter below its value hands over the fix-up that sets it: the parameter's name
   * and, for the node, the value it has and the value it is set to.
   */
  @Test
  public void aKernelParameterBelowItsValueHasItsFixupData() throws Exception
  {
    // A GTE constraint on kernel.pid_max with a reference value above what the node has, so the
    // check fails and hands over a fix-up.
    Hashtable<String, Object> data = new Hashtable<String, Object>();
    data.put("Type", "KRNPARAM");
    data.put("Qualifier", "GTE");
    data.put("FallbackAction", "REPORT");
    data.put("KeyData", "kernel.pid_max");
    Vector<String> ref = new Vector<String>();
    ref.add("999999999999");
    data.put("RefData", ref);
    TaskKernelParam task = new TaskKernelParam(new String[] {m_node},
                                               new KernelParamConstraint(data));
    task.verify();
    // The element name shows the parameter, not the raw constraint keys such as Qualifier.
    assertTrue(task.getDefaultElementName(), task.getDefaultElementName().contains("kernel.pid_max")
               && !task.getDefaultElementName().contains("Qualifier"));
    assertTrue(FixupUtility.getAllFixupTasks().contains(task));
    FixupData fixupData = task.getFixupData();
    assertEquals("kernel.pid_max", fixupData.getFixupInstructions().get(FixupData.ATTR_NAME));
    // The expected value is the reference value, unchanged; the actual value is whatever the node
    // reported, so only its presence is checked.
    assertEquals("999999999999", fixupData.getExpectedVal(m_node));
    assertFalse(fixupData.getActualVal(m_node).isEmpty());
  }

  /**
   * A user equivalence set-up that fails (here at once, for an empty password) is reported as
   * failed, with its reason, and not also as done.
   */
  @Test
  public void aFailedSshSetupIsReportedOnlyAsFailed() throws Exception
  {
    // Puts the framework in command-line mode for a post hardware/OS stage with -fixup; finally
    // puts it back in API mode so later tests do not run as the command line.
    ParamManager.getInstance(OperationMode.cli, new String[] {"stage", "-post", "hwos", "-n",
                                                              m_node, "-fixup"});
    InputStream stdin = System.in;
    PrintStream stdout = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try
    {
      // A .invalid name never resolves, so user equivalence fails for it and leaves a set-up
      // fix-up behind.
      new TaskUserEquivalence(new String[] {"cvu-no-such-node.invalid"}).verify();
      // One newline answers the password prompt with an empty password, which makes the set-up
      // fail at once.
      System.setIn(new ByteArrayInputStream("\n".getBytes()));
      System.setOut(new PrintStream(out, true));
      FixupCommandline.getInstance().performFixups(true);
    }
    finally
    {
      System.setIn(stdin);
      System.setOut(stdout);
      ParamManager.getInstance(OperationMode.api, new String[] {"comp", "nodereach", "-n", m_node});
    }
    // Read only after finally has restored System.out, so a failed assertion prints to the real
    // console.
    assertTrue(out.toString(), out.toString().contains("PRVG-9088: ") &&
               out.toString().contains("PRVG-13511: "));
    assertFalse(out.toString(), out.toString().contains("PRVG-9089"));
  }

  @Test
  public void aNodeWhoseFixupGenerationFailedStaysFailedWhenMerged()
  {
    FixupData failed = new FixupData(Arrays.asList("node1"));
    // node1's fix-up could not be generated; merging its data into node2's must not add node1 to
    // the fixable nodes.
    failed.addFixupGenerationFailedNode("node1");
    FixupData merged = new FixupData(Arrays.asList("node2"));
    merged.uploadFixupData(failed);
    assertEquals(Arrays.asList("node2"), merged.getFixableNodes());
  }
}
