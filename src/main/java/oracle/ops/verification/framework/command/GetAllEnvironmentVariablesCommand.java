package oracle.ops.verification.framework.command;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.nativesystem.ExecutionAnalyzer;
import oracle.ops.verification.framework.nativesystem.ExecutionAnalyzerFactory;
import oracle.ops.verification.framework.util.VerificationUtil;

public class GetAllEnvironmentVariablesCommand extends VerificationCommand {

  private static String ARG_RUNEXE="-getallsysparam";


  /**
   * Constructor for command to get all environment information .
   *
   */
  public GetAllEnvironmentVariablesCommand(String nodeName) {
    super(nodeName, null, null);
    // The only argument is the request for all system parameters. No node-specific input is
    // passed.
    String[] args = {ARG_RUNEXE};
    super.setArgs(args);
  }

  @Override
  public boolean execute() {
    boolean bResult = false;

    Trace.out("RunExeCommand::Inside execute() " + Thread.currentThread().getName());

    // We want the output from running the command, so call the base class
    // to execute the base class method. This will run the check command
    // with our arguments, and get back the result.
    bResult = super.execute();

    Result result = getResult();
    // Did it run correctly?
    if (!bResult) {
      String trcTxt = "super.execute() failed ...";
      Trace.out(trcTxt);
      result.addTraceInfo(trcTxt);
      result.addErrorInfo("Command failed");
      result.setStatus(2);
      return false;
    }

    String[] resultString = getCommandResult().getResultString();
    // The output lines are rejoined with the local platform's line separator before analysis.
    String reoutput       = VerificationUtil.strArr2List(resultString, System.getProperty("line.separator"));
    ExecutionAnalyzer analyzer = ExecutionAnalyzerFactory.getExecutionAnalyzer();
    // The analyzer fills in the result. Returns true whenever the command ran, whatever the
    // analyzer finds.
    analyzer.pickRunExeOutput(reoutput, result);
    return true;
  }
}
