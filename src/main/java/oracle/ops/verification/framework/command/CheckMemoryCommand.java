package oracle.ops.verification.framework.command;

import oracle.cluster.verification.StorageSize;
import oracle.cluster.verification.StorageUnit;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.nativesystem.ExecutionAnalyzer;
import oracle.ops.verification.framework.nativesystem.ExecutionAnalyzerFactory;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Class that handles the -getmemory command.
 */
public class CheckMemoryCommand extends VerificationCommand {

  /**
   * When true, -forswap is passed and the output keeps its line breaks for the analyzer.
   */
  boolean m_forSwapCalc = false;
  private static String s_arg1 = "-getmemory";
  private static String s_arg2 = "-forswap";

  StorageSize m_memReqd;

  /**
   * Constructor for CheckMemoryCommand
   * @param nodeName Node on which this command should be executed.
   * @param memReqd Required memory.
   * @param forSwapCalc True if memory is to be computed for swap; false, otherwise.
   */
  public CheckMemoryCommand(String nodeName, long memReqd, boolean forSwapCalc) {
      this(nodeName, new StorageSize(memReqd, StorageUnit.BYTE), forSwapCalc);
  }

  /**
   * Constructor for CheckMemoryCommand
   * @param nodeName Node on which this command should be executed.
   * @param memReqd Required memory.
   * @param forSwapCalc True if memory is to be computed for swap; false, otherwise.
   */
  public CheckMemoryCommand(String nodeName, StorageSize memReqd, boolean forSwapCalc) {
    super(nodeName, null, null);

    String[] args = null;
    if (forSwapCalc)
      args = new String[]{s_arg1, s_arg2};
    else
      args = new String[]{s_arg1};

    super.setArgs(args);

    m_memReqd = memReqd;
    m_forSwapCalc = forSwapCalc;

  }

  /**
   * Executes the command
   */
  @Override
  public boolean execute() {
    Trace.out("CheckMemoryCommand::Inside execute() " +
              Thread.currentThread().getName());

    boolean bResult = super.execute();
    Result result = getResult();

    if (!bResult) {
      String trcTxt = "super.execute() failed for CheckMemoryCommand...";
      Trace.out(trcTxt);
      result.addTraceInfo(trcTxt);
      result.addErrorInfo("CheckMemory failed");
      result.setStatus(2);
      return false;
    }

    String[] resultString = getCommandResult().getResultString();


    // Swap output is joined with the platform line separator so that its per-line values stay
    // apart; the plain join is used otherwise.
    String reoutput;
    if (m_forSwapCalc) {
      // For swap calc need to preserve the line breaks.
      reoutput = VerificationUtil.strArr2String(resultString, System.getProperty("line.separator"));
    }
    else
      reoutput = VerificationUtil.strArr2String(resultString);

    ExecutionAnalyzer analyzer = ExecutionAnalyzerFactory.getExecutionAnalyzer();
    // The analyzer sets the status and messages on result, so this method returns true even when
    // memory is short.
    analyzer.verifyMemory(reoutput, m_memReqd, result, m_forSwapCalc);

    return true;
  }
}
