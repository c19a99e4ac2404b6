/*
 * Runs one of two checks, chosen by m_taskType: a connectivity mode that discovers the interfaces
 * on every node and runs a chain of network checks over them, and a reachability mode that tests
 * each node from a source node. init reads the task type and the inputs for each verification
 * type, isTaskApplicable decides whether the task runs at all, and performTask drives everything
 * else. In connectivity mode initializeNetworkDetails must run first, because it fills the
 * node-to-networks and subnet-to-networks maps that every later check reads. Each check picks the
 * maps filtered by m_networksToConsider when they are good and the global discovery maps
 * otherwise. The checks write results and error descriptions into the shared m_resultSet, print
 * through ReportUtil, and return booleans that performTask and-s into the task result, while child
 * tasks have their result sets uploaded into it.
 */
package oracle.ops.verification.framework.engine.task;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import oracle.cluster.cmdtools.CmdToolUtilException;
import oracle.cluster.cmdtools.OIFCFGResult;
import oracle.cluster.cmdtools.OIFCFGUtil;
import oracle.cluster.deployment.ClusterwareInfo;
import oracle.cluster.impl.verification.NetworkInterfaceInfoImpl;
import oracle.cluster.impl.verification.NodeConnectivityResultSetImpl;
import oracle.cluster.impl.verification.SubnetAndInterfaceInfoImpl;
import oracle.cluster.install.InstallException;
import oracle.cluster.verification.ParamPreReqNodeAddDel;
import oracle.cluster.verification.VerificationError;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.common.CVUException;
import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.database.ConfigurationException;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.nodeapps.IPAddressUtil;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.engine.factory.data.ExecutableArgument;
import oracle.ops.verification.framework.engine.factory.data.ExecutableInfo;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.network.ConMatrix;
import oracle.ops.verification.framework.network.NetworkConstants;
import oracle.ops.verification.framework.network.NetworkDataDiscovery;
import oracle.ops.verification.framework.network.NetworkException;
import oracle.ops.verification.framework.network.NetworkInfo;
import oracle.ops.verification.framework.network.NetworkUtility;
import oracle.ops.verification.framework.network.Subnet;
import oracle.ops.verification.framework.network.TCPMatrix;
import oracle.ops.verification.framework.network.VerifyNetwork;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * This class provides methods to initiate and complete a nodeconnectivity
 * verification task. Node connectivity verification consists of several
 * subordinate tasks:
 * <ul>
 * <li>Verifying host file consistency</li>
 * <li>Verifying consistency of subnets across the cluster</li>
 * <li>Verifying nodes in the cluster are connected over all the valid network
 * interfaces</li>
 * <li>Verification of the existence of valid network interfaces on each node
 * </li>
 * </ul>
 */
public class TaskNodeConnectivity extends Task
{
    /**
     * constructor for this task
     *
     * @param p_verificationTaskContext
     */
    public TaskNodeConnectivity(VerificationTaskContext p_verificationTaskContext)
    {
        super(p_verificationTaskContext);
    }

    /**
     * set the task type and any other parameters
     */
	@Override
	protected void init() 
	{
        // Only the TYPE argument is acted on: NODECON or NODEREACH in any letter case sets
        // m_taskType, any other TYPE value leaves the field at its NODECON default, and every
        // other argument name is only traced.
        ExecutableInfo execInfo = m_ctx.getExecInfo();
        // set task type
        for(ExecutableArgument arg: execInfo.getExecutableArgs())
        {
            String argName = arg.getArgName();
            String argVal = arg.getArgVal(true);
            if ("TYPE".equals(argName))
            {
                if (argVal.equalsIgnoreCase("NODECON"))
                {
                    m_taskType = NODECON;
                }
                else if (argVal.equalsIgnoreCase("NODEREACH"))
                {
                    m_taskType = NODEREACH;
                }
            }
            else
            {
                Trace.out("unknown argument. name=" + argName + ". value="
                        + argVal);
            }
        }
        // The verification type decides which command-line or prerequisite inputs are copied into
        // the task before performTask runs; types not listed below change nothing here.
        VerificationType vType = m_globalContext.getVerificationType();
 
        ParamPreReqNodeAddDel paramNodeAddDel = null;
        // setup the user provided values
        switch (vType)
        {
        // For node addition the node list is replaced by the valid new cluster nodes from the
        // prerequisite parameters; when getParamPrereq returns null, the node list given to the
        // constructor stays in force.
        case PREREQ_NODE_ADD:
        case PREREQ_RACNODE_ADD:
        case POSTREQ_NODE_ADD:
            // For node add/delete scenarios the node list is only shortlisted
            // nodes
            paramNodeAddDel = (ParamPreReqNodeAddDel) m_globalContext.getParamPrereq();
            if (paramNodeAddDel != null) 
            {
                setNodeList(paramNodeAddDel.getValidNewClusterNodes());
            }
            break;            
            
        // For farm health without a good INTERCONNECT_LIST value, init returns before anything
        // else is set up; isTaskApplicable rejects the task in the same case, so the task does not
        // run.
        case PREREQ_FARM_HEALTH:
            if (!VerificationUtil.isStringGood(CVUVariables
                    .getValue(CVUVariableConstants.INTERCONNECT_LIST)))
            {
                return;
            }
            break;

        // Network inputs are taken in a fixed order of precedence: NETWORK_LIST, then the IP list,
        // then the interface list. With none of them the networks stay unset, and every discovered
        // network is checked.
        case COMPONENT_NODE_CONNECTIVITY:
        	{
	            String netArg = null;
	        	String[] interfaceList = null;
	        	String[] ipAddrList = null;
	        	
	        	// Set the interfacelist and ip address list
            	interfaceList = 
            		m_globalContext.getParamManager().getMultiPartArgVal(
		            		CVUVariables.getValue(CVUVariableConstants.INTERFACE_LIST));
            	ipAddrList = 
            		m_globalContext.getParamManager().getMultiPartArgVal(
		            		CVUVariables.getValue(CVUVariableConstants.IP_LIST));
	
	            netArg = CVUVariables.getValue(CVUVariableConstants.NETWORK_LIST);
	            
	            // NETWORK_LIST is not stored here; in CLI mode initializeNetworkDetails tests for
	            // it and then reads the cluster networks through NetworkUtility.getNetworkInfo.
	            if (netArg != null)
	            {
	            	Trace.out("Using the Network information provided as part "
	            			+ "of the command line input");
	            }
	            else if(ipAddrList != null)
	            {
	               	// The IP list is stored as given; performTask later rejects it when its length
	               	// differs from the node list.
	               	setIPAddrList(ipAddrList);
	            }else if(interfaceList != null){
	               	Trace.out("user has specified interfaces " +
	               			 interfaceList);
	               	// Interface names are turned into NetworkInfo entries and passed through
	               	// setNetworksToConsider, which also raises the flag that marks interfaces as
	               	// given by the user.
	               	setNetworksToConsider(NetworkUtility.createClusterNetworksBasedOnNetworkNames(interfaceList));
	            }else
	            {
	            	// do not pass any network information, all the networks
	            	// on the nodes are considered
	            	Trace.out("Networks not provided " + "hence all networks will be considered");
	            }
	            break;
        	}
        // Reachability needs only the source node; a null SOURCE_NODE makes performTask test from
        // the local node instead.
        case COMPONENT_NODE_REACHABILITY:
			{
	            String srcNode = CVUVariables.getValue(CVUVariableConstants.SOURCE_NODE);
	        
	            setSourceNode(srcNode);
			}
			break;
        default:
        	break;
        }
	}

	/**
	 * The tests run in order and the first match returns false: baseline collection during a CRS
	 * install prerequisite, an OPC or ODA Lite environment, an explicit skip request for this
	 * task, then one condition for each verification type. Every other case returns true.
	 */
	@Override
	protected boolean isTaskApplicable() throws VerificationException 
	{
		if(VerificationType.PREREQ_CRS_INST.equals(m_globalContext.getVerificationType())
				&& VerificationUtil.isBaselineCollectionMode())
		{
			return false;
		}
        if (VerificationUtil.isOPC() || VerificationUtil.isODALiteEnv()) 
        {
            VerificationUtil.traceAndLog("skipping node connectivity task in  OPC/ODALite environment");
            return false;
        }
        if (VerificationUtil.skipTask(this))
        {
            VerificationUtil.traceAndLog("This task "+this.getDefaultTaskID()+ " is requested to be skipped"+
                        " and hence not added to the taskList");
            return false;
        }
        VerificationType vType = m_globalContext.getVerificationType();

        switch (vType)
        {
        // After a node addition the task is kept only when the configured cluster networks can be
        // read and form a good set; a CVUException is treated the same as a set that is not good.
        case POSTREQ_NODE_ADD:
            ResultSet networksResultSet = new ResultSet();
            try{
                if (!NetworkUtility.isNetworksSetGood(NetworkUtility.getNetworkInfo(networksResultSet)))
                {
                    Trace.out("Failed to get the network configuration, NOT Adding Node connectivity for post node add scenario");               	
                    return false;                  
                }
                Trace.out("Adding Node connectivity for post node add scenario");
            }
            catch(CVUException cvuException){
                Trace.out("Failed to get the network configuration, NOT Adding Node connectivity for post node add scenario");
                return false;
            }
            break;
        // Besides returning false, the undefined variable is reported as an error through message
        // 11755, which names the variable and the install config file.
        case PREREQ_FARM_HEALTH:
        {
            // This check is for addnode mode , if EXECUTABLE
            // Runconfig/HostsVariable values are NULL that means its config
            // file mode,
            // which can be ignored
            if (!VerificationUtil.isStringGood(CVUVariables
                    .getValue(CVUVariableConstants.INTERCONNECT_LIST)))
            {
                String logDetailMsg = s_gMsgBundle.getMessage("11755", true,
                        new String[] {
                                CVUVariableConstants.INTERCONNECT_LIST
                                        .toString(),
                                m_globalContext.getParamManager()
                                        .getInstallConfigFile() });
                ReportUtil.printError(logDetailMsg);
                Trace
                        .out("INTERCONNECT_LIST variable not defined, Hence this task is not applicable");
                return false;
            }
        }
            break;
        
        // A CRS prerequisite check for a software-only install drops the task here, before any
        // discovery runs.
        case PREREQ_CRS_INST:
            if (m_globalContext.isCRSSoftwareOnlyInstall())
            {
                Trace.out("Skipping node connectivity as this is a software only install.");
                return false;
            }
            break;
        
        default:
        	break;
        }
		return true;
	}
	
    /*
     * Default constructor for TaskNodeConnectivity.
     */
    public TaskNodeConnectivity()
    {
        this((MultiTaskHandler) null);
    }

    /**
     * Constructor.
     *
     * @param multiTaskHandler
     *            object to which this task must report back its results.
     */
    public TaskNodeConnectivity(MultiTaskHandler multiTaskHandler)
    {
        this(multiTaskHandler, 1);
    }

    /**
     * Constructor
     *
     * @param multiTaskHandler
     *            object to which this task must report back its results.
     * @param actionOnCompletion
     *            What action to take once this task finishes its activity.
     */
    public TaskNodeConnectivity(MultiTaskHandler multiTaskHandler,
            int actionOnCompletion)
    {
        super(multiTaskHandler, actionOnCompletion);
    }

   /**
     * Constructor.
     *
     * @param nodeList
     *            candidate nodes for verification
     */
    public TaskNodeConnectivity(String[] nodeList)
    {
        // The node-list constructors and the handler-only constructors all default the completion
        // action to 1 and pass straight through to the matching Task constructor.
        this(nodeList, null, 1);
    }

    /**
     * Constructor.
     *
     * @param nodeList
     *            Candidate nodes to be verified.
     * @param multiTaskHandler
     *            object to which this task must report back its results.
     */
    public TaskNodeConnectivity(String[] nodeList,
            MultiTaskHandler multiTaskHandler)
    {
        this(nodeList, multiTaskHandler, 1);
    }

    /**
     * Constructor
     *
     * @param nodeList
     *            candidate nodes for verification
     * @param multiTaskHandler
     *            object to which this task must report back its results.
     * @param actionOnCompletion
     *            What action to take once this task finishes its activity.
     */
    public TaskNodeConnectivity(String[] nodeList,
            MultiTaskHandler multiTaskHandler, int actionOnCompletion)
    {
        super(nodeList, multiTaskHandler, actionOnCompletion);
    }

    /**
     * method to set the networks that are involved in nodeconnectivity
     * verification task
     *
     * This method sets the networks for nodeconnectivity verification task
     * that are to be assessed for validity of IP addresses that are plumbed in
     * them and for connectivity between them. If no networks are provided then
     * the complete list of detectable interfaces are considered.
     *
     * @param networksToConsider set of networks to be considered for IP, subnet
     *            and connectivity verifications
     */
    public void setNetworksToConsider(Set<NetworkInfo> networksToConsider)
    {
    	// trace the names of the provided networks
    	for(NetworkInfo nInfo: networksToConsider){
    		Trace.out("nInfo " + nInfo.getInterfaceName());
    	}
        // Only a set that isNetworksSetGood accepts changes task state; for any other set the call
        // only traces.
        if(NetworkUtility.isNetworksSetGood(networksToConsider))
        {
             Trace.out("user has provided networks");
             VerificationUtil.logNetworkInterfaces(networksToConsider);
             ResultSet networkResultSet = new ResultSet();
             // IPv6 subnets are expanded first, and in the test environment IPv6 link-local and
             // loopback addresses are dropped. The stored networks are therefore the processed
             // result, which may differ from the caller's set.
             networksToConsider = NetworkUtility.expandSubnetIPv6Addresses(networksToConsider);
             if (VerificationUtil.isCVUTestEnv())
             {
            	 networksToConsider = NetworkUtility.skipIPv6LinkLocalAndLoopbackAddresses(networksToConsider);
             }
             // A later call merges into the existing set rather than replacing it. Networks given
             // on the command line and networks read later from the cluster configuration by
             // initializeNetworkDetails therefore accumulate in one set.
             if(!(NetworkUtility.isNetworksSetGood(m_networksToConsider))){
                 m_networksToConsider = networksToConsider;
             }else{
            	 m_networksToConsider.addAll(networksToConsider);
             }
             Trace.out("user has provided following networks");
             VerificationUtil.logNetworkInterfaces(m_networksToConsider);
    		// The flags are only ever raised, never cleared. One network with an interface name
    		// marks interfaces as given by the user, and one with a subnet marks subnets.
    		// performPing6SuidCheck, getSpecifiedSubnetList and performMTUConsistencyCheck branch
    		// on these flags.
    		for(NetworkInfo network: m_networksToConsider)
    		{
	    		if(VerificationUtil.isStringGood(network.getInterfaceName()))
	    		{
	                m_interfaceProvidedByUser = true;
	    		}
	    		if(VerificationUtil.isStringGood(network.getSubnetAsString()))
	    		{
	                m_subnetProvidedByUser = true;
	    		}
    		}
        }
    }


    /**
     * method to set the list of interfaces or subnets that are involved in nodeconnectivity
     * verification task
     *
     * This method sets the interface or subnet names list for nodeconnectivity verification task
     * providing it the list of network or subnet names that are to be assessed for
     * validity of IP addresses that are plumbed in them and for connectivity
     * between them. If no list is provided then the complete list of detectable
     * interfaces are considered.
     *
     * @param networksToConsider list of interfaces/subnets to be considered for IP, subnet
     *            and connectivity verifications
     * @param areSubnets if areSubnets is true then networkToConsider actually has subnet id/name
     *
     * @return boolean if set of networks/interfaces was set
     */
    public boolean setNetworksToConsider(List<String> networksToConsider, boolean areSubnets)
    {
        // Null or empty input returns false and leaves the current networks untouched.
        if (networksToConsider != null && !networksToConsider.isEmpty())
        {
        	Set<NetworkInfo> tmpNetworksToConsider = new HashSet<NetworkInfo>();
            for(String name: networksToConsider)
            {
            	// Each name becomes one NetworkInfo entry. When areSubnets is true it becomes a
            	// subnet with an empty interface name, otherwise an interface name with no subnet.
            	// For example, the list eth1, eth2 with false yields two interface-only entries.
            	NetworkInfo ni = new NetworkInfo();
                if(areSubnets)
                {
                	ni.setInterfaceName("");
                	ni.setSubnet(name);
                	// The subnet flag is raised here for each entry, in addition to whatever the
                	// set overload's own loop decides later.
                	m_subnetProvidedByUser = true;
                }
                else
                {
                	ni.setInterfaceName(name);
                }
                tmpNetworksToConsider.add(ni);
            }
            // The new set is stored before the call, so the set overload finds a good
            // m_networksToConsider and takes its merge branch, adding the processed entries into
            // this same set.
            m_networksToConsider = tmpNetworksToConsider;            
            setNetworksToConsider(m_networksToConsider);
        	// True only reports that the list had entries; the set overload may still have
        	// rejected them without telling the caller.
        	return true;
        }
        return false;        
    }


    /**
     * method to initialize the network details of the nodes
     *
     * This method sets the several maps that store network details on each node
     * and perform verifications on network details provided by the user. It also
     * updates the ResultSet.
     *
     *
     * @return true if the network details were initialized successfully, false otherwise
     */
    public boolean initializeNetworkDetails()
    {
        // Stays true unless the final lookup finds no usable networks; earlier failures return
        // false directly.
        boolean retVal = true;
        ResultSet networksResultSet = new ResultSet();

        // clear any cached network details
        // this is needed as different tasks might use different interfaces and
        // consequently the cached discovery information can not be used
        clean();

        HashMap<String,Set<NetworkInfo>> nodeNetworksMap = new HashMap<String,Set<NetworkInfo>>();

        VerificationType vType = m_globalContext.getVerificationType();
        Trace.out("Setting the network details required for the task. Verification Type is: " + vType);

        // Stays empty unless the cluster configuration is read below; while it is empty,
        // m_networksToConsider is not extended.
        Set<NetworkInfo> clusterNetworks = new HashSet<NetworkInfo>();
        // discover network details on the nodes
        switch (vType)
        {
            // Farm health has no break. With a defined interconnect list it falls through into the
            // node-addition cases and narrows the node list the same way. Without the list it
            // returns true before any discovery.
            case PREREQ_FARM_HEALTH:
            {
                // This check is for addnode mode , if EXECUTABLE
                // Runconfig/HostsVariable values are null that means its config
                // file mode,
                // which can be ignored
                if (!VerificationUtil.isStringGood(CVUVariables
                        .getValue(CVUVariableConstants.INTERCONNECT_LIST)))
                {
                    return true;
                }
                // proceed further for addnode mode
            }

            case PREREQ_NODE_ADD:
            case PREREQ_RACNODE_ADD:
            case POSTREQ_NODE_ADD:
            {
                ParamPreReqNodeAddDel paramNodeAddDel = null;
                // For node add/delete scenarios the node list is only shortlisted
                // nodes
                paramNodeAddDel = (ParamPreReqNodeAddDel) m_globalContext.getParamPrereq();
                if (paramNodeAddDel != null)
                {
                    setNodeList(paramNodeAddDel.getValidNewClusterNodes());
                }
            }
            break;
        default:
        	break;
        }

        // Discovery covers every node in m_nodeList, and its result becomes the unfiltered map
        // that every check falls back to. The discovery result set is merged into the task result
        // only when the map comes back not good.
        m_globalNodeNetworksMap = NetworkDataDiscovery.getNodeNetworksMap(m_nodeList,
                networksResultSet);

        // When discovery fails, its messages are reported into m_resultSet and false is returned
        // before any cluster configuration is read.
        if (!NetworkUtility.isNetworksMapGood(m_globalNodeNetworksMap))
        {
            Trace.out("Could not discover the network details successfully " +
            		"during node connectivity checks");
            NetworkUtility.reportResultSet(networksResultSet, m_resultSet, true);
            return false;
        }

        /*
        * CRS needs to be used as reference to get interface information in one
        * of the following cases:
        *
        * 1. CRS has been configured on the cluster.
        * 2. The interconnect list has been defined.
        * 3. In CLI mode the network list has been provided.
        */

        if (VerificationUtil.isCRSConfigured() ||
        		VerificationUtil.isInterconnectListDefined() ||
        		(VerificationUtil.isCLIMode() && CVUVariables.getValue(
        				CVUVariableConstants.NETWORK_LIST) != null))
        {
        	try
        	{
	            networksResultSet = new ResultSet();
	            clusterNetworks = NetworkUtility.getNetworkInfo(networksResultSet);
	
	            // A failed read stops the task only when no good set came back and the read result
	            // set records a failure. A read that returns usable networks continues even if it
	            // logged problems.
	            if (!NetworkUtility.isNetworksSetGood(clusterNetworks)
	                    && networksResultSet.anyFailure())
	            {
	                Trace.out("Could not get the cluster network details " +
	                		"successfully during node connectivity checks");
	                NetworkUtility.reportResultSet(networksResultSet,
	                        m_resultSet, true);
	                return false;
	            }
        	}catch(CVUException cvuEx)
        	{
				// A CVUException sets status 2 for every node, prints the exception text and
				// attaches it as the task's error description.
				String errMsg = cvuEx.getMessage();
				ErrorDescription errDesc = new ErrorDescription(errMsg);
				ReportUtil.printError(errMsg);
				m_resultSet.addResult(m_nodeList, 2);
				m_resultSet.addErrorDescription(errDesc);
				Trace.out("Exception occured while getting network info. msg=" + cvuEx.getMessage());
				return false;
        	}
             
        }

        // Networks read from the cluster configuration are merged into m_networksToConsider, so
        // the filtered maps are built and used even when the user named no networks.
        if (NetworkUtility.isNetworksSetGood(clusterNetworks))
        {
            Trace.out("Setting user specificed network details for " +
            		"node connectivity");
            setNetworksToConsider(clusterNetworks);
        }

        if (NetworkUtility.isNetworksSetGood(m_networksToConsider))
        {
            Trace.out("user provided networks");
            VerificationUtil.logNetworkInterfaces(m_networksToConsider);

            // get discovery information restricted to user specified
            // information
            m_nodeNetworksMapForUserProvidedNetworks =
                NetworkDataDiscovery.getMatchingNodeNetworksMapOnNodes(
                		m_globalNodeNetworksMap,
                		m_networksToConsider,
                		m_nodeList);

            // The filtered node map built just above keeps, for each node, only the discovered
            // networks that match m_networksToConsider, and the filtered subnet map is derived
            // from it. m_globalSubnetNetworksMap is not rebuilt in this branch.
            nodeNetworksMap = m_nodeNetworksMapForUserProvidedNetworks;

            m_subnetNetworksMapForUserProvidedNetworks =
                NetworkDataDiscovery.getSubnetNetworksMap(
                		m_nodeNetworksMapForUserProvidedNetworks,
                		networksResultSet);
        }
        else
        {
            Trace.out("no user provided networks");
            // user has not provided any list, hence all the interfaces on the nodes
            // need to be considered.
            nodeNetworksMap = m_globalNodeNetworksMap;
            // With no networks to consider, the subnet map is built from every discovered network.
            // The filtered maps stay null, which later methods read as the signal to use the
            // global maps.
            m_globalSubnetNetworksMap = NetworkDataDiscovery.getSubnetNetworksMap(
            		nodeNetworksMap,networksResultSet);
        }

        // An empty result means different things in the two branches. Without networks to
        // consider, no node had a valid interface, and all nodes fail with status 2 and message
        // 6011. With them, the named interfaces or subnets matched nothing, and the nodes get
        // status 3.
        if (!NetworkUtility.isNetworksMapGood(nodeNetworksMap))
        {
            if( !NetworkUtility.isNetworksSetGood( m_networksToConsider ) )
            {
                Trace.out("Could not find valid interfaces on one or more nodes during node connectivity checks");
                ErrorDescription errDesc = new ErrorDescription();

                errDesc = new ErrorDescription(s_msgBundle.getMessage(
                        "6011", false, new String[]
                        { VerificationUtil.strArr2List(m_nodeList)}));

                m_resultSet.addResult(m_nodeList, 2);
                m_resultSet.addErrorDescription(errDesc);
                ReportUtil.printError(errDesc.getErrorMessage());

                retVal = false;
            }
            else
            {
                /*
                 * If we could not discover any subnet information here, then this could
                 * be due to two reasons.
                 *   1. Interface(s) that user specified are not valid on at least one node
                 *   2. Subnet name that user has specified is not valid on at least one node
                 */

                Set<String> interfaceNames = new HashSet<String>();
                Set<String> subnetIds = new HashSet<String>();

                for (String networkName : NetworkDataDiscovery.getClusterNetworkNames(m_networksToConsider))
                {
                	if(VerificationUtil.isStringGood(networkName))
                	{
                		interfaceNames.add(networkName);
                	}
                }

                if(interfaceNames.isEmpty())
                {
                	interfaceNames.add("ALL");
                }

                for (String subnet : NetworkDataDiscovery.getClusterNetworkSubnets(m_networksToConsider))
                {
                	if(VerificationUtil.isStringGood(subnet))
                	{
                		subnetIds.add(subnet);
                	}
                }
                String errorMessage = "";

                // Message 11049 covers the case where only interface names were given; message
                // 11081 is used once any subnet id is present.
                if(subnetIds.isEmpty())
                {
                	errorMessage = s_gMsgBundle.getMessage("11049", true, new String[]
                	                                    {
                		                                VerificationUtil.strList2List(new ArrayList<String>(interfaceNames)),
                		                                VerificationUtil.strArr2List(m_nodeList)
                	                                    });
                }
                else
                {
                	errorMessage = s_gMsgBundle.getMessage("11081", true, new String[]
                	                                    {
                		                                VerificationUtil.strList2List(new ArrayList<String>(interfaceNames)),
                		                                VerificationUtil.strList2List(new ArrayList<String>(subnetIds)),
                		                                VerificationUtil.strArr2List(m_nodeList)
                	                                    });                	
                }

                // The message is first attached to every node in the local result set, which is
                // then merged into m_resultSet; the status 3 result is added only after that
                // merge.
                ResultSet.updateResultSetWithErrorDescription(errorMessage, networksResultSet,
                		m_nodeList, true, true);
                NetworkUtility.reportResultSet(networksResultSet,m_resultSet,true);

                // The status 3 result is added for all nodes in m_nodeList, not only those that
                // lacked a match, because the message itself lists every node.
                m_resultSet.addResult(m_nodeList, 3);

                retVal = false;
            }
        }

        return retVal;
    }

    /**
     * method to check for status of the networks in the network map
     *
     * 1. verifies tat the networks provided by the user have status as up
     *    if the interfaces are provided by the user
     * 2. verifies that the networks in the nodeNetworksMap have status as up
     *    if the interfaces are not provided by the user
     *
     * @return returns true if all the networks have status as up else return false
     */
    private boolean checkNetworksDetailsWithStatusUp()
    {
        Set<NetworkInfo> matchingNetworks = null;
        boolean retVal = true;
        Set<NetworkInfo> allFailedNetworks = new HashSet<NetworkInfo>();

        Trace.out("Checking for network status started..");

        // When the filtered map is not good, every discovered network on every node is tested.
        // Otherwise, for each network to consider and each node in m_nodeList, only the networks
        // matching that entry's subnet and name are tested.
        if(!NetworkUtility.isNetworksMapGood(m_nodeNetworksMapForUserProvidedNetworks))
        {
            for(String node : m_globalNodeNetworksMap.keySet())
            {
                for(NetworkInfo network : m_globalNodeNetworksMap.get(node))
                {
                    //Status code 22 is for up state in nodeapps
                    if(network.getStatus() != 22)
                    {
                        allFailedNetworks.add(network);
                    }
                }
            }
        }
        else
        {
            // fetch network objects which match to the network name and subnet
            // provided by the user on each node on the basis of user provided
            // interface name or subnet
            for(NetworkInfo networkToConsider : m_networksToConsider)
            {
                String networkName = networkToConsider.getInterfaceName();
                String subnet = networkToConsider.getSubnetAsString();
                for(String node : m_nodeList)
                {
                    // The lookup is made once per node, so the same network can be found through
                    // several entries; the HashSet keeps each failing network once.
                    matchingNetworks =
                        NetworkDataDiscovery.getNetworksBySubnetAndName(
                        		m_nodeNetworksMapForUserProvidedNetworks,
                        		node,
                        		subnet,
                        		networkName);
                    if(NetworkUtility.isNetworksSetGood(matchingNetworks))
                    {
                        for(NetworkInfo network : matchingNetworks)
                        {
                            //Status code 22 is for up state in nodeapps
                            if(network.getStatus() != 22)
                            {
                                allFailedNetworks.add(network);
                            }
                        }
                    }
                }
            }
        }

        // Failing networks are grouped by node, so one message 11065 is added per node listing its
        // failing interface names, and then all those nodes get status 4 in a single call.
        if(allFailedNetworks.size()>0)
        {
            HashMap<String, List<String[]>> failedNodeNetworkDetails =
                new HashMap<String, List<String[]>>();

            failedNodeNetworkDetails = NetworkUtility.getFailedNodeNetworkDetailsMap(
            		allFailedNetworks);

            if(!failedNodeNetworkDetails.isEmpty()){

                Set<String> failedNodes = failedNodeNetworkDetails.keySet();
                Trace.out("One or more interfaces on the following nodes have status down "
                        + failedNodes.toArray(new String[0]));

                String failedNetworkNames;
                String ipAddresses;

                for(String node : failedNodeNetworkDetails.keySet()){
                    failedNetworkNames = VerificationUtil.strArr2List(
                    		NetworkUtility.getNetworkNamesFromFailedNodeNetworkDetails(
                    				failedNodeNetworkDetails.get(node)));
                        ipAddresses = VerificationUtil.strArr2List(
                    		NetworkUtility.getIPAddressesFromFailedNodeNetworkDetails(
                    				failedNodeNetworkDetails.get(node)));
                    Trace.out("Node " + node +
                            " do not have status UP for the " +
                            "following interfaces " + failedNetworkNames);

                    ErrorDescription errorDescription = new ErrorDescription(
                            s_gMsgBundle.getMessage("11065", true,
                                    new String[] {
                                    		failedNetworkNames,
                                            node }));
                    m_resultSet.addErrorDescription(errorDescription);
                }
                Trace.out("Checking for network status completed..some " +
                		"interfaces have status down on following nodes: "
                        + VerificationUtil.strArr2List(failedNodeNetworkDetails.keySet().toArray(new String[0])));

                m_resultSet.addResult(failedNodes.toArray(new String[0]), 4);

                retVal = false;

            }
            else{
                Trace.out("Checking for network status completed. " +
                		" All networks  have status as UP ");
                retVal = true;
            }
        }
        else{
            Trace.out("Checking for network status completed. " +
            		" All networks  have status as UP ");
            retVal = true;
        }

        // update the network maps with status up networks
        updateNodeNetworksMapWithOnlyStatusUpNetworks();
        // By this point updateNodeNetworksMapWithOnlyStatusUpNetworks has rebuilt the shared maps
        // on both the passing and the failing path. Every check that performTask runs afterwards
        // reads the rebuilt maps, whatever this method returns.
        return retVal;
    }

    /**
     * method to set up the IP addresses of the intended cluster nodes
     *
     * This method sets up the list of IP addresses against the nodes
     * to be verified. Note that the array of IP addresses and nodes are ordered
     * taken together. The elements at a given index could be related to each other.
     *
     * @param IPAddrList array of IP addresses for the nodes to be verified.
     */
    public void setIPAddrList(String[] IPAddrList)
    {
        // The array is kept by reference. Entry i is meant to pair with m_nodeList[i], and
        // performTask checks only that the two lengths agree.
        m_IPAddrList = IPAddrList;
    }

    /**
     * Sets the task type.
     *
     * @param type
     *            to be set for this task.
     */
    public void setTaskType(int type)
    {
        // Values other than NODECON and NODEREACH make performTask run neither branch, so it
        // returns only what its earlier checks produced.
        m_taskType = type;
    }

    /**
     * Sets the source node.
     *
     * @param srcNode
     *            Source node
     */
    public void setSourceNode(String srcNode)
    {
        // A null source node makes the reachability branch of performTask test from the local
        // node.
        m_srcNode = srcNode;
    }

    /**
     * @return m_nodeConResSetImpl
     */
    public NodeConnectivityResultSetImpl getNodeConnectivityResultSetImpl()
    {
        // The object is created fresh at the start of every performTask run. It is filled by
        // getNodeConnAPIData, which the connectivity checks call only when m_isAPImode is set.
        return m_nodeConResSetImpl;
    }

    /*
     * (non-Javadoc)
     *
     * @see oracle.ops.verification.util.Task#clean()
     */
    @Override
    public void clean()
    {
        // Only the three discovery maps are cleared. m_globalSubnetNetworksMap,
        // m_networksToConsider and both user-provided flags survive, so networks set before
        // performTask still apply to the new discovery.
        Trace.out("Clearing cached network details'");
        m_subnetNetworksMapForUserProvidedNetworks = null;
        m_nodeNetworksMapForUserProvidedNetworks = null;
        m_globalNodeNetworksMap = null;
    }

    /*
     * (non-Javadoc)
     *
     * @see oracle.ops.verification.util.Task#performTask()
     *
     * Performs Node connectivity/reachability verification task.
     *
     * @return true if verification task succeeds, else false.
     */
    @Override
    public boolean performTask()
    {
        // Both per-run caches are reset, so a repeated run starts with a new API result object and
        // a fresh IPMP lookup built from the current node list.
        m_nodeConResSetImpl = new NodeConnectivityResultSetImpl();
        m_nodeWiseIPMPGroupsWithParticipatingNICList = null;

        boolean retVal = true;
        // A null or empty node list sets status 2 on the local node with message 7515, and nothing
        // else runs.
        if (m_nodeList == null  || m_nodeList.length == 0)
        {
            VerificationUtil.traceAndLog("NULL 'nodelist'");
            m_resultSet.addResult(m_localNode, 2);
            m_resultSet.addErrorDescription(new ErrorDescription(
                            "7515", s_msgBundle));
            return false;
        }
        // An IP list is accepted only when it pairs one to one with the nodes. For example, three
        // nodes with two addresses fail all three nodes with message 4079, before any status is
        // set.
        if (m_IPAddrList != null  && m_IPAddrList.length != m_nodeList.length)
        {
            Trace.out("Address node mismatch");
            ReportUtil.printError(s_msgBundle
                    .getMessage("4079", false)
                    + LSEP);
            m_resultSet.addResult(m_nodeList, 2);
            m_resultSet.addErrorDescription(new ErrorDescription("4079",
                    s_msgBundle));
            return false;
        }
        // Update the resultSet status
        m_resultSet.addResult(m_nodeList, 1);

        /*
         * As part of node connectivty for upgrade scenario the private IP and
         * private subnet check does not need to run when the upgrade is post
         * 11.2 . Hence verify the currently active version of crs and proceed
         * only when the version is pre 11.2.
         */

        if (VerificationUtil.isUpgrade() && isRolling())
        {
            String currentCrsVer = VerificationUtil.getCRSActiveVersion();
            Trace
                    .out("It is a Rolling Upgrade scenario with an active CRS version as "
                            + currentCrsVer);
            // Only a non-null active version that isVersionPre reports as older than 11.2 triggers
            // the private IP and subnet check. Its result is and-ed into retVal, and the
            // connectivity or reachability checks still run afterwards.
            if (currentCrsVer != null && (VerificationUtil.isVersionPre(currentCrsVer, "11.2")))
            {
                Trace
                        .out("Performing the Private IP and Private subnet check as it is an upgrade from pre 11.2 CRS with version "
                                + currentCrsVer);
                retVal &= performPrivateIPSubnetCheckForUpgrade();
            }
            else
            {
                Trace
                        .out("Not performing the Private IP and Private subnet check even though it is an upgrade"
                                + " scenario with rolling upgrade the CRS version "
                                + currentCrsVer + " is found to be post 11.2");
            }
        }

        // Connectivity mode runs its checks in a fixed order: hosts file, discovery, existence,
        // status, platform checks, connectivity, subnet mask, overlap and duplicate addresses.
        // Only a discovery failure or an empty valid node list ends it early.
        if (m_taskType == NODECON)
        {
            VerificationUtil.traceAndLog("Performing Node Connectivity verification task... "
                    + LSEP);
            ReportUtil.sureprintln(LSEP + s_msgBundle.getMessage("4063", false));
            // The hosts file check runs only on Unix systems. It is registered as a child task,
            // and its result set is uploaded into this task's result set before any network check.
            NativeSystem nativeSystem = new SystemFactory().CreateSystem();
            if (nativeSystem.isUnixSystem())
            {
                TaskHostsFile taskNHF = new TaskHostsFile(m_nodeList);
                // updating all the child objects with input argument information
                // so that same information is available for all the tasks.
                addChildTask(taskNHF);

                // perform the task and upload the result set
                taskNHF.perform();
                m_resultSet.uploadResultSet(taskNHF.getResultSet());
                
            }

            Trace.out("Initializing network details..");
            // initialize the network details of the nodes
            if (!initializeNetworkDetails())
            {
                // A failed discovery adds status 2 for all nodes and prints message 4087 before
                // returning. initializeNetworkDetails has already recorded the specific error.
                Trace.out("Setting network details failed");
                m_resultSet.addResult(m_nodeList, 2);
				ReportUtil.printResult(s_msgBundle.getMessage("4087", false));
                return false;
            }
            else
            {
                Trace.out("Initialized network details successfully");
            }

            Trace.out("Check network existence on all nodes");

            Set<String> validNodeList = new HashSet<String>();
            ResultSet networksResultSet = new ResultSet();
            // The existence check reads the filtered map and the networks to consider when
            // networks were given, and the global map with no networks otherwise. It fills
            // validNodeList with the nodes that pass.
            if (NetworkUtility.isNetworksSetGood(m_networksToConsider))
            {
                retVal &= NetworkDataDiscovery.checkForNetworkExistenceOnAllNodes(
                		m_nodeNetworksMapForUserProvidedNetworks,
                		m_networksToConsider,
                		m_nodeList,
                		validNodeList,
                		networksResultSet,
                		"Node connectivity");
            }
            else
            {
                retVal &= NetworkDataDiscovery.checkForNetworkExistenceOnAllNodes(
                		m_globalNodeNetworksMap,
                		null,
                		m_nodeList,
                		validNodeList,
                		networksResultSet,
                		"Node connectivity");
            }
            // The existence results are merged whether or not the check passed, so its warnings
            // appear in the task result.
            m_resultSet.addResultSetData(networksResultSet);

            // When no node is valid, message 4087 is printed and the task stops; the existence
            // check has already recorded why.
            if (validNodeList == null || validNodeList.isEmpty())
            {
                ReportUtil.printResult(s_msgBundle.getMessage("4087", false));
                return false;
            }

            Trace.out("Proceeding with the valid node list : " +
            		validNodeList + " to perform the network checks");
            // From here on m_nodeList holds only the valid nodes, in HashSet iteration order.
            // Every later check, report and per-node result covers just those nodes.
            m_nodeList = validNodeList.toArray(new String[0]);


            // perform network status up check
            VerificationUtil.traceAndLog("Check Network details status UP");
            // This check must come before the connectivity checks, because besides reporting
            // interfaces that are down it rebuilds the shared maps those checks read.
            if (!checkNetworksDetailsWithStatusUp())
            {
                retVal &= false;
            }

            // The link-local check runs only where HAIP is supported, CRS is not yet configured,
            // and the filtered map is not purely IPv6.
            if (VerificationUtil.isHAIPSupported() &&
            		(!VerificationUtil.isCRSConfigured())&&
            		!NetworkUtility.isPureIPv6Env(m_nodeNetworksMapForUserProvidedNetworks))
            {
                VerificationUtil.traceAndLog("Performing link-local address check on the interfaces..");
                if (!checkForLinkLocalAddresses())
                {
                	retVal = false;
                }
            }
            // The AIX check runs only outside the test environment and only when an interconnect
            // list is defined.
            if (VerificationUtil.getCurrentOS().equalsIgnoreCase("AIX") &&
            		!VerificationUtil.isCVUTestEnv() &&
            		VerificationUtil.isInterconnectListDefined())
            {
                VerificationUtil.traceAndLog("Performing Monitor option check " +
                		"for AIX interfaces..");
                if (!checkForMonitorOptionInPrivateInterfaces())
                {
                	retVal = false;
                }
                VerificationUtil.traceAndLog("Monitor option check " +
                		(retVal?"passed":"failed"));
            }
            // On Exadata the InfiniBand check depends on a defined interconnect list, while the
            // ping6 setuid check always runs.
            if (VerificationUtil.isExadataSystem())
            {
                // Without an interconnect list, the non-InfiniBand check on private interfaces is
                // skipped.
                if (VerificationUtil.isInterconnectListDefined())
                {
	                VerificationUtil.traceAndLog(LSEP +
							"Performing non-infiniband check on the exadata interfaces..");
	                if (!checkForNonInfiniBandInterfaces())
	                {
	                	retVal = false;
	                }
                }	
                // performPing6SuidCheck runs the setuid test only when an IPv6 subnet or network
                // is present, and passes otherwise.
                VerificationUtil.traceAndLog("Performing ping6 check");
                if (!performPing6SuidCheck())
                {
                    retVal = false;
                }
            }

            // A good filtered map means networks came from the user or from the cluster
            // configuration, and verifyInterfaceConnectivity checks only those. Otherwise
            // verifyNodeConnectivity classifies all discovered networks itself.
            if(NetworkUtility.isNetworksMapGood(m_nodeNetworksMapForUserProvidedNetworks))
            {
                retVal &= verifyInterfaceConnectivity();
            }
            else
            {
                // no user provided networks. hence consider all the networks across the
                // nodes
                Trace.out("No cluster networks provided.  Hence considering all networks " +
                		"across the nodes");
                retVal &= verifyNodeConnectivity();

            }
            // Subnet mask consistency compares nodes with each other, so it runs only with at
            // least two valid nodes.
            if(m_nodeList.length > 1)
            {
                retVal &= performSubnetMaskConsistencyCheck();
            }
            // private subnet configuration check 
            if(VerificationUtil.isCRSConfigured() || VerificationUtil.isInterconnectListDefined())                	
            {
            	// The subnet overlap check runs only when CRS is configured or an interconnect
            	// list is defined.
            	retVal &= performSubnetOverlapCheck();
            }
        	
            // Same IP check
            retVal &= checkForSameIPOnMultipleNICS();
            
            ReportUtil.sureblankln();

            // The summary line depends on the whole result set, including uploaded child results,
            // not on retVal.
            if (!m_resultSet.anyFailure())
            {
                ReportUtil.printResult(s_msgBundle.getMessage("4086", false));
            }
            else
            {
                ReportUtil.printResult(s_msgBundle.getMessage("4087", false));
            }
        }
        else if (m_taskType == NODEREACH)
        {
            VerificationUtil
                    .traceAndLog("_nw_:Performing Node Reachability verification task... "
                            + LSEP);
            ReportUtil.sureprintln(LSEP
                    + s_msgBundle.getMessage("4078", false));
            // Both arrays are filled in place by VerifyNetwork; index i belongs to m_nodeList[i].
            boolean nodeConArray[] = new boolean[m_nodeList.length];
            String nodeErrorArray[] = new String[m_nodeList.length];
            VerifyNetwork vfyNet = new VerifyNetwork();

            if (m_srcNode != null)
            {
                // A source node must first pass the user equivalence check. Otherwise every target
                // node fails with status 2 and message 4083 naming the source, and no reachability
                // test runs.
                if (!VerificationUtil.isUserEquivalenceOnNode(m_srcNode, true))
                {
                    Trace
                            .out("Node Reach Equivalence check failed from source node."
                                    + LSEP);
                    m_resultSet.addResult(m_nodeList, 2);
                    m_resultSet.addErrorDescription(
                            m_nodeList,
                            new ErrorDescription(s_msgBundle.getMessage("4083",
                                    true, new String[]
                                    { m_srcNode })));
                    return false;
                }
                Trace.out("Performing Node Reachability from source node..."
                        + LSEP);
                // The reachability result replaces retVal rather than being and-ed into it.
                retVal = vfyNet.checkReachFromSrcNode(m_nodeList, nodeConArray,
                        m_srcNode, nodeErrorArray);
            }
            else // Source node was not specified. Check be from local node
            {
                try
                {
                    // m_srcNode is set to the local node's name so that the failure messages and
                    // the report can name the source.
                    m_srcNode = VerificationUtil
                            .getNodeName(m_localNode);
                    Trace.out("Performing Node Reachability from local node..."
                            + LSEP);
                    retVal = vfyNet.checkReachFromLocalNode(m_nodeList,
                            nodeConArray, nodeErrorArray);
                }
                catch (NetworkException ne)
                {
                    ReportUtil.sureprintln(ne.getMessage());
                    Trace.out("NETWORK EXCEPTION: " + ne.getMessage());
                    m_resultSet.addErrorDescription(new ErrorDescription(ne
                            .getMessage()));
                    m_resultSet.addResult(m_nodeList, 2);
                    return false;
                }
            }
            // Results are set from the array for each node, independent of retVal. An unreachable
            // node gets status 2 and message 4083 followed by that node's own error text.
            for (int i = 0; i < m_nodeList.length; i++)
            {
                String node = m_nodeList[i];
                if (nodeConArray[i])
                {
                    // Reaching this node from the source node was a success.
                    // Update the result
                    m_resultSet.addResult(node, 1);
                }
                else
                {
                    // Reaching this node from the source node was a failure.
                    // Update the result set with error description and result
                    Trace.out("Node " + m_nodeList[i] + " is not reachable");
                    ErrorDescription errDesc = new ErrorDescription(s_msgBundle
                            .getMessage("4083", true, new String[]
                            { m_srcNode })
                            + LSEP + nodeErrorArray[i]);
                    m_resultSet.addResult(node, 2);
                    m_resultSet.getResult(node).addErrorDescription(errDesc);
                }
            }
            // The table and summary are printed after all per-node results are recorded, so
            // printErrorNodes in the report can list them.
            reportNodeReach(m_srcNode, m_nodeList, nodeConArray,
                    nodeErrorArray, retVal);
        } // End; Node reachability section

        ReportUtil.sureblankln();

        // return the final result
        return retVal;
    }

    /**
     * method to verify the node connectivity of the nodes
     *
     * This method performs node connectivity checks using the network details
     * provided by the user. If network details are not provided, then all the
     * networks available for the nodes are considered.
     *
     * The method also calls other verifications like subnet verification,
     * IP packet size consistency verification
     *
     * @return returns true if the connectivity checks pass and false otherwise.
     */
    private boolean verifyNodeConnectivity()
    {
        boolean retVal = false;
        boolean foundVIPOk = false;
        boolean foundValidSubnets = false;
        boolean foundPrivate = false;
        boolean foundPrivateSameName = false;
        // numOkNodes is never lowered in this method. The VIP and private filters therefore
        // receive the full node count, and the final return depends on foundValidSubnets and the
        // MTU result.
        int numOkNodes = m_nodeList.length;
        Vector<ConMatrix> matrixList;
        Vector<ConMatrix> rdsMatrixList;
        Collection<TCPMatrix> tcpMatrixList;
        Iterator<ConMatrix> matrixIter;
        Iterator<TCPMatrix> tcpMatrixIter;
        Iterator<ConMatrix> rdsMatrixIter;
        boolean mtuRetVal = false;
        List<Subnet> infinibandSubnetList = null;

        if(Trace.isLevelEnabled(2))
        {
            Trace.out("ENTRY");
        }

        HashMap<String,Set<NetworkInfo>> nodeNetworksMap =
            new HashMap<String,Set<NetworkInfo>>();

        HashMap<String,Set<NetworkInfo>> subnetNetworksMap =
            new HashMap<String,Set<NetworkInfo>>();

        // As in the other checks, the filtered maps are used when the filtered node map is good,
        // and the global maps otherwise.
        if(NetworkUtility.isNetworksMapGood(m_nodeNetworksMapForUserProvidedNetworks))
        {
            nodeNetworksMap = m_nodeNetworksMapForUserProvidedNetworks;
            subnetNetworksMap  = m_subnetNetworksMapForUserProvidedNetworks;
        }
        else
        {
            nodeNetworksMap = m_globalNodeNetworksMap;
            subnetNetworksMap  = m_globalSubnetNetworksMap;
        }

        // The network details of every node are reported out for the user.
        // This shows all the valid interfaces on every node.

        if (nodeNetworksMap == null)
        {
            // A null map returns false without recording any result.
            return false;
        }

        // An empty map fails each node with status 2, using an error built from messages 4087,
        // 6011 and 6012 that name that node, and then prints message 4080.
        if (0 == nodeNetworksMap.size())
        {
            for (int i = 0; i < m_nodeList.length; i++)
            {
                String node = m_nodeList[i];
                m_resultSet.addResult(node, 2);

                String errMsg = s_msgBundle.getMessage("4087", false);
                String cause = s_msgBundle.getMessage("6011", false,
                        new String[]
                        { node });
                String action = s_msgBundle.getMessage("6012", false,
                        new String[]
                        { node });

                Trace.out("No OK nodes: " + errMsg);
                m_resultSet.getResult(node).addErrorDescription(
                        new ErrorDescription(errMsg, cause, action));
            }
            ReportUtil.printError(s_msgBundle.getMessage("4080", true));
            return false;
        }
        else
        {
            // Report the network information.
            reportNetworkInfo(nodeNetworksMap);
        }
        ReportUtil.sureblankln();

        // MTU consistency check
        mtuRetVal = performMTUConsistencyCheck();
        // The subnet list also feeds the packet size check, the API data and all matrix loops. Its
        // order defines how the matrices are paired below.
        List<Subnet> subnets=null;

        // Get the list of subnets of the network interfaces available in the
        // network
        subnets = getSpecifiedSubnetList(subnetNetworksMap);
        
        // Perform IP packet size checks
        if (mtuRetVal && VerificationUtil.isPlatformLinux())
        {
            // The IP packet size check runs as a child task only on Linux and only when MTUs are
            // consistent. Its outcome is folded into mtuRetVal, which reaches the return only
            // through the final and.
            TaskIPPacketSizeCheck ipPacketCheck = new TaskIPPacketSizeCheck(
                                            m_nodeList,
                                            subnets);
            
            addChildTask(ipPacketCheck);
            mtuRetVal &= ipPacketCheck.perform();
            
            m_resultSet.uploadResultSet(ipPacketCheck.getResultSet());
        }
        tcpMatrixList = new Vector<TCPMatrix>();
        // The RDS list is filled only by performRDSPingCheck on Exadata; elsewhere it stays empty,
        // and so does the TCP list when TCP is skipped.
        rdsMatrixList = new Vector<ConMatrix>(subnets.size());
                
        if(Trace.isLevelEnabled(2))
        {         
            Trace.out("subnetList size: " + subnets.size());
        }

        // In API mode the subnet and interface data are also converted into the result object
        // returned by getNodeConnectivityResultSetImpl.
        if (m_isAPImode)
        {
            getNodeConnAPIData(subnets);
        }
        
        try
        {
            matrixList = new Vector<ConMatrix>(subnets.size());

            // The connectivity result set would have the information regarding
            // the subnet connectivity and the matrix list would have the
            // connectivity matrix of each subnet
            ResultSet subnetConnectivityResultSet = new ResultSet();
            // checkSubnetConnectivity fills matrixList with one ConMatrix per subnet. The loops
            // below walk it in step with subnets through next(), so they need at least as many
            // matrices as subnets.
            foundValidSubnets = m_vfyNet.checkSubnetConnectivity(
            				subnets,
            				matrixList,
            				subnetConnectivityResultSet,
            				false);
            
            // No valid subnets, or any warning or failure in the connectivity result set, merges
            // that result set and sets the overall status to 4. foundValidSubnets also decides the
            // return value.
            if ( !foundValidSubnets || subnetConnectivityResultSet.anyWarning() || subnetConnectivityResultSet.anyFailure() )
            {
                VerificationUtil.traceAndLog("Failures found during subnets connectivity check");
                m_resultSet.addResultSetData(subnetConnectivityResultSet);        	  
                m_resultSet.setStatus(4);
            }

            // In a Yoda BMC environment TCP matrices are not produced, so the list stays empty.
            // The private-subnet loops below then treat every subnet as a TCP success.
            if(!VerificationUtil.isYodaInBMCEnvironment())
            {
                tcpMatrixList = m_vfyNet.
                                checkSubnetTCPConnectivity(subnets);
            }
            
            if (VerificationUtil.isExadataSystem())
            {
                // The returned InfiniBand subnets, not subnets, are what the RDS matrices pair
                // with when printing.
                infinibandSubnetList = performRDSPingCheck(subnets, rdsMatrixList);
            }
        }
        catch (NetworkException ne)
        {
            // A NetworkException from any of the three checks fails all nodes with status 2 and
            // the exception message, and ends the method before any report is printed.
            Trace.out("NETWORK EXCEPTION: " + ne.getMessage());
            ReportUtil.printError(ne.getMessage());
            m_resultSet.addResult(m_nodeList, 2);
            m_resultSet.addErrorDescription(new ErrorDescription(ne.getMessage()));
            retVal = false;
            return false;
        }

        // matrixIter and rdsMatrixIter are used below, while tcpMatrixIter only tells whether any
        // TCP matrix exists; the VIP and private loops create fresh iterators.
        matrixIter = matrixList.iterator();
        tcpMatrixIter = tcpMatrixList.iterator();
        rdsMatrixIter = rdsMatrixList.iterator();

        // Print Ping connectivity report results....
        for (ConMatrix conMatrix : matrixList)
        {
            Trace.out("Report ping connectivity for subnet " + conMatrix.getKey());
            reportNodeCon(conMatrix);
        }
        // Print TCP connectivity report results....
        if(tcpMatrixIter.hasNext())
        {
            for(Subnet subnet : subnets)
            {
                TCPMatrix tcpMatrix = tcpMatrixIter.next();
                Trace.out("Report TCP connectivity for subnet " + subnet.getSubnet());
                reportTCPCon(subnet.getSubnet(), tcpMatrix);
            }
        }
        // Print RDS Info on Exadata node.....
        if(infinibandSubnetList != null)
        {
            for(Subnet subnet : infinibandSubnetList)
            {
                ConMatrix rdsMatrix = rdsMatrixIter.next();
                reportRDSCon(subnet.getSubnet(), rdsMatrix);
            }
        }


        /*
         * Matrix list should be traversed to look for VIP subnets for VIP
         * interface information. Only subnets whose ping connectivity
         * succeeded are considered.
         *
         * Note that the subnet list has associated interface names with
         * respective gateways.
         */
        matrixIter = matrixList.iterator();
        for (Subnet subnet : subnets)
        {
            ConMatrix matrix = matrixIter.next();
            boolean warningIssued = false;
            // Only subnets whose ping matrix has status 1 are offered to getVIPOkSubnets. For each
            // VIP candidate, the first node with a network lacking a gateway gets status 4 and
            // warning 6019, and the search for that candidate stops.
            if (matrix.getStatus() == 1)
            {
                Iterator<Subnet> okSubnetIter =
                    subnet.getVIPOkSubnets(numOkNodes).iterator();
                while (okSubnetIter.hasNext())
                {
                    Trace.out("Found VIP Ok");
                    foundVIPOk = true;
                    // The flag is reset for every VIP candidate, so each candidate can raise its
                    // own warning.
                    warningIssued = false;
                    Subnet okSubnet = okSubnetIter.next();
                    reportVIPOkInterfaces(okSubnet);
                    for (Iterator nodeIter = subnet.getNodes().iterator();
                            nodeIter.hasNext();)
                    {
                        String node = (String) nodeIter.next();
                        for (Iterator<NetworkInfo> ifIter =
                                subnet.getNetworksByNode(node).iterator();
                                ifIter.hasNext();)
                        {
                            NetworkInfo network = ifIter.next();
                            if ((network.getSubnetGatewayAsString() == null &&
                                    network.getDefaultGatewayAsString() == null) ||
                                    (network.getSubnetGatewayAsString() != null &&
                                            network.getDefaultGatewayAsString() != null &&
                                            ((network.getSubnetGatewayAsString().equals(
                                                    "0.0.0.0") &&
                                                    network.getDefaultGatewayAsString().equals(
                                                            "UNKNOWN")))
                            )
                            )
                            {
                                String errMsg = s_msgBundle.getMessage("6019",
                                        false,
                                        new String[]
                                              { okSubnet.getSubnet() });

                                // The warning is charged to the node where the gateway was found
                                // missing, not to every node on the subnet.
                                m_resultSet.addResult(node, 4);
                                m_resultSet.getResult(node)
                                        .addErrorDescription(
                                                new ErrorDescription(errMsg));
                                Trace.out("No Gateway: " + errMsg);
                                ReportUtil.printWarning(errMsg);
                                warningIssued = true;
                                break;
                            }
                        }
                        if (warningIssued)
                        {
                            //Already found this condition, no need to keep looking
                            break;
                        }
                    }
                }
            }
        }

        /*
         * Matrix list should be traversed to look for private subnets. Only
         * subnets whose ping and TCP connectivity succeeded are considered.
         *
         * Note that the subnet list has associated interface names.
         */
        matrixIter = matrixList.iterator();
        tcpMatrixIter = tcpMatrixList.iterator();

        for (Subnet subnet : subnets)
        {
            boolean tcpSuccess = true; //Assume success when there is no TCP matrix for the subnet
            if(tcpMatrixIter.hasNext())
            {
                TCPMatrix tcpMatrix = tcpMatrixIter.next();
                //It has an associated TCP matrix. Check how that turned out
                tcpSuccess = tcpMatrix.isAllSuccess();
            }
            ConMatrix matrix = matrixIter.next();
            // A private candidate needs ping status 1 and all-successful TCP. The first pass asks
            // getPrivateOkSubnets with true for interfaces that share one name on every node.
            if (matrix.getStatus() == 1 && tcpSuccess)
            {
                Iterator<Subnet> okSubnetIter =
                    subnet.getPrivateOkSubnets(numOkNodes, true).iterator();
                while (okSubnetIter.hasNext())
                {
                    foundPrivateSameName = true;
                    Subnet okSubnet = okSubnetIter.next();
                    reportPrivateOkInterfaces(okSubnet);
                }
            }
        }

        // look for private interfaces with different names across nodes
        if (foundPrivateSameName == false)
        {
            // The second pass runs only when no same-name private subnet was found. It repeats the
            // walk with false, and whether it finds anything decides between warnings 4103 and
            // 4102 below.
            matrixIter = matrixList.iterator();
            tcpMatrixIter = tcpMatrixList.iterator();

            for (Subnet subnet : subnets)
            {
                boolean tcpSuccess = true; //Assume success when there is no TCP matrix for the subnet
                if(tcpMatrixIter.hasNext())
                {
                    TCPMatrix tcpMatrix = tcpMatrixIter.next();
                    //It has an associated TCP matrix. Check how that turned out
                    tcpSuccess = tcpMatrix.isAllSuccess();
                }
                ConMatrix matrix = matrixIter.next();
                if (matrix.getStatus() == 1 && tcpSuccess)
                {
                	Iterator<Subnet> okSubnetIter =
                        subnet.getPrivateOkSubnets(numOkNodes, false).iterator();
                    while (okSubnetIter.hasNext())
                    {
                        foundPrivate = true;
                        Subnet okSubnet = okSubnetIter.next();
                        reportPrivateOkInterfaces(okSubnet);
                    }
                }
            }
        }

        // No VIP candidate only prints warning 4101; it sets no status and does not change the
        // return value.
        if (foundVIPOk == false)
        {
            ReportUtil.printWarning(s_msgBundle.getMessage("4101", false));
        }
        if (foundPrivateSameName == false)
        {
            if (foundPrivate == true)
            {
                ReportUtil.printWarning(s_msgBundle.getMessage("4103", false));
            }
            else
            {
                ReportUtil.printWarning(s_msgBundle.getMessage("4102", false));
            }
        }

        // The method returns true only with valid subnets, and false after the MTU and of the last
        // line otherwise. A false value sets status 2 on all nodes unless the overall status is
        // already 3.
        retVal = ((numOkNodes == m_nodeList.length) && foundValidSubnets);

        /*
         * Update the result information that has come out of this verification
         */
        if (retVal)
        {
            m_resultSet.addResult(m_nodeList, 1);
        }
        else if (m_resultSet.getStatus() != 3)
        {
            m_resultSet.addResult(m_nodeList, 2);
        }

        // add the mtu check
        retVal = retVal && mtuRetVal;
        return  retVal;
    }

    /**
     * method to verify connectivity between user provided list of interfaces
     *
     * This method performs the following checks
     * 1. subnet existence on the nodes
     * 2. MTU consistency across networks
     * 3. Connectivity between the nodes using these network details
     * 4. IP packet size check for the given networks
     *
     * @return returns true if all the above checks pass and false otherwise.
     */
    private boolean verifyInterfaceConnectivity()
    {
        Vector<ConMatrix> matrixList;
        Collection<TCPMatrix> tcpMatrixList;
        Vector<ConMatrix> rdsMatrixList;
        boolean retVal = true;
        boolean mtuRetVal = false;
        boolean subnetRetVal = true;
        boolean foundValidSubnets = false;
        Collection<Subnet> haipSubnets = null;
        List<Subnet> infinibandSubnetList = null;

        if(Trace.isLevelEnabled(2))
        {
            Trace.out("ENTRY");
        }

        // The calling method sets the below maps before performing a check for
        // network interface connectivity
        HashMap<String,Set<NetworkInfo>> nodeNetworksMap = 
            m_nodeNetworksMapForUserProvidedNetworks;

        // Callers must have built the filtered maps first; performTask calls this method only when
        // the filtered node map is good.
        HashMap<String,Set<NetworkInfo>> subnetNetworksMap  =
            m_subnetNetworksMapForUserProvidedNetworks;
        
        // The subnet map is replaced by the result of removing logical interface syntax before
        // subnets are derived from it; the node map is left as is.
        subnetNetworksMap = NetworkDataDiscovery.removeLogicalInterfaceSyntax(subnetNetworksMap);

        // An empty node map fails all nodes with status 2 and message 4080, and nothing else is
        // checked.
        if (nodeNetworksMap.size() == 0)
        {
            String errMsg = s_msgBundle.getMessage("4080", true);

            m_resultSet.addErrorDescription(m_nodeList,
                                            new ErrorDescription(errMsg));

            m_resultSet.addResult(m_nodeList, 2);

            ReportUtil.printError(errMsg + LSEP);
            return false;
        }
        else
        {
            // If any of the node fails to match to any of the interfaces provided
            // by the user then that node would have an empty network set
            for (String node : m_nodeList)
            {
                // A node missing from the map, or with no matched networks, fails with status 2
                // and message 6003, while the remaining nodes continue through the checks.
                Set<NetworkInfo> networks = nodeNetworksMap.get(node);

                if (!NetworkUtility.isNetworksSetGood(networks))
                {
                    String errMsg = s_msgBundle.getMessage("6003", true,
                            new String[]
                            { node });
                    m_resultSet.addErrorDescription(node, new ErrorDescription(
                            errMsg));
                    m_resultSet.addResult(node, 2);
                }
            }

            // Report the network information.
            reportNetworkInfo(nodeNetworksMap);
        }

        ReportUtil.blankln();

        // perform the MTU consistency check
        mtuRetVal = performMTUConsistencyCheck();

        // The existence check reads m_networksToConsider and the filtered node map, so it depends
        // on both having been set by initializeNetworkDetails.
        subnetRetVal = performSubnetExistanceCheck();

        // Get the list of subnets which has the interface names and the
        // associated gateway information

        List<Subnet> subnets = getSpecifiedSubnetList(subnetNetworksMap);

        // The three matrix lists start empty; their capacity is only a sizing hint.
        matrixList = new Vector<ConMatrix>(subnets.size());
        tcpMatrixList = new Vector<TCPMatrix>(subnets.size());
        rdsMatrixList = new Vector<ConMatrix>(subnets.size());
        Trace.out("subnetList size: " + subnets.size());

        if (m_isAPImode)
        {
            getNodeConnAPIData(subnets);
        }
        try
        {
        	// With CRS configured, private networks whose address contains 169.254. are added as
        	// extra subnets for the ping check only.
        	if(VerificationUtil.isCRSConfigured())
        	{
        		// get all the HAIP networks
        		VerificationUtil.traceAndLog("Check if any HAIP addresses to ping");
        		Set<NetworkInfo> haipNetworks = getHaipNetworks();
        		
        		if (NetworkUtility.isNetworksSetGood(haipNetworks))
        		{
            		// add in the haip subnets
                	VerificationUtil.traceAndLog(
                			"Found private HAIP addresses to ping");

                	haipSubnets = Subnet.classifyToSubnets(haipNetworks,false);        			
	    			if(haipSubnets != null && !haipSubnets.isEmpty())
	    			{
	    				subnets.addAll(haipSubnets);
	    			}
        		}
        	}
            // The connectivity result set would have the information regarding
            // the subnet connectivity and the matrix list would have the
            // connectivity matrix of each subnet
            ResultSet subnetConnectivityResultSet = new ResultSet();
            foundValidSubnets = m_vfyNet.checkSubnetConnectivity(subnets,
                                                     matrixList, 
                                                     subnetConnectivityResultSet,
                                                     false);


            if (!foundValidSubnets || subnetConnectivityResultSet.anyFailure() || subnetConnectivityResultSet.anyWarning())
            {
            	VerificationUtil.traceAndLog("Failures found during subnets " +
            			"connectivity check");
            	m_resultSet.addResultSetData(subnetConnectivityResultSet);
                m_resultSet.setStatus(4);
            }
        	// Removing the HAIP subnets keeps subnets aligned with the TCP and RDS results and
        	// with the packet size check that follows.
        	if(haipSubnets != null && !haipSubnets.isEmpty())
        	{
        		// Do not run anymore checks over haipSubnets. So removing them from list subnets which we iterate over
        		subnets.removeAll(haipSubnets);
        	}

            if(!VerificationUtil.isYodaInBMCEnvironment())
            {
                tcpMatrixList = m_vfyNet.checkSubnetTCPConnectivity(subnets);
            }
            
            if (VerificationUtil.isExadataSystem())
            {
                infinibandSubnetList = performRDSPingCheck(subnets, rdsMatrixList);
            }
        }
        catch (NetworkException ne)
        {
            Trace.out("NETWORK EXCEPTION: " + ne);
            ReportUtil.printError(ne.getMessage());
            m_resultSet.addResult(m_nodeList, 2);
            m_resultSet.addErrorDescription(new ErrorDescription(ne.getMessage()));
            return false;
        }

        Iterator<ConMatrix> matrixIter = matrixList.iterator();
        Iterator<TCPMatrix> tcpMatrixIter = tcpMatrixList.iterator();
        Iterator<ConMatrix> rdsMatrixIter = rdsMatrixList.iterator();

    	// Print Ping connectivity report results....
        for(ConMatrix conMatrix : matrixList)
        {
        	Trace.out("Report ping connectivity for subnet " + conMatrix.getKey());
        	// Here, unlike in verifyNodeConnectivity, any ping matrix without status 1 makes the
        	// method return false, and that includes matrices for HAIP subnets.
        	if(conMatrix.getStatus() != 1)
        	{
        		Trace.out(" Matrix status: " + conMatrix.getStatus());
        		retVal = false;
        	}
    		reportNodeCon(conMatrix);
        }
        // Print TCP connectivity report results....
        if(tcpMatrixIter.hasNext())
        {
            for(Subnet subnet : subnets)
            {
                TCPMatrix tcpMatrix = tcpMatrixIter.next();
                // Each TCP matrix that is not all-successful makes the method return false,
                // besides being reported under message 11062 for its subnet.
                ReportUtil.sureprintln(LSEP + s_gMsgBundle.getMessage("11062",false, new String[] {subnet.getSubnet()}));
                if(!tcpMatrix.isAllSuccess())
                {
            		Trace.out("TCP isAllSuccess: " + tcpMatrix.isAllSuccess());
                    retVal = false;
                }
                reportTCPCon(subnet.getSubnet(), tcpMatrix);
            }
        }
        // Print RDS Info on Exadata node.....
        if(infinibandSubnetList != null)
        {
            for(Subnet subnet : infinibandSubnetList)
            {
                ConMatrix rdsMatrix = rdsMatrixIter.next();
                reportRDSCon(subnet.getSubnet(), rdsMatrix);
            }
        }

        m_resultSet.traceResultSet("... verifyInterfaceConnectivity results ...");
        // Here the packet size check runs after connectivity, over subnets with the HAIP entries
        // already removed.
        if (mtuRetVal && VerificationUtil.isPlatformLinux())
        {
            TaskIPPacketSizeCheck ipPacketCheck = new TaskIPPacketSizeCheck(
                                            m_nodeList,
                                            subnets);
            
            addChildTask(ipPacketCheck);
            mtuRetVal &= ipPacketCheck.perform();
            
            m_resultSet.uploadResultSet(ipPacketCheck.getResultSet());
        }

        Trace.out("MTU consistency return value : " +
        		mtuRetVal +
        		"Subnet existence return value : " +
        		subnetRetVal +
        		" Return value : " +
        		retVal);
        // All three must hold for true: ping and TCP connectivity, MTU consistency including the
        // packet size check on Linux, and subnet existence.
        retVal = retVal && mtuRetVal && subnetRetVal;
        return retVal;
    }

    /**
     * method to check the subnet mask consistency.
     *
     * 1. compare the subnet mask for the configured subets among nodes.
     * 2. if subnet mask are consistent across the subnet then report back the same information
     * 3. Report the not consistent details across the subnets.
     *
     * @return returns true if all the networks have consistent configuration and false otherwise.
     */

    private boolean performSubnetMaskConsistencyCheck()
    {
    	boolean retVal = true;
        ResultSet subnetMaskRS = null;
        ReportUtil.sureprintln(
        		s_gMsgBundle.getMessage("11057",false));
    	HashMap<String,Set<NetworkInfo>> subnetNetworksMap = new HashMap<String,Set<NetworkInfo>>();

        // The test is made on the filtered node map, but the filtered subnet map is what gets
        // used; the two are always built together.
        if(NetworkUtility.isNetworksMapGood(m_nodeNetworksMapForUserProvidedNetworks))
        {
            subnetNetworksMap  = m_subnetNetworksMapForUserProvidedNetworks;
        }
        else
        {
            subnetNetworksMap  = m_globalSubnetNetworksMap;
        }

        for(String subnet : subnetNetworksMap.keySet())
        {
            subnetMaskRS = new ResultSet();
        	// perform comparison
            HashMap<String,Set<NetworkInfo>> subnetMaskNetworksMap = new HashMap<String,Set<NetworkInfo>>();
            Trace.out("trying to check subnetmask is same for subnet:" + subnet);
            for(NetworkInfo network:subnetNetworksMap.get(subnet))
            {
                Set<NetworkInfo> subnetMasksMatchingNetworks =
                    new HashSet<NetworkInfo>();

                String netMask =
                    network.getSubnetMaskAsString();

                // save all the networks with specific subnet mask in the
                // subnetMaskNetworksMap
                if(subnetMaskNetworksMap.containsKey(netMask))
                {
                    // The group set is rebuilt by copying the earlier members into a new set
                    // before adding, so each put replaces the previous set for that mask.
                    subnetMasksMatchingNetworks.addAll(subnetMaskNetworksMap.get(netMask));
                }

                subnetMasksMatchingNetworks.add(network);
                subnetMaskNetworksMap.put(netMask,subnetMasksMatchingNetworks);
            }
            String msgMultpleSubnets = "";
            // not consistent subnet mask should be reported out
            if(subnetMaskNetworksMap != null  &&  subnetMaskNetworksMap.size()>1)
            {
                retVal = false;
                Trace.out("subnet:" + subnet + " has more than one subnet mask");

    			// The message starts with 11055 for the subnet and gains one 11056 line per mask,
    			// each naming the nodes that use it; the whole text is attached to every node in
    			// m_nodeList.
    			msgMultpleSubnets =
                    s_gMsgBundle.getMessage("11055",true,
                                            new String[] {subnet});
                for(String subnetMask : subnetMaskNetworksMap.keySet())
                {
                    // formulate the detailed msg.
                    Set<String> nodes = NetworkDataDiscovery.getClusterNetworkNodeNames(subnetMaskNetworksMap.get(subnetMask));
                    List<String> subnetMasks = NetworkDataDiscovery.getClusterNetworkSubnetMasks(subnetMaskNetworksMap.get(subnetMask));

                    Trace.out("Subnet number "+subnet +
                            " is configured using " +
                            "subnet mask " + subnetMask+
                            "on nodes "+ nodes);

                    String msg = s_gMsgBundle.getMessage("11056",true,
                                                         new String[] {subnet,
                    		                                 VerificationUtil.strList2List(new ArrayList<String>(subnetMasks)),
                                                             VerificationUtil.strArr2List(nodes.toArray(new String[0]))});
                    ReportUtil.sureprintln(msg);
                    msgMultpleSubnets = msgMultpleSubnets + LSEP + msg;
                }
                // Use this msg and update to the subnet mask result set.
                // later the subnet mask result set will be merged with node result set.
                ResultSet.updateResultSetWithErrorDescription(msgMultpleSubnets, subnetMaskRS, m_nodeList, true, true);
            }
            else
            {
                String msg =
                    s_gMsgBundle.getMessage("11059", false,
                                            new String[] { subnet }
                    );
                ReportUtil.sureprintln(msg);
                subnetMaskRS.addResult(m_nodeList, 1);
            }

            // calling anonymous task
            TaskAnonymousProxy subnetMaskTask =
                new TaskAnonymousProxy(
    	        		s_gMsgBundle.getMessage("11063", false,
    	        				                new String[] {subnet}),
    	        		m_nodeList,
    	                this);
            // Each subnet is recorded as its own anonymous sub-task named by message 11063,
            // carrying the result set built for that subnet.
            subnetMaskTask.performAnonymousTask(subnetMaskRS);
        }

        if(retVal)
        {
    		ReportUtil.sureprintln(
    				s_gMsgBundle.getMessage("11058",false));
        }
        else
        {
    		ReportUtil.sureprintln(
    				s_gMsgBundle.getMessage("11060",false));
        }
    	return retVal;
    }

    /**
     * method to get a list of interfaces active on a node that are part of a given subnet
     *
     * This method gets a list of interfaces active on a node that are part of the given
     * subnet.
     *
     * @param node for which the active interfaces need to be listed out
     * @param subnet whose interfaces need to be listed
     * @return returns a list of interfaces which have same subnet as the user provided
     * subnet and are active on a node.
     */
    private List<String> getActiveInterfaceListOnNode(String node, String subnet)
    {
        List<String> activeIfList = new ArrayList<String>();
        Set<NetworkInfo> matchingNetworks = new HashSet<NetworkInfo>();
        HashMap<String,Set<NetworkInfo>> nodeNetworksMap = new HashMap<String,Set<NetworkInfo>>();

        // The filtered or global node map is chosen by the same test the other checks use.
        if(NetworkUtility.isNetworksMapGood(m_nodeNetworksMapForUserProvidedNetworks))
        {
            nodeNetworksMap = m_nodeNetworksMapForUserProvidedNetworks;
        }
        else
        {
            nodeNetworksMap = m_globalNodeNetworksMap;
        }

        // A null subnet skips the lookup, so the empty list is returned.
        if(subnet != null)
        {
            Trace.out("getting all interfaces " +
                    " on subnet " +
                    " on node " + node);
            matchingNetworks =
            	NetworkDataDiscovery.getNetworksBySubnet(
            			nodeNetworksMap,
            			subnet,
            			node);
        }

        if(NetworkUtility.isNetworksSetGood(matchingNetworks))
        {
            activeIfList = NetworkDataDiscovery.getClusterNetworkNames(matchingNetworks);
        }

        return activeIfList;

    }

	/**
	 * Checks, for each network to consider, that every node in the filtered map matched something,
	 * and on Solaris excuses nodes that have an active interface in the named interface's IPMP
	 * group. Networks of type 1 or 2 give errors with status 3, and other types give warnings with
	 * status 4.
	 */
	private boolean performSubnetExistanceCheck() 
	{
        boolean retVal = true;
        Set<String> badNodeList = new HashSet<String>();

        /* Note: we want to make sure the nodes have the same subnets (according to ifconfig -a)
        */

        String networkName;
        String msg;
        
        // This pass only traces the public subnets of a big cluster.
        for (NetworkInfo network : m_networksToConsider)
        {
        	if(VerificationUtil.isStringGood(network.getSubnetAsString())
        			&& m_nodeMgr.isBigCluster()
        			&& (network.getNetworkType() == NetworkConstants.NetworkType.PUBLIC.getValue()))
        	{
        		Trace.out("This is big cluster. skipping existance check for public subnet="
        				+ network.getSubnetAsString());
        		continue;
        	}
        }
        
        Set<NetworkInfo> matchingNetworks = new HashSet<NetworkInfo>();
        // check for the existence of all the interfaces and subnets on all the 
        // nodes
        for (NetworkInfo network : m_networksToConsider)
        {
            networkName = network.getInterfaceName();
            String subnet = network.getSubnetAsString();
            
            // Only nodes present in the filtered map are examined, so a node with no entry at all
            // is never added to badNodeList here.
            for(String node : m_nodeNetworksMapForUserProvidedNetworks.keySet())
            {
                Trace.out("getting all interfaces " + networkName + " on subnet " + subnet + " on node " + node);
                // The node's whole matched set is taken, not a lookup by this entry's name or
                // subnet, so a node is bad only when nothing at all matched on it.
                matchingNetworks = m_nodeNetworksMapForUserProvidedNetworks.get(node);
                if(!NetworkUtility.isNetworksSetGood(matchingNetworks))
                {
                	if(subnet == null)
                	{
                		Trace.out("could not find any matching networks on node" +
                				node + " for the interface " + networkName);
                	}
                	else
                	{
                		Trace.out("could not find any matching networks on node" +
                				node + " for the interface " + networkName + " and " +
                						"subnet " + subnet);
                	}

        			// getInterfacesParticipatingInIPMPGroup returns null outside Solaris, which
        			// sends the node straight to badNodeList through the else branch.
        			List<String> ipmpInterfacesOnNodeforParticipatingGroupOfIfName =
        				getInterfacesParticipatingInIPMPGroup(node,
        						networkName);
        			List<String> activeInterfaceForSubnetOnNode =
        				getActiveInterfaceListOnNode(node, subnet);
        			// The node is excused only when the named interface belongs to an IPMP group
        			// and one of the interfaces active on this subnet belongs to the same group.
        			if((ipmpInterfacesOnNodeforParticipatingGroupOfIfName != null) &&
        			   (ipmpInterfacesOnNodeforParticipatingGroupOfIfName.contains(networkName)) &&
    			   	   !ipmpInterfacesOnNodeforParticipatingGroupOfIfName.isEmpty() && !activeInterfaceForSubnetOnNode.isEmpty())
        			{
    					// This is a specific condition where the interface configured for this
    					// subnet on the node is active but it is also part of the IPMP group in which
    					// the current inactive interface participates. This is a fine scenario in
    					// solaris, hence such an inactive interface is skipped.
        				boolean hasParticipatingActiveInterfaceConfigured = false;
        				for(String activeInterface : activeInterfaceForSubnetOnNode)
        				{
        					if(ipmpInterfacesOnNodeforParticipatingGroupOfIfName.contains(activeInterface))
        					{
        						Trace.out("The interface (" + activeInterface + ") configured " +
        								"for this subnet is active on node (" +
        								node + ") and is also part of ipmp " +
        								"group in which the inactive interface " +
        								"(" + networkName + ") also participates." +
        								" For IPMP configuration on solaris " +
        								"this is fine scenario and hence skipping this " +
        								"inactive interface");

        						hasParticipatingActiveInterfaceConfigured = true;
        					}
        				}
        				if(hasParticipatingActiveInterfaceConfigured)
        				{
	        				Trace.out("Node: " + node + " has inactive interface '"
	                                + networkName + "' which is a part of IPMP group. Skipping....");
	                    	continue;
        				}
        				badNodeList.add(node);
        				Trace.out("Node: " + node + " has no '" + networkName + 
    							"' interfaces and neither does IPMP group have any " +
    							"actively configured interfaces");
        			}
        			else
        			{
	                    badNodeList.add(node);
	                    Trace.out("Node: " + node + " has no '" + networkName + "' interfaces!");
        			}
                    
                }
            }
            if (badNodeList.size() > 0)
            {
                int networkType = network.getNetworkType();
                msg = null;
                // Without a subnet, message 11049 names the interface and the bad nodes; with one,
                // message 11050 also names the subnet.
                if(subnet == null)
                {
                	msg = s_gMsgBundle
                    			.getMessage("11049",
                                    			true,
                                    			new String[] {
                    				                networkName, 
                    				                VerificationUtil.strList2List(
                    						        new ArrayList<String>(badNodeList))});

                }
                else
                {
                	msg = s_gMsgBundle
                    			.getMessage(
                    					"11050",
                    					true,
                    					new String[] {
                    						networkName,
                    						subnet,
		                                	VerificationUtil.strList2List(
		                                    		new ArrayList<String>(badNodeList))});	
                }
                
                // Types 1 and 2 are printed as errors and set status 3; every other type is
                // printed as a warning and sets status 4.
                boolean bWarn = networkType != 1 && networkType != 2;

                // log an error only if the interface type is private or cluster interconnect. 
                if (bWarn)
                {
                    ReportUtil.printWarning(msg);
                }
                else
                {
                    ReportUtil.printError(msg);
                }
                ErrorDescription errDesc = new ErrorDescription(msg);

                Trace.out("Found Bad node(s): " + errDesc.getErrorMessage());
                String[] nodeList = badNodeList.toArray(new String[0]);
                if (bWarn)
                {
                    m_resultSet.addResult(nodeList, 4);
                }
                else
                {
                    m_resultSet.addResult(nodeList, 3);
                }
                
                // The same description is attached to each bad node, and the method's result turns
                // false.
                m_resultSet.addErrorDescription(nodeList, errDesc);
                retVal = false;
            }
        }
        return retVal;
		
	}

	/**
     * Performs subnet overlap test across all the nodes on the cluster based
     * on user provided networks or all the networks available on all the nodes.
     *
     * @return result of the subnet overlap check; false if no network
     *         information is available.
     */
    private boolean performSubnetOverlapCheck()
        {
        boolean retVal = true;
        HashMap<String, Set<NetworkInfo>> nodeNetworksMap = new HashMap<String, Set<NetworkInfo>>();
        
        if (NetworkUtility
                .isNetworksMapGood(m_nodeNetworksMapForUserProvidedNetworks))
            {
            nodeNetworksMap = m_nodeNetworksMapForUserProvidedNetworks;
            }
        else
            {
            nodeNetworksMap = m_globalNodeNetworksMap;
            }

        if (!NetworkUtility.isNetworksMapGood(nodeNetworksMap))
        {
            Trace.out("Empty node-networks information during subnet overlap check");
            return false;
        }

        Trace.out("Subnet overlapping check started");

        // areSubnetsOverlapping writes its findings straight into m_resultSet, so this method only
        // adds tracing around the boolean.
        retVal =
                NetworkUtility.areSubnetsOverlapping(nodeNetworksMap,
                                                  m_resultSet);

        VerificationUtil.traceAndLog("Subnet overlapping check " +
                (retVal?"passed":"failed"));
        return retVal;
        }

	private boolean checkForSameIPOnMultipleNICS() {
		// For same IP address addresses on multiple interfaces
        boolean retVal = true;
        Map<String, Collection<NetworkInfo>> ipAddrMap = new HashMap<String, Collection<NetworkInfo>>();
        HashMap<String, Set<NetworkInfo>> nodeNetworksMap = new HashMap<String, Set<NetworkInfo>>();
        Set<NetworkInfo> allNetworks;

        Trace.out("Same IP on multiple interfaces check started");

        if (NetworkUtility
                .isNetworksMapGood(m_nodeNetworksMapForUserProvidedNetworks))
        {
            nodeNetworksMap = m_nodeNetworksMapForUserProvidedNetworks;
        }
        else
        {
            nodeNetworksMap = m_globalNodeNetworksMap;
        }

        if (!NetworkUtility.isNetworksMapGood(nodeNetworksMap))
        {
            Trace.out("Empty node-networks information");
            return false;
        }
        // Networks from all nodes are pooled first, so a duplicate is caught whether the
        // interfaces share a node or sit on different ones.
        allNetworks = new HashSet<NetworkInfo>();
        for (String node : nodeNetworksMap.keySet())
        {
            allNetworks.addAll(nodeNetworksMap.get(node));
        }

        Trace.out("Prepare IP address map for the interfaces");
        // Each address maps to a list of every network holding it; a list of two or more marks a
        // duplicate.
        for (NetworkInfo network : allNetworks)
        {
            String ipAddr = network.getIPAsString();
            Collection<NetworkInfo> tmpIfList = ipAddrMap.get(ipAddr);
            if (tmpIfList == null)
            {
                tmpIfList = new Vector<NetworkInfo>();
                ipAddrMap.put(ipAddr, tmpIfList);
            }
            tmpIfList.add(network);
        }
        Set<String> ipAddrSet = ipAddrMap.keySet();
        for (String ipAddr : ipAddrSet)
        {
            Collection<NetworkInfo> tempNetworks = ipAddrMap.get(ipAddr);
            if (tempNetworks.size() > 1)
            {
                Trace.out("IP address " + ipAddr + " is same on one or more " +
                		"network interfaces ");
                Set<String> nodes = new HashSet<String>();
                Set<String> failedNetworks  = new HashSet<String>();
                for (NetworkInfo network : tempNetworks)
                {
                    nodes.add(network.getNodeName());
                    failedNetworks.add(network.getInterfaceName());
                }

                String[] nodeArray = nodes.toArray(new String[0]);

                String errorMessage = s_gMsgBundle.getMessage("1172",true,new String[]
                                                              {
                        ipAddr,
                        VerificationUtil.strArr2List(failedNetworks.toArray(new String[0])),
                        VerificationUtil.strArr2List(nodeArray)
                                                              });

                // The error is attached to just the nodes holding the duplicate, through
                // updateResultSetWithErrorDescription.
                ResultSet.updateResultSetWithErrorDescription(errorMessage, m_resultSet,
                		nodeArray, true, true);
                retVal = false;
            }
        }

        VerificationUtil.traceAndLog("Same IP address on multiple interfaces check " +
        		(retVal?"passed":"failed"));

        return retVal;
	}

    /**
     * method to check for link-local addresses of the networks in the network map
     *
     * 1. Get the discovery information for all the nodes in the cluster
     * 2. Check if any of the interfaces have ipaddress belonging to the subnet
     *    169.254.x.y
     * 3. If such interfaces are discovered then those interfaces are not desired
     *     and they should be reported as warnings
     *
     * @return returns true if no networks have link local addresses and false otherwise
     */
    private boolean checkForLinkLocalAddresses()
    {
        boolean retVal = true;
        ResultSet networksResultSet = new ResultSet();

        Set<NetworkInfo> failedNetworks = new HashSet<NetworkInfo>();

        Trace.out("Checking for link-local addresses started..");

        // A fresh discovery runs over m_nodeList instead of reading the cached maps, so interfaces
        // dropped by the status or user filters are still examined.
        HashMap<String,Set<NetworkInfo>> nodeNetworksMap = 
            NetworkDataDiscovery.getNodeNetworksMap(m_nodeList, networksResultSet);

        if (!NetworkUtility.isNetworksMapGood(nodeNetworksMap))
        {
            Trace.out("Empty node-networks information");
            m_resultSet.addResultSetData(networksResultSet);
            return false;
        }

        for(String node : nodeNetworksMap.keySet())
        {
            for(NetworkInfo network : nodeNetworksMap.get(node))
            {
                if(network.getIPAsString().startsWith(LINK_LOCAL_ADDRESS))
                {
                    Trace.out("Interface " + network.getInterfaceName() +
                            " on the node " + network.getNodeName() +
                            " has link-local address: " +
                            network.getIPAsString());
                    failedNetworks.add(network);
                }
            }
        }
        // The failing networks are grouped by node, so one warning 11069 and one status 4 are
        // added per node.
        if(failedNetworks.size()>0)
        {
            HashMap<String, List<String[]>> failedNodeNetworkDetails =
                new HashMap<String, List<String[]>>();

            failedNodeNetworkDetails = NetworkUtility.getFailedNodeNetworkDetailsMap(
            		failedNetworks);

            if(!failedNodeNetworkDetails.isEmpty())
            {
            for(String node : failedNodeNetworkDetails.keySet())
                {
                List<String[]> networkList = failedNodeNetworkDetails.get(node);
                // The detail list is read as interface names, subnets and IP addresses at
                // positions 0, 1 and 2. A node whose list has fewer than three entries adds
                // nothing.
                if(networkList.size() > 2)
                {
                String interfaces = VerificationUtil.strArr2List(networkList.get(0));
                String subnets = VerificationUtil.strArr2List(networkList.get(1));
                String ipAddresses = VerificationUtil.strArr2List(networkList.get(2));
                Trace.out("Node " + node + " has link-local address on the " +
                        "following interfaces " + interfaces +
                        "with IP addresses " + ipAddresses
                        + ", subnet Ids " + subnets);

                String errMsg = s_gMsgBundle.getMessage("11069", true,
                        new String[] { ipAddresses, interfaces, node });
                ErrorDescription errorDesc = new ErrorDescription(errMsg);
                m_resultSet.addErrorDescription(node, errorDesc);
                m_resultSet.addResult(node, 4);
                ReportUtil.printWarning(errMsg);
                retVal = false;
                }
                }
            }
        }

        VerificationUtil.traceAndLog("Link local address check " +
        		(retVal?"passed":"failed"));

        return retVal;

    }


    /**
    * performs suid check for ping6
    *
    * checking the setuid for ping6 only when ipv6 interfaces exists.
    *
    * @return true if there are no ipv6 interfaces or the setuid check passes, false otherwise
    */
    
    private boolean performPing6SuidCheck()
    {
        boolean ipv6Exists = false;
        HashMap<String,Set<NetworkInfo>> nodeNetworksMap =
        		new HashMap<String,Set<NetworkInfo>>();

        HashMap<String,Set<NetworkInfo>> subnetNetworksMap =
            new HashMap<String,Set<NetworkInfo>>();

        if(NetworkUtility.isNetworksMapGood(m_nodeNetworksMapForUserProvidedNetworks))
        {
            nodeNetworksMap = m_nodeNetworksMapForUserProvidedNetworks;
            subnetNetworksMap  = m_subnetNetworksMapForUserProvidedNetworks;
        }
        else
        {
            nodeNetworksMap = m_globalNodeNetworksMap;
            subnetNetworksMap  = m_globalSubnetNetworksMap;
        }

        // Without user-named interfaces, IPv6 is detected from subnet strings after any user
        // subnet filter. With them, each network is tested through NetworkUtility.isIPV6.
        if (!m_interfaceProvidedByUser) 
        {
			List<Subnet> subnets = getSpecifiedSubnetList(subnetNetworksMap);
			for (Subnet subnet : subnets)
			{
				if (IPAddressUtil.isIPv6AddressString(subnet.getSubnet())) 
				{
					ipv6Exists = true;
					break;
				}
			}
		}
		else 
		{
			// The break leaves only the inner loop; the outer loop keeps running, but the flag
			// stays true.
			for(String node : nodeNetworksMap.keySet()){
				for(NetworkInfo network : nodeNetworksMap.get(node)){
					if(NetworkUtility.isIPV6(network,false)){
						ipv6Exists = true;
						break;
					}
				}
			}
		}
		if(ipv6Exists){
			return checkPing6SUID();
		}
		else{
			Trace.out("No ipv6 interfaces exists. Skipping the suid check for ping6");
			return true;
		}
    }

    /**
    * performs ping6 suid check
    *
    * @return true if the check passes, false otherwise
    */
    private boolean checkPing6SUID(){

        GlobalExecution globalExec = new GlobalExecution();
        ResultSet resultSet = new ResultSet();
        List<String>ping6ExistNodes = new ArrayList<String>();
        List<String>operationFailedNodes = new ArrayList<String>();
        String filePath="/usr/sbin/ping ";
        boolean retVal = true;

        // Existence is checked on every node first. Nodes with status 1 go on to the setuid test,
        // and nodes with status 2 get error 5310 and make the check fail.
        globalExec.checkFileExistence(m_nodeList,filePath,resultSet);
        NetworkUtility.reportResultSet(resultSet, m_resultSet, true);

        Hashtable ht = resultSet.getResultTable();
        Enumeration e = ht.keys();
    
        while (e.hasMoreElements())
        {
            String node = (String) e.nextElement();
            Result result = (Result) ht.get(node);

            // Nodes with any other existence status are neither tested further nor reported here;
            // reportResultSet has already merged their results.
            if (result.getStatus() == 1)
            {
                ping6ExistNodes.add(node);
            }
            else if (result.getStatus() == 2) {
                String errMsg = s_msgBundle.getMessage("5310", true,
                    new String[]
                          { filePath, node })
                    + LSEP
                    + result.getErrMessage();
                ErrorDescription errorDesc = new ErrorDescription(errMsg);
                m_resultSet.addErrorDescription(node, errorDesc);
                ReportUtil.printError(errMsg);
                operationFailedNodes.add(node);
                retVal = false;
            }
        }

        // The setuid test runs only when no node failed the existence check. When no node has the
        // file at all, the check passes without testing.
        if(operationFailedNodes.size() ==0){
            if(ping6ExistNodes.size()==0){
                Trace.out("No single node has the ping6 binary file. Skipping the check setuid for ping6");
                retVal = true;
            }
            else{
                Trace.out("checking the suid for ping6 on nodes : " +
                        VerificationUtil.strList2List(ping6ExistNodes));

                String []nodeList = ping6ExistNodes.toArray(new String[0]);
                // The result set is cleared and reused so that only the setuid results are merged
                // next.
                resultSet.clear();

                retVal = VerificationUtil.checkSetUID(nodeList, filePath, resultSet);
                NetworkUtility.reportResultSet(resultSet, m_resultSet, true);
            }
        }

        return retVal;
    }

    /**
     * method to check for network interface type of the private networks in the network map
     *
     * 1. Get the cluster networks when CRS is configured
     * 2. Check the hardware type of the private interfaces
     * 3. Report the failing interfaces.
     *     
     * This check is currently only for Exadata platform
     *
     * @return returns true if no private network failed the check and false otherwise
     */
    private boolean checkForNonInfiniBandInterfaces()
    {
        boolean retVal = true;
        Set<NetworkInfo> allFailedNetworks = new HashSet<NetworkInfo>();
        HashMap<String,Set<NetworkInfo>> nodeNetworksMap =
            new HashMap<String,Set<NetworkInfo>>();
        
        if (NetworkUtility
                .isNetworksMapGood(m_nodeNetworksMapForUserProvidedNetworks))
        {
            nodeNetworksMap = m_nodeNetworksMapForUserProvidedNetworks;
        }
        else
        {
            nodeNetworksMap = m_globalNodeNetworksMap;
        }

        Trace.out("Checking for non-infiniband type on private networks " +
        		"started..");
        
        // Networks are compared only with CRS configured; otherwise nothing is collected, and the
        // method returns true.
        if(VerificationUtil.isCRSConfigured())
        {
            // The cluster's configured networks, read from the local node, narrow the chosen map
            // to the matching networks on each node. Only networks of private type are then
            // tested.
            Set<NetworkInfo> clusterNetworks =
                NetworkDataDiscovery.getClusterNetworks(m_localNode,
                		m_resultSet);

            if (!NetworkUtility.isNetworksSetGood(clusterNetworks))
            {
                Trace.out("Cluster networks fetched is null or empty");
                return false;
            }
            
            
            // fetch all private networks network objects which match to the 
            // cluster network name and subnet on each node
            HashMap<String,Set<NetworkInfo>> matchingNodeNetworksMap =
            		NetworkDataDiscovery.getMatchingNodeNetworksMapOnNodes(
            				nodeNetworksMap,
            				clusterNetworks,
            				m_nodeList);
            
            for(String node : matchingNodeNetworksMap.keySet())
            {
                for(NetworkInfo network : matchingNodeNetworksMap.get(node))
                {
                    if(NetworkUtility.isSameType(network.getNetworkType(),
                            NetworkConstants.NetworkType.PRIVATE.getValue()))
                    {
                        // The hardware type is compared with the word InfiniBand, ignoring case; a
                        // private interface of any other type fails.
                        if(!network.getHardwareType().equalsIgnoreCase(
                        		"InfiniBand"))
                        {
                            Trace.out("Private interface " +
                                    network.getInterfaceName() +
                                    " on the node " +
                                    network.getNodeName() +
                                    " is not Infiniband type: " +
                                    network.getHardwareType());
                            allFailedNetworks.add(network);
                        }
                    }
                    
                }
            }
        }

        if(allFailedNetworks.size()>0)
        {
            HashMap<String, List<String[]>> failedNodeNetworkDetails =
                new HashMap<String, List<String[]>>();

            failedNodeNetworkDetails = NetworkUtility.getFailedNodeNetworkDetailsMap(
            		allFailedNetworks);

            if(!failedNodeNetworkDetails.isEmpty())
            {
                Set<String> failedNodes = failedNodeNetworkDetails.keySet();
                Trace.out("One or more private interfaces on the following nodes have " +
                		"non infiniband interface type "
                        + failedNodes.toArray(new String[0]));

                String failedNetworkNames;
                String ipAddresses;
                String subnets;
                String subnetMasks;


                for(String node : failedNodeNetworkDetails.keySet())
                {
                    failedNetworkNames = 
                    	VerificationUtil.strArr2List(
                    			NetworkUtility.getNetworkNamesFromFailedNodeNetworkDetails(
                        				failedNodeNetworkDetails.get(node)));
                    
                    ipAddresses = 
                    	VerificationUtil.strArr2List(
                    			NetworkUtility.getIPAddressesFromFailedNodeNetworkDetails(
                            				failedNodeNetworkDetails.get(node)));

                    subnets = 
                    	VerificationUtil.strArr2List(
                    			NetworkUtility.getSubnetsFromFailedNodeNetworkDetails(
                            				failedNodeNetworkDetails.get(node)));

                    subnetMasks = 
                    	VerificationUtil.strArr2List(
                    			NetworkUtility.getSubnetMasksFromFailedNodeNetworkDetails(
                            				failedNodeNetworkDetails.get(node)));

                    Trace.out("Node " + node + " has non infiniband interface type " +
                            "on the following private networks " + failedNetworkNames +
                            "with IP addresses " + ipAddresses +
                            " and" +
                            " subnet Ids " + subnets +
                            " and subnet masks " + subnetMasks +
                            " respectively");

                    String errorMessage = s_gMsgBundle.getMessage("11072", true,
                            new String[] {
                          failedNetworkNames,
                          ipAddresses,
                          subnets,
                          subnetMasks,
                          node });

                    ErrorDescription errorDescription = new ErrorDescription(errorMessage);
                    m_resultSet.addErrorDescription(errorDescription);

                }
                VerificationUtil.traceAndLog("Checking for non-infiniband type on " +
                		"private networks failed. Some interfaces have "+
                		"non-infiniband type on the following nodes "
                        + VerificationUtil.strArr2List(failedNodeNetworkDetails.keySet().toArray(new String[0])));

                // Every node with a failing private interface gets status 3 in one call, after its
                // own message 11072 has been added.
                m_resultSet.addResult(failedNodeNetworkDetails.keySet().toArray(new String[0]),
                		3);
                retVal = false;
            }
            else
            {
                VerificationUtil.traceAndLog("Checking for non-infiniband " +
                		"type on private networks passed.  None of the private" +
                		" networks have non infiniband type");
                retVal = true;
            }
        }
        return retVal;
    }

	/**
     * method to check the MTU consistency for the networks across the nodes
     *
     * 1. sorts out private and other type of networks
     * 2. discovers the MTU consistency among all the private networks
     * 3. report back any inconsistencies in the MTU of the private networks
     *    by comparing with the other networks. Eventually all the private networks
     *    need to have the same MTU
     *
     * Also discovers MTU value for other networks and checks if it is consistent
     * across the same subnet. if 'yes' then report back the same information.
     * if 'no' then this inconsistency is reported back.
     *
     * @return returns true if all the networks have consistent MTU values and false otherwise.
     */
	private boolean performMTUConsistencyCheck() 
	{
        boolean retVal = true;
        Set<NetworkInfo> allPrivateNetworks = new HashSet<NetworkInfo>();
        Set<NetworkInfo> allNonPrivateNetworks = new HashSet<NetworkInfo>();


        HashMap<String,Set<NetworkInfo>> nodeNetworksMap =
            new HashMap<String,Set<NetworkInfo>>();
        
        HashMap<String,Set<NetworkInfo>> subnetNetworksMap  =
            new HashMap<String,Set<NetworkInfo>>();

        if(NetworkUtility.isNetworksMapGood(m_nodeNetworksMapForUserProvidedNetworks))
        {
            nodeNetworksMap = m_nodeNetworksMapForUserProvidedNetworks;
            subnetNetworksMap  = m_subnetNetworksMapForUserProvidedNetworks;
        }
        else
        {
            nodeNetworksMap = m_globalNodeNetworksMap;
            subnetNetworksMap  = m_globalSubnetNetworksMap;
        }
        if(!NetworkUtility.isNetworksMapGood(nodeNetworksMap)){
        	return false;
        }


        // Subnets are classified from the chosen subnet map, and each one is then sorted into the
        // private or the non-private pool.
        Collection subnetsCollection = Subnet.classifyToSubnets(subnetNetworksMap);
        List<Subnet> subnets = new ArrayList(subnetsCollection);
        boolean found = false;
        boolean isPrivate = false;
        
        for(Subnet subnet: subnets){
            found = false;
            isPrivate = false;
            String strSubnet = subnet.getSubnet();
            // When subnets were given, a subnet is checked only if it appears in
            // m_networksToConsider, and the first matching entry's type decides whether it is
            // private. Subnets that were not named are left out. Without user subnets every subnet
            // counts as non-private.
            if (m_subnetProvidedByUser)
            {
                for(NetworkInfo network : m_networksToConsider){
                    if(network.getSubnetAsString().equals(strSubnet))
                    {
                        found = true;
                        isPrivate = NetworkUtility.isSameType(network
                                            .getNetworkType(),
                                        NetworkConstants.NetworkType.PRIVATE.getValue());
                        break;
                    }
                }
                if (found)
                {
                    if(isPrivate)
                    {
                        allPrivateNetworks.addAll(subnet.getNetworks());
                    }
                    else
                    {
                        allNonPrivateNetworks.addAll(subnet.getNetworks());
                    }
                }
            }
            else
            {
                allNonPrivateNetworks.addAll(subnet.getNetworks());
            }
        }
        // Private networks are compared as one pool across all subnets, while non-private networks
        // are compared within each subnet; the two results are and-ed.
        if(NetworkUtility.isNetworksSetGood(allPrivateNetworks))
        {
            Trace.out("Performing mtu consistancy check for all cluster interconnect interfaces");
            retVal &= reportMtuMismatchAcrossPrivateNetworks(
            		allPrivateNetworks);
        }

        if(NetworkUtility.isNetworksSetGood(allNonPrivateNetworks))
        {
			Trace.out("Performing mtu consistancy check for subnets");
			retVal &= reportMtuMismatchAcrossSubnets(allNonPrivateNetworks);
        }
        return retVal;
	}

    /**
     * method to check the MTU consistency among all the private networks
     *
     * 1. check the MTU value of all the private networks
     * 2. report back any inconsistencies in the MTU of the private networks
     *    by comparing with the most common MTU value among all the networks.
     *    Eventually all the private networks need to have the same MTU
     *
     * @param allPrivateNetworks set having private network information
     *
     * @return returns true if all the networks have consistent MTU values and false otherwise.
     */
    private boolean reportMtuMismatchAcrossPrivateNetworks(
    		Set<NetworkInfo> allPrivateNetworks)
    {
        boolean retVal = true;

        HashMap<Integer,Set<NetworkInfo>> mtuNetworkMap =
            new HashMap<Integer,Set<NetworkInfo>>();

        // The subnet map is used only to list the subnets in the summary messages 11084 and 11085.
        HashMap<String,Set<NetworkInfo>> subnetNetworkMap = 
            NetworkDataDiscovery.getSubnetNetworksMap(allPrivateNetworks);

        if(ReportUtil.isVerbose())
        {
            reportNetworkMTUDetails(allPrivateNetworks,true);
        }

        // All private networks are grouped by MTU regardless of subnet, so one value is expected
        // across the cluster interconnect. For example, 1500 on four interfaces and 9000 on one
        // gives two groups and fails.
        for(NetworkInfo network : allPrivateNetworks)
        {
            int mtuValue = network.getMTU();
            Set<NetworkInfo> networksValues = new HashSet<NetworkInfo>();
            if(mtuNetworkMap.containsKey(mtuValue))
            {
                networksValues = mtuNetworkMap.get(mtuValue);
            }
            networksValues.add(network);
            mtuNetworkMap.put(mtuValue,networksValues);
        }

        if(mtuNetworkMap.size() > 1)
        {
            int highestNetworksWithGivenMTUValue = 0;
            Set<NetworkInfo> allNetworks = new HashSet<NetworkInfo>();
            
            for(Integer mtuValue : mtuNetworkMap.keySet())
            {
                Trace.out("MTU Value: " + mtuValue +
                        " its size " + mtuNetworkMap.get(mtuValue).size());
            }

            int commonMtu = 0;

            // The most common MTU is picked with a strict comparison, so on a tie the first key in
            // HashMap iteration order wins. In the example above the result is 1500, which is used
            // only in the message text.
            for(Integer mtuValue : mtuNetworkMap.keySet())
            {
                //to discover the count of all networks in the given Map
              allNetworks.addAll(mtuNetworkMap.get(mtuValue));

                if(highestNetworksWithGivenMTUValue < mtuNetworkMap.get(mtuValue).size())
                {
                	commonMtu = mtuValue;
                    highestNetworksWithGivenMTUValue =  mtuNetworkMap.get(mtuValue).size();
                    Trace.out("MTU Value " + mtuValue + " seems to be " +
                    		"the common value in most of the networks ");
                }
            }
        	if(NetworkUtility.isNetworksSetGood(allPrivateNetworks))
        	{
        		String failedNetworkNames;
                String subnets;
                String mtuValues;
                HashMap<String, List<String[]>> failedNodeNetworkDetails =
                    new HashMap<String, List<String[]>>();

                // The whole private set, not only the networks that differ from commonMtu, is
                // passed to getFailedNodeNetworkDetailsMap, and each node it returns receives
                // message 11061.
                failedNodeNetworkDetails = NetworkUtility.getFailedNodeNetworkDetailsMap(
                		allPrivateNetworks);

                if(!failedNodeNetworkDetails.isEmpty())
                {
                    Set<String> failedNodes = failedNodeNetworkDetails.keySet();
                    Trace.out("One or more private interfaces on the following nodes have " +
                    		"different MTU value "
                            + VerificationUtil.strArr2List(failedNodes.toArray(new String[0])));

                for(String node : failedNodeNetworkDetails.keySet())
                    {
                    failedNetworkNames = VerificationUtil.strArr2List(
                        		NetworkUtility.getNetworkNamesFromFailedNodeNetworkDetails(
                    				failedNodeNetworkDetails.get(node)));
                    subnets = VerificationUtil.strArr2List(
                        		NetworkUtility.getSubnetsFromFailedNodeNetworkDetails(
                    				failedNodeNetworkDetails.get(node)));
                    mtuValues = VerificationUtil.strArr2List(
                        		NetworkUtility.getMtuValuesFromFailedNodeNetworkDetails(
                    				failedNodeNetworkDetails.get(node)));
                    // Error Reporting is only at node level

                        Trace.out("Node " + node + " has different MTU values " +
                                "on the following private networks " + failedNetworkNames +
                                " with subnet Ids "+ subnets
                                + " and MTU values " + mtuValues +
                                " respectively");

                    String errorMessage = s_gMsgBundle.getMessage("11061", true,
                            new String[] {
                            	                failedNetworkNames,
                                                subnets, 
                                                mtuValues, 
                                                node,
                                                String.valueOf(commonMtu)
                            });
                    ErrorDescription errorDescription = new ErrorDescription(errorMessage);
                    ReportUtil.printError(errorDescription.getErrorMessage());
                    m_resultSet.addErrorDescription(errorDescription);
                    }
                    VerificationUtil.traceAndLog("Checking for same MTU values on " +
                    		"private networks failed. There is no common MTU across" +
                    		" the networks on the following nodes "
                            + VerificationUtil.strArr2List(failedNodeNetworkDetails.keySet().toArray(new String[0])));

                    // Those nodes all get status 3, and message 11085 then lists every private
                    // subnet.
                    m_resultSet.addResult(failedNodeNetworkDetails.keySet().toArray(new String[0]),
                    		3);

                    ReportUtil.printResult(s_gMsgBundle.getMessage(
                    		"11085",false, 
                    		new String[]
                   		{VerificationUtil.strList2List(new ArrayList<String>(subnetNetworkMap.keySet()))}
                    ))	;
                    
                    retVal  = false;
            	}
        	}
        }
        else
        {
            // A single MTU group passes and prints message 11084 for all private subnets.
            VerificationUtil.traceAndLog("Checking for same MTU values on private " +
            		"networks passed. There is a common MTU across the networks" +
            		" on the all the nodes ");
            retVal  = true;

            ReportUtil.printResult(s_gMsgBundle.getMessage(
            		"11084",false, 
            		new String[]
           		{VerificationUtil.strList2List(new ArrayList<String>(subnetNetworkMap.keySet()))}
            ))	;
        }
        return retVal;
    }

    /**
     * method to check the MTU consistency among all the networks within subnets
     *
     * 1. check the MTU value of all the networks within a single subnet
     * 2. report back any inconsistencies in the MTU of the networks
     *    by comparing with the most common MTU value among all the networks
     *    within the subnet. Eventually all the networks within a subnet need to have the same MTU
     *
     * @param allNonPrivateNetworks set having non-private network information
     *
     * @return returns the result of the check for the last checked subnet.
     */
    private boolean reportMtuMismatchAcrossSubnets(
    		Set<NetworkInfo> allNonPrivateNetworks)
    {
        // Get the Map for all subnets in order to compare to check 
        //the matching of MTU values of the networks
        boolean retVal = true;

        HashMap<String,Set<NetworkInfo>> subnetNetworksMap = 
            NetworkDataDiscovery.getSubnetNetworksMap(allNonPrivateNetworks);
        if(ReportUtil.isVerbose())
        {
        	reportNetworkMTUDetails(allNonPrivateNetworks,false);
        }

        // Each subnet is grouped by MTU on its own, so different subnets may use different values.
        // For example, subnet A all at 1500 and subnet B all at 9000 passes.
        for(String subnet : subnetNetworksMap.keySet())
        {
            HashMap<Integer,Set<NetworkInfo>> mtuNetworkMap =
                new HashMap<Integer,Set<NetworkInfo>>();

            Trace.out("Subnet being checked for MTU is: " + subnet);
            Set<NetworkInfo> networksWithinSubnet = subnetNetworksMap.get(subnet);

            for(NetworkInfo network : networksWithinSubnet)
            {
                int mtuValue = network.getMTU();
                Trace.out("MTU on " + network.getInterfaceName() +
                        " is " + mtuValue);
                Set<NetworkInfo> networksValues = new HashSet<NetworkInfo>();
                if(mtuNetworkMap.containsKey(mtuValue))
                {
                    networksValues = mtuNetworkMap.get(mtuValue);
                }
                networksValues.add(network);
                mtuNetworkMap.put(mtuValue,networksValues);
            }

            int commonMtu = 0;

            // commonMtu stays 0 when a subnet has one MTU group, but it is only used in the
            // failure message, which needs two groups.
            if(mtuNetworkMap.size() > 1)
            {
                int highestNetworksWithGivenMTUValue = 0;
                Set<NetworkInfo> allNetworks = new HashSet<NetworkInfo>();
                for(Integer mtuValue : mtuNetworkMap.keySet())
                {
                    // get the total count of all networks with in a given MTU Map
                  allNetworks.addAll(mtuNetworkMap.get(mtuValue));
                    if(highestNetworksWithGivenMTUValue < mtuNetworkMap.get(mtuValue).size())
                    {
                    	commonMtu = mtuValue;
                        highestNetworksWithGivenMTUValue = mtuNetworkMap.get(mtuValue).size();
                        Trace.out("MTU Value " + mtuValue +
                                " seems to be the most common value " +
                                " within the subnet " + subnet);
                    }
                }
            }

            // A mismatch needs two MTU groups, which already implies more than one network. The
            // nodes named by the detail map get message 11077 and status 4.
            if(mtuNetworkMap.size() > 1 && networksWithinSubnet.size() > 1)
            {
                HashMap<String, List<String[]>> failedNodeNetworkDetails =
                    new HashMap<String, List<String[]>>();

                String failedNetworkNames;
                String subnets;
                String mtuValues;

                failedNodeNetworkDetails = NetworkUtility.getFailedNodeNetworkDetailsMap(
                   		networksWithinSubnet);

                if(!failedNodeNetworkDetails.isEmpty())
                {
                    Set<String> failedNodes = failedNodeNetworkDetails.keySet();
                    Trace.out("One or more interfaces on the following nodes have " +
                    		"different MTU value within the subnet " + subnet + " : "
                            + VerificationUtil.strArr2List(failedNodes.toArray(new String[0])));

                    for(String node : failedNodeNetworkDetails.keySet())
                    {
                        failedNetworkNames = VerificationUtil.strArr2List(
                                NetworkUtility.getNetworkNamesFromFailedNodeNetworkDetails(
                                        failedNodeNetworkDetails.get(node)));

                        subnets = VerificationUtil.strArr2List(
                                NetworkUtility.getSubnetsFromFailedNodeNetworkDetails(
                                        failedNodeNetworkDetails.get(node)));
                        mtuValues = VerificationUtil.strArr2List(
                            	NetworkUtility.getMtuValuesFromFailedNodeNetworkDetails(
                                        failedNodeNetworkDetails.get(node)));

                        Trace.out("Node " + node + " has different MTU values " +
                                "on the following networks " + failedNetworkNames +
                                " for the subnet " + subnet
                                + " and MTU values " + mtuValues +
                                " respectively");

                        String errorMessage = s_gMsgBundle.getMessage("11077", true,
                                new String[] {
                        		                    failedNetworkNames,
                                                    subnets,
                                                    mtuValues, 
                                                    node,
                                                    String.valueOf(commonMtu)
                                });
                        ErrorDescription errorDescription = new ErrorDescription(errorMessage);
                        m_resultSet.addErrorDescription(errorDescription);
                    }
                    VerificationUtil.traceAndLog("Checking for same MTU values on non-private " +
                    		"networks failed. There is no common MTU across the networks on the following nodes "
                            + VerificationUtil.strArr2List(failedNodeNetworkDetails.keySet().toArray(new String[0])));
                    m_resultSet.addResult(failedNodeNetworkDetails.keySet().toArray(new String[0]),
                    		4);

                    retVal  = false;
                }
                ReportUtil.printResult(s_gMsgBundle.getMessage(
                		"11085",false, new String[] {subnet}
                ));
                // retVal is assigned for every subnet, so a later passing subnet sets it back to
                // true.
                retVal  = false;
            }
            else
            {
                VerificationUtil.traceAndLog("Checking for same MTU values on " +
                		"non-private networks passed. There is a common MTU " +
                		"across the same subnets on all the nodes ");

                ReportUtil.printResult(s_gMsgBundle.getMessage(
                		"11084",false, new String[] {subnet}
                ));
                retVal  = true;
            }
        }

        return retVal;
    }

	/**
	 * Prints message 4104 for the subnet and then one line per node listing each interface name
	 * with its IP.
	 */
	private void reportVIPOkInterfaces(Subnet subnet) 
	{
		// Report the results
        ReportUtil.sureprintln("");
        ReportUtil.sureprintln(s_msgBundle.getMessage("4104", false,
                new String[]
                { subnet.getSubnet() }));
        reportInterfacesInSubnet(subnet);
	}

	/**
	 * Same layout as the VIP report, headed by message 4105 for a private subnet.
	 */
	private void reportPrivateOkInterfaces(Subnet subnet) 
	{
		// Report the results
        ReportUtil.sureprintln("");
        ReportUtil.sureprintln(s_msgBundle.getMessage("4105", false,
                new String[]
                { subnet.getSubnet() }));
        reportInterfacesInSubnet(subnet);
	}

	private void reportInterfacesInSubnet(Subnet subnet) 
	{
		for (Iterator nodeIter = subnet.getNodes().iterator(); nodeIter
                .hasNext();)
        {
            String node = (String) nodeIter.next();
            ReportUtil.sureprint(node);
            Iterator<NetworkInfo> networksOnSubnetIterator = subnet.getNetworksByNode(node).iterator();

            while (networksOnSubnetIterator.hasNext())
            {
            	NetworkInfo network = networksOnSubnetIterator.next();
                ReportUtil.sureprint(" " + network.getInterfaceName() + ":" + network.getIPAsString());
            }
            ReportUtil.sureprintln("");
        }

	}

    /**
     * Prints a two-column table pairing each node with yes or no from nodeConArray, then a
     * summary. On failure the collected per-node errors are printed before message 4083, and when
     * there are none the failing nodes are listed from m_resultSet.
     */
    private void reportNodeReach(String srcNode,
            String[] nodeList,
            boolean[] nodeConArray,
            String[] nodeErrorArray,
            boolean succ)
    {
        ReportUtil.println(LSEP
                + s_msgBundle.getMessage("4081", false, new String[]
                                                                   {srcNode}));
        // ROW1
        ReportUtil.writeColHeaders(s_msgBundle.getMessage("8004", false),
                s_msgBundle.getMessage("8005", false));

        // ROW2
        for (int i = 0; i < nodeList.length; i++)
        {
            ReportUtil.writeRecord(nodeList[i], bool2YesNo(nodeConArray[i]));
        }

        if (succ)
        {
            ReportUtil.printResult(s_msgBundle.getMessage("4082", false,
                    new String[] { srcNode }));
        }
        else
        {
            StringBuilder printNodeErr = new StringBuilder();

            // Null entries belong to nodes without an error text and are skipped, so only real
            // messages are joined by line separators.
            for (int i = 0; i < nodeErrorArray.length; i++)
            {
                if (nodeErrorArray[i] != null)
                {
                    printNodeErr.append(nodeErrorArray[i] + LSEP);
                }
            }

            if (printNodeErr.toString().length() > 0)
            {
                ReportUtil.sureprintln(printNodeErr.toString());
            }
            ReportUtil.printResult(s_msgBundle.getMessage("4083", true,
                    new String[] { srcNode }));
            
            // printErrorNodes is used only when no per-node text was gathered, so the failure
            // still names the affected nodes.
            if(printNodeErr.toString().length() == 0){
            	ReportUtil.printErrorNodes(m_resultSet);
            }
        }
    }

        /**
         * A false diagonal entry conTable[i][i] marks an entry whose own address failed. Each such
         * entry prints warning 4084 with interface, IP and matrix key, and sets status 4 on its
         * node.
         */
        private void reportBadIP(ConMatrix matrix)
        {
                String[] IPList = matrix.getIPList();
                String[] nodeList = matrix.getNodeList();
                String[] interfaceList = matrix.getInterfaceList();

                boolean[][] conTable = matrix.getMatrixForOutput();

                for (int i = 0; i < nodeList.length; i++)
                {
                        if (!conTable[i][i])
                        {
                                String msg;
                                // Without an interface list, the text shows <unavailable> in place
                                // of the interface name.
                                if (interfaceList != null)
                                    {
                                    msg =
                                        s_msgBundle.getMessage("4084", false, new String[]
                                                                                         {interfaceList[i] +
                                                                        " : " +
                                                                        IPList[i] +
                                                                        " [" +
                                                                        matrix.getKey() +
                                                                        "] ",
                                                                        nodeList[i]});
                                    }
                                else
                                    {
                                    // Note: Encountered a situation to handle with no interface list.
                                    Trace.out("Interface unavailable: " + matrix.toString());
                                    msg =
                                        s_msgBundle.getMessage("4084", false, new String[]
                                                                                         {"<unavailable> : " +
                                                                        IPList[i] +
                                                                        " [" +
                                                                        matrix.getKey() +
                                                                        "] ",
                                                                        nodeList[i]});
                                }
                                ReportUtil.printWarning(msg);

                                // TODO: Resultsets need to be revisited. They need to indicate
                                // the specific IP address (not just the node alone) for which the
                                // problem was encountered.
                                m_resultSet.addResult(nodeList[i], 4);
                                Trace.out("BadIP: " + msg);
                        }
                }
        }

        /**
         * Prints and records every pair in a ping or RDS matrix. Self failures are reported first
         * by reportBadIP, then each pair of distinct entries is judged, with errors charged to the
         * first entry's node.
         */
        private void reportMatrix(ConMatrix matrix, boolean isRDSMatrix)
        {
                String[] IPList = matrix.getIPList();
                String[] nodeList = matrix.getNodeList();
                String[] interfaceList = matrix.getInterfaceList();

                boolean[][] conTable = matrix.getMatrixForOutput();

                boolean headerPrinted = false;

                // The diagonal is handled here so that the pair loop below can skip it.
                reportBadIP(matrix);

                // An empty matrix returns after the bad-address pass, so no table or pair result
                // is written.
                if (nodeList.length <= 0)
                {
                        return;
                }
                Trace.out(" isRDSMatrix :: " + isRDSMatrix);

                for (int i = 0; i < nodeList.length; i++)
                {
                        // j starts at i, so each unordered pair is visited once and the diagonal
                        // is passed over. With three entries the pairs are (0,1), (0,2) and (1,2).
                        for (int j = i; j < nodeList.length; j++)
                        {
                                if (i == j)
                                {
                                        /*
                                         * the conTable[i][i] has been reported earlier by
                                         * reportBadIP(matrix).
                                         */
                                }
                                else
                                {
                                        // The pairwise table is printed only in verbose mode;
                                        // errors and results are recorded either way.
                                        if (ReportUtil.isVerbose())
                                        {
                                                if (!headerPrinted)
                                                {
                                                        ReportUtil.writeColHeaders_2eq(
                                                                        s_msgBundle.getMessage("8006", false),
                                                                        s_msgBundle.getMessage("8007", false),
                                                                        s_msgBundle.getMessage("8008", false));
                                                        headerPrinted = true;
                                                }

                                                if (interfaceList != null)
                                                    {
                                                    ReportUtil.writeRecord_2eq(nodeList[i] +
                                                                               "[" +
                                                                               interfaceList[i] +
                                                                               ":" +
                                                                               IPList[i] +
                                                                               "]",
                                                                               nodeList[j] +
                                                                               "[" +
                                                                               interfaceList[j] +
                                                                               ":" +
                                                                               IPList[j] +
                                                                               "]",
                                                                               bool2YesNo(conTable[i][j]));
                                                    }
                                                else
                                                    {
                                                    ReportUtil.writeRecord_2eq(nodeList[i] +
                                                                               "[" +
                                                                               IPList[i] +
                                                                               "]",
                                                                               nodeList[j] +
                                                                               "[" +
                                                                               IPList[j] +
                                                                               "]",
                                                                               bool2YesNo(conTable[i][j]));
                                                }
                                        }

                                        // A failed pair prints the error, adds it to the task, and
                                        // sets status 4 on node i only, not on node j.
                                        if (!conTable[i][j])
                                        {
                                            String errMsg = null;
                                            if (interfaceList != null)
                                                {
                                                // RDS matrices use messages 11893 and 11894 and ping
                                                // matrices 11891 and 11892; the second of each is
                                                // used when no interface names exist.
                                                errMsg = s_gMsgBundle.getMessage(isRDSMatrix? "11893":"11891",true, 
                                                                                 new String[]
                                                                                                {
                                                                                 interfaceList[i],
                                                                                 IPList[i], nodeList[i],
                                                                                 interfaceList[j],
                                                                                 IPList[j], nodeList[j],
                                                                                 matrix.getKey()
                                                                                });
                                                }
                                            else
                                                {
                                                // This is unusual (no interface list)
                                                errMsg = s_gMsgBundle.getMessage(isRDSMatrix? "11894":"11892",true,
                                                                                 
                                                                                 new String[] {
                                                                                 IPList[i], nodeList[i],
                                                                                 IPList[j], nodeList[j],
                                                                                 matrix.getKey()
                                                                                });
                                                }
                                            ReportUtil.printError(errMsg);
                                            m_resultSet.addErrorDescription(new ErrorDescription(errMsg));
                                           
                                            m_resultSet.addResult(nodeList[i], 4);
                                            
                                            Trace.out("Failed connectivity: " + errMsg);
                                        }
                                        else
                                        {
                                                // A passing pair adds status 1 for node i.
                                                m_resultSet.addResult(nodeList[i], 1);
                                                Trace.out("Passed connectivity: " + nodeList[i]);
                                        }
                                }
                        }
                }
        }

        /**
         * Entry i is the destination and j the source, so rsTCPConStatus[j][i] is the result of
         * connecting from j to i. When the server on i did not reach status 1, its whole column is
         * failed and its errors are charged to i with status 2. Otherwise each cell is judged on
         * its own.
         */
        private void reportTCPMatrix(TCPMatrix matrix)
        {
                String[] ipList = matrix.getIPAddresses();
                String[] nodeList = matrix.getNodes();

                Result[] rsSrvList = matrix.getTCPServerResuls();
                Result[][] rsTCPConStatus = matrix.getTCPConMatrix();
                boolean headerPrinted = false;
                String destNode;
                String srcNode;

                for (int i = 0; i < ipList.length; i++)
                {
                        // Table rows are written only in the old report format. The header flag is
                        // set only there, so the header test repeats on every row otherwise.
                        if (!headerPrinted)
                                if (ReportUtil.getOldFormat())
                                {
                                        ReportUtil.writeColHeaders_2eq(s_msgBundle.getMessage("8006", false),
                                                        s_msgBundle.getMessage("8007", false),
                                                        s_msgBundle.getMessage("8008", false));
                                        headerPrinted = true;
                                }
                        destNode = nodeList[i] + " : " + ipList[i];
                        // A failed server makes every source row for this destination print as
                        // FAILED in the old format, without looking at the individual cells.
                        if (rsSrvList[i].getStatus() != 1)
                        {
                                for (int j = 0; j < ipList.length; j++)
                                {
                                        srcNode = nodeList[j] + " : " + ipList[j];
                                        if (ReportUtil.getOldFormat())
                                                ReportUtil.writeRecord_2eq(srcNode, destNode,
                                                                ReportUtil.FAILED);
                                }
                                String errMsg = null;
                                for (VerificationError vErr : rsSrvList[i].getErrors())
                                {
                                        if (errMsg == null)
                                        {
                                                errMsg = vErr.getErrorMessage();
                                        }
                                        else
                                        {
                                                errMsg = errMsg + LSEP + vErr.getErrorMessage();
                                        }
                                }
                                Trace.out("TCP server on " + destNode + " is failed with error "
                                                + errMsg);
                                ReportUtil.printError(errMsg);
                                m_resultSet.addResult(nodeList[i], 2);
                                m_resultSet.addErrorDescription(nodeList[i], new ErrorDescription(
                                                errMsg));
                        }
                        else
                        {
                                boolean exectaskError = false;
                                for (int j = 0; j < ipList.length; j++)
                                {
                                        srcNode = nodeList[j] + " : " + ipList[j];
                                        // A null cell is only traced, setting exectaskError for
                                        // one log hint after the loop; it adds no result.
                                        if (rsTCPConStatus[j][i] == null)
                                        {
                                                Trace.out("TCP connectivity from " + srcNode + " to "
                                                                + destNode + " does not exists");
                                                exectaskError = true;
                                        }
                                        else if (rsTCPConStatus[j][i].getStatus() == 1)
                                        {
                                                if (ReportUtil.getOldFormat())
                                                        ReportUtil.writeRecord_2eq(srcNode, destNode,
                                                                        ReportUtil.PASSED);
                                        }
                                        else if (rsTCPConStatus[j][i].getStatus() == 3
                                                        || rsTCPConStatus[j][i].getStatus() == 2)
                                        {
                                                if (ReportUtil.getOldFormat())
                                                        ReportUtil.writeRecord_2eq(srcNode, destNode,
                                                                        ReportUtil.FAILED);

                                                // For cell status 3 or 2, message 11067 naming both
                                                // ends comes first, then each error joined by line
                                                // separators, and the source node j gets status 3.
                                                String errMsg = null;
                                                errMsg =
                                                    s_gMsgBundle.getMessage("11067", true, new String[]
                                                                                                      {nodeList[j],
                                                                    ipList[j],
                                                                    nodeList[i],
                                                                    ipList[i]});
                                                Trace.out("TCP connectivity from " + srcNode + " to "
                                                                + destNode + " does not exists");
                                                for (VerificationError vErr : rsTCPConStatus[j][i]
                                                                .getErrors())
                                                {
                                                        if (errMsg == null)
                                                        {
                                                                errMsg = vErr.getErrorMessage();
                                                        }
                                                        else
                                                        {
                                                                errMsg = errMsg + LSEP + vErr.getErrorMessage();
                                                        }
                                                }
                                                ReportUtil.printError(errMsg);
                                                m_resultSet.addResult(nodeList[j], 3);
                                                m_resultSet.addErrorDescription(nodeList[j],
                                                                new ErrorDescription(errMsg));
                                        }
                                        else
                                        {
                                                // Any other cell status keeps only the collected
                                                // errors, without message 11067, and also sets
                                                // status 3 on source node j.
                                                if (ReportUtil.getOldFormat())
                                                        ReportUtil.writeRecord_2eq(srcNode, destNode,
                                                                        ReportUtil.FAILED);

                                                String errMsg = null;
                                                for (VerificationError vErr : rsTCPConStatus[j][i]
                                                                .getErrors())
                                                {
                                                        if (errMsg == null)
                                                        {
                                                                errMsg = vErr.getErrorMessage();
                                                        }
                                                        else
                                                        {
                                                                errMsg = errMsg + LSEP + vErr.getErrorMessage();
                                                        }
                                                }
                                                Trace.out("exectask -chkTCPclientEx is failed on node "
                                                                + nodeList[j] + " with IP " + ipList[j]);
                                                ReportUtil.printError(errMsg);
                                                m_resultSet.addResult(nodeList[j], 3);
                                                m_resultSet.addErrorDescription(nodeList[j],
                                                                new ErrorDescription(errMsg));

                                        }
                                }
                                // The hint is traced once per destination, however many cells were
                                // null.
                                if (exectaskError)
                                        Trace
                                                        .out("Check exectask logs for more information on "
                                                                        + "command execution status for failed IP addresses.");
                        }

                }
        }

        /**
         * Maps a connectivity flag to the report's yes and no words for the reachability and
         * verbose ping tables.
         */
        private String bool2YesNo(boolean booleanValue)
        {
                if (booleanValue)
                        return ReportUtil.YES;
                else
                        return ReportUtil.NO;
        }

        /**
         * Prints the matrix for its subnet key and a summary. A matrix without status 1 records
         * message 11078 with status 4 against the local node rather than the nodes involved.
         */
        private void reportNodeCon(ConMatrix matrix)
        {
                ReportUtil.println(LSEP
                                + s_msgBundle.getMessage("4091", false, new String[] {matrix.getKey()}));
                reportMatrix(matrix, false);
                String[] nodeList = matrix.getUniqueNodeList();
                if (matrix.getStatus() == 1)
                {
                        ReportUtil.printResult(s_msgBundle.getMessage("4092", false, new String[]
                                                                                                         {matrix.getKey(),
                                                        VerificationUtil.strArr2List(nodeList)}));
                }
                else
                {
                    // The failure is recorded even though reportMatrix may already have charged
                    // individual node pairs.
                    ErrorDescription errDesc =
                        new ErrorDescription(
                            s_gMsgBundle.getMessage("11078",true, new String[] {matrix.getKey()}));
                    
                    m_resultSet.addResult(m_localNode, 4);
                    m_resultSet.addErrorDescription(errDesc);
                    ReportUtil.printResult(errDesc.getErrorMessage());
                }
        }

        /**
         * Prints the TCP table for one subnet under message 4120, then message 4121 when every
         * connection succeeded and 4122 otherwise.
         */
        private void reportTCPCon(String subnet, TCPMatrix matrix)
        {
                ReportUtil.println(LSEP + LSEP
                                + s_msgBundle.getMessage("4120", false, new String[] {subnet}));
                Trace.out("Results - " + matrix.toString());
                reportTCPMatrix(matrix);
                if (matrix.isAllSuccess())
                {
                        ReportUtil.printResult(s_msgBundle.getMessage("4121", false,
                                                                      new String[]
                                                                                 { subnet }) +
                                               LSEP);
                }
                else
                {
                        ReportUtil.printResult(s_msgBundle.getMessage("4122",
                                                                      false,
                                                                      new String[]
                                                                                 { subnet }) +
                                               LSEP);
                }
        }

        /**
         * RDS counterpart of reportNodeCon: the matrix is printed through reportMatrix with RDS
         * messages, but the summary 11897 or 11898 only prints and records no result.
         */
        private void reportRDSCon(String subnet, ConMatrix matrix) 
        {
            ReportUtil.println(LSEP + LSEP
                            + s_gMsgBundle.getMessage("11896", false, new String[] {subnet}));
            Trace.out("Results - " + matrix.toString());
            reportMatrix(matrix, true);
            if (matrix.getStatus() == 1)
            {
                ReportUtil.printResult(s_gMsgBundle.getMessage("11897", false,
                                                              new String[]
                                                                         { subnet }) +
                                       LSEP);
            }
            else
            {
                ReportUtil.printResult(s_gMsgBundle.getMessage("11898",
                                                              false,
                                                              new String[]
                                                                         { subnet }) +
                                       LSEP);
            }
        }
        
    /**
     * method to report interface details on each of the nodes
     *
     * This method iterates through the networkMap provided by the user and
     * eventually reports the interface details on each node
     *
     * @param nodeNetworksMap HashMap providing interface details on each node
     */
	public void reportNetworkInfo(HashMap<String,Set<NetworkInfo>> nodeNetworksMap) 
	{
        for (String node : nodeNetworksMap.keySet())
        {
            // headerPrinted is created fresh for each node, so every node gets its own heading and
            // column headers.
            boolean headerPrinted = false;

            if (!headerPrinted)
            {
                headerPrinted = true;
                ReportUtil.println(LSEP + LSEP
                        + s_msgBundle.getMessage("4094", false, new String[]
                        { node}));
                if (ReportUtil.isVerbose())
                {
                    ReportUtil.reportPrintln(LSEP
                            + s_msgBundle.getMessage("4094", false, new String[]
                                                                               { node}));
                }
            }

            // ROW1
            if (!nodeNetworksMap.isEmpty())
            {
                ReportUtil.writeColHeaders(
                        s_msgBundle.getMessage("8009", false),
                        s_msgBundle.getMessage("8010", false),
                        s_msgBundle.getMessage("8011", false),
                        s_msgBundle.getMessage("8050", false),
                        s_msgBundle.getMessage("8051", false),
                        s_msgBundle.getMessage("8049", false),
                        s_msgBundle.getMessage("8052", false));
            }

            // One row per network gives interface, IP, subnet, subnet gateway, default gateway,
            // MAC address and MTU.
            for (NetworkInfo network : nodeNetworksMap.get(node))
            {
                ReportUtil.writeRecord(network.getInterfaceName(),
                        network.getIPAsString(),
                        network.getSubnetAsString(),
                        network.getSubnetGatewayAsString(),
                        network.getDefaultGatewayAsString(),
                        network.getMacAddress(),
                        String.valueOf(network.getMTU()));
            }
        }
	}

    /*
     * @see oracle.ops.verification.framework.engine.task.Task#getDefaultElementName()
     */
    @Override
    public String getDefaultElementName()
    {
        // Any task type other than NODECON gets the reachability element name.
        if (m_taskType == NODECON)
            return s_msgBundle.getMessage("4402", false);

        return s_msgBundle.getMessage("4401", false);
    }

    /*
     * @see oracle.ops.verification.framework.engine.task.Task#getTaskID()
     */
    @Override
    public String getTaskID()
    {
        // Any task type other than NODECON reports the NODE_REACH id.
        if (m_taskType == NODECON)
            return "NODE_CONN";

        return "NODE_REACH";
    }

    /*
     * @see oracle.ops.verification.framework.engine.task.Task#getDefaultDescription()
     */
    @Override
    public String getDefaultDescription()
    {
        // The inner if and else both belong to the NODECON case. With networks set, the
        // description lists their subnets through message 4534; any other task type gets message
        // 4451.
        if (m_taskType == NODECON)
            if (m_networksToConsider != null)
            {
                return s_msgBundle.getMessage("4534", false, new String[]
                { VerificationUtil
                        .strList2List(NetworkDataDiscovery
                                .getClusterNetworkSubnets(m_networksToConsider))});
            }
            else
            {
                return s_msgBundle.getMessage("4452", false);
            }
        return s_msgBundle.getMessage("4451", false);
    }

    /**
     * This message converts a NodeConnectivity object into a string and returns
     * that to the caller.
     *
     * @return The string representation of this object.
     */
    @Override
    public String toString()
    {
        // Builds a multi-line text of node list, interface names, IP list, task type and source
        // node for tracing.
        StringBuffer networkDetails = new StringBuffer();
        Set<String> networkNames = new HashSet<String>();

        networkDetails.append("    NodeList: "
                + VerificationUtil.strArr2List(m_nodeList));

        // Interface names come from the filtered map when it is good, else from the global map,
        // and are pooled across nodes into one set.
        if(NetworkUtility.isNetworksMapGood(m_nodeNetworksMapForUserProvidedNetworks))
        {
            for(String node : m_nodeNetworksMapForUserProvidedNetworks.keySet())
            {
                networkNames.addAll(NetworkDataDiscovery.getClusterNetworkNames(
                		m_nodeNetworksMapForUserProvidedNetworks.get(node)));
            }
        }
        else if(NetworkUtility.isNetworksMapGood(m_globalNodeNetworksMap))
        {
            for(String node : m_globalNodeNetworksMap.keySet())
            {
                networkNames.addAll(NetworkDataDiscovery.getClusterNetworkNames(
                		m_globalNodeNetworksMap.get(node)));
            }
        }
        networkDetails.append(LSEP + "InterfaceList: "
                + VerificationUtil.strList2List(
                		new ArrayList<String>(networkNames)));

        networkDetails.append(LSEP + "IPAddressList: "
                + VerificationUtil.strArr2List(m_IPAddrList));

        networkDetails.append(LSEP + "TaskType: "
                + ((m_taskType == NODECON) ? "NODECON" : "NODEREACH"));

        networkDetails.append(LSEP + "SourceNode: " + m_srcNode);

        return networkDetails.toString();
    }

    /**
     * Generates data for node connectivity to be used by APIs
     *
     * @param subnetList reference to the subnet List
     */

    public void getNodeConnAPIData(List<Subnet> subnetList)
    {
        // Initialize ArrayLists
        ArrayList<SubnetAndInterfaceInfoImpl> allSubAndInterfaceInfo =
            new ArrayList<SubnetAndInterfaceInfoImpl>(1);
        // The three lists hold all subnets, the non-private ones and the private ones, and are
        // handed whole to m_nodeConResSetImpl after the loop.
        ArrayList<SubnetAndInterfaceInfoImpl> vipSubAndInterfaceInfo =
            new ArrayList<SubnetAndInterfaceInfoImpl>(1);
        ArrayList<SubnetAndInterfaceInfoImpl> privateSubAndInterfaceInfo =
            new ArrayList<SubnetAndInterfaceInfoImpl>(1);


        NetworkInfo info;

        Trace.out("subnetList.size(): " + subnetList.size() + LSEP);

        for (int j = 0; j < subnetList.size(); j++)
        {
            InetAddress inetAddr = null;
            InetAddress inetAddrSubnet = null;
            InetAddress inetAddrSubnet2 = null;
            NetworkInfo inf = null;
            // netType keeps this value when a subnet has no networks; otherwise it ends as the
            // last network's type.
            int netType = 4;
            ArrayList<NetworkInterfaceInfoImpl> interfaceInfo =
                new ArrayList<NetworkInterfaceInfoImpl>();

            Subnet subnet = subnetList.get(j);
            String subnetName = subnet.getSubnet();

            Trace.out("Subnet: #" + j + " Name: " + subnetName);

            try
            {
                // The subnet string is resolved to address bytes. A failure records error 6013
                // with cause 6014 and action 6016, and sets status 2 on all nodes.
                inetAddrSubnet = InetAddress.getByName(subnetName);
            }
            catch (UnknownHostException uhe)
            {
                Trace.out("Subnet: Unknown Host Exception... " + LSEP);
                String errMsg = s_msgBundle.getMessage("6013", false);
                String cause = s_msgBundle.getMessage("6014", false,
                        new String[]
                        { subnetName });
                String action = s_msgBundle.getMessage("6016", false,
                        new String[]
                        { subnetName });

                Trace.out(errMsg);
                m_resultSet.addErrorDescription(new ErrorDescription(errMsg,
                        cause, action));
                m_resultSet.addResult(m_nodeList, 2);
            }

            // Iterate through network list
            for (Iterator ifIter = subnet.getNetworks().iterator(); ifIter.hasNext();)
            {
                inf = (NetworkInfo) ifIter.next();

                try
                {
                    // The mask is taken from each network in turn, so the object built below uses
                    // the last network's mask. A failure adds error 6013 with cause 6015 and
                    // status 4 on the local node.
                    inetAddrSubnet2 = InetAddress.getByName(inf
                            .getSubnetMaskAsString());
                }
                catch (UnknownHostException uhe)
                {
                    Trace.out("Mask: Unknown Host Exception... " + LSEP);
                    String errMsg = s_msgBundle.getMessage("6013", false);
                    String cause = s_msgBundle.getMessage("6015", false,
                            new String[]
                            { inf.getSubnetMaskAsString() });
                    String action = s_msgBundle.getMessage("6016", false,
                            new String[]
                            { subnetName });

                    m_resultSet.addErrorDescription(new ErrorDescription(errMsg,
                            cause, action));
                    Trace.out(errMsg);
                    m_resultSet.addResult(m_localNode, 4);
                }

                Trace.out("Interface Name: " + inf.getInterfaceName()
                        + " Type: " + inf.getNetworkType());

                netType = inf.getNetworkType();

                try
                {
                    // An unresolvable IP adds error 6013 with cause 6017 and action 6012 naming
                    // the network's node, and status 4 on the local node.
                    inetAddr = InetAddress.getByName(inf.getIPAsString());
                }
                catch (UnknownHostException uhe)
                {
                    Trace.out("IP: Unknown Host Exception... " + LSEP);
                    String errMsg = s_msgBundle.getMessage("6013", false);
                    String cause = s_msgBundle.getMessage("6017", false,
                            new String[]
                            { inf.getIPAsString() });
                    String action = s_msgBundle.getMessage("6012", false,
                            new String[]
                            { inf.getNodeName() });

                    m_resultSet.addErrorDescription(new ErrorDescription(errMsg,
                            cause, action));
                    Trace.out(errMsg);
                    m_resultSet.addResult(m_localNode, 4);
                }

                // Each network becomes one interface entry with its name, resolved address and
                // node name.
                NetworkInterfaceInfoImpl newInterface =
                        new NetworkInterfaceInfoImpl(
                            inf.getInterfaceName(),
                            inetAddr,
                            inf.getNodeName());

                // Add interface to list
                interfaceInfo.add(newInterface);
            }

            Trace.out("Number of Interface's: " + interfaceInfo.size());

            // Create Subnet and Iterface Info Object
            SubnetAndInterfaceInfoImpl newSubnet =
                new SubnetAndInterfaceInfoImpl(inetAddrSubnet.getAddress(),
                        inetAddrSubnet2.getAddress(), netType, interfaceInfo);

            // Add to All Subnet and Subnet Interface List
            allSubAndInterfaceInfo.add(newSubnet);

            // A subnet that SubnetAndInterfaceInfoImpl reports as type 1 goes to the private list;
            // every other type goes to the VIP list.
            int subnetType = newSubnet.getSubnetType();
            info = inf;

            // Add to Private or VIP Subnet and Subnet Interface List
            if (subnetType == 1)
            {
                privateSubAndInterfaceInfo.add(newSubnet);
            }
            else
            {
                vipSubAndInterfaceInfo.add(newSubnet);
            }
        } // END Outter For Loop

        // All three lists are set on the result object even when they are empty.
        m_nodeConResSetImpl.setVIPInterfaces(vipSubAndInterfaceInfo);
        m_nodeConResSetImpl.setPrivateInterfaces(privateSubAndInterfaceInfo);
        m_nodeConResSetImpl.setAvailableSubnets(allSubAndInterfaceInfo);

        // Is Node Connectivity there?
        if (allSubAndInterfaceInfo == null)
        {
            ErrorDescription errDesc = new ErrorDescription("6005",
                    s_msgBundle);
            Trace.out("No subnet or interface info. " + LSEP
                    + errDesc.getErrorMessage());

            m_resultSet.addResult(m_localNode, 4);
            m_resultSet.addErrorDescription(errDesc);
        }
        else if (vipSubAndInterfaceInfo == null)
        {
            ErrorDescription errDesc = new ErrorDescription(
                "4101", s_msgBundle);
            Trace.out("No VIP subnet or interface info. " + LSEP
                    + errDesc.getErrorMessage());

            m_resultSet.addResult(m_localNode, 4);
            m_resultSet.addErrorDescription(errDesc);
        }
        else if (privateSubAndInterfaceInfo == null)
        {
            ErrorDescription errDesc = new ErrorDescription(
                    "4102", s_msgBundle);
            Trace.out("No private subnet or interface info. " + LSEP
                    + errDesc.getErrorMessage());

            m_resultSet.addResult(m_localNode, 4);
            m_resultSet.addErrorDescription(errDesc);
        }
    } // END getNodeConnAPIData()

    /**
     * Checks if the variable runconfig.ISROLLING is set to true.
     *
     * @return true if the variable is set and boolean value of the value is "true" ,
     *         else false.
     */
    private boolean isRolling()
    {
        // The comparison ignores case, so TRUE or True also count, while null or any other value
        // gives false.
        String isROLLING_value = CVUVariables
                .getValue(CVUVariableConstants.ISROLLING);
        if (isROLLING_value != null
                && isROLLING_value.equalsIgnoreCase("true"))
        {
            return true;
        }
        return false;
    }


    /**
     * Method which performs the actual privateIP and private subnet check for the upgrade scenario.
     *
     * The private IP addresses of the private host names of the nodes are checked
     * to be part of the private subnets of the current CRS configuration.
     *
     * This check would only run for upgrade scenario and when the currently active version of CRS is prior to 11.2.
     *
     * @return true if the private IP addresses of all the nodes are part of a configured private subnet, false otherwise.
     */

    private boolean performPrivateIPSubnetCheckForUpgrade()
    {
        Trace.out("Performing check to verify if private IP addresses retrieved using OLSNODES " +
        		"fall into the same private subnet of an existing configuration");

        boolean result = true;
        List<OIFCFGResult> cluIfs = null;
        HashMap<String, String> nodePrivateHostMap = null;
        ClusterwareInfo cluInfo = new ClusterwareInfo();
        String crsHome = VerificationUtil.getCRSHome();
        // The command tools are run from the bin directory under the CRS home.
        String oifcfgLoc = crsHome + FSEP + "bin";
        try
        {
            OIFCFGUtil oifcfgUtil = new OIFCFGUtil(oifcfgLoc);
            // Interfaces are listed from the first node only, and then combined with the cluster
            // interface list for the release version through resolveSubNetMask.
            List<OIFCFGResult> oifcfgInterfaceList = cluInfo.listInterfaces(m_nodeList[0],oifcfgLoc, false);
            String strCrsVer = VerificationUtil.getCRSReleaseVersion(crsHome,false);
            Version crsVer = VerificationUtil.getVersionObject(strCrsVer);
            List<OIFCFGResult> tmpOfcfgResultList = cluInfo.listClusterInterfaces(oifcfgLoc,crsVer);
            cluIfs = VerificationUtil.resolveSubNetMask(tmpOfcfgResultList, oifcfgInterfaceList, oifcfgUtil);
            // The private host names come from the CRS home as a map keyed by node name.
            nodePrivateHostMap = cluInfo.getClusterPrivateHostnames(crsHome);
        }
        catch (InstallException ie)
        {
            // A command tool, install or configuration failure fails every node with status 2 and
            // message 1512 followed by the exception text, before any node is compared.
            Trace.out("Caught InstallException, Could not run command tool. Error is " + ie.getMessage());
            m_resultSet.addErrorDescription(m_nodeList, new ErrorDescription(s_gMsgBundle.getMessage("1512", true)
                    + VerificationConstants.LINE_SEPARATOR + ie.getMessage()));
            m_resultSet.addResult(m_nodeList, 2);
            return false;
        }
        catch (CmdToolUtilException e)
        {
            Trace.out("Caught InstallException, Could not run command tool. Error is " + e.getMessage());
            m_resultSet.addErrorDescription(m_nodeList, new ErrorDescription(s_gMsgBundle.getMessage("1512", true)
                    + VerificationUtil.LINE_SEPARATOR + e.getMessage()));
            m_resultSet.addResult(m_nodeList, 2);
            return false;
        }
        catch (ConfigurationException ce)
        {
            Trace.out("Caught ConfigurationException while getting crsVer. Error is " + ce.getMessage());
            m_resultSet.addErrorDescription(m_nodeList, new ErrorDescription(s_gMsgBundle.getMessage("1512", true)
                    + VerificationConstants.LINE_SEPARATOR + ce.getMessage()));
            m_resultSet.addResult(m_nodeList, 2);
            return false;
        }

        Hashtable<InetAddress, InetAddress> privateSubnetAndMasktable = new Hashtable<InetAddress, InetAddress>();
        Trace.out("Retrieved total " + cluIfs.size() + " if objects");
        for (OIFCFGResult ifObj : cluIfs)
        {
            // Only entries whose type contains cluster_interconnect and whose scope is global
            // supply a subnet and mask; entries scoped to one node are ignored.
            boolean isPrivate = ifObj.getInterfaceType().toLowerCase().contains("cluster_interconnect");
            boolean isGlobal = ifObj.getNodeScope().equalsIgnoreCase("global");
            if (isPrivate && isGlobal)
            {
                Trace.out("adding subnet:"+ifObj.getSubnet() +", mask:"+ifObj.getSubnetMask() +
                        " to privateSubnetAndMasktable");
                // The table is keyed by subnet, so two entries for one subnet keep only the last
                // mask.
                privateSubnetAndMasktable.put(ifObj.getSubnet(), ifObj.getSubnetMask());
            }
        }

        // Each node is judged on its own, and a failure for one node never stops the others.
        for (String node : m_nodeList)
        {
            String privateHostForNode = null;
            if (nodePrivateHostMap.containsKey(node))
            {
                privateHostForNode = nodePrivateHostMap.get(node);
            }
            InetAddress[] nodePrivateIpArray = null;
            if (privateHostForNode != null && privateHostForNode.trim().length() > 0)
            {
                try
                {
                    // A host name may resolve to several addresses. Failure to resolve adds
                    // message 1171 for the node and moves to the next node.
                    nodePrivateIpArray = InetAddress.getAllByName(privateHostForNode);
                }
                catch (UnknownHostException e)
                {
                    Trace.out("Failed to retrieve the IP address for node " + node + " with private host name "
                            + privateHostForNode);
                    String errorMessage = s_gMsgBundle.getMessage("1171", true, new String[]
                                                                                 { privateHostForNode, node });
                    ResultSet.updateResultSetWithErrorDescription(errorMessage, m_resultSet, new String[]
                    { node }, true, true);
                    result = false;
                    continue;
                }
            }
            // Any missing piece fails the node with message 1513: no private subnets, no private
            // host name, or no resolved addresses.
            if (privateSubnetAndMasktable == null || privateSubnetAndMasktable.isEmpty()
                    || nodePrivateIpArray == null || nodePrivateIpArray.length == 0
                    || privateHostForNode == null)
            {
                Trace
                        .out("Either the private IP, private subnet or private subnet mask is found to be null or empty");
                String errorMessage = s_gMsgBundle.getMessage("1513", true, new String[]
                                                                               { node });
                ResultSet.updateResultSetWithErrorDescription(errorMessage, m_resultSet, new String[]
                { node }, true, true);
                result = false;
                continue;
            }
            // Every resolved address must lie inside a configured private subnet. The first one
            // that does not fails the node with status 3 and message 1170, and ends that node's
            // loop.
            for (InetAddress nodePrivateIp : nodePrivateIpArray)
            {
                if (!checkPrivateIPWithSubnet(nodePrivateIp, privateSubnetAndMasktable))
                {
                    Trace.out("The private hostname " + privateHostForNode + " with IP " + nodePrivateIp.toString()
                            + " is not part of any private subnets currently configured ");
                    m_resultSet.addResult(node, 3);
                    String errMsg = s_gMsgBundle.getMessage("1170", true, new String[]
                                                                          { privateHostForNode,
                            nodePrivateIp.toString(), node });
                    m_resultSet.addErrorDescription(node, new ErrorDescription(errMsg));

                    ReportUtil.sureprintln(errMsg);
                    result = false;
                    break;
                }
                else
                {
                    Trace.out("The private hostname " + privateHostForNode + " with IP " + nodePrivateIp.toString()
                            + " is part of one of the configured private subnet ");
                }
            }
        }
        return result;
    }

    /**
     * Checks if the private IP of the node falls in the same subnet of any of the configured
     * private subnet.
     *
     * @param privateIP
     *            private IP of the node.
     * @param privateSubnetAndMaskTable
     *            hashtable containing the table of private subnet and subnet masks.
     * @return boolean as true or false
     */
    private boolean checkPrivateIPWithSubnet(InetAddress privateIP, Hashtable<InetAddress, InetAddress> privateSubnetAndMaskTable)
    {
        // The loop index is declared outside the loops because the match test reads it after the
        // compare loop ends.
        int i = 0;
        boolean result = false;
        Set<InetAddress> privateSubnetSet = privateSubnetAndMaskTable.keySet();
        InetAddress subnet;
        byte[] privateIpSubnet;
        for (InetAddress subnetAddress : privateSubnetSet)
        {
            subnet = subnetAddress;
            InetAddress subnetMask = privateSubnetAndMaskTable.get(subnet);
            byte[] privateIpBytes = privateIP.getAddress();
            byte[] netmaskBytes = subnetMask.getAddress();
            // Differing address families are traced and that subnet is skipped.
            if (privateIpBytes.length != netmaskBytes.length)
            {
                Trace.out("privateIP(name=" + privateIP.getHostName() +
                		",IP=" + privateIP.getHostAddress() + ") and subnet=" + subnet +
                		",netmask=" + subnetMask + " are not same type of address family");
                result = false;
                continue;
            }
            privateIpSubnet = new byte[privateIpBytes.length];

            for (i = 0; i < privateIpBytes.length; i++)
            {
                privateIpSubnet[i] = (byte) (privateIpBytes[i] & netmaskBytes[i]);
            }
            byte[] ifSubnet = subnet.getAddress();

            // The loop breaks at the first differing byte, so i reaches the array length only when
            // every byte matched.
            for (i = 0; i < privateIpSubnet.length; i++)
            {
                if (privateIpSubnet[i] != ifSubnet[i])
                    break;
            }
            if (i == privateIpSubnet.length)
            {
                Trace.out("privateIP(name=" + privateIP.getHostName() +
                		",IP=" + privateIP.getHostAddress() + ") and subnet=" + subnet +
                		",netmask=" + subnetMask + " are same type of address " +
                		"family and hence returning true");
                return true;
            }
        }
        // False when no subnet matched, which includes an empty table and subnets whose address
        // family differs from the IP.
        return result;
    }

    /**
     * On Solaris or SunOS, builds once per run a cache from node to IPMP group to member interface
     * names, taken from getIPMPConfigInfo over m_nodeList. It then returns the members of the
     * first group on the node that holds ifName, or null otherwise.
     */
    private List<String>  getInterfacesParticipatingInIPMPGroup(String node, String ifName)
    {
        if (!VerificationUtil.getCurrentOS().equalsIgnoreCase("Solaris") &&
                !VerificationUtil.getCurrentOS().equalsIgnoreCase("SunOS"))
        {
            Trace.out("Not a Solaris platform and hence no IPMP. Returning...");
            return null;
        }

        // The cache is built on the first call after performTask resets it, so every later call in
        // the run reuses the same configuration data.
        if(m_nodeWiseIPMPGroupsWithParticipatingNICList == null )
        {
            m_nodeWiseIPMPGroupsWithParticipatingNICList = new Hashtable<String, HashMap<String, List<String>>>();
            HashMap<String, List<NetworkInfo>> allIPMPGroupInterfaceMap =   new VerifyNetwork().getIPMPConfigInfo(m_nodeList, m_resultSet);
            for (String nodeName: allIPMPGroupInterfaceMap.keySet())
            {
                List<NetworkInfo> nodeIPMPConfigInfo = allIPMPGroupInterfaceMap.get(nodeName);
                for(NetworkInfo ipmpIfInfo: nodeIPMPConfigInfo)
                {
                    String group = ipmpIfInfo.getGroupName();
                    String nicName = ipmpIfInfo.getInterfaceName();
                    if(!m_nodeWiseIPMPGroupsWithParticipatingNICList.containsKey(nodeName))
                    {
                        HashMap<String, List<String>> ipmpGroupWithNics = new HashMap<String, List<String>>();
                        m_nodeWiseIPMPGroupsWithParticipatingNICList.put(nodeName, ipmpGroupWithNics );
                    }
                    if(!m_nodeWiseIPMPGroupsWithParticipatingNICList.get(nodeName).containsKey(group))
                    {
                        List<String> nicList = new ArrayList<String>();
                        nicList.add(nicName);
                        m_nodeWiseIPMPGroupsWithParticipatingNICList.get(nodeName).put(group, nicList);
                    }
                    // The first interface seen for a group has already been added to its new list,
                    // so this check keeps each name once.
                    if(!m_nodeWiseIPMPGroupsWithParticipatingNICList.get(nodeName).get(group).contains(nicName))
                    {
                        m_nodeWiseIPMPGroupsWithParticipatingNICList.get(nodeName).get(group).add(nicName);
                    }
                }
            }
        }
        // A node with no IPMP groups, or an interface in none of them, gets null, which callers
        // treat as not participating.
        if(m_nodeWiseIPMPGroupsWithParticipatingNICList.containsKey(node) &&
                !m_nodeWiseIPMPGroupsWithParticipatingNICList.get(node).isEmpty())
        {
            for(String group: m_nodeWiseIPMPGroupsWithParticipatingNICList.get(node).keySet())
            {
                if(m_nodeWiseIPMPGroupsWithParticipatingNICList.get(node).get(group).contains(ifName))
                {
                    Trace.out("The interface ("+ifName+") is part of an IPMP group ("+
                            group+") on node ("+node+") returning other participating " +
                            "interfaces of this group as ("+
                            m_nodeWiseIPMPGroupsWithParticipatingNICList.get(node).get(group)+")");
                    // The cached list itself is returned, so a caller that changed it would change
                    // later lookups in the same run.
                    return m_nodeWiseIPMPGroupsWithParticipatingNICList.get(node).get(group);
                }
            }
        }
        return null;

    }

    /**
     * With CRS configured, narrows the chosen map to the configured cluster networks and collects
     * the private-type networks whose hardware type is InfiniBand. Each node among them gets
     * message 11074, and all of them get status 3. Without CRS nothing is collected, and true is
     * returned.
     */
    private boolean checkForMonitorOptionInPrivateInterfaces()
    {
        boolean retVal = true;
        Set<String> failedNodeList = new HashSet<String>();
        Set<NetworkInfo> allFailedNetworks = new HashSet<NetworkInfo>();
        HashMap<String,Set<NetworkInfo>> nodeNetworksMapToUse = new HashMap<String,Set<NetworkInfo>>();

        Trace.out("Checking for Monitor option on private interfaces started");
        if (NetworkUtility.isNetworksMapGood(m_nodeNetworksMapForUserProvidedNetworks))
        {
            nodeNetworksMapToUse = m_nodeNetworksMapForUserProvidedNetworks;
        }
        else
        {
            nodeNetworksMapToUse = m_globalNodeNetworksMap;
        }
        // The cluster networks are read from the local node; a set that is not good returns false
        // before any interface is inspected.
        if(VerificationUtil.isCRSConfigured())
        {
            Set<NetworkInfo> clusterNetworks =
                NetworkDataDiscovery.getClusterNetworks(m_localNode,
                		m_resultSet);
            if (!NetworkUtility.isNetworksSetGood(clusterNetworks))
            {
                Trace.out("Cluster networks fetched is null or empty");
                return false;
            }
            // fetch all private networks network objects which match to the
            // cluster network name and subnet on each node
            HashMap<String,Set<NetworkInfo>> matchingNodeNetworksMap =
            		NetworkDataDiscovery.getMatchingNodeNetworksMapOnNodes(
            				nodeNetworksMapToUse,
            				clusterNetworks,
            				m_nodeList);
            for(String node : matchingNodeNetworksMap.keySet())
            {
                for(NetworkInfo network : matchingNodeNetworksMap.get(node))
                {
                    if(NetworkUtility.isSameType(network.getNetworkType(),
                            NetworkConstants.NetworkType.PRIVATE.getValue()))
                    {
                        // The InfiniBand comparison ignores case, like the one in
                        // checkForNonInfiniBandInterfaces.
                        if(network.getHardwareType().equalsIgnoreCase(
                        		"InfiniBand"))
                        {
                            Trace.out("Private interface " + network.getInterfaceName() +
                                    " on the node " + network.getNodeName() +
                                    " with IP address " + network.getIPAsString()+
                                    " do not have MONITOR option set.");
                            failedNodeList.add(node);
                            allFailedNetworks.add(network);
                        }
                    }
                }
            }
        }
        // The failing networks are grouped by node, so the message lists names, IPs, subnets and
        // masks for each node in turn.
        if(allFailedNetworks.size()>0)
        {
            HashMap<String, List<String[]>> failedNodeNetworkDetails =
                new HashMap<String, List<String[]>>();

            failedNodeNetworkDetails = NetworkUtility.getFailedNodeNetworkDetailsMap(
            		allFailedNetworks);
            if(!failedNodeNetworkDetails.isEmpty())
            {
                Set<String> failedNodes = failedNodeNetworkDetails.keySet();
                Trace.out("One or more private interfaces on the following nodes do not have " +
                		"MONITOR option set "
                        + failedNodes.toArray(new String[0]));

                String failedNetworkNames;
                String ipAddresses;
                String subnets;
                String subnetMasks;
                for(String node : failedNodeNetworkDetails.keySet())
                {
                    failedNetworkNames =
                        VerificationUtil.strArr2List(
                        		NetworkUtility.getNetworkNamesFromFailedNodeNetworkDetails(
                        				failedNodeNetworkDetails.get(node)));

                        ipAddresses = VerificationUtil.strArr2List(
                    		NetworkUtility.getIPAddressesFromFailedNodeNetworkDetails(
                    				failedNodeNetworkDetails.get(node)));

                    subnets = VerificationUtil.strArr2List(
                		NetworkUtility.getSubnetsFromFailedNodeNetworkDetails(failedNodeNetworkDetails.get(node)));

                    subnetMasks = VerificationUtil.strArr2List(
                		NetworkUtility.getSubnetMasksFromFailedNodeNetworkDetails(failedNodeNetworkDetails.get(node)));

                    Trace.out("Node " + node + " do not have MONITOR option set " +
                            "on the following private networks " + failedNetworkNames +
                            "with IP addresses " + ipAddresses +
                            " and" +
                            " subnet Ids " + subnets +
                            " and subnet masks " + subnetMasks +
                            " respectively");

                    String errorMessage = s_gMsgBundle.getMessage("11074", true,
                            new String[] {
                          failedNetworkNames,
                          ipAddresses,
                          subnets,
                          subnetMasks,
                          node });

                    ErrorDescription errorDescription = new ErrorDescription(errorMessage);
                    m_resultSet.addErrorDescription(errorDescription);
                }
                VerificationUtil.traceAndLog("Checking for Monitor option on private " +
                		"interfaces failed. Some private interfaces do not have " +
                		"MONITOR option set on the following nodes "
                        + VerificationUtil.strArr2List(failedNodeNetworkDetails.keySet().toArray(new String[0])));

                // All failing nodes get status 3 in one call after their messages are added.
                m_resultSet.addResult(failedNodeNetworkDetails.keySet().toArray(new String[0]),
                		3);
                retVal = false;
            }
            else
            {
                VerificationUtil.traceAndLog("Checking for non-infiniband type on private " +
                		"networks passed.  None of the private networks have "+
                		"non infiniband type");
                retVal = true;
            }
        }
        return  retVal;
    }
    /**
     * method to update the network maps with status up interfaces
     */
    private void updateNodeNetworksMapWithOnlyStatusUpNetworks()
    {
        // Rebuilds the global map through getNetworksOnNodes with flag true over its own node
        // keys, then rebuilds the global subnet map from it. It needs a non-null global map, which
        // initializeNetworkDetails guarantees before performTask reaches the status check.
        m_globalNodeNetworksMap = NetworkDataDiscovery.getNetworksOnNodes(
        		m_globalNodeNetworksMap,
        		m_globalNodeNetworksMap.keySet().toArray(new String[0]),
        		true);
        m_globalSubnetNetworksMap = NetworkDataDiscovery.getSubnetNetworksMap(
        		m_globalNodeNetworksMap,
        		m_resultSet);

        // The filtered maps are rebuilt only when they are good, so a task without user networks
        // keeps them null.
        if(NetworkUtility.isNetworksMapGood(m_nodeNetworksMapForUserProvidedNetworks))
        {
            m_nodeNetworksMapForUserProvidedNetworks = NetworkDataDiscovery.getNetworksOnNodes(
            		m_nodeNetworksMapForUserProvidedNetworks,
            		m_nodeNetworksMapForUserProvidedNetworks.keySet().toArray(new String[0]),
            		true);
            m_subnetNetworksMapForUserProvidedNetworks = NetworkDataDiscovery.getSubnetNetworksMap(
            		m_nodeNetworksMapForUserProvidedNetworks,
            		m_resultSet);
        }
    }

	/**
	 * Classifies the subnet map into Subnet objects and returns a new list each call, which
	 * verifyInterfaceConnectivity can extend with HAIP subnets and shrink again without touching
	 * the maps.
	 */
	private List<Subnet> getSpecifiedSubnetList(HashMap<String,Set<NetworkInfo>> subnetNetworksMap) 
	{
		Collection subnetsCollection = Subnet.classifyToSubnets(subnetNetworksMap);
		List<Subnet> subnets = new ArrayList(subnetsCollection);
		
		List<Subnet> tmpSubnets = new ArrayList<Subnet>();
		// restrict the subnets to the ones provided by the user
		if (m_subnetProvidedByUser)
		{
			List<String> subnetListFromUser =
				NetworkDataDiscovery.getClusterNetworkSubnets(m_networksToConsider);
			
			if(Trace.isLevelEnabled(5))
			{
				Trace.out("== subnetList from user: " + subnetListFromUser.toString());
			}
			
			for(Subnet chkSubnet : subnets)
			{
				String strSubnet = chkSubnet.getSubnet();

				if (subnetListFromUser.contains(strSubnet))
				{
					Trace.out("adding subnet: '" + strSubnet + "' to tmpSubnet list.");
					tmpSubnets.add(chkSubnet);
				}
			}
			subnets = tmpSubnets;
		}
		return subnets;
	}

    /**
     * Prints the networks under verification: the global maps when neither interfaces nor subnets
     * were given, the filtered maps otherwise. Each map is printed only when it is good.
     */
    private void logNetworksToBeConsideredDetails()
    {
        // Either flag being true switches the report to the filtered maps, even when only
        // interfaces or only subnets were named.
        if(!m_subnetProvidedByUser &&
        		!m_interfaceProvidedByUser){
            if(NetworkUtility.isNetworksMapGood(m_globalNodeNetworksMap))
            {
                // Report the network information.
                ReportUtil.sureprintln("Interface details on each node for " +
                		"which node connectivity is being verified");
                ReportUtil.surewriteColHeaders(
                		s_msgBundle.getMessage("8058", false),
                		s_msgBundle.getMessage("8009", false),
                    s_msgBundle.getMessage("8010", false),
                    s_msgBundle.getMessage("8011", false));
                for(String node : m_globalNodeNetworksMap.keySet())
                {
                    ReportUtil.sureprintln("Node: " + node);
                    for(NetworkInfo network: m_globalNodeNetworksMap.get(node))
                    {
                        ReportUtil.surewriteRecord(network.getInterfaceName(),
                                network.getIPAsString(),
                                network.getSubnetAsString());
                    }
                }
            }
            if(NetworkUtility.isNetworksMapGood(m_globalSubnetNetworksMap))
            {
                // Report the network information.
                ReportUtil.sureprintln("Subnet Details on which node " +
                		"connectivity is being verified");
                ReportUtil.surewriteColHeaders(
                		s_msgBundle.getMessage("8058", false),
                    s_msgBundle.getMessage("8009", false),
                    s_msgBundle.getMessage("8010", false),
                    s_msgBundle.getMessage("8011", false));
                for(String subnet : m_globalSubnetNetworksMap.keySet())
                {
                    ReportUtil.sureprintln("Subnet: " + subnet);
                    for(NetworkInfo network: m_globalSubnetNetworksMap.get(subnet))
                    {
                        ReportUtil.surewriteRecord(network.getNodeName(),
                                network.getInterfaceName(),
                                network.getIPAsString());
                    }
                }
            }
        }
        else
        {
        	// In the filtered report the node table omits the leading column header used by the
        	// global report.
        	if(NetworkUtility.isNetworksMapGood(m_nodeNetworksMapForUserProvidedNetworks))
            {
                // Report the network information.
                ReportUtil.sureprintln("Interface details on each node for " +
                		"which node connectivity is being verified");
                ReportUtil.sureprintln(LSEP);
                ReportUtil.surewriteColHeaders(
                        s_msgBundle.getMessage("8009", false),
                        s_msgBundle.getMessage("8010", false),
                        s_msgBundle.getMessage("8011", false));
                for(String node : m_nodeNetworksMapForUserProvidedNetworks.keySet())
                {
                    ReportUtil.sureprintln("Node: " + node);
                    for(NetworkInfo network: m_nodeNetworksMapForUserProvidedNetworks.get(node))
                    {
                        ReportUtil.surewriteRecord(network.getInterfaceName(),
                                network.getIPAsString(), network.getSubnetAsString());
                    }
                }
            }

        	if(NetworkUtility.isNetworksMapGood(m_subnetNetworksMapForUserProvidedNetworks))
            {
                // Report the network information.
                ReportUtil.sureprintln("Subnet Details on which node " +
                		"connectivity is being verified");
                ReportUtil.surewriteColHeaders(
                		s_msgBundle.getMessage("8058", false),
                    s_msgBundle.getMessage("8009", false),
                    s_msgBundle.getMessage("8010", false));
                for(String subnet : m_subnetNetworksMapForUserProvidedNetworks.keySet())
                {
                    ReportUtil.sureprintln("Subnet: " + subnet);
                    for(NetworkInfo network: m_subnetNetworksMapForUserProvidedNetworks.get(subnet))
                    {
                        ReportUtil.surewriteRecord(network.getNodeName(),
                                network.getInterfaceName(),
                                network.getIPAsString());
                    }
                }
            }
        }

    }

    /**
     * For private networks, prints one table of all of them under message 11083. Otherwise it
     * prints one table per subnet under message 11082, skipping subnets without a good set. Rows
     * show node, interface, IP, subnet and MTU.
     */
    private void reportNetworkMTUDetails(Set<NetworkInfo> subnetNetworks,
    		                             boolean isPrivate)
    {
        HashMap<String,Set<NetworkInfo>> subnetNetworksMap = 
            NetworkDataDiscovery.getSubnetNetworksMap(subnetNetworks);

        // A private set is printed as one table even when it spans several subnets, mirroring the
        // pooled comparison in reportMtuMismatchAcrossPrivateNetworks.
        if(isPrivate && NetworkUtility.isNetworksSetGood(subnetNetworks))
        {
        String verboseDescription = LSEP + s_gMsgBundle.getMessage("11083", false, new String[] {
                    VerificationUtil.strList2List(new ArrayList<String>(subnetNetworksMap.keySet())) });

            ReportUtil.println(verboseDescription);
            ReportUtil.verboseReportPrintln(verboseDescription);

            ReportUtil.surewriteColHeaders(s_msgBundle.getMessage("8058", false),
                                        s_msgBundle.getMessage("8009", false),
                                        s_msgBundle.getMessage("8010", false),
                                        s_msgBundle.getMessage("8011", false),
                                        s_msgBundle.getMessage("8052", false));

        for(NetworkInfo network : subnetNetworks){
                ReportUtil.surewriteRecord(network.getNodeName(),
                        network.getInterfaceName(),
                        network.getIPAsString(),
                        network.getSubnetAsString(),
                        String.valueOf(network.getMTU()));
            }
        }else if(NetworkUtility.isNetworksSetGood(subnetNetworks)){
        	// Subnets are listed in HashMap iteration order, one heading and header row each.
        	for(String subnet : subnetNetworksMap.keySet())
            {
                Set<NetworkInfo> networksWithinSubnet = subnetNetworksMap.get(subnet);

                if (!NetworkUtility.isNetworksSetGood(networksWithinSubnet))
                {
                    continue;
                }
                String verboseDescription = LSEP + s_gMsgBundle.getMessage("11082", false, new String[] { subnet });

                ReportUtil.println(verboseDescription);
                ReportUtil.verboseReportPrintln(verboseDescription);
                ReportUtil.surewriteColHeaders(s_msgBundle.getMessage("8058", false),
			                                s_msgBundle.getMessage("8009", false),
			                                s_msgBundle.getMessage("8010", false),
			                                s_msgBundle.getMessage("8011", false),
			                                s_msgBundle.getMessage("8052", false));
			            for(NetworkInfo network : networksWithinSubnet){
                    ReportUtil.surewriteRecord(network.getNodeName(),
                            network.getInterfaceName(),
                            network.getIPAsString(),
                            network.getSubnetAsString(),
                            String.valueOf(network.getMTU()));
                }
            }
        }

    }

    /**
     * Keeps networks whose hardware type equals HW_TYPE_INFINIBAND and whose address type string
     * is not an IPv6 address string, regroups them into subnets, and runs the RDS check, which
     * fills rdsMatrixList in place. Callers pair the returned subnets with that list.
     */
    private List<Subnet> performRDSPingCheck(List<Subnet> subnets, 
                               Vector<ConMatrix>rdsMatrixList)
    {
        List<Subnet> infinibandSubnets = new ArrayList<Subnet>();
        ResultSet resSet = new ResultSet();
        Set<NetworkInfo> infiniNetworks = new HashSet<NetworkInfo>();

        for(Subnet subnet : subnets)
        {
            // Every subnet handed in is scanned, including subnets that failed the ping check.
            for(NetworkInfo network : (Collection<NetworkInfo>) subnet.getNetworks())
            {
            	if(network.getHardwareType().equalsIgnoreCase(HW_TYPE_INFINIBAND) &&
            			!(IPAddressUtil.isIPv6AddressString(network.getIpAddressTypeAsString()))) {
            		infiniNetworks.add(network);
            		Trace.out("Network IP for RDS Ping :: " +network.getIPAsString());
        		}
    		}
    	}
    	
    	// The kept networks are classified afresh, so the returned subnets may differ from the
    	// input subnets.
    	infinibandSubnets.addAll(Subnet.classifyToSubnets(infiniNetworks,false));
		
		if (infinibandSubnets.size() > 0)
		{
 			// A NetworkException adds status 4 for all nodes and message 13201 plus the exception
 			// text, and the subnets are still returned.
 			try
 			{
 				m_vfyNet.checkRDSSubnetConnectivity(infinibandSubnets,
 											  rdsMatrixList,
 					                          resSet);
 			}
 			catch (NetworkException ne)
 			{
 				Trace.out("NETWORK EXCEPTION: " + ne.getMessage());
 				m_resultSet.addResult(m_nodeList, 4);
 				String[] args = { "error-network-exception-rds-connectivity" };
 				m_resultSet.addErrorDescription(
 						new ErrorDescription(
 								s_gMsgBundle.getMessage("13201", true, args)));
 				m_resultSet.addErrorDescription(
 						new ErrorDescription(LSEP + ne.getMessage()));
 			}
		}
 		return infinibandSubnets;
    }

    /**
     * method to get a list of interfaces in a cluster that are HAIP interfaces
     *
     */
    public Set<NetworkInfo> getHaipNetworks()
    {
		// Scans the global map, not the filtered one, for private-type networks whose IP string
		// contains 169.254.; a map that is not good gives an empty set.
		Set<NetworkInfo> haipNetworks = new HashSet<NetworkInfo>();

		if (NetworkUtility.isNetworksMapGood(m_globalNodeNetworksMap))
		{
			for (String node : m_globalNodeNetworksMap.keySet())
			{
				for (NetworkInfo network : m_globalNodeNetworksMap.get(node))
				{
					if (NetworkUtility.isSameType(network.getNetworkType(),
							NetworkConstants.NetworkType.PRIVATE.getValue())
							&& network.getIPAsString().contains("169.254."))
					{
						haipNetworks.add(network);
					}
				}

			}
		}
		return haipNetworks;
    }
    
    /**
     * Values of m_taskType. getTaskID, getDefaultElementName and toString treat any value but
     * NODECON as reachability, while performTask runs neither branch for other values.
     */
    public static final int NODECON = 0;
    public static final int NODEREACH = 1;

    /**
     * The platform line separator, used to join report lines and error texts.
     */
    public static final String LSEP = System.getProperty("line.separator");

    public static final String IPCON_KEY = "IPCON";
    public static final String INFCON_KEY = "INFCON";
    public static final String NODEREACH_KEY = "NODEREACH";
    /**
     * checkForLinkLocalAddresses tests this prefix with startsWith, while getHaipNetworks tests
     * the same text with contains.
     */
    public static final String LINK_LOCAL_ADDRESS = "169.254.";
    public static final String LINK_LOCAL_ADDRESS_NETMASK1 = "255.255.0.0";
    public static final String LINK_LOCAL_ADDRESS_NETMASK2 = "255.255.128.0";
    public static final String LINK_LOCAL_ADDRESS_NETMASK3 = "255.255.192.0";
    
    private static final String TASK_TYPE = "Node connectivity";
    
    /**
     * Compared with NetworkInfo.getHardwareType in performRDSPingCheck to pick networks for the
     * RDS check.
     */
    public static final String HW_TYPE_INFINIBAND = "32";
    /**
     * IP addresses of the nodes to be verified
     */
    private String [] m_IPAddrList;
    /*
     * This set of maps capture the discovered valid networks for the nodes
     */
    private HashMap<String,Set<NetworkInfo>> m_globalNodeNetworksMap = null;

    /**
     * Node name to the discovered networks matching m_networksToConsider. A map that is not good
     * tells every check to fall back to the global maps.
     */
    private HashMap<String,Set<NetworkInfo>> m_nodeNetworksMapForUserProvidedNetworks = null;

    /**
     * Subnet to matching networks, always built together with the filtered node map and read only
     * when that map is good.
     */
    private HashMap<String,Set<NetworkInfo>> m_subnetNetworksMapForUserProvidedNetworks = null;

    /**
     * Built from all discovered networks when there are no networks to consider, and rebuilt after
     * the status check; clean does not reset it.
     */
    private HashMap<String, Set<NetworkInfo>> m_globalSubnetNetworksMap = null;

    /*
     * Task specific information
     */
    private Set<NetworkInfo> m_networksToConsider = null;

    /**
     * Stays at connectivity when init finds no TYPE argument with a known value.
     */
    private int m_taskType = NODECON;

    /**
     * Null until set through init or setSourceNode; performTask fills it with the local node name
     * when it tests from there.
     */
    private String m_srcNode = null;

    /**
     * One VerifyNetwork per task instance serves the ping, TCP and RDS checks; the reachability
     * branch and the IPMP lookup create their own.
     */
    private VerifyNetwork m_vfyNet = new VerifyNetwork();

	/**
	 * Recreated at the start of every performTask run and filled only in API mode.
	 */
	private NodeConnectivityResultSetImpl m_nodeConResSetImpl;

	/**
	 * Lazy cache of node to IPMP group to member names, filled on the first Solaris lookup and
	 * reset to null at the start of every run.
	 */
	private Hashtable<String,HashMap<String, List<String>>> m_nodeWiseIPMPGroupsWithParticipatingNICList;

    /*
     * flags telling whether the user provided interfaces or subnets
     */
    private boolean m_interfaceProvidedByUser = false;
    /**
     * Once true, getSpecifiedSubnetList and performMTUConsistencyCheck restrict themselves to
     * subnets named in m_networksToConsider.
     */
    private boolean m_subnetProvidedByUser = false;
}
