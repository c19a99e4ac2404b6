/*
 * Collects the soft and hard limit of every resource on each target node and turns them into
 * collection elements. OSCollectionsCommandHandler.getAllRLimits returns, per node, a table keyed
 * by resource name whose inner table holds SOFTLIMIT and HARDLIMIT entries. performTask copies
 * each node's collection status into the result set and attaches errors on failure. Otherwise it
 * builds one parent element per resource with soft-limit and hard-limit children. No task
 * arguments are read, and the task always returns true.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.HashMap;
import java.util.Hashtable;

import oracle.cluster.verification.CollectionResult;
import oracle.cluster.verification.CollectionResultSet;
import oracle.cluster.verification.CollectionValueUnavailableException;
import oracle.cluster.verification.NodeResultStatus;
import oracle.cluster.verification.VerificationError;
import oracle.cluster.verification.constraints.CDMConstraintTypes;
import oracle.cluster.verification.util.CollectionGroup;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.CollectionElement;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.util.OSCollectionsCommandHandler;

/**
 * Collects the soft and hard resource limits on the nodes.
 */
public class TaskAllResourceLimitsCollection extends Task {
    
    public TaskAllResourceLimitsCollection(VerificationTaskContext ctx) {
        super(ctx);
    }

    @Override
    protected void init() {
    }
    @Override
    protected boolean performTask() {
        Trace.out("ENTRY");
        
        // One call gathers the limits for all nodes; the per-node results are read from it below.
        CollectionResultSet<Hashtable<String, Hashtable<String, String>>> colRes = OSCollectionsCommandHandler.getAllRLimits(m_nodeList);
        HashMap<String,CollectionResult<Hashtable<String, Hashtable<String, String>>>> nodeResults = colRes.getNodeCollectionResults();
        for (String node:nodeResults.keySet()) {
            CollectionResult<Hashtable<String, Hashtable<String, String>>> result = nodeResults.get(node);
            // The status is recorded before branching, so failed nodes keep the collection's own
            // status.
            m_resultSet.addResult(node, result.getNodeResultStatus().getResultStatus());
            if (result.getNodeResultStatus() != NodeResultStatus.SUCCESSFUL) {
                // For a failed node, the errors added are those of the whole collection set.
                for (VerificationError error: colRes.getErrors()) {
                    m_resultSet.addErrorDescription(node, (ErrorDescription) error); 
                }
            } else {
                try {
                    // Each resource name yields one parent element; for example, SOFTLIMIT 1024
                    // and HARDLIMIT 4096 give children valued 1024 and 4096.
                    for (String resourceName : result.getCollectedValue().keySet()) {
                        Hashtable<String, String> limits = result.getCollectedValue().get(resourceName);
                        CollectionElement limitsCE = new CollectionElement(resourceName,
                                    null, null, null, resourceName, 1);
                        // The child names come from messages 1068 and 1067, and a missing limit
                        // key gives a null child value.
                        CollectionElement softLimitsCE = new CollectionElement(
                                    s_msgBundle.getMessage("1068", false),  
                                    limits.get(CDMConstraintTypes.SOFTLIMIT), null, 
                                    null, resourceName, 1);
                        CollectionElement hardLimitsCE = new CollectionElement(
                                    s_msgBundle.getMessage("1067", false), 
                                    limits.get(CDMConstraintTypes.HARDLIMIT), null, 
                                    null, resourceName, 1);
                        limitsCE.addChild(softLimitsCE);
                        limitsCE.addChild(hardLimitsCE);
                        m_resultSet.addCollectionElement(node, limitsCE);
                    }   
                } catch (CollectionValueUnavailableException e) {
                    // If the value is unavailable, it is only traced, leaving the node's recorded
                    // status unchanged and adding no elements.
                    Trace.out(e);
                }
            }        
        }
        return true;
    }

    /* (non-Javadoc)
     * @see oracle.ops.verification.framework.engine.task.Task#getCollectionGroup()
     */
    public CollectionGroup getCollectionGroup() {
        // Groups these results as node-wide OS resource limits.
        return CollectionGroup.OS_RESOURCE_LIMITS;
    }
    /*
     * (non-Javadoc)
     * 
     * @see
     * oracle.ops.verification.framework.engine.task.Task#getDefaultElementName
     * ()
     */
    public String getDefaultElementName() {
        return s_gMsgBundle.getMessage("13106", false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * oracle.ops.verification.framework.engine.task.Task#getDefaultDescription
     * ()
     */
    public String getDefaultDescription() {
        return s_gMsgBundle.getMessage("13107", false);
    }
}
