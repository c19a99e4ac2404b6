/*
 * Collects the OS patches installed on each target node and records one collection element per
 * patch in the task's result set. init must run before performTask, because it reads the
 * COMMAND_ID argument that performTask uses both to build the discovery command and to parse each
 * node's output. When the handler reports that patch collection is unavailable, performTask gives
 * status 1 to all nodes and returns. Otherwise it runs the command on all nodes through
 * GlobalExecution and turns each node's Result into either error descriptions or patch elements.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import oracle.cluster.verification.CollectionValueUnavailableException;
import oracle.cluster.verification.VerificationError;
import oracle.cluster.verification.util.CollectionGroup;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.CollectionElement;
import oracle.ops.verification.framework.engine.CollectionResultImpl;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.engine.factory.data.ExecutableArgument;
import oracle.ops.verification.framework.engine.factory.data.ExecutableInfo;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.OSCollectionsCommandHandler;

/**
 * Collect installed OS Packages
 */
public class TaskAllOSPatchCollection extends Task {
    /**
     * Set from the COMMAND_ID argument in init and null if that argument is absent; the same value
     * goes to command generation and to parsing.
     */
    private String m_commandId = null;

    public TaskAllOSPatchCollection(VerificationTaskContext ctx) {
        super(ctx);
    }
    
    protected void init() {
        ExecutableInfo execInfo = m_ctx.getExecInfo();
        for (ExecutableArgument arg : execInfo.getExecutableArgs()) {
            String argName = arg.getArgName();
            String argVal = arg.getArgVal(true);
            // Only COMMAND_ID is recognised; other arguments are only traced, and if COMMAND_ID
            // repeats, the last value wins.
            if ("COMMAND_ID".equals(argName)) {
                m_commandId = argVal;
            } else {
                Trace.out("unknown argument. name=" + argName + ". value=" + argVal);
            }
        }
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * oracle.ops.verification.framework.engine.task.Task#performTask()
     */
    protected boolean performTask() {
        Trace.out("ENTRY");

        // No command is run in this case, every node gets status 1, and the task still reports
        // true.
        if (!OSCollectionsCommandHandler.osPatchesCollectionAvailable()) {
            m_resultSet.addResult(m_nodeList, 1);
            return true;
        }

        String command = null;
        ResultSet rsltSet = new ResultSet();
        GlobalExecution globalExec = new GlobalExecution();

        boolean rslt = false;
        // The command is kept in a local so the identical string can be handed to the parser
        // together with each node's result.
        command = OSCollectionsCommandHandler.genOSPatchDiscoveryCommand(m_commandId);

        Trace.out("Executing command=>" + command);
        rslt = globalExec.runGenericCmd(m_nodeList, command, rsltSet);

        // The table maps node name to Result, so only nodes that appear in it receive a status or
        // elements from this loop.
        Hashtable resultTable = rsltSet.getResultTable();

        Enumeration e = resultTable.keys();
        while (e.hasMoreElements()) {
            String node = (String) e.nextElement();
            Result result = (Result) resultTable.get(node);
            CollectionResultImpl<List<String>> colRes = OSCollectionsCommandHandler.parseOSPatchesCollection(m_commandId, node, command, result);
            // The node status comes straight from the parsed collection, before any errors or
            // elements are attached.
            m_resultSet.addResult(node, colRes.getStatus());
            if (colRes.getStatus() != Result.OPERATION_SUCCESSFUL) {
                // Each parser error is cast to ErrorDescription so it can be attached to this
                // node.
                for (VerificationError error: colRes.getErrors()) {
                    m_resultSet.addErrorDescription(node, (ErrorDescription) error); 
                }
            } else {
                // one collection element per installed patch
                try {
                    for (String patch : colRes.getCollectedValue()) {
                        // The patch string is both the element name and its description, and its
                        // value is ReportUtil.INSTALLED; for example, patches A and B give two
                        // elements.
                        CollectionElement ce = new CollectionElement(patch, 
                                                ReportUtil.INSTALLED, null, 
                                                null, patch, 1);
                        m_resultSet.addCollectionElement(node, ce);
                    }
                } catch (CollectionValueUnavailableException e1) {
                    // The value can be unavailable despite a successful status; then the exception
                    // is only traced, and the node keeps its success status with no patch
                    // elements.
                    Trace.out(e1);
                }
            }        
        }
        // Always true; per-node failures are carried by the statuses and errors in the result set.
        return true;
    }

    /* (non-Javadoc)
     * @see oracle.ops.verification.framework.engine.task.Task#getCollectionGroup()
     */
    @Override
    public CollectionGroup getCollectionGroup() {
        // Groups these results under OS patches.
        return CollectionGroup.OS_PATCHES;
    }
    /*
     * (non-Javadoc)
     * 
     * @see
     * oracle.ops.verification.framework.engine.task.Task#getDefaultElementName()
     */
    public String getDefaultElementName() {
        // Element name text comes from message 13104 of the global bundle.
        return s_gMsgBundle.getMessage("13104", false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * oracle.ops.verification.framework.engine.task.Task#getDefaultDescription
     * ()
     */
    public String getDefaultDescription() {
        // Description text comes from message 13105 of the global bundle.
        return s_gMsgBundle.getMessage("13105", false);
    }
}
