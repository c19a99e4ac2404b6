package oracle.ops.verification.framework.engine.task;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Looks up the node applications (the node's VIP resource, ora.NODE.vip) of nodes in the
 * cluster stack, asking "crsctl stat res" on a node of the cluster. Each node's result holds a
 * TaskNACData as its first result information: the resource and its state (1 online, 0 there
 * but offline, 210 not there). After a node was added its applications should be there; after
 * it was deleted, they should be gone.
 */
public class TaskNodeAppCreation extends Task
{
   static final int ONLINE = 1;
   static final int EXIST_OFFLINE = 0;
   static final int NOT_EXIST = 210;

   private String[] m_nodesWithCRS;
   private boolean m_deletedResource = false;

   public TaskNodeAppCreation(String[] nodeList)
   {
      super(nodeList);
   }

   public TaskNodeAppCreation(VerificationTaskContext ctx)
   {
      super(ctx);
   }

   /**
    * The nodes of the cluster that have the stack, to ask on.
    */
   public void setNodesWithCRS(String[] nodesWithCRS)
   {
      m_nodesWithCRS = nodesWithCRS;
   }

   /**
    * True when the nodes were deleted, so their applications should be gone.
    */
   public void setDeletedResource(boolean deletedResource)
   {
      m_deletedResource = deletedResource;
   }

   @Override
   protected boolean performTask()
   {
      return performCommonTask(m_nodeList, true);
   }

   /**
    * Looks up the applications of each node. A node whose applications could be looked up gets
    * status 1 (and, when report is asked, 3 if they are not as they should be), else 2.
    *
    * @return true when they could be looked up for every node and, when report is asked, all are
    *         as they should be
    */
   public boolean performCommonTask(String[] nodes, boolean report)
   {
      String home = VerificationUtil.getCRSHome();
      String askOn = (m_nodesWithCRS != null && m_nodesWithCRS.length > 0) ? m_nodesWithCRS[0]
                                                                           : m_localNode;
      boolean all = true;
      for (String node : nodes)
      {
         String resource = "ora." + node.split("\\.")[0] + ".vip";
         if (home == null)
         {
            m_resultSet.addResult(node, Result.OPERATION_FAILED);
            m_resultSet.addErrorDescription(node, new ErrorDescription(
               s_msgBundle.getMessage("5301", true)));
            all = false;
            continue;
         }
         ResultSet rs = new ResultSet();
         new GlobalExecution().runGenericCmd(new String[] { askOn }, home + VerificationUtil.FSEP
            + "bin" + VerificationUtil.FSEP + "crsctl stat res " + resource, rs);
         Result r = rs.getResult(askOn);
         if (r == null || r.getResultInfoSet().size() < 2)
         {
            m_resultSet.addResult(node, Result.OPERATION_FAILED);
            all = false;
            continue;
         }
         int state = NOT_EXIST;
         for (String line : (String[]) r.getResultInfoSet().get(1))
         {
            if (line.startsWith("STATE="))
               state = line.contains("ONLINE") ? ONLINE : EXIST_OFFLINE;
         }
         Trace.out("Node application " + resource + ": " + state);
         Result nodeResult = new Result(node, Result.OPERATION_SUCCESSFUL);
         nodeResult.addResultInfo(new TaskNACData(resource, state));
         if (report && (m_deletedResource ? state != NOT_EXIST : state != ONLINE))
         {
            nodeResult.setStatus(Result.VERIFICATION_FAILED);
            String msg = s_gMsgBundle.getMessage("13563", true, new String[] { resource, node });
            nodeResult.addErrorDescription(new ErrorDescription(msg));
            ReportUtil.printError(msg);
            all = false;
         }
         m_resultSet.addResult(node, nodeResult);
      }
      return all;
   }

   public String getDefaultElementName()
   {
      return s_gMsgBundle.getMessage("13564", false);
   }

   public String getDefaultDescription()
   {
      return s_gMsgBundle.getMessage("13565", false);
   }

   /**
    * A node application and its state (1 online, 0 there but offline, 210 not there).
    */
   public static class TaskNACData
   {
      private final String m_name;
      private final int m_status;

      TaskNACData(String name, int status)
      {
         m_name = name;
         m_status = status;
      }

      public String getName()
      {
         return m_name;
      }

      public int getStatus()
      {
         return m_status;
      }
   }
}
