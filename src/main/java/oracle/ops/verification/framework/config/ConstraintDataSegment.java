package oracle.ops.verification.framework.config;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import oracle.ops.verification.framework.engine.factory.context.GlobalVerificationContext;

/**
 * The constraints of the constraint data file, by branch (the product and release a branch is
 * named after).
 */
public class ConstraintDataSegment extends DataSegment
{
  /**
   * addBranch replaces an earlier branch of the same name. Hashtable rejects a null name or a null
   * constraint list.
   */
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

  /**
   * The constraints of the type (e.g. KRNPARAM) that the constraint data file places for the
   * verification being built: the branch named after its target ID (e.g. COMP_SYS_CRS).
   *
   * @throws InvalidDataSegmentException when the constraint data file cannot be loaded
   */
  public static List<Constraint> getConstraints(String type) throws InvalidDataSegmentException
  {
    // Assumes the segment stored under CONSTRAINT_DATA is a ConstraintDataSegment; anything else
    // throws ClassCastException.
    ConstraintDataSegment cds = (ConstraintDataSegment) VerificationDataManager.getInstance()
                                  .getDataSegment(VerificationDataManager.CONSTRAINT_DATA);
    Vector branch = cds.getBranch(GlobalVerificationContext.getInstance().getVerificationType()
                                    .getID());
    List<Constraint> constraints = new ArrayList<Constraint>();
    // A missing branch yields an empty list, never null.
    for (int i = 0; branch != null && i < branch.size(); i++)
    {
      // The type must match exactly, case included. Every branch entry must be a Constraint, and
      // file order is kept.
      if (((Constraint) branch.get(i)).getType().equals(type))
        constraints.add((Constraint) branch.get(i));
    }
    return constraints;
  }
}
