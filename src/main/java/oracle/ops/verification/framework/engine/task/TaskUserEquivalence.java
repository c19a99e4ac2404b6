package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.verification.fixup.FixupData;
import oracle.cluster.verification.fixup.FixupUtility;
import oracle.ops.mgmt.command.Command;
import oracle.ops.verification.framework.command.CheckUserEquivCommand;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.global.GlobalHandler;
import oracle.ops.verification.framework.report.ReportUtil;

/**
 * Checks that the current user reaches every node through the remote shell without a password
 * (user equivalence). A node that cannot be reached that way fails; the fixup sets up the
 * equivalence for the failed nodes.
 */
public class TaskUserEquivalence extends Task
{
   public TaskUserEquivalence(VerificationTaskContext ctx)
   {
      super(ctx);
   }

   public TaskUserEquivalence(String[] nodeList)
   {
      super(nodeList);
   }

   /**
    * One check a node; status 1 where the user is equivalent, 3 (with the message for the
    * node) where not.
    */
   @Override
   protected boolean performTask()
   {
      // The user named is the JVM's user.name, the one whose remote shell access is being checked.
      ReportUtil.sureprintln(LSEP + s_msgBundle.getMessage("0413", false,
                                        new String[] { System.getProperty("user.name") }));
      Command[] cmds = new Command[m_nodeList.length];
      for (int i = 0; i < m_nodeList.length; i++)
         cmds[i] = new CheckUserEquivCommand(m_nodeList[i]);
      ResultSet equivRS = new ResultSet();
      // All nodes are checked at once; results are read back by node name.
      new GlobalHandler().submit(cmds, 0, equivRS);

      boolean passed = true;
      List<String> failedNodes = new ArrayList<String>();
      ReportUtil.writeColHeaders(ReportUtil.NODENAME, ReportUtil.STATUS);
      for (String node : m_nodeList)
      {
         Result result = equivRS.getResult(node);
         // A node with no result counts as not equivalent (status 3), the same as a node that
         // answered with failure.
         if (result != null && result.getStatus() == Result.OPERATION_SUCCESSFUL)
         {
            m_resultSet.addResult(node, Result.OPERATION_SUCCESSFUL);
            ReportUtil.writeRecord(node, ReportUtil.PASSED);
         }
         else
         {
            passed = false;
            failedNodes.add(node);
            m_resultSet.addResult(node, Result.VERIFICATION_FAILED);
            // The generic message for the node comes first, then any errors the command itself
            // reported.
            ErrorDescription errDesc = new ErrorDescription(s_msgBundle.getMessage("0412", true,
                                            new String[] { node }));
            m_resultSet.addErrorDescription(node, errDesc);
            if (result != null)
               for (Object err : result.getErrors())
                  m_resultSet.addErrorDescription(node, (ErrorDescription) err);
            ReportUtil.writeRecord(node, ReportUtil.FAILED);
         }
      }
      // The success message appears only when every node passed.
      if (passed)
         ReportUtil.sureprintln(LSEP + s_msgBundle.getMessage("0414", false));
      else if (FixupUtility.getDefaultFixupRequirement())
         setFixupData(new FixupData(failedNodes)); // the fix-up sets up the equivalence
      return passed;
   }

   /**
    * The ID of the task's definition, which the fix-up looks for.
    */
   @Override
   public String getTaskID()
   {
      return "CHECK_USER_EQUIVALENCE";
   }

   public String getDefaultElementName()
   {
      return s_msgBundle.getMessage("0410", false);
   }

   public String getDefaultDescription()
   {
      return s_msgBundle.getMessage("0411", false);
   }
}
