/*
 * Verifies on each node that the kernel reports 64-bit mode by running "/usr/sbin/prtconf -k"
 * through GlobalHandler. A node passes only if its trimmed output equals "Kernel Type: 64-bit"
 * exactly. performTask hands a fresh ResultSet to performKernelBitTask, which fills in per-node
 * statuses and error descriptions and prints a summary; the set is then merged into m_resultSet
 * and the check's boolean is returned.
 */
package oracle.ops.verification.framework.engine.task;

import oracle.ops.mgmt.command.Command;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.command.VerificationCommand;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.global.GlobalHandler;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Checks to verifiy the bitness of the kernel on AIX
 */
public class TaskCheckKernelRunningMode extends Task
{

   public TaskCheckKernelRunningMode(VerificationTaskContext ctx)
   {
      super(ctx);
   }

   public TaskCheckKernelRunningMode(String[] nodeList)
   {
      super(nodeList);
   }

   /**
    * The check's outcome is returned unchanged after its result set is merged into m_resultSet.
    */
   public boolean performTask()
   {
      ResultSet aixResultSet = new ResultSet();
      boolean checkStatus = true;
      aixResultSet.clear();
      checkStatus = performKernelBitTask(aixResultSet);
      m_resultSet.addResultSetData(aixResultSet);
      return checkStatus;
   }

   /**
    * Fills KernBitResultSet with status 1 for each 64-bit node and status 3 with message 1162 for
    * every other node, then prints the summary message 1165 or 1166.
    */
   private boolean performKernelBitTask(ResultSet KernBitResultSet)
   {
      if(Trace.isLevelEnabled(2))
      {
         Trace.out("Performing Kernel Bitness checks");
      }
      // Commands are indexed like m_nodeList, so the second loop reads each node's result and
      // output by the same index.
      VerificationCommand[] cmdArray = new VerificationCommand[m_nodeList.length];
      for (int nodeIndex =0; nodeIndex< m_nodeList.length; nodeIndex++)
      {
         // Every node runs the same command line.
         String[] arg ={"-rungencmd", "/usr/sbin/prtconf -k"};
         if(Trace.isLevelEnabled(5))
         {
            Trace.out("Command args: " + VerificationUtil.strArr2String(arg));
         }
         cmdArray[nodeIndex] = new VerificationCommand(m_nodeList[nodeIndex],
                                                       arg,
                                                       (String[])null);
      }


      // All nodes' commands are submitted together, and their outcomes land in KernBitResultSet.
      new GlobalHandler().submit((Command[])cmdArray,
                                 0,
                                 KernBitResultSet);
      // If no node ran the command successfully, only a set-level error (1164) is added and the
      // method returns false without per-node statuses or a printed summary.
      if(!KernBitResultSet.anySuccess())
      {
         if(Trace.isLevelEnabled(5))
         {
            Trace.out("Global failure executing Kernel Bitness check command");
         }
         String message = s_gMsgBundle.getMessage("1164", true);
         ErrorDescription errorDesc = new ErrorDescription(message);
         KernBitResultSet.addErrorDescription(errorDesc);
         return false;
      }

      for (int nodeIndex=0; nodeIndex < m_nodeList.length; nodeIndex++)
      {
         Result result = cmdArray[nodeIndex].getResult();
         boolean kernel64bit = false;
         String node = cmdArray[nodeIndex].getNode();
         // Output is examined only for commands with status 1; the trimmed text is also stored as
         // result info.
         if(result.getStatus() == 1)
         {
            String output = cmdArray[nodeIndex].getOutput();
            if(output != null)
            {
               output = output.trim();
               result.addResultInfo(output);
               if(Trace.isLevelEnabled(5))
               {
                  Trace.out("Output from Kernel Bitness query command on "+
                            "node " + node + " is " + output);
               }
               try
               {
                  // The comparison is exact, so any other wording, casing or inner spacing counts
                  // as not 64-bit.
                  if(output.compareTo("Kernel Type: 64-bit")==0)
                  {
                     if(Trace.isLevelEnabled(5))
                     {
                        Trace.out("Kernel 64-bit mode check successful");
                     }
                     KernBitResultSet.addResult(node, 1);
                     kernel64bit = true;
                  }
               }
               catch(java.lang.NumberFormatException n)
               {
                  if(Trace.isLevelEnabled(5))
                  {
                     Trace.out("Kernel 64-bit mode check failed : " + n.getMessage());
                  }
               }
            }
         }
         // Covers failed commands, null output and non-matching output alike.
         if(!kernel64bit)
         {
            KernBitResultSet.addResult(node, 3);
            String message = s_gMsgBundle.getMessage("1162",
                                                     true, new String[] {node});
            ErrorDescription errorDesc = new ErrorDescription(message);
            KernBitResultSet.addErrorDescription(node, errorDesc);
         }
      }
      // The summary covers every status in the set, including the failures added above.
      if(KernBitResultSet.allSuccess())
      {
         ReportUtil.printResult(s_gMsgBundle.getMessage(
                                   "1165",
                                   false));
         ReportUtil.sureblankln();
         return true;
      }
      else
      {
         ReportUtil.printResult(s_gMsgBundle.getMessage(
                                   "1166",
                                   false));
         ReportUtil.sureblankln();
         return false;
      }
   }

   public String getDefaultDescription()
   {
      return s_gMsgBundle.getMessage("1161",
                                     false);
   }

   public String getDefaultElementName()
   {
      return s_gMsgBundle.getMessage(
                "1160",
                false);
   }
}
