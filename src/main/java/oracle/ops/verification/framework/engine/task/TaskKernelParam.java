package oracle.ops.verification.framework.engine.task;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.config.InvalidConstraintDataException;
import oracle.ops.verification.framework.config.KernelParamConstraint;
import oracle.ops.verification.framework.engine.ErrorDescription;

/**
 * Checks a kernel parameter on the nodes against the value its constraint requires and
 * reports the constraint's results.
 */
public class TaskKernelParam extends Task
{
   private KernelParamConstraint m_constraint;

   public TaskKernelParam(String[] nodeList, KernelParamConstraint constraint)
   {
      super(nodeList);
      m_constraint = constraint;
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
         m_resultSet.addResult(m_nodeList, 2);
         m_resultSet.addErrorDescription(new ErrorDescription(e.getMessage()));
         return false;
      }
      m_constraint.report(m_resultSet);
      if (!passed)
         setFixup(true);
      return passed;
   }

   public String getDefaultElementName()
   {
      return s_msgBundle.getMessage("4411", false, new String[] { m_constraint.toString() });
   }

   public String getDefaultDescription()
   {
      return s_msgBundle.getMessage("4461", false, new String[] { m_constraint.toString() });
   }
}
