/*
 * Collects every resource limit of the CRSD process on each node, and only does so when root
 * execution is configured and baseline collection mode is on. performTask first gets each node's
 * CRSD pid through ClusterwareUtil. For each node with a pid, it then runs the remote-exec helper
 * as root with the -getallrlimitsbypid argument and parses the output with
 * sOSCollectionsCommandHandler. Each resource becomes a collection element with soft-limit and
 * hard-limit children. A failure at any stage is recorded as node status 3 with an error
 * description, and performTask still returns true.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.HashMap;
import java.util.Hashtable;

import oracle.cluster.verification.CollectionResult;
import oracle.cluster.verification.CollectionResultSet;
import oracle.cluster.verification.CollectionValueUnavailableException;
import oracle.cluster.verification.NodeResultStatus;
import oracle.cluster.verification.OverallStatus;
import oracle.cluster.verification.VerificationError;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.constraints.CDMConstraintTypes;
import oracle.cluster.verification.util.CollectionGroup;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.CollectionElement;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.util.ClusterwareUtil;
import oracle.ops.verification.framework.util.RootAutomationNotConfiguredException;
import oracle.ops.verification.framework.util.RootAutomationUtility;
import oracle.ops.verification.framework.util.VerificationUtil;
import oracle.ops.verification.framework.util.sOSCollectionsCommandHandler;

/**
 * Get all rlimit information for a specific pid
 */
public class TaskAllRLimitsByPidCollection extends
        oracle.ops.verification.framework.engine.task.Task {
    /**
     * Helper argument that is placed before the pid, so that the remote exec command reports every
     * rlimit of that process.
     */
    private static String ARG_RUNEXE = "-getallrlimitsbypid";
    public TaskAllRLimitsByPidCollection(VerificationTaskContext ctx) {
        super(ctx);
    }

    /**
     * The task takes no arguments, so there is nothing to initialise.
     */
    @Override
    protected void init() {
    }
    
    @Override
    protected boolean isTaskApplicable() throws VerificationException {
        // Both conditions are required: for example, root execution configured but baseline mode
        // off gives false and the task is skipped.
        if (!RootAutomationUtility.isRootExecutionConfigured()||!VerificationUtil.isBaselineCollectionMode())
            return false;
        return true;
    }
    
    @Override
    protected boolean performTask() {
        Trace.out("ENTRY");
        CollectionResultSet<String> colRes = ClusterwareUtil.getCRSDProcessID(m_nodeList);
        // If the pid collection is not fully successful, every node gets status 3 plus the overall
        // errors, and no rlimits are read on any node.
        if (colRes.getOverallStatus() != OverallStatus.SUCCESSFUL) {
            m_resultSet.addResult(m_nodeList, 3);
            for (VerificationError error: colRes.getErrors()) {
                m_resultSet.addErrorDescription((ErrorDescription) error); 
            }
            return true;
        }
        GlobalExecution globalExec = new GlobalExecution();
        // CRSD process ID per node
        HashMap<String, CollectionResult<String>> nodeResults = colRes.getNodeCollectionResults();
        // Path of the remote-exec helper, built from the CVU subdirectory, the file separator and
        // getCmd4RemExec; it is built once and reused for every node.
        String exectaskCommand = VerificationUtil.getCVUSubDirPath()+VerificationUtil.FSEP+
                                                                       VerificationUtil.getCmd4RemExec();

        for (String node:nodeResults.keySet()) {
            CollectionResult<String> result = nodeResults.get(node);
            // Initial node status taken from the pid collection; later steps may overwrite it.
            m_resultSet.addResult(node, result.getNodeResultStatus().getResultStatus());
            if (result.getNodeResultStatus() != NodeResultStatus.SUCCESSFUL) {
                // The errors attached here come from the whole pid collection set, and the node
                // status is re-added with each error.
                for (VerificationError error: colRes.getErrors()) {
                    m_resultSet.addResult(node, result.getNodeResultStatus().getResultStatus());
                    m_resultSet.addErrorDescription(node, (ErrorDescription) error); 
                }
            } else {
                try {
                    // Provisional status 1, which is replaced by the parse status or by 3 if a
                    // later step fails.
                    m_resultSet.addResult(node, 1);
                    // getCollectedValue can throw CollectionValueUnavailableException, which is
                    // handled by the outer catch below.
                    String pid = result.getCollectedValue();
                    // Receives the helper output; for pid 1234 the helper arguments are
                    // -getallrlimitsbypid and 1234, run with the root credentials and the default
                    // timeout.
                    ResultSet getEnvRS = new ResultSet();

                    // run the remote exec helper as root to read the rlimits of the pid
                    globalExec.runGenericCmdAsRoot(m_nodeList,
                                                   exectaskCommand,
                                                   null,
                                                   new String[] {ARG_RUNEXE,pid},
                                                   m_rootCreds,
                                                   m_defaultTimeout,
                                                   getEnvRS);
                    // Only the first result-info entry for this node is taken as the helper output
                    // passed to the parser.
                    String output = (String) getEnvRS.getResult(node).getResultInfoSet().get(0);
                    CollectionResult<Hashtable<String, Hashtable<String, String>>> colResult = 
                        sOSCollectionsCommandHandler.parseAllRLimitsByPid(node, output);
                    // A failed parse replaces the node status with the parser's status and
                    // attaches the parser's errors instead of creating elements.
                    if (colResult.getNodeResultStatus() != NodeResultStatus.SUCCESSFUL) {
                        m_resultSet.addResult(node, colResult.getNodeResultStatus().getResultStatus());
                        for (VerificationError error: colResult.getErrors()) {
                            m_resultSet.addErrorDescription(node, (ErrorDescription) error); 
                        }
                    } else {
                        try {
                            for (String resourceName : colResult.getCollectedValue().keySet()) {
                                Hashtable<String, String> limits = colResult.getCollectedValue().get(resourceName);
                                // Parent element for one resource, named after it and without a
                                // value; its children hold the actual limits.
                                CollectionElement limitsCE = new CollectionElement(resourceName,
                                                                                   null, null, null, resourceName,
                                                                                   1);
                                // For example, limits with SOFTLIMIT 1024 and HARDLIMIT 4096 give
                                // children valued 1024 and 4096; a missing key gives a null value.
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
                        } catch (CollectionValueUnavailableException e1) {
                            // The parsed table itself was unavailable, so the node is marked 3
                            // with the exception message.
                            m_resultSet.addResult(node, 3);
                            m_resultSet.addErrorDescription(node, new ErrorDescription(e1.getMessage()));
                        }
                    }   
                } catch (CollectionValueUnavailableException e) {
                    // The pid value was unavailable, so the node is marked 3 and no rlimit lookup
                    // is attempted.
                    m_resultSet.addResult(node, 3);
                    m_resultSet.addErrorDescription(node, new ErrorDescription(e.getMessage()));
                } catch (RootAutomationNotConfiguredException e) {
                    // Raised when the root command cannot run; the node is marked 3 with the
                    // exception message.
                    m_resultSet.addResult(node, 3);
                    m_resultSet.addErrorDescription(node, new ErrorDescription(e.getMessage()));
                }
            }   
        }
        // Always true; outcomes per node are kept in the result set.
        return true;
    }
    
    @Override
    public CollectionGroup getCollectionGroup() {
        // Groups these results as resource limits of CRSD, separate from the node-wide limits
        // group.
        return CollectionGroup.OS_RESOURCE_LIMITS_FOR_CRSD;
    }
    

    /*
     * (non-Javadoc)
     * 
     * @see
     * oracle.ops.verification.framework.engine.task.Task#getDefaultElementName
     * ()
     */
    public String getDefaultElementName() {
        // Element name text comes from message 13112 of the global bundle.
        return s_gMsgBundle.getMessage("13112", false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * oracle.ops.verification.framework.engine.task.Task#getDefaultDescription
     * ()
     */
    public String getDefaultDescription() {
        // Description text comes from message 13113 of the global bundle.
        return s_gMsgBundle.getMessage("13113", false);
    }

}
