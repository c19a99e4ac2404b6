/*
 * Checks name-service resolution of the configured SCAN name by delegating to an sTaskNameService
 * subtask. The VerificationTaskContext path creates that subtask in init, but only when a SCAN
 * name is set and DHCP is not configured. isTaskApplicable then reports the task runnable only if
 * the subtask exists and no context rule excludes it. The node-list constructor builds the subtask
 * directly. performTask runs the subtask and replaces this task's result set with the subtask's.
 * The subtask receives this task, which also keeps a set of SCAN VIP addresses that can be set and
 * read.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.HashSet;

import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * 
 * This class verifies the name service resolution of the configured SCAN name
 */
public class TaskNameService extends Task {

    /**
     * Stays null unless init's conditions hold or the node-list constructor is used; performTask
     * dereferences it without a check.
     */
    private sTaskNameService m_staskNS = null;
    
    /**
     * Starts as an empty set; the setter replaces the reference instead of copying into it.
     */
    private HashSet<String> m_scanVIPAdressListFromDNS = new HashSet<String>();
    
    /**
     * constructor
     * 
     * @param ctx
     */
    public TaskNameService(VerificationTaskContext ctx) {
        super(ctx);
    }

    /**
     * Default constructor
     */
    public TaskNameService() {
    }

    /**
     * Creates the sub task when a SCAN name is given and DHCP is not configured.
     */
    @Override
    protected void init() {
        String scanName = CVUVariables
                .getValue(CVUVariableConstants.SCAN_NAME);
        // Without a usable SCAN name no subtask is built, so isTaskApplicable later returns false.
        if (!VerificationUtil.isStringGood(scanName)) {
        	return;
        }

        // With DHCP configured the check is skipped in the same way.
        if (m_globalContext.isDHCPConfigured()) {
            return;
        }
        
        String scanNameValue = null;
        
        // CVU Test Environment
        if (VerificationUtil.isCVUTestEnv()) {
        	Trace.out("CVU test environment");
        	// In the CVU test environment a fixed name replaces the configured SCAN name.
        	scanNameValue = "test-scan.example";
        }
        else {
        	scanNameValue = scanName;
        }
        // The subtask receives this task, along with the node list and the chosen name.
        m_staskNS = new sTaskNameService(m_nodeList, scanNameValue,this);
    }

    /**
     * Checks the task applicability for the context
     */
    @Override
    protected boolean isTaskApplicable() throws VerificationException {

        /* Task is not applicable for CRS install prechecks in baseline
         * collection mode.
         */
        if (VerificationType.PREREQ_CRS_INST.equals(m_globalContext
                .getVerificationType())
                && VerificationUtil.isBaselineCollectionMode()) {
            return false;
        }

        // A task marked to be skipped is left out before the verification-type rules are
        // consulted.
        if (VerificationUtil.skipTask(this)) {
            VerificationUtil.traceAndLog("This task "+ this.getDefaultTaskID()
							        			+ " is requested to be skipped"
							        			+" and hence not added to the taskList");
		return false;
	}
        VerificationType vType = m_globalContext.getVerificationType();

        // Only CRS install prechecks have an extra rule, which excludes software-only installs;
        // every other type falls through.
        switch (vType) {
        case PREREQ_CRS_INST:            
        	if (m_globalContext.isCRSSoftwareOnlyInstall()) {
                VerificationUtil.traceAndLog("Skipping Name service check as this is a software only install.");
                return false;
            }

            break;
        default:
            break;
        }
        // Even when no rule excludes the task, it runs only if init created the subtask.
        return (m_staskNS != null);
    }

    public TaskNameService(String[] nodeList, String scanName) {
        super(nodeList);

        // Unlike init, this path applies no SCAN-name or DHCP checks before creating the subtask.
        m_staskNS = new sTaskNameService(nodeList, scanName,this);

    }

    @Override
    public boolean performTask() {
        boolean retVal = m_staskNS.performTask();
        // The subtask's results overwrite this task's result set rather than being merged into it.
        this.m_resultSet.overwriteResultSet(m_staskNS.getResultSet());
        return retVal;
    }
    
    public void setScanVIPAddressListFromDNS(HashSet<String> scanVIPAddressListFromDNS){
    	m_scanVIPAdressListFromDNS  = scanVIPAddressListFromDNS;
    }
    
    public HashSet<String> getScanVIPAddressListFromDNS(){
    	return m_scanVIPAdressListFromDNS;
    }

    public String getElementDisplayName() {
        return s_msgBundle.getMessage("1070", false);
    }

    @Override
    public String getDefaultElementName() {
        return s_msgBundle.getMessage("9503", false);
    }

    @Override
    public String getDefaultDescription() {
        return s_msgBundle.getMessage("9604", false);
    }
}
