package oracle.ops.verification.framework.command;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.nativesystem.ExecutionAnalyzer;
import oracle.ops.verification.framework.nativesystem.ExecutionAnalyzerFactory;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Class that handles the -chkospatch command.
 * 
 */
public class CheckOSPatchCommand extends VerificationCommand {

  /**
   * Runs -chkospatch for one patch on a node, and the platform analyzer judges the output.
   */
  private static String m_arg1 = "-chkospatch";
  private String m_patch;

  /**
   * Constructs a <code>CheckOSPatchCommand</code> object that 
   * can be used to check for a specific OS patch on a specific node.
   * @param nodeName Node on which this command should be executed.
   * @param patch OS patch to be found.
   */
  public CheckOSPatchCommand(String nodeName, String patch) {
    super(nodeName, null, null);

    m_patch = patch;
    String[] args = new String[2];
    args[0] = m_arg1;
    // On AIX a non-blank patch is trimmed and passed in ASCII-value form. The original text is
    // kept in m_patch for messages and analysis.
    if(VerificationUtil.isPlatformAix() && 
    		VerificationUtil.isStringGood(patch))
    {
      args[1] = VerificationUtil.stringToAsciiValueStr(patch.trim());
    }
    else
    {
    args[1] = m_patch;
    }

    super.setArgs(args);
  }

  /**
   * Executes the command
   */
  @Override
  public boolean execute() {
    Trace.out("CheckOSPatchCommand::Inside execute() " +
              Thread.currentThread().getName());

    boolean bResult = super.execute();
    Result result = getResult();

    if (!bResult) {
      String trcTxt = "super.execute() failed for OS patch " + m_patch;
      Trace.out(trcTxt);
      result.addTraceInfo(trcTxt);
      result.addErrorInfo("checking OS patch failed");
      result.setStatus(2);
      return false;
    }

    String[] resultString = getCommandResult().getResultString();

    String reoutput = VerificationUtil.strArr2String(resultString);

    ExecutionAnalyzer analyzer = ExecutionAnalyzerFactory.
	                              getExecutionAnalyzer();

		// The analyzer records pass or fail in result, so true here only means the command ran.
		analyzer.verifyOSPatch(reoutput, m_patch, result);
    return true;
  }
}
