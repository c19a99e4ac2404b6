package oracle.ops.verification.framework.engine.task;

import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;

/**
 * Checks that a daemon of the cluster stack runs on every node. On Unix the stack's daemons run
 * from their ".bin" programs (crsd as crsd.bin), so either name counts.
 */
public class TaskDaemonLiveliness extends Task
{
   private String m_daemonName;

   public TaskDaemonLiveliness(String[] nodeList)
   {
      super(nodeList);
   }

   public void setDaemonName(String daemonName)
   {
      m_daemonName = daemonName;
   }

   /**
    * Status 1 for the nodes where the daemon runs, 3 where it does not, 2 where this could not
    * be told.
    */
   @Override
   protected boolean performTask()
   {
      GlobalExecution exec = new GlobalExecution();
      ResultSet bin = new ResultSet();
      // The ".bin" name is checked first, on all nodes in one call.
      exec.checkProcessAlive(m_nodeList, m_daemonName + ".bin", bin);
      for (String node : m_nodeList)
      {
         Result r = bin.getResult(node);
         // A node with no result is treated as OPERATION_FAILED.
         int status = r == null ? Result.OPERATION_FAILED : r.getStatus();
         // Only nodes where the ".bin" process was found not running try the plain name, one node
         // at a time. OPERATION_FAILED nodes are not retried.
         if (status == Result.VERIFICATION_FAILED)
         {
            ResultSet plain = new ResultSet();
            exec.checkProcessAlive(new String[] { node }, m_daemonName, plain);
            Result p = plain.getResult(node);
            status = p == null ? Result.OPERATION_FAILED : p.getStatus();
         }
         m_resultSet.addResult(node, status);
         // The error text is added only when the daemon was found not running, not when the check
         // itself failed.
         if (status == Result.VERIFICATION_FAILED)
            m_resultSet.addErrorDescription(node, new ErrorDescription(s_gMsgBundle.getMessage(
               "13537", true, new String[] { m_daemonName, node })));
      }
      // True only when every node ended with a successful status.
      return m_resultSet.allSuccess();
   }

   public String getDefaultElementName()
   {
      return s_msgBundle.getMessage("7503", false, new String[] { m_daemonName });
   }

   public String getDefaultDescription()
   {
      return s_gMsgBundle.getMessage("13562", false, new String[] { m_daemonName });
   }
}
