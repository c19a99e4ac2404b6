/*
 * Hands the package check to the constraint, which writes one result per node into the task's
 * result set, and then has the constraint report them. The constructor gives the constraint a
 * back-reference to this task before any check runs. Any failed check marks both the constraint
 * and the task as needing a fixup.
 */
package oracle.ops.verification.framework.engine.task;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.config.InvalidConstraintDataException;
import oracle.ops.verification.framework.config.PackageConstraint;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;

/**
 * Checks a package on the nodes as its constraint says (installed, at least a version, or a
 * version within a range) and reports the constraint's results.
 */
public class TaskPackage extends Task
{
   private PackageConstraint m_constraint;

   public TaskPackage(String[] nodeList, PackageConstraint constraint)
   {
      super(nodeList);
      m_constraint = constraint;
      constraint.setTask(this);
   }

   @Override
   protected boolean performTask()
   {
      boolean passed;
      try
      {
         passed = m_constraint.applyConstraint(m_nodeList, m_resultSet);
      }
      catch (InvalidConstraintDataException e)
      {
         Trace.out(e);
         // Invalid constraint data fails every node with OPERATION_FAILED, with no report and no
         // fixup flag.
         m_resultSet.addResult(m_nodeList, Result.OPERATION_FAILED);
         m_resultSet.addErrorDescription(new ErrorDescription(e.getMessage()));
         return false;
      }
      m_constraint.report(m_resultSet);
      // Unlike the kernel parameter check, the fixup is flagged on every failure, with no
      // default-requirement test.
      if (!passed)
      {
         m_constraint.setFixupReqd(true);
         setFixup(true);
      }
      return passed;
   }

   public String getDefaultElementName()
   {
      return s_msgBundle.getMessage("4410", false,
                                    new String[] { m_constraint.getRequiredPackage() });
   }

   public String getDefaultDescription()
   {
      return s_msgBundle.getMessage("4460", false,
                                    new String[] { m_constraint.getRequiredPackage() });
   }
}
