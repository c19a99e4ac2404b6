package oracle.ops.verification.framework.engine.task;

import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.report.ReportUtil;

/**
 * Checks that a user is a member of a group on every node, as its primary group when asked.
 */
public class TaskGroupMembership extends Task
{
   private String m_user;
   private String m_group;
   private boolean m_primary;
   private boolean m_fixable;

   private TaskGroupMembership(String user, String group, boolean primary, String[] nodeList,
                               boolean fixable)
   {
      super(nodeList);
      m_user = user;
      m_group = group;
      m_primary = primary;
      m_fixable = fixable;
   }

   /**
    * The check of the user's membership of the group on the nodes.
    *
    * @param primary true when the group must be the user's primary group
    * @param fixable true when a failure can be fixed by the fixup (adding the user to the group)
    */
   public static TaskGroupMembership generate(String user, String group, boolean primary,
                                              String[] nodeList, boolean fixable)
   {
      return new TaskGroupMembership(user, group, primary, nodeList, fixable);
   }

   /**
    * Status 1 for the nodes where the user is in the group (as needed), 3 where not, 2 where
    * this could not be told.
    */
   @Override
   protected boolean performTask()
   {
      ReportUtil.println(LSEP + s_msgBundle.getMessage("4124", false,
                                                       new String[] { m_user, m_group }));
      ResultSet rs = new ResultSet();
      // PRIMARY_GROUP: as the primary group; 0: as any group
      new GlobalExecution().checkUsrInGrp(m_nodeList, m_user, m_group,
                                          m_primary ? PRIMARY_GROUP : 0, rs);
      for (String node : m_nodeList)
      {
         Result r = rs.getResult(node);
         // A node with no result from checkUsrInGrp gets 2.
         int status = r == null ? Result.OPERATION_FAILED : r.getStatus();
         // Other statuses are kept as the check returned them. Only status 3 gets the membership
         // message.
         m_resultSet.addResult(node, status);
         if (status == Result.VERIFICATION_FAILED)
            m_resultSet.addErrorDescription(node, new ErrorDescription(s_msgBundle.getMessage(
               "4125", true, new String[] { m_user, m_group, node })));
      }
      boolean passed = m_resultSet.allSuccess();
      // A fixup is flagged only for checks built as fixable. It is flagged for any node not
      // passing, including status 2.
      if (!passed && m_fixable)
         setFixup(true);
      return passed;
   }

   public String getDefaultElementName()
   {
      return s_msgBundle.getMessage("4124", false, new String[] { m_user, m_group });
   }

   public String getDefaultDescription()
   {
      return s_msgBundle.getMessage("4126", false, new String[] { m_user, m_group });
   }
}
