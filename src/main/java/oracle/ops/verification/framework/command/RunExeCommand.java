package oracle.ops.verification.framework.command;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.nativesystem.ExecutionAnalyzer;
import oracle.ops.verification.framework.nativesystem.ExecutionAnalyzerFactory;
import oracle.ops.verification.framework.util.VerificationUtil;

/*
 * A command class for running an executable at the cluster
 * verification helper.
 */
public class RunExeCommand extends VerificationCommand
{
    /**
     * Argument 1 to be passed for running the command.
     */
    private static String ARG_RUNEXE = "-runexe";
    
    /** Argument No stderr passed to the Unix process (fd=2)
     * */
    private static String ARG_RUNEXENOERR = "-runexenoerr";
    
    /**
     * The command that will be executed as a runexe command.
     */
    private String m_cmd;

    /**
     * RunExeCommand Constructor
     * Will set up the RunExeCommand command and the
     * arguments passed to it, by calling the
     * super.setArgs()
     *
     * @param nodeName  Name of the node where the command is to be executed.
     * @param cmd       Command to be executed on node 'nodeName'.
     */
    public RunExeCommand(String nodeName, String cmd) {
    	this(nodeName, cmd, false);
    }
    
    public RunExeCommand(String nodeName, String cmd, boolean discardErrOut)
    {
        this(nodeName, cmd, null,discardErrOut);
    }


    /**
     * cmd is passed as a single argument with no quoting, unlike the remote path in
     * RunGenericCommand.
     */
    public RunExeCommand(String nodeName, String cmd, String[] env, boolean discardErrOut)
    {
        super(nodeName, null, env);

        // set the object variable to the string cmd
        m_cmd = cmd;

        String args[]=new String[2];
        if(!discardErrOut)
        {
           args[0] = ARG_RUNEXE;
        }
        else
        {
          args[0]= ARG_RUNEXENOERR;
        }
        
        args[1] = cmd;

        
        super.setArgs(args);



    }

    /**
     * Executes the RunExeCommand command.
     * It calls the base class execute() for
     * executing the command on the node, and then tries
     * to find the relevant output pattern from the command,
     * in order to give the some useful output
     * @return boolean true on success and false on failure
     */
    public boolean execute()
    {
        Trace.out("RunExeCommand::Inside execute() " + Thread.currentThread().getName());

        boolean bResult=super.execute();

        Result result = getResult();
        if (!bResult)
        {
            String trcTxt="super.execute() failed for RunExeCommand...";
            Trace.out(trcTxt);
            result.addTraceInfo(trcTxt);
            result.addErrorInfo("RunExeCommand failed");
            result.setStatus(2);  // set failed status
            return false;
        }

        String[] resultString = getCommandResult().getResultString();

        // format the string array as a string
        String reoutput = VerificationUtil.strArr2List(resultString,System.getProperty("line.separator"));

        ExecutionAnalyzer analyzer =ExecutionAnalyzerFactory.getExecutionAnalyzer();
        // The analyzer fills in result status and info. This method returns true whenever
        // transport succeeded, even if the executable failed.
        analyzer.pickRunExeOutput(reoutput, result);
        return true;
    }

}
