/*
 * Checks how ResultSet rolls per-node results into one status. The asserted order runs UNKNOWN,
 * SUCCESSFUL, WARNING, VERIFICATION_FAILED, OPERATION_FAILED, and the worst status present wins. A
 * node added without a status keeps the set UNKNOWN, and a node given several results keeps its
 * worst. A status set on the set itself is weighed like one more node. Copying from a set that
 * uploaded another set copies each node's errors only once.
 */
package oracle.ops.verification.framework.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * How the nodes' statuses roll up into the status of a check.
 */
public class ResultSetStatusTest
{
  @Test
  public void theWorstNodeDecides()
  {
    ResultSet rs = new ResultSet();
    assertEquals(ResultSet.UNKNOWN, rs.getStatus());
    rs.addResult("n1", ResultSet.SUCCESSFUL);
    rs.addResult("n2", ResultSet.WARNING);
    assertEquals(ResultSet.WARNING, rs.getStatus());
    // Each worse status replaces the one before it, so after n1 to n4 the set reports
    // OPERATION_FAILED.
    rs.addResult("n3", ResultSet.VERIFICATION_FAILED);
    assertEquals(ResultSet.VERIFICATION_FAILED, rs.getStatus());
    rs.addResult("n4", ResultSet.OPERATION_FAILED);
    assertEquals(ResultSet.OPERATION_FAILED, rs.getStatus());
    assertFalse(rs.allSuccess());
    // anySuccess still holds because n1 stays SUCCESSFUL, while allSuccess needs every node to
    // pass.
    assertTrue(rs.anySuccess());
  }

  @Test
  public void nodesWithoutAStatusAreNotPassed()
  {
    ResultSet rs = new ResultSet();
    // A node that has no status counts neither as passed nor as failed.
    rs.addResult("n1");
    assertEquals(ResultSet.UNKNOWN, rs.getStatus());
    assertFalse(rs.allSuccess());
    rs.addResult("n2", ResultSet.SUCCESSFUL);
    assertEquals(ResultSet.SUCCESSFUL, rs.getStatus());
  }

  @Test
  public void aNodeKeepsItsWorstResult()
  {
    ResultSet rs = new ResultSet();
    rs.addResult("n1", ResultSet.VERIFICATION_FAILED);
    rs.addResult("n1", ResultSet.SUCCESSFUL);
    assertEquals(ResultSet.VERIFICATION_FAILED, rs.getResult("n1").getStatus());
    // n1 is listed once among the failures even though it was given two results.
    assertEquals(1, rs.getFailureNodes().length);
  }

  @Test
  public void theGlobalStatusCountsAsOneMoreNode()
  {
    ResultSet rs = new ResultSet();
    rs.addResult("n1", ResultSet.SUCCESSFUL);
    // The set's own status joins n1's SUCCESSFUL, and the worse of the two wins.
    rs.setStatus(ResultSet.VERIFICATION_FAILED);
    assertEquals(ResultSet.VERIFICATION_FAILED, rs.getStatus());

    ResultSet noNodes = new ResultSet();
    noNodes.setStatus(ResultSet.SUCCESSFUL);
    assertEquals(ResultSet.SUCCESSFUL, noNodes.getStatus());
  }

  @Test
  public void addedDataCopiesAnUploadedNodeOnce()
  {
    ResultSet node = new ResultSet();
    node.addResult("n1", ResultSet.VERIFICATION_FAILED);
    node.addErrorDescription("n1", new ErrorDescription("disk full"));
    ResultSet source = new ResultSet();
    source.uploadResultSet(node);

    ResultSet target = new ResultSet();
    // The source holds n1 only through the uploaded set, yet the target ends up with exactly one
    // error for n1.
    target.addResultSetData(source);
    assertEquals(1, target.getResult("n1").getErrors().size());
  }
}
