/*
 * Collects per-node outcomes of one command run across a fixed set of nodes. The constructor
 * creates one CommandExecResultImpl per node and puts every node on the failed list.
 * setCommandExecutionResults then parses each node's raw execution string, fills in that node's
 * result, and moves a node to the successful list once its exit status is read. setErrors copies
 * node and overall errors from an engine ResultSet when the task itself could not run. The overall
 * status depends only on whether either path recorded an execution failure, not on the successful
 * and failed lists.
 */
package oracle.cluster.impl.verification;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import oracle.cluster.verification.CommandExecOverallStatus;
import oracle.cluster.verification.CommandExecResult;
import oracle.cluster.verification.CommandExecResultSet;
import oracle.cluster.verification.CommandExecResultStatus;
import oracle.cluster.verification.NodeResultsUnavailableException;
import oracle.cluster.verification.VerificationError;
import oracle.cluster.verification.VerificationException;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.util.Assert;
import oracle.ops.verification.framework.util.VerificationUtil;

public class CommandExecResultSetImpl implements CommandExecResultSet
{

    /*-----------------------------------------------------------
     * Data Members
     *-----------------------------------------------------------*/
    private static MessageBundle s_msgBundle =
        VerificationUtil.getMessageBundle("Prvf");
    
    /**
     * Set to true by setErrors and by any node whose execution string reports failure; nothing
     * resets it.
     */
    private boolean m_anyExecutionFailure;

    private List<String> m_succNodes;

    private List<String> m_failNodes;

    private List<VerificationError> m_overallErrors;

    /**
     * Maps each node name exactly as passed to the constructor to its CommandExecResultImpl;
     * getNodeResult looks entries up under the lowercased name.
     */
    private Hashtable m_resultTable ;
    

    /*-----------------------------------------------------------
     *  Constructor
     * ----------------------------------------------------------*/
    public CommandExecResultSetImpl( String[] nodeList )
    {
        // Init all structures
        m_anyExecutionFailure = false;
        m_succNodes = new ArrayList<String>();
        m_failNodes = new ArrayList<String>();
        m_overallErrors = new ArrayList<VerificationError>();        
        m_resultTable = new Hashtable();

        
        // For now assume all nodes will fail. Success list will grow when 
        // tasks succeeding on them.
        String node;
        // With an empty array the table stays empty and getNodeResults throws. A duplicate name
        // replaces the earlier result but is appended to the failed list a second time.
        for (int i = 0; i < nodeList.length; i++)
        {
            node = nodeList[i];
            m_resultTable.put(node, new CommandExecResultImpl(node));
            m_failNodes.add(node);
        }
    }


    /*-----------------------------------------------------------
     *  Setter methods used internally 
     * ----------------------------------------------------------*/
  /*
   * Used to mainly set task execution failure errors in ResultSet.
   */
    public void setErrors(ResultSet sourceResultSet)
    {
        // Execution failure has occured
        m_anyExecutionFailure = true;

        // Copy over node errors
        Hashtable t = sourceResultSet.getResultTable();
        // Every node in the source table must also be one of the constructor's nodes, because the
        // looked-up result is used without a null check.
        Enumeration e = t.keys();
        while (e.hasMoreElements())
        {
            String node = (String) e.nextElement();
            Result srcNodeRes = (Result) t.get(node);
            CommandExecResultImpl destNodeRes = 
                (CommandExecResultImpl) m_resultTable.get(node);
            destNodeRes.addErrorDescription(srcNodeRes.getErrors());
        }
        // copy over overall errors.
        m_overallErrors.addAll(sourceResultSet.getErrors());
    }
    

    /*
     * Used when task executes on all or some node. Checks whether the execution 
     * is success and records the exit value and output of each node in its
     * node result.
     */
    @SuppressWarnings("unchecked")
    public void setCommandExecutionResults(Hashtable htExec)
    {
        // htExec maps each node name to its encoded execution string, which the VerificationUtil
        // fetch helpers below take apart.
        Trace.out("htExec.size()=" + htExec.size());
        Enumeration e = htExec.keys();
        while (e.hasMoreElements())
        {            
            String node = (String) e.nextElement();
            // Same precondition as in setErrors: the node must be a key given to the constructor.
            CommandExecResultImpl cmdExecResImpl =
                (CommandExecResultImpl) m_resultTable.get(node);
            String execTaskStr = (String) htExec.get(node);
            String cmdOutput = null;

            Trace.out("For node '" + node + "' execTaskStr is==>" + 
                       execTaskStr + "<==");

            // When the execution part reports failure, the node keeps the NOT_EXECUTED status and
            // stays on the failed list; it gets a 7558 error, and the loop continues with the next
            // node.
            if (!VerificationUtil.fetchExecResult(execTaskStr))
            {
                // Execution failed on this node; the result stays
                // NOT_EXECUTED.
                m_anyExecutionFailure = true;
                
                Trace.out("For node '" + node + "': Execution result is NULL. ");
                
                ErrorDescription errDesc = 
                         new ErrorDescription
                         (s_msgBundle.getMessage("7558",false,
                                                      new String[] {node}));
                // Get error msg from remote node.
                cmdOutput = VerificationUtil.fetchVerificationValue(execTaskStr);
                Trace.out("For node '" + node + "': error output is==>" + cmdOutput);
                // The remote output becomes the error's cause only when it is non-empty; otherwise
                // the error carries just the 7558 message.
                if (cmdOutput != null && cmdOutput.length() != 0 )
                {
                    errDesc.setCause(cmdOutput);
                }
                cmdExecResImpl.addErrorDescription(errDesc);
                continue;
            }
            
            // EXECUTED is set before the verification result is checked. A node with an empty
            // result can therefore have its output and exit value read (empty string and 0) even
            // though it stays on the failed list.
            cmdExecResImpl.setCommandExecResultStatus
                         (CommandExecResultStatus.EXECUTED);

            String verResult =
                VerificationUtil.fetchVerificationResult(execTaskStr);
            Trace.out("Verification result = " + verResult);
            // An empty verification result is recorded as an error.
            if (verResult == null || verResult.length() == 0)
            {
                Trace.out("For node '" + node + "': verResult is NULL.");
                ErrorDescription errDesc =
                    new ErrorDescription
                        (s_msgBundle.getMessage("7558", false,
                                                new String[]
                                                {
                                                    node}));
                cmdExecResImpl.addErrorDescription(errDesc);
            }
            else
            {
                // A non-numeric result throws NumberFormatException out of this method, and nodes
                // not yet enumerated stay unprocessed. For example "0" gives exit value 0.
                int exitStatus = Integer.parseInt(verResult);
                Trace.out("For node '" + node + "': exitStatus = " + exitStatus);
                cmdExecResImpl.setCommandExitValue(exitStatus);

                cmdOutput =
                    VerificationUtil.fetchVerificationValue(execTaskStr);
                Trace.out("For node '" + node + "': cmdOutput is==>" + cmdOutput + "<==");
                cmdExecResImpl.setCommandOutput(cmdOutput);

                // Update success and failure lists
                m_failNodes.remove(node);
                // Any parsed exit value counts as success here; for example exit status 2 still
                // moves the node to the successful list, because success means the exit value and
                // output were retrieved. remove drops only the first occurrence of a duplicated
                // name.
                m_succNodes.add(node);
           }
        }
        Trace.out("m_succNodes = " + VerificationUtil.strList2List(m_succNodes));
        Trace.out("m_failNodes = " + VerificationUtil.strList2List(m_failNodes));
    }


    /*-----------------------------------------------------------
     * Interface method implementations
     * ----------------------------------------------------------*/

    public CommandExecOverallStatus getOverallStatus()
    {
        // A node with an empty verification result does not set the flag, so SUCCESSFUL can be
        // reported while that node is on the failed list.
        if(m_anyExecutionFailure)
        {
            return CommandExecOverallStatus.FAILED;
        }
        return CommandExecOverallStatus.SUCCESSFUL;
    }


    public List<String> getSuccessfulNodes()
    {
        // Both node lists are returned live; callers see later updates and can alter them.
        return m_succNodes;
    }


    public List<String> getFailedNodes()
    {
        return m_failNodes;
    }


    public List<CommandExecResult> getNodeResults()
        throws NodeResultsUnavailableException {
        // The table is empty only when the constructor received no nodes.
        if(m_resultTable.isEmpty())
        {
            throw new NodeResultsUnavailableException(s_msgBundle.getMessage("7503",false));
        }
        List<CommandExecResult> nodeResults =
            new ArrayList<CommandExecResult>(m_resultTable.size());
        
        // Results come out in Hashtable enumeration order, not the order of the constructor's node
        // array.
        Enumeration e = m_resultTable.keys();
        while (e.hasMoreElements())
        {
            String node = (String) e.nextElement();
            nodeResults.add((CommandExecResult)m_resultTable.get(node));
        }
        
        return nodeResults;
    }


    public CommandExecResult getNodeResult(String node)
        throws NodeResultsUnavailableException {
        try
        {
            // Validates and lowercases the name; a failure is reported as message 7503, a line
            // separator, then the cause's message.
            node = Assert.assertAndConvertNodeToLower(node);
        }
        catch (VerificationException e)
        {
            Trace.out(e.getMessage());
            throw new NodeResultsUnavailableException(
                                                       s_msgBundle.getMessage("7503",
                                                                              false)
                                                           + System.
                                                               getProperty("line.separator")
                                                           + e.getMessage());
        }
        if(m_resultTable.isEmpty())
        {
            throw new NodeResultsUnavailableException(s_msgBundle.getMessage("7503",false));
        }
        // Returns null for a name with no entry, which includes a node whose constructor key
        // contained uppercase letters, since the lookup uses the lowercased name.
        return (CommandExecResult)m_resultTable.get(node);
    }


    public List<VerificationError> getErrors()
    {
        return m_overallErrors;
    }

    public boolean hasNodeResults() {
        // True as soon as the constructor received at least one node, whether or not anything has
        // executed.
        return m_resultTable.isEmpty() ? false : true;
    }
    
    public void addErrorDescription(ErrorDescription errorDesc)
    {
        // These go to the overall error list, not to any node's result.
        m_overallErrors.add(errorDesc);
    }


    public void addErrorDescription(List<VerificationError> errorDescList)
    {
        m_overallErrors.addAll(errorDescList);
    }

}
