package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.cluster.verification.VerificationAPIConstants;
import oracle.cluster.verification.VerificationException;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.network.NetworkConstants;
import oracle.ops.verification.framework.network.NetworkDataDiscovery;
import oracle.ops.verification.framework.network.NetworkInfo;
import oracle.ops.verification.framework.network.NetworkUtility;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * This task verifies the network configuration. It checks if all
 * the configured cluster subnets are found on all the cluster nodes.
 */
public class TaskNetworkConfigurationConsistency extends Task implements
        VerificationConstants, VerificationAPIConstants {

    /**
     * Source crs home
     */
    private String m_sourceHome = null;

    /**
     * Hash Map of all the network interfaces, with NODENAMES as key Network
     * Objects as values
     */
    private HashMap<String, Set<NetworkInfo>> m_nodeNetworksMap = null;

    public TaskNetworkConfigurationConsistency(VerificationTaskContext ctx) {
        super(ctx);
    }

    /**
     * Initialise the sub task
     */
    @Override
    protected void init() {
        m_sourceHome = m_globalContext.getCRSHome();

        ResultSet networkResultSet = new ResultSet();
        m_nodeNetworksMap = NetworkDataDiscovery.getNodeNetworksMap(m_nodeList,
                networkResultSet);

        // A discovery failure is only reported here; performTask discovers the networks again in
        // checkForNetworkExistenceOnAllNodes.
        if (!NetworkUtility.isNetworksMapGood(m_nodeNetworksMap)) {
            NetworkUtility.reportResultSet(networkResultSet, m_resultSet, true);
        }
    }

    @Override
    protected boolean isTaskApplicable() throws VerificationException {
        // The task applies only when a source CRS home is known; init takes it from the global
        // context.
        return VerificationUtil.isStringGood(m_sourceHome);
    }

    /**
     * Constructor for specifying the node list and source crs home
     * 
     * @param nodeList
     *            : list of nodes on which pre-check needs to be done
     * @param sourceHome
     *            : source crs home
     */
    public TaskNetworkConfigurationConsistency(String[] nodeList,
            String sourceHome) {

        super(nodeList, null, 1);

        m_sourceHome = sourceHome;

    }

    
    /**
     * This method checks if all the given cluster networks exist on all nodes.
     * If all exist then the config is consistent.
     * @param clusterNetworks the cluster networks to look for
     * @return true if all the networks are found on all nodes
     */
    private boolean checkForNetworkExistenceOnAllNodes(Set<NetworkInfo> clusterNetworks){
    	
    	// An empty or invalid set of cluster networks counts as consistent, so this returns true
    	// without checking any node.
    	if (!NetworkUtility.isNetworksSetGood(clusterNetworks)){
    		Trace.out("No cluster networks found during Network configuration consistency." +
    				"  Hence returning success");
    		return true;
    	}
            
            Set<NetworkInfo> matchingNetworks = null;
            Set<NetworkInfo> allUnavailablePrivateNetworks = new HashSet<NetworkInfo>();
            Set<NetworkInfo> allUnavailablePublicNetworks = new HashSet<NetworkInfo>();
            Set<String> failedNodesPrivate = new HashSet<String>();
            Set<String> failedNodesPublic = new HashSet<String>();
 

            // get the current network configuration on all the cluster nodes
            ResultSet networksResultSet = new ResultSet();
            // The nodes are discovered again here, so the check uses their current state and does
            // not rely on the map built during init.
            m_nodeNetworksMap = NetworkDataDiscovery.getNodeNetworksMap(
                    m_nodeList, networksResultSet);

            // if the node networks could not be discovered, report failure and return
            if (!NetworkUtility.isNetworksMapGood(m_nodeNetworksMap)) {
                Trace.out("Could not discover the network details succesfully during network configuration consistency checks");
                NetworkUtility.reportResultSet(networksResultSet, m_resultSet,
                        true);
                return false;
            }
            
            String networkName = null;

            // for each cluster network interface, for each node, record the node
            // and network if the network is not found on that node
            for (Iterator<NetworkInfo> iterator = clusterNetworks.iterator(); iterator.hasNext();) {

                NetworkInfo network = iterator.next();
                networkName = network.getInterfaceName();

                String subnet = network.getSubnetAsString();

                // A network is missing on a node when that node has no network with both the same
                // subnet and the same interface name. Networks that are neither PUBLIC nor PRIVATE
                // are ignored even when missing.
                for (String node : m_nodeList) {

                    // networks on this node matching the subnet and interface name
                     matchingNetworks = NetworkDataDiscovery.getNetworksBySubnetAndName(m_nodeNetworksMap, node, subnet, 
                    		networkName);
                    
                    if (!NetworkUtility.isNetworksSetGood(matchingNetworks)) {
                    	if (network.getNetworkType() == NetworkConstants.NetworkType.PUBLIC.getValue()) {
                    		 failedNodesPublic.add(node);
                             allUnavailablePublicNetworks.add(network);
                    	}else if(network.getNetworkType() == NetworkConstants.NetworkType.PRIVATE.getValue()) {
                    		failedNodesPrivate.add(node);
                            allUnavailablePrivateNetworks.add(network);                    		
                    	}
                    }

                }
            }

            String errorMessage = null;
            
            // Public and private failures are reported separately, each listing the missing
            // subnets, their masks and the failed nodes. Node sets are shared across networks of
            // the same type, so a node is listed even if only one network of that type is missing
            // there.
            List<String> subnetList = NetworkDataDiscovery.getClusterNetworkSubnets( allUnavailablePublicNetworks);
            List<String> subnetMasksList = NetworkDataDiscovery.getClusterNetworkSubnetMasks( allUnavailablePublicNetworks);
            if (NetworkUtility.isNetworksSetGood(allUnavailablePublicNetworks)) {
            	errorMessage = s_gMsgBundle.getMessage("12856", true,
            			new String[]{VerificationUtil.strList2List(subnetList), 
            			VerificationUtil.strList2List(subnetMasksList) ,
            			VerificationUtil.strList2List(new ArrayList<String>(failedNodesPublic))});
                ErrorDescription errorDescription = new ErrorDescription(
                        errorMessage);
                ReportUtil.printError(errorMessage);
                m_resultSet.addErrorDescription(errorDescription);
                m_resultSet.addResult(failedNodesPublic
                        .toArray(new String[0]), 3);
            }   
            
            
            subnetList = NetworkDataDiscovery.getClusterNetworkSubnets( allUnavailablePrivateNetworks);
            subnetMasksList = NetworkDataDiscovery.getClusterNetworkSubnetMasks( allUnavailablePrivateNetworks);
            
            if (NetworkUtility.isNetworksSetGood(allUnavailablePrivateNetworks)) {
            	errorMessage = s_gMsgBundle.getMessage("12855", true,
            			new String[]{VerificationUtil.strList2List(subnetList), 
            			VerificationUtil.strList2List(subnetMasksList) ,
            			VerificationUtil.strList2List(new ArrayList<String>(failedNodesPrivate))});
                ErrorDescription errorDescription = new ErrorDescription(
                        errorMessage);
                ReportUtil.printError(errorMessage);
                m_resultSet.addErrorDescription(errorDescription);
                m_resultSet.addResult(failedNodesPrivate
                        .toArray(new String[0]), 3);
            }   
                // errorMessage is set only when either group reported a failure, so reaching
                // success means no public or private network was missing on any node.
                if (errorMessage != null){
                	ReportUtil.printResult(s_gMsgBundle.getMessage("12853",false));
                	return false;
                }
            
                Trace.out("No mismatch found in current network configuration with the networks on nodes, All configured subnetworks are found on each of the cluster nodes.");
                // Every node is marked successful only after no network was found missing.
                m_resultSet.addResult(m_nodeList, 1);
            	ReportUtil.printResult(s_gMsgBundle.getMessage("12854",false)); 	
            	return true;


    }
    
    @Override
    public boolean performTask() {
        
        Trace.out("Performing Network Configuration checks..");
        ReportUtil.sureprintln(s_gMsgBundle
                .getMessage("12852", false));
       

        try {
            Trace.out("Getting the network configuration from source crs home ("
                    + m_sourceHome + ")");

            // Get the cluster networks from the local node
            ResultSet networksResultSet = new ResultSet();
            Set<NetworkInfo> clusterNetworks = NetworkDataDiscovery
                    .getClusterNetworks(m_localNode, networksResultSet);

            // Cluster networks come from the local node only; an empty set or any collection
            // failure ends the task as a failure before the nodes are checked.
            if (!NetworkUtility.isNetworksSetGood(clusterNetworks)
                    || networksResultSet.anyFailure()) {
                Trace.out("Could not fetch the cluster network details successfully during network configuration consistency checks");
                NetworkUtility.reportResultSet(networksResultSet, m_resultSet,
                        true);
                return false;
            }
            
            return checkForNetworkExistenceOnAllNodes(clusterNetworks);
            
        } catch (Exception genericException) {// unexpected error
        	Trace.out("Error while getting cluster interfaces");
            Trace.out("exception : " + genericException.getMessage());
            String errorMessage = s_gMsgBundle.getMessage("12858", true);
            errorMessage = errorMessage = errorMessage
                    + LSEP + genericException.getMessage();
            ReportUtil.sureprintln(errorMessage);
            m_resultSet.addResult(m_nodeList, 2);
            ErrorDescription errDesc = new ErrorDescription(errorMessage);
            m_resultSet.addErrorDescription(errDesc);           
            return false;
        }
    }

    /**
     * This method returns the default description for the task.
     * 
     * @return the default description
     */
    @Override
    public String getDefaultDescription() {

        return s_gMsgBundle.getMessage("12851", false);
    }

    /**
     * This method returns the default name of the task.
     * 
     * @return the default element name
     */
    @Override
    public String getDefaultElementName() {
        return s_gMsgBundle.getMessage("12850", false);
    }

    @Override
    public String getTaskID() {
        return "NETWORK_CONSISTENCY_CHECKS";
    }
}
