package oracle.ops.verification.framework.engine.stage;

import java.util.Arrays;
import java.util.List;

import oracle.cluster.verification.ParamPreReqCFSSetup;
import oracle.cluster.verification.PreReqNotSupportedException;
import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.task.Task;
import oracle.ops.verification.framework.engine.task.TaskFactory;
import oracle.ops.verification.framework.engine.task.TaskFactoryException;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * <p>
 * This class initializes and runs verification related to the CFS pre/post
 * setup stage
 * </p>
 * <p>
 * The class derives validNodes from class Stage and overrides superclass
 * methods init, setTaskList, generateReport and checkSetup.
 * </p>
 * 
 * 
 */

public class CFSSetupStage extends Stage {

    private String[] m_CFSstorageLocation;

    private String m_fileSystem;

    @Override
    public void init() throws StageInitException {
        // call to superclass function
        super.init();
        Trace.out("Inside CFSSetupStage:init()...");

        // mode 1 is the pre check
        if (m_verificationMode == 1) {
            // The pre check reads a multi-part storage ID list and the post check reads a single
            // file system, so only one of the two fields is set per mode.
            m_CFSstorageLocation = m_paramMgr
                    .getMultiPartArgVal(CVUVariables
                            .getValue(CVUVariableConstants.STORAGE_ID_LIST));

            Trace.out("==== ParamManager reports CFS storage location list as "
                    + Arrays.toString(m_CFSstorageLocation));
        }
        else {
            m_fileSystem = CVUVariables
                    .getValue(CVUVariableConstants.FILE_SYSTEM);
            Trace.out("==== ParamManager reports File System as: "
                    + m_fileSystem);
        }
    }

    /**
     * Like the other stages, construction runs init() right away, so the mode-specific fields are
     * set before any task list is built.
     */
    CFSSetupStage(int verificationMode) throws StageInitException {
        super(verificationMode);
        init();
    }

    /*************************************************
     * 
     * Function: setTaskList
     * 
     * Input: None
     * 
     * Description: Task list for running the processes for CFS stage factory
     * getTaskList in class TaskFactory gets the list of all tasks to be added
     * in the current stage.
     * 
     * Known classes referenced/used: Task, TaskFactory,
     * TaskFactoryException
     * 
     * Returns values: None
     * 
     *************************************************/
    protected void setTaskList() throws TaskFactoryException,
            PreReqNotSupportedException {

        if (m_verificationMode == 1) {
            ParamPreReqCFSSetup param = new ParamPreReqCFSSetup();
            List<Task> haConfigStageTaskList = null;
            // The pre-check parameters carry only the storage list; the file system field stays
            // unset in this mode.
            param.setStorageIDlist(m_CFSstorageLocation);

            haConfigStageTaskList = TaskFactory.getInstance().getTaskList(
                    VerificationType.PREREQ_CFS_SETUP, getValidNodeList(),
                    param, this);

            addToCurrentTaskSet(haConfigStageTaskList.toArray(new Task[0]));
        }
        else {
            ParamPreReqCFSSetup param = new ParamPreReqCFSSetup();
            List<Task> haConfigStageTaskList = null;
            // The post-check parameters carry only the file system taken from the CVU variable,
            // which may be null if it was not given.
            param.setFileSystem(m_fileSystem);

            haConfigStageTaskList = TaskFactory.getInstance().getTaskList(
                    VerificationType.POSTREQ_CFS_SETUP, getValidNodeList(),
                    param, this);

            addToCurrentTaskSet(haConfigStageTaskList.toArray(new Task[0]));
        }
    }// end of setTaskList

    public void generateReport() {
    }

    /*************************************************
     * 
     * Function: checkSetup
     * 
     * Input: None
     * 
     * Description: check stage preconditions and decide whether stage is
     * applicable
     * 
     * Known classes referenced/used: VerificationUtil
     * 
     * Return values: boolean
     * 
     *************************************************/
    protected boolean checkSetup() {
        Trace.out("Enter CFSSetupStage.checkSetup() ");
        /**
         * if this is a single local node run only, we should disable the user
         * equivalence check if HA is configured but there is no CRS configured.
         */
        if (m_nodeList.length == 1
                && m_nodeList[0].equals(VerificationUtil.getLocalNode())
                && VerificationUtil.isHAConfigured()
                && !VerificationUtil.isCRSConfigured()) {
            setExcludeUserEquiv(true);
        }
        // The exclusion is set before the base checkSetup runs, so the base setup sees it.
        return super.checkSetup();
    }

}
