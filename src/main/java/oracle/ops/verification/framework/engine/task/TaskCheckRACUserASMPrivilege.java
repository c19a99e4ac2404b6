/*
 * Checks that the install user belongs to the ASM DBA group on each node by running a
 * TaskGroupMembership child task and copying its results. The user and group names are read in
 * init(), and init() must run before the other methods, which put them into messages and into the
 * task name. The check applies only to database pre-installation on Unix when both names are
 * present. Its severity rises to CRITICAL when DATA_ON_ASM is true.
 */
package oracle.ops.verification.framework.engine.task;

import oracle.cluster.verification.SeverityType;
import oracle.cluster.verification.VerificationException;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Check that the install user is a member of the ASM DBA group
 */

public class TaskCheckRACUserASMPrivilege extends Task {

    private String m_user;
    private String m_group;

    public TaskCheckRACUserASMPrivilege() { }

    public TaskCheckRACUserASMPrivilege(VerificationTaskContext ctx) {
        super(ctx);
    }

    /**
     * Reads the install user and the ASM DBA group.
     * Severity is CRITICAL if data is on ASM, otherwise IGNORABLE.
     */
    @Override
    protected void init() {
        m_user = CVUVariables.getValue(CVUVariableConstants.INSTALL_USER);
        m_group = CVUVariables.getValue(CVUVariableConstants.ASM_DBA_GROUP);

        SeverityType sType = SeverityType.IGNORABLE;
        // Boolean.parseBoolean returns false for null or any text other than "true" in any case,
        // so the severity stays IGNORABLE unless DATA_ON_ASM is set to true.
        if (Boolean.parseBoolean(CVUVariables.getValue("DATA_ON_ASM")))
            sType = SeverityType.CRITICAL;

        setSeverity(sType);
        VerificationUtil.traceAndLog("user: %s, group: %s, severity: %s", m_user, m_group, sType.toString());
    }

    /**
     * Only for database pre-installation on Unix, with both user and group known.
     * @return
     */
    @Override
    protected boolean isTaskApplicable() throws VerificationException {
        // Any verification type other than PREREQ_DB_INST reaches the final return and makes the
        // task not applicable.
        switch (m_globalContext.getVerificationType()) {
            case PREREQ_DB_INST:
                if (m_globalContext.isUnixSystem() && VerificationUtil.isStringGood(m_user) &&
                        VerificationUtil.isStringGood(m_group))
                    return true;
                break;
        }
        return false;
    }

    @Override
    public boolean performTask() {
        TaskGroupMembership taskGrpMembr = TaskGroupMembership.generate(m_user, m_group, false, m_nodeList, false);
        // The child is registered before it runs, and its full result set is then uploaded so that
        // per-node details from the membership check appear in this task's results.
        addChildTask(taskGrpMembr);
        taskGrpMembr.perform();
        ResultSet usrInGrpRslt = taskGrpMembr.getResultSet();
        m_resultSet.uploadResultSet(usrInGrpRslt);

        if (usrInGrpRslt.allSuccess()) {
            m_resultSet.addResult(m_nodeList, Result.OPERATION_SUCCESSFUL);
            return true;
        }

        // Otherwise, find the failed nodes and set the results.
        String failedNodes = VerificationUtil.strCollection2String(usrInGrpRslt.getFailedNodes());
        ErrorDescription errDesc = new ErrorDescription(s_gMsgBundle.getMessage("10464", true,
                new String[] { m_user, failedNodes}));
        m_resultSet.addErrorDescription(errDesc);
        // The nodes come from the child's failed nodes, joined into the same string that fills the
        // error message above.
        m_resultSet.addResult(failedNodes, Result.VERIFICATION_FAILED);
        return false;
    }

    @Override
    public String getTaskID() {
        return "CHECK_RAC_USER_ASM_MEMBERSHIP";
    }

    @Override
    public String getTaskName() {
        // For example, user oracle and group asmdba give
        // CHECK_RAC_USER_ASM_MEMBERSHIP_oracle_asmdba, so each pair of user and group gets its own
        // task name.
        return getTaskID() + "_" +  m_user + "_" + m_group;
    }

    @Override
    public String getDefaultElementName() {
        return s_gMsgBundle.getMessage("10462", false, new String[] { m_user });
    }

    @Override
    public String getDefaultDescription() {
        return s_gMsgBundle.getMessage("10463", false, new String[] { m_user });
    }
}
