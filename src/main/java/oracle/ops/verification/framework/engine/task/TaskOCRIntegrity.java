package oracle.ops.verification.framework.engine.task;

import java.util.Hashtable;
import java.util.Vector;

import oracle.ops.verification.framework.command.CheckOCRIntegrityCommand;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Checks the cluster registry on every node with ocrcheck of the stack's home
 * (CheckOCRIntegrityCommand): a node passes when the registry's integrity check succeeded and
 * every device or file of it passed its check.
 */
public class TaskOCRIntegrity extends Task
{
   public TaskOCRIntegrity(VerificationTaskContext ctx)
   {
      super(ctx);
   }

   /**
    * Status 1 for the nodes where the registry is sound, 3 where ocrcheck reports a failure (its
    * output is the error), 2 where ocrcheck could not be run.
    */
   @Override
   protected boolean performTask()
   {
      // Without a stack home, every node gets status 2 with one message, and no node is examined.
      if (VerificationUtil.getCRSHome() == null)
      {
         String msg = s_msgBundle.getMessage("5301", true);
         m_resultSet.addResult(m_nodeList, Result.OPERATION_FAILED);
         m_resultSet.addErrorDescription(new ErrorDescription(msg));
         ReportUtil.printError(msg);
         return false;
      }
      for (String node : m_nodeList)
      {
         CheckOCRIntegrityCommand cmd = new CheckOCRIntegrityCommand(node);
         cmd.execute();
         Result r = cmd.getResult();
         Vector info = r.getResultInfoSet();
         // The details table must be the last result information. Anything else gives status 2,
         // and the command's error information is copied.
         if (r.getStatus() != Result.OPERATION_SUCCESSFUL || info.isEmpty()
             || !(info.lastElement() instanceof Hashtable))
         {
            m_resultSet.addResult(node, Result.OPERATION_FAILED);
            for (Object err : r.getErrorInfoSet())
               m_resultSet.addErrorDescription(node, new ErrorDescription(String.valueOf(err)));
            continue;
         }
         Hashtable details = (Hashtable) info.lastElement();
         // Passes only when Integrity is exactly "True" and the DeviceStatus list is empty.
         if ("True".equals(details.get("Integrity"))
             && ((Vector) details.get("DeviceStatus")).isEmpty())
         {
            m_resultSet.addResult(node, Result.OPERATION_SUCCESSFUL);
         }
         else
         {
            m_resultSet.addResult(node, Result.VERIFICATION_FAILED);
            // The message is the verification value taken from the first result information.
            m_resultSet.addErrorDescription(node, new ErrorDescription(
               VerificationUtil.fetchVerificationValue(String.valueOf(info.get(0)))));
         }
      }
      return m_resultSet.allSuccess();
   }

   public String getDefaultElementName()
   {
      return s_msgBundle.getMessage("9962", false);
   }

   public String getDefaultDescription()
   {
      return s_msgBundle.getMessage("9962", false);
   }
}
