/*
 * Looks for the failure flag in the Linux audit rules file on every node and warns where its value
 * is 2, which the trace text calls panic. All nodes start at status 1. performTask loads root
 * credentials into m_rootCreds, then checkAuditRulesForPanic runs grep as root across the nodes
 * and parses each node's output. A malformed flag setting gives that node status 3 and an error;
 * nodes with value 2 get status 4 and one shared warning. The method returns false on credential,
 * execution or format failures, but warnings alone leave it true.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import oracle.cluster.verification.VerificationError;
import oracle.cluster.verification.VerificationException;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.util.CommandsUtil;
import oracle.ops.verification.framework.util.RootAutomationNotConfiguredException;
import oracle.ops.verification.framework.util.RootAutomationUtility;
import oracle.ops.verification.framework.util.VerificationUtil;

public class TaskCheckAuditRules extends Task
{
  private final String AUDIT_RULES_FILE_PATH = "/etc/audit/audit.rules";
  /**
   * Java regex applied to each grep line after its comment is cut off. The entry must start with
   * -f followed by whitespace, so mid-line matches such as "-a x -f y" and commented lines such as
   * "# -f 2" are dropped.
   */
  private final String m_failureFlagField = "^-f[\\s].*";
  /**
   * POSIX class pattern given to grep on the nodes; it is unanchored, so it can return more lines
   * than the Java filter keeps.
   */
  private final String m_failureFlagPattern = "[[:space:]]*-f[[:space:]].*";
  private final String m_failureFlagParam = "-f";
  
  public TaskCheckAuditRules(VerificationTaskContext ctx)
  {
    super(ctx);
  }
  
  public TaskCheckAuditRules(String[] nodeList)
  {
    super(nodeList);
  }
  
  @Override
  public boolean performTask()
  {
    // Every node is marked as passing first; the later steps only overwrite nodes that fail or
    // warn.
    m_resultSet.addResult(m_nodeList, 1);
    try
    {
      Trace.out(1, "getting root automation configuration");
      // The credentials go into the inherited field that runGenericCmdAsRoot receives below, so
      // this must run before the check.
      m_rootCreds = RootAutomationUtility.getRootExecutionInfo();
    }
    catch(VerificationException e1)
    {
      VerificationUtil.traceAndLog(e1.getMessage());
      ErrorDescription errDesc = new ErrorDescription(e1.getMessage());
      m_resultSet.addResult(m_nodeList, 2);
      m_resultSet.addErrorDescription(m_nodeList, errDesc);
      return false;
    }
    return checkAuditRulesForPanic();
  }
  
  private boolean checkAuditRulesForPanic() 
  {
    boolean status = true;
    GlobalExecution globalExec = new GlobalExecution();
    CommandsUtil cmdUtil = new CommandsUtil();
    ResultSet locrs = new ResultSet();
    String errMsg;
    ErrorDescription errDesc;
    List<String> verificationWarningNodeList = new ArrayList<String>();
    
    String command = cmdUtil.getGrep(); 
    String env[] = null;
    String args[] = new String[2];
    args[0] = m_failureFlagPattern;
    args[1] = AUDIT_RULES_FILE_PATH;
    
    String commandWithOptions = command + " " + VerificationUtil.strArr2String(args, " ");
    
    try{
      Trace.out("Executing command : " + commandWithOptions);
      globalExec.runGenericCmdAsRoot(m_nodeList, command, env, args, m_rootCreds, m_defaultTimeout, locrs);
    }catch(RootAutomationNotConfiguredException e1)
    {
      VerificationUtil.traceAndLog("RootAutomationNotConfiguredException: " + e1.getMessage());
      ErrorDescription errDesc1 = new ErrorDescription(e1.getMessage());
      m_resultSet.addResult(m_nodeList, 2);
      m_resultSet.addErrorDescription(m_nodeList, errDesc1);
      return false;
    }
    m_resultSet.addResultSetData(locrs);
    
    // If no node succeeded there is nothing to parse; the per-node statuses already came in with
    // the merged data.
    if(!locrs.anySuccess())
    {
      Trace.out("root command execution failed");
      return false;
    }
    
    Hashtable ht = locrs.getResultTable();
    Enumeration e = ht.keys();
    while(e.hasMoreElements())
    {
      String node = (String) e.nextElement();
      Result result = (Result) ht.get(node);
      if(result != null && result.getStatus() == 1)
      {
        // Only the first info entry is parsed; it is split into lines on LSEP below.
        String output = (String)locrs.getResult(node).getResultInfoSet().get(0);
        Trace.out("Command output is : " + output);
        if(VerificationUtil.isStringGood(output))
        {
          boolean badAuditFileFormat = false;
          String[] outputArr = VerificationUtil.string2strArr(output, LSEP);
          List<String> entryList = new ArrayList<String>();
          for(String line : outputArr)
          {
            String entry = line.trim();
            int commentIndex = entry.indexOf("#");
            if(commentIndex != -1)
            {
              entry = entry.substring(0, commentIndex).trim();
            }
            if(entry.matches(m_failureFlagField))
            {
              entryList.add(line);
            }
          }
          // With no matching entry, the first raw line is kept; it already failed the filter, so
          // the single-entry branch finds no flag and the node passes. With several entries, all
          // of them are kept for the message.
          outputArr = entryList.isEmpty() ? new String[]{outputArr[0]} : entryList.toArray(new String[0]);
          // More than one uncommented -f entry counts as a bad format, and the message lists all of them.
          if(outputArr.length > 1)
          {
            badAuditFileFormat = true;
            output = VerificationUtil.strArr2List(outputArr, LSEP);
          } else
          {
            output = outputArr[0].trim();
            int index = output.indexOf("#");
            if(index != -1)
            {
              output = output.substring(0, index).trim();
            }
            if(output.matches(m_failureFlagField))
            {
              // A valid entry splits into exactly two tokens. "-f 2" gives [-f, 2] and a warning,
              // "-f 1" passes, and "-f 2 x" gives three tokens and a format error.
              String[] failureFlagArr = output.split("\\s+");
              if(failureFlagArr.length != 2)
              {
                badAuditFileFormat = true;
              } else
              {
                if(failureFlagArr[1].trim().equals("2"))
                {
                  Trace.out("Failure flag parameter value set to 2(=panic) on node " + node);
                  verificationWarningNodeList.add(node);
                }
              }
            }
          }
          if(badAuditFileFormat)
          {
            VerificationUtil.traceAndLog("failure flag parameter value has  invalid format on node " + node);
            // The message quotes the offending text: the joined entries when there are several,
            // otherwise the comment-stripped single entry.
            errMsg = s_gMsgBundle.getMessage("13374", true, new String[]{AUDIT_RULES_FILE_PATH, node, output});
            errDesc = new ErrorDescription(errMsg);
            m_resultSet.addErrorDescription(node, errDesc);
            m_resultSet.addResult(node, 3);
            status = false;
          }
        }
      } else // command execution failed
      {
        // A node whose grep did not succeed only affects the return value here; its errors are
        // traced, and its status stays as the merged command result set it.
        VerificationUtil.traceAndLog("command execution failed on node " + node);
        List<VerificationError> errList = locrs.getResult(node).getErrors();
        StringBuilder sb = new StringBuilder();
        for(VerificationError vfyErr : errList)
        {
          sb.append(vfyErr.getErrorMessage());
        }
        Trace.out("error on node " + node + " is " + sb.toString());
        status = false;
      }
    }

    //Update the verification warning information to warning code
    if(verificationWarningNodeList.size() > 0)
    {
      VerificationUtil.traceAndLog("Failure flag parameter value set to 2(=panic) in the audit rules");
      String warningMsg = s_gMsgBundle.getMessage("13373", true, new String[] { m_failureFlagParam, AUDIT_RULES_FILE_PATH,
          VerificationUtil.strList2List(verificationWarningNodeList) });
      errDesc = new ErrorDescription(warningMsg);
      // All panic nodes share one warning naming the flag, the file and the node list; status 4
      // does not change the returned value.
      m_resultSet.addResult(verificationWarningNodeList, 4);
      m_resultSet.addErrorDescription(verificationWarningNodeList, errDesc);
    }
    return status;
  }

  @Override
  public String getDefaultElementName()
  {
    return s_gMsgBundle.getMessage("13371", false);
  }  
  
  @Override
  public String getDefaultDescription()
  {
    return s_gMsgBundle.getMessage("13372", false);
  }
}
