/*
 * Runs ClusterCmd against this host only. It submits shell commands and reads their per-command
 * results, checks that an unstartable program fails the whole submit with its own error, and then
 * creates a directory with permissions, copies a file into it, checks that the file exists and
 * removes the directory.
 */
package oracle.ops.mgmt.cluster;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;

import oracle.ops.mgmt.command.Command;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.command.util.RunCtlCommand;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClusterCmdTest
{
  @Rule
  public TemporaryFolder m_tmp = new TemporaryFolder();

  /**
   * A one-element array, because the cluster methods take node lists; the local host name comes
   * from InetAddress.
   */
  private final String[] m_thisNode = { localHostName() };

  @Test
  public void commandOnLocalNodeReportsItsOutputAndExitValue() throws Exception
  {
    // The environment entry reaches the shell, so echo prints the value with its space intact;
    // this command names "localnode" while the next names the real host, and both run here.
    RunCtlCommand ok = new RunCtlCommand("/bin/sh", new String[] { "-c", "echo \"$GREETING\"" },
                                         new String[] { "GREETING=hello there" }, "localnode");
    RunCtlCommand failing = new RunCtlCommand("/bin/sh", new String[] { "-c", "echo no; exit 3" },
                                              null, m_thisNode[0]);
    // submit still returns true even though the second command exits with 3, so a non-zero exit
    // shows only in that command's own result.
    assertTrue(new ClusterCmd().submit(new Command[] { ok, failing }));

    CommandResult result = ok.getCommandResult();
    assertTrue(result.getBooleanResult());
    assertArrayEquals(new String[] { "hello there" }, result.getResultString());

    result = failing.getCommandResult();
    // getStatus true means the command ran; getBooleanResult is false for the non-zero exit, which
    // getOSErrCode reports as 3. Here the printed line is read from getOutputString, not
    // getResultString.
    assertTrue(result.getStatus());
    assertFalse(result.getBooleanResult());
    assertEquals(3, result.getOSErrCode());
    assertArrayEquals(new String[] { "no" }, result.getOutputString());
  }

  @Test
  public void commandThatCannotRunFailsTheSubmitWithItsError()
  {
    // The program path lies inside the empty temporary folder, so it cannot be started.
    RunCtlCommand missing = new RunCtlCommand(m_tmp.getRoot() + "/no-such-program", null, null);
    try
    {
      new ClusterCmd().submit(new Command[] { missing });
      fail();
    }
    catch (ClusterException e)
    {
      // Message code PRKC-1178; the exception carries the result of each command, whose error text
      // names the missing program.
      assertTrue(e.getMessage(), e.getMessage().startsWith("PRKC-1178"));
      CommandResult result = e.getCommandResult().get(0);
      assertFalse(result.getStatus());
      assertTrue(result.getErrorString(), result.getErrorString().contains("no-such-program"));
    }
  }

  @Test
  public void directoriesAndFilesOnLocalNode() throws Exception
  {
    ClusterCmd cmd = new ClusterCmd();
    String dir = m_tmp.getRoot() + "/a/b";
    File source = m_tmp.newFile("source");
    Files.write(source.toPath(), "data".getBytes());

    // "700" is expected to give rwx------ on b; the missing parent a is created on the way.
    assertTrue(cmd.createDirWithPermissionsOnNodes(m_thisNode, dir, "700"));
    assertTrue(cmd.copyFileToNodes(source.getPath(), m_thisNode, dir + "/copy"));
    assertEquals("data", new String(Files.readAllBytes(new File(dir, "copy").toPath())));
    assertTrue(cmd.fileExists(m_thisNode[0], dir + "/copy"));
    assertEquals("rwx------",
                 PosixFilePermissions.toString(Files.getPosixFilePermissions(new File(dir).toPath())));

    try
    {
      // Without the recurse flag, a directory that still holds a file is refused; the error text
      // prefixes the node name and ": ".
      cmd.removeDirectory(m_thisNode, dir);
      fail("a directory that is not empty is removed only with recurse");
    }
    catch (ClusterException e)
    {
      assertTrue(e.getErrorMessage(), e.getErrorMessage().contains(m_thisNode[0] + ": "));
    }
    // Recursing from a removes both levels and the copied file.
    assertTrue(cmd.removeDirectory(m_thisNode, m_tmp.getRoot() + "/a", true));
    assertFalse(new File(m_tmp.getRoot(), "a").exists());
  }

  private static String localHostName()
  {
    try
    {
      return InetAddress.getLocalHost().getHostName();
    }
    catch (Exception e)
    {
      // Wrapped as unchecked so the field initializer above can call it.
      throw new IllegalStateException(e);
    }
  }
}
