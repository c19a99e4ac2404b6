/*
 * Runs system requirement and admin privilege checks. For system requirements, init maps the
 * product to a prerequisite parameter object and verification type. The products are "crs",
 * "database" and "ha". Init fills the OS groups and inventory group from variables or defaults.
 * verify asks TaskFactory for tasks built from that object and runs each task, or each of its
 * subtasks. It adds them to the report list, uploads their result sets, and ANDs their success
 * into the result. For admin privileges, root privileges are validated on the nodes when root
 * automation is configured, before the shared verifyComponent runs.
 */
package oracle.ops.verification.framework.engine.component;

import java.util.List;

import oracle.cluster.verification.ParamPreReq;
import oracle.cluster.verification.ParamPreReqCRSInst;
import oracle.cluster.verification.ParamPreReqDBInst;
import oracle.cluster.verification.ParamPreReqHAConfig;
import oracle.cluster.verification.SubtasksNotCompleteException;
import oracle.cluster.verification.SubtasksUnavailableException;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.VerificationResultSet;
import oracle.cluster.verification.VerificationTask;
import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.task.Task;
import oracle.ops.verification.framework.engine.task.TaskFactory;
import oracle.ops.verification.framework.engine.task.TaskFactoryException;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.RootAutomationNotConfiguredException;
import oracle.ops.verification.framework.util.RootAutomationUtility;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * The class is to implement SystemComponent
 */

public class SystemComponent extends Component
{

	/**
	 * Admin privilege operation taken from the parameter manager; the value "user_equiv" skips the
	 * root privilege validation in verify.
	 */
	private String m_operation;

	private boolean m_toCheckUserEquiv = false;

	private String m_product;

	private String m_release;

	private String m_osdba;

	private String m_osoper;

	private String m_asmoper;

	private String m_oraInv;

	/**
	 * Verification type passed to TaskFactory together with m_paramPreReq; stays null unless the
	 * product matches one of the three known names.
	 */
	VerificationType m_preReqVerificationType = null;

	/**
	 * Product-specific prerequisite parameters built in init and handed unchanged to TaskFactory
	 * in verify.
	 */
	private ParamPreReq m_paramPreReq = null;


	SystemComponent(VerificationType verificationType)
			throws ComponentInitException
	{
		super(verificationType);

		init();
	}

	public void init() throws ComponentInitException
	{
		super.init();
		// Group and release values are read for every verification type, though only the system
		// requirements branch uses the groups.
		m_release = CVUVariables.getValue(CVUVariableConstants.RELEASE);
		m_operation = m_paramMgr.getAdminPrivOperation();

		m_osdba = CVUVariables.getValue(CVUVariableConstants.DBA_GROUP);
		m_osoper = CVUVariables.getValue(CVUVariableConstants.OPER_GROUP);
		m_asmoper = CVUVariables.getValue(CVUVariableConstants.ASM_OPER_GROUP);

		m_oraInv = CVUVariables.getValue(CVUVariableConstants.INSTALL_GROUP);
		switch (m_verificationType)
		{

		case COMPONENT_SYSTEM_REQUIREMENTS:
			// Falls back to the PRODUCT variable when setProduct has not supplied a product before
			// this init runs, as during construction.
			m_product = getProduct();
			if (m_product == null)
				m_product = CVUVariables
						.getValue(CVUVariableConstants.PRODUCT);
			// Old-style release names are normalized the same way as for software checks, so
			// "11gR1" becomes "11.1".
			if ("10gR1".equalsIgnoreCase(m_release))
				m_release = "10.1";
			else if ("10gR2".equalsIgnoreCase(m_release))
				m_release = "10.2";
			else if ("11gR1".equalsIgnoreCase(m_release))
				m_release = "11.1";
			else if ("11gR2".equalsIgnoreCase(m_release))
				m_release = "11.2";

			// Product names are compared case-sensitively; an unmatched product leaves
			// m_paramPreReq and m_preReqVerificationType null.
			if ("crs".equals(m_product))
			{
				m_paramPreReq = new ParamPreReqCRSInst();
				m_preReqVerificationType = VerificationType.SYSREQ_CRS;

				((ParamPreReqCRSInst) m_paramPreReq).setRelease(m_release);

				/* check for os groups if not passed in */
				if (m_osdba == null)
					m_osdba = VerificationUtil.getDefaultDbaGroup();

				// If no inventory group can be derived, the lookup's trace info is logged and an
				// error alert is printed. Init still continues, and the group is simply not set.
				if (m_oraInv == null)
				{
					Result result = new Result(VerificationUtil.getLocalNode());
					m_oraInv = VerificationUtil.getDefaultOraInvGroup(result);
					/* trace the failure from getDefaultOraInvGroup */
					if (m_oraInv == null)
					{
						Trace.out(5, "%s", new Object[] { result
								.traceResultInfo() });
						ReportUtil
								.processAlert(VerificationUtil.LSEP
										+ ReportUtil.ERROR
										+ VerificationUtil.LSEP
										+ s_prvgMsgBundle
												.getMessage(
														"10467",
														true));
					}
				}

				// Only non-null groups are passed on, so a value that could not be found or
				// defaulted is left unset on the parameter object.
				if (m_osdba != null)
					((ParamPreReqCRSInst) m_paramPreReq)
							.setOSDBAgroup(m_osdba);
				if (m_oraInv != null)
					((ParamPreReqCRSInst) m_paramPreReq)
							.setORAINVgroup(m_oraInv);
				if (m_asmoper != null)
					((ParamPreReqCRSInst) m_paramPreReq)
							.setASMOPERgroup(m_asmoper);

			} else if ("database".equals(m_product))
			{
				m_paramPreReq = new ParamPreReqDBInst();
				m_preReqVerificationType = VerificationType.SYSREQ_DB;

				((ParamPreReqDBInst) m_paramPreReq).setRelease(m_release);

				// In health-check mode the database branch does not default the DBA group; it
				// stays unset unless the variable was given.
				if (!VerificationUtil.isHealthCheckMode() && m_osdba == null)
					m_osdba = VerificationUtil.getDefaultDbaGroup();

				if (m_oraInv == null)
					m_oraInv = VerificationUtil.getOraInventoryGroup();

				if (m_osdba != null)
					((ParamPreReqDBInst) m_paramPreReq).setOSDBAgroup(m_osdba);
				if (m_oraInv != null)
					((ParamPreReqDBInst) m_paramPreReq).setOraInv(m_oraInv);
				if (m_osoper != null)
					((ParamPreReqDBInst) m_paramPreReq)
							.setOSOPERgroup(m_osoper);
			} else if ("ha".equals(m_product))
			{
				m_paramPreReq = new ParamPreReqHAConfig();
				m_preReqVerificationType = VerificationType.SYSREQ_SI_HA;

				/* check for os groups if not passed in */
				if (m_osdba == null)
					m_osdba = VerificationUtil.getDefaultDbaGroup();

				if (m_oraInv == null)
				{
					Result result = new Result(VerificationUtil.getLocalNode());
					m_oraInv = VerificationUtil.getDefaultOraInvGroup(result);
					/* trace the failure from getDefaultOraInvGroup */
					if (m_oraInv == null)
					{
						Trace.out(5, "%s", new Object[] { result
								.traceResultInfo() });
						ReportUtil
								.processAlert(VerificationUtil.LSEP
										+ ReportUtil.ERROR
										+ VerificationUtil.LSEP
										+ s_prvgMsgBundle
												.getMessage(
														"10467",
														true));
					}
				}

				if (m_osdba != null)
					((ParamPreReqHAConfig) m_paramPreReq).setOSDBA(m_osdba);
				if (m_oraInv != null)
					((ParamPreReqHAConfig) m_paramPreReq).setOraInv(m_oraInv);
				if (m_asmoper != null)
					((ParamPreReqHAConfig) m_paramPreReq)
							.setASMOPERgroup(m_asmoper);

			}
			break;
		case COMPONENT_ADMIN_PRIVILEGES:

			m_operation = m_paramMgr.getAdminPrivOperation();
			m_toCheckUserEquiv = true;
			break;
		default:
			break;

		}
	}

	public boolean verify()
	{
		// retval starts from the setup result, so a failed setup makes the final result false even
		// when every task passes.
		boolean retval = checkSetup();

		String[] validNodeArr;
		if (null == (validNodeArr = getValidNodeList()))
			return false;

		switch (m_verificationType)
		{

		case COMPONENT_SYSTEM_REQUIREMENTS:

			try
			{
				List<Task> taskList = TaskFactory.getInstance()
						.getTaskList(m_preReqVerificationType, validNodeArr,
								m_paramPreReq);
				// A task with subtasks is not run itself; each subtask is verified separately, and
				// its success is taken from allSuccess on its result set.
				for (Task task : taskList)
				{
					if (task.hasSubtasks())
					{
						List<VerificationTask> subTaskList = task
								.getSubtasks();
						for (VerificationTask subTask : subTaskList)
						{
							// Each task is added to the report list before it runs, so it is
							// reported even when it fails.
							m_taskReportList.add((Task) subTask);
							VerificationResultSet vrset = subTask.verify();
							retval &= ((ResultSet) vrset).allSuccess();
							if (Trace.isLevelEnabled(1))
								Trace.out("\n>>>> SystemComponent:: Upload SubTask="
										+ subTask.getElementName()
										+ "results >>>>>\n");
							m_resultSet
									.uploadResultSet((ResultSet) vrset);
						}
					} else
					{
						m_taskReportList.add(task);
						// Tasks keep running after one fails; the &= only collects the overall
						// outcome.
						retval &= task.perform();
						if (Trace.isLevelEnabled(1))
							Trace.out("\n>>>> SystemComponent:: Upload Task="
									+ task.getElementName()
									+ "results >>>>>\n");
						m_resultSet.uploadResultSet(task.getResultSet());
					}
				}
			} catch (TaskFactoryException e)
			{
				// Any of the four exceptions records status 2 and an error on every valid node. It
				// then prints and reports the message with a stop notice, and returns false,
				// leaving the rest of the tasks unrun. Only TaskFactoryException uses
				// getCompleteMessage.
				Trace.out(e);
				m_resultSet.addResult(validNodeArr,
						2);
				m_resultSet.addErrorDescription(validNodeArr,
						new ErrorDescription(e.getCompleteMessage()));

				String stopMessage = e.getCompleteMessage() + LSEP
						+ s_msgBundle.getMessage("0007", false) + LSEP;
				ReportUtil.printError(stopMessage);
				ReportUtil.reportPrint(stopMessage);
				return false;
			} catch (SubtasksUnavailableException e)
			{
				Trace.out(e);
				m_resultSet.addResult(validNodeArr,
						2);
				m_resultSet.addErrorDescription(validNodeArr,
						new ErrorDescription(e.getMessage()));

				String stopMessage = e.getMessage() + LSEP
						+ s_msgBundle.getMessage("0007", false) + LSEP;
				ReportUtil.printError(stopMessage);
				ReportUtil.reportPrint(stopMessage);
				return false;
			} catch (SubtasksNotCompleteException e)
			{
				Trace.out(e);
				m_resultSet.addResult(validNodeArr,
						2);
				m_resultSet.addErrorDescription(validNodeArr,
						new ErrorDescription(e.getMessage()));

				String stopMessage = e.getMessage() + LSEP
						+ s_msgBundle.getMessage("0007", false) + LSEP;
				ReportUtil.printError(stopMessage);
				ReportUtil.reportPrint(stopMessage);
				return false;
			} catch (VerificationException e)
			{
				Trace.out(e);
				m_resultSet.addResult(validNodeArr,
						2);
				m_resultSet.addErrorDescription(validNodeArr,
						new ErrorDescription(e.getMessage()));

				String stopMessage = e.getMessage() + LSEP
						+ s_msgBundle.getMessage("0007", false) + LSEP;
				ReportUtil.printError(stopMessage);
				ReportUtil.reportPrint(stopMessage);
				return false;
			}

			return retval;

		case COMPONENT_ADMIN_PRIVILEGES:
			// Unless only user equivalence is requested, validate root
			// privileges on the nodes when root automation is configured.

			if (!m_operation.equalsIgnoreCase("user_equiv"))
			{
				// Failed root privilege validation records status 3 on the nodes; a configuration
				// that reports as set but then throws records status 2. Either way the shared
				// checks are skipped.
				if (RootAutomationUtility.isRootExecutionConfigured())
				{
					try{
					if (!RootAutomationUtility.validateRootPrivileges(validNodeArr)) {
						m_resultSet.addResult(validNodeArr,
								3);
						return false;
					}
					}catch(RootAutomationNotConfiguredException rance)
					{
						Trace.out("Contradictory status of root automation configuration");
						m_resultSet.addResult(validNodeArr,
								2);
						return false;
					}
				}
			}
			// When the operation is "user_equiv" or root automation is not configured, only the
			// shared component checks run.
			return super.verifyComponent();

		default:
			Trace.out("ERROR: Invalid Verification Type!");
			break;
		}

		return false;
	}

	/**
	 * @return Returns the m_product.
	 */
	public String getProduct()
	{
		return m_product;
	}

	/**
	 * @param product
	 *            The m_product to set.
	 */
	public void setProduct(String product)
	{
		m_product = product;
	}

	public String getComponentName()
	{
		return "SYS";
	}

	public String getComponentDisplayName()
	{
		return s_msgBundle.getMessage("9968", false);
	}
}
