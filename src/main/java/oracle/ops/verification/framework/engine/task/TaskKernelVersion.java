/*
 * Checks that every node's kernel version is at least the version given to the constructor, and
 * warns when the nodes do not all run the same kernel version. performTask collects the versions
 * through GlobalExecution.checkKernelVersion and merges them into m_resultSet. It then updates
 * each node's result and collection element and prints one table row per node. Nodes whose version
 * could not be read are listed after the table, followed by any version-consistency warning and
 * the overall pass/fail summary. performPeer only collects the raw versions for peer comparison.
 * In that comparison, matchesReferenceNode treats a node as matching when its version is at least
 * the reference node's.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Vector;

import oracle.cluster.verification.VerificationException;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.CollectionElement;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * This task takes a kernel version string and returns failure if any of the nodes in nodeList do not have a kernel version at least equal to the given string.
 */
public class TaskKernelVersion extends TaskPeerCompatibility implements
        PeerCompatibleTask {
    // kernel version
    private static String CONSTRAINT_NAME = s_msgBundle.getMessage("1062",
            false);
    /**
     * Required minimum kernel version, set only by the constructor; it is the expected value for
     * every node and appears in the report and summary messages.
     */
    private String m_version;

    /**
     * Holds whatever was last passed to setRimValue.
     */
    private String m_rimVersion; 
    

    public TaskKernelVersion(String version) {
        m_version = version;

    }

    /**
     * @see oracle.ops.verification.framework.engine.task.Task#performTask()
     * Calls checkKernelVersion for the nodes in nodeList and reports the result of each node
     */
    @Override
    public boolean performTask() {
        GlobalExecution globalExec = new GlobalExecution();
        ResultSet knlverRsltSet = new ResultSet();
        // Fills knlverRsltSet with one Result per node in m_nodeList, keyed by node name.
        globalExec.checkKernelVersion(m_nodeList, "", knlverRsltSet);

        // The raw results are merged first, so the per-node getResult calls below work on entries
        // for these nodes.
        m_resultSet.addResultSetData(knlverRsltSet);
        ReportUtil.blankln();
        // display kernel version warning or error
        ReportUtil.println(s_msgBundle.getMessage("1000", false,
                new String[] { CONSTRAINT_NAME }));
        ReportUtil.writeColHeaders(ReportUtil.NODENAME, ReportUtil.AVAILABLE,
                ReportUtil.REQUIRED, ReportUtil.STATUS);
        
        // Hashtable key order is unspecified, so the report rows need not follow the order of
        // m_nodeList.
        Hashtable t = knlverRsltSet.getResultTable();
        Enumeration e = t.keys();
        
        // stores the exception message for the following failure scenario
        // inconsistent kernel versions
        String completeErrMsg;
        
        // stores the node names for each kernel version
        // generate exception message;
        // Exception-1: inconsistent versions across cluster
        // Failure: version of sub-cluster < m_version
        Hashtable version = new Hashtable();

        // nodewise exception message to be printed just before reporting the
        // aggregated failure
        // message.
        HashMap<String, String> nodeWiseExecFailures = new LinkedHashMap<String, String>();
        
        while (e.hasMoreElements()) {

            String node = (String) e.nextElement();
            Result result = (Result) t.get(node);
            String requiredVersion = m_version;

            // The element starts with status 5 and no value; the branches below replace both once
            // the node's outcome is known.
            CollectionElement collectionElement = new CollectionElement(
                    this.getElementName(), null, requiredVersion, null,
                    this.getDefaultDescription(), 5);
            m_resultSet.addCollectionElement(node, collectionElement);

            // Status 1 means the version was read; any other status is a collection failure,
            // handled in the else branch.
            if (result.getStatus() == 1) {
                // check-if kernel version same for all nodes?
                String avl = (String) result.getResultInfoSet().firstElement();
                Trace.out("Result.OPERATION_SUCCESSFUL:: available kernel version="
                        + avl);

                m_resultSet.getResult(node).setStatus(1);
                m_resultSet.getResult(node).setHasResultValues(true);
                m_resultSet.getResult(node).setExpectedValue(requiredVersion);
                m_resultSet.getResult(node).setActualValue(avl);
                collectionElement.setValue(avl);

                // Groups node names by the version string they reported; more than one key later
                // signals inconsistent versions.
                VerificationUtil.updateResultMap(version, avl, node);               
                // Versions are compared with "-" as the separator; a result of zero or more means
                // the node meets the requirement.
                if ((VerificationUtil.compareVersions(avl, m_version, "-") >= 0)) {
                    ReportUtil.writeRecord(node, avl, m_version,
                            ReportUtil.PASSED);
                    collectionElement.setStatus(1);
                } else {
                    Trace.out("Result.VERIFICATION_FAILED:: available kernel version="
                            + avl);
                    ReportUtil.writeRecord(node, avl, m_version,
                            ReportUtil.FAILED);                    

                    ErrorDescription errDesc = new ErrorDescription(s_msgBundle
                            .getMessage("7541", false, new String[]{node, m_version, avl}));
                    m_resultSet.getResult(node).addErrorDescription(errDesc);
                    // Marking the node with status 3 in the set makes allSuccess fail later, even
                    // though status 1 was set above.
                    m_resultSet.addResult(node, 3);
                    collectionElement.setStatus(3);
                }
            } else {
                // The version is unknown, so the row shows UNKNOWN and the element gets status 2
                // rather than 3.
                Trace.out("FAILED:: result.getStatus()=" + result.getStatus());
                ReportUtil.writeRecord(node, ReportUtil.UNKNOWN, requiredVersion,
                        ReportUtil.FAILED);

                String errMsg = VerificationUtil.getMsgWithExecutionDetails(
                        s_msgBundle.getMessage("7542", true, new String[]{node}), result);
                ErrorDescription errDesc = new ErrorDescription(errMsg);
                m_resultSet.getResult(node).addErrorDescription(errDesc);
                collectionElement.setStatus(2);
                // Buffered in a LinkedHashMap so the messages print in the order the nodes were
                // visited, after the table instead of inside it.
                nodeWiseExecFailures.put(node, errMsg);
            }
        }
        
        if (nodeWiseExecFailures.size() > 0) {

            ReportUtil.sureblankln();
            for (String node : nodeWiseExecFailures.keySet()) {
                String nodeExecError = nodeWiseExecFailures.get(node);
                ReportUtil.sureprintln(nodeExecError);
            }
            ReportUtil.sureblankln();
        }
        
        // Runs only when nodes reported different versions; it fires even when every version meets
        // the minimum. Each version group is printed and marked with status 4, and all messages
        // are joined into one set-level error description.
        if (version.size() > 1) {
            completeErrMsg = "";
            String errMsg = s_msgBundle.getMessage("7524", true);
            ReportUtil.printWarning(errMsg);
            completeErrMsg += errMsg;

            Enumeration keys = version.keys();
            while(keys.hasMoreElements()){
            	String key = (String)keys.nextElement();
            	String nodeAryStr = VerificationUtil.strVect2List((Vector)version.get(key));
            	errMsg = s_msgBundle.getMessage("7525", false, new String[]{key, nodeAryStr});
                ReportUtil.sureprintln(errMsg);
                completeErrMsg += LSEP + errMsg;               
                m_resultSet.addResult((Vector)version.get(key), 4);
            }            
            m_resultSet.addErrorDescription(new ErrorDescription(completeErrMsg));                       
            
            // Per-node result values are switched off for every node once the versions disagree.
            for (String node : m_nodeList) {
            	m_resultSet.getResult(node).setHasResultValues(false);
			}
        }

        if (m_resultSet.allSuccess()) {
            ReportUtil.printResult(s_msgBundle.getMessage("1001", false,
                    new String[] { CONSTRAINT_NAME }));
            m_resultSet.setResultSummary(s_gMsgBundle.getMessage("0324", false,
                    new String[]{m_version}));
            return true;
        }
        
        ReportUtil.printResult(s_msgBundle.getMessage("1003", false,
                new String[] { CONSTRAINT_NAME }));
        // The failure summary names the required version and every node the result set reports as
        // failed.
        m_resultSet.setResultSummary(s_gMsgBundle.getMessage("0325", false, new String[]{
                m_version, VerificationUtil.strCollection2String(m_resultSet.getFailedNodes())}));
        ReportUtil.printErrorNodes(m_resultSet);
        return false;        
    }

    /**
     * @see oracle.ops.verification.framework.engine.task.Task#getTaskID()
     * Return CHECK_KERNEL_VERSION
     */
    @Override
    public String getTaskID() {
        return "CHECK_KERNEL_VERSION";
    }

    @Override
	public String getDefaultElementName(){
    	return s_msgBundle.getMessage("4412",false);
    }
    
	@Override
	public String getDefaultDescription(){
		String[] msgParams = new String[]{m_version};
		return s_msgBundle.getMessage("4463", false, msgParams);
	}
    
	@Override
	public ResultSet performPeer() throws VerificationException {
		// Collects versions the same way as performTask but prints nothing and leaves m_resultSet
		// untouched.
		GlobalExecution globalExec = new GlobalExecution();
        ResultSet knlverRsltSet = new ResultSet();
        globalExec.checkKernelVersion(m_nodeList, "", knlverRsltSet);
        return knlverRsltSet; 
	}
	
	@Override
	public String getElementDisplayName() {
		return s_msgBundle.getMessage("1062", false);
	}
	
	@Override
	protected boolean matchesReferenceNode(Object nodeValue,
			Object referenceNodeValue) {
		// The same reference, including both values being null, counts as a match.
		if (nodeValue == referenceNodeValue) {
			return true;
		}
		// Only one side is null here, so the node cannot match.
		if (nodeValue == null || referenceNodeValue == null) {
			return false;
		}
		// Both values are turned into strings and compared as versions with "-" as the separator;
		// the node matches when its version is not lower than the reference's.
		return VerificationUtil.compareVersions(String.valueOf(nodeValue),
				String.valueOf(referenceNodeValue), "-") >= 0;
	}
	
	public void setRimValue(String rim){
		this.m_rimVersion = rim;
	}

}
