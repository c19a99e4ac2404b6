/*
 * Verifies the RPM version on each node through an sTaskCheckRPMVersion helper, which fills both a
 * result set and a map from node to the version it found. Those results replace this task's result
 * set. A report row is then written per node, commenting on the expected and found versions,
 * followed by a summary and, on failure, error lists for nodes that failed verification or could
 * not be checked.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import oracle.cluster.verification.SeverityType;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.report.ReportUtil;

public class TaskCheckRPMVersion extends Task {
    public TaskCheckRPMVersion(String[] nodeList) {
        super(nodeList);
    }

    @Override
    public boolean performTask() {
        String errMsg = null;
        String msg = null;

        setSeverity(SeverityType.IGNORABLE);

        ReportUtil.sureprintln(LSEP + s_msgBundle.getMessage("9102", false));

        // Filled by performVerification; a node with no entry gets comment 9109 instead of a
        // comparison of expected and found versions.
        HashMap<String, String> nodeVersionPair = new HashMap<String, String>();
        ReportUtil.writeColHeaders(ReportUtil.NODENAME, ReportUtil.STATUS, ReportUtil.COMMENT);
        ResultSet rpmVerResults = new ResultSet();
        sTaskCheckRPMVersion task = new sTaskCheckRPMVersion();
        task.performVerification(m_nodeList, nodeVersionPair, rpmVerResults);

        m_resultSet.overwriteResultSet(rpmVerResults);

        boolean result = rpmVerResults.allSuccess();

        // Read after performVerification, so it reflects whatever version the helper used in its
        // comparison.
        String expectedVer = task.getExpectedRPMVersion();

        Hashtable rsltTab = rpmVerResults.getResultTable();
        Enumeration e = rsltTab.keys();
        String node;
        Result nodeResult;
        String actualVer;
        String comment = null;
        Vector<String> verFailedNodes = new Vector<String>();
        Vector<String> operationFailedNodes = new Vector<String>();

        while (e.hasMoreElements()) {
            node = (String) e.nextElement();
            nodeResult = (Result) rsltTab.get(node);

            actualVer = nodeVersionPair.get(node);
            comment = null;
            if (actualVer != null) {
                comment = s_msgBundle.getMessage("9110", false, new String[] { expectedVer, actualVer });
            } else {
                comment = s_msgBundle.getMessage("9109", false);
            }

            // Both failure kinds are written as FAILED in the table but kept apart, so that each
            // list gets its own error message after the summary.
            if (nodeResult.getStatus() == Result.OPERATION_SUCCESSFUL)
                ReportUtil.writeRecord(node, ReportUtil.PASSED, comment);
            else if (nodeResult.getStatus() == Result.VERIFICATION_FAILED) {
                ReportUtil.writeRecord(node, ReportUtil.FAILED, comment);
                verFailedNodes.add(node);
            } else {
                ReportUtil.writeRecord(node, ReportUtil.FAILED, comment);
                operationFailedNodes.add(node);
            }
        }

        // The result is computed from allSuccess before the report loop, so the summary and the
        // return value do not depend on how the rows were split.
        if (result == true) {
            msg = s_msgBundle.getMessage("9103", false);
            ReportUtil.printResult(msg);
        } else {
            msg = s_msgBundle.getMessage("9104", false);
            ReportUtil.printResult(msg);

            if (verFailedNodes.size() > 0) {
                errMsg = s_msgBundle.getMessage("9105", true, new String[] { expectedVer });
                // The typed vectors are cast to raw Vector to match printErrorWithNodes.
                ReportUtil.printErrorWithNodes(errMsg, (Vector) verFailedNodes);
            }

            if (operationFailedNodes.size() > 0) {
                errMsg = s_msgBundle.getMessage("9107", true);
                ReportUtil.printErrorWithNodes(errMsg, (Vector) operationFailedNodes);
            }
        }

        return result;
    }

    @Override
    public String getDefaultElementName() {
        return s_msgBundle.getMessage("9100", false);
    }

    @Override
    public String getDefaultDescription() {
        return s_msgBundle.getMessage("9101", false);
    }
}
