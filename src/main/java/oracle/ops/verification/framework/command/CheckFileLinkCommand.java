/*
 * Checks on one node whether a file and a link name are related as a link, by passing the option,
 * file and link as arguments. In execute, the inherited run comes first, then the output's
 * execution result, then its verification status. Each failure stops early with its own status on
 * the shared Result.
 */
package oracle.ops.verification.framework.command;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.util.VerificationUtil;

public class CheckFileLinkCommand extends VerificationCommand 
{

  private static String m_arg1 = "-chkfilelink";
  private String m_file;
  private String m_link;

  public CheckFileLinkCommand(String nodeName, String fname,
                               String linkname)
  {
    super(nodeName, null, null);
    m_file = fname;
    m_link = linkname;

    // The file comes before the link name in the argument list.
    String[] args = new String[3];
    args[0] = m_arg1;
    args[1] = m_file;
    args[2] = m_link;

    super.setArgs(args);
  }

  /**
   * Executes the command
   */
  @Override
  public boolean execute()
  {
    Trace.out("CheckFileLinkCommand::Inside execute() " +
              Thread.currentThread().getName());
    boolean bResult = super.execute();
    Result result = getResult();
    // Transport-level failure is recorded as status 2 before any output is read.
    if (!bResult)
    {
      String trcTxt = "super.execute() failed for CheckFileLinkCommand...";
      Trace.out(trcTxt);
      result.addTraceInfo(trcTxt);
      result.addErrorInfo("checking file link failed");
      result.setStatus(2);
      return false;
    }

    String[] resultString = getCommandResult().getResultString();
    String reoutput = VerificationUtil.strArr2String(resultString);

    if (!VerificationUtil.fetchExecResult(reoutput))
    {
      String trcTxt = "Exectask result shows failure for -CheckFileLink...";
      Trace.out(trcTxt);
      result.addTraceInfo(trcTxt);
      Trace.out("checking file link  failed");
      String errMsg = VerificationUtil.fetchError(reoutput);

      // When an error text is found, it replaces the command's result string, so later readers of
      // getCommandResult see the error instead of the raw output. Empty or missing text leaves the
      // output unchanged.
      if (VerificationUtil.isStringGood(errMsg))
      {
        // Replace the command output with the reported error text
        getCommandResult().setResultString
                           (VerificationUtil.string2strArr(errMsg));
      }
      result.addErrorInfo("checking file link  failed");
      result.setStatus(2);
      return false;
    }
    else if (!VerificationUtil.fetchVerificationStatus(reoutput))
    {
      // The command ran but the check did not pass, which this code reports as a missing link with
      // status 3.
      String trcTxt = "Exectask result shows verification failure "+
              "for -CheckFileLink...";
      Trace.out(trcTxt);
      result.addTraceInfo(trcTxt);
      Trace.out("check link file :: The link does not exist");
      result.addErrorInfo("The link does not exist");
      result.setStatus(3);
      return false;
    }

    // Status 1 is set only after both the execution and verification checks have passed.
    result.setStatus(1);
    return true;
  }
}
