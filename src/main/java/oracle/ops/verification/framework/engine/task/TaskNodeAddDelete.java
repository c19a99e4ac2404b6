/*
 * Runs the cluster node add and node delete verification and records a per-node outcome in
 * m_resultSet. Either init fills the node arrays, task type and RAC flag from the global context,
 * or a caller sets them through the setters; isTaskApplicable then decides whether performTask
 * runs at all. performTask always runs two child tasks first: a CRS integrity check on the local
 * node and a CRS version consistency check on the cluster nodes. For an add, it then compares
 * olsnodes cluster names and CRS software versions, and checks whether the CRS home is shared
 * (checkSharedPath). For a delete, it looks for remaining nodeapps and falls back to an inventory
 * check; the final allSuccess test picks the summary printed.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import oracle.cluster.deployment.ClusterwareInfo;
import oracle.cluster.install.InstallException;
import oracle.cluster.verification.OracleFileType;
import oracle.cluster.verification.ParamPreReqNodeAddDel;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.storage.SharedStorageSet;
import oracle.ops.verification.framework.storage.StorageException;
import oracle.ops.verification.framework.storage.StorageInfo;
import oracle.ops.verification.framework.storage.VerifyStorage;
import oracle.ops.verification.framework.util.InvalidOUIInventoryDataException;
import oracle.ops.verification.framework.util.OUIData;
import oracle.ops.verification.framework.util.VerificationUtil;
import oracle.ops.verification.util.MultiNodeException;

/**
 * Verify node add and node delete
 *
 *
 * string, node list     where nodelist has the new nodes to be added
 * seq of strings, member nodes    part of the cluster
 */

public class TaskNodeAddDelete extends Task {
    /**
     * These two values select the branch performTask runs; getDefaultElementName and
     * getDefaultDescription use the add wording only for NODEADD and the delete wording for any
     * other value.
     */
    public static final int NODEADD = 0;
    public static final int NODEDELETE = 1;

    /**
     * Defaults to NODEADD, so a task that neither init nor setTaskType configures runs the add
     * checks.
     */
    private int m_taskType = NODEADD;
    /**
     * Nodes being added; isTaskApplicable requires it non-empty for add types, and checkSharedPath
     * tests sharedness on it, while performTask's per-node add loop walks m_nodeList instead.
     */
    private String[] m_newClusterNodes;
    /**
     * Existing cluster members; seeds the version check list and the version consistency child
     * task, is the reference set for sharedness, and in a delete is handed to the nodeapp task as
     * the nodes expected to keep CRS.
     */
    private String[] m_clusterNodes;
    private ResultSet m_stageResultSet;
    /**
     * When true, performTask skips the CRS home sharedness check; init sets it only for
     * PREREQ_RACNODE_ADD.
     */
    private boolean m_racHome = false;

    /**
     * Fields keep their defaults until init copies the node lists and type out of the global
     * context.
     */
    public TaskNodeAddDelete(VerificationTaskContext ctx) {
        super(ctx);
    }

    /**
     * StartMode : globalContext
     * - verificationType
     * - paramprereq - (ParamPreReqNodeAddDel)
     */
    @Override
    protected void init() {
        VerificationType vType = m_globalContext.getVerificationType();
        // The global prereq parameter must be a ParamPreReqNodeAddDel or null; any other type
        // makes this cast throw ClassCastException.
        ParamPreReqNodeAddDel param = (ParamPreReqNodeAddDel) m_globalContext.getParamPrereq();

        switch (vType) {
            /*
             * param: string, node list     where nodelist has the new nodes to be added
             *        seq of strings, member nodes    part of the cluster
             */
            case PREREQ_NODE_ADD:
            // When param is null the node arrays stay unset, so isTaskApplicable later returns
            // false for these types and the task is skipped.
            case POSTREQ_NODE_ADD:
                if (param != null) {
                    setClusterNodes(param.getValidClusterNodes());
                    setNewClusterNodes(param.getValidNewClusterNodes());
                }
                setTaskType(NODEADD);
                break;
            // Same node setup as a plain add, but marking the home as a RAC home suppresses the
            // CRS home sharedness check in performTask.
            case PREREQ_RACNODE_ADD:
                if (param != null) {
                    setClusterNodes(param.getValidClusterNodes());
                    setNewClusterNodes(param.getValidNewClusterNodes());
                }
                setTaskType(NODEADD);
                setRACHome(true);
                break;
            // A delete only needs the remaining cluster members; m_newClusterNodes is not touched
            // for this type.
            case POSTREQ_NODE_DEL:
                if (param != null) setClusterNodes(param.getValidClusterNodes());
                setTaskType(NODEDELETE);
                break;
            // Any other verification type leaves every field at its default, including task type
            // NODEADD.
            default:
                break;
        }
    }

    @Override
    protected boolean isTaskApplicable() throws VerificationException {
        // Gates the task on the inputs its checks need. Example: PREREQ_NODE_ADD with cluster
        // nodes [n1,n2] but an empty new-node array logs the skip message and returns false.
        // POSTREQ_NODE_DEL only needs non-empty cluster nodes.
        VerificationType vType = m_globalContext.getVerificationType();

        switch (vType) {
            case PREREQ_NODE_ADD:
            case POSTREQ_NODE_ADD:
            case PREREQ_RACNODE_ADD:
                if (m_newClusterNodes != null && m_newClusterNodes.length > 0 && m_clusterNodes != null && m_clusterNodes.length > 0)
                    return true;
                else {
                    VerificationUtil
                            .traceAndLog("Either node list, cluster nodes or new nodes being added are not set, Skipping this task");
                    return false;
                }
            case POSTREQ_NODE_DEL:
                if (m_clusterNodes != null && m_clusterNodes.length > 0)
                    return true;
                else {
                    VerificationUtil
                            .traceAndLog("Either node list, cluster nodes or new nodes being added are not set, Skipping this task");
                    return false;
                }
            default:
                // Verification types that init does not configure are reported as applicable.
                return true;
        }

    }

    /**
     * The node list becomes the set the task reports on; type, cluster nodes and new nodes must
     * come from the setters before performTask when this constructor path is used.
     */
    public TaskNodeAddDelete(String[] nodeList) {
        this(nodeList, null, 1);
    }

    public TaskNodeAddDelete(String[] nodeList, MultiTaskHandler multiTaskHandler) {
        this(nodeList, multiTaskHandler, 1);
    }

    /**
     * The other constructors delegate here with a null handler and/or completion action 1.
     */
    public TaskNodeAddDelete(String[] nodeList, MultiTaskHandler multiTaskHandler, int actionOnCompletion) {
        super(nodeList, multiTaskHandler, actionOnCompletion);
    }

    public void setTaskType(int type) {
        m_taskType = type;
    }

    /**
     * Stores the caller's array reference as is; later changes to that array are visible to the
     * task.
     */
    public void setNewClusterNodes(String[] newClusterNodes) {
        m_newClusterNodes = newClusterNodes;
    }

    public void setClusterNodes(String[] clusterNodes) {
        m_clusterNodes = clusterNodes;
    }

    public void setStageResultSet(ResultSet stageResultSet) {
        m_stageResultSet = stageResultSet;
    }

    public void setRACHome(boolean racHome) {
        m_racHome = racHome;
    }

    /**
     * Steps
     * - check CRS integrity on the local node and CRS version consistency on the cluster nodes
     * - If ADD then
     * - check new nodes are not part of another cluster
     * - check CRS software version of cluster nodes and new nodes with CRS matches the local node
     * - check sharedness of the CRS home unless this is a RAC home
     * - If DELETE then
     * - ensure that nodeapps are deleted
     * - otherwise ensure that the nodes no longer exist in the inventory
     */
    @Override
    public boolean performTask() {
        // errMsg, action and cause are shared scratch variables; only errMsg is assigned in this
        // method.
        String errMsg = null;
        String action = null;
        String cause = null;
        ErrorDescription errDesc = null;
        // Collects nodes from m_nodeList that both have CRS configured and return a usable version
        // string; these join the version comparison below.
        List<String> newNodesWithCRS = new ArrayList<>();
        // Wrapped in an ArrayList because Arrays.asList alone is fixed-size and the later addAll
        // and retainAll calls would throw UnsupportedOperationException; Arrays.asList on a null
        // m_clusterNodes throws NullPointerException, which isTaskApplicable's checks precede.
        List<String> nodeOperationList = new ArrayList<>(Arrays.asList(m_clusterNodes));
        Task previousTaskReference = null;
        String remoteOlsNodesClustername = null;

        Trace.out("\nnodeList: ", VerificationUtil.strArr2List(m_nodeList) + "\nm_newClusterNodes: " + VerificationUtil.strArr2List(m_newClusterNodes) + "\nm_clusterNodes: " + VerificationUtil.strArr2List(m_clusterNodes));

        // Every node starts with status 1; the checks below add status 2 or 3 for individual nodes
        // or for the whole list, and allSuccess at the end decides the outcome.
        m_resultSet.addResult(m_nodeList, 1);

        // Integrity is checked only on the local node with consistency switched off, since
        // cross-node version consistency is the job of the next child task.
        TaskCRSIntegrity taskCRSIntegrity = new TaskCRSIntegrity(new String[]{m_localNode});
        taskCRSIntegrity.setToPerformConsistencyCheck(false);

        addChildTask(taskCRSIntegrity);
        boolean retval = taskCRSIntegrity.perform();

        // A failed integrity check marks every node with status 3 and merges the child's result
        // set, but the method carries on with the remaining checks.
        if (!retval) {
            m_resultSet.addResult(m_nodeList, 3);
            m_resultSet.uploadResultSet(taskCRSIntegrity.getResultSet());
        }

        // The consistency check is made mandatory and forced to PREREQ_NODE_ADD even for delete
        // runs; on failure only status 3 is recorded, and the child's result set is not merged
        // here as it is for integrity.
        TaskCRSVersionConsistency taskCRSVerConsis = new TaskCRSVersionConsistency(m_clusterNodes);
        taskCRSVerConsis.setConsistenyMandatory(true);
        taskCRSVerConsis.setNonRollingUpgrade(false);
        taskCRSVerConsis.setVerificationType(VerificationType.PREREQ_NODE_ADD);
        addChildTask(taskCRSVerConsis);
        retval = taskCRSVerConsis.perform();

        if (!retval) {
            m_resultSet.addResult(m_nodeList, 3);
        }

        if (Trace.isLevelEnabled(5)) {
            if (m_taskType == NODEADD)
                Trace.out("Performing NODE ADD checks.");
            else if (m_taskType == NODEDELETE)
                Trace.out("Performing NODE DELETE checks.");
            else
                Trace.out("Task Type: " + m_taskType);
        }

        // Add branch: cluster name match, CRS software version match, then CRS home sharedness.
        if (m_taskType == NODEADD) {

            ReportUtil.sureprintln(LSEP + s_msgBundle.getMessage("4861", false));
            // The local node's CRS software version is the reference for every comparison below
            // and is passed to checkSharedPath as the release.
            String softCRSVer = VerificationUtil.getCRSSoftwareVersion(m_localNode);
            if (Trace.isLevelEnabled(5))
                Trace.out("\n Checking cluster nodes for CRS version '" + softCRSVer + "', local node: '" + m_localNode + "'.");

            // verify cluster name of nodes being added matches cluster name of existing cluster being added to
            // Get crs home using olsnodes
            String localnodeCRSHome = VerificationUtil.getCRSHome();
            // Cluster name of the existing cluster, read through olsnodes on the local node using
            // the local CRS home.
            String existOlsNodesClustername = VerificationUtil.getClusternameFromOlsnodes(m_localNode, localnodeCRSHome);

            Trace.out("OLSNODES: Cluster name from existing cluster: '" + m_localNode + "':" + "'" + existOlsNodesClustername + "'");
            // Get cluster name of nodes being added, if configured
            for (String node : m_nodeList) {
                try {
                    ClusterwareInfo cwInfo = new ClusterwareInfo();
                    String newNodeCRSVer = VerificationUtil.getCRSSoftwareVersion(node);
                    if (cwInfo.isCRSConfiguredOnNode(node) && VerificationUtil.isStringGood(newNodeCRSVer)) {
                        Trace.out("Node: '" + node + "' has CRS configured with version '" + newNodeCRSVer + "'.");
                        newNodesWithCRS.add(node);

                        // A null CRS home skips the cluster name comparison, although the node is
                        // already recorded in newNodesWithCRS.
                        String newNodeCRSHome = cwInfo.getCRSHome(node, new Version());
                        if (newNodeCRSHome != null) {
                            Trace.out("New node: '" + node + "' has CRS configured, " + "checking to make sure it is not part of another cluster.");
                            remoteOlsNodesClustername = VerificationUtil.getClusternameFromOlsnodes(node, newNodeCRSHome);
                            Trace.out("OLSNODES: Cluster name from new node: '" + node + "' : " + "'" + remoteOlsNodesClustername + "'");
                            if (VerificationUtil
                                    .isStringGood(remoteOlsNodesClustername) && !existOlsNodesClustername.contentEquals(remoteOlsNodesClustername)) {

                                errMsg = s_gMsgBundle
                                        .getMessage("1026", true, new String[]{node, remoteOlsNodesClustername});

                                ErrorDescription erD = new ErrorDescription(errMsg);
                                m_resultSet.addErrorDescription(erD);
                                m_resultSet.addResult(node, 2);
                                ReportUtil.printError(erD.getErrorMessage());
                                Trace.out("Cluster names are different!!" + "\n" + errMsg);
                            }
                        }
                    } else {
                        Trace.out("Node: '" + node + "' does NOT have CRS configured.");
                    }
                } catch (InstallException ie) {
                    VerificationUtil.traceAndLog("INSTALLEXCEPTION:" + "\n" + ie);
                }
            }

            // figure out which new nodes have CRS home deployed, and check CRS version
            if (newNodesWithCRS.size() != 0) {
                nodeOperationList.addAll(newNodesWithCRS);
            }

            // Run the CRS software version check on cluster nodes and on new nodes with CRS.
            for (String node : nodeOperationList) {
                // The local node supplies the reference version, so comparing it with itself is
                // skipped.
                if (node.contentEquals(m_localNode)) {
                    continue;
                }

                String nodeCRSVer = VerificationUtil.getCRSSoftwareVersion(node);
                // The match is exact string equality; a null version or any mismatch gives that
                // node status 3 and error 1011, which names both the local node and that node.
                if (nodeCRSVer == null || !softCRSVer.contentEquals(nodeCRSVer)) {
                    m_resultSet.addResult(node, 3);
                    errDesc = new ErrorDescription("1011", new String[]{m_localNode, node}, s_gMsgBundle);
                    m_resultSet.addErrorDescription(node, errDesc);
                    ReportUtil.printError(errDesc.getErrorMessage());
                    Trace.out("\n Node: '" + node + "' has CRS version '" + nodeCRSVer + "' installed, m_localNode: " + "'" + m_localNode + "' has CRS version '" + softCRSVer + "' installed.");
                }
            }

            // restrict the operation list to cluster nodes
            nodeOperationList.retainAll(Arrays.asList(m_clusterNodes));

            // The CRS home is probed through checkSharedPath, which records its outcome in its own
            // result set handed to an anonymous task rather than writing into m_resultSet here.
            if (!m_racHome) {
                String crsHome = VerificationUtil.getCRSHome();
                if (Trace.isLevelEnabled(5))
                    Trace.out("\n Checking CRSHome '" + crsHome + "' for sharedness.");
                ReportUtil.sureprintln(LSEP + s_msgBundle.getMessage("4871", false));
                // crsHome=true makes checkSharedPath probe the cv/cvdata directory under the home
                // and use bin/oracle as a fallback probe.
                checkSharedPath(crsHome, true, OracleFileType.RAC_SOFTWARE, softCRSVer);
            }
        } else if (m_taskType == NODEDELETE) {

            //check for nodeapps
            TaskNodeAppCreation taskNAC = new TaskNodeAppCreation(m_nodeList);

            if (Trace.isLevelEnabled(5))
                Trace.out("\n Checking for remnants of NODEAPPS for nodes: " +
                        VerificationUtil.strArr2List(m_nodeList) + " \n Expecting cluster nodes to be: " +
                        VerificationUtil.strArr2List(m_clusterNodes) + "\n");


            // Report mode is set to false for the nodeapp check and restored afterwards, so the
            // caller's mode is preserved.
            boolean saveMode = ReportUtil.getMode();
            ReportUtil.setMode(false);
            // The cluster nodes are passed as the nodes holding CRS, and the resource is flagged
            // as deleted before the nodeapp check runs over the nodes being removed.
            taskNAC.setNodesWithCRS(m_clusterNodes);
            taskNAC.setDeletedResource(true);
            retval = taskNAC.performCommonTask(m_nodeList, false);

            ReportUtil.setMode(saveMode);
            ResultSet nacRS = taskNAC.getResultSet();
            if (Trace.isLevelEnabled(5))
                Trace.out("\n Finished with NODEAPP check, reporting results");

            // If any node has a nodeapp result, each entry is inspected; otherwise no nodeapp
            // information was found and the inventory file is checked instead.
            if (nacRS.anySuccess()) {
                ErrorDescription errorDesc = null;
                Hashtable t = nacRS.getResultTable();
                Enumeration e = t.keys();
                while (e.hasMoreElements()) {
                    String node = (String) e.nextElement();
                    Result result = (Result) t.get(node);
                    // Each result must carry at least one info element; firstElement on an empty
                    // Vector throws NoSuchElementException.
                    TaskNodeAppCreation.TaskNACData nodeappData = (TaskNodeAppCreation.TaskNACData) result.getResultInfoSet().firstElement();
                    if (Trace.isLevelEnabled(5)) {
                        String nodeappStatus;
                        if (nodeappData.getStatus() == 1)
                            nodeappStatus = "ONLINE";
                        else if (nodeappData.getStatus() == 0)
                            nodeappStatus = "EXIST_OFFLINE";
                        else if (nodeappData.getStatus() == 210)
                            nodeappStatus = "NOTEXIST";
                        else
                            nodeappStatus = "UNKNOWN";

                        Trace.out("\nNodeapp: '" + nodeappData.getName() + "' Status: " + nodeappStatus);
                    }
                    // Status 1 (ONLINE) or 0 (EXIST_OFFLINE) means a nodeapp still exists for a
                    // node being deleted, giving status 3 and error 4868; 210 (NOTEXIST) and any
                    // other status record nothing.
                    if (nodeappData.getStatus() == 1 ||
                            nodeappData.getStatus() == 0) {

                        m_resultSet.addResult(node, 3);
                        errDesc = new ErrorDescription("4868", new String[]{nodeappData.getName(), node}, s_msgBundle);
                        m_resultSet.addErrorDescription(node, errDesc);
                        ReportUtil.printError(errDesc.getErrorMessage());

                    }
                }
            }
            else {
            	//No nodeapps found: perform a sanity check if the nodes to be deleted
            	//exists in inventory file
            	OUIData ouiData = null;
            	// If the inventory cannot be read, every node gets status 2 with the exception
            	// message, and ouiData stays null so the comparison is skipped.
            	try {
            		ouiData = OUIData.getInstance(VerificationUtil.getInventoryFileLocation());
            	} catch (InvalidOUIInventoryDataException e) {
            		VerificationUtil.traceAndLog("Error Instantiating OUIData" + e.getMessage());
            		m_resultSet.addResult(m_nodeList, 2);
            		m_resultSet.addErrorDescription(new ErrorDescription(e.getMessage()));
            		ReportUtil.printError(e.getMessage());
            	}

            	if (ouiData != null){ //skip if OUI data cannot be retrieved
            		boolean nodeNotExists = true;
            		// Both sides are compared as short host names, ignoring case. Example:
            		// inventory entry "n3.a.b" becomes "n3", and a node "N3.x" to be deleted
            		// becomes "N3", which matches and yields error 10002 with status 3.
            		for(String crsNode: ouiData.getCRSNodes()) {
            			
            			//Check the presence of domain nodes and strip domain name
            			if ( crsNode.indexOf(".") != -1 ) {
            				crsNode = crsNode.substring(0, crsNode.indexOf("."));
            			}          				
            			
            			//Print the Nodes present in inventory if they match with the crs nodes
            			for (String node: m_nodeList){

                			//Check the presence of domain nodes and strip domain name
                			if ( node.indexOf(".") != -1 ) {
            				  // Only the loop's local copy is shortened; m_nodeList keeps the full
            				  // names, while addResult receives the shortened one.
            				  node = node.substring(0, node.indexOf("."));
            				}            			
            				
            				//Check if the node is present in inventory
            				if (node.toLowerCase().compareTo(crsNode.toLowerCase()) == 0) {
            					Trace.out("Node " + node + " exists in inventory");
            					String errMessage = s_msgBundle.getMessage("10002", true, new String[] { node });
            					m_resultSet.addResult(node, 3);
            					m_resultSet.addErrorDescription(node, new ErrorDescription(errMessage));
            					ReportUtil.printError(errMessage);
            					nodeNotExists = false;
            				}
            			}
            		}
            		// After the scan the whole list gets status 1 when no node was found in the
            		// inventory, or status 3 when at least one was, on top of the per-node
            		// entries.
            		if (nodeNotExists)
            			m_resultSet.addResult(m_nodeList, 1);
            		else
            			m_resultSet.addResult(m_nodeList, 3);
            	}
            	
            }
        }

        if (Trace.isLevelEnabled(2)) Trace.out("Exit");

        // The summary text follows the task type; on failure the result set is traced and the
        // failing nodes are printed.
        if (m_resultSet.allSuccess()) {

            if (m_taskType == NODEADD)
                ReportUtil.printResult(s_msgBundle.getMessage("4852", false) + LSEP);
            else
                ReportUtil.printResult(LSEP + s_msgBundle.getMessage("4855", false));

            return true;
        } else {

            m_resultSet.traceResultSet("Node Add/Delete ResultSet trace.\n");

            if (m_taskType == NODEADD)
                ReportUtil.printResult(s_msgBundle.getMessage("4853", false) + LSEP);
            else
                ReportUtil.printResult(s_msgBundle.getMessage("4856", false) + LSEP);

            ReportUtil.printErrorNodes(m_resultSet);
            return false;
        }
    }

    /**
     * Checks whether the given path is shared on the existing cluster nodes and on
     * the new nodes, and reports the result through an anonymous task.
     */
    private void checkSharedPath(String path, boolean crsHome, OracleFileType fileType, String release) {
        // Builds the path to probe for writability, walks up its parents on the new nodes until a
        // writable ancestor or the root is reached, then compares sharedness on the existing and
        // new nodes with VerifyStorage. The outcome goes into the local sharedPathResultSet passed
        // to the anonymous task, not into m_resultSet.
        VerifyStorage checkPathSt = new VerifyStorage();
        Collection succNodes = new Vector();
        Collection failNodes = new Vector();
        String basePath = null;
        boolean pExistOnNew = false;
        boolean pWritableOnNew = false;
        boolean pSharedOnCluster = false;
        boolean pSharedOnNewCluster = false;
        String parentPath = null;
        String binOracle = null;
        String strFailNodes = null;
        ErrorDescription errDesc = null;
        // Separate from m_resultSet; every branch below writes here and hands it to anonymousTask.
        ResultSet sharedPathResultSet = new ResultSet();

        Trace.out("path: '" + path + "' fileType: '" + fileType + "' release: '" + release + "' crsHome: '" + crsHome + "'");
        TaskAnonymousProxy anonymousTask = new TaskAnonymousProxy("'" + path + "'", m_nodeList, this);

        // Drive prefix up to and including the first separator, e.g. "C:\" for "C:\app" or "/" for
        // "/u01/crs"; it is used only in the OCFS shared-device test.
        String drvPath = path.substring(0, path.indexOf(FSEP) + 1);
        String writablePath;
        if (crsHome) {
            // Example with FSEP "/" and path "/u01/crs": writablePath "/u01/crs/cv/cvdata",
            // binOracle "/u01/crs/bin/oracle", and parentPath below becomes "/u01/crs/cv".
            writablePath = path + FSEP + "cv" + FSEP + "cvdata";
            binOracle = path + FSEP + "bin" + FSEP + "oracle";
        } else {
            writablePath = path;
        }
        // writablePath must contain FSEP, because lastIndexOf returns -1 otherwise and substring
        // then throws StringIndexOutOfBoundsException.
        parentPath = writablePath.substring(0, writablePath.lastIndexOf(FSEP));
        Trace.out(LSEP + " Path    : " + path + LSEP + " parentPath: " + parentPath + LSEP + " Writable Path: " + writablePath);
        // Used only to exclude Unix systems from the OCFS automount case.
        NativeSystem nativeSystem = new SystemFactory().CreateSystem();

        // 4 = writable, 1 = exists, 2 = is a file
        pWritableOnNew = VerificationUtil.pathExists(m_nodeList, writablePath, 4, succNodes, failNodes);
        // The failing-node list is captured right after the writable probe, before later probes
        // reuse the same succNodes and failNodes collections; it is used in message 4864.
        strFailNodes = VerificationUtil.strArr2List((String[]) failNodes.toArray(new String[failNodes.size()]));
        pExistOnNew = VerificationUtil.pathExists(m_nodeList, path, 1, succNodes, failNodes);
        Trace.out(LSEP + "pWritableOnNew[" + writablePath + "]: " + pWritableOnNew + LSEP + "pExistOnNew[" + path + ": " + pExistOnNew);

        //
        // If 'path' not writable on new nodes, check parents.
        //
        if (!pWritableOnNew) {
            // check if path is writable (as a file) and print error if all parent nodes don't exist on new nodes
            Trace.out("Path: '" + writablePath + "' does not exit on new nodes.");
            Trace.out("Checking path: '" + parentPath + "' on new nodes.");
            // Climbs one directory per pass while the parent is not writable on the new nodes.
            // Example: "/u01/crs/cv" fails, so "/u01/crs" is tried, then "/u01"; the next step
            // gives "/" (fsepLoc 0 keeps the leading separator) and the loop stops there.
            while (!VerificationUtil.pathExists(m_nodeList, parentPath, 4, succNodes, failNodes) && !parentPath.contentEquals(FSEP) && parentPath.length() != 0) {
                Trace.out("parentPath did not exist: '" + parentPath + "'");
                basePath = parentPath;
                int fsepLoc = basePath.lastIndexOf(FSEP);
                // A relative remainder with no separator left stops the climb with parentPath
                // unchanged.
                if (fsepLoc == -1) {
                    break;
                }
                parentPath = basePath.substring(0, fsepLoc == 0 ? 1 : fsepLoc);
                if (parentPath.contentEquals(FSEP) || parentPath.length() == 0) {
                    break;
                }
                Trace.out("Setting parentPath to: '" + parentPath + "'");
                Trace.out("Checking parent path: '" + parentPath + "' on new nodes.");
            }
        }

        Trace.out("Parent path: '" + parentPath + "'");
        // An empty parentPath only arises when writablePath's last separator is at index 0.
        // Example: non-CRS path "/x" gives parentPath "". It fails with 4864 if the path itself
        // exists on the new nodes, otherwise with 1013.
        if (parentPath.length() == 0) {
            // this means that none of the parents are writable and no parents exist on the new
            // nodes
            Trace.out("The path '" + path + "' does not exist on the new nodes " +
                    "and the parent paths either don't exist or are not writable");

            // create the error message
            if (pExistOnNew) {
                errDesc = new ErrorDescription(s_msgBundle.getMessage("4864", true, new String[]{path, strFailNodes}));
            } else {
                errDesc = new ErrorDescription(s_gMsgBundle.getMessage("1013", true, new String[]{path}));
            }

            sharedPathResultSet.addResult(m_nodeList, 3);
            sharedPathResultSet.addErrorDescription(m_nodeList, errDesc);
            ReportUtil.sureprintln(errDesc.getErrorMessage());
            Trace.out(errDesc.getErrorMessage());
            anonymousTask.performAnonymousTask(sharedPathResultSet);
            return;
        }

        // Sharedness only matters when the existing cluster has more than one node; single-node
        // clusters pass below whatever the probes say.
        boolean clusterMultinode = ((m_clusterNodes.length > 1) ? true : false);

        // Default failure text, reused when the path is shared on the cluster but not on the new
        // nodes.
        String errMsg = s_msgBundle.getMessage("4853", false);
        String cause = s_msgBundle.getMessage("4859", false, new String[]{path});
        String action = s_msgBundle.getMessage("4860", false, new String[]{path});
        try {
            // if a cluster/crs path is to be checked then 'crsHome' will be true and either 'release' or 'writablePath'
            // needs to be accessible from all the nodes else the check for sharedness will fail.
            // if the path to be checked is a database or asm home path then 'crsHome' will be false and 'path' needs to
            // be accessible from all the nodes else the check for sharedness will fail.

            pSharedOnCluster = checkPathSt.isShared(writablePath, m_clusterNodes, fileType, release);
            if (pWritableOnNew) {
                pSharedOnNewCluster = checkPathSt.isShared(writablePath, m_newClusterNodes, fileType, release);
            } else if (!crsHome && pExistOnNew) {
                pSharedOnNewCluster = checkPathSt.isShared(path, m_newClusterNodes, fileType, release);
            } else if (!crsHome && !pExistOnNew) {
                pSharedOnNewCluster = checkPathSt.isShared(parentPath, m_newClusterNodes, fileType, release);
            } else if (pExistOnNew) {
                pSharedOnNewCluster = VerificationUtil.pathExists(m_nodeList, binOracle, 2, succNodes, failNodes);
            }
        } catch (StorageException se) {
            // A storage failure gives status 2 for every new node, with the exception message as
            // cause and 4866 as action, then ends the check.
            sharedPathResultSet.addResult(m_nodeList, 2);
            cause = se.getMessage();
            action = s_msgBundle.getMessage("4866", true, new String[]{path});
            errDesc = new ErrorDescription(errMsg, cause, action);
            sharedPathResultSet.addErrorDescription(m_nodeList, errDesc);
            ReportUtil.sureprintln(errDesc.getErrorMessage());
            VerificationUtil.traceAndLog("STORAGEEXCEPTION: " + errDesc.getErrorMessage());
            anonymousTask.performAnonymousTask(sharedPathResultSet);
            return;

        } catch (MultiNodeException mne) {
            // Handled the same way as StorageException.
            sharedPathResultSet.addResult(m_nodeList, 2);
            cause = mne.getMessage();
            action = s_msgBundle.getMessage("4866", true, new String[]{path});
            errDesc = new ErrorDescription(errMsg, cause, action);
            sharedPathResultSet.addErrorDescription(m_nodeList, errDesc);
            ReportUtil.sureprintln(errDesc.getErrorMessage());
            VerificationUtil.traceAndLog("MULTINODEEXCEPTION: " + errDesc.getErrorMessage());
            anonymousTask.performAnonymousTask(sharedPathResultSet);
            return;
        }

        // Path exists on the new nodes.
        if (pExistOnNew) {
            if (clusterMultinode) {
                // Shared on the cluster but not on the new nodes passes only on non-Unix systems,
                // and only when the path is on OCFS as seen from the first cluster node, the drive
                // device is shared with the new nodes, the parent is not writable there and
                // automount is enabled; otherwise it fails with status 3.
                if (pSharedOnCluster && !pSharedOnNewCluster) {

                    // ocfs can be mounted while /..../OCFS does not exist at which point, once sharing is enabled,
                    // new nodes will see it
                    try {
                        if (!nativeSystem.isUnixSystem() && checkPathSt.isOCFS(m_clusterNodes[0], path) && checkPathSt.isSharedDevice(m_clusterNodes[0], m_nodeList, drvPath) && !VerificationUtil
                                .pathExists(m_nodeList, parentPath, 4, succNodes, failNodes) &&
                                /* consider whether ocfs automount is enabled */
                                VerificationUtil.isAutoMountEnabled(m_nodeList)) {
                            Trace.out(LSEP + "Path: '" + path + "' is on OCFS, " +
                                    "device is shared, path does not exist " +
                                    "on node(s) to be added, and automount is enabled.");
                            sharedPathResultSet.addResult(m_nodeList, 1);
                            ReportUtil.sureprintln(s_msgBundle.getMessage("4061", false, new String[]{path}));
                            anonymousTask.performAnonymousTask(sharedPathResultSet);
                        } else {
                            Trace.out(LSEP + "Path: '" + path + "' is shared on existing " + "cluster but NOT shared on node(s) to be added.");
                            sharedPathResultSet.addResult(m_nodeList, 3);
                            sharedPathResultSet.addErrorDescription(m_nodeList, new ErrorDescription(errMsg, cause, action));
                            ReportUtil.sureprintln(s_msgBundle.getMessage("4866", false, new String[]{path}));
                            anonymousTask.performAnonymousTask(sharedPathResultSet);
                        }
                    } catch (StorageException se) {
                        // An OCFS probe failure gives status 2 with error 4866 and still reports
                        // through the anonymous task.
                        sharedPathResultSet.addResult(m_nodeList, 2);
                        errDesc = new ErrorDescription("4866", new String[]{path}, s_msgBundle);
                        sharedPathResultSet.addErrorDescription(m_nodeList, errDesc);
                        ReportUtil.sureprintln(errDesc.getErrorMessage() + LSEP + se.getMessage());
                        anonymousTask.performAnonymousTask(sharedPathResultSet);
                        VerificationUtil
                                .traceAndLog("STORAGEEXCEPTION: " + LSEP + se.getMessage() + LSEP + LSEP + "  Path: " + path + " NOT shared.");
                    }
                } else if (crsHome) {
                    // CRS SOFTWARE install or upgrade
                    if (!pSharedOnCluster && pSharedOnNewCluster) {
                        // if any node in the list of nodes to be added to the
                        // cluster, has CRS software installed, verification fails.
                        // This is because the path does not exist on cluster but
                        // is shared on the new nodes.

                        Trace.out(LSEP + "CRSHOME Path: '" + path + "' exists on new nodes, is NOT shared on existing" + " cluster but IS shared on new.");
                        // CRS home not shared on the cluster but shared on the new nodes fails
                        // with error 1012.
                        errDesc = new ErrorDescription("1012", new String[]{path}, s_gMsgBundle);
                        sharedPathResultSet.addResult(m_nodeList, 3);
                        sharedPathResultSet.addErrorDescription(m_nodeList, errDesc);
                        ReportUtil.sureprintln(errDesc.getErrorMessage());
                        anonymousTask.performAnonymousTask(sharedPathResultSet);
                    } else if (!pSharedOnCluster && !pSharedOnNewCluster) {
                        // CRS home shared on neither side passes with message 4062. When it is
                        // shared on both, neither inner branch matches and no result is recorded
                        // for this path.
                        Trace.out(LSEP + "CRShome path: '" + path + "' not shared on" + " existing cluster, and not shared on new cluster.");

                        sharedPathResultSet.addResult(m_nodeList, 1);
                        ReportUtil.sureprintln(s_msgBundle.getMessage("4062", false, new String[]{path}));
                        anonymousTask.performAnonymousTask(sharedPathResultSet);
                    }
                } else {

                    // RAC DATABASE software install/upgrade
                    if (pSharedOnCluster && pSharedOnNewCluster) {
                        // For a non-CRS home that exists on the new nodes, both outcomes pass with
                        // status 1 and differ only in the message, 4061 or 4062.
                        Trace.out(LSEP + "non-CRShome path: '" + path + "' not shared on" + " existing cluster, but shared on new cluster.");

                        sharedPathResultSet.addResult(m_nodeList, 1);
                        ReportUtil.sureprintln(s_msgBundle.getMessage("4061", false, new String[]{path}));
                        anonymousTask.performAnonymousTask(sharedPathResultSet);
                    } else {
                        sharedPathResultSet.addResult(m_nodeList, 1);
                        ReportUtil.sureprintln(s_msgBundle.getMessage("4062", false, new String[]{path}));
                        anonymousTask.performAnonymousTask(sharedPathResultSet);
                    }
                }
            } else {
                // single node cluster
                Trace.out(LSEP + "Path: '" + path + "' exists on new nodes " + " and cluster is single node.");
                // With a single-node cluster, existence on the new nodes is enough to pass.
                sharedPathResultSet.addResult(m_nodeList, 1);
                ReportUtil.sureprintln(s_gMsgBundle.getMessage("0600", false, new String[]{path, VerificationUtil.strArr2List(m_nodeList)}));
                anonymousTask.performAnonymousTask(sharedPathResultSet);
            }
        } else {
            // path does not exist on new nodes
            if (clusterMultinode) {
                // Path missing on the new nodes: shared on both sides passes with message 4061.
                if (pSharedOnCluster && pSharedOnNewCluster) {
                    Trace.out(LSEP + "Path: '" + path + "' shared on new cluster...");
                    sharedPathResultSet.addResult(m_nodeList, 1);
                    ReportUtil.sureprintln(s_msgBundle.getMessage("4061", false, new String[]{path}));
                    anonymousTask.performAnonymousTask(sharedPathResultSet);
                } else if ((crsHome && (!pSharedOnCluster && pSharedOnNewCluster)) || (pSharedOnCluster && !pSharedOnNewCluster)) {
                    // if any node in the list of nodes to be added to the
                    // cluster, has CRS software installed, verification fails.
                    // This is because the path does not exist on cluster but
                    // is shared on the new nodes.

                    Trace.out(LSEP + "CRSHOME Path: '" + path + "' exists on new nodes, " + "is NOT shared on existing cluster but IS shared on new.");
                    // Fails with 1012 when a CRS home is shared only on the new nodes, or when any
                    // path is shared on the cluster but not on the new nodes.
                    errDesc = new ErrorDescription("1012", new String[]{path}, s_gMsgBundle);
                    sharedPathResultSet.addResult(m_nodeList, 3);
                    sharedPathResultSet.addErrorDescription(m_nodeList, errDesc);
                    ReportUtil.sureprintln(errDesc.getErrorMessage());
                    anonymousTask.performAnonymousTask(sharedPathResultSet);
                } else if (pSharedOnCluster && !pSharedOnNewCluster) {
                    Trace.out(LSEP + "Path: '" + path + "' NOT shared on new nodes...");
                    errMsg = s_msgBundle.getMessage("4853", false);
                    cause = s_msgBundle.getMessage("4859", false, new String[]{path});
                    action = s_msgBundle.getMessage("4860", false, new String[]{path});

                    sharedPathResultSet.addResult(m_nodeList, 3);
                    sharedPathResultSet.addErrorDescription(m_nodeList, new ErrorDescription(errMsg, cause, action));
                    ReportUtil.sureprintln(s_msgBundle.getMessage("4866", false, new String[]{path}));
                    anonymousTask.performAnonymousTask(sharedPathResultSet);
                } else {
                    // RAC DATABASE software install or upgrade
                    Trace.out(LSEP + "Path: '" + path + "' NOT shared on cluster and NOT shared on new nodes...");
                    // Shared on neither side passes with message 4863, treating the path as one
                    // that can be created.
                    sharedPathResultSet.addResult(m_nodeList, 1);
                    ReportUtil.sureprintln(s_msgBundle.getMessage("4863", false, new String[]{path}));
                    anonymousTask.performAnonymousTask(sharedPathResultSet);
                }
            } else {
                // path does not exist on new nodes but the cluster is single node
                Trace.out(LSEP + "Path: '" + path + "' does not exist but can be created.");
                // A single-node cluster passes even when the path is missing on the new nodes.
                sharedPathResultSet.addResult(m_nodeList, 1);
                ReportUtil.sureprintln(s_msgBundle.getMessage("4863", false, new String[]{path}));
                anonymousTask.performAnonymousTask(sharedPathResultSet);
            }
        }
    }

    /*
    * getSharedPaths: will get a list of shares paths from the sharedSets
    * restricted to sets that have atleast the min no. of nodes specified.
    */
    private String[] getSharedPaths(Vector sharedSets, int minNodesReq) {
        // Returns the distinct storage names from sets spanning at least minNodesReq nodes, in
        // first-seen order. Example: set A on 3 nodes with /s1 and /s2, set B on 1 node with /s3,
        // minimum 2, gives ["/s1","/s2"].
        Vector returnPathList = new Vector();
        if (Trace.isLevelEnabled(2)) Trace.out("Entry");

        Enumeration setEnum = sharedSets.elements();
        while (setEnum.hasMoreElements()) {
            SharedStorageSet sharedSet = (SharedStorageSet) setEnum.nextElement();
            if (sharedSet.getNumNodes() < minNodesReq)
                continue;
            Enumeration storageEnum = sharedSet.getSharedSet().elements();
            // pathTable groups node names per storage name for this set, and pathList keeps each
            // name's first-seen order; only the names are carried into the result.
            Hashtable pathTable = new Hashtable();
            Vector pathList = new Vector();
            Vector nodeList = null;
            while (storageEnum.hasMoreElements()) {
                StorageInfo stInfo = (StorageInfo) storageEnum.nextElement();
                String key = stInfo.getName();
                nodeList = (Vector) pathTable.get(key);
                if (null == nodeList) {
                    //new key
                    pathList.add(key);
                    nodeList = new Vector();
                    pathTable.put(key, nodeList);
                }
                if (!nodeList.contains(stInfo.getNode()))
                    nodeList.add(stInfo.getNode());
            }

            String path = null;
            Enumeration pathEnum = pathList.elements();
            String line = null;
            while (pathEnum.hasMoreElements()) {
                path = (String) pathEnum.nextElement();
                // Names already collected from an earlier set are not added again.
                if (!returnPathList.contains(path)) {
                    returnPathList.add(path);
                    if (Trace.isLevelEnabled(5))
                        Trace.out("\n Adding path: " + path);
                }
            }
        }
        // Copies the collected names into a String array in the order they were added.
        String[] returnArrayList = new String[returnPathList.size()];

        for (int i = 0; i < returnPathList.size(); i++)
            returnArrayList[i] = (String) returnPathList.get(i);

        if (Trace.isLevelEnabled(5))
            Trace.out("\n Storage paths to be check for sharedness: \n" + VerificationUtil.strArr2List(returnArrayList));

        if (Trace.isLevelEnabled(2)) Trace.out("Exit");
        return returnArrayList;
    }

    @Override
    public String getDefaultElementName() {
        // Any task type other than NODEADD gets the delete element name.
        if (m_taskType == NODEADD)
            return s_msgBundle.getMessage("4439", false);
        else
            return s_msgBundle.getMessage("4440", false);
    }

    @Override
    public String getDefaultDescription() {
        // Same rule as getDefaultElementName: the add description only for NODEADD, the delete
        // description otherwise.
        if (m_taskType == NODEADD)
            return s_msgBundle.getMessage("4492", false);
        else
            return s_msgBundle.getMessage("4493", false);
    }
}
