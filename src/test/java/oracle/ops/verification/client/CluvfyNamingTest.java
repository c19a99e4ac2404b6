package oracle.ops.verification.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The storage and naming components (asm, acfs, gns, scan, dns, dhcp) run from the verifier's
 * command line on this machine as the only node, with a home assembled as bin/cluvfy does it.
 */
public class CluvfyNamingTest
{
  // the verifier keeps its home and report stream for the life of the JVM: one of each per class
  @ClassRule
  public static TemporaryFolder tmp = new TemporaryFolder();

  /**
   * All state is static: the redirect and home last for the class, as the comment above says.
   */
  private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private static PrintStream stdout;
  private static String node;

  @BeforeClass
  public static void setUpHome() throws Exception
  {
    Path home = tmp.newFolder("cvhome").toPath();
    CvHome.assemble(home);
    System.setProperty("CV_HOME", home.toString());
    node = VerificationUtil.getLocalNode();
    stdout = System.out;
    // Redirected once for the class, because the report keeps the stream it first wrote to.
    System.setOut(new PrintStream(out, true));
  }

  @AfterClass
  public static void tearDownHome()
  {
    System.setOut(stdout);
    System.clearProperty("CV_HOME");
  }

  @After
  public void tearDown()
  {
    // Cleared after each test so a property set by one test does not reach the next.
    System.clearProperty("CV_ROOTUSERCHECK");
    System.clearProperty("oracle.olr.loc");
  }

  private int run(String... args)
  {
    // The buffer is shared, so it is reset before each run.
    out.reset();
    return CluvfyDriver.run(args);
  }

  /**
   * Without the cluster stack, ASM, ACFS and DNS report it missing (PRVF-7509); DNS first
   * refuses a run that the launcher did not mark as root's (PRVF-0055).
   */
  @Test
  public void stackComponentsReportTheStackMissing()
  {
    for (String comp : new String[] { "asm", "acfs" })
    {
      assertEquals(out.toString(), 1, run("comp", comp, "-n", node));
      assertTrue(comp + ": " + out, out.toString().contains("PRVF-7509"));
    }

    assertEquals(1, run("comp", "dns", "-n", node));
    assertTrue(out.toString(), out.toString().contains("PRVF-0055"));
    // The root check comes first and stops the run before the stack is looked for.
    assertFalse(out.toString(), out.toString().contains("PRVF-7509"));

    // "true" marks the run as root's, so dns gets on to the stack check.
    System.setProperty("CV_ROOTUSERCHECK", "true");
    assertEquals(1, run("comp", "dns", "-n", node));
    assertTrue(out.toString(), out.toString().contains("PRVF-7509"));
  }

  /**
   * With a configured stack (a location file naming a home whose olsnodes lists this node), the
   * ASM check finds no ASM instance here, and the ACFS check finds the file system given with -f
   * is not ACFS.
   */
  @Test
  public void stackComponentsRunTheirChecksOnAConfiguredStack() throws Exception
  {
    File crsHome = tmp.newFolder("crs");
    File olsnodes = new File(crsHome, "bin/olsnodes");
    olsnodes.getParentFile().mkdirs();
    // olsnodes prints this node, making it the cluster's only member.
    Files.write(olsnodes.toPath(), ("#!/bin/sh\necho " + node + "\n").getBytes());
    olsnodes.setExecutable(true);
    File olrLoc = tmp.newFile("olr.loc");
    // The location file holds one crs_home= line. The property oracle.olr.loc points the verifier
    // at it.
    Files.write(olrLoc.toPath(), ("crs_home=" + crsHome + "\n").getBytes());
    System.setProperty("oracle.olr.loc", olrLoc.getPath());

    assertEquals(out.toString(), 1, run("comp", "asm", "-n", node));
    assertTrue(out.toString(), out.toString().contains("PRVF-4194"));

    String fs = tmp.getRoot().getPath();
    assertEquals(out.toString(), 1, run("comp", "acfs", "-n", node, "-f", fs));
    assertTrue(out.toString(), out.toString().contains("PRVG-1299: " + fs));
  }

  /**
   * The SCAN name a run is given must resolve through the name service of every node; without
   * one there is nothing to check. GNS and DHCP pass their own checks (this node is the cluster,
   * no networks given) and have no tasks placed.
   */
  @Test
  public void namingComponentsRunOnThisNode()
  {
    // With no SCAN name set, the run passes and prints no PRVG-13551 line.
    assertEquals(out.toString(), 0, run("comp", "scan", "-n", node));
    assertFalse(out.toString(), out.toString().contains("PRVG-13551"));

    // CVUVariables is global state. The name is cleared below so later tests run without it.
    CVUVariables.setValue(CVUVariableConstants.SCAN_NAME, "localhost");
    assertEquals(out.toString(), 0, run("comp", "scan", "-n", node));
    assertTrue(out.toString(), out.toString().contains("PRVG-13551: localhost"));

    // Names under .invalid never resolve, so the lookup fails on this node.
    CVUVariables.setValue(CVUVariableConstants.SCAN_NAME, "no-such-scan.invalid");
    assertEquals(out.toString(), 1, run("comp", "scan", "-n", node));
    // The message lists the SCAN name, then the node.
    assertTrue(out.toString(), out.toString().contains("PRVG-13552: no-such-scan.invalid, " + node));
    CVUVariables.setValue(CVUVariableConstants.SCAN_NAME, "");

    for (String comp : new String[] { "gns", "dhcp" })
    {
      // Both exit 1 with PRVG-13520, since no tasks are placed for them.
      assertEquals(out.toString(), 1, run("comp", comp, "-n", node));
      assertTrue(comp + ": " + out, out.toString().contains("PRVG-13520"));
    }
  }
}
