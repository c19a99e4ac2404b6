/*
 * Each test writes a small shell script into a folder under the temporary root, makes it
 * executable and points a tool wrapper at that folder, so the wrapper runs the script when it
 * calls the tool. The assertions then check how the wrapper parses what the script printed, or how
 * it reports the script's exit code. tool() returns the folder that holds the script, so callers
 * pass that folder or its parent, depending on whether the wrapper takes the tool's own directory
 * or the home above bin.
 */
package oracle.cluster.cmdtools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Arrays;

import oracle.ops.mgmt.command.CommandResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The tool wrappers run a home's tools through CmdToolUtil and report what comes back; the tools
 * are scripts written by the test.
 */
public class CmdToolUtilTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * mkdirs creates nested paths such as "oh/bin" in one call; the shebang line and the POSIX
   * permissions let the OS run the file directly, and setPosixFilePermissions throws on file
   * systems without POSIX attributes.
   */
  private File tool(String dir, String name, String script) throws Exception
  {
    File home = new File(tmp.getRoot(), dir);
    home.mkdirs();
    File file = new File(home, name);
    Files.write(file.toPath(), ("#!/bin/sh\n" + script + "\n").getBytes(StandardCharsets.UTF_8));
    Files.setPosixFilePermissions(file.toPath(), PosixFilePermissions.fromString("rwxr-xr-x"));
    return home;
  }

  @Test
  public void lsnodesListsTheNodesTheToolWrites() throws Exception
  {
    // The script prints the node list only when called with no argument, padding the names with
    // spaces on either side, so the expected array shows that getNodeNames trims each line; with
    // any argument it prints one other name instead.
    File home = tool("crs", "lsnodes", "if [ -z \"$1\" ]; then echo ' node1'; echo 'node2 '; else echo clu1; fi");
    LsnodesUtil lsnodes = new LsnodesUtil(home.getPath());
    assertArrayEquals(new String[] { "node1", "node2" }, lsnodes.getNodeNames());
  }

  @Test
  public void aToolThatIsMissingIsAFailure() throws Exception
  {
    try
    {
      // The fresh folder holds no lsnodes script, so the call must raise CmdToolUtilException, and
      // the message must name the tool.
      new LsnodesUtil(tmp.newFolder("nolsnodes").getPath()).getNodeNames();
      fail("no exception");
    }
    catch (CmdToolUtilException e)
    {
      assertTrue(e.getMessage(), e.getMessage().contains("lsnodes"));
    }
  }

  @Test
  public void aFailingToolRaisesWithItsOutputUnlessNoThrow() throws Exception
  {
    File home = tool("t", "tool", "echo out; echo oops >&2; exit 2");
    CmdToolUtil cmdtool = new CmdToolUtil("tool", home.getPath());
    // The two-argument form returns the failure instead of raising it: exit 2 gives a false
    // boolean result and OS error code 2, and the lines from both stdout and stderr end up in the
    // result strings.
    CommandResult result = cmdtool.executeLocally(new String[0], null);
    assertFalse(result.getBooleanResult());
    assertEquals(2, result.getOSErrCode());
    assertArrayEquals(new String[] { "out", "oops" }, result.getResultString());
    try
    {
      // With the last two flags false, the same failing run raises instead, and the exception
      // message carries the stderr text.
      cmdtool.executeLocally(new String[0], null, false, false);
      fail("no exception");
    }
    catch (CmdToolUtilException e)
    {
      assertTrue(e.getMessage(), e.getMessage().contains("oops"));
    }
  }

  @Test
  public void srvctlVersionIsTheLastWordOfItsFirstLine() throws Exception
  {
    // The script answers only -V; the wrapper is given the home above bin, and the expected value
    // is the last word of the first output line.
    File home = tool("oh/bin", "srvctl", "[ \"$1\" = -V ] && echo 'srvctl version: 19.3.0.0.0'");
    assertEquals("19.3.0.0.0",
                 new SRVCTLUtil(home.getParent()).getSRVCTLVersion().toString());
  }

  @Test
  public void orabaseOfAnInstanceUsesItsOwnHome() throws Exception
  {
    // Each script prints its ORACLE_HOME plus "/base", so the answer shows which home the wrapper
    // put into the environment; creating a second wrapper for another home must not change what
    // the first one returns.
    File first = tool("h1/bin", "orabase", "echo \"$ORACLE_HOME/base\"").getParentFile();
    File second = tool("h2/bin", "orabase", "echo \"$ORACLE_HOME/base\"").getParentFile();
    ORABASEUtil orabase = new ORABASEUtil(first.getPath());
    new ORABASEUtil(second.getPath());
    assertEquals(first.getPath() + "/base", orabase.getORABASE_LOC());
  }

  @Test
  public void ocrdumpHostNamesLeaveOutTheMemberKeys() throws Exception
  {
    // Four key lines are printed, two ending in ".member"; the expected list keeps only the bare
    // host names, in their order.
    File home = tool("ocr/bin", "ocrdump", "for k in rac01.member rac01 rac02.member rac02; do "
                     + "echo \"[SYSTEM.version.hostnames.$k]\"; done").getParentFile();
    assertEquals(Arrays.asList("rac01", "rac02"),
                 new OCRDUMPUtil(home.getPath()).getHistoricalClusterNodes());
  }

  @Test
  public void opatchLsinventoryFailingWithoutOutputRaises() throws Exception
  {
    // The script exits 1 without printing anything; both lsinventory queries must raise, and the
    // empty catch blocks mean that reaching them is the pass.
    OPATCHUtil opatch = new OPATCHUtil(tool("op/OPatch", "opatch", "exit 1").getParent());
    try
    {
      opatch.getIDPatchesLsinventory("/oh", null);
      fail("no exception");
    }
    catch (CmdToolUtilException e)
    {
    }
    try
    {
      opatch.getBugNumbersLsinventory("/oh", null);
      fail("no exception");
    }
    catch (CmdToolUtilException e)
    {
    }
  }
}
