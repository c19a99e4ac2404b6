package oracle.ops.verification.framework.command;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.nativesystem.ExecutionAnalyzer;
import oracle.ops.verification.framework.nativesystem.ExecutionAnalyzerFactory;
import oracle.ops.verification.framework.util.VerificationUtil;

public class GetAllPackagesCommand extends VerificationCommand
{

    private  static  String  ARG_RUNEXE = "-getallpackages" ;


    /**
     * Constructor for command to get all installed packages.
     *
     */
    public GetAllPackagesCommand(String nodeName)
    {
        super(nodeName,null,null);
        // The only argument asks the node for all installed packages.
        String [] args ={ ARG_RUNEXE };
        super.setArgs(args);
    }

    @Override
    public boolean execute()
    {
        boolean bResult = false;

        Trace.out("RunExeCommand::Inside execute() " + Thread.currentThread().getName());

        // We want the output from running the command, so call the base class
        // to execute the base class method. This will run the check command
        // with our arguments, and get back the result.
        bResult = super.execute();


        Result result = getResult();
        // Did it run correctly?
        if (!bResult)
        {
            String trcTxt = "super.execute() failed ...";
            Trace.out(trcTxt);
            result.addTraceInfo(trcTxt);
            result.addErrorInfo("Command failed");
            result.setStatus(2);
            return false;
        }


        String [] resultString = getCommandResult().getResultString();
        // Lines are rejoined with the local line separator, which is the form pickRunExeOutput
        // receives here as well as in the environment command.
        String reoutput        = VerificationUtil.strArr2List(resultString, System.getProperty("line.separator") );
        
        ExecutionAnalyzer analyzer = ExecutionAnalyzerFactory.getExecutionAnalyzer();
        // Shares the run-exe output parser with the environment command. Success means only that
        // the command executed.
        analyzer.pickRunExeOutput(reoutput, result);
        return true;
    }
}
