package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import oracle.cluster.verification.SeverityType;
import oracle.cluster.verification.VerificationException;
import oracle.ops.mgmt.nodeapps.IPAddressUtil;
import oracle.ops.mgmt.nodeapps.IPAddressUtil.IPAddrType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.network.NetworkDataDiscovery;
import oracle.ops.verification.framework.network.NetworkInfo;
import oracle.ops.verification.framework.network.NetworkUtility;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * This class is responsible for checking that an IPv4 and/or IPv6 loopback
 * interface is up on the cluster nodes.
 */

public class TaskCheckLoopback extends Task {

    boolean m_checkIPv6 = false;
    boolean m_checkIPv4 = false;

    // networks discovered on each node, keyed by node name
    private HashMap<String, Set<NetworkInfo>> m_globalNodeNetworksMap = null;

    public TaskCheckLoopback(VerificationTaskContext ctx)   {
        super(ctx);
        setSeverity(SeverityType.IGNORABLE);
    }

    /**
     * The task applies only if an IPv4 or IPv6 loopback must be checked,
     * as determined in init().
     *
     * @return
     */
    @Override
    protected boolean isTaskApplicable() throws VerificationException {
        return m_checkIPv4 || m_checkIPv6;
    }

    /**
     * Determines if IPv4 or IPv6 must be checked, based on the platform and the cluster networks.
     * Only done in the pre-CRS case.
     */
    @Override
    protected void init() {
        // Outside pre-CRS both flags stay false, so isTaskApplicable() returns false and the task
        // does not run.
        if (!m_globalContext.isPreCRS())
            return;

        Set<NetworkInfo> clusterNetworks = NetworkDataDiscovery.getClusterNetworks(m_localNode, new ResultSet());
        VerificationUtil.traceAndLog("ClusterNetworks: %s", VerificationUtil.strCollection2String(NetworkDataDiscovery.getClusterNetworkNames(clusterNetworks)));

        if(NetworkUtility.isNetworksSetGood(clusterNetworks)) {
            String udID = VerificationUtil.getUniqueDistributionID();
            // On Solaris after 5.11 both types are checked whatever the cluster networks are.
            // Older Solaris and Linux check only the types the cluster networks actually use.
            if (VerificationUtil.isPlatformSolaris() && VerificationUtil.isVersionPost(udID, "5.11")) {
                // check both loopback types on Solaris after 5.11
                m_checkIPv6 = true;
                m_checkIPv4 = true;
            } else if (VerificationUtil.isPlatformSolaris() && VerificationUtil.isVersionPre(udID, "5.11")  ||
                    VerificationUtil.isPlatformLinux()) {
                for (NetworkInfo network : clusterNetworks) {
                    if (! m_checkIPv4)
                        m_checkIPv4 = NetworkUtility.isIPV4(network, true);
                    if (! m_checkIPv6)
                        m_checkIPv6 = NetworkUtility.isIPV6(network, true);
                    // Once both flags are set no other network can change them, so the scan stops
                    // early.
                    if (m_checkIPv4 && m_checkIPv6)
                        break;
                }
            }
        } else {
            Trace.out("No cluster networks found provided nor configured, nothing to check.");
        }
    }

    /**
     * Check for existence of loopback interface on all nodes in the systemParam
     *
     * @return : true if interface is detected on all nodes
     */
    @Override
    protected boolean performTask() {
        Trace.out("check ipv4 loopback [%s], check ipv6 loopback [%s]", new Object[] { Boolean.toString(m_checkIPv4), Boolean.toString(m_checkIPv6) });
        boolean retVal = true;

        // start out as successful on all nodes
        m_resultSet.addResult(m_nodeList, Result.OPERATION_SUCCESSFUL);

        ResultSet networksResultSet = new ResultSet();
        networksResultSet.addResult(m_nodeList, Result.OPERATION_SUCCESSFUL);
        if (VerificationUtil.isPlatformLinux()) {
             m_globalNodeNetworksMap = NetworkDataDiscovery.discoverAllNetworks(m_nodeList, networksResultSet, true);
        } else if (VerificationUtil.isPlatformSolaris()) {
             m_globalNodeNetworksMap = NetworkUtility.discoverLoopbackNetworksOnSolaris(m_nodeList, networksResultSet);
        }

        // Discovery only runs on Linux and Solaris; on any other platform the map stays null here.
        // The loop and the check below assume one of those two branches ran.
        for (String node : m_globalNodeNetworksMap.keySet())
            VerificationUtil.traceAndLog("node [%s] Networks: [%s]", node,
                    VerificationUtil.strCollection2String(NetworkDataDiscovery.getClusterNetworkNames(m_globalNodeNetworksMap.get(node))));

        // When discovery fails, every node is marked OPERATION_FAILED and no loopback check runs.
        if (!NetworkUtility.isNetworksMapGood(m_globalNodeNetworksMap)) {
            Trace.out("Could not discover the network details successfully during Loopback checks");
            NetworkUtility.reportResultSet(networksResultSet, m_resultSet, true);
            m_resultSet.addResult(m_nodeList, Result.OPERATION_FAILED);
            return false;
        }
        m_resultSet.uploadResultSet(networksResultSet);

        if (networksResultSet.anySuccess()) {
            // Only nodes where discovery succeeded are checked, so nodes that failed discovery
            // keep the results uploaded from networksResultSet.
            String[] considerNodes = networksResultSet.getSuccNodes();
            // The &= keeps the IPv6 check running even after the IPv4 check fails, so both
            // failures are reported.
            if (m_checkIPv4)
                retVal &= checkLoopbackInterface(considerNodes, "13362", IPAddrType.IPv4);
            if (m_checkIPv6)
                retVal &= checkLoopbackInterface(considerNodes, "13363", IPAddrType.IPv6);
        } else {
            Trace.out("There are no good nodes to perform the verification on");
        }
        return retVal;
    }

    /**
     * Checks for deployment of loopback interface
     *
     * @param nodeList :  nodes to perform the preliminary checks
     * @param msgID : message to signal loopback "down" condition
     * @param ipTypeReq : The IP type required to be loopback
     * @return : boolean
     */
    private boolean checkLoopbackInterface(String[] nodeList, String msgID, IPAddrType ipTypeReq) {
        Trace.out("Check for loopback [%s]", ipTypeReq.toString());
        List<String> nodesMissingLoopback = new ArrayList<String>();
        boolean retVal = isLoopbackInterfaceUp(nodeList, ipTypeReq, nodesMissingLoopback);
        // One error description lists every node missing the loopback, rather than one per node.
        if (nodesMissingLoopback.size() > 0) {
            String errorMsg = s_gMsgBundle.getMessage(msgID, true,
                    new String[] { VerificationUtil.strCollection2String(nodesMissingLoopback) });
            ErrorDescription errDesc = new ErrorDescription(errorMsg);
            m_resultSet.addResult(nodesMissingLoopback, Result.VERIFICATION_FAILED);
            m_resultSet.addErrorDescription(errDesc);
        }
        return retVal;
    }

    /**
     * check that a loopback of the required IP type is up on each node
     *
     * @param nodeList
     * @param ipTypeReq
     * @param nodesMissingLoopback
     * @return true if the loopback is up on all the nodes
     */
    private boolean isLoopbackInterfaceUp(String[] nodeList, IPAddrType ipTypeReq,
                                          List<String> nodesMissingLoopback) {
        boolean foundLoopbackUp = false;

        for (String node : nodeList) {
            // This is reset for every node, so a loopback found on one node never carries over to
            // the next.
            foundLoopbackUp = false;
            Set<NetworkInfo> nodeNetworks = m_globalNodeNetworksMap.get(node);
            // A node with no usable network set, including one absent from the map, is reported as
            // missing the loopback.
            if (NetworkUtility.isNetworksSetGood(nodeNetworks)) {
                for (NetworkInfo network : nodeNetworks) {
                    if (IPAddressUtil.isLocalhost(network.getIPAsString())) {
                        IPAddrType ipType = network.getIpAddressType();
                        Trace.out(1, "IPType found for localhost is " + ipType.toString());
                        // An interface of type BOTH satisfies either request, so an IPv4 check
                        // also passes on it. Interfaces of the other single type are skipped.
                        if (ipType != IPAddrType.BOTH && ipType != ipTypeReq)
                            continue;
                        // A loopback counts as up only when its status equals 22. Any other status
                        // is treated as down, even when the address and IP type match.
                        if (network.getStatus() == 22) {
                            foundLoopbackUp = true;
                            Trace.out(1, "Found correct ipType loopback on node " + node);
                            break;
                        }
                    }
                }
            }
            if (! foundLoopbackUp) {
                Trace.out("Loopback %s is missing on node %s", new Object[] { ipTypeReq.toString(), node });
                nodesMissingLoopback.add(node);
            }
        }
        // The result comes from the list, so entries already in nodesMissingLoopback before the
        // call would also make it false.
        return nodesMissingLoopback.isEmpty();
    }

    @Override
    public String getDefaultElementName() {
        return s_gMsgBundle.getMessage("13361", false);
    }

    @Override
    public String getDefaultDescription() {
        return s_gMsgBundle.getMessage("13360", false);
    }

}
