/*
 * init reads the TYPE argument and loads that type's constraints; a failed load is kept as a
 * message instead of being thrown. performTask then either fails every node with that message or
 * checks each constraint into its own result set and merges it into the task's result. Group
 * constraints that fail on some nodes are collected into a single fix-up that names the missing
 * groups and those nodes.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.cluster.verification.fixup.FixupData;
import oracle.cluster.verification.fixup.FixupUtility;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.config.Constraint;
import oracle.ops.verification.framework.config.ConstraintDataSegment;
import oracle.ops.verification.framework.config.GroupConstraint;
import oracle.ops.verification.framework.config.InvalidConstraintDataException;
import oracle.ops.verification.framework.config.InvalidDataSegmentException;
import oracle.ops.verification.framework.config.PeerCompatible;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.engine.factory.data.ExecutableArgument;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;

/**
 * Checks the constraints of one type (its TYPE argument, e.g. TOTALMEM) that the constraint data
 * file places for the verification's target. A constraint of the COMPARE qualifier holds each
 * node to the reference node of the run (without one it only collects the values).
 */
public class TaskConstraint extends Task
{
   /**
    * Value of the last TYPE argument; it stays null when no TYPE argument is given.
    */
   private String m_type;
   private List<Constraint> m_constraints = new ArrayList<Constraint>();
   /**
    * Non-null only when loading the constraints failed; it makes the task applicable and makes
    * performTask fail at once.
    */
   private String m_error;

   public TaskConstraint(VerificationTaskContext ctx)
   {
      super(ctx);
   }

   @Override
   protected void init()
   {
      for (ExecutableArgument arg : m_ctx.getExecInfo().getExecutableArgs())
      {
         if ("TYPE".equals(arg.getArgName()))
            m_type = arg.getArgVal(true);
      }
      try
      {
         // On failure m_constraints keeps its empty list, so m_error alone drives the later steps.
         m_constraints = ConstraintDataSegment.getConstraints(m_type);
      }
      catch (InvalidDataSegmentException e)
      {
         Trace.out(e);
         m_error = e.getMessage();
      }
   }

   /**
    * Applicable when the target has constraints of the type (or its data could not be read).
    */
   @Override
   protected boolean isTaskApplicable()
   {
      return m_error != null || !m_constraints.isEmpty();
   }

   @Override
   protected boolean performTask()
   {
      if (m_error != null)
      {
         // No constraint is checked: every node gets OPERATION_FAILED along with the load error.
         m_resultSet.addResult(m_nodeList, ResultSet.OPERATION_FAILED);
         m_resultSet.addErrorDescription(new ErrorDescription(m_error));
         return false;
      }
      // When this is null, COMPARE constraints only collect and report values instead of holding
      // nodes to a reference.
      String refNode = CVUVariables.getValue(CVUVariableConstants.REFERENCE_NODE);
      boolean passed = true;
      // Insertion-ordered sets drop duplicates: if groups "dba" and "oper" fail on n1 and on
      // n1,n2, the fix-up gets "dba,oper" for n1,n2.
      Set<String> missingGroups = new LinkedHashSet<String>();
      Set<String> fixableNodes = new LinkedHashSet<String>();
      for (Constraint constraint : m_constraints)
      {
         // A fresh result set per constraint means the failed nodes read below belong to this
         // constraint only.
         ResultSet rs = new ResultSet();
         try
         {
            if ("COMPARE".equals(constraint.getQualifier())
                && constraint instanceof PeerCompatible)
            {
               PeerCompatible peer = (PeerCompatible) constraint;
               // The &= keeps false once any constraint fails, while the loop still checks and
               // reports the rest.
               passed &= peer.checkCompatibility(m_nodeList, refNode, rs);
               if (refNode == null)
                  peer.reportCompatibility(rs);
               else
                  peer.reportCompatibility(refNode, rs);
            }
            else
            {
               passed &= constraint.applyConstraint(m_nodeList, rs);
               constraint.report(rs);
               String[] failed = rs.getNodesWithStatus(Result.VERIFICATION_FAILED);
               if (constraint instanceof GroupConstraint && failed.length > 0)
               {
                  missingGroups.add(((GroupConstraint) constraint).getKey());
                  for (String node : failed)
                     fixableNodes.add(node);
               }
            }
         }
         catch (InvalidConstraintDataException e)
         {
            Trace.out(e);
            // A bad constraint fails all nodes for that constraint only, and the loop goes on to
            // the next one.
            rs.addResult(m_nodeList, ResultSet.OPERATION_FAILED);
            rs.addErrorDescription(new ErrorDescription(e.getMessage()));
            passed = false;
         }
         // Merged even after an exception, so the failure appears in the task's result.
         m_resultSet.uploadResultSet(rs);
      }
      // the fix-up creates the groups that are missing on the nodes
      if (!missingGroups.isEmpty() && FixupUtility.getDefaultFixupRequirement())
      {
         FixupData fixupData = new FixupData(new ArrayList<String>(fixableNodes));
         fixupData.addFixupInstruction(FixupData.ATTR_GROUP, String.join(",", missingGroups));
         setFixupData(fixupData);
      }
      // Both conditions must hold: the constraints' own verdicts and a success status for every
      // merged result.
      return passed && m_resultSet.allSuccess();
   }

   public String getDefaultElementName()
   {
      // The element name and the description are the same message 1000 filled with the type.
      return s_msgBundle.getMessage("1000", false, new String[] { m_type });
   }

   public String getDefaultDescription()
   {
      return s_msgBundle.getMessage("1000", false, new String[] { m_type });
   }
}
