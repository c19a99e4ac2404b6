package oracle.ops.verification.framework.config;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The constraints of the constraint data file, by branch (the product and release a branch is
 * named after).
 */
public class ConstraintDataSegment extends DataSegment
{
  private Hashtable<String, Vector> m_branches = new Hashtable<String, Vector>();

  public ConstraintDataSegment(String name)
  {
    super(name);
  }

  public void addBranch(String branchName, Vector constraints)
  {
    m_branches.put(branchName, constraints);
  }

  /**
   * The constraints of the branch, or null when there is no such branch.
   */
  public Vector getBranch(String branchName)
  {
    return m_branches.get(branchName);
  }
}
