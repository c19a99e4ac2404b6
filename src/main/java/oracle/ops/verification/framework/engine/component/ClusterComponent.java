/*
 * Handles three verification types in one class: cluster integrity, node connectivity and peer
 * compatibility. init differs by type. Cluster integrity skips the base nodelist setup and
 * resolves its own list. Node connectivity keeps the network list argument. Peer compatibility
 * gathers the reference node, release and group settings into a ParamPreReqCRSInst. checkSetup
 * vets the optional reference node before the base setup checks and stores the outcome in
 * m_isRefNodeOk, which verify reads next. verify then dispatches by type to verifyComponent,
 * adding a network discovery gate for node connectivity and prerequisite registration for peer
 * compatibility.
 */
package oracle.ops.verification.framework.engine.component;

import java.util.Set;
import java.util.Vector;

import oracle.cluster.verification.ParamPreReq;
import oracle.cluster.verification.ParamPreReqCRSInst;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.GlobalVerificationContext;
import oracle.ops.verification.framework.engine.task.Task;
import oracle.ops.verification.framework.engine.task.TaskAnonymousProxy;
import oracle.ops.verification.framework.network.NetworkDataDiscovery;
import oracle.ops.verification.framework.network.NetworkInfo;
import oracle.ops.verification.framework.network.NetworkUtility;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.NodelistNotFoundException;
import oracle.ops.verification.framework.util.VerificationUtil;

public class ClusterComponent extends Component
{
    /**
     * Reference node for peer compatibility. It stays null for the other types, and in that case
     * checkSetup skips every reference node check.
     */
    private String   m_referenceNode;
    /**
     * Starts true and is set false only when checkSetup finds a reference node problem. verify
     * reads it right after calling checkSetup, so that call order must hold.
     */
    private boolean  m_isRefNodeOk          = true;
    /**
     * Created only in the peer compatibility branch of init, and registered with the global
     * verification context in verify.
     */
    private ParamPreReq m_paramPreReq       = null;
    /**
     * Network list argument. It is non-null only for node connectivity when the variable is set,
     * and then it enables the discovery gate in verify.
     */
    private String   m_netArg               = null;
    private String   m_release;
    private String   m_osdba;
    private String   m_oraInv;
    private boolean isRefNodeOk() 
    { 
       return m_isRefNodeOk;
    }
    
    ClusterComponent(VerificationType type) throws ComponentInitException
    {
        super(type);
        init();
    }

    /**
     * @throws ComponentInitException 
     * @see oracle.ops.verification.framework.engine.component.Component#init()
     */
    public void init() throws ComponentInitException
    {
        String nodelistArg;
        // For cluster integrity, super.init(false) skips the base nodelist initialization, because
        // the case below sets m_nodeList itself.
        if(m_verificationType == VerificationType.COMPONENT_CLUSTER_INTEGRITY)
        {
            Trace.out("==== Skipping nodelist initialization for cluster intg.");
            super.init(false);
        }
        else
            super.init();
        
        switch (m_verificationType)
        {
        case COMPONENT_CLUSTER_INTEGRITY:
            nodelistArg = CVUVariables.getValue(CVUVariableConstants.NODE_LIST) ;
            // With no node-list variable, the static node list is used. In both branches a
            // NodelistNotFoundException becomes a ComponentInitException, so construction fails.
            if(nodelistArg == null)
            {
                try
                {
                    m_nodeList = VerificationUtil.getStaticNodelist();
                }
                catch(NodelistNotFoundException nnfe)
                {
                    Trace.out("==== " + nnfe.getMessage());
                    //No trace io exception is needed as the exception message
                    //is quite self explanatory

                    throw new ComponentInitException(nnfe.getMessage());
                }
                Trace.out("==== Using default nodelist for cluster integrity: " + 
                          VerificationUtil.strArr2List(m_nodeList));
            }
            else
            {
                try
                {
                    m_nodeList = VerificationUtil.getNodelist();
                }
                catch(NodelistNotFoundException nnfe)
                {
                    throw new ComponentInitException(nnfe.getMessage());
                }
                Trace.out("==== Nodelist for cluster integrity set to: " + 
                          VerificationUtil.strArr2List(m_nodeList));
            }
            
            // initNodeManager runs after m_nodeList is assigned, so it sees the list chosen above,
            // and the trace size is then scaled to that node count.
            initNodeManager();
            // Enhance tracing
            VerificationUtil.adjustTraceSize(m_nodeList.length);
            break;
            
        case COMPONENT_NODE_CONNECTIVITY:
            // m_netArg stays null when the variable is unset, and verify then skips network
            // discovery entirely.
            if(CVUVariables.getValue(CVUVariableConstants.NETWORK_LIST) != null)
                m_netArg = CVUVariables.getValue(CVUVariableConstants.NETWORK_LIST);
            break;
        case COMPONENT_PEER_COMPATIBILITY:
            m_referenceNode = CVUVariables.getValue(CVUVariableConstants.REFERENCE_NODE);
            Trace.out("==== ParamManager reports reference node as " + m_referenceNode);
            m_osdba   = CVUVariables.getValue(CVUVariableConstants.DBA_GROUP);
            m_release = CVUVariables.getValue(CVUVariableConstants.RELEASE);
            // Release labels are mapped case-insensitively to numeric form; for example, "11gR2"
            // becomes "11.2". Any other value, including null or a value that is already numeric,
            // passes through unchanged.
            if ("10gR1".equalsIgnoreCase(m_release))
                m_release = "10.1";
            else if ("10gR2".equalsIgnoreCase(m_release))
                m_release = "10.2";
            else if ("11gR1".equalsIgnoreCase(m_release))
                m_release = "11.1";
            else if ("11gR2".equalsIgnoreCase(m_release))
                m_release = "11.2";
            m_oraInv  = CVUVariables.getValue(CVUVariableConstants.INSTALL_GROUP);
            m_paramPreReq = new ParamPreReqCRSInst();
            ((ParamPreReqCRSInst) m_paramPreReq).setRelease(m_release);
            if (m_osdba == null)
            {
                m_osdba = VerificationUtil.getDefaultDbaGroup();
            }
            // The default inventory group lookup gets a Result for the local node. If it still
            // finds nothing, the result details are traced and an error alert is reported, but
            // init continues with m_oraInv null.
            if (m_oraInv == null)
            {
                oracle.ops.verification.framework.engine.Result result = 
                    new oracle.ops.verification.framework.engine.Result(VerificationUtil.getLocalNode());
                m_oraInv = VerificationUtil.getDefaultOraInvGroup(result);
                if (m_oraInv == null)
                {
                    Trace.out(5, "ComponentInit: %s", result.traceResultInfo());
                    ReportUtil.processAlert(VerificationUtil.LSEP + ReportUtil.ERROR +VerificationUtil.LSEP + 
                            s_prvgMsgBundle.getMessage("10467", true));
                }
            }
            // Each group is set on the prerequisite only when non-null, so a group that could not
            // be resolved is left unset there.
            if (m_osdba != null)
            {
                ((ParamPreReqCRSInst) m_paramPreReq).setOSDBAgroup(m_osdba);
            }
            if (m_oraInv != null)
            {
                ((ParamPreReqCRSInst) m_paramPreReq).setORAINVgroup(m_oraInv);
            }
            // Both groups are written back to the CVU variables, even when null, so later readers
            // see the resolved defaults rather than the raw input.
            CVUVariables.setValue(CVUVariableConstants.DBA_GROUP, m_osdba);
            CVUVariables.setValue(CVUVariableConstants.INSTALL_GROUP, m_oraInv);
            break;
        default:
            Trace.out("Invalid verification type during cluster " + m_verificationType);
        }
    }

    /**
     * Vets the reference node before the base setup: it must be reachable, have user equivalence
     * and pass the destination location check. Any failure records result code 2 for the whole
     * node list, clears m_isRefNodeOk and returns false without running super.checkSetup. With no
     * reference node, only the base checks run.
     */
    protected boolean checkSetup() 
    {
        boolean succ = false;

        String[] refNodeList = new String[1];
        Vector succNodes     = new Vector();
        Vector failNodes     = new Vector();
        ResultSet tmpResultSet = new ResultSet();

        // The single-element array serves both as the message argument for the error texts and as
        // the node list for checkDestLoc.
        refNodeList[0] = m_referenceNode;

        if(null != m_referenceNode) 
        {
            if(!VerificationUtil.isNodeReachable(m_referenceNode))
            {
                ReportUtil.printError(s_msgBundle.getMessage("4605", false, refNodeList));
                getResultSet().addResult(getNodeList(), 2);
                m_isRefNodeOk = false;
                return false;
            }

            if(!VerificationUtil.isUserEquivalenceOnNode(m_referenceNode, false)) 
            {
                ReportUtil.printError(s_msgBundle.getMessage("4606", false, refNodeList));
                getResultSet().addResult(getNodeList(), 2);
                m_isRefNodeOk = false;
                return false;
            }
            
            // The result set and the success and failure vectors are local and discarded
            // afterwards; only the returned boolean affects the outcome.
            boolean destLocSucc = VerificationUtil.checkDestLoc(
                    refNodeList, 
                    tmpResultSet, 
                    succNodes, 
                    failNodes, 
                    true);
            if(!destLocSucc)
            { 
                Trace.out("ReferenceNode didn't pass setup checks: checkDestLoc");
                getResultSet().addResult(getNodeList(), 2);
                m_isRefNodeOk = false;
                return false;
            }
        }
        
        // Because m_isRefNodeOk is never reset to true, an earlier reference node failure makes
        // later calls return false even if the base checks pass.
        succ = m_isRefNodeOk && super.checkSetup();

        return succ;
    }

    /**
     * @see oracle.ops.verification.framework.engine.component.Component#verify()
     */
    public boolean verify()
    {
        // The return value is ignored; the reference node outcome is read through isRefNodeOk
        // instead, and the base setup result shows up in getValidNodeList.
        checkSetup();

        if(!isRefNodeOk())
            return false;
        if(getValidNodeList() == null ) 
            return false;
 
        switch (m_verificationType)
        {
        case COMPONENT_CLUSTER_INTEGRITY:
            
            return super.verifyComponent();
            
        case COMPONENT_NODE_CONNECTIVITY:
            // Only when a network list was given are networks discovered from that argument, using
            // the first valid node. If the discovered set is not good, the discovery errors are
            // copied into m_resultSet and a proxy task that reports them under the nodecon message
            // is queued in m_taskReportList before returning false.
            if(m_netArg != null)
            {
                //Check whether PM argument reached till Cluster layer
                ResultSet networkResultSet = new ResultSet();
                Set<NetworkInfo> clusterNetworks = NetworkDataDiscovery.getClusterNetworksFromPMArgument(m_netArg, getValidNodeList()[0], networkResultSet);
                if(!NetworkUtility.isNetworksSetGood(clusterNetworks))
                {
                    Trace.out("Could not fetch the network details successfully from PM argument during cluster component node connectivity checks");
                    NetworkUtility.reportResultSet(networkResultSet, m_resultSet, true);
                    Task reportNetworkDiscoveryFail = 
                        new TaskAnonymousProxy(ReportUtil.getCompMsg("nodecon"),
                                getValidNodeList(), null, networkResultSet);
                    m_taskReportList.add(reportNetworkDiscoveryFail);
                    Trace.out("No interfaces found, report errors through proxy task."); 
                    return false;
                }
            }
            return super.verifyComponent();
        case COMPONENT_PEER_COMPATIBILITY:
            
            try {
            	// A registration failure is only traced; peer compatibility verification still
            	// proceeds to verifyComponent.
            	GlobalVerificationContext.getInstance().setParamPrereq(m_paramPreReq, getVerificationType()); 
            }
            catch (VerificationException e) {
            	Trace.out("Caught VerificationException while setting the param prereq. Error is :"+e.getMessage());
            }

            return super.verifyComponent();
        default:
            Trace.out("ERROR: Invalid Verification Type!");
            return false;
        }
    }

    /**
     * 
     * @see oracle.ops.verification.framework.engine.component.Component#getComponentName()
     */
    public String getComponentName()
    {
        return "CLUSTER";
    }

    /**
     * 
     * @see oracle.ops.verification.framework.engine.component.Component#getComponentDisplayName()
     */
    public String getComponentDisplayName()
    {
        return s_msgBundle.getMessage("9952", false);
    }

}
