/*
 * Checks, on the local node only, that the owner of the database home matches the default oracle
 * user of the current run. init reads the home from the SRC_RAC_HOME CVU variable, and
 * isTaskApplicable skips the task when that value is empty. performTask stores exactly one result
 * for the local node and returns true only when the two users match.
 */
package oracle.ops.verification.framework.engine.task;

import oracle.cluster.verification.VerificationException;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

public class TaskDBUserConsistent extends Task
{
  /**
   * Set by init from SRC_RAC_HOME or by setDBHome; whichever call runs last wins.
   */
  private String m_dbHome = null;

  public TaskDBUserConsistent(VerificationTaskContext ctx)
  {
    super(ctx);
  }

  protected void init()
  {
    this.m_dbHome = CVUVariables.getValue(CVUVariableConstants.SRC_RAC_HOME);
  }

  protected boolean isTaskApplicable()
    throws VerificationException
  {
    return VerificationUtil.isStringGood(this.m_dbHome);
  }

  public TaskDBUserConsistent(String[] nodeList) {
    super(nodeList);
  }

  public boolean performTask() {
    String errMsg = null;

    String currentUser = VerificationUtil.getDefaultOracleUser();

    ReportUtil.println(LSEP + s_gMsgBundle.getMessage("1182", false));

    Result nodeRslt = new Result(this.m_localNode);
    // getOracleUser sets nodeRslt's status. The comparison runs only when that status is 1 and the
    // returned owner is not blank.
    String DBUserNode = VerificationUtil.getOracleUser(this.m_dbHome, this.m_localNode, nodeRslt);

    if (nodeRslt.getStatus() == 1 && DBUserNode != null && DBUserNode.trim().length() > 0) {
      DBUserNode = DBUserNode.trim();
      nodeRslt.setHasResultValues(true);
      // The current user is stored as the actual value and the home owner as the expected value.
      nodeRslt.setActualValue(currentUser);
      nodeRslt.setExpectedValue(DBUserNode);

      // An exact, case-sensitive match on the trimmed owner; currentUser is not trimmed.
      if (DBUserNode.equals(currentUser))
      {
        ReportUtil.printResult(s_gMsgBundle.getMessage("1183", false));
        this.m_resultSet.addResult(this.m_localNode, nodeRslt);
        return true;
      }

      ReportUtil.printResult(s_gMsgBundle.getMessage("1184", true, new String[] { this.m_dbHome }));

      errMsg = s_gMsgBundle.getMessage("1185", true, new String[] { DBUserNode, currentUser });

      ReportUtil.printError(errMsg);
      nodeRslt.addErrorDescription(new ErrorDescription(errMsg));
      // A mismatch is stored as status 3, with both user names in the error message.
      nodeRslt.setStatus(3);
      this.m_resultSet.addResult(this.m_localNode, nodeRslt);
      return false;
    }

    // Reached when the lookup failed or returned a blank owner. Message 1186 is reported, and the
    // status stays whatever getOracleUser left in nodeRslt.
    ReportUtil.printResult(s_gMsgBundle.getMessage("1184", true, new String[] { this.m_dbHome }));

    errMsg = s_gMsgBundle.getMessage("1186", true, new String[] { this.m_dbHome });

    ReportUtil.printError(errMsg);

    nodeRslt.addErrorDescription(new ErrorDescription(errMsg));
    this.m_resultSet.addResult(this.m_localNode, nodeRslt);
    return false;
  }

  public void setDBHome(String dbHome)
  {
    this.m_dbHome = dbHome;
  }

  public String getDefaultDescription()
  {
    return s_gMsgBundle.getMessage("1181", false);
  }

  public String getDefaultElementName() {
    return s_gMsgBundle.getMessage("1180", false);
  }
}
