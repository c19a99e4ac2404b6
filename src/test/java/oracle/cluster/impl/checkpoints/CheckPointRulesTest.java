/*
 * Writes checkpoints and properties through ClusterwareCkpt and reads them back with new
 * CheckPointSessionImpl and CheckPointIndexReader objects, so every assertion sees what was saved
 * to disk. All tests share BASE, and each uses its own checkpoint name so they do not disturb one
 * another. A new checkpoint defaults to major level, a later write with nulls changes only the
 * state, and the index shows a failure after a checkpoint fails and none after it succeeds again.
 * Unknown checkpoints report NOT_EXISTS and are not created by being asked about.
 */
package oracle.cluster.impl.checkpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import oracle.cluster.checkpoints.CheckPoint;
import oracle.cluster.checkpoints.CheckPointConstants;
import oracle.cluster.checkpoints.CheckPointProperty;
import oracle.ops.util.ClusterwareCkpt;

import org.junit.Test;

/**
 * Checkpoint rules as the checkpoint utility applies them; each result is read back from the file
 * by a new session, as a later run would.
 */
public class CheckPointRulesTest
{
  // The factory keeps one index session per component for the life of the JVM, so every test
  // of this JVM shares one base, and no other run's files.
  public static final String BASE = new File("target/ckpt-base-" + ProcessHandle.current().pid()).getAbsolutePath();

  /**
   * Each call gives a new ClusterwareCkpt on the shared base, so no writer state carries over
   * between tests.
   */
  private ClusterwareCkpt ckpt() throws Exception
  {
    ClusterwareCkpt ckpt = new ClusterwareCkpt();
    ckpt.setCkptBase(BASE);
    return ckpt;
  }

  private CheckPoint readBack(ClusterwareCkpt ckpt, String name)
  {
    // A new session on the checkpoint file location reads from disk and returns null for a
    // checkpoint that was never written.
    return new CheckPointSessionImpl(ckpt.getCkptFileLoc()).getCheckPoint(name);
  }

  private boolean indexHasFailures(ClusterwareCkpt ckpt) throws Exception
  {
    // Opens the crsconfig component's index session with the flag false and builds the index
    // before asking about failures.
    CheckPointIndexReader index = new CheckPointIndexReader(
        new CheckPointIndexSessionImpl(ckpt.getCkptIdxSessionBase(), "crsconfig", false).getIndexLocation());
    index.buildIndex();
    return index.HasFailedCheckPoints();
  }

  @Test
  public void newCheckPointIsMajorWithTheGivenState() throws Exception
  {
    ClusterwareCkpt ckpt = ckpt();
    // Only the name and state are given; the description and level are expected to default to the
    // name and to major.
    ckpt.writeCheckPoint("ROOTCRS_NEW", null, null, "SUCCESS");

    CheckPoint read = readBack(ckpt, "ROOTCRS_NEW");
    assertEquals("ROOTCRS_NEW", read.getCheckPointDesc());
    assertEquals(CheckPointConstants.S_I_MAJOR, read.getCheckPointLevel());
    assertEquals(CheckPointConstants.S_I_SUCCESS, read.getCheckPointState());
    // Lookup by a lower-case name finds the upper-case checkpoint, so existence checks ignore
    // case.
    assertTrue(ckpt.isCkptExists("rootcrs_new"));
  }

  @Test
  public void stateChangeIsSavedAndFailureReachesTheIndex() throws Exception
  {
    ClusterwareCkpt ckpt = ckpt();
    // The first write sets description "state" and level MINOR with no state; the second passes
    // only FAIL, and the level must stay MINOR.
    ckpt.writeCheckPoint("ROOTCRS_STATE", "state", "MINOR", null);
    ckpt.writeCheckPoint("ROOTCRS_STATE", null, null, "FAIL");

    assertEquals(CheckPointConstants.S_I_FAIL, readBack(ckpt, "ROOTCRS_STATE").getCheckPointState());
    assertEquals(CheckPointConstants.S_I_MINOR, readBack(ckpt, "ROOTCRS_STATE").getCheckPointLevel());
    assertEquals("FAIL", ckpt.getCkptStatus("ROOTCRS_STATE"));
    assertTrue(indexHasFailures(ckpt));

    ckpt.writeCheckPoint("ROOTCRS_STATE", null, null, "SUCCESS");
    assertEquals("SUCCESS", ckpt.getCkptStatus("ROOTCRS_STATE"));
    // Setting the same checkpoint back to SUCCESS must clear the failure from the index.
    assertFalse(indexHasFailures(ckpt));
  }

  @Test
  public void propertyIsReadBackWithItsType() throws Exception
  {
    ClusterwareCkpt ckpt = ckpt();
    ckpt.writeCheckPointProperty("ROOTCRS_PROP", "NODES", "n1,n2");
    // The digit string is expected to be read back typed S_I_NUMBER, while the comma list keeps
    // its value unchanged.
    ckpt.writeCheckPointProperty("ROOTCRS_PROP", "PORT", "1521");

    CheckPointProperty port = readBack(ckpt, "ROOTCRS_PROP").getCheckPointProperty("PORT");
    assertEquals(CheckPointConstants.S_I_NUMBER, port.getType());
    assertEquals("1521", port.getValue());
    assertEquals("n1,n2", readBack(ckpt, "ROOTCRS_PROP").getCheckPointProperty("NODES").getValue());
    assertTrue(ckpt.isPropertyExists("ROOTCRS_PROP", "PORT"));
    // Property names are matched with their case, so "port" is not "PORT".
    assertFalse(ckpt.isPropertyExists("ROOTCRS_PROP", "port"));
  }

  @Test
  public void missingCheckPointIsReportedNotCreated() throws Exception
  {
    ClusterwareCkpt ckpt = ckpt();
    assertEquals("NOT_EXISTS", ckpt.getCkptStatus("ROOTCRS_NONE"));
    // An empty name is also reported as NOT_EXISTS instead of causing a failure.
    assertEquals("NOT_EXISTS", ckpt.getCkptStatus(""));
    assertFalse(ckpt.isCkptExists("ROOTCRS_NONE"));
    assertFalse(ckpt.isPropertyExists("ROOTCRS_NONE", "PORT"));
    // Asking for status did not create the checkpoint, so reading it back still gives null.
    assertNull(readBack(ckpt, "ROOTCRS_NONE"));
  }
}
