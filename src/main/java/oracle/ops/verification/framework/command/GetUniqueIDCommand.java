package oracle.ops.verification.framework.command;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.util.VerificationLogData;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Asks the helper for free user or group IDs. The answer is passed on as one raw string without
 * parsing.
 */
public class GetUniqueIDCommand extends VerificationCommand
{
    /**
     * The enum constant name (GID or UID) is sent literally as the second helper argument.
     */
    public static enum IDType {GID, UID};
    /**
     * Argument 1 to be passed for fetching unique IDs.
     */
    private static String m_arg1 = "-getuniqueID";

    /**
     * This class sets up its own bundle, hiding any inherited s_gMsgBundle. The m_node field
     * likewise hides the inherited node field.
     */
    private static MessageBundle s_gMsgBundle = VerificationUtil.
    getMessageBundle("Prvg");

    private int m_numberOfIDs;
    private int m_idStartingFrom;
    private String m_node;
    private IDType m_type;
    
    /**
     * GetUniqueIDCommand constructor
     * @param nodeName  Name of the node where command is to executed.
     * @param idStartingFrom The user/group ID from which search for each free ID must start.
     * @param numberOfIDs   Number of free IDs to be searched
     * @param type      Kind of ID (user or group) to be searched
     */
    public GetUniqueIDCommand(String nodeName, int idStartingFrom, 
            int numberOfIDs, IDType type)
    {
        super(nodeName, null, null);
        m_node = nodeName;
        m_type = type;
        m_numberOfIDs = numberOfIDs;
        m_idStartingFrom = idStartingFrom;
        String[] args = new String[4];
        args[0] = m_arg1;
        args[1] = type.toString();
        args[2] = Integer.toString(m_idStartingFrom);
        args[3] = Integer.toString(m_numberOfIDs);
        super.setArgs(args);
    }

    /**
     * Executes the GetUniqueIDCommand
     */
    public boolean execute()
    {
        if (Trace.isLevelEnabled(2))
            Trace.out("GetUniqueIDCommand::Inside execute() " + Thread.currentThread().getName());

        boolean bResult=super.execute();

        Result result = getResult();
        if (!bResult)
        {
            String trcTxt="super.execute() failed for GetUniqueIDCommand...";
            if (Trace.isLevelEnabled(15)) Trace.out(trcTxt);
            result.addTraceInfo(trcTxt);
            result.addErrorInfo("GetUniqueIDCommand failed");
            result.setStatus(2);  // set failed status
            return false;
        }

        // Check the commandResult.
        if (commandResult.getStatus() && commandResult.getResultString() != null)
        {
            
            String[] resultString = getCommandResult().getResultString();
            String availableIDList = "";
            // format the string array as a string
            String output = VerificationUtil.strArr2String(resultString);
            // The list format is whatever the helper returns. It is not split or validated here.
            availableIDList = VerificationUtil.fetchVerificationValue(output);
            result.addResultInfo(availableIDList);  //add list of available IDs to result obj
            result.setStatus(1);  // set success status
            if (Trace.isLevelEnabled(2))
                Trace.out("GetUniqueIDCommand: Exit with success");
            return true;
        }
        else
        {
            // Unable to get the unique IDs via CVU helper APIs.
            if(Trace.isLevelEnabled(15))
                Trace.out("ERROR:GetUniqueIDCommand:: " + commandResult.getResultString());
            result.addErrorInfo("ERROR:GetUniqueIDCommand:: " + commandResult.getResultString());
            result.addTraceInfo("ERROR:GetUniqueIDCommand:: " + commandResult.getResultString());
            result.setStatus(2);  // set failed status
            String errorString = "";
            // The result string may be null on this branch, since the branch is reached when
            // status or output is missing. In that case "" is logged.
            if (null != commandResult.getResultString()) {
            	errorString = VerificationUtil.strArr2String(commandResult
            			.getResultString(), LSEP);
            }
            Trace.out(errorString);
    		// Log the failure output
    		VerificationLogData.logError(errorString);
    		// Any type other than UID, which means GID, gets the group-ID message.
    		String errMsg = m_type == IDType.UID ? 
    				s_gMsgBundle.getMessage("9042", true, new String[]{m_node}) :
    					s_gMsgBundle.getMessage("9043", true, new String[]{m_node}); 
    		result.addErrorDescription(new ErrorDescription(errMsg));
            return false;
        }
    }
}
