/*
 * Verifies that cluster nodes can exchange multicast packets on every subnet they share, with a
 * broadcast fallback for IPv4 private subnets. performTask discovers the node networks and splits
 * the subnets into private and non-private using the networks set by init or
 * setNetworksToConsider. It then runs performMulticastCheck on each subnet. Every attempt takes a
 * UDP port that is free on all nodes, starts a listener on each network of the subnet through the
 * inner MulticastServer, asks the listeners which IPs they heard, and kills them by the pids saved
 * at start. Passing subnets are recorded in m_resultMap, which performTask reads for the final
 * verdict; failures go into m_resultSet as error descriptions for the receiving nodes.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import oracle.cluster.verification.ParamPreReqNodeAddDel;
import oracle.cluster.verification.VerificationAPIConstants;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.command.MulticastCommand;
import oracle.cluster.verification.common.CVUException;
import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.nodeapps.IPAddressUtil;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.util.Utils;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.global.GlobalHandler;
import oracle.ops.verification.framework.network.NetworkConstants;
import oracle.ops.verification.framework.network.NetworkDataDiscovery;
import oracle.ops.verification.framework.network.NetworkInfo;
import oracle.ops.verification.framework.network.NetworkUtility;
import oracle.ops.verification.framework.network.Subnet;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Inherits m_resultSet, m_nodeList, m_globalContext and s_gMsgBundle from Task; every result and
 * error this check produces is written to m_resultSet.
 */
public class TaskMulticastCheck extends Task
    implements VerificationAPIConstants
{
    /* Stays null when no networks to consider are set
     */
    private Set<NetworkInfo> m_networksToConsider = null;

    /**
     * Index 0 is the only IPv4 group whose pass counts toward the final verdict in performTask;
     * index 1 is tried only on private IPv4 subnets after index 0 fails.
     */
    private static final String MULTICAST_GROUPS[] =
    { "224.0.0.251", "230.0.1.0" };

    /**
     * Single group used for every subnet that is not IPv4; a pass on it counts toward the final
     * verdict just like a pass on index 0 of the IPv4 groups.
     */
    private static final String MULTICAST_GROUPS_IPV6[] =
    { "FF0E::FB" };

    /**
     * Contains the ports that can be used for multicast
     */
    private static final int PORTS[] = { 8524, 9812, 10718, 12512, 13623, 14826 };
    /**
     * Passed as the task type to the network-existence check in performTask.
     */
    private static final String TASK_TYPE = "Multicast";
    /**
     * Maps a subnet string to the group on which its multicast check passed. It is written only on
     * success in performMulticastCheck and read in performTask. A subnet that passed only through
     * the broadcast fallback gets no entry.
     */
    private Map<String, String> m_resultMap = new HashMap<String, String>();

    public TaskMulticastCheck(VerificationTaskContext ctx)
    {
        super(ctx);
    }

    /**
     * For node-add verifications the node list becomes the valid new cluster nodes; the cluster
     * networks are then loaded as the networks to consider. A CVUException is only logged, which
     * leaves m_networksToConsider null, and performTask then treats every subnet as non-private.
     */
    protected void init()
    {
        VerificationType vType = m_globalContext.getVerificationType();

        ParamPreReqNodeAddDel param = null;
        // Only the three node-add types replace the node list; any other type keeps the list given
        // at construction.
        switch (vType)
        {
            case PREREQ_NODE_ADD:
            case PREREQ_RACNODE_ADD:
            case POSTREQ_NODE_ADD:
                param = (ParamPreReqNodeAddDel) m_globalContext
                        .getParamPrereq();
                if (param != null)
                {
                    setNodeList(param.getValidNewClusterNodes());
                }
                break;
        }

        try
        {
            // The networks are read from results already held in m_resultSet, and only a set that
            // passes isNetworksSetGood is applied.
            Set<NetworkInfo> clusterNetworks = NetworkUtility.getNetworkInfo(m_resultSet);
            if (NetworkUtility.isNetworksSetGood(clusterNetworks))
            {
                setNetworksToConsider(clusterNetworks);
            }
        }
        catch (CVUException ve)
        {
            VerificationUtil.traceAndLog("Exception occured while getting network info. msg=" + ve.getMessage());
        }
    }

    /**
     * Returns false for a CRS install prerequisite in baseline collection mode, in OPC or ODALite
     * environments, when the task is asked to be skipped, and for a software-only CRS install; it
     * returns true otherwise.
     */
    protected boolean isTaskApplicable() throws VerificationException
    {
        // Not applicable for CRS install prerequisites in baseline collection mode
        if (VerificationType.PREREQ_CRS_INST.equals(m_globalContext
                .getVerificationType())
                && VerificationUtil.isBaselineCollectionMode())
        {
            return false;
        }

        if (!(VerificationUtil.isOPC()) && !(VerificationUtil.isODALiteEnv()))
        {
            if (VerificationUtil.skipTask(this))
            {
                VerificationUtil.traceAndLog("This task " + getDefaultTaskID()
                        + " is requested to be skipped"
                        + " and hence not added to the taskList");
                return false;
            }
            
            VerificationType vType = m_globalContext.getVerificationType();
            // Only PREREQ_CRS_INST has a further condition; every other verification type falls
            // through to true.
            switch(vType)
            {
            case PREREQ_CRS_INST:
            	if (m_globalContext.isCRSSoftwareOnlyInstall())
            	{
            		VerificationUtil.traceAndLog("Skipping Multicast check as this is a software only install.");
            		return false;
            	}
            }
            
            return true;
        }
        else
        {
            VerificationUtil.traceAndLog("skipping multicast check in "
                    + " OPC/ODALite environment");
            return false;
        }
    }

    /**
     * Both shorter constructors pass actionOnCompletion 1, and this one also passes a null
     * multiTaskHandler.
     */
    public TaskMulticastCheck(String[] nodeList)
    {
        this(nodeList, null /* multiTaskHandler */, 1);
    }

    public TaskMulticastCheck(String[] nodeList,
            MultiTaskHandler multiTaskHandler)
    {
        this(nodeList, multiTaskHandler, 1);
    }

    public TaskMulticastCheck(String[] nodeList,
            MultiTaskHandler multiTaskHandler, int actionOnCompletion)
    {
        super(nodeList, multiTaskHandler, actionOnCompletion);
    }

    /**
     * A set rejected by isNetworksSetGood is ignored and the earlier value kept. An accepted set
     * is stored after its IPv6 subnet addresses are expanded; in the CVU test environment
     * link-local and loopback addresses are also dropped first.
     */
    public void setNetworksToConsider(Set<NetworkInfo> networksToConsider)
    {
        if (NetworkUtility.isNetworksSetGood(networksToConsider))
        {
            networksToConsider = NetworkUtility
                    .expandSubnetIPv6Addresses(networksToConsider);
            
            if (VerificationUtil.isCVUTestEnv())
            {
                networksToConsider = NetworkUtility
                    .skipIPv6LinkLocalAndLoopbackAddresses(networksToConsider);
            }

            m_networksToConsider = networksToConsider;
            VerificationUtil.logNetworkInterfaces(networksToConsider);
        }
    }

    /**
     * Returns true only when two things hold. Every private subnet passes multicast, or for IPv4
     * the broadcast fallback. And group index 0 on an IPv4 subnet, or the IPv6 group, passed on
     * some private subnet or, failing that, on one non-private subnet. A failed private subnet
     * ends the check before any non-private subnet is tried.
     */
    public boolean performTask()
    {
        // Becomes false when any private subnet fails multicast and, for IPv4, also fails
        // broadcast, or when the forced broadcast check fails.
        boolean haCheck = true;

        // badNodes collects the failing nodes of the current subnet; badNodes2 holds the broadcast
        // fallback's failures until they are merged into it.
        Set<String> badNodes = new HashSet<String>();
        Set<String> badNodes2 = new HashSet<String>();

        // Records every node with result 1 up front; later failure paths add result 3 or 2 for the
        // nodes involved.
        m_resultSet.addResult(m_nodeList, 1);

        String msg = s_gMsgBundle.getMessage("11132", false);
        ReportUtil.sureprintln(msg);
        ReportUtil.sureblankln();

        ResultSet networksResultSet = new ResultSet();
        // Discovery errors go into a separate result set, so they can be tested with anyFailure
        // and copied into m_resultSet through reportResultSet only on the paths that stop the
        // check.
        HashMap<String, Set<NetworkInfo>> nodeNetworksMap = NetworkDataDiscovery.getNodeNetworksMap(m_nodeList, networksResultSet);

        // The map is rebuilt from its own node names with the hub-node flag set, and the new map
        // replaces the first result.
        nodeNetworksMap = NetworkDataDiscovery.getNetworksOnNodes(nodeNetworksMap, nodeNetworksMap.keySet().toArray(new String[0]),
        															true /*isHubNode*/);

        if (NetworkUtility.isNetworksMapGood(nodeNetworksMap)
                && !networksResultSet.anyFailure())
        {
            // This test comes after discovery, which already received m_nodeList; an empty or null
            // list fails the task without adding any further result.
            if (m_nodeList == null || m_nodeList.length == 0)
            {
                return false;
            }
            Trace.out("Check network existence on all nodes");
            Set<String> validNodeList = new HashSet<String>();
            // Passes null as the first argument and m_networksToConsider, which may be null. A
            // false result copies the discovery errors into m_resultSet and fails the task.
            boolean hasNetworks = NetworkDataDiscovery.checkForNetworkExistenceOnAllNodes(null, 
                    m_networksToConsider, m_nodeList, validNodeList, 
                    networksResultSet, TASK_TYPE);
            if (!hasNetworks)
            {
                NetworkUtility.reportResultSet(networksResultSet,
                        m_resultSet, true /*
                                 * logInfoToDebug
                                 */);
                return false;
            }

            List<Subnet> subnets = new ArrayList<Subnet>();

            // A requested release before 12.2 calls getSubnetsFromNodeNetworksMap with its boolean
            // flag true; a later release, or a null one, calls it with false.
            String reqRel = m_globalContext.getRequestedRelease();
            if (reqRel != null && VerificationUtil.isVersionPre(reqRel, "12.2")) {
                subnets =
                        NetworkUtility
                                .getSubnetsFromNodeNetworksMap(nodeNetworksMap, true, networksResultSet);
            }
            else {
                subnets =
                        NetworkUtility
                                .getSubnetsFromNodeNetworksMap(nodeNetworksMap, false, networksResultSet);
            }
                     
            // A null or empty subnet list fails the task after the discovery errors are copied
            // into m_resultSet.
            if (subnets == null || subnets.isEmpty())
            {
                Trace.out("Could not get the subnet details successfully during multicast checks");
                NetworkUtility.reportResultSet(networksResultSet,
                        m_resultSet, true /*
                                 * logInfoToDebug
                                 */);
                return false;
            }
            List<Subnet> privSubnets = new Vector<Subnet>();
            List<Subnet> nonPrivSubnets = new Vector<Subnet>();

            for (Subnet subnet : subnets)
            {
                boolean isPrivate = false;
                if (NetworkUtility.isNetworksSetGood(m_networksToConsider))
                {
                    boolean subnetNotExists = true;
                    for (NetworkInfo network : m_networksToConsider)
                    {
                        if (network.getSubnetAsString().equals(
                                subnet.getSubnet()))
                        {
                            // The network type is a bit mask, so the private bit is tested with
                            // AND.
                            if ((network.getNetworkType() & NetworkConstants.NetworkType.PRIVATE
                                    .getValue()) != 0)
                            {
                                isPrivate = true;
                            }
                            subnetNotExists = false;
                            break;
                        }
                    }
                    if (subnetNotExists)
                        continue;
                }
                if (isPrivate)
                    privSubnets.add(subnet);
                else
                    nonPrivSubnets.add(subnet);
            }

            // Both lists being empty while networks to consider are set means that none of them
            // matched a discovered subnet.
            if (privSubnets.isEmpty() && nonPrivSubnets.isEmpty()
                    && NetworkUtility.isNetworksSetGood(m_networksToConsider))
            {
                Set<String> subnetsToConsider = new HashSet<String>();
                for (NetworkInfo network : m_networksToConsider)
                {
                    subnetsToConsider.add(network.getSubnetAsString());
                }

                // If the considered networks yield no subnet string at all, this branch is skipped
                // and the check passes with message 11136 and no multicast test.
                if (subnetsToConsider.size() > 0)
                {
                    // Collects the discovered subnet strings, skipping any that fail isStringGood,
                    // so the error message can show them beside the requested ones.
                    List<String> subnetList = new ArrayList<String>();
                    for (Subnet subnet : subnets)
                    {
                        if (VerificationUtil.isStringGood(subnet.getSubnet()))
                            subnetList.add(subnet.getSubnet());
                    }

                    /*
                     * Networks to consider are set, but none of them
                     * is found among the cluster subnets
                     */
                    m_resultSet.addResult(m_nodeList, 3);
                    String errMsg = s_gMsgBundle.getMessage("11139", true,
                            new String[]
                            { VerificationUtil.strList2List(new ArrayList(
                                    subnetsToConsider)),
                              VerificationUtil
                                      .strCollection2String(subnetList) });
                    // The error is attached to every node, matching the result 3 just added for
                    // all of them.
                    m_resultSet.addErrorDescription(m_nodeList,
                            new ErrorDescription(errMsg));

                    Trace.out("Following error occured while checking "
                            + "multicast connectivity " + LSEP + errMsg);

                    ReportUtil.sureprintln(errMsg);
                    return false;
                }
                msg = s_gMsgBundle.getMessage("11136", false);
                ReportUtil.sureprintln(msg);
                return true;
            }

            Trace.out("Performing multicast connectivity on private subnets");
            /*
             * Start with private subnets - high priority
             */
            for (Subnet subnet : privSubnets)
            {
                // Each private subnet is checked with isPrivate true, so an IPv4 subnet may retry
                // on the second group before failing.
                Trace.out("Checking multicast on subnet " + subnet.getSubnet());

                // Cleared for each subnet, so the result 3 added below names only this subnet's
                // failing nodes.
                badNodes.clear();
                boolean isIPv4Network = IPAddressUtil
                        .isIPv4AddressString(subnet.getSubnet());

                if (!performMulticastCheck(subnet, true, badNodes,
                        isIPv4Network))
                {

                    // An IPv4 subnet falls back to broadcast. If broadcast passes, the subnet
                    // counts as good and its multicast bad nodes get no result 3, though their
                    // error descriptions stay in m_resultSet. IPv6 subnets have no fallback.
                    if (isIPv4Network)
                    {
                        Trace.out("multicast on subnet "
                                + subnet
                                + " has failed. trying "
                                + " to perform broadcast check  on the subent");
                        badNodes2.clear();
                        if (!performBroadcastCheck(subnet, badNodes2))
                        {
                            // Merges the broadcast failures into the multicast ones so that both
                            // sets are marked together.
                            badNodes.addAll(badNodes2);
                            m_resultSet.addResult(badNodes.toArray(new String[0]),
                                    3);
                            haCheck = false;
                        }
                    }
                    else
                    {
                        Trace.out("multicast on subnet " + subnet + " has failed");
                        m_resultSet.addResult(badNodes.toArray(new String[0]),
                                3);
                        haCheck = false;
                    }
                }
                
                /*
                 * In development environments only, the broadcast check is
                 * forced on IPv4 subnets when the CVU variable
                 * "_FORCE_BROADCAST_" is set to "TRUE".
                 */
                if(Utils.isDevelopmentEnv())
                {
                    if ("TRUE".equals(CVUVariables.getValue("_FORCE_BROADCAST_")))
                    {
                        Trace.out("******THIS BLOCK EXECUTES ONLY by srg and lrgs but not " +
                        " in shiphome lrgs and customer env*******");
                        
                        // The forced check runs even after a multicast pass or an earlier
                        // broadcast run on the same subnet; a failure adds result 3 for badNodes
                        // and clears haCheck.
                        badNodes2.clear();
                        
                        if (isIPv4Network)
                        {
                            if (!performBroadcastCheck(subnet, badNodes2))
                            {
                                badNodes.addAll(badNodes2);
                                m_resultSet.addResult(badNodes.toArray(new String[0]), 3);
                                haCheck = false;
                            }
                        }

                    }
                }
                
            }

            // Any failed private subnet ends the task here, so non-private subnets are checked
            // only when every private one is good.
            if (!haCheck)
                return false;

            /*
             * check if multicast check is passed on one of the private
             * subnets on group 1
             */
            boolean mDNSCheck = false;

            Trace.out("check if multicast check is passed on any of the "
                    + "private subnets on mulicast group " + MULTICAST_GROUPS[0]);
            for (String strSubnet : m_resultMap.keySet())
            {
                boolean isIPv4Network = IPAddressUtil
                        .isIPv4AddressString(strSubnet);

                if (isIPv4Network
                        && MULTICAST_GROUPS[0].equals(m_resultMap.get(strSubnet)))
                {
                    Trace.out("multicast check passed on private subnet "
                            + strSubnet + " on multicast group "
                            + MULTICAST_GROUPS[0]);
                    // The first match ends the scan; map iteration order is not defined, but any
                    // match gives the same outcome.
                    mDNSCheck = true;
                    break;
                }

                // No IPv4 test is needed here, because only subnets that are not IPv4 are ever
                // stored with the IPv6 group.
                if (MULTICAST_GROUPS_IPV6[0]
                        .equals(m_resultMap.get(strSubnet)))
                {
                    Trace.out("multicast check passed on private subnet "
                            + strSubnet + " on multicast group "
                            + MULTICAST_GROUPS_IPV6[0]);
                    mDNSCheck = true;
                    break;
                }
            }

            /*
             * try to check other networks
             */
            if (!mDNSCheck)
            {
                // multicast check on private subnet group 1 has failed
                /*
                 * retry for non-private subnets
                 */
                Trace.out("Checking multicast connectivity on other networks");
                // Not cleared between non-private subnets, so when none of them passes it holds
                // the failing nodes of all of them.
                badNodes.clear();
                for (Subnet subnet : nonPrivSubnets)
                {
                    Trace.out("Checking multicast on subnet "
                            + subnet.getSubnet());
                    boolean isIPv4Network = IPAddressUtil
                            .isIPv4AddressString(subnet.getSubnet());

                    // isPrivate false limits IPv4 subnets to group index 0. A pass is also
                    // recorded in m_resultMap, and the first passing subnet ends the search.
                    if (performMulticastCheck(subnet, false, badNodes,
                            isIPv4Network))
                    {
                        mDNSCheck = true;
                        break;
                    }
                }
                if (!mDNSCheck)
                {
                    // When there are no non-private subnets, this adds result 3 for an empty node
                    // array and the task still fails.
                    m_resultSet.addResult(badNodes.toArray(new String[0]),
                            3);
                }
            }

            // haCheck is always true at this point, because a false value returned earlier, so the
            // outcome rests on mDNSCheck.
            if (haCheck && mDNSCheck)
            {
                msg = s_gMsgBundle.getMessage("11136", false);
                ReportUtil.sureprintln(msg);
                return true;
            }
            return false;
        }

        // Reached when discovery gave an unusable map or reported any failure.
        Trace.out("Could not discover the network details successfully during multicast checks");
        NetworkUtility.reportResultSet(networksResultSet,
          m_resultSet, true /*
          * logInfoToDebug
          */);
        return false;
    }

    /**
     * Runs the group sequence for one subnet. IPv4 tries group index 0, then index 1 only if
     * isPrivate; any other subnet tries the IPv6 group. The first passing group is stored in
     * m_resultMap. Failing nodes from the attempts are merged into badNodes only when every
     * attempt failed. Errors from a failed first attempt stay in m_resultSet even when the second
     * attempt passes.
     */
    private boolean performMulticastCheck(Subnet subnet, boolean isPrivate,
            Set<String> badNodes, boolean isIPv4Network)
    {
        boolean retVal = true;
        // A separate set for each attempt keeps a passing second attempt from adding the first
        // attempt's nodes to the caller's set.
        Set<String> badNodes1 = new HashSet<String>();
        Set<String> badNodes2 = new HashSet<String>();

        if (isIPv4Network)
        {
            retVal = performMulticastCheck(subnet, MULTICAST_GROUPS[0],
                    badNodes1);
            if (retVal)
            {
                m_resultMap.put(subnet.getSubnet(), MULTICAST_GROUPS[0]);
            }
            else
            {
                if (isPrivate)
                {
                    retVal = performMulticastCheck(subnet, MULTICAST_GROUPS[1],
                            badNodes2);
                    if (retVal)
                    {
                        m_resultMap.put(subnet.getSubnet(), MULTICAST_GROUPS[1]);
                    }
                }
            }
        }
        else
        {
            retVal = performMulticastCheck(subnet, MULTICAST_GROUPS_IPV6[0],
                    badNodes1);
            if (retVal)
            {
                m_resultMap.put(subnet.getSubnet(), MULTICAST_GROUPS_IPV6[0]);
            }
        }

        if (!retVal)
        {
            badNodes.addAll(badNodes1);
            badNodes.addAll(badNodes2);
        }

        return retVal;
    }

    /**
     * Checks one group on one subnet. It finds a free port, starts a listener on every network of
     * the subnet, learns which IPs the group reached, and then stops the listeners; the stop is
     * skipped only when no port was found. Returns true only if every listener started, every
     * network was reached and the stop succeeded.
     */
    private boolean performMulticastCheck(Subnet subnet, String mcGroup,
            Set<String> badNodes)
    {
        boolean retVal = true;
        String message = s_gMsgBundle.getMessage("11133", false, new String[]
            { subnet.getSubnet(), mcGroup });
        ReportUtil.sureprintln(message);
        // The verbose report drops the text from the last "..." onward, so "Checking X..." prints
        // as "Checking X"; a message without "..." is kept whole.
        int dots = message.lastIndexOf("...");
        ReportUtil.verboseReportPrintln(LSEP +
                message.substring(0, dots < 0 ? message.length() : dots));
        Trace.out("Checking subnet " + subnet.getSubnet() + " for "
                + "multicast communication...");
        
        ResultSet mcRsltSet = new ResultSet();
        // Ports are checked on m_nodeList, not only on the nodes of this subnet; a value below 1
        // means that no entry of PORTS was free on all of them.
        int port = getFreePort(mcRsltSet, true);
        if(port < 1) {
            printAndUploadRSErrors(mcRsltSet, true);
            return false;
        }
        
        
        MulticastServer mcServer = new MulticastServer(mcGroup, port, subnet);

        Trace.out("Trying with multicast group " + mcGroup);

        /*
         * start server on all the nodes of subnet
         */
        ResultSet srvRs = new ResultSet();
        Trace.out("starting mcServer");
        mcServer.startServer(srvRs);
        // A start failure on any node fails this group without the reachability step.
        if (srvRs.anyFailure())
        {
            Trace.out("mcServer.startServer() failed");
            printAndUploadRSErrors(srvRs, true);
            /* The servers may have been started on some of the nodes,
             * so stop them on all the nodes of this subnet.
             */
            Trace.out("stoping mcServer");
            ResultSet rs = new ResultSet();
            mcServer.stopServer(rs);
            if (rs.anyFailure())
            {
                /* Best effort: report the error and proceed.
                 */
                printAndUploadRSErrors(rs, true);
            }

            return false;
        }
        Trace.out("multicast server started with mcGroup=" + mcGroup);
        List<NetworkInfo> networksWithinSubnet =
                subnet.getNetworks();
        
        /*
         * Get the networks which are not reachable via the multicast group.
         */
        ResultSet multicastResultSet = new ResultSet();
        // A network counts as unreachable when no listener reported its IP; see
        // getNotReachableInterfaces.
        Collection<NetworkInfo> notReachableNetworks =
                mcServer.getNotReachableInterfaces(networksWithinSubnet,
                        multicastResultSet);
        // Reachability is judged only when every query command succeeded; otherwise the command
        // errors are reported instead.
        if (multicastResultSet.allSuccess())
        {
                if(notReachableNetworks.size() == 0)
                {
                        Trace.out("Reachability of mutlicast packets via all the IPs  "
                                        + "from all the nodes passed.");
                }
                else
                {
                        // Each unreachable network is paired with every network of the subnet,
                        // itself included, giving one error per pair on the receiving node.
                        // Example: 3 networks with 1 unreachable give 3 error descriptions for
                        // that network's node, and that node is added once to badNodes.
                        for (NetworkInfo notReachnetwork: notReachableNetworks) 
                        {
                                String node2 = notReachnetwork.getNodeName();
                                String ipAddress2 = notReachnetwork.getIPAsString();
                                String if2 = notReachnetwork.getInterfaceName();

                                for (NetworkInfo networkToBeChecked: networksWithinSubnet) 
                                {
                                        String node1 = networkToBeChecked.getNodeName();
                                        String ipAddress1 = networkToBeChecked.getIPAsString();
                                        String if1 = networkToBeChecked.getInterfaceName();

                                        Trace.out("No response for multicast packets send "
                                                        + "from (" + if1 + "," + ipAddress1 + "," + node1 + ")"
                                                        + " to "
                                                        + "(" + if2 + "," + ipAddress2 + "," + node2 + ")");
                                        String errMsg = s_gMsgBundle.getMessage("11138", true, new String[]{if1, node1, if2, node2, mcGroup});
                                        VerificationUtil.traceAndLogError(errMsg);

                                        ErrorDescription errDesc =
                                                        new ErrorDescription(errMsg);
                                        m_resultSet.addErrorDescription(node2,
                                                        errDesc);
                                        // The contains test only skips a redundant add; the set
                                        // would ignore the duplicate anyway.
                                        if (!badNodes.contains(node2))
                                        {
                                                badNodes.add(node2);
                                        }
                                        retVal = false;                                                    
                                }
                        }
                }
        }
        else
        {
            printAndUploadRSErrors(multicastResultSet, true);
            retVal = false;
        }

        // The success message is printed before the stop, and a stop failure below still turns the
        // result false.
        if (retVal)
        {
            String msg =
                    s_gMsgBundle.getMessage("11135", false, new String[]
                    { subnet.getSubnet(), mcGroup });
            ReportUtil.sureprintln(msg);
            ReportUtil.sureblankln();
        }

        /*
         * kill the multicast servers on all nodes
         */
        ResultSet rs = new ResultSet();
        // Uses the pids saved by startServer, taken in the same network order.
        mcServer.stopServer(rs);

        if(rs.anyFailure()) {
            printAndUploadRSErrors(rs, true);
            retVal = false;
        }

        return retVal;
    }

    
    /*
     * Checks broadcast communication on the given subnet.
     */
    boolean performBroadcastCheck(Subnet subnet, Set<String> badNodes)
    {
        
        // Follows the same steps as the single-group multicast check, but with a listener built
        // with isMulticast false and with the broadcast message ids. It is called only for IPv4
        // subnets, and only the receiving node of each unreachable IP is added to badNodes.
        boolean retVal = true;
        
        /*IPV4 broadcast address */
        String bcAddr = "255.255.255.255";         
        
        ReportUtil.sureprintln(s_gMsgBundle.getMessage(
                  "11351", false, new String[]
                  { subnet.getSubnet(), bcAddr }
                  )
            );
        Trace.out("Checking subnet " + subnet.getSubnet() + " for "
                + "broadcast communication...");
        
        ResultSet bcRsltSet = new ResultSet();
        int port = getFreePort(bcRsltSet, false);
        if(port < 1) {
            printAndUploadRSErrors(bcRsltSet, false);
            return false;
        }
        
        
        MulticastServer bcServer = new MulticastServer(false, bcAddr, port, subnet);

        /*
         * start bcServer on all the nodes of subnet
         */
        ResultSet srvRs = new ResultSet();
        Trace.out("starting bcServer");
        bcServer.startServer(srvRs); 
                
        if (srvRs.anyFailure())
        {
            Trace.out("bcServer.startServer() failed");
            printAndUploadRSErrors(srvRs, false);
            /* The servers may have been started on some of the nodes,
             * so stop them on all the nodes of this subnet.
             */
            Trace.out("stoping bcServer");
            ResultSet rs = new ResultSet();
            bcServer.stopServer(rs);
            if (rs.anyFailure())
            {
                /* Best effort: report the error and proceed.
                 */
                printAndUploadRSErrors(rs, false);
            }

            return false;
        }
        Trace.out("broadcast server started with bcAddr =" +bcAddr);
        
        // Starts true and is cleared when every IP was reached or when at least one was. It also
        // stays true when the query commands fail, so message 11353 is printed in that case as
        // well.
        boolean bFailedAllover = true; //This used only to print message @11353

        /* 
         * Perform broadcast check.
         */
        List<NetworkInfo> networksWithinSubnet =
                subnet.getNetworks();
        
        ResultSet broadcastResultSet = new ResultSet();

        Collection<NetworkInfo> notReachableNetworks =
                bcServer.getNotReachableInterfaces(networksWithinSubnet,
                        broadcastResultSet);
        if (broadcastResultSet.allSuccess())
        {
                if(notReachableNetworks.size() == 0)
                {
                        Trace.out("Reachability of broadcast packetets via all the IPs "
                                        + " from all the nodes passed.");
                        bFailedAllover = false; //Broadcast check passed for all the IPs.
                }
                else
                {
                        // Example: with 4 networks, 4 unreachable keep bFailedAllover true; 2
                        // unreachable make it false, and only the per-pair errors are reported.
                        if (notReachableNetworks.size() != networksWithinSubnet.size())
                                bFailedAllover = false;//Not all the IPs have failed.

                        //notReachableNetworks check for error report.
                        for (NetworkInfo notReachnetwork: notReachableNetworks) 
                        {
                                String node2 = notReachnetwork.getNodeName();
                                // Unlike in the multicast check, if2 and if1 hold IP strings here,
                                // not interface names.
                                String if2 = notReachnetwork.getIPAsString(); 

                                for (NetworkInfo networkToBeChecked: networksWithinSubnet) 
                                {
                                        String node1 = networkToBeChecked.getNodeName();

                                        String if1 = networkToBeChecked.getIPAsString();
                                
                                        VerificationUtil.traceAndLogError("No response for broadcast packets sent "
                                                        + "from (" + if1 + "," + node1 + ")"
                                                        + " to "
                                                        + "(" + if2 + "," + node2 + ")"
                                        );
                                
                                                String errMsg = s_gMsgBundle.getMessage("11352", true, 
                                                                new String[]{if1, node1, if2,node2, bcAddr});
                                                ErrorDescription errDesc = new ErrorDescription(errMsg);
                                                m_resultSet.addErrorDescription(node2,errDesc);
                                                if (!badNodes.contains(node2))
                                                {
                                                        badNodes.add(node2);
                                                }
                                                retVal = false;                                         
                                }
                        }
                }
        }else 
        {
                /* The broadcast commands themselves failed, so report
                 * their errors instead of the unreachable networks.
                 */
                printAndUploadRSErrors(broadcastResultSet, false);
                retVal = false;
        }

        if (retVal)
        {
            String msg =
                    s_gMsgBundle.getMessage("11354", false, new String[]
                                                                      { subnet.getSubnet(), bcAddr });
            ReportUtil.sureprintln(msg);
            ReportUtil.sureblankln();
        }else
        {
            // A partial failure prints no summary line; only the per-pair errors already added
            // describe it.
            if (bFailedAllover)
            {
                /*All IPs have failed. */
                String msg =
                        s_gMsgBundle.getMessage("11353", false, new String[]
                                                                      { subnet.getSubnet(), bcAddr });
                ReportUtil.sureprintln(msg);
                ReportUtil.sureblankln();
                
            }
            
        }

        /*
         * kill the broadcast servers on all nodes
         */
        ResultSet rs = new ResultSet();
        Trace.out("stoping bcServer");
        // As in the multicast check, a stop failure makes the result false even after the success
        // message was printed.
        bcServer.stopServer(rs);
        if (rs.anyFailure())
        {
            printAndUploadRSErrors(rs, false);
            retVal = false;
        }

        return retVal;
    }
    

    /* 
     * @param isMulticast true for Multicast, false for Broadcast.
     * @return -1, if all ports from the predefined 'PORTS' range are occupied.
     *  Otherwise, it return free port number from the predefined 'PORTS' range.  
     */
    private int getFreePort(ResultSet resultSet, boolean isMulticast)
    {
        // Tries the entries of PORTS in array order and returns the first one that checkPortNumber
        // finds free for UDP on every node of m_nodeList.
        GlobalExecution globalExec = new GlobalExecution();
        NetworkConstants.NetworkProtocol protocol = NetworkConstants.NetworkProtocol.UDP;
        String portNumber = "";
        String errMsg = "";

        ResultSet portRsltSet = new ResultSet();
        
        for (int port : PORTS)
        {
            portNumber = Integer.toString(port);
            
            VerificationUtil.traceAndLog("Checking port "+ portNumber + " is "
                    + "available for Multicast/Braodcast");
            // A fresh result set for each port keeps an occupied port's failures from affecting
            // the next port.
            portRsltSet = new ResultSet();
            globalExec.checkPortNumber(m_nodeList, portNumber, protocol,
                portRsltSet);
            if(portRsltSet.allSuccess())
            {
                Trace.out("Port " + portNumber + " is free and available on "
                        + " all the nodes");
                return port; 
            }
            else
            {
                VerificationUtil.traceAndLog("Port "+ portNumber
                    + " is not  available to use on all or some of the nodes");
            }
        }

        // All ports from the PORTS array are occupied.
        // Report the ports range to users.
        Trace.out("Not found any free port from the PORTS array.");
        // Example: Arrays.toString gives "[8524, 9812, ...]", and stripping the brackets leaves
        // "8524, 9812, 10718, 12512, 13623, 14826" for the message.
        String portNumbers = Arrays.toString(PORTS).replace("[", "").
                replace("]", "");
        // Multicast and broadcast use different message ids; both take the protocol and the port
        // list.
        if (isMulticast) {
          errMsg = s_gMsgBundle.getMessage("0337", true,
            new String[] { protocol.toString(), portNumbers });
        } else {
          errMsg = s_gMsgBundle.getMessage("0338", true,
            new String[] { protocol.toString(), portNumbers });     
        }
        
        ErrorDescription errDesc = new ErrorDescription(errMsg);
        // Errors go into the caller's result set, which the callers then pass to
        // printAndUploadRSErrors to merge into m_resultSet.
        resultSet.addErrorDescription(errDesc);
        resultSet.addResult(m_nodeList, 3);
        return -1;
    }

    // print errors and fill resultSet
    private void printAndUploadRSErrors(ResultSet rs, boolean isMulticast)
    {
        // Attaches a multicast or broadcast header error to every failed node of rs, merges rs
        // into m_resultSet, marks those nodes with result 2, and prints the header followed by the
        // errors of rs.
        String errMsg = "";
        if (isMulticast) {
          errMsg = s_gMsgBundle.getMessage("11137", true);
        }else {
          errMsg = s_gMsgBundle.getMessage("11356", true);
        }

        ErrorDescription errDesc = new ErrorDescription(errMsg);

        m_resultSet.addErrorDescription(rs.getFailureNodes(), errDesc);
        m_resultSet.addResultSetData(rs);
        m_resultSet.addResult(rs.getFailureNodes(), 2);

        // Only the printed text includes the errors of rs; the stored description holds just the
        // header.
        errMsg += VerificationUtil.errorCollection2String(rs
                .getErrors());

        ReportUtil.sureprintln(errMsg);
    }

    public String getDefaultDescription()
    {
        return s_gMsgBundle.getMessage("11131", false);
    }

    public String getTaskID()
    {
        return "MULTICAST";
    }

    public String getDefaultElementName()
    {
        return s_gMsgBundle.getMessage("11130", false);
    }

    /*
     * private class to start multicast servers, stop servers and get pids of
     * the servers
     */
    private class MulticastServer
    {
        /**
         * Holds the group address, or the broadcast address when m_isMulticast is false.
         */
        String m_mcGroup;
        int m_port;
        Subnet m_subnet = null;
        /**
         * Listener pids in the order of m_subnet.getNetworks(); the array is empty until
         * startServer runs, so stopServer must follow startServer.
         */
        int[] m_pids;
        /**
         * Defaults to true; only the four-argument constructor sets it, and the broadcast check
         * passes false.
         */
        boolean m_isMulticast = true;

        MulticastServer(String mcGroup, int port, Subnet subnet)
        {
            m_mcGroup = mcGroup;
            m_port = port;
            m_subnet = subnet;
            m_pids = new int[] {};
        }

        MulticastServer(boolean isMulticast, String mcGroup, int port,
                Subnet subnet)
        {
            m_mcGroup = mcGroup;
            m_port = port;
            m_subnet = subnet;
            m_pids = new int[] {};
            m_isMulticast = isMulticast;
        }

        /**
         * Builds one listener command per network of the subnet, chosen by m_isMulticast;
         * broadcast listeners take no interface name. All commands go out in one submit, and the
         * pids are then read from every command whatever the outcome, replacing m_pids.
         */
        private void startServer(ResultSet rs)
        {
            Collection<NetworkInfo> networks = m_subnet.getNetworks();
            MulticastCommand mcCmds[] = new MulticastCommand[networks.size()];
            int i = 0;
            for (NetworkInfo network : networks)
            {
                if (m_isMulticast)
                    mcCmds[i] =
                    MulticastCommand.getListnerMulticastCommand(
                            network.getNodeName(), network.getIPAsString(),
                            m_mcGroup, m_port, network.getInterfaceName());
                else
                    mcCmds[i] =
                    MulticastCommand.getListnerBroadcastCommand(   network.getNodeName(), network.getIPAsString(),
                            m_mcGroup, m_port);
                i++;
            }

            new GlobalHandler().submit(mcCmds, 0, rs);

            // Sizing m_pids to the command count keeps it aligned by position with the network
            // order that stopServer uses.
            m_pids = new int[mcCmds.length];
            i = 0;
            for (MulticastCommand cmd : mcCmds)
            {
                m_pids[i] = cmd.getPid();
                i++;
            }
        }

        /**
         * Sends one kill per network for the pid at the same position, which requires m_pids to
         * hold at least one entry per network and getNetworks to return them in the same order as
         * at start.
         */
        private void stopServer(ResultSet rs)
        {
            Collection<NetworkInfo> networks = m_subnet.getNetworks();
            MulticastCommand mcCmds[] = new MulticastCommand[networks.size()];
            int i = 0;
            for (NetworkInfo network : networks)
            {
                mcCmds[i] =
                        MulticastCommand.getKillMulticastCommand(
                                network.getNodeName(), m_pids[i]);
                i++;
            }

            new GlobalHandler().submit(mcCmds, 0, rs);
        }

        /*
         * return the networks whose IPs are not reachable
         */
        private Collection<NetworkInfo> getNotReachableInterfaces(List<NetworkInfo> networks,
                ResultSet rs)
        {
            List<MulticastCommand> mcCmds = new ArrayList<MulticastCommand>();

            for (NetworkInfo network : networks)
            {
                if (m_isMulticast) {
                    mcCmds.add(MulticastCommand.getGroupIpMulticastCommand(
                            network.getNodeName(), network.getIPAsString(), m_mcGroup,
                            m_port, network.getInterfaceName()));
                }
                else {
                    mcCmds.add(MulticastCommand.getGroupIpBroadcastCommand(
                                network.getNodeName(), network.getIPAsString(), m_mcGroup,
                                m_port));
            	}
            }

            new GlobalHandler().submit(mcCmds.toArray(new MulticastCommand[0]), 0, rs);
            
            // An IP reported by any single command is enough to make its network reachable;
            // duplicates across commands count once.
            Set<String> reachableIPs = new HashSet<String>();
            for (MulticastCommand mcCmd: mcCmds) {
            	reachableIPs.addAll(Arrays.asList(mcCmd.getGroupIps()));
            }

            Collection<NetworkInfo> notReachableNetworks = 
            	new Vector<NetworkInfo>();
            for (NetworkInfo network: networks) {
            	if (!reachableIPs.contains(network.getIPAsString())) {
            		notReachableNetworks.add(network);
            	}
            }
            
            return notReachableNetworks;
        }
    }

}
