/*
 * Runs a single getent command on all nodes at once and collects the outputs in a local result
 * set. It then reads each node's first output entry to decide whether the command failed to run,
 * found the group or did not find it. For each node it records a status, an error where the group
 * is missing, and a report row. The task passes only if every node succeeded. Instances come only
 * from generate, because the constructor is private.
 */
package oracle.ops.verification.framework.engine.task;

import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Checks that an operating system group exists on every node ("getent group NAME").
 */
public class TaskGroupExistence extends Task
{
   private String m_group;

   private TaskGroupExistence(String group, String[] nodeList)
   {
      super(nodeList);
      m_group = group;
   }

   /**
    * The check of the group on the nodes.
    */
   public static TaskGroupExistence generate(String group, String[] nodeList)
   {
      return new TaskGroupExistence(group, nodeList);
   }

   /**
    * Status 1 for the nodes where the group exists, 3 where it does not, 2 where this could not
    * be told.
    */
   @Override
   protected boolean performTask()
   {
      ReportUtil.println(LSEP + s_msgBundle.getMessage("4121", false, new String[] { m_group }));
      ResultSet rs = new ResultSet();
      // The group name is appended to the command as it is given.
      new GlobalExecution().runGenericCmd(m_nodeList, "getent group " + m_group, rs);
      ReportUtil.writeColHeaders(ReportUtil.NODENAME, ReportUtil.STATUS);
      for (String node : m_nodeList)
      {
         Result r = rs.getResult(node);
         // A node with no result, or with an empty information set, gets null here and is treated
         // as a node where the check could not run.
         String out = (r == null || r.getResultInfoSet().isEmpty()) ? null
            : String.valueOf(r.getResultInfoSet().firstElement());
         // The output string carries both whether the command ran and what it found. The two
         // VerificationUtil helpers read these in that order.
         if (out == null || !VerificationUtil.fetchExecResult(out))
         {
            m_resultSet.addResult(node, Result.OPERATION_FAILED);
            ReportUtil.writeRecord(node, ReportUtil.UNKNOWN);
         }
         else if (VerificationUtil.fetchVerificationStatus(out))
         {
            m_resultSet.addResult(node, Result.OPERATION_SUCCESSFUL);
            ReportUtil.writeRecord(node, ReportUtil.EXIST);
         }
         else
         {
            m_resultSet.addResult(node, Result.VERIFICATION_FAILED);
            m_resultSet.addErrorDescription(node, new ErrorDescription(s_msgBundle.getMessage(
               "4122", true, new String[] { m_group, node })));
            ReportUtil.writeRecord(node, ReportUtil.NOTEXIST);
         }
      }
      // Node statuses set in this method decide the outcome, so any node that was not found or not
      // run makes the task fail.
      return m_resultSet.allSuccess();
   }

   public String getDefaultElementName()
   {
      // The element name reuses the message printed as the heading before the table.
      return s_msgBundle.getMessage("4121", false, new String[] { m_group });
   }

   public String getDefaultDescription()
   {
      return s_msgBundle.getMessage("4123", false, new String[] { m_group });
   }
}
