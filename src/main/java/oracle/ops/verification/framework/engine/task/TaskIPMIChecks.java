/*
 * Checks IPMI (baseboard management) setup across a cluster of more than one node, in one of two
 * modes chosen by m_isPreCRS. Before the cluster stack is installed, it only asks IPMICheck
 * whether each node has an IPMI device. Afterwards it runs a chain of steps that stops at the
 * first failure: it finds the CRS home, reads each node's configured IPMI address through crsctl,
 * pings every address from another node, and then sets each address again through crsctl. Each
 * step records per-node statuses and error descriptions into m_resultSet and prints its own
 * messages, and performTask marks all nodes with status 1 only when the chain passes.
 */
package oracle.ops.verification.framework.engine.task;

import java.net.InetAddress;
import java.net.UnknownHostException;

import oracle.cluster.impl.network.IPMICheckImpl;
import oracle.cluster.network.IPMICheck;
import oracle.cluster.network.IPMICheckException;
import oracle.cluster.network.IPMICheckResult;
import oracle.cluster.verification.VerificationAPIConstants;
import oracle.cluster.verification.VerificationException;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.command.VerificationCommand;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.global.GlobalHandler;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

public class TaskIPMIChecks extends Task implements VerificationConstants, VerificationAPIConstants {

	/**
	 * Chooses the mode; init copies it from the global context, and setIsPreCRS can override it
	 * afterwards.
	 */
	private boolean m_isPreCRS = false;
	private static final String CRSCTL_IPMI_MSG = "";
	/**
	 * Filled by performIPMIPostInstCheck; the address lookup and the credentials step build their
	 * crsctl path from it, so they must run after it is set.
	 */
	private String m_crsHome = null;


	/**
	 * constructor to intialize the member fields.
	 *
	 * @param ctx VerificationTaskContext
	 */
	public TaskIPMIChecks(VerificationTaskContext ctx) {
		super(ctx);
	}

	protected void init() {
		m_isPreCRS = m_globalContext.isPreCRS();
	}

	protected boolean isTaskApplicable() throws VerificationException {
		// Single-node lists are skipped, which leaves a second node to send the ping from in the
		// post-install mode.
		return m_globalContext.isIPMIConfigured() && (m_nodeList.length > 1);
	}


	/**
	 * Constructor
	 *
	 * @param nodeList nodeList
	 */
	public TaskIPMIChecks(String[] nodeList) {
		this(nodeList, null, 1);
	}

	/**
	 * Constructor
	 *
	 * @param nodeList         String[]
	 * @param multiTaskHandler MultiTaskHandler
	 */
	public TaskIPMIChecks(String[] nodeList, MultiTaskHandler multiTaskHandler) {
		this(nodeList, multiTaskHandler, 1);
	}

	/**
	 * Constructor
	 *
	 * @param nodeList           String[]
	 * @param multiTaskHandler    MultiTaskHandler
	 * @param actionOnCompletion int
	 */
	public TaskIPMIChecks(String[] nodeList, MultiTaskHandler multiTaskHandler,
						  int actionOnCompletion) {
		super(nodeList, multiTaskHandler, actionOnCompletion);
	}

	/**
	 * isPreCRS is this check to be run on pre-crsinst or post crsinst env.
	 * In pre crs env, only open ipmi compliance is detected on all the nodes
	 * In post crs env, stronger checks are performed others than
	 * open ipmi compliance checks.
	 *
	 * @param isPreCRS boolean
	 */
	public void setIsPreCRS(boolean isPreCRS) {
		m_isPreCRS = isPreCRS;
	}

	/**
	 * This method performs the task.  The method can use routines
	 * provided by a particular subclass of ResultSet or create any additional
	 * library routines in the subclass which can be used by this method.
	 *
	 * @return The method returns true if the test passes and false otherwise.
	 */
	public boolean performTask() {

		boolean retVal = false;

		Trace.out("Performing IPMI configuration check...");

		ReportUtil.sureprintln(s_msgBundle.getMessage("10303", false));

		if (m_isPreCRS) {
			// Each branch records its own failure statuses and messages; only the pass case is
			// handled below.
			retVal = performIPMIPreInstCheck();
		} else {
			retVal = performIPMIPostInstCheck();
		}

		if (retVal) {
			Trace.out("IPMI configuration check was passed");
			ReportUtil.sureprintln(s_msgBundle.getMessage("10305", false));
			// Sets status 1 for every node, over the per-node results the checks already added.
			m_resultSet.addResult(m_nodeList, 1);
		}

		return retVal;
	}

	private boolean performIPMIPreInstCheck() {

		IPMICheck ipmiCheck = new IPMICheckImpl();
		IPMICheckResult[] results = null;
		boolean retVal = true;
		StringBuffer badNodes = new StringBuffer();

		Trace.out("ENTRY");

		try {
			// If the check throws, its exception still carries per-node results, so the loop below
			// can report them.
			results = ipmiCheck.checkIPMI(m_nodeList);
		} catch (IPMICheckException iex) {
			Trace.out("IPMICheckException occured while calling" +
					" checkIPMI() on IPMICheck. ex=" + iex.getMessage());
			results = iex.getIPMICheckResults();
		}

		// Builds a comma-separated list of nodes without a device; the first bad node flips retVal
		// and later ones get a ", " prefix. Example: for nodes a, b, c where a and c lack a
		// device, badNodes becomes "a, c", and b gets status 1.
		for (int i = 0; i < results.length; i++) {

			if (!results[i].ipmiDeviceExists()) {
				if (!retVal) {
					badNodes.append(", ");
				} else {
					retVal = false;
				}
				badNodes.append(results[i].getNodeName());
			} else {
				m_resultSet.addResult(results[i].getNodeName(), 1);
			}
		}

		if (!retVal) {
			String errMsg = s_msgBundle.getMessage("10304", true,
					new String[]{badNodes.toString()});

			ReportUtil.sureprintln(errMsg);

			// Splits the printed list back into names so that each bad node gets status 3; with
			// the example above this yields {"a", "c"}.
			m_resultSet.addResult(badNodes.toString().split(", "), 3);
		}
		Trace.out("END");

		return retVal;
	}

	private boolean performIPMIPostInstCheck() {

		Trace.out("ENTRY");

		// Any null or false result returns at once, because each later step needs the output of
		// the one before it.
		m_crsHome = getCRSHome();
		if (m_crsHome == null) { //error case, getCRSHome() updates result set.
			return false;
		}

		Trace.out("Trying to get IPMI IP addresses...");
		// The returned array lines up with m_nodeList by index; performIPMIPingCheck and
		// performIPMICredentialsCheck rely on that order.
		String[] ipmiIPAddrs = getIpmiIPAddrs(m_nodeList);
		if (ipmiIPAddrs == null) { //failed case. Error was captured in m_resultSet.
			return false;
		}

		if (!performIPMIPingCheck(m_nodeList, ipmiIPAddrs)) {//error case
			return false;
		}

		if (!performIPMICredentialsCheck(m_nodeList, ipmiIPAddrs)) {//error case
			return false;
		}

		Trace.out("END");

		return true;
	}

	private boolean performIPMIPingCheck(String[] nodes, String[] ipAddrs) {

		String vipResName = null;
		VerificationCommand[] cmds = new VerificationCommand[nodes.length];
		// Each address is pinged from a node other than its owner. A remote node's address is
		// pinged from the local node. The local node's address is pinged from the next node in the
		// list, wrapping to the first. Example: nodes {n1, n2, n3} with local n3 sends n3's ping
		// from n1, while with local n1 it goes from n2.
		for (int i = 0; i < cmds.length; i++) {
			String[] args = {"-chkIpmi", "ip=" + ipAddrs[i]};
			// the ping is issued from a node other than the one owning the IPMI address
			if (m_localNode.equals(nodes[i])) {
				if (i + 1 == cmds.length) {
					cmds[i] = new VerificationCommand(nodes[0], args, null);
				} else {
					cmds[i] = new VerificationCommand(nodes[i + 1], args, null);
				}
			} else {
				cmds[i] = new VerificationCommand(m_localNode, args, null);
			}

			Trace.out("IPMI ping with IP " + ipAddrs[i] + " is performed from node " +
					cmds[i].getNodeName());
		}

		ResultSet rs = new ResultSet();
		GlobalHandler gh = new GlobalHandler();
		gh.submit(cmds, 0, rs);
		// allSuccess here only shows that every command was dispatched and ran; the ping result
		// itself is read from each command's output below.
		if (rs.allSuccess()) {
			// The same result set is reused to hold per-node ping results, so the dispatch
			// statuses are dropped first.
			rs.clear();
			boolean bTimeout = false;
			for (int i = 0; i < cmds.length; i++) {
				String cmdOutput = cmds[i].getOutput();
				Trace.out("got ping cmd output: " + cmdOutput);
				Result nodeRes = new Result(nodes[i]);
				// Only the exact output "ping=1" counts as a reply; any other text, or null, marks
				// that node with status 3 and a message naming the address and its node.
				if (!"ping=1".equals(cmdOutput)) {//failed
					bTimeout = true;
					String errMsg = s_msgBundle.getMessage("10307", true,
							new String[]{ipAddrs[i], nodes[i]});
					Trace.out(errMsg);

					ReportUtil.sureprintln(errMsg);

					ErrorDescription errDesc = new ErrorDescription(errMsg);
					nodeRes.addErrorDescription(errDesc);
					nodeRes.setStatus(3);
				} else {
					nodeRes.setStatus(1);
				}
				rs.addResult(nodes[i], nodeRes);
			}
			// Every node's ping result is merged before returning, so passing nodes also get
			// status 1.
			m_resultSet.addResultSetData(rs);
			if (bTimeout) {
				return false;
			} else {
				return true;
			}
		} else {
			//implicit failure cases
			m_resultSet.addResultSetData(rs);
			String[] failedNodes = rs.getFailureNodes();
			String strFailedNodes = VerificationUtil.strArr2List(failedNodes);
			Trace.out("exectask -chkIpmi failed on nodes" + strFailedNodes);
			String errMsg = s_msgBundle.getMessage("5302", true,
					new String[]{strFailedNodes});

			ReportUtil.sureprintln(errMsg);

			ErrorDescription errDesc = new ErrorDescription(errMsg);
			// When dispatch fails, the failed nodes share one message and get status 2.
			m_resultSet.addErrorDescription(failedNodes, errDesc);
			m_resultSet.addResult(failedNodes, 2);
		}
		return false;
	}

	private boolean performIPMICredentialsCheck(String[] nodes, String[] ipAddrs) {

		Trace.out("Trying to perform IPMI credentials check...");

		String crsHome = m_crsHome;


		String crsctl = crsHome + FSEP + "bin" + FSEP + "crsctl";
		VerificationCommand[] cmds = new VerificationCommand[nodes.length];
		// A new args array is built on each pass because the fourth element is the node's own
		// address; node i sets the address read from node i.
		for (int i = 0; i < cmds.length; i++) {
			String[] args = {"-rungencmd", crsctl,
					"set css ipmiaddr", null};
			args[3] = ipAddrs[i];
			cmds[i] = new VerificationCommand(nodes[i], args, null);
		}

		ResultSet rs = new ResultSet();
		GlobalHandler gh = new GlobalHandler();
		gh.submit(cmds, 0, rs);
		if (rs.allSuccess()) {

			boolean bLogin = true;
			for (int i = 0; i < cmds.length; i++) {
				String cmdOutput = cmds[i].getOutput();
				Trace.out("'set css ipmiaddr' command output on node " + nodes[i] + " :" + cmdOutput);
				// A node passes when its output is non-null and starts with CRSCTL_IPMI_MSG;
				// otherwise it gets a message naming the node, and the loop goes on so that every
				// node is checked.
				if (cmdOutput != null && cmdOutput.startsWith(CRSCTL_IPMI_MSG)) {
					Trace.out("IPMI credentials check is passed on node " + nodes[i]);
				} else {
					//failed
					bLogin = false;
					String errMsg = s_msgBundle.getMessage("10308", true,
							new String[]{nodes[i]});
					Trace.out(errMsg);

					ReportUtil.sureprintln(errMsg);

					ErrorDescription errDesc = new ErrorDescription(errMsg);
					m_resultSet.addErrorDescription(nodes[i], errDesc);
				}
			}

			if (!bLogin) {
				return false;
			}
		} else {
			//implicit failure cases
			m_resultSet.addResultSetData(rs);
			String[] failedNodes = rs.getFailureNodes();
			String strFailedNodes = VerificationUtil.strArr2List(failedNodes);
			Trace.out(crsctl + " set css ipmiaddr failed on nodes " + strFailedNodes);
			String cmd = crsctl + " set css ipmiaddr";

			// Only commands whose node result is not status 1 are reported. Each message names the
			// command, the node and the command's verification code, and adds the command output
			// when VerificationUtil.isStringGood accepts it; that node then gets status 2.
			for (int i = 0; i < cmds.length; i++) {
				String node = cmds[i].getNodeName();
				Result result = rs.getResult(node);
				if (result.getStatus() != 1) {
					int status = cmds[i].getVfyCode();
					String errMsg = s_gMsgBundle.getMessage("2034", true,
							new String[]{cmd, node, Integer.toString(status)});
					String cmdOutput = cmds[i].getOutput();
					if (VerificationUtil.isStringGood(cmdOutput)) {
						errMsg += LSEP + cmdOutput;
					}

					ReportUtil.sureprintln(errMsg);

					ErrorDescription errDesc = new ErrorDescription(errMsg);
					m_resultSet.addErrorDescription(node, errDesc);
					m_resultSet.addResult(node, 2);
				}
			}
			return false;
		}
		return true;
	}

	private String[] getIpmiIPAddrs(String[] nodeList) {

		String[] ips = new String[nodeList.length];

		Trace.out("Trying to get IPMI IP address");

		String crsHome = m_crsHome;

		String crsctl = crsHome + FSEP + "bin" + FSEP + "crsctl";
		// One args array is shared by every command, since the get command takes no per-node
		// input.
		String[] args = {"-rungencmd", crsctl, "get css ipmiaddr"};
		VerificationCommand[] cmds = new VerificationCommand[nodeList.length];
		for (int i = 0; i < cmds.length; i++) {
			cmds[i] = new VerificationCommand(nodeList[i], args, null);
		}
		ResultSet rs = new ResultSet();
		GlobalHandler gh = new GlobalHandler();
		gh.submit(cmds, 0, rs);
		if (rs.allSuccess()) {
			boolean invalidIP = false;
			for (int i = 0; i < cmds.length; i++) {
				// Surrounding whitespace is trimmed from the output before the text is checked as
				// an address.
				String ipmiIpAddr = cmds[i].getOutput().trim();
				try {
					Trace.out("got IPMI IP address " + ipmiIpAddr + " on node " + nodeList[i]);
					// validates the reported address
					InetAddress.getByName(ipmiIpAddr);
					ips[i] = ipmiIpAddr;
				} catch (UnknownHostException uex) {
					invalidIP = true;
					Trace.out("UnknownHostException : " + uex.getMessage());
					Trace.out("invalid IPMI Ip address on node " + nodeList[i]);
					String errMsg = s_msgBundle.getMessage("10306", true,
							new String[]{nodeList[i]});

					ReportUtil.sureprintln(errMsg);

					ErrorDescription errDesc = new ErrorDescription(errMsg);
					m_resultSet.addErrorDescription(nodeList[i], errDesc);
				}
			}

			// One invalid address sets status 3 on every node and makes the method return null,
			// though only the nodes with invalid addresses carry an error description.
			if (invalidIP) {
				m_resultSet.addResult(m_nodeList, 3);
				return null; //failure case
			} else {
				return ips;
			}
		} else {
			//implicit failure cases
			m_resultSet.addResultSetData(rs);
			String[] failedNodes = rs.getFailureNodes();
			String strFailedNodes = VerificationUtil.strArr2List(failedNodes);
			Trace.out(crsctl + " get css ipmiaddr failed on nodes " + strFailedNodes);
			String cmd = crsctl + " get css ipmiaddr";

			for (int i = 0; i < cmds.length; i++) {
				String node = cmds[i].getNodeName();
				Result result = rs.getResult(node);
				// The same reporting as in the credentials step: each failed node gets the
				// command, its verification code and any usable output, then status 2.
				if (result.getStatus() != 1) {
					int status = cmds[i].getVfyCode();
					String errMsg = s_gMsgBundle.getMessage("2034", true,
							new String[]{cmd, node, Integer.toString(status)});
					String cmdOutput = cmds[i].getOutput();
					if (VerificationUtil.isStringGood(cmdOutput)) {
						errMsg += LSEP + cmdOutput;
					}

					ReportUtil.sureprintln(errMsg);

					ErrorDescription errDesc = new ErrorDescription(errMsg);
					m_resultSet.addErrorDescription(node, errDesc);
					m_resultSet.addResult(node, 2);
				}
			}
		}
		return null; //failure case.
	}

	/**
	 * Get the CRS install location i.e $cluster_home.
	 * @return String cluster installation location.
	 */
	String getCRSHome() {
		Trace.out("Trying to get CRS Home ...");
		String crsHome = VerificationUtil.getCRSHome();
		// A missing home ends the post-install chain at the start: the task gets one error
		// description and every node gets status 2.
		if (crsHome == null) {
			Trace.out("Failed to get CRS HOME.");
			String msg = s_msgBundle.getMessage("5301", true);
			ReportUtil.printError(msg);
			ErrorDescription errDesc = new ErrorDescription(msg);
			m_resultSet.addErrorDescription(errDesc);
			m_resultSet.addResult(m_nodeList, 2);
			return null;
		}
		Trace.out("Got CRS Home: " + crsHome);
		return crsHome;
	}

	/**
	 * Gives a detailed description of what this task does.
	 *
	 * @return The default descriptio associated with this task
	 */
	public String getDefaultDescription() {
		// The description follows the mode, so it reflects m_isPreCRS as it stands when this is
		// called.
		if (m_isPreCRS) {
			return s_msgBundle.getMessage("10301", false);
		} else {
			return s_msgBundle.getMessage("10302", false);
		}
	}

	/**
	 * Gives a short description of what this task checks.
	 *
	 * @return The default element associated with this task
	 */
	public String getDefaultElementName() {
		return s_msgBundle.getMessage("10300", false);
	}
}
