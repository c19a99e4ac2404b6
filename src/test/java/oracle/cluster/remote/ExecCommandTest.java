/*
 * Tests ExecCommand from RemoteFactory on the local host alone. runCmd returns a CommandResult per
 * node and raises ExecException when the command fails. runCommandNoWait hands back the live
 * process streams and exit code.
 */
package oracle.cluster.remote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.util.Utils;

import org.junit.Test;

/**
 * Running commands on the local node through the remote factory's ExecCommand.
 */
public class ExecCommandTest
{
  @Test
  public void runsACommandOnTheLocalNode() throws Exception
  {
    // The local host name is both the target node and the key of the result map.
    String node = Utils.getLocalHost();
    Map<String, CommandResult> results = RemoteFactory.getInstance().getExecCommand()
      .runCmd("/bin/echo", new String[] { "hello", "node" }, new String[] { node });
    // The two arguments are joined into one output line, "hello node", and the exit code is 0.
    assertArrayEquals(new String[] { "hello node" }, results.get(node).getResultString());
    assertEquals(0, results.get(node).getOSErrCode());
  }

  @Test
  public void aCommandFailingOnEveryNodeRaisesExecException() throws Exception
  {
    try
    {
      // /bin/false exits non-zero on the only node given, so the call must raise ExecException
      // with the command in its message.
      RemoteFactory.getInstance().getExecCommand()
        .runCmd("/bin/false", new String[0], new String[] { Utils.getLocalHost() });
      fail("no exception");
    }
    catch (ExecException e)
    {
      assertTrue(e.getMessage(), e.getMessage().contains("/bin/false"));
    }
  }

  @Test
  public void runCommandNoWaitGivesTheCommandsStreams() throws Exception
  {
    ExecRunTime runtime = RemoteFactory.getInstance().getExecCommand()
      .runCommandNoWait("/bin/sh", new String[] { "-c", "read line; echo got $line; exit 3" });
    runtime.getOutputStream().write("abc\n".getBytes(StandardCharsets.UTF_8));
    // stdin must be written and closed before output is read. Otherwise the shell could wait on
    // read while readAllBytes waits for the shell, and neither would finish.
    runtime.getOutputStream().close();
    String output = new String(runtime.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    assertEquals(3, runtime.waitFor());
    assertEquals("got abc", output.trim());
  }
}
