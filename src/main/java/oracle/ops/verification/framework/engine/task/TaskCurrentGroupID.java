/*
 * Checks, on the local node, whether the current group of the default oracle user is accepted by
 * GlobalExecution.checkUsrInGrp. The outcome is then recorded for every node in m_nodeList.
 * performTask prints a header, runs checkCurrentGroupID, and prints success or failure based on
 * whether m_resultSet is all successful.
 */
package oracle.ops.verification.framework.engine.task;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.InvalidEnvironmentException;
import oracle.ops.verification.framework.util.VerificationUtil;

public class TaskCurrentGroupID extends Task
{
  /**
   * The name is resolved once per class load and reused in the header, success and failure
   * messages.
   */
  private static String CONSTRAINT_NAME = s_msgBundle.getMessage(
      "5500", false);

  public boolean performTask()
  {
    ReportUtil.blankln();
    ReportUtil.println(s_msgBundle.getMessage("1000", false,
    // Verifying [0]
        new String[] { CONSTRAINT_NAME }));

    checkCurrentGroupID();

    if (m_resultSet.allSuccess())
    {
      // Verification of [0] was successful.
      ReportUtil.printResult(s_msgBundle.getMessage("1001",
                                                    false,
          new String[] { CONSTRAINT_NAME }));

      return true;
    }
    else
    {
      // Verification of [0] failed.
      ReportUtil.printResult(s_msgBundle.getMessage("1003",
                                                    false,
          new String[] { CONSTRAINT_NAME }));
    }

    return false;
  }

  /**
   * Only m_localNode is queried, but each outcome is written to the whole m_nodeList. Status 1
   * records success; status 3 records message 5501 naming the user and the group; any other status
   * records status 2 with message 5502. If an InvalidEnvironmentException is raised anywhere in
   * the try block, status 3 is recorded with that exception's own message.
   */
  private void checkCurrentGroupID()
  {
    String curUsr = VerificationUtil.getDefaultOracleUser();
    try
    {
      String curGrp = VerificationUtil.getCurrentGroup();
      GlobalExecution globalExec = new GlobalExecution();

      ResultSet usrGrpRsltSet = new ResultSet();

      // A fresh ResultSet is used so that the raw probe result can be read back by node name
      // before it is translated into m_resultSet.
      globalExec.checkUsrInGrp(new String[] { m_localNode }, curUsr, curGrp,
                               1, usrGrpRsltSet);

      Result result = usrGrpRsltSet.getResult(m_localNode);
      if (result.getStatus() == 1)
      {
        m_resultSet.addResult(m_nodeList, 1);
      }
      else
      {
        if (result.getStatus() == 3)
        {
          String errorMsg = s_msgBundle.getMessage(
              "5501", true, new String[] {
                  curUsr, curGrp });

          m_resultSet.addResult(m_nodeList, 3);
          // Cause and action come from the same message ID as the text, so all three describe the
          // same condition.
          ErrorDescription errDesc = new ErrorDescription(errorMsg,
              s_msgBundle.getCause("5501", false),
              s_msgBundle.getAction("5501", false));
          m_resultSet.addErrorDescription(m_nodeList, errDesc);
          ReportUtil.printError(errorMsg);

          if (Trace.isLevelEnabled(5))
          {
            Trace.out("The current group '" + curGrp + "' for the user '" +
                      curUsr + "' is not its primary group");
          }
        }
        else
        {
          String errorMsg = s_msgBundle.getMessage(
              "5502", true);

          m_resultSet.addResult(m_nodeList, 2);
          ErrorDescription errDesc = new ErrorDescription(errorMsg,
              s_msgBundle.getCause("5502", false),
              s_msgBundle.getAction("5502", false));
          m_resultSet.addErrorDescription(m_nodeList, errDesc);

          ReportUtil.printError(errorMsg);

          if (Trace.isLevelEnabled(5))
          {
            Trace.out("The current group check could not be performed");
          }
        }
      }
    }
    catch (InvalidEnvironmentException iee)
    {
      // No cause or action is attached on this path, only the exception text, which is also traced
      // and logged before being printed.
      String errorMsg = iee.getMessage();
      VerificationUtil.traceAndLogError(errorMsg);

      m_resultSet.addResult(m_nodeList, 3);
      ErrorDescription errDesc = new ErrorDescription(errorMsg);
      m_resultSet.addErrorDescription(m_nodeList, errDesc);

      ReportUtil.printError(errorMsg);
    }
  }

  /**
   * This fixed ID identifies the task independently of the localized element name.
   */
  public String getTaskID()
  {
    return "CHECK_CURRENT_GROUP_ID";
  }

  public TaskCurrentGroupID()
  {
    super();
  }

  public String getDefaultElementName()
  {
    return s_msgBundle.getMessage("5503", false);
  }

  public String getDefaultDescription()
  {
    return s_msgBundle.getMessage("5504", false);
  }
}
