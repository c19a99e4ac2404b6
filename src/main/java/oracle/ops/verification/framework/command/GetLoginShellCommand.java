/*
 * Asks a node's verification helper for the user's login shell by running the base command with
 * the single argument "-getLoginShell", then reads the shell out of the helper's output. execute()
 * relies on the constructor having set that argument. It reports through the Result: status 2 with
 * error text when either the base execution or the exectask result check fails, and status 1 with
 * the shell as result info on success.
 */
package oracle.ops.verification.framework.command;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.util.VerificationUtil;

public class GetLoginShellCommand extends VerificationCommand {

    private static String m_arg1 = "-getLoginShell";

    public GetLoginShellCommand(String nodeName)
    {
        // Null is passed for the other two base-constructor parameters; the argument array is set
        // separately just below.
        super(nodeName, null,null);
        String[] args = new String[1];
        args[0] = m_arg1;
        super.setArgs(args);
    }

    public boolean execute()
    {
        Trace.out("GetLoginShellCommand::Inside execute() " +
                    Thread.currentThread().getName());

        boolean bResult=super.execute();

        Result result = getResult();
        if (!bResult)
        {
            String trcTxt="super.execute() failed for GetLoginShellCommand...";
            Trace.out(trcTxt);
            result.addTraceInfo(trcTxt);
            Trace.out("getting login shell failed");
            result.addErrorInfo("getting login shell failed");
            result.setStatus(2);  // set failed status
            return false;
        }

        Trace.out("super.execute() was succcessful for GetLoginShellCommand...");
        // The output lines are joined with newlines so that the exectask result and the
        // verification value can both be pulled from one string.
        String[] resultString = getCommandResult().getResultString();


        // format the string array as a string
        String exectaskFmtdStr = VerificationUtil.strArr2List(resultString, "\n");


        // fetch the exectask result value
        if (!VerificationUtil.fetchExecResult(exectaskFmtdStr))
        {
            // This is reached when the helper ran but its exectask result reported failure, unlike
            // the base-execution failure above; both add the same error text.
            String trcTxt="Exectask result shows failure for -getLoginShell...";
            Trace.out(trcTxt);
            result.addTraceInfo(trcTxt);
            Trace.out("getting login shell failed");
            result.addErrorInfo("getting login shell failed");
            result.setStatus(2);  // set failed status
            return false;
        }

        // fetch the verification  return value
        String loginShell = VerificationUtil.fetchVerificationValue(exectaskFmtdStr);

        Trace.out("after calling fetchVerificationValue() ");

        Trace.out("The login shell at node '"+getNodeName()+"' is '"+loginShell+"'");
        result.addTraceInfo("The login shell at node '"+getNodeName()+"' is '"+loginShell+"'");
        // This is the only result info this method adds on success.
        result.addResultInfo(loginShell);  //add login shell to result obj
        result.setStatus(1);  // set success status

        return true;
    }
}
