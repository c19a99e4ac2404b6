/*
 * Runs small shell scripts through PluggableTaskUtil on the local node, against a home assembled
 * once for the class, and checks how their tagged output becomes a Result. STATUS sets the status,
 * COLLECTED and EXPECTED set the actual and expected values, and ROW_ID files a result under its
 * own key once mapResultSet is applied. Each script is written to its own folder by script().
 */
package oracle.cluster.verification.pluggable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultKeyType;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.data.ArgType;
import oracle.ops.verification.framework.engine.factory.data.DataType;
import oracle.ops.verification.framework.engine.factory.data.ExecutableArgument;
import oracle.ops.verification.framework.engine.factory.data.ExecutableInfo;
import oracle.ops.verification.framework.engine.factory.data.ExecutableResultType;
import oracle.ops.verification.framework.engine.factory.data.ExecutableType;
import oracle.ops.verification.client.CvHome;
import oracle.ops.verification.framework.util.VerificationUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A pluggable check's script runs on this node and its tagged output becomes the node's result.
 */
public class PluggableTaskUtilTest
{
  /** one home for the class: the helper's path and cvu_config stay cached from the first home */
  @ClassRule
  public static TemporaryFolder home = new TemporaryFolder();

  /**
   * Runs once before all tests of the class, because the helper path and cvu_config stay cached
   * from the first home.
   */
  @BeforeClass
  public static void assembleHome() throws Exception
  {
    CvHome.assemble(home.getRoot().toPath());
    // CV_HOME is set after the home is assembled and cleared in clearHome, so later classes start
    // without it.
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
   * Results are keyed by this node name, the only node each run uses.
   */
  private final String m_node = VerificationUtil.getLocalNode();

  /**
   * Writes body as check.sh in a new folder of m_dir, so scripts never overwrite each other, and
   * returns a SHELL executable with ANALYZED results pointing at that folder. The caller adds any
   * arguments.
   */
  private ExecutableInfo script(String body) throws IOException
  {
    File dir = m_dir.newFolder();
    try (FileWriter writer = new FileWriter(new File(dir, "check.sh")))
    {
      writer.write(body);
    }
    ExecutableInfo info = new ExecutableInfo("check.sh", ExecutableType.SHELL,
                                             ExecutableResultType.ANALYZED);
    info.setExecutablePath(dir.getPath());
    return info;
  }

  @Test
  public void theScriptRunsOnTheNodeWithItsArguments() throws Exception
  {
    ExecutableInfo info = script("echo \"<RESULTSET><RESULT><STATUS>VFAIL</STATUS>"
                                 + "<COLLECTED>$1</COLLECTED><EXPECTED>4096</EXPECTED>"
                                 + "</RESULT></RESULTSET>\"\n");
    // The defined argument "1024" reaches the script as $1.
    info.addExecArgument(new ExecutableArgument("limit", ArgType.DEFINED, DataType.STRING,
                                                "1024"));
    ResultSet resultSet = PluggableTaskUtil.execExecutable(new String[] {m_node}, info);

    Result result = resultSet.getResult(m_node);
    // VFAIL maps to VERIFICATION_FAILED. COLLECTED becomes both the actual value and the first
    // result info, and EXPECTED becomes the expected value.
    assertEquals(Result.VERIFICATION_FAILED, result.getStatus());
    assertEquals("1024", result.getActualValue());
    assertEquals("4096", result.getExpectedValue());
    assertEquals("1024", result.getResultInfoSet().firstElement());
  }

  @Test
  public void aCloneTakesItsOwnArguments() throws Exception
  {
    ExecutableInfo info = script("echo \"<RESULTSET><RESULT><STATUS>SUCC</STATUS>"
                                 + "<COLLECTED>[$1]</COLLECTED></RESULT></RESULTSET>\"\n");
    info.setExecInfoKeyType(ResultKeyType.DB);
    // The clone keeps the DB key type but takes the argument alone. The clone's run prints
    // "[orcl]", while the original, with no argument, prints "[]".
    ExecutableInfo clone = (ExecutableInfo) info.clone();
    clone.addExecArgument(new ExecutableArgument("DB_NAME", ArgType.DEFINED, DataType.STRING,
                                                 "orcl"));
    assertEquals(ResultKeyType.DB, clone.getExecInfoKeyType());
    assertEquals("[orcl]", PluggableTaskUtil.execExecutable(new String[] {m_node}, clone)
                             .getResult(m_node).getActualValue());
    assertEquals("[]", PluggableTaskUtil.execExecutable(new String[] {m_node}, info)
                         .getResult(m_node).getActualValue());
  }

  @Test
  public void statusesAndOutputWithoutResultSet() throws Exception
  {
    ExecutableInfo info = script("echo \"<RESULTSET><RESULT><STATUS>WARN</STATUS></RESULT>"
                                 + "<RESULT><STATUS>SUCC</STATUS></RESULT></RESULTSET>\"\n");
    Result result = PluggableTaskUtil.execExecutable(new String[] {m_node}, info)
      .getResult(m_node);
    // a second result can only make the status heavier
    assertEquals(Result.WARNING, result.getStatus());
    // Neither result carried COLLECTED or EXPECTED, so no result values are set.
    assertFalse(result.hasResultValues());

    info = script("echo no tags\n");
    result = PluggableTaskUtil.execExecutable(new String[] {m_node}, info).getResult(m_node);
    // Output without any tags gives OPERATION_FAILED with at least one error.
    assertEquals(Result.OPERATION_FAILED, result.getStatus());
    assertFalse(result.getErrors().isEmpty());
  }

  @Test
  public void rowsAreFiledUnderTheirKeys() throws Exception
  {
    ExecutableInfo info = script("echo \"<RESULTSET>"
                                 + "<RESULT><ROW_ID>node1</ROW_ID><STATUS>SUCC</STATUS></RESULT>"
                                 + "<RESULT><ROW_ID>node2</ROW_ID><STATUS>VFAIL</STATUS></RESULT>"
                                 + "</RESULTSET>\"\n");
    // mapResultSet files each result under its ROW_ID, so node1 and node2 appear and the local
    // node does not. node2's VFAIL makes anyFailure true.
    ResultSet mapped =
      PluggableTaskUtil.mapResultSet(PluggableTaskUtil.execExecutable(new String[] {m_node},
                                                                      info), false);
    assertEquals(Result.OPERATION_SUCCESSFUL, mapped.getResult("node1").getStatus());
    assertEquals(Result.VERIFICATION_FAILED, mapped.getResult("node2").getStatus());
    assertNull(mapped.getResult(m_node));
    assertTrue(mapped.anyFailure());
  }
}
