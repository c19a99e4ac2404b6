package oracle.ops.verification.framework.engine.task;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.StringTokenizer;

import oracle.cluster.resources.PrCiMsgID;
import oracle.cluster.verification.NodeRoleCapability;
import oracle.cluster.verification.ParamPreReqNodeAddDel;
import oracle.cluster.verification.VerificationAPIConstants;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.common.CVUException;
import oracle.cluster.verification.nodemgr.NoSuchNodesException;
import oracle.cluster.verification.nodemgr.NodeManagerException;
import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.nodeapps.IPAddressUtil;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.util.Utils;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.network.NetworkConstants;
import oracle.ops.verification.framework.network.NetworkDataDiscovery;
import oracle.ops.verification.framework.network.NetworkException;
import oracle.ops.verification.framework.network.NetworkInfo;
import oracle.ops.verification.framework.network.NetworkUtility;
import oracle.ops.verification.framework.network.VerifyNetwork;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Verifies the VIP configuration of the cluster nodes:
 *
 * 1. VIP subnet matches some public subnet
 * 2. VIP ips are reachable or not (ping)
 * 3. Check for additional IP on public subnet having VIP and report warning for those nodes
 *    on which no such additional IP found except the one used by VIP.
 */

public class TaskVIPSubnetCheck extends Task implements VerificationConstants, VerificationAPIConstants {

  /**
   * Type tag given to the public networks built from the interconnect CVU variable.
   */
  static final String TYPE_OIFCFG_PUBLIC = "PUBLIC";

  private boolean m_isPreCRS = false;
  private boolean m_isAddNode = false;
  /**
   * m_newNodes and m_newVipNames are parallel arrays: element i of both belongs to the same node.
   */
  private String[] m_newNodes = null;
  private String[] m_newVipNames = null;
  /**
   * Filled by performVIPSubnetCheckAddNodes with the resolved new VIPs.
   */
  private Set<NetworkInfo> m_newVips = null;
  /**
   * Cache of the VIPs, set by getVIPList or, before a fresh install, from HOST_VIP_NAMES.
   */
  private Set<NetworkInfo> m_vips = null;

  public TaskVIPSubnetCheck(VerificationTaskContext gvt) {
    super(gvt);
  }

  @Override
  protected void init() {

    VerificationType vType = m_globalContext.getVerificationType();
    switch (vType) {
    case PREREQ_CRS_INST:  
    case BESTPRACTICE_PRE_CRS_INST:
      // is only pre-crs if it is not a rolling upgrade.
      // if it is a rolling up grade the crs would already be installed by this point in time
      setIsPreCRS(!m_globalContext.isRollingUpgrade());
      break;
    case POSTREQ_CRS_INST:
    case BESTPRACTICE_POSTREQ_CRS_INST:
      setIsPreCRS(false);
      break;
    case PREREQ_FARM_HEALTH:
      setIsPreCRS(true);
      break;
    case PREREQ_NODE_ADD:
      // param (nodeadd) is a ParamPreReqNodeAddDel class
      // contains list of new nodes
      // contains list of vip names of those nodes with VIPs
      // match vipnames to appropriate nodes
      ParamPreReqNodeAddDel param = (ParamPreReqNodeAddDel) m_globalContext.getParamPrereq();

      if (param != null) {
        // process new nodes 
        setNodeList(param.getValidNewClusterNodes());

        String[] vipList = param.getVipList();
        String[] nodesWithVip = param.getNodesWithVip();

        Trace.out("Processing nodes with VIP list: '" + VerificationUtil.strArr2List(nodesWithVip) + "'");
        Trace.out("Processing vip list: '" + VerificationUtil.strArr2List(vipList) + "'");

        // Nodes and VIP names are paired by index, so both lists must have the same length.
        // Otherwise nothing is stored, and isTaskApplicable later rejects the task.
        if (vipList != null && vipList.length > 0 && vipList.length == nodesWithVip.length) {
          addNodes(nodesWithVip, vipList);
        } else {
          if (vipList != null && vipList.length > 0) {
            Trace.out("Cannot match node list: " + VerificationUtil.strArr2List(nodesWithVip) + " To VIP list: "
                + VerificationUtil.strArr2List(vipList));
          } else {
            Trace.out("vipList is empty");
          }
        }
      }
      break;
    }

  }

  @Override
  protected boolean isTaskApplicable() throws VerificationException {

    /*
     * can skip VIP subnet check in the cases below
     * 1. The VIP is configured via DHCP/GNS
     * 2. No VIP names are given, so the test cannot be done.
     */

    // OPC/ODALite do not have VIP
    if (VerificationUtil.isOPC() || VerificationUtil.isODALiteEnv()) {
      VerificationUtil.traceAndLog("skipping vip subnet check in  OPC/ODALite env");
      return false;
    }

    switch (m_globalContext.getVerificationType()) {
    case PREREQ_CRS_INST:
    case BESTPRACTICE_PRE_CRS_INST:

      boolean isVerPost12c = true;
      Version ver = new Version();
      // Check if version is 12.1.0.2 or later
      isVerPost12c = (!ver.isPre12102(ver.getCurrentVersion()));

      // from 12.1.0.2 the DHCP setting decides, before that the GNS setting
      boolean isVIPdhcpAssigned = isVerPost12c ? m_globalContext.isDHCPConfigured() : m_globalContext
          .isGNSConfigured();

      // With DHCP- or GNS-assigned VIPs this falls through to the final return false.
      if (!isVIPdhcpAssigned) {
        // if rolling upgrade VIP will exist by crs config
        // if not rolling upgrade then vipnames and intf_list has to exist
        return (m_globalContext.isRollingUpgrade())
            || (VerificationUtil.isStringGood(CVUVariables.getValue(CVUVariableConstants.HOST_VIP_NAMES)) && VerificationUtil
                .isStringGood(CVUVariables.getValue(CVUVariableConstants.INTERCONNECT_LIST)));
      }
      break;
    case POSTREQ_CRS_INST:
    case BESTPRACTICE_POSTREQ_CRS_INST:
    case PREREQ_DB_INST:
      Set<NetworkInfo> vipNetworks = getVIPList(m_nodeList);
      boolean foundValidVIP=false;
      // check for at least one VIP that has a non empty IP address
      for(NetworkInfo network : vipNetworks){
        if(VerificationUtil.isStringGood(network.getIPAsString())){
          foundValidVIP=true;
        } 
      }
      
      if (!vipNetworks.isEmpty() && foundValidVIP) {
        return true;
      }
      VerificationUtil.traceAndLog("Not adding VIP subnet check. VIP address could not be found");
      return false;
     
    case PREREQ_FARM_HEALTH:
      // Without VIP names there is nothing to check, so a warning naming the install config file
      // is printed and the task is skipped.
      if (!VerificationUtil.isStringGood(CVUVariables.getValue(CVUVariableConstants.HOST_VIP_NAMES))) {
        ReportUtil
            .printWarning(s_gMsgBundle.getMessage(
                "11755",
                true,
                new String[] { CVUVariableConstants.HOST_VIP_NAMES.toString(),
                    m_globalContext.getParamManager().getInstallConfigFile() }));
        VerificationUtil.traceAndLog("The property (" + VAR_HOST_VIP_NAMES + ") is not defined. Check is not applicable");
        return false;
      }
      return true;
    case PREREQ_NODE_ADD:
      // The task applies only when every new node has a VIP name at the same index.
      if (m_newVipNames != null && m_newVipNames.length > 0 && m_newVipNames.length == m_newNodes.length) {
        VerificationUtil.traceAndLog("TaskVIPSubnetCheck has been added.");
        return true;
      } else {
        if (m_newVipNames != null && m_newVipNames.length > 0) {
          VerificationUtil.traceAndLog("Not Adding VIP Subnet check. Cannot match node list: "
              + VerificationUtil.strArr2List(m_newNodes) + " To VIP list: " + VerificationUtil.strArr2List(m_newVipNames));
        } else {
          VerificationUtil.traceAndLog("Not Adding VIP Subnet check. vipList is empty");
        }
        return false;
      }
    default:
      return false;
    }
    return false;
  }

  /**
   * Constructor for TaskVIPSubnetCheck.
   * 
   * @param nodeList
   *          String[] nodes on which the task is executed.
   */
  public TaskVIPSubnetCheck(String[] nodeList) {
    this(nodeList, null, 1);
  }

  /**
   * Constructor for TaskVIPSubnetCheck.
   * 
   * @param nodeList
   *          String[]
   * @param multiTaskHandler
   *          MultiTaskHandler callback handler.
   */
  public TaskVIPSubnetCheck(String[] nodeList, MultiTaskHandler multiTaskHandler) {
    this(nodeList, multiTaskHandler, 1);
  }

  /**
   * Constructor for TaskVIPSubnetCheck.
   * 
   * @param nodeList
   *          String[] nodes on which the task is executed.
   * @param multiTaskHandler
   *          MultiTaskHandler callback handler.
   * @param actionOnCompletion
   *          int action on completion
   */
  public TaskVIPSubnetCheck(String[] nodeList, MultiTaskHandler multiTaskHandler, int actionOnCompletion) {
    super(nodeList, multiTaskHandler, actionOnCompletion);
  }

  public void setIsPreCRS(boolean isPreCRS) {
    m_isPreCRS = isPreCRS;
  }

  /**
   * Stores the new node names and the VIP names associated with them.
   * 
   * @param nodeNames
   * @param vipNames
   */
  public void addNodes(String[] nodeNames, String[] vipNames) {
    // Both arrays are copied, so later changes to the caller's arrays do not reach the task.
    // nodeNames[i] is paired with vipNames[i].
    m_isAddNode = true;
    m_newNodes = new String[nodeNames.length];
    System.arraycopy(nodeNames, 0, m_newNodes, 0, nodeNames.length);
    m_newVipNames = new String[vipNames.length];
    System.arraycopy(vipNames, 0, m_newVipNames, 0, vipNames.length);
  }

  /**
   * Performs the VIP subnet check and the VIP active check for the
   * node addition, pre CRS install or post CRS install stage.
   **/
  @Override
  public boolean performTask() {
    boolean retVal = false;
    boolean bSubnetCheck = false;
    Set<NetworkInfo> vips = null;

    Trace.out("Performing VIP Configuration check...");
    ReportUtil.sureprintln(s_msgBundle.getMessage("10202", false));

    // When adding nodes, both a VIP off the public subnet and a VIP that already responds fail the
    // task.
    if (m_isAddNode) {

      Trace.out("Performing VIP Subnet check...");
      ReportUtil.sureprintln(s_msgBundle.getMessage("10203", false));
      bSubnetCheck = performVIPSubnetCheckAddNodes();
      if (bSubnetCheck) {
        Trace.out("VIP Subnet check was passed");
        ReportUtil.sureprintln(s_msgBundle.getMessage("10206", false));
      } else {
        Trace.out("VIP Subnet check was failed");
        String msg = s_msgBundle.getMessage("10205", true);
        ReportUtil.sureprintln(msg);
        ErrorDescription errDesc = new ErrorDescription(msg);
        m_resultSet.addErrorDescription(m_newNodes, errDesc);
      }

      if (m_newVips != null && m_newVips.size() > 0) {
        Trace.out("Performing VIP active check...");
        ReportUtil.sureprintln(s_msgBundle.getMessage("10204", false));
        // true: a VIP that already responds is in use, so the returned set lists the offending
        // VIPs.
        vips = checkReachability(m_newVips, true);
        if (vips.size() == 0) {
          Trace.out("VIP active check passed");
          ReportUtil.sureprintln(s_msgBundle.getMessage("10207", false));
        } else {
          StringBuffer nodesBuffer = new StringBuffer();
          int count = 0;
          for (NetworkInfo network : vips) {
            nodesBuffer.append(network.getIPAsString());
            count++;
            if (count < vips.size()) {
              nodesBuffer.append(", ");
            }
          }
          String reachableNodes = nodesBuffer.toString();

          Trace.out("VIP(s) " + reachableNodes + " are active. VIPs should " + "be configured to use unused IP address before cluster install");
          String reachableNodesArr[] = { reachableNodes };
          String msg = s_msgBundle.getMessage("10209", true, reachableNodesArr);
          ReportUtil.sureprintln(msg);
          ErrorDescription errDesc = new ErrorDescription(msg);
          m_resultSet.addErrorDescription(reachableNodesArr, errDesc);

        }

      } else {
        // An empty set makes the result below depend on the subnet check alone.
        vips = new HashSet<NetworkInfo>();
      }

      if (bSubnetCheck && vips.size() == 0) {
        retVal = true;
        m_resultSet.addResult(m_newNodes, 1);
      } else {
        retVal = false;
        m_resultSet.addResult(m_newNodes, 3);
      }

    } else {
      // Before install, a responding VIP only yields a warning. The result depends on the subnet
      // check alone.
      if (m_isPreCRS) {
        Trace.out("Performing VIP Subnet check...");
        ReportUtil.sureprintln(s_msgBundle.getMessage("10203", false));
        bSubnetCheck = performVIPSubnetCheckInst();
        if (bSubnetCheck) {
          Trace.out("VIP Subnet check was passed");
          ReportUtil.sureprintln(s_msgBundle.getMessage("10206", false));
        } else {
          Trace.out("VIP Subnet check was failed");
          ReportUtil.sureprintln(s_msgBundle.getMessage("10205", false));
        }

        if (m_vips != null && m_vips.size() > 0) {
          Trace.out("Performing VIP active check...");
          ReportUtil.sureprintln(s_msgBundle.getMessage("10204", false));
          vips = checkReachability(m_vips, true);
          if (vips.size() == 0) {
            Trace.out("VIP active check passed");
            ReportUtil.sureprintln(s_msgBundle.getMessage("10207", false));
          } else {
            StringBuffer nodesBuffer = new StringBuffer();
            new HashSet<NetworkInfo>();
            int count = 0;
            for (NetworkInfo network : vips) {
              nodesBuffer.append(network.getIPAsString());
              count++;
              if (count < vips.size()) {
                nodesBuffer.append(", ");
              }
            }
            Trace.out("VIP(s) " + nodesBuffer + " are active. VIPs should be " + "configured to use unused IP address before cluster install");
            String msg = s_msgBundle.getMessage("10209", false, new String[] { nodesBuffer.toString() });
            ReportUtil.printWarning(msg);
            ErrorDescription errDesc = new ErrorDescription(msg);
            m_resultSet.addErrorDescription(m_nodeList, errDesc);

          }
        }

        if (!bSubnetCheck) {
          m_resultSet.addResult(m_nodeList, 3);
        } else {
          retVal = true;
          m_resultSet.addResult(m_nodeList, 1);
        }
      } else {

        /* Post CRS install */
        Trace.out("Performing VIP Subnet check...");
        // After install, a VIP that does not respond fails the task. The additional-IP check runs
        // only when every VIP responds, and it adds warnings without changing the return value.
        ReportUtil.sureprintln(s_msgBundle.getMessage("10203", false));
        bSubnetCheck = performVIPSubnetCheckPostCrsInst();
        if (bSubnetCheck) {
          Trace.out("VIP Subnet check was passed");
          ReportUtil.sureprintln(s_msgBundle.getMessage("10206", false));
        } else {
          Trace.out("VIP Subnet check was failed");
          String msg = s_msgBundle.getMessage("10205", true);
          ReportUtil.sureprintln(msg);
          ErrorDescription errDesc = new ErrorDescription(msg);
          m_resultSet.addErrorDescription(m_nodeList, errDesc);
        }

        if (m_vips != null && m_vips.size() > 0) {
          Trace.out("Performing VIP active check...");
          ReportUtil.sureprintln(s_msgBundle.getMessage("10204", false));
          // false: the returned set lists the VIPs that do not respond.
          vips = checkReachability(m_vips, false);
          if (vips.size() == 0) {
            Trace.out("VIP active check passed");
            ReportUtil.sureprintln(s_msgBundle.getMessage("10207", false));
            checkAdditionalIPOnPublicSubnetWithVIP();
          } else {
            StringBuffer nodesBuffer = new StringBuffer();
            int count = 0;
            for (NetworkInfo network : vips) {
              nodesBuffer.append(network.getIPAsString());
              count++;
              if (count < vips.size()) {
                nodesBuffer.append(", ");
              }
            }
            Trace.out("VIP(s) " + nodesBuffer + " are not active. clusterware "
                + "install should have failed to confiure VIP(s)");
            String msg = s_msgBundle.getMessage("10210", true, new String[] { nodesBuffer.toString() });
            ReportUtil.sureprintln(msg);
            ErrorDescription errDesc = new ErrorDescription(msg);
            m_resultSet.addErrorDescription(m_nodeList, errDesc);

          }
        }

        // vips stays null when there were no VIPs to ping.
        if (bSubnetCheck && (vips == null || vips.size() <= 0)) {
          retVal = true;
          m_resultSet.addResult(m_nodeList, 1);
        } else {
          m_resultSet.addResult(m_nodeList, 3);
        }

      }
    } // m_isAddNode

    return retVal;
  }

  /**
   * Get the VIP details from the CVU variable and perform the subnet check for the various 
   * interfaces for pre crs install stage. For an upgrade the VIPs are taken from
   * the cluster resources.
   * 
   * @return
   */
  private boolean performVIPSubnetCheckInst() {

    Set<NetworkInfo> vipNetworks = new HashSet<NetworkInfo>();
    Set<NetworkInfo> cluifs = new HashSet<NetworkInfo>();

    String vipTuple = null;
    String vipName = null;
    String errMsg = null;
    boolean retVal = false;

    try {
      // fresh install: the VIP names come from the CVU variable
      if (!m_globalContext.isUpgrade()) {
        String strVipNames = CVUVariables.getValue(CVUVariableConstants.HOST_VIP_NAMES);

        if (strVipNames == null) {
          Trace.out("Install env " + VAR_HOST_VIP_NAMES + " is null");
          errMsg = s_msgBundle.getMessage("5461", true, new String[] { VAR_HOST_VIP_NAMES });
          ReportUtil.sureprintln(errMsg);
          m_resultSet.addResult(m_nodeList, 2);
          ErrorDescription errDesc = new ErrorDescription(errMsg);
          // Here the error description is attached only to the first node's result.
          m_resultSet.getResult(m_nodeList[0]).addErrorDescription(errDesc);
          return false;

        }

        Trace.out("got " + VAR_HOST_VIP_NAMES + " = " + strVipNames);
        StringTokenizer tokenizer = new StringTokenizer(strVipNames, ",");
        // Each comma-separated entry is split on ':' and its second field is taken as the VIP
        // name. For example, "node1:node1-vip,node2:node2-vip" yields node1-vip and node2-vip.
        // Fields after the second are ignored.
        while (tokenizer.hasMoreTokens()) {

          vipTuple = tokenizer.nextToken();
          String vip[] = vipTuple.split(":");
          vipName = null;

          // An entry with no second field, or with AUTO there, leaves vipName null, which fails
          // the whole check below.
          if (vip.length == 1 || (vip.length == 2 && vip[1].equalsIgnoreCase("AUTO"))) {
            // Safe guard in case the variable contains AUTO in place of the vip name;
            // this scenario should not come here.
            Trace.out("HOST_VIP_NAMES variable containing AUTO for hostname was encounterd. "
                + "The task should not have been added in task list at TaskFactory level.");

          } else if (vip.length >= 2) {
            vipName = vip[1];
          }
         
          if (vipName == null) {
            Trace.out("Install env " + VAR_HOST_VIP_NAMES + " is not in valid format as expected");
            errMsg = s_msgBundle.getMessage("5461", true, new String[] { VAR_HOST_VIP_NAMES });
            ReportUtil.sureprintln(errMsg);
            m_resultSet.addResult(m_nodeList, 2);
            ErrorDescription errDesc = new ErrorDescription(errMsg);
            m_resultSet.addErrorDescription(m_nodeList, errDesc);
            return false;
          }

          VerificationUtil.traceAndLog("Found VIP: %s\n", vip[1]);
          // Resolution can throw UnknownHostException. vipName still holds the failing name for
          // the message in the catch block.
          vipNetworks.add(new NetworkInfo(InetAddress.getByName(vipName), null, null, null));
        }
        // Kept so that performTask can ping these VIPs afterwards.
        m_vips = vipNetworks;

        // Interfaces are resolved on the first node only. A null result means the failure has
        // already been reported.
        Set<NetworkInfo> resolvedIfTypes = resolveInterfaceType(m_nodeList[0]);
        if(resolvedIfTypes == null){
          return false;
        }
        cluifs.addAll(resolvedIfTypes);
      } else {
        /*
         * Upgrade check: the VIPs of the source home are taken from the cluster resources.
         * For a source CRS version before 11.2.0.2 the public networks are taken from the
         * cluster networks, otherwise all public networks are used.
         */

        vipNetworks = getVIPList(m_nodeList);
        Version crsVersion = VerificationUtil.getCRSActiveVersionObj();
        if (crsVersion != null && Version.isPre11202(crsVersion)) {
          Set<NetworkInfo> cluifsAll = NetworkUtility.getClusterNetworks(m_nodeList, m_resultSet);

          if (m_resultSet.anyFailure()) {
            return false;
          }

          cluifs = NetworkDataDiscovery.getClusterNetworksByType(cluifsAll, NetworkConstants.NetworkType.PUBLIC);

        } else if (crsVersion != null && !Version.isPre11202(crsVersion)) {
          cluifs.addAll(NetworkUtility.getAllPublicNetworks());
        } else {
          // unable to determine the current home version, so bail out
          return false;
        }

        // Having no public network to compare against counts as a failure.
        if (cluifs.size() == 0) {
          return false;
        }
      }
      retVal = performVIPSubnetCheckInternal(vipNetworks, cluifs);
      return retVal;
    } catch (UnknownHostException unknownException) {
      Trace.out("exception : " + unknownException.getMessage());
      Trace.out("could not create VIPAddress. vipname, " + vipName + ", is not valid");
      errMsg = s_gMsgBundle.getMessage("1564", true, new String[] { vipName });
      ReportUtil.sureprintln(errMsg);
      ResultSet.updateResultSetWithErrorDescription(errMsg, m_resultSet, m_nodeList, false, false);
      return false;
    } catch (NetworkException ne) {
      Trace.out("Error while getting cluster interfaces");
      Trace.out("exception : " + ne.getMessage());
      errMsg = s_msgBundle.getMessage("10208", true);
      errMsg = errMsg += LSEP + ne.getMessage();
      ReportUtil.sureprintln(errMsg);
      ResultSet.updateResultSetWithErrorDescription(errMsg, m_resultSet, m_nodeList, false, false);
      return false;
    }
  }
  
  /**
   * Resolve the interface types from the node local stack by doing a reverse look up from CVU variable
   * @param node
   * @return
   */
  private Set<NetworkInfo> resolveInterfaceType(String node){
    // Returns null after reporting on any failure. Otherwise it returns subnet-only entries for
    // the networks of the interconnect CVU variable that exist on the node and are up. Each lookup
    // uses its own ResultSet, and its errors are copied into m_resultSet.
    Set<NetworkInfo> allMatchingNetworksOnNode = new HashSet<NetworkInfo>();
    Set<NetworkInfo> networksToBeReturned = new HashSet<NetworkInfo>();
    String cvuVarErrMsg = null;
    
    try {
      ResultSet networksResultSet = new ResultSet();
      Set<NetworkInfo> clusterNetworks = NetworkDataDiscovery.getClusterNetworksFromCVUVariable(networksResultSet);
      if (!NetworkUtility.isNetworksSetGood(clusterNetworks) || networksResultSet.anyFailure()) {
        Trace.out("Could not fetch the network details from CVU variable during VIP Subnet checks");
        NetworkUtility.reportResultSet(networksResultSet, m_resultSet, true);
        return null;
      }

      // Find the matching networks on the nodes
      networksResultSet = new ResultSet();
      allMatchingNetworksOnNode = NetworkDataDiscovery.getMatchingNetworksOnNode(null, clusterNetworks, node, networksResultSet);
      if (!NetworkUtility.isNetworksSetGood(allMatchingNetworksOnNode)) {
        Trace.out("Could not find matching network details of CVU variable on the nodes during VIP Subnet checks");
        NetworkUtility.reportResultSet(networksResultSet, m_resultSet, true);
        return null;
      }
      // Add the network with status UP
      allMatchingNetworksOnNode = NetworkDataDiscovery.getNetworksWithStatusUp(allMatchingNetworksOnNode);
      if (!NetworkUtility.isNetworksSetGood(allMatchingNetworksOnNode)) {
        Trace.out("Could not find any matching network with status UP during"
          + "VIP subnet checks");
        String errorMessage = s_gMsgBundle.getMessage("11086",true, new String[]{m_nodeList[0]});
        ResultSet.updateResultSetWithErrorDescription(errorMessage, m_resultSet, m_nodeList, true, false);
        ReportUtil.sureprintln(errorMessage);
        return null;
      }
      
      // Only network information like Subnet etc details needed, the interface
      // present in the interconnect list may not match with the stack
      for(NetworkInfo network : allMatchingNetworksOnNode){
        InetAddress subnet = network.getSubnet();
        InetAddress subnetMask = network.getSubnetMask();
        // Only public networks are tagged with TYPE_OIFCFG_PUBLIC; the rest carry no type.
        String ifType = (network.getNetworkType() == NetworkConstants.NetworkType.PUBLIC.getValue()) ? TYPE_OIFCFG_PUBLIC : null;
        networksToBeReturned.add(new NetworkInfo(null, subnet, subnetMask, ifType));
      }
    } catch (CVUException cvuEx) {
      cvuVarErrMsg = cvuEx.getMessage();
      Trace.out(VAR_INTERCONNECT_LIST + "is not in valid format as expected");
      cvuVarErrMsg = s_msgBundle.getMessage("5461", true, new String[] { VAR_INTERCONNECT_LIST }) + LSEP + cvuVarErrMsg;
      Trace.out(cvuEx);
      ReportUtil.sureprintln(cvuVarErrMsg);
      ResultSet.updateResultSetWithErrorDescription(cvuVarErrMsg, m_resultSet, m_nodeList, true, false);
      return null;
    }
    return networksToBeReturned;
  }

  /**
   * Get the VIPs for the node in the crs using crsctl commands 
   * Perform the subnet check during POST crs install stage
   * 
   * @return
   */
  private boolean performVIPSubnetCheckPostCrsInst() {

    Set<NetworkInfo> cluifs = new HashSet<NetworkInfo>();
    Set<NetworkInfo> vips = getVIPList(m_nodeList);
    String errMsg = null;
    // getVIPList records its failures in m_resultSet, so a failure here means the VIPs could not
    // be read.
    if (m_resultSet.anyFailure()) {
      return false;
    } else if (vips.size() == 0) {
      Trace.out("No vips found. returning true as VIP check is not required");
      return true;
    }

    try {
      Version crsVersion = VerificationUtil.getCRSActiveVersionObj();
      if (crsVersion != null && Version.isPre11202(crsVersion)) {
        cluifs = NetworkUtility.getClusterNetworks(m_nodeList, m_resultSet);
      } else if (crsVersion != null && !Version.isPre11202(crsVersion)) {
        cluifs.addAll(NetworkUtility.getAllPublicNetworks());
      }
      // With an unknown CRS version cluifs stays empty, so the check fails.
      if (m_resultSet.anyFailure() || cluifs.size() == 0) {
        return false;
      }
      boolean ret = performVIPSubnetCheckInternal(vips,cluifs);

      if (VerificationUtil.isRollingUpgrade() && crsVersion != null && Version.isPre112(crsVersion)) {
        Trace.out("CRS version of source home found to be pre 11.2, performing check for public subnets" +
            " with inconsistent VIP subnet and mask");
        // Only in a rolling upgrade from a source below 11.2 are the oifcfg networks also compared
        // with the VIP subnets. Either comparison failing fails the check.
        ret &= checkVIPConsistencyWithActualPublicNetworks(VerificationUtil.getCRSHome(), crsVersion);
      }

      return ret;

    } catch (NetworkException ne) {
      Trace.out("Error while getting cluster interfaces");
      Trace.out("exception : " + ne.getMessage());
      errMsg = s_msgBundle.getMessage("10208", true);
      errMsg = errMsg += LSEP + ne.getMessage();
      ReportUtil.sureprintln(errMsg);
      ResultSet.updateResultSetWithErrorDescription(errMsg, m_resultSet, m_nodeList, false, false);
      return false;
    }
  }

  /**
   * Construct a list of vip's to be tested using the parameters if any,
   * perform the subnet check during add node stage ...return status.
   * if fails it returns false
   * 
   * @return
   */
  private boolean performVIPSubnetCheckAddNodes() {

    Set<NetworkInfo> cluifs = new HashSet<NetworkInfo>();
    Set<NetworkInfo> vips = getVIPList(m_nodeList);
    String errMsg = null;

    m_newVips = new HashSet<NetworkInfo>();
    // A new VIP name that cannot be resolved is reported against that name and skipped. The
    // remaining names are still added.
    for (String newVipName : m_newVipNames) {
      Trace.out("Adding new vip=" + newVipName + " to the new vips list");
      try {
        m_newVips.add(new NetworkInfo(InetAddress.getByName(newVipName), null, null, null));
      } catch (UnknownHostException uex) {
        Trace.out("UnknownHostException while getting IP address for " + "VIP name " + newVipName + ". exception=", uex.getMessage());
        errMsg = s_msgBundle.getMessage("10211", true, new String[] { newVipName });
        Trace.out(errMsg);
        ReportUtil.sureprintln(errMsg);
        ResultSet.updateResultSetWithErrorDescription(errMsg, m_resultSet, new String[] { newVipName }, true, false);
      }
    }
    // vips is the cached m_vips set, so the new VIPs are added to the cache as well. Existing and
    // new VIPs together must then share one public subnet.
    vips.addAll(m_newVips);

    try {
      Version crsVersion = VerificationUtil.getCRSActiveVersionObj();
      if (crsVersion != null && Version.isPre11202(crsVersion)) {
        cluifs = NetworkUtility.getClusterNetworks(m_nodeList, m_resultSet);
      } else if (crsVersion != null && !Version.isPre11202(crsVersion)) {
        cluifs.addAll(NetworkUtility.getAllPublicNetworks());
      }

      if (m_resultSet.anyFailure() || cluifs.size() == 0) {
        return false;
      }

      return performVIPSubnetCheckInternal(vips,cluifs);

    } catch (NetworkException ne) {
      Trace.out("Error while getting cluster interfaces");
      Trace.out("exception : " + ne.getMessage());
      errMsg = s_msgBundle.getMessage("10208", true);
      errMsg = errMsg += LSEP + ne.getMessage();
      ReportUtil.sureprintln(errMsg);
      ResultSet.updateResultSetWithErrorDescription(errMsg, m_resultSet, m_nodeList, false, false);
      return false;
    }
  }

  /**
   * Get the VIP list from cluster resources through cluster manager
   * 
   * @param nodeList
   * @return
   */
  private Set<NetworkInfo> getVIPList(String nodeList[]) {

    // The VIPs are fetched once and cached in m_vips. Later calls return the same set even for a
    // different node list, and anything a caller adds to the returned set is added to the cache.
    // On a missing CRS home, an unknown active version or a NetworkException, the error is
    // recorded in m_resultSet and an empty set is returned.
    if (m_vips == null) {
      m_vips = new HashSet<NetworkInfo>();
      Trace.out("Trying to get VIPs");
      String crsHome = VerificationUtil.getCRSHome();
      if (!VerificationUtil.isStringGood(crsHome)) {
        Trace.out("Failed to get CRS HOME.");
        String msg = s_msgBundle.getMessage("5301", true);
        ReportUtil.printError(msg);

        ErrorDescription errDesc = new ErrorDescription(msg);
        m_resultSet.addErrorDescription(errDesc);
        m_resultSet.addResult(m_nodeList, 2);

        return m_vips;
      }

      Version actCRSVer = VerificationUtil.getCRSActiveVersionObj();
      if (actCRSVer == null) {
        String msg = s_gMsgBundle.getMessage("6020", true, new String[] { m_localNode });
        ResultSet.updateResultSetWithErrorDescription(msg, m_resultSet, m_nodeList, false, true);
        return m_vips;
      }

      try {
        Hashtable<String, NetworkInfo> vipTable = NetworkUtility.getResourceVIPList(nodeList, crsHome, actCRSVer, m_resultSet);

        if (vipTable != null && !vipTable.isEmpty()) {
          // this should be ideally a list of only successfully retrieved vips
          for (String vip : vipTable.keySet()) {
            VerificationUtil.traceAndLog("Successfully retreived network information for VIP (" + vip + ")");
            m_vips.add(vipTable.get(vip));
          }
        }// if vipTable present
      } catch (NetworkException ne) {
        Trace.out("Caught NetworkException - failed to get the network information , Error :" + ne.getMessage());
        ResultSet.updateResultSetWithErrorDescription(ne.getMessage(), m_resultSet, m_nodeList, false, false);
        return m_vips;
      }

    }
    Trace.out("Returning VIP list");
    return m_vips;
  }

  /**
   * Check reachability of the set of VIP's
   * sent as params - to the current node executing this task
   * @param vips
   * @param bActive
   * @return
   */
  private Set<NetworkInfo> checkReachability(Set<NetworkInfo> vips, boolean bActive) {
    // Returns the VIPs whose reachability from the first node equals bActive. With true these are
    // the VIPs that already respond; with false, the ones that do not. The outcome is read back
    // from bActiveHosts by position.
    VerifyNetwork verifyNetwork = new VerifyNetwork();

    String vipHosts[] = new String[vips.size()];
    boolean bActiveHosts[] = new boolean[vips.size()];
    String reachabilityErrorMessages[] = new String[vips.size()];
    Set<NetworkInfo> retVals = new HashSet<NetworkInfo>();
    int i = 0;

    // The arrays are positional. This loop and the one below walk the same set, which is not
    // modified in between, so index i refers to the same VIP in both. A VIP without an IP leaves a
    // null host entry and is preset to the opposite of bActive, so it is never returned.
    for (NetworkInfo network : vips) {
      if (VerificationUtil.isStringGood(network.getIPAsString())) {
        vipHosts[i++] = network.getIPAsString();
      } else {
        bActiveHosts[i++] = !bActive;
      }
    }

    // The array length equals the number of VIPs, so this returns early only for an empty set.
    if (vipHosts.length == 0)
      return retVals;

    Trace.out("checking reachability from " + m_nodeList[0]);
    verifyNetwork.checkReachFromSrcNode(vipHosts, bActiveHosts, m_nodeList[0], reachabilityErrorMessages);

    i = 0;
    for (NetworkInfo network : vips) {
      if (bActiveHosts[i++] == bActive) {
        retVals.add(network);
      }
    }

    return retVals;
  }

  /*
   * check if cluster interfaces is a public address
   * check if VIP configured in clusterware lies on the network
   * for atleast 1 cluster interface.
   */
  private boolean performVIPSubnetCheckInternal(Set<NetworkInfo> vips, Set<NetworkInfo> clusterNetworks) {

    // Both start true so that a family without VIPs cannot fail the check; for example, IPv4-only
    // VIPs leave retv6 true.
    boolean retv6 = true;
    boolean retv4 = true;

    if (!NetworkUtility.isNetworksSetGood(vips)) {
      // vip is blank!
      VerificationUtil.traceAndLog("No vips found. returning true as VIP check is not required");
      return true;

    }

    //IPv6 support - separate v4/v6 ip addresses for comparison
    ArrayList<NetworkInfo> vips_v6 = new ArrayList<NetworkInfo>();
    ArrayList<NetworkInfo> vips_v4 = new ArrayList<NetworkInfo>();

    // VIPs without an IP, or with an IP that is neither IPv4 nor IPv6, are dropped here.
    for (NetworkInfo network : vips) {
      String ipAddress = network.getIPAsString();
      if (VerificationUtil.isStringGood(ipAddress)) {
        if (IPAddressUtil.isIPv6AddressString(ipAddress)) {
          vips_v6.add(network);
        } else if (IPAddressUtil.isIPv4AddressString(ipAddress)) {
          vips_v4.add(network);
        }
      }
    }
    // no VIP with a valid IPv4 or IPv6 address
    if (vips_v4.isEmpty() && vips_v6.isEmpty()) {
      VerificationUtil.traceAndLog("No vips found. returning true as VIP check is not required");
      return true;
    }

    // Below logging for Information purpose
    if (!vips_v4.isEmpty()) {
      VerificationUtil.traceAndLog("Found valid IPv4 VIPs: "
          + VerificationUtil.strCollection2String(NetworkUtility.getIPsOnNetworks(new HashSet<NetworkInfo>(vips_v4))));
    }
    if (!vips_v6.isEmpty()) {
      VerificationUtil.traceAndLog("Found valid IPv6 VIPs: " + NetworkUtility.getIPsOnNetworks(new HashSet<NetworkInfo>(vips_v6)));
    }

    // At least one public network is required. Otherwise the check fails with an error recorded
    // against the local node only.
    if (NetworkUtility.isNetworksSetGood(clusterNetworks)
        && NetworkDataDiscovery.hasNetworkTypeInClusterNetworks(clusterNetworks, NetworkConstants.NetworkType.PUBLIC.getValue())) {

      ArrayList<NetworkInfo>  cluIfs_v6 = new ArrayList<NetworkInfo>();
      ArrayList<NetworkInfo>  cluIfs_v4 = new ArrayList<NetworkInfo>();
      StringBuffer errMsg = new StringBuffer();
      // Networks are split by the family of their subnet so that each VIP family is compared only
      // with networks of the same family. If VIPs exist for a family that has no networks, that
      // family fails.
      for (NetworkInfo network: clusterNetworks) {
        String subnet = network.getSubnetAsString();
        if (IPAddressUtil.isIPv6AddressString(subnet))
          cluIfs_v6.add(network);
        if (IPAddressUtil.isIPv4AddressString(subnet))
          cluIfs_v4.add(network);
      }

      if (!cluIfs_v4.isEmpty())
        VerificationUtil.traceAndLog("Found valid IPv4 cluster IPs: "
            + VerificationUtil.strCollection2String(NetworkUtility.getIPsOnNetworks(new HashSet<NetworkInfo>(cluIfs_v4))));
      if (!cluIfs_v6.isEmpty())
        VerificationUtil.traceAndLog("Found valid IPv6 cluster IPs: "
            + VerificationUtil.strCollection2String(NetworkUtility.getIPsOnNetworks(new HashSet<NetworkInfo>(cluIfs_v6))));

      if (vips_v6.size() > 0) {
        retv6 = performVIPSubnetCheck(vips_v6, cluIfs_v6);
      }

      if (vips_v4.size() > 0) {
        retv4 = performVIPSubnetCheck(vips_v4, cluIfs_v4);
      }

    } else {
      String errMsg = s_gMsgBundle.getMessage("1563", true, new String[] { m_localNode });
      VerificationUtil.traceAndLog("Could not find any public cluster network on the node " + m_localNode + " Error message: " + errMsg);
      ResultSet.updateResultSetWithErrorDescription(errMsg, m_resultSet, new String[] { m_localNode }, true, true);
      return false;
    }
    return (retv4 && retv6);
  }


  /**
   * Compare to each VIP to clusterNetworks to check if the vip belongs to a subnet given by clusterNetwork 
   * Additionally all VIPs should match the common public subnet
   * @param vips
   * @param clusterNetworks
   * @return
   */
  private boolean performVIPSubnetCheck(List<NetworkInfo> vips, List<NetworkInfo> clusterNetworks) {
    ArrayList<NetworkInfo> tmpclusterNetworks = new ArrayList<NetworkInfo>();
    for (NetworkInfo vip : vips) {
      // for each vip, goes through the complete loop of subnet masks.
      // if no mask matches, for any vip, it is a failure case.
      tmpclusterNetworks.clear();
      for (NetworkInfo clusterNetwork : clusterNetworks) {

        if (clusterNetwork.getNetworkType() == NetworkConstants.NetworkType.PUBLIC.getValue() && checkSubNetwork(vip.getIP(), clusterNetwork)) {
          tmpclusterNetworks.add(clusterNetwork);
          Trace.out("Cluster network " + clusterNetwork.getInterfaceName() + " is a public network and belongs to the same subnet "
              + vip.getSubnetAsString() + " as " + " VIP network " + vip.getIP());
        }
        // In a development environment all cluster networks are added
        if (Utils.isDevelopmentEnv()) {
          Trace.out("******THIS BLOCK EXECUTES ONLY by srg and lrgs but not in shiphome lrgs and customer env***********");
          tmpclusterNetworks.add(clusterNetwork);
          Trace.out("ADDING(Utils.isDevelopmentEnv()=TRUE) to tmpclusterNetworks:" + vip.getIP());
        }

      }
      // on each iteration keep only the networks that match this vip,
      // so all vips must match some common public subnet
      clusterNetworks.clear();
      clusterNetworks.addAll(tmpclusterNetworks);
      // Once no network is left, no later VIP can change the outcome, so the loop stops early.
      if (clusterNetworks.size() == 0) {
        for (NetworkInfo vip1 : vips) {
          Trace.out("vip:" + vip1.getIP() + " does not match with any of the public subnets that other vips match");
        }
        break;
      }
    }

    return (clusterNetworks.size() > 0);
  } // end function perform VIP subnet with list of vips and clusterNetworks (public)

  /**
   * <pre>
   * Active IP check for vip on public subnet
   * 1. Get public subnets on each node on which vips are assigned
   * 2. For each subnet find all the IPs (by subtracting the vips from all the IPs on the subnet) 
   *    assigned to the NIC
   * 3. If IP is not a vip and found on the same subnet then list it as success
   *    otherwise report warning as such no additional IP found on the same subnet. 
   * </pre>
   */
  private void checkAdditionalIPOnPublicSubnetWithVIP() {

    try {
      Set<NetworkInfo> clusterNetworks = new HashSet<NetworkInfo>();

      Version crsVersion = VerificationUtil.getCRSActiveVersionObj();
      if (crsVersion != null && Version.isPre11202(crsVersion)) {
        clusterNetworks = NetworkUtility.getClusterNetworks(m_nodeList, m_resultSet);
      } else if (crsVersion != null && !Version.isPre11202(crsVersion)) {
        clusterNetworks.addAll(NetworkUtility.getAllPublicNetworks());
      }

      // get the vips on the nodes
      Set<NetworkInfo> vips = getVIPList(m_nodeList);

      // Every VIP is paired with every network of the same address family, judged by the network's
      // IP, that is public and contains the VIP.
      for (NetworkInfo activeVip : vips) {

        for (NetworkInfo clusterNetwork : clusterNetworks) {

          if ((IPAddressUtil.isIPv4AddressString(activeVip.getIPAsString()) && IPAddressUtil.isIPv4AddressString(clusterNetwork
              .getIPAsString()))
              || (IPAddressUtil.isIPv6AddressString(activeVip.getIPAsString()) && IPAddressUtil.isIPv6AddressString(clusterNetwork
                  .getIPAsString()))) {

            if (clusterNetwork.getNetworkType() == NetworkConstants.NetworkType.PUBLIC.getValue() && checkSubNetwork(activeVip.getIP(), clusterNetwork)) {

              Trace.out("The active VIP (" + activeVip.getIPAsString() + ") belongs to " + "public subnet ("
                  + clusterNetwork.getSubnetAsString() + ") checking if " + "this subnet has an additional IP other than "
                  + "the VIP's");

              // get all the IPs on this subnet
              ResultSet ipAddressRetrievalResSet = new ResultSet();
              Hashtable<String, List<String>> nodeWiseIPListOnSubnet = NetworkUtility.getAllIPsOnSubnet(m_nodeList, clusterNetwork
                  .getSubnetAsString(), ipAddressRetrievalResSet);

              // If the IPs could not be read on any node, those results are merged into
              // m_resultSet and this subnet is skipped.
              if (!ipAddressRetrievalResSet.anySuccess()) {
                m_resultSet.addResultSetData(ipAddressRetrievalResSet);
                continue;
              }

              // check if any node has an IP other that the VIP's
              for (String node : nodeWiseIPListOnSubnet.keySet()) {

                boolean hasMorethanOneIPOnSubnet = false;
                List<String> ipListOnNode = nodeWiseIPListOnSubnet.get(node);

                // A node passes when some IP on the subnet is neither a VIP nor this VIP.
                // Otherwise the node gets a warning; the task's return value is not affected.
                for (String ip : ipListOnNode) {
                  if (isVIPAddress(ip, vips)) {
                    Trace.out("This IP (" + ip + ") is a VIP, skipping");
                    continue;
                  }

                  // this IP is not a VIP, check if the IP is other than the
                  // active VIP
                  if (!NetworkUtility.checkSameIPAddresses(activeVip.getIPAsString(), ip)) {
                    hasMorethanOneIPOnSubnet = true;
                    Trace.out("Success for node (" + node + "): " + "The active VIP (" + activeVip.getIPAsString()
                        + ") belongs to " + "public subnet (" + clusterNetwork.getSubnetAsString() + ") and this subnet "
                        + "has an additional IP (" + ip + ") other than the VIP's");
                    break;
                  }
                }

                if (!hasMorethanOneIPOnSubnet) {
                  String errMsg = s_gMsgBundle.getMessage("5831", true, new String[] { clusterNetwork.getSubnetMaskAsString(),
                      activeVip.getIPAsString(), node });
                  ReportUtil.printWarning(errMsg);
                  m_resultSet.addResult(node, 4);
                  m_resultSet.addErrorDescription(new ErrorDescription(errMsg));
                }

              }
            }
          }
        }
      }

    } catch (NetworkException ne) {
      Trace.out("Error while getting cluster interfaces");
      Trace.out("exception : " + ne.getMessage());
      String errMsg = s_msgBundle.getMessage("10208", true);
      errMsg = errMsg += LSEP + ne.getMessage();
      ReportUtil.sureprintln(errMsg);
      ResultSet.updateResultSetWithErrorDescription(errMsg, m_resultSet, m_nodeList, false, false);
      return;
    }

  }

  /**
   * <pre> 
   * Checks that the public networks listed by oifcfg on each node have the
   * same subnet and subnet mask as the VIPs configured on the same interface.
   * </pre>
   * 
   * @param crsHome
   * @param crsActiveVersion
   * @return
   */
  private boolean checkVIPConsistencyWithActualPublicNetworks(String crsHome, Version crsActiveVersion) {
    boolean ret = true;
    Set<NetworkInfo> vips = null;
    Hashtable<String, List<NetworkInfo>> nodeNetworksMap = null;
    try {
      vips = getVIPList(m_nodeList);
      nodeNetworksMap = NetworkUtility.getNodeIfListUsingOifCfg(crsHome, m_nodeList);
    } catch (NetworkException ne) {
      Trace.out("Caught NetworkException - failed to get the network information , Error :" + ne.getMessage());
      m_resultSet.addErrorDescription(new ErrorDescription(ne.getMessage()));
      m_resultSet.addResult(m_nodeList, 2);
      return false;
    }

    // Only a VIP of the same node, with the name compared case-insensitively, and on the same
    // interface is compared. Objects.equals also pairs two null interface names. Every mismatch is
    // reported and the loops go on, so all inconsistent nodes are listed.
    for (String node : nodeNetworksMap.keySet()) {
      List<NetworkInfo> nodeNetworkList = nodeNetworksMap.get(node);
      for (NetworkInfo network : nodeNetworkList) {
        for (NetworkInfo vipInfo : vips) {

          if (vipInfo.getNodeName() != null && vipInfo.getNodeName().equalsIgnoreCase(node) && Objects.equals(network.getInterfaceName(), vipInfo.getInterfaceName())) {
            if (!network.getSubnet().equals(vipInfo.getSubnet()) 
                || !network.getSubnetMask().equals(vipInfo.getSubnetMask())) {
              Trace.out("Public subnet " + network.getSubnetAsString() + "/" + network.getSubnetMaskAsString() + " on the interface "
                  + network.getInterfaceName() + " does not have VIP on it on node " + node);
              String errMsg = s_gMsgBundle.getMessage("5830", true, new String[] { network.getSubnetAsString() + "/"
                  + network.getSubnetMaskAsString(), network.getInterfaceName(), node });
              ReportUtil.sureprintln(errMsg);
              ResultSet.updateResultSetWithErrorDescription(errMsg, m_resultSet, new String[] { node }, true, false);
              ret = false;
            }
          }
        }
      }
    }

    return ret;
  }

  /**
   * Does a bitwise AND with network mask from the network and vip and check to see if both the
   * subnets are the same or not
   * @param vip
   * @param network
   * @return
   */
  private boolean checkSubNetwork(InetAddress vip, NetworkInfo network) {
    // Tests whether the VIP falls inside the given network. Both addresses must be of the same
    // family, 4 bytes for IPv4 and 16 for IPv6. A length mismatch is reported as an error against
    // all nodes and counts as no match.
    int i = 0;
    byte[] ip1 = vip.getAddress();
    byte[] netmask = network.getSubnetMask().getAddress();

    if (ip1.length != netmask.length) {
      Trace.out("vip(name=" + vip.getHostName() + ",ip=" + vip.getHostAddress() + ") and cluIf(subnet=" + network.getSubnetAsString() + ",netmask="
          + network.getSubnetMaskAsString() + ") are not same type of address family");
      String errMsg = MessageBundle.getMessage(PrCiMsgID.IPADDR_SUBNETMASK_LENGTH_MISMATCH, true,
          new Object[] { vip.getHostAddress(), network.getSubnetMaskAsString() });
      ReportUtil.sureprintln(errMsg);
      ResultSet.updateResultSetWithErrorDescription(errMsg, m_resultSet, m_nodeList, true, false);
      return false;
    }

    byte[] vipSubnet = new byte[ip1.length];

    for (i = 0; i < ip1.length; i++) {
      int ret = (ip1[i] & netmask[i]);
      vipSubnet[i] = (byte) ret;
    }

    byte[] ifSubnet = network.getSubnet().getAddress();

    for (i = 0; i < vipSubnet.length && vipSubnet[i] == ifSubnet[i]; i++) {
    }

    return (i == vipSubnet.length);
  }

  /**
   * Returns true if the given ip address is same as any one of the IPs in the given
   * vip list, otherwise returns false
   * 
   * @param address
   * @param vips
   * @return
   */
  private boolean isVIPAddress(String address, Set<NetworkInfo> vips) {
    // A null or empty address never matches.
    if (VerificationUtil.isStringGood(address)) {
      for (NetworkInfo vipIf : vips) {
        if (NetworkUtility.checkSameIPAddresses(vipIf.getIPAsString(), address)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Returns default description of this task.
   * 
   * @return String default description of task.
   */
  @Override
  public String getDefaultDescription() {
    return s_msgBundle.getMessage("10201", false);
  }

  /**
   * Returns default name of this task
   * 
   * @return String
   */
  @Override
  public String getDefaultElementName() {
    return s_msgBundle.getMessage("10200", false);
  }

  /**
   * @see oracle.ops.verification.framework.engine.task.Task#getTaskID()
   */
  @Override
  public String getTaskID() {
    return "NODE_VIP";
  }

  /*
   * VIP assigned hub nodes needs to be validated
   */
  @Override
  public NodeRoleCapability getApplicableNodeRoleCapability() {
    return NodeRoleCapability.HUB_CAPABLE;
  }

  @Override
  protected boolean setupNewNodesForBigCluster() {
    String appNodes[] = null;
    try {
      // Keeps only the hub-capable new nodes, together with their VIP names, in the original order
      // and with the same index pairing.
      appNodes = m_nodeMgr.getNewNodes(m_newNodes, NodeRoleCapability.HUB_CAPABLE);
    } catch (NoSuchNodesException nsnEx) {
      Trace.out("NodeSuchNodesException ccured while getting node of type HUB_CAPABLE");
      m_resultSet.addResult(m_newNodes, 6);
      // When no new node is hub capable, every new node is marked and both arrays are emptied.
      // This still counts as a successful setup.
      m_newNodes = new String[0];
      m_newVipNames = new String[0];
      return true;
    } catch (NodeManagerException nmEx) {
      Trace.out("NodeManagerException occured while getting node of type HUB_CAPABLE. mesg=" + nmEx.getMessage());
      // Other node manager errors fail the setup and leave both arrays unchanged.
      return false;
    }

    List<String> appNodesLst = Arrays.asList(appNodes);
    String[] tmpNewNodes = new String[appNodes.length];
    String[] tmpNewVipNames = new String[appNodes.length];
    int j = 0;
    for (int i = 0; i < m_newNodes.length; i++) {
      if (appNodesLst.contains(m_newNodes[i])) {
        tmpNewNodes[j] = m_newNodes[i];
        tmpNewVipNames[j] = m_newVipNames[i];
        j++;
      } else {
        m_resultSet.addResult(m_newNodes[i], 6);
      }
    }
    m_newNodes = tmpNewNodes;
    m_newVipNames = tmpNewVipNames;
    return true;
  }
}
