/*
 * Hands the whole comparison to the constraint, which writes one result per node into the task's
 * result set, and then has the constraint report those results. When the check fails and fixups
 * are required by default, it builds fix-up data for the nodes whose status is
 * VERIFICATION_FAILED, taking each one's actual and expected values from its result. Nodes with
 * OPERATION_FAILED are left out of the fix-up.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.Arrays;

import oracle.cluster.verification.fixup.FixupData;
import oracle.cluster.verification.fixup.FixupUtility;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.config.InvalidConstraintDataException;
import oracle.ops.verification.framework.config.KernelParamConstraint;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;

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
         // The report below and the fix-up data read the per-node results that this call leaves in
         // m_resultSet.
         passed = m_constraint.applyConstraint(m_nodeList, m_resultSet);
      }
      catch (InvalidConstraintDataException e)
      {
         Trace.out(e);
         // Invalid constraint data marks every node OPERATION_FAILED and adds one error for the
         // set. It returns before the report and the fix-up.
         m_resultSet.addResult(m_nodeList, Result.OPERATION_FAILED);
         m_resultSet.addErrorDescription(new ErrorDescription(e.getMessage()));
         return false;
      }
      m_constraint.report(m_resultSet);
      if (!passed && FixupUtility.getDefaultFixupRequirement())
         setFixupData(getFixupData(m_resultSet.getNodesWithStatus(Result.VERIFICATION_FAILED)));
      return passed;
   }

   /**
    * The fix-up of the nodes where the parameter is below its value: the parameter's name, and
    * each node's value and the value it is set to.
    */
   private FixupData getFixupData(String[] failedNodes)
   {
      FixupData fixupData = new FixupData(Arrays.asList(failedNodes));
      fixupData.addFixupInstruction(FixupData.ATTR_NAME, m_constraint.getKey());
      for (String node : failedNodes)
      {
         try
         {
            // Any exception while reading a node's values is traced. That node stays in the
            // fix-up's node list, without values.
            Result result = m_resultSet.getResult(node);
            fixupData.setActualValue(node, result.getActualValue());
            fixupData.setExpectedValue(node, result.getExpectedValue());
         }
         catch (Exception e)
         {
            Trace.out("No values of " + m_constraint.getKey() + " on node " + node + ": " + e);
         }
      }
      return fixupData;
   }

   public String getDefaultElementName()
   {
      return s_msgBundle.getMessage("4411", false, new String[] { m_constraint.getKey() });
   }

   public String getDefaultDescription()
   {
      return s_msgBundle.getMessage("4461", false, new String[] { m_constraint.getKey() });
   }
}
