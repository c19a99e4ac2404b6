package oracle.ops.verification.framework.command;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.util.VerificationUtil;

/*
 * A command class for running a command using the exectask command utility.
 * Same utility can be used to run exectask commands or any other
 * generic command by giving different arguments in exectask
 */
public class RunGenericCommand extends VerificationCommand
{
    /**
     * Argument 1 to be passed for running the command.
     */
    private  String m_arg1 = "-rungencmd";
    /**
     * The separator used to rejoin output lines for the split array result. Lines that contain "!"
     * themselves get split further.
     */
    private static String DELIMIT_STRING = "!";
    /**
     * RunGenericCommand Constructor
     *
     * @param nodeName  Name of the node where the command is to be executed.
     * @param command   Command to be executed on node 'nodeName'.
     */
    public RunGenericCommand(String nodeName, String command)
    {
       this(nodeName, command, null);
    }
    public RunGenericCommand(String nodeName, String command,String exectask_cmd)
    {
        this(nodeName, command, exectask_cmd,null);
    }
    public RunGenericCommand(String nodeName, String command,String exectask_cmd,String[] env)
     {
         this(nodeName,command,exectask_cmd,null,env);
     }

    /**
     * RunGenericCommand Constructor
     *
     * @param nodeName  Name of the node where the command is to be executed.
     * @param command   Command to be executed on node 'nodeName'.
     * @param cmdArgs   Arguments to the command
     */
    public RunGenericCommand(String nodeName, String command, String exectask_cmd, String[] cmdArgs,String[] env)
    {
        super(nodeName, null, env);

        if (Trace.isLevelEnabled(2)){
            Trace.out("Entry");
        }
        
        int cmdArgsLength = 0;
        if(cmdArgs != null)
        {
            cmdArgsLength = cmdArgs.length;
        }

        //fill up first argument of exectask by command
        String[] args = new String[2 + cmdArgsLength];
        if(exectask_cmd == null)
            args[0] = m_arg1;
        else
            args[0] = exectask_cmd;
        
        // If node on which command is to be executed is the local node,
        //   avoid passing the command via exectask and execute it locally.

        if(nodeName.equals("localnode") || VerificationUtil.isLocalNode(nodeName))
        {
            args[1] = command;

            if (Trace.isLevelEnabled(1)) {
                Trace.out("Setting Local Execution for command: " + command);
            }
            super.setLocalExecution(true);
        }
        else
        {
             //surround command with quotes
             //to handle multi-word commands
             String quote="\"";
             StringBuffer sb= new StringBuffer();
             //append the command as a quoted string
             sb.append(quote+command+quote);
             String quotedCommand=sb.toString();
             args[1] =quotedCommand;
             if (Trace.isLevelEnabled(1)) {
                 Trace.out("Adding quotes to command.\nNew command: " + quotedCommand);
             }
        }
        
        //fill the rest of the argument array by other args
        if(cmdArgsLength > 0)
        {
            for( int i = 0; i < cmdArgs.length; i ++)
            {
                // If node on which command is to be executed is the local node,
                //   avoid passing arguments via exectask and send arguments separately to
                //   command utility.
                
                if(nodeName.equals("localnode") || VerificationUtil.isLocalNode(nodeName))
                {
                    args[2 + i] = cmdArgs[i];
                }
                else
                {
                    //surround each of the cmdargs with quotes
                    String quote="\"";
                    StringBuffer sb= new StringBuffer();
				    sb.append(quote+cmdArgs[i]+quote);
                    String quotedArg=sb.toString();
                    args[2 + i] = quotedArg;
                    if (Trace.isLevelEnabled(1)) {
                        Trace.out("Adding quotes to argument.\nNew arg: " + quotedArg);
                    }

                }
            }
        }

        super.setArgs(args);

        if (Trace.isLevelEnabled(2)){
            Trace.out("Exit");
        }
    }

    /**
     * Executes the RunGenericCommand command.
     * It calls the base class execute() for
     * executing the command on the node, and then tries
     * to find the relevant output pattern from the command,
     * in order to give the some useful output
     * @return boolean true on success and false on failure
     */
    public boolean execute()
    {
        if (Trace.isLevelEnabled(2)){
            Trace.out("Entry");
        }

        if (Trace.isLevelEnabled(1)){
            Trace.out("RunGenericCommand::Inside execute() " + Thread.currentThread().getName());
        }

        if (Trace.isLevelEnabled(5)){
            Trace.out("Node:    " + m_node);
            // m_args[1] is the command as it was sent, with quotes added for remote nodes.
            Trace.out("Command: " + m_args[1]);
        }

        boolean bResult=super.execute();

        Result result = getResult();
        if (!bResult)
        {
            String trcTxt="super.execute() failed for RunGenericCommand...";
            if (Trace.isLevelEnabled(5)) Trace.out(trcTxt);
            result.addTraceInfo(trcTxt);
            result.addErrorInfo("RunGenericCommand failed");
            result.setStatus(2);  // set failed status
            return false;
        }

        String[] resultString = getCommandResult().getResultString();

        // format the string array as a string
        String reoutput = VerificationUtil.strArr2String(resultString);
        
        if (Trace.isLevelEnabled(3)){
            Trace.out("RunGenericCommand output: " + reoutput);
        }

        //return the entire output to caller
        result.addResultInfo(reoutput);  //add entire output to result obj

        // Example: output lines {"a","b"} become "a!b", the verification value is taken from that
        // string, and the split gives ["a","b"].
        String resdelim = VerificationUtil.strArr2String(resultString, new String(DELIMIT_STRING));
        
        Trace.out(5,"RunGenericCommand output 1 : " + resdelim);
        
        resdelim = VerificationUtil.fetchVerificationValue(resdelim);
        
        Trace.out(5,"RunGenericCommand output 2 : " + resdelim);
        
        // String.split treats "!" as a regex. This works because "!" has no special meaning;
        // trailing empty pieces are dropped.
        String[] resltArr = resdelim.split(DELIMIT_STRING);
        
        
        
        for(int j=0; j < resltArr.length; j++)
        {
            Trace.out(5,"RunGenericCommand output 3 : " + resltArr[j]);
        }
        
        result.addResultInfo(resltArr);

        if (Trace.isLevelEnabled(2)){
            Trace.out("Exit");
        }

        return true;
    }
}
