/*
 * Checks on each Windows cluster node whether media sense is disabled, by reading registry values
 * through a ClusterWindows instance, then reports a row per node and an overall verdict. The first
 * loop records one status per node in the local msResultSet. Those statuses are then merged into
 * m_resultSet, and a second pass over the merged table sets expected and actual values, writes the
 * report rows and sorts failures into verification and operation lists. On Windows 2003 a cluster
 * parameters value is consulted before the TCP/IP parameters value that every other node relies
 * on.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.cluster.verification.SeverityType;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.cluster.ClusterWindows;
import oracle.ops.mgmt.nativesystem.DeterminePlatform;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.report.ReportUtil;

public class TaskCheckMediaSense extends Task {

    /**
     * Both keys are under HKEY_LOCAL_MACHINE: the TCP/IP parameters pair is what decides on most
     * nodes, while the cluster parameters pair below is read only when the OS name equals Windows
     * 2003, ignoring case.
     */
    private String m_regKey = "HKEY_LOCAL_MACHINE\\System\\CurrentControlSet\\Services\\Tcpip\\Parameters";
    private String m_regValName = "DisableDHCPMediaSense";
    private String m_regKeyW2k3 = "HKEY_LOCAL_MACHINE\\Cluster\\Parameters";
    private String m_regValNameW2k3 = "DisableClusSvcMediaSense";

    /**
     * Created anew at the start of each performTask call; if construction throws, every node is
     * marked OPERATION_FAILED with error 4142 and the task returns false before any registry read.
     */
    private ClusterWindows clusterWindows = null;

    public TaskCheckMediaSense(String[] nodeList) {
        super(nodeList);
        setSeverity(SeverityType.IGNORABLE);

    }

    /**
     * This function verifies if media sense is disabled on the cluster nodes.
     * 
     * @return
     */
    @Override
    public boolean performTask() {

        boolean result = false;
        boolean osW2k3Scenario = false;
        boolean enabledDHCPOSW2k3 = false;
        int keyValueData = 0;
        ResultSet msResultSet = new ResultSet();
        String errMsg = null;

        // Read once before the loop, so every node takes the same branch at the Windows 2003 test.
        String osName = DeterminePlatform.getOSName();

        ReportUtil.blankln();
        ReportUtil.println(s_msgBundle.getMessage("4140", false));

        Trace.out("TaskCheckMediaSense :: Performing Media Sense verification task for Windows... ");

        try {
            clusterWindows = new ClusterWindows();
        } catch (ClusterException e) {
            Trace.out("TaskCheckMediaSense:: Cannot create ClusterWindows " + e.getMessage());
            errMsg = s_msgBundle.getMessage("4142", true);
            m_resultSet.addErrorDescription(m_nodeList, new ErrorDescription(errMsg));
            m_resultSet.addResult(m_nodeList, Result.OPERATION_FAILED);
            return false;
        }
        Trace.out("TaskCheckMediaSense:: Performing Media Sense verification ...");
        int i = 0;
        for (i = 0; i < m_nodeList.length; i++) {

            // Reset for each node because these flags would otherwise carry the previous node's
            // outcome into the test after the Windows 2003 block.
            osW2k3Scenario = false;
            enabledDHCPOSW2k3 = false;

            if (osName.equalsIgnoreCase("Windows 2003")) {

                try {
                    // On Windows 2003 the cluster key decides first: if the key is absent the node
                    // passes outright; if it is present, a value of 0 passes, 1 goes on to the
                    // TCP/IP check, and any other value ends as OPERATION_FAILED at the test
                    // below.
                    result = clusterWindows.regKeyExistsOnNode(m_regKeyW2k3, m_nodeList[i]);
                } catch (ClusterException ce) {
                    Trace.out("TaskCheckMediaSense:: Could not read Registry subkey " + m_regKeyW2k3 + " error : " + ce.getMessage());
                    errMsg = s_msgBundle.getMessage("4146", true);
                    msResultSet.addErrorDescription(m_nodeList[i], new ErrorDescription(errMsg));
                    msResultSet.addResult(m_nodeList[i], Result.OPERATION_FAILED);
                    continue;
                }

                if (!result) {
                    msResultSet.addResult(m_nodeList[i], Result.OPERATION_SUCCESSFUL);
                    continue;
                } else {
                    osW2k3Scenario = true;
                    try {
                        keyValueData = clusterWindows.getRegIntegerDataOnNode(m_regKeyW2k3, m_regValNameW2k3, m_nodeList[i]);
                    } catch (ClusterException e) {
                        Trace.out("TaskCheckMediaSense:: Registry Value " + m_regValNameW2k3 + " not found under subkey " + m_regKeyW2k3 + " error : "
                                + e.getMessage());
                        errMsg = s_msgBundle.getMessage("4148", true);
                        msResultSet.addErrorDescription(m_nodeList[i], new ErrorDescription(errMsg));
                        msResultSet.addResult(m_nodeList[i], Result.OPERATION_FAILED);
                        continue;
                    }

                }

                if (keyValueData == 0) {
                    msResultSet.addResult(m_nodeList[i], Result.OPERATION_SUCCESSFUL);
                    continue;
                } else if (keyValueData == 1)
                    enabledDHCPOSW2k3 = true;
            } else
                osW2k3Scenario = false;

            // Reached off Windows 2003, or when the cluster value was anything but 0; only a value
            // of 1 lets a Windows 2003 node go on to the TCP/IP check.
            if (osW2k3Scenario && !enabledDHCPOSW2k3) {
                msResultSet.addResult(m_nodeList[i], Result.OPERATION_FAILED);
                continue;
            } else {

                result = false; // Here result should take up a new value
                try {
                    // Outcomes of the TCP/IP check: an error reading the key gives
                    // OPERATION_FAILED with error 4145, a missing key gives OPERATION_FAILED, an
                    // unreadable value gives VERIFICATION_FAILED with error 4147, a value of 1
                    // passes and any other value fails verification.
                    result = clusterWindows.regKeyExistsOnNode(m_regKey, m_nodeList[i]);
                } catch (ClusterException ce) {
                    Trace.out("TaskCheckMediaSense:: Could not read Registry subkey " + m_regKey + " error : " + ce.getMessage());
                    errMsg = s_msgBundle.getMessage("4145", true);
                    msResultSet.addErrorDescription(m_nodeList[i], new ErrorDescription(errMsg));
                    msResultSet.addResult(m_nodeList[i], Result.OPERATION_FAILED);
                    continue;
                }

                if (result) {
                    // 1 indicates that media sense is disabled
                    try {
                        keyValueData = clusterWindows.getRegIntegerDataOnNode(m_regKey, m_regValName, m_nodeList[i]);
                    } catch (ClusterException e) {
                        Trace.out("TaskCheckMediaSense:: Registry value " + m_regValName + " not found under Reg Subkey " + m_regKey + " error : "
                                + e.getMessage());
                        errMsg = s_msgBundle.getMessage("4147", true);
                        msResultSet.addErrorDescription(m_nodeList[i], new ErrorDescription(errMsg));
                        msResultSet.addResult(m_nodeList[i], Result.VERIFICATION_FAILED);
                        continue;
                    }

                    if (keyValueData == 1) {
                        msResultSet.addResult(m_nodeList[i], Result.OPERATION_SUCCESSFUL);
                        continue;
                    } else {
                        msResultSet.addResult(m_nodeList[i], Result.VERIFICATION_FAILED);
                        Trace.out("TaskCheckMediaSense:: The Registry Value data for " + m_regValName + " is : " + keyValueData);
                        continue;
                    }

                } else {
                    msResultSet.addResult(m_nodeList[i], Result.OPERATION_FAILED);
                    continue;
                }

            }
        } //end of for loop

        // Per-node results are gathered in msResultSet and merged into m_resultSet only after the
        // loop, so the report pass below reads the merged table.
        ReportUtil.writeColHeaders(ReportUtil.NODENAME, s_msgBundle.getMessage("5207", false), ReportUtil.COMMENT);
        m_resultSet.addResultSetData(msResultSet);

        Hashtable ht = m_resultSet.getResultTable();
        Result msResult;
        String node;
        // Hashtable key order is unspecified, so report rows need not follow the order of
        // m_nodeList.
        Enumeration e = ht.keys();
        Hashtable mediaSenseData = new Hashtable();

        Vector verFailedNodes = new Vector();
        Vector opFailedNodes = new Vector();

        while (e.hasMoreElements()) {
            node = (String) e.nextElement();
            msResult = (Result) ht.get(node);

            // Passing nodes get message 8134 as both expected and actual value; verification
            // failures get 8133 as actual value and are listed under error 4143; any other status
            // is written as unknown and listed under error 4144.
            if (msResult.getStatus() == Result.OPERATION_SUCCESSFUL) {
                m_resultSet.getResult(node).setStatus(Result.OPERATION_SUCCESSFUL);
                m_resultSet.getResult(node).setHasResultValues(true);
                m_resultSet.getResult(node).setExpectedValue(s_msgBundle.getMessage("8134", false));
                m_resultSet.getResult(node).setActualValue(s_msgBundle.getMessage("8134", false));

                Trace.out("Result.OPERATION_SUCCESSFUL:: Media Sense is Disabled on Node " + node);
                ReportUtil.writeRecord(node, ReportUtil.NO, ReportUtil.PASSED);
            } else if (msResult.getStatus() == Result.VERIFICATION_FAILED) {
                m_resultSet.getResult(node).setStatus(Result.VERIFICATION_FAILED);
                m_resultSet.getResult(node).setHasResultValues(true);
                m_resultSet.getResult(node).setExpectedValue(s_msgBundle.getMessage("8134", false));
                m_resultSet.getResult(node).setActualValue(s_msgBundle.getMessage("8133", false));

                Trace.out("Result.VERIFICATION_FAILED:: Media Sense is Enabled on Node " + node);
                ReportUtil.writeRecord(node, ReportUtil.YES, ReportUtil.FAILED);
                verFailedNodes.add(node);
            } else {
                Trace.out("Result.OPERATION FAILED:: cannot perform Media Sense check");
                ReportUtil.writeRecord(node, ReportUtil.UNKNOWN, ReportUtil.FAILED);
                opFailedNodes.add(node);
            }

        } // end of while

        // On full success the method returns here, so the error lists below are printed only when
        // some node did not pass.
        if (m_resultSet.allSuccess() == true) {
            ReportUtil.printResult(s_msgBundle.getMessage("4141", false));
            return true;
        }

        if (verFailedNodes.size() > 0) {
            ReportUtil.printError(s_msgBundle.getMessage("4143", true));
            ReportUtil.sureprintNodelist(verFailedNodes);
        }

        if (opFailedNodes.size() > 0) {
            ReportUtil.printError(s_msgBundle.getMessage("4144", true));
            ReportUtil.sureprintNodelist(opFailedNodes);
        }

        return false;

    } // end of performTask() 

    @Override
    public String getDefaultDescription() {
        return s_msgBundle.getMessage("4149", false);
    }

    @Override
    public String getDefaultElementName() {
        return s_msgBundle.getMessage("4139", false);
    }

}
