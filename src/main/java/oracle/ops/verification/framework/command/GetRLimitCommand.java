package oracle.ops.verification.framework.command;

import java.util.Vector;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Fetches one resource limit for a user on a node. The four args must stay in the order flag,
 * user, limit type, resource, because the helper reads them by position.
 */
public class GetRLimitCommand extends VerificationCommand
{
    /**
     * Argument 1 to be passed for fetching RLimit value at node
     */
    private static String m_arg1 = "-getrlimit";
    
    /**
     * User name to be used for fetching rlimit
     */
    private String m_userName;   
    
    /**
     * The type of limit(soft/hard) to be fetched.
     */
    private String m_limitType; 
    
    /**
     * The resource value set that value is being asked for.
     */
    private String m_resource;
    
    /**
     * Execute getrlimit for a given user.
     * @param nodeName  Name of the node where command is to executed.
     * @param userName  Name of the user for which rlimit is to be fetched.
     * @param limitType The limit(hard/soft) of the rlimit.
     * @param resource  The resource value for which rlimit value must be fetched (open files/processes)
     */
    public GetRLimitCommand(String nodeName, String userName, String limitType, String resource)
    {
        super(nodeName, null, null);
        m_userName  = userName;
        m_limitType = limitType;
        m_resource = resource;
        
        String[] args = new String[4];
        args[0] = m_arg1;
        args[1] = m_userName;
        args[2] = m_limitType;
        args[3] = m_resource;
        super.setArgs(args);
    }

    /**
     * Executes the GetRLimitCommand
     */
    public boolean execute()
    {
        if (Trace.isLevelEnabled(2))
             Trace.out("GetRLimitCommand::Inside execute() " + Thread.currentThread().getName());

        boolean bResult=super.execute();

        Result result = getResult();
        if (!bResult)
        {
            String trcTxt="super.execute() failed for GetRLimitCommand...";
            if (Trace.isLevelEnabled(15)) Trace.out(trcTxt);
            result.addTraceInfo(trcTxt);
            result.addErrorInfo("GetRLimitCommand failed");
            result.setStatus(2);  // set failed status
            return false;
        }

        // Check the commandResult.
        if (commandResult.getStatus() && commandResult.getResultString() != null)
        {

            String[] resultString = getCommandResult().getResultString();
            boolean filterIfTag = false;
            String paramValueString = "";
            // format the string array as a string
            String reoutput = VerificationUtil.strArr2String(resultString);
            String retVal = VerificationUtil.fetchVerificationValue(reoutput);
            
            // Output may wrap the value in ULIMIT tags. In that case the first tagged value is
            // used. With no ULIMIT text the whole returned value is used as is.
            if(retVal.contains("ULIMIT"))
            {
                Vector<String> values = VerificationUtil.tagHashFilter(retVal,
                        "ULIMIT");
                // If the tag is present but yields no values, paramValueString stays "" and the
                // command still reports success with an empty value.
                if (values.size() > 0)
                {
                paramValueString = values.elementAt(0);
                }
            }
            else
                    paramValueString=retVal;
            if (Trace.isLevelEnabled(1))
            {
                Trace.out("The value for username= " + m_userName
                        + " limitType=" + m_limitType + " resouce: "
                        + m_resource + " on node:" + m_node + " is "
                        + paramValueString);
            }
            result.addResultInfo(paramValueString); // add limit value to
            // result obj
            result.setStatus(1); // set success status
            if (Trace.isLevelEnabled(2))
                Trace.out("GetRLimitCommand: Exit with success");
            return true;
        }
        else
        {
            // Unable to get the rlimit value via CVU helper APIs.
            if(Trace.isLevelEnabled(15))
                Trace.out("ERROR:GetRLimitCommand:: " + commandResult.getResultString());
            // getResultString() is an array, so concatenation puts the array's default toString
            // into these messages, not its lines.
            result.addErrorInfo("ERROR:GetRLimitCommand:: " + commandResult.getResultString());
            result.addTraceInfo("ERROR:GetRLimitCommand:: " + commandResult.getResultString());
            result.setStatus(2);  // set failed status
            return false;
        }
    }

}
