package oracle.ops.verification.framework.engine.task;

import java.util.Hashtable;

import oracle.cluster.verification.VerificationException;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * <p/>
 * Task to perform HA Integrity checks.
 * <p/>
 * Verifies if HA is up and running.
 *
 */
public class TaskHAIntegrity extends Task {
	/**
	 * Constructor
	 *
	 * @param ctx VerificationTaskContext
	 */
	public TaskHAIntegrity(VerificationTaskContext ctx) {
		super(ctx);
	}

	/**
	 * Tells whether or not this task applies to the current configuration.
	 *
	 * @return a boolean value indicating whether or not this task applies.
	 * @throws VerificationException
	 */
	protected boolean isTaskApplicable() throws VerificationException {
		// The task only applies where HA is configured; otherwise it is skipped with a log entry
		// rather than reported as a failure.
		if (!m_globalContext.isHAConfigured()) {
			VerificationUtil.traceAndLog("HA is not configured. Hence HA integrity check is not applicable");
			return false;
		}
		return true;
	}


	public TaskHAIntegrity(String[] nodeList) {
		// These constructors default actionOnCompletion to 1.
		this(nodeList, null, 1);
	}

	public TaskHAIntegrity(String[] nodeList, MultiTaskHandler multiTaskHandler) {
		this(nodeList, multiTaskHandler, 1);
	}

	public TaskHAIntegrity(String[] nodeList, MultiTaskHandler multiTaskHandler,
						   int actionOnCompletion) {
		super(nodeList, multiTaskHandler, actionOnCompletion);
	}

	/**
	 * This method performs the task.  The method can use library routines
	 * provided by a particular subclass of ResultSet or create any additional
	 * library routines in the subclass which can be used by this method.
	 *
	 * @return The method returns true if the test passes and false otherwise.
	 */
	public boolean performTask() {
		if (Trace.isTraceEnabled())
			Trace.out("Performing HA Integrity verification task... ");

		ReportUtil.sureprintln(LSEP + s_msgBundle.getMessage("4115", false));

		performHAIntegrityChecks();

		// The verdict comes from m_resultSet, so performHAIntegrityChecks must have merged its
		// results before this point.
		if (m_resultSet.allSuccess()) {
			ReportUtil.sureprintln(LSEP + s_msgBundle.getMessage("4116", false));
			return true;
		} else {
			ReportUtil.sureprintln(LSEP + s_msgBundle.getMessage("4117", false));
			return false;
		}
	}

	/**
	 * Performs HA check on the cluster.
	 */
	void performHAIntegrityChecks() {
		// local variables
		ResultSet haCheckResultSet = new ResultSet();
		Hashtable haCheckOutput = new Hashtable();
		GlobalExecution globalExec = new GlobalExecution();
		ErrorDescription errDesc = null;

		// get HA home
		String exeHome = VerificationUtil.getHAHome();
		if (exeHome == null) {   //fail to get HA home.
			errDesc = new ErrorDescription("4112", s_msgBundle);
			m_resultSet.addErrorDescription(errDesc);
			// Only the first node is checked. A missing HA home is recorded as status 2 (execution
			// failure) against that node, and no command is run.
			m_resultSet.addResult(m_nodeList[0], 2);
			ReportUtil.printError(errDesc.getErrorMessage() + LSEP);
			if (Trace.isTraceEnabled()) {
				Trace.out("HA HOME not found.");
			}
			return;//method exit;
		}

		// This builds a single command string with its arguments inline, e.g. "<home>/bin/crsctl
		// check has".
		String cmdSpec = exeHome + FILE_SEPARATOR + "bin" + FILE_SEPARATOR + "crsctl check has";
		if (Trace.isTraceEnabled()) {
			Trace.out("Command Syntax: " + cmdSpec);
		}

		String exitStat = null;
		// Execute command using run ext with output.
		haCheckOutput = globalExec.runExeWithOutput(m_nodeList, cmdSpec, haCheckResultSet);

		// fetch the output and error details
		String output = (String) haCheckOutput.get(m_nodeList[0]);
		String errText = haCheckResultSet.getResult(m_nodeList[0]).getExecutionErrorDetails();
		// A null exit status is treated like "0", so the output is still inspected for the running
		// marker.
		exitStat = VerificationUtil.fetchVerificationResult(output);


		errDesc = new ErrorDescription("4118", s_msgBundle);
		// A nonzero exit gives status 2. Otherwise "CRS-4638" in the output gives status 1, and
		// any other output gives 3.
		if (exitStat != null && !exitStat.contentEquals("0")) {
			// the HA check command itself failed
			haCheckResultSet.addResult(m_nodeList[0], 2);
		} else {
			// check the output
			if (output.contains("CRS-4638")) {
				// we have HA up and running.
				haCheckResultSet.addResult(m_nodeList[0], 1);
			} else {
				haCheckResultSet.addResult(m_nodeList[0], 3);
			}
		}
		// The error description is attached only when the command failed and stderr is non-empty.
		// A failure with empty stderr gets status 2 but no description.
		if ((exitStat != null && !exitStat.contentEquals("0")) &&
				(errText != null && errText.length() != 0)) {   // capture the stderr
			errDesc.setErrorMessage(errDesc.getErrorMessage() + LSEP + cmdSpec +
					LSEP + errText);
			haCheckResultSet.addErrorDescription(errDesc);
			// print error on console as well.
			ReportUtil.printError(errDesc.getErrorMessage());
		}

		if (Trace.isLevelEnabled(1)) {
			Trace.out("\n" + "Node: " + m_nodeList[0] + "\n" +
					"Output: " + output + "\n" +
					"errText: '" + errText + "' " + "\n" +
					"exitStat: '" + exitStat + "'");
		}

		// add the obtained result set elements
		m_resultSet.addResultSetData(haCheckResultSet);

		if (Trace.isLevelEnabled(2)) {
			Trace.out("EXIT");
		}
	}

	/**
	 * Gives a short description of what this task checks.
	 *
	 * @return The default element name associated with this task
	 */
	public String getDefaultElementName() {
		return s_msgBundle.getMessage("4437", false);
	}

	/**
	 * Gives a detailed description of what this task does.
	 *
	 * @return The default description associated with this task
	 */
	public String getDefaultDescription() {
		return s_msgBundle.getMessage("4488", false);
	}
}
