/*
 * Wraps sTaskUpgCheckASMDiscoveryString, delegating the check, element name and description to it
 * and copying its result set into this task's. The context constructor builds the inner task in
 * init and turns on SIHA mode when an IS_SIHA argument equals "true", ignoring case. The node-list
 * constructor builds the inner task immediately and marks this task ignorable. The task applies
 * only when ASMLib is not configured on the nodes and the system is neither ODA nor Exadata.
 */
package oracle.ops.verification.framework.engine.task;

import oracle.cluster.verification.SeverityType;
import oracle.cluster.verification.VerificationException;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.engine.factory.data.ExecutableArgument;
import oracle.ops.verification.framework.engine.factory.data.ExecutableInfo;
import oracle.ops.verification.framework.util.VerificationUtil;

public class TaskUpgCheckASMDiscoveryString extends Task
{

  private sTaskUpgCheckASMDiscoveryString  s_sTaskUpgCheckASMDiscoveryString;

  public TaskUpgCheckASMDiscoveryString(VerificationTaskContext ctx)
  {
    super(ctx);
  }

  protected void init()
  {
    s_sTaskUpgCheckASMDiscoveryString = new sTaskUpgCheckASMDiscoveryString(m_nodeList);
    ExecutableInfo execInfo = m_ctx.getExecInfo();
    String argName, argVal;

    for (ExecutableArgument arg : execInfo.getExecutableArgs())
    {
      argName = arg.getArgName();
      argVal = arg.getArgVal(true);

      // Only IS_SIHA is recognized. A non-empty value other than "true" is ignored silently, while
      // an empty IS_SIHA value falls through to the else branch and is traced as unknown.
      if ("IS_SIHA".equals(argName) && VerificationUtil.isStringGood(argVal))
      {
        if( "true".equalsIgnoreCase(argVal) )
        {
          s_sTaskUpgCheckASMDiscoveryString.setSIHAMode();
        }
      }
      else
      {
        Trace.out("unknown argument. name="+argName+". value="+argVal);
      }
    }

  }

  protected boolean isTaskApplicable() throws VerificationException
  {
    return (!VerificationUtil.isASMLibConfigured(m_nodeList) &&
            !VerificationUtil.isODASystem() &&
            !VerificationUtil.isExadataSystem());
  }

  public TaskUpgCheckASMDiscoveryString(String[] nodeList)
  {
    super(nodeList);
    setSeverity(SeverityType.IGNORABLE);
    s_sTaskUpgCheckASMDiscoveryString  = new sTaskUpgCheckASMDiscoveryString(nodeList);
  }

  public boolean performTask()
  {
    s_sTaskUpgCheckASMDiscoveryString.performTask();
    // Copying the inner result set lets allSuccess below reflect the delegated check; the inner
    // performTask return value is not used.
    m_resultSet.uploadResultSet(s_sTaskUpgCheckASMDiscoveryString.m_resultSet);

    if (m_resultSet.allSuccess())
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  public void setSIHAMode()
  {
    s_sTaskUpgCheckASMDiscoveryString.setSIHAMode();
  }

  public String getDefaultElementName()
  {
    return s_sTaskUpgCheckASMDiscoveryString.getDefaultElementName();
  }

  public String getDefaultDescription()
  {
    return s_sTaskUpgCheckASMDiscoveryString.getDefaultDescription();
  }

}
