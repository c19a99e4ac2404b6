/*
 * Builds the POSTREQ_HWOS_SETUP checks for every mode except 1. During construction init reads the
 * storage ID list from the CVU variables. setTaskList later wraps that list in a
 * ParamPreReqHWOSSetup and runs the tasks on the valid nodes plus the local node. In mode 1
 * neither the list nor any task is set up.
 */
package oracle.ops.verification.framework.engine.stage;

import java.util.List;

import oracle.cluster.verification.ParamPreReqHWOSSetup;
import oracle.cluster.verification.PreReqNotSupportedException;
import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.engine.task.Task;
import oracle.ops.verification.framework.engine.task.TaskFactory;
import oracle.ops.verification.framework.engine.task.TaskFactoryException;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

public class HWOSSetupStage extends Stage implements VerificationConstants
{
    /**
     * Set only outside mode 1, the same condition under which setTaskList reads it.
     */
    private String[] m_storageIDlist;

	@Override
    public void init() throws StageInitException
    {
        super.init();

        Trace.out("Inside HWOSSetupStage:init()...");
        if (m_verificationMode != 1) {

            // Fetch storage id list
            m_storageIDlist = m_paramMgr.getMultiPartArgVal(
            CVUVariables.getValue(CVUVariableConstants.STORAGE_ID_LIST));
        }
    }

	/**
	 * init reads m_verificationMode, so it must follow super(verificationMode).
	 */
	HWOSSetupStage(int verificationMode) throws StageInitException {
    	super(verificationMode);
    	init();
    }
    
    /*
     * For Post install, builds the task list on the valid nodes and the
     * local node and adds it to the current task set
     * 
     * @param none
     * 
     * @return none
     * @throws TaskFactoryException
     * @throws PreReqNotSupportedException
     */
    @Override
    protected void setTaskList() throws TaskFactoryException,
                                        PreReqNotSupportedException
    {
    	if (m_verificationMode != 1)
    	{
    		ParamPreReqHWOSSetup param = new ParamPreReqHWOSSetup();
    		List<Task> hwosSetupStageTaskList = null;

    		param.setStorageIDlist(m_storageIDlist);

    		// Run on the total node list ...
    		String[] nodeList = getValidNodeList();
    		// Adds the local node, so it is checked even when it is absent from the valid node
    		// list.
    		nodeList = VerificationUtil.addLocalNodeToNodeList(nodeList);

    		hwosSetupStageTaskList = TaskFactory.getInstance().getTaskList(
    				VerificationType.POSTREQ_HWOS_SETUP,
    				nodeList, 
    				param,this);
    		this.addToCurrentTaskSet( hwosSetupStageTaskList.toArray(new Task[0]));
    	}
    }

    /**
     * No stage-specific report is produced.
     */
    @Override
    public void generateReport()
    {
    }

}
