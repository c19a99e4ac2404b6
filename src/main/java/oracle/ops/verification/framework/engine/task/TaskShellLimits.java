/*
 * Checks one resource limit of a user on every node of the list against the value required for
 * that user's login shell. performTask first reads the shell on the local node and picks the
 * required ShellLimitValue from the ShellLimitData list. It then submits one GetRLimitCommand per
 * node through GlobalHandler. Finally it compares each node's reading with the required value,
 * writing a report row and a per-node Result into m_resultSet. ShellLimitValue orders readings so
 * that unlimited ranks above every number.
 */
package oracle.ops.verification.framework.engine.task;

import java.io.File;
import java.util.List;

import oracle.cluster.verification.ShellLimitType;
import oracle.ops.mgmt.command.Command;
import oracle.ops.verification.framework.command.GetLoginShellCommand;
import oracle.ops.verification.framework.command.GetRLimitCommand;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalHandler;
import oracle.ops.verification.framework.report.ReportUtil;

/**
 * Checks a resource limit of the user's shell (open files, processes, stack) on every node:
 * the soft or hard limit the helper reads ("-getrlimit user SOFT|HARD resource") must reach the
 * value required for the user's shell (the limit given for no shell applies to any shell).
 */
public class TaskShellLimits extends Task
{
   private String m_user;
   private String m_resource;
   private ShellLimitType m_limitType;
   private List<ShellLimitData> m_limits;

   public TaskShellLimits(String[] nodeList, String user, String resource,
                          ShellLimitType limitType, List<ShellLimitData> limits)
   {
      super(nodeList);
      m_user = user;
      m_resource = resource;
      m_limitType = limitType;
      m_limits = limits;
   }

   /**
    * Status 1 for the nodes whose limit reaches the required value, 3 where it does not, 2
    * where it could not be read.
    */
   @Override
   protected boolean performTask()
   {
      // the user's login shell, as the helper of this node reads it
      GetLoginShellCommand shellCmd = new GetLoginShellCommand(m_localNode);
      // Only the file name of the reported shell is kept, so "/bin/bash" becomes "bash". When the
      // command fails, shell stays null and no shell-specific entry can match.
      String shell = shellCmd.execute()
                     ? new File(String.valueOf(shellCmd.getResult().getResultInfoSet()
                                                       .firstElement())).getName() : null;
      ShellLimitValue required = null;
      for (ShellLimitData limit : m_limits)
      {
         // An entry naming a shell wins whenever its file name matches, replacing any earlier
         // value. An entry with no shell only fills required while nothing has been chosen yet, so
         // it acts as the fallback. With entries (null, 1024) and ("/bin/bash", 4096) and shell
         // "bash", required ends as 4096 in either order.
         if (limit.getShell() == null ? required == null
                                      : new File(limit.getShell()).getName().equals(shell))
            required = limit.getValue();
      }
      Command[] cmds = new Command[m_nodeList.length];
      for (int i = 0; i < m_nodeList.length; i++)
         cmds[i] = new GetRLimitCommand(m_nodeList[i], m_user, m_limitType.name(), m_resource);
      ResultSet rs = new ResultSet();
      new GlobalHandler().submit(cmds, 0, rs);

      ReportUtil.writeColHeaders(ReportUtil.NODENAME, ReportUtil.AVAILABLE, ReportUtil.REQUIRED,
                                 ReportUtil.STATUS);
      for (String node : m_nodeList)
      {
         // Results are looked up by node name, so a node missing from rs is handled like a failed
         // read.
         Result r = rs.getResult(node);
         if (r == null || r.getStatus() != Result.OPERATION_SUCCESSFUL
             || r.getResultInfoSet().isEmpty())
         {
            m_resultSet.addResult(node, Result.OPERATION_FAILED);
            ReportUtil.writeRecord(node, ReportUtil.UNKNOWN, String.valueOf(required),
                                   ReportUtil.FAILED);
            continue;
         }
         // The first result info line is the reading, parsed by ShellLimitValue.
         ShellLimitValue actual = new ShellLimitValue(String.valueOf(r.getResultInfoSet()
                                                                      .firstElement()));
         // With no applicable entry, required is null and every readable node passes. Otherwise a
         // reading of 1024 against 4096 compares below zero and the node gets VERIFICATION_FAILED,
         // while a reading of "unlimited" always passes.
         boolean ok = required == null || actual.compareTo(required) >= 0;
         Result nodeResult = new Result(node, ok ? Result.OPERATION_SUCCESSFUL
                                                 : Result.VERIFICATION_FAILED);
         nodeResult.setHasResultValues(true);
         nodeResult.setExpectedValue(String.valueOf(required));
         nodeResult.setActualValue(actual.toString());
         if (!ok)
            nodeResult.addErrorDescription(new ErrorDescription(s_gMsgBundle.getMessage("13566",
               true, new String[] { m_limitType.name(), m_resource, m_user, node,
                                    actual.toString(), String.valueOf(required) })));
         m_resultSet.addResult(node, nodeResult);
         ReportUtil.writeRecord(node, actual.toString(), String.valueOf(required),
                                ok ? ReportUtil.PASSED : ReportUtil.FAILED);
      }
      // True only when every per-node result added above succeeded.
      return m_resultSet.allSuccess();
   }

   /**
    * The element name and description are both message-bundle texts filled with the limit type
    * name and the resource.
    */
   public String getDefaultElementName()
   {
      return s_gMsgBundle.getMessage("13567", false, new String[] { m_limitType.name(),
                                                                   m_resource });
   }

   public String getDefaultDescription()
   {
      return s_gMsgBundle.getMessage("13568", false, new String[] { m_limitType.name(),
                                                                   m_resource });
   }

   /**
    * The value required of a limit for a shell (null for any shell).
    */
   public static class ShellLimitData
   {
      /**
       * Null means the value applies to any shell.
       */
      private final String m_shell;
      private final ShellLimitValue m_value;
      private final boolean m_minimum;

      /**
       * @param minimum true when the limit must be at least the value
       */
      public ShellLimitData(String shell, ShellLimitValue value, boolean minimum)
      {
         m_shell = shell;
         m_value = value;
         m_minimum = minimum;
      }

      public String getShell()
      {
         return m_shell;
      }

      public ShellLimitValue getValue()
      {
         return m_value;
      }

      public boolean isMinimum()
      {
         return m_minimum;
      }
   }

   /**
    * A limit's value: a number, or unlimited (more than any number).
    */
   public static class ShellLimitValue implements Comparable<ShellLimitValue>
   {
      static final String UNLIMITED = "unlimited";

      private final long m_value;
      private final boolean m_unlimited;

      /**
       * "unlimited" in any case, or "-1", counts as unlimited and is stored as Long.MAX_VALUE, so
       * compareTo ranks it above every number. Anything else must be a decimal long after
       * trimming, or Long.parseLong throws NumberFormatException.
       */
      public ShellLimitValue(String value)
      {
         String v = value.trim();
         m_unlimited = v.equalsIgnoreCase(UNLIMITED) || v.equals("-1");
         m_value = m_unlimited ? Long.MAX_VALUE : Long.parseLong(v);
      }

      public boolean isUnlimited()
      {
         return m_unlimited;
      }

      public int compareTo(ShellLimitValue other)
      {
         return Long.compare(m_value, other.m_value);
      }

      @Override
      public String toString()
      {
         // Unlimited always prints as "unlimited" whatever the input spelling, so " -1 " comes
         // back as "unlimited" and " 2048 " as "2048".
         return m_unlimited ? UNLIMITED : Long.toString(m_value);
      }
   }
}
