/*
 * Holds one node's outcome of a remote command: a status, the command's exit value and output, and
 * a list of errors. A result starts as NOT_EXECUTED with empty output, a zero exit value and no
 * errors. CommandExecResultSetImpl fills it in through the setters as each node's execution data
 * arrives. The output and exit-value getters throw CommandResultUnavailableException while the
 * status is still NOT_EXECUTED, so callers must check the status or catch that exception before
 * reading them.
 */
package oracle.cluster.impl.verification;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.verification.CommandExecResult;
import oracle.cluster.verification.CommandExecResultStatus;
import oracle.cluster.verification.CommandResultUnavailableException;
import oracle.cluster.verification.VerificationError;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.util.VerificationUtil;

public class CommandExecResultImpl implements CommandExecResult
{

    /*-----------------------------------------------------------
     * Data Members
     *-----------------------------------------------------------*/
    private static MessageBundle s_msgBundle = 
        VerificationUtil.getMessageBundle("Prvf");

    private CommandExecResultStatus m_resultStatus;

    /**
     * Accumulates errors for this node only; nothing here removes or clears entries.
     */
    private List<VerificationError> m_errorList;
    
    private String m_node;

    private String m_cmdOutput;

    /**
     * Stays 0 until setCommandExitValue is called, so a default 0 can only be told apart from a
     * real zero exit by the status check in the getter.
     */
    private int m_cmdExitValue;


    /*-----------------------------------------------------------
     *  Constructor
     * ----------------------------------------------------------*/
    public CommandExecResultImpl(String node)
    {
        m_resultStatus = CommandExecResultStatus.NOT_EXECUTED;
        m_errorList = new ArrayList<VerificationError>();
        m_cmdOutput = "";

        m_node = node;

    }


    /*-----------------------------------------------------------
     * Interface method implementations
     * ----------------------------------------------------------*/

    public CommandExecResultStatus getCommandExecResultStatus()
    {
        return m_resultStatus;       
    }


    public String getNode()
    {
        return m_node;
    }


    public List<VerificationError> getErrors()
    {
        // Returns the internal list itself, so additions made by the caller become part of this
        // result.
        return m_errorList;
    }


    public String getCommandOutput()
        throws CommandResultUnavailableException {
        // Only NOT_EXECUTED blocks the read; once the status is EXECUTED, the output is returned
        // even if no output was ever set, and in that case it is the empty string from the
        // constructor.
        if (m_resultStatus == CommandExecResultStatus.NOT_EXECUTED)
        {
            String message =
                    s_msgBundle.getMessage("7561", false, new String[]{m_node});
            throw new CommandResultUnavailableException(message);
        }
        return m_cmdOutput;
    }


    public int getCommandExitValue()
        throws CommandResultUnavailableException {
        if (m_resultStatus == CommandExecResultStatus.NOT_EXECUTED)
        {
            String message =
                    s_msgBundle.getMessage("7561", false, new String[]{m_node});
            throw new CommandResultUnavailableException(message);
        }
        return m_cmdExitValue;
    }


    /*-----------------------------------------------------------
     *  Setter methods used internally 
     * ----------------------------------------------------------*/

    public void setCommandExecResultStatus(CommandExecResultStatus resultStatus)
    {
        m_resultStatus = resultStatus;
    }


    public void setCommandExitValue(int cmdExitValue)
    {
        m_cmdExitValue = cmdExitValue;        
    }


    public void setCommandOutput(String cmdOutput)
    {
        m_cmdOutput = cmdOutput;
    }


    public void addErrorDescription(ErrorDescription errorDesc)
    {
        // Errors may be added whatever the status is, including while the command is still
        // NOT_EXECUTED.
        m_errorList.add(errorDesc);
    }


    public void addErrorDescription(List<VerificationError> errorDescList)
    {
        // Appends every element, so passing the same list twice records each error twice.
        m_errorList.addAll(errorDescList);
    }

}
