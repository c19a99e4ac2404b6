/*
 * Builds Windows service-user credentials in init() from the verification type, the run mode
 * (command line or API) and stored variables, then hands them to sTaskVerifyServiceUser in
 * performTask(). init() must run first, because isTaskApplicable() returns false whenever
 * m_credentials was left null, as on any early return or caught WindowsSecurityException. For
 * database-config and node-add verification types the credentials come from the service user
 * registered for the existing home, with a supplied password laid over them. Otherwise they come
 * from the service user and password variables. performTask() clears m_isPostDBInst again for the
 * two node-add types before building the sub-task.
 */
package oracle.ops.verification.framework.engine.task;

import oracle.cluster.verification.SeverityType;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.util.VerificationType;
import oracle.cluster.winsecurity.Credentials;
import oracle.cluster.winsecurity.Home;
import oracle.cluster.winsecurity.WinSecurityFactory;
import oracle.cluster.winsecurity.WindowsSecurityException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

public class TaskVerifyServiceUser extends Task {
	/**
	 * Set only by init() or the three-argument constructor; while it is null, isTaskApplicable()
	 * returns false.
	 */
	private oracle.cluster.winsecurity.Credentials m_credentials = null;

	private sTaskVerifyServiceUser m_sTaskServiceUser = null;

	private boolean m_isPostDBInst = false;

	public TaskVerifyServiceUser(VerificationTaskContext ctx) {
		super(ctx);
	}

	/**
	 * Unlike the context constructor, this one marks the task IGNORABLE and takes the credentials
	 * and post-install flag directly.
	 */
	public TaskVerifyServiceUser(String[] nodeList, Credentials credentials, boolean isPostDBInst) {
		super(nodeList);
		this.setSeverity(SeverityType.IGNORABLE);
		m_credentials = credentials;
		m_isPostDBInst = isPostDBInst;
	}

	@Override
	protected void init() {
		VerificationType vfyType = m_globalContext.getVerificationType();

		// True only for database-config, RAC node-add and node-add verification; only these types
		// read the service user from the existing home.
		m_isPostDBInst = vfyType.equals(VerificationType.PREREQ_DB_CONFIG)
				|| vfyType.equals(VerificationType.PREREQ_RACNODE_ADD)
				|| vfyType.equals(VerificationType.PREREQ_NODE_ADD);

		Trace.out("The vfyType =" + vfyType);

		String username = null;
		String password = null;

		if (m_isPostDBInst == true) {

			// decide whether a password given on the command line or through the API is to be
			// used for the service user of the home
			// defaults to false
			boolean isUserSpecifiedPwd = false;

			// The API branch runs after this one, so in API mode the API variable replaces any
			// password read here.
			if (VerificationUtil.isCLIMode() == true && m_globalContext.isServicePwdSpecifiedOnCLI() == true) {
				Trace.out("cmd line mode with passwd");
				password = CVUVariables.getValue(CVUVariableConstants.SERVICEPWD);
				isUserSpecifiedPwd = true;
			}
			if (VerificationUtil.isAPIMode() == true) {
				password = CVUVariables.getValue(CVUVariableConstants.ORACLE_SERVICE_USER_PASSWORD);
				if (password != null) {
					Trace.out("API line mode with passwd");
					isUserSpecifiedPwd = true;
				}
			}

			String destloc = VerificationUtil.getDestLoc();
			String srcloc = VerificationUtil.getCVHome();

			try {
				String oracleHome = CVUVariables.getValue(CVUVariableConstants.ORACLE_HOME);
				// Without ORACLE_HOME there is no home to query, so m_credentials stays null and
				// the task is not applicable.
				if (oracleHome == null || oracleHome.length() == 0) {
					return;
				}
				WinSecurityFactory wsecFac = WinSecurityFactory.getInstance(srcloc, destloc);
				oracle.cluster.winsecurity.Home home = wsecFac.getHome(oracleHome, new Version());
				// if service user is used by home then in that case service user object can be built
				// in case of Local Service and Local System accounts construct partial object
				if (home.isServiceUserLocalService()) {
					m_credentials = new Credentials(Credentials.BuiltinUser.LOCALSERVICE);
				} else if (home.isServiceUserLocalSystem()) {
					m_credentials = new Credentials(Credentials.BuiltinUser.LOCALSYSTEM);
				} else {
					// Any account other than the two built-in ones is resolved from the home path.
					m_credentials = home.getServiceUserFromHomePath();
				}
				// Without a supplied password the credentials from the home are used unchanged.
				if (isUserSpecifiedPwd == true) {
					m_credentials.setPassword(password);
				}
				// Returning here keeps the post-install path from falling through to the
				// command-line and API branches below.
				return;
			} catch (WindowsSecurityException e) {
				Trace.out("WSE while creating verify service user task" + e.getMessage());
				return;
			}

		}

		// check for precondition (whether or not entered on command line)
		if (VerificationUtil.isCLIMode()) {
			// With no service user on the command line, the task ends with null credentials.
			if (!m_globalContext.isServiceUserSpecifiedOnCLI()) {
				Trace.out("Commmand line mode with no service user credentials.");
				return;
			}
			username = CVUVariables.getValue(CVUVariableConstants.SERVICE_USER);
			// if service password is specified in CDV command line then process it
			if (m_globalContext.isServicePwdSpecifiedOnCLI()) {
				password = CVUVariables.getValue(CVUVariableConstants.SERVICEPWD);
			}
		} else if (VerificationUtil.isAPIMode()) {
			String strBuiltinUser = CVUVariables.getValue(CVUVariableConstants.IS_BUILTIN_ACCOUNT);
			String strVirtualUser = CVUVariables.getValue(CVUVariableConstants.IS_VIRTUAL_ACCOUNT);

			// The virtual-account test comes before the built-in test, so a run flagged as both is
			// skipped.
			if ("TRUE".equalsIgnoreCase(strVirtualUser)) {
				Trace.out("virtual account. Home name will not be available. So skipping the check");
				return;
			} else if ("TRUE".equalsIgnoreCase(strBuiltinUser)) {
				try {
					// On failure only a trace is written and m_credentials stays null.
					m_credentials = new Credentials(Credentials.BuiltinUser.LOCALSYSTEM);
				} catch (WindowsSecurityException e) {
					Trace.out("Exception while creating credential store for LOCALSYSTEM user. Shouldn't have happened:"
							+ e.getMessage());
				}
				return; // no need to proceed further.
			}

			String strSvcUserExists = CVUVariables.getValue(CVUVariableConstants.IS_ORACLE_SERVICE_USER_EXISTS);
			// Only an explicit FALSE skips the check; a missing value lets it go on.
			if ("FALSE".equalsIgnoreCase(strSvcUserExists)) {
				Trace.out("user does not exist. So nothing to check currently");
				return;
			}
			username = CVUVariables.getValue(CVUVariableConstants.WINSEC_SERVICE_USERNAME);
			password = CVUVariables.getValue(CVUVariableConstants.WINSEC_SERVICE_PASSWORD);

			if (username == null) // password can be null if user has not supplied it
			{
				Trace.out("API Mode with no service user credentials. returning");
				return;
			}
		}

		// Also reached when neither command-line nor API mode is set, in which case username is
		// still null here.
		try {
			// construct credentials if precondition is met
			if (!VerificationUtil.isStringGood(password)) {
				m_credentials = new Credentials(username);
			} else {
				m_credentials = new Credentials(username, password);
			}
		} catch (WindowsSecurityException e) {
			Trace.out(e.getMessage());
			return;
		}

	}

	@Override
	protected boolean isTaskApplicable() throws VerificationException {

		// CVU service user verification is needed only for 12.1 and later
		String reqRel = VerificationUtil.getRequestedRelease();

		// A null requested release counts as 12.1 or later, so only the credentials decide.
		if (reqRel != null
				&& (reqRel.equalsIgnoreCase("10gR1") || reqRel.equalsIgnoreCase("10gR2")
						|| reqRel.equalsIgnoreCase("11gR1") || reqRel.equalsIgnoreCase("11gR2"))) {
			Trace.out("DB version earlier than 12.1, Not adding service user verification");
			return false;
		}

		return m_credentials != null;
	}

	@Override
	public boolean performTask() {
		// redefine m_isPostDBInst for NODE(RACNODE) ADD case
		VerificationType vfyType = m_globalContext.getVerificationType();

		// For node-add types init() set the flag only to read the home's service user; clearing it
		// makes the sub-task verify as a non-post-install case.
		if (vfyType.equals(VerificationType.PREREQ_RACNODE_ADD) || vfyType.equals(VerificationType.PREREQ_NODE_ADD)) {
			m_isPostDBInst = false;
		}

		Trace.out("The vfyType =" + vfyType + " AND  m_isPostDBInst = " + m_isPostDBInst);

		// A new sub-task is built on each call and writes its outcome into m_resultSet.
		m_sTaskServiceUser = new sTaskVerifyServiceUser(m_nodeList, m_credentials, m_resultSet, m_isPostDBInst);
		return m_sTaskServiceUser.performTask();
	}

	@Override
	public String getDefaultElementName() {
		return s_gMsgBundle.getMessage("4501", false);
	}

	@Override
	public String getDefaultDescription() {
		return s_gMsgBundle.getMessage("4502", false);
	}

}
