package oracle.ops.verification.framework.engine.task;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.report.ReportUtil;

/**
 * Task to perform hosts file verification
 * <p/>
 * Checks whether the hosts file exists and accessible over all nodes in the cluster
 */
public class TaskHostsFile extends Task {

	/**
	 * Constructor
	 *
	 * @param nodeList String[]
	 */

	public TaskHostsFile(String[] nodeList) {
		super(nodeList);
	}

	/**
	 * This method performs the task.  The method can use routines
	 * provided by a particular subclass of ResultSet or create any additional
	 * library routines in the subclass which can be used by this method.
	 *
	 * @return The method returns true if the test passes and false otherwise.
	 */


	public boolean performTask() {

		GlobalExecution globalExec = new GlobalExecution();
		ResultSet hostsFileRsltSet = new ResultSet();
		boolean hostsFilechk = true;
		//invoke hosts file check driver.
		globalExec.checkHostsFile(m_nodeList, hostsFileRsltSet);
		// The per-node results are merged before allSuccess is tested, so that test reflects this
		// check.
		m_resultSet.addResultSetData(hostsFileRsltSet);

		ReportUtil.sureprintln(LSEP + s_msgBundle.getMessage("4188", false));

		String nodeName = "";
		String status = "";
		String comment = "";
		// On full success, every node in m_nodeList is listed as passed without reading individual
		// results.
		if (m_resultSet.allSuccess()) {
			ReportUtil.writeColHeaders(ReportUtil.NODENAME, ReportUtil.STATUS);
			for (int i = 0; i < m_nodeList.length; i++) {
				nodeName = m_nodeList[i];
				status = ReportUtil.PASSED;
				ReportUtil.writeRecord(nodeName, status);
			}
		} else {
			ReportUtil.writeColHeaders(ReportUtil.NODENAME, ReportUtil.STATUS, ReportUtil.COMMENT);
			Hashtable ht = new Hashtable();
			ht = hostsFileRsltSet.getResultTable();
			// Rows come from the result table's keys. Hashtable order is unspecified, so they need
			// not follow m_nodeList order.
			for (Enumeration e = ht.keys(); e.hasMoreElements();) {

				String node = (String) e.nextElement();
				Result result = (Result) ht.get(node);
				// Status 1 means passed, 3 means a hosts file failure (4190), and any other value
				// is reported as unknown (4192).
				if (result.getStatus() == 1) {
					comment = s_msgBundle.getMessage("8203", false);
					status = ReportUtil.PASSED;

				} else if (result.getStatus() == 3) {
					comment = s_msgBundle.getMessage("4191", false);
					status = ReportUtil.FAILED;
					ErrorDescription errDesc = new ErrorDescription("4190", s_msgBundle);
					// The error goes on the node's own Result in m_resultSet, which exists because
					// of the merge above.
					m_resultSet.getResult(node).addErrorDescription(errDesc);
					hostsFilechk = false;
				} else {
					comment = ReportUtil.UNKNOWN;
					status = ReportUtil.FAILED;
					ErrorDescription errDesc = new ErrorDescription("4192", s_msgBundle);
					m_resultSet.getResult(node).addErrorDescription(errDesc);
					hostsFilechk = false;
				}
				ReportUtil.writeRecord(node, status, comment);
			}
		}
		// hostsFilechk is cleared only for per-node statuses other than 1, not by allSuccess
		// itself.
		if (hostsFilechk)
			ReportUtil.sureprintln(LSEP + s_msgBundle.getMessage("4189", false));
		else
			ReportUtil.printError(s_msgBundle.getMessage("4190", true));

		return hostsFilechk;
	}

	public String getElementDisplayName() {
		return s_msgBundle.getMessage("1069", false);
	}

	/**
	 * Gives a short description of what this task checks.
	 *
	 * @return The default element name associated with this task
	 */
	public String getDefaultElementName() {
		return s_msgBundle.getMessage("4560", false);
	}

	/**
	 * Gives a detailed description of what this task does.
	 *
	 * @return The default descriptio associated with this task
	 */
	public String getDefaultDescription() {
		return s_msgBundle.getMessage("4561", false);
	}
}
