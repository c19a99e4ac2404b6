/*
 * Runs the directory-structure check for an Oracle base and a CRS home on one node. It then maps
 * the outcome onto the shared Result in three steps: the transport run, the execution result and
 * the verification result. Each step that fails sets a status and returns false, so later steps
 * only see output from a run that succeeded.
 */
package oracle.ops.verification.framework.command;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.util.VerificationUtil;

public class CheckDirStructure extends VerificationCommand{
  private static String m_arg = "-chkdirstruct";

  public CheckDirStructure(String nodeName, String oracleBase, String crshome)
  {
    super(nodeName, null, null);

    // Argument order is the option first, then the Oracle base, then the CRS home.
    String[] args = new String[3];
    args[0] = m_arg;
    args[1] = oracleBase;
    args[2] = crshome;

    super.setArgs(args);
  }

  /**
   * Executes the command
   */
  @Override
  public boolean execute()
  {
    Trace.out("CheckDirStructure::Inside execute() " +
              Thread.currentThread().getName());

    boolean bResult = super.execute();
    Result result = getResult();

    // If the inherited run itself fails, the output is never parsed and status 2 is recorded.
    if (!bResult)
    {
      String trcTxt = "super.execute() failed for CheckDirStructure...";
      Trace.out(trcTxt);
      result.addTraceInfo(trcTxt);
      result.addErrorInfo("check for directory structure failed");
      result.setStatus(2);
      return bResult;
    }

    String[] resultString = getCommandResult().getResultString();
    String reoutput = VerificationUtil.strArr2String(resultString);

    if (!VerificationUtil.fetchExecResult(reoutput))
    {
      // A reported error text is preferred over the generic message when the output contains one.
      String errMsg = VerificationUtil.fetchError(reoutput);
      if(errMsg != null)
        result.addErrorInfo(errMsg);
      else
        result.addErrorInfo("Execution of directory structure check failed");
      result.setStatus(2);
      return false;
    }

    // The verification result must be exactly the string "0". Any other value, such as "1", sets
    // status 3.
    if(!VerificationUtil.fetchVerificationResult(reoutput).equals("0"))
    {
      result.addErrorInfo("Check for directory structure verification failed.");
      result.setStatus(3);
      return false;
    }

    result.setStatus(1);
    return true;

  }
}
