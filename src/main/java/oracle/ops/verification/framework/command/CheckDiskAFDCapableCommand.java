/*
 * Asks one node whether a given disk path is AFD capable. The constructor stores the path and sets
 * the arguments to the option plus that path. After the inherited run succeeds, execute passes
 * control to analyzeOutput, which reads the command output and sets the Result status. The disk
 * path is kept so that messages, and callers via getDiskPath, can name it.
 */
package oracle.ops.verification.framework.command;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.util.VerificationUtil;

public class CheckDiskAFDCapableCommand extends VerificationCommand
{

    private static MessageBundle s_gMsgBundle = VerificationUtil.getMessageBundle("Prvg");
    private static String m_arg = "-checkAFDCapable";

    private String m_diskPath;

    public CheckDiskAFDCapableCommand(String nodeName, String diskPath)
    {
        super(nodeName, null, null);
        m_diskPath = diskPath;

        String[] args = new String[2];
        args[0] = m_arg;
        args[1] = diskPath;

        super.setArgs(args);
    }

    /**
     * Executes the command
     */
    @Override
    public boolean execute()
    {
        Trace.out("CheckDiskAFDCapableCommand::Inside execute() " +
        Thread.currentThread().getName());
        // A failed inherited run sets status 2 here and skips analyzeOutput, since there would be
        // no usable output.
        boolean bResult = super.execute();
        Result result = getResult();
        if (!bResult)
        {
            String trcTxt = "super.execute() failed for CheckDiskAFDCapableCommand...";
            Trace.out(trcTxt);
            result.addTraceInfo(trcTxt);
            result.addErrorInfo("check for AFD capable disk for disk path " + m_diskPath + " failed");
            result.setStatus(2);
            return bResult;
        }

        return analyzeOutput();
    }

    public String getDiskPath()
    {
        return m_diskPath;
    }

    /**
     * Parses the joined output in two stages, setting status 2 for an execution failure, 3 for a
     * disk that is not capable, and 1 otherwise. It returns true only in the last case.
     */
    private boolean analyzeOutput()
    {
        Result result = getResult();
        String[] resultString = getCommandResult().getResultString();
        String reoutput = VerificationUtil.strArr2String(resultString);

        if (!VerificationUtil.fetchExecResult(reoutput))
        {
            result.addTraceInfo("Exectask result failed");
            result.addErrorInfo("Error while checking AFD compatibility of disk "+ m_diskPath);
            // The extracted error text, when present, is added after the generic disk message, so
            // the Result carries both.
            String errMsg = VerificationUtil.fetchError(reoutput);
            if(errMsg != null)
            {
                result.addErrorInfo(errMsg);
            }
            else
            {
                result.addErrorInfo("Execution of -checkAFDCapable failed");
            }
            result.setStatus(2);

            // The error description combines message 12807 (filled with the disk path and node
            // name) with the extracted error text on a new line.
            result.addErrorDescription(new ErrorDescription(s_gMsgBundle.getMessage("12807",true, new String[]{m_diskPath,m_node}) + LSEP +errMsg));

            return false;
        }

        // This check runs only after the execution result passed, so status 3 means the check
        // completed and reported the disk as not capable.
        if (!VerificationUtil.fetchVerificationStatus(reoutput))
        {
            result.addTraceInfo("Disk is " + m_diskPath +" not afd capable");
            result.addErrorInfo("Disk is " + m_diskPath +" not afd capable");
            result.setStatus(3);
            return false;
        }
        else
        {
            result.addTraceInfo("Disk is AFD capable");
            result.setStatus(1);
        }
        return true;
    }
}
