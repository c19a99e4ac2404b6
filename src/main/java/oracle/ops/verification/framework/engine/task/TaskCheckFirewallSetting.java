/*
 * Checks the firewall setting on the given nodes by handing the work, element name and description
 * to sTaskCheckFirewallSetting and merging its results into this task's result set.
 */
package oracle.ops.verification.framework.engine.task;

import oracle.cluster.verification.SeverityType;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;

/**
 * Checks the firewall setting on the nodes by delegating to the sTask.
 */

public class TaskCheckFirewallSetting extends Task
{
  private sTaskCheckFirewallSetting sTask = null;

  public TaskCheckFirewallSetting(VerificationTaskContext ctx)
  {
    super(ctx);
    // The sub-task is created from m_nodeList after super has set it.
    sTask = new sTaskCheckFirewallSetting(m_nodeList);
  }

  public TaskCheckFirewallSetting(String[] nodeList)
  {
    super(nodeList);
    // Only this constructor lowers the severity to IGNORABLE.
    this.setSeverity(SeverityType.IGNORABLE);
    sTask = new sTaskCheckFirewallSetting(m_nodeList);
  }


  public boolean performTask()
  {
    ResultSet fwResultSet = new ResultSet();
    // The sub-task fills a fresh ResultSet, which is merged before its boolean is returned.
    boolean result = sTask.performTask(fwResultSet);
    m_resultSet.addResultSetData(fwResultSet);
    return result;

  }

  public String getDefaultElementName()
  {
    return sTask.getDefaultElementName();
  }
  public String getDefaultDescription()
  {
    return sTask.getDefaultDescription();
  }
}
