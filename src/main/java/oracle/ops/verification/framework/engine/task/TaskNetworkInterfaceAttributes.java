/*
 * Runs `/usr/sbin/ipadm` as root on the cluster nodes that are Solaris non-global zones, and fails
 * when a public cluster network interface appears on an output line containing "inherited". init
 * finds those nodes and the cluster networks. isTaskApplicable needs a usable network set and
 * configured root execution, and performTask goes on only if a public network and at least one
 * such node exist. checkIfClassTypeNotInherited gets root credentials and has
 * getInheritedNetworkInterfaces build a map from node to flagged interface names out of the
 * command output. It then matches that map against the public interface names and records one
 * failure naming the interfaces and nodes.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import oracle.cluster.verification.SeverityType;
import oracle.cluster.verification.VerificationError;
import oracle.cluster.verification.VerificationException;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.network.NetworkConstants;
import oracle.ops.verification.framework.network.NetworkDataDiscovery;
import oracle.ops.verification.framework.network.NetworkInfo;
import oracle.ops.verification.framework.network.NetworkUtility;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.RootAutomationNotConfiguredException;
import oracle.ops.verification.framework.util.RootAutomationUtility;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Check if network interfaces of Public network class type are inherited
 */
public class TaskNetworkInterfaceAttributes extends Task {
  /**
   * Cluster networks found from the local node in init and read again by isTaskApplicable and
   * performTask; it stays null until init runs.
   */
  Set<NetworkInfo> m_clusterNetworks = null;
  /**
   * Those nodes of m_nodeList reported as Solaris non-global zones; only these nodes are queried
   * with the command.
   */
  String[] m_solarisNonGlobalZoneNodes = null;
  /**
   * Set true once root execution info has been fetched into m_rootCreds; while it is false the
   * interface query is skipped entirely.
   */
  boolean m_isRootCredsAvailable = false;
  //nodes being passed are only solaris nodes
  String m_command = "/usr/sbin/ipadm";

  public TaskNetworkInterfaceAttributes(VerificationTaskContext ctx) {
    super(ctx);
    setSeverity(SeverityType.CRITICAL);
  }

  @Override
  protected void init() {
    // The ResultSet objects passed to both discovery calls are created inline and not kept, so any
    // errors they gather never reach this task's results.
    m_solarisNonGlobalZoneNodes =
      VerificationUtil.getSolarisNonGlobalZoneNodes(m_nodeList, new ResultSet());

    m_clusterNetworks =
      NetworkDataDiscovery.getClusterNetworks(m_localNode, new ResultSet());
    VerificationUtil.traceAndLog("Non-global zone nodes: %s, clusterNetworks: %s",
      VerificationUtil.strArr2List(m_solarisNonGlobalZoneNodes),
      VerificationUtil.strCollection2String(NetworkDataDiscovery.getClusterNetworkNames(m_clusterNetworks)));
  }

  @Override
  protected boolean isTaskApplicable() throws VerificationException {
    boolean isApplicable;
    // Root execution must be configured because the interface listing is only ever run through the
    // root execution path.
    isApplicable = NetworkUtility.isNetworksSetGood(m_clusterNetworks) &&
             RootAutomationUtility.isRootExecutionConfigured();
    return isApplicable;
  }

  @Override
  protected boolean performTask() {
    boolean retVal = true;
    // Every node starts with status 1, the same status getInheritedNetworkInterfaces treats as a
    // successful run; later calls add status 2 or 3 for nodes with problems.
    m_resultSet.addResult(m_nodeList, 1);
    //If there are Solaris non-global zone nodes, check if the public interface has IP class type assigned to "inherited"
    if (NetworkUtility.isNetworksSetGood(m_clusterNetworks) &&
      NetworkDataDiscovery.hasNetworkTypeInClusterNetworks(m_clusterNetworks,
    		  NetworkConstants.NetworkType.PUBLIC.getValue()) &&
        m_solarisNonGlobalZoneNodes != null &&
        m_solarisNonGlobalZoneNodes.length > 0) {
      // Reached only when a public network exists and the non-global zone list is non-empty;
      // otherwise the task returns true with only the initial status recorded.
      retVal &=
          checkIfClassTypeNotInherited(m_solarisNonGlobalZoneNodes,
          m_clusterNetworks, m_resultSet);
    }
    return retVal;
  }

  /**
   * Check if public network has the class type as inherited
   * @param nodeList
   * @param clusterNetworks
   * @param networkInterfaceAttributesRS
   */
  private boolean checkIfClassTypeNotInherited(String[] nodeList,
    Set<NetworkInfo> clusterNetworks, ResultSet networkInterfaceAttributesRS) {
    boolean retValue = true;
    Set<String> publicNetworksWithInheritedAttribute = new HashSet<String>();
    Set<String> nodesWithPublicInheritedNetworkInterface = new HashSet<String>();

    // If fetching root info throws, the message is logged and reported and every node in
    // m_nodeList gets status 2; the flag keeps its previous value, so the query below runs only if
    // it was already true.
    try {
        if (RootAutomationUtility.isRootExecutionConfigured()) {
            m_rootCreds = RootAutomationUtility.getRootExecutionInfo();
            m_isRootCredsAvailable = true;
        }
    } catch(VerificationException e) {
        VerificationUtil.traceAndLog("error while getting root automation");
        ReportUtil.sureprintln(e.getMessage());
        ErrorDescription errDesc = new ErrorDescription(e.getMessage());
        networkInterfaceAttributesRS.addErrorDescription(errDesc);
        networkInterfaceAttributesRS.addResult(this.m_nodeList, 2);
    }
    
    if(!(m_isRootCredsAvailable)) {
        VerificationUtil.traceAndLog("root credentials are not available, skipping the checks for interface attribute CLASS/TYPE");
    } else {
        Map<String,Set<String>> inheritedNetworkInterfacesIdsByNode = new HashMap<String,Set<String>>();
        ResultSet ipadmCommandRS = new ResultSet();
        // The map is filled in place; a node gets an entry only if its output had at least one
        // matching line.
        getInheritedNetworkInterfaces(nodeList, inheritedNetworkInterfacesIdsByNode, ipadmCommandRS);
        // With success on at least one node, the command results are merged and the outcome drops
        // to whether every node succeeded; with success on none, the check fails outright.
        if(ipadmCommandRS.anySuccess()) {
            networkInterfaceAttributesRS.addResultSetData(ipadmCommandRS);
            retValue = ipadmCommandRS.allSuccess();
            if(!(inheritedNetworkInterfacesIdsByNode.isEmpty())) {
                // Example: a public network on net0 and node n1 mapped to {net0} sets retValue
                // false and adds n1 and net0 to the sets reported below; a node missing from the
                // map is never flagged.
                for (NetworkInfo networkItem : clusterNetworks) {
                  if (networkItem.getNetworkType() == NetworkConstants.NetworkType.PUBLIC.getValue()) {
                    String publicNetworkIfName = networkItem.getInterfaceName();
                    for (String node : nodeList) {
                      if(inheritedNetworkInterfacesIdsByNode.containsKey(node)) {
                        Set<String> inheritednetworkInterfaceIds = inheritedNetworkInterfacesIdsByNode.get(node);
                        if (inheritednetworkInterfaceIds.contains(publicNetworkIfName)) {
                          //Fail the check for public network ifname(s)
                          retValue = false;
                          nodesWithPublicInheritedNetworkInterface.add(node);
                          publicNetworksWithInheritedAttribute.add(publicNetworkIfName);
                        }
                      }
                    }
                  }
                }
            } else {
                VerificationUtil.traceAndLog("No interfaces found with CLASS/TYPE set to 'inherited'");
            }
        } else {
          retValue = false;
          networkInterfaceAttributesRS.addResultSetData(ipadmCommandRS);
        }
    }
    
    // All offending interfaces and nodes go into one message 10472, and only the flagged nodes are
    // marked with status 3.
    if (publicNetworksWithInheritedAttribute.size() > 0) {
      String errorMessage =
        s_gMsgBundle.getMessage("10472", true, new String[] {
                                VerificationUtil.strCollection2String(publicNetworksWithInheritedAttribute),
                                VerificationUtil.strCollection2String(nodesWithPublicInheritedNetworkInterface) });
      ErrorDescription errorDescription = new ErrorDescription(errorMessage);
      ReportUtil.printError(errorMessage);
      networkInterfaceAttributesRS.addErrorDescription(errorDescription);
      networkInterfaceAttributesRS.addResult(nodesWithPublicInheritedNetworkInterface.toArray(new String[0]),
        3);
    }
    return retValue;
  }

  /**
   * Get the inherited network interfaces of each node
   * @param nodeList
   * @param inheritedNetworkInterfacesRS
   */
  private void
    getInheritedNetworkInterfaces(String[] nodeList,
      Map<String,Set<String>> inheritedInterfacesIds,
      ResultSet inheritedNetworkInterfacesRS) {
    // GlobalExecution runs the command on every node in one call; per-node outcomes land in
    // commandRS, which is merged into the caller's result set before any parsing.
    GlobalExecution globalExec = new GlobalExecution();
    String[] env = null;
    String errMsg = null;
    String output = null;
    HashMap<String,String> nodeOutputMap = new HashMap<String,String>();
    ResultSet commandRS = new ResultSet();
    try {
        // env and the argument slot are null, so the command runs bare with the default timeout;
        // if root automation is not configured, all of m_nodeList gets status 2 and the map stays
        // empty.
        globalExec.runGenericCmdAsRoot(nodeList, m_command, env, null, m_rootCreds,m_defaultTimeout, commandRS);
    } catch (RootAutomationNotConfiguredException e) {
        VerificationUtil.traceAndLog("error while running command as Root");
        ReportUtil.sureprintln(e.getMessage());
        ErrorDescription errDesc = new ErrorDescription(e.getMessage());
        inheritedNetworkInterfacesRS.addErrorDescription(errDesc);
        inheritedNetworkInterfacesRS.addResult(this.m_nodeList, 2);
        return;
    }
    inheritedNetworkInterfacesRS.addResultSetData(commandRS);
    // When no node succeeded, each node's error messages are joined for tracing and printing, and
    // the method returns with the map empty; the caller sees this through anySuccess on the same
    // results.
    if(!(commandRS.anySuccess())) {
        VerificationUtil.traceAndLog("root command execution failed");
        StringBuilder errors = new StringBuilder();
        for(String node : nodeList) {
            List<VerificationError> errList = commandRS.getResult(node).getErrors();
            StringBuilder sb = new StringBuilder();
            for(VerificationError vfyErr : errList) {
                 sb.append(vfyErr.getErrorMessage());
            }
            errors.append(String.format("error on node %s is : %s", node, sb.toString()) + LSEP);
            ReportUtil.sureprintln(sb.toString());
        }
        VerificationUtil.traceAndLog(errors.toString());
        return;
    }
    // For a node with status 1 the first result-info entry is taken as its whole command output;
    // any other node gets an error built from message 5718 and its joined error text, and is left
    // out of parsing.
    for(int i=0;i<nodeList.length;i++) {
        Result result = commandRS.getResult(nodeList[i]);
        if(result.getStatus() == 1) {
            output = (String)commandRS.getResult(nodeList[i]).getResultInfoSet().get(0);
            nodeOutputMap.put(nodeList[i],output);
        }
        else {
            List<VerificationError> errList = commandRS.getResult(nodeList[i]).getErrors();
            StringBuilder sb = new StringBuilder();
            for(VerificationError vfyErr : errList) {
                sb.append(vfyErr.getErrorMessage());
            }
            errMsg = s_msgBundle.getMessage("5718", true,
                                            new String[] { m_command,
                                            nodeList[i], "" }) 
                                            + LSEP + sb.toString();
            ErrorDescription errDesc = new ErrorDescription(errMsg);
            VerificationUtil.traceAndLog("error on node " + nodeList[i] + " is " + sb.toString() );
            inheritedNetworkInterfacesRS.addErrorDescription(nodeList[i], errDesc);
            ReportUtil.sureprintln(errMsg);
        }
    }
    Iterator<Entry<String, String>> outputIterator = nodeOutputMap.entrySet().iterator();
    while(outputIterator.hasNext()) {
        Entry<String,String> entry = outputIterator.next();
        output = entry.getValue();
        String node = entry.getKey();
        VerificationUtil.traceAndLog("Analyzing output =" + output);
        if(VerificationUtil.isStringGood(output)) {
          String inheritedValue = "inherited";
          // Any line containing "inherited" anywhere contributes its first space-separated column
          // cut at the first "/", so a first column of "net0/v4" yields "net0", matching the plain
          // interface names of the cluster networks.
          String[] outputLines =
            VerificationUtil.string2strArr(output, VerificationUtil.LSEP);
          for (String line : outputLines) {
            if (line.contains(inheritedValue)) {
              String[] outputColumns =
                VerificationUtil.string2strArr(line, " ");
              String ifName = outputColumns[0];
              if (ifName.contains("/")) {
                ifName = ifName.substring(0, ifName.indexOf("/"));
              }
              // A node's set is created on its first match; repeated names collapse because it is
              // a HashSet.
              if(inheritedInterfacesIds.containsKey(node)) {
                  inheritedInterfacesIds.get(node).add(ifName);
              } else {
                  Set<String> ifNames = new HashSet<String>();
                  ifNames.add(ifName);
                  inheritedInterfacesIds.put(node, ifNames);
              }
            }
          }
        } else {
            // When VerificationUtil.isStringGood rejects a node's output, that node gets status 2
            // and message 5713 instead of being parsed.
            errMsg = s_msgBundle.getMessage("5713", true, new String[] {m_command, node });
            inheritedNetworkInterfacesRS.addResult(node, 2);
            ErrorDescription errDesc = new ErrorDescription(errMsg);
            inheritedNetworkInterfacesRS.addErrorDescription(errDesc);
            ReportUtil.printError(errMsg);
        }
    }
  }

  @Override
  public String getDefaultElementName() {
    return s_gMsgBundle.getMessage("10470", false);
  }

  @Override
  public String getDefaultDescription() {
    return s_gMsgBundle.getMessage("10471", false);
  }
}
