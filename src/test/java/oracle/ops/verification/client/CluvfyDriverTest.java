package oracle.ops.verification.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Path;

import oracle.ops.verification.framework.engine.factory.data.OperationMode;
import oracle.ops.verification.framework.param.ParamManager;
import oracle.ops.verification.framework.util.VerificationUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The verifier's command line run end to end on this machine as the only node, with a home
 * assembled as bin/cluvfy does it (the data of src/main/cvhome and the stand-in helper).
 */
public class CluvfyDriverTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private PrintStream stdout;

  @Before
  public void setUp() throws Exception
  {
    Path home = tmp.getRoot().toPath();
    CvHome.assemble(home);
    System.setProperty("CV_HOME", home.toString());
    stdout = System.out;
    System.setOut(new PrintStream(out, true));
  }

  @After
  public void tearDown() throws Exception
  {
    System.setOut(stdout);
    System.clearProperty("CV_HOME");
    // leave the run's parameters in the mode of a program calling the verifier, as the other
    // tests of this JVM expect
    ParamManager.getInstance(OperationMode.api,
                             new String[] { "comp", "nodereach", "-n", VerificationUtil.getLocalNode() });
  }

  @Test
  public void stageAndComponentRunOnThisNode()
  {
    String node = VerificationUtil.getLocalNode();

    // -n is required for the component
    assertEquals(2, CluvfyDriver.run(new String[] { "comp", "nodereach" }));

    // the hardware and OS stage: reachability, user equivalence, connectivity, uid 0, umask
    assertEquals(out.toString(), 0,
                 CluvfyDriver.run(new String[] { "stage", "-post", "hwos", "-n", node }));
    assertTrue(new File(VerificationUtil.getCVUSubDirPath() + "exectask").canExecute());
    // node connectivity takes every network of the node, TCP between its addresses included
    assertTrue(out.toString(), out.toString().contains("PRVF-4121: 127.0.0.0")
                               && !out.toString().contains("PRVF-4122"));
    // the footer (overall status, time) ends the report, after the results of the checks
    assertTrue(out.toString(), out.toString().indexOf("PRVF-8140") < out.toString().indexOf("PRVF-8138"));

    // the components are listed with their descriptions
    out.reset();
    CluvfyDriver.run(new String[] { "comp", "-list" });
    assertTrue(out.toString(), out.toString().contains("nodereach        : PRVP-2038")
                               && !out.toString().contains("null"));

    // a local file system is not shared storage for database files
    out.reset();
    assertEquals(out.toString(), 1, CluvfyDriver.run(new String[] { "comp", "ssa", "-n", node,
                                                                     "-s", tmp.getRoot().getPath() }));
    assertTrue(out.toString(), out.toString().contains("11502"));
  }
}
