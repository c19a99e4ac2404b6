/*
 * Drives each ClusterUtil verb on the local node and captures standard output in a buffer. Every
 * verb is judged by two things: its exit code, 0 for success and 1 for failure, and what it
 * printed. Each run uses a fresh ClusterUtil, and the buffer is cleared first, so the output holds
 * only that run's answer.
 */
package oracle.ops.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import oracle.cluster.impl.checkpoints.CheckPointRulesTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each verb of cluutil, run through ClusterUtil's own parsing and dispatch on this node.
 */
public class ClusterUtilTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Shared by every run; cluutil resets it, so assertions see only the last verb's output.
   */
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private PrintStream stdout;
  private String node;

  @Before
  public void setUp() throws Exception
  {
    stdout = System.out;
    // Autoflush, so the buffer holds each line as soon as it is printed.
    System.setOut(new PrintStream(out, true));
    node = Utils.getLocalNodeName();
  }

  @After
  public void tearDown()
  {
    // Puts the real standard output back, so later tests do not write into this buffer.
    System.setOut(stdout);
  }

  /**
   * parseArgs and execute get the same arguments; the returned int is the verb's exit code.
   */
  private int cluutil(String... args) throws Exception
  {
    out.reset();
    ClusterUtil clusterUtil = new ClusterUtil();
    clusterUtil.parseArgs(args);
    return clusterUtil.execute(args);
  }

  @Test
  public void ckptWritesAndChecksACheckpoint() throws Exception
  {
    // The oracle base from CheckPointRulesTest, so both tests use the same checkpoint location.
    String base = CheckPointRulesTest.BASE;
    // Writes HOME=/u01 under checkpoint CLUUTIL_CKPT; chkckpt then prints TRUE and listckpt prints
    // the name=value pair.
    assertEquals(0, cluutil("-ckpt", "-oraclebase", base, "-writeckpt", "-name", "CLUUTIL_CKPT", "-pname", "HOME", "-pvalue", "/u01"));
    assertEquals(0, cluutil("-ckpt", "-oraclebase", base, "-chkckpt", "-name", "CLUUTIL_CKPT", "-pname", "HOME"));
    assertEquals("TRUE", out.toString().trim());
    assertEquals(0, cluutil("-ckpt", "-oraclebase", base, "-listckpt", "-name", "CLUUTIL_CKPT", "-pname", "HOME"));
    assertEquals("HOME=/u01", out.toString().trim());
    // an option of another action is refused
    assertEquals(1, cluutil("-ckpt", "-oraclebase", base, "-chkckpt", "-name", "CLUUTIL_CKPT", "-desc", "x"));
  }

  @Test
  public void chkshareTellsWhetherThePathIsShared() throws Exception
  {
    // With this node alone in the list, the temp folder counts as shared and prints TRUE.
    assertEquals(0, cluutil("-chkshare", "-path", tmp.getRoot().getPath(), "-nodelist", node));
    assertEquals("TRUE", out.toString().trim());
    // Without -nodelist, chkshare fails with 1.
    assertEquals(1, cluutil("-chkshare", "-path", tmp.getRoot().getPath()));
  }

  @Test
  public void isipv6JudgesTheAddress() throws Exception
  {
    // A valid address exits 0 and prints TRUE or FALSE; only the malformed fe80::zz exits 1.
    assertEquals(0, cluutil("-isipv6", "fe80::1"));
    assertEquals("TRUE", out.toString().trim());
    assertEquals(0, cluutil("-isipv6", "192.168.1.10"));
    assertEquals("FALSE", out.toString().trim());
    assertEquals(1, cluutil("-isipv6", "fe80::zz"));
  }

  @Test
  public void execRunsTheCommandAndGivesItsExitStatus() throws Exception
  {
    // The -cmd string holds the program and its arguments; each output line is prefixed with the
    // node name and ": ".
    assertEquals(0, cluutil("-exec", "-nodelist", node, "-cmd", "/bin/echo checked"));
    assertEquals(node + ": checked", out.toString().trim());
    // The command's failing exit status makes the verb return 1.
    assertEquals(1, cluutil("-exec", "-nodelist", node, "-cmd", "/bin/false"));
  }

  @Test
  public void copyCopiesTheFileToTheNodes() throws Exception
  {
    File source = tmp.newFile("source.txt");
    Files.write(source.toPath(), "payload".getBytes());
    File dest = new File(tmp.getRoot(), "dest.txt");

    assertEquals(0, cluutil("-copy", "-sourcefile", source.getPath(), "-nodelist", node, "-destfile", dest.getPath()));
    assertEquals("payload", new String(Files.readAllBytes(dest.toPath())));
    // A missing source file makes the copy return 1.
    assertEquals(1, cluutil("-copy", "-sourcefile", new File(tmp.getRoot(), "none").getPath(), "-nodelist", node, "-destfile", dest.getPath()));
  }

  @Test
  public void rmfileRemovesTheFileOnTheNodes() throws Exception
  {
    File file = tmp.newFile("gone.txt");
    assertEquals(0, cluutil("-rmfile", "-file", file.getPath(), "-nodelist", node));
    assertFalse(file.exists());
  }

  @Test
  public void helpWinsOverTheVerb() throws Exception
  {
    File file = tmp.newFile("kept.txt");
    // A trailing -h prints the verb's usage, exits 0 and leaves the file in place.
    assertEquals(0, cluutil("-rmfile", "-file", file.getPath(), "-nodelist", node, "-h"));
    assertTrue(file.exists());
    assertTrue(out.toString().contains("rmfile args"));
  }
}
