/*
 * Runs the farm health prerequisite tasks on the valid nodes and prints a SUCCESSFUL or FAILED
 * line per task and overall. verify asks TaskFactory for the PREREQ_FARM_HEALTH task list. It runs
 * each task, or each subtask of a task that has them, uploads every result set into the component
 * result set, and folds each outcome into one boolean with &=. With the summary argument, session
 * quiet mode hides normal output and is lifted only briefly to print each plain task's status
 * line. Without it, the whole summary is printed after all tasks have run.
 */
package oracle.ops.verification.framework.engine.component;

import java.util.List;

import oracle.cluster.verification.SubtasksNotCompleteException;
import oracle.cluster.verification.SubtasksUnavailableException;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.VerificationResultSet;
import oracle.cluster.verification.VerificationTask;
import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.task.Task;
import oracle.ops.verification.framework.engine.task.TaskFactory;
import oracle.ops.verification.framework.engine.task.TaskFactoryException;
import oracle.ops.verification.framework.report.ReportUtil;

public class FarmCheckComponent extends Component {
    /**
     * Set in init from the summary argument; it switches verify between quiet mode with inline
     * per-task lines and a full summary at the end.
     */
    boolean m_summaryOnly;
    /**
     * Makes reportTaskStatus print the "Summary of results:" header only before the first status
     * line of this instance.
     */
    boolean m_firstTaskStatus = true;

    /**
     * <p> Constructor for the FarmCheckComponent object.
     *
     * @param verificationType
     * @throws ComponentInitException
     *          ...
     */
    FarmCheckComponent(VerificationType verificationType) throws ComponentInitException {
        super(verificationType);
        init();
    }

    /**
     * Method Initializes the FarmCheckComponent.
     *
     * @throws ComponentInitException
     */
    @Override
    public void init() throws ComponentInitException {
        super.init();
        m_summaryOnly = m_paramMgr.checkArgSummary();
    }

    @Override
    public boolean verify() {
        // The old report format is switched on for the session before any check runs and is not
        // switched back in this method.
        ReportUtil.setOldFormat(true);
        // retval starts from the setup check, so a failed setup makes verify return false even if
        // every task later passes.
        boolean retval = this.checkSetup();
        String[] validNodeArr = null;
        // check if nodelist is empty
        if (null == (validNodeArr = getValidNodeList())) {
            return false;
        }

        List<Task> taskList = null;
        try {
            taskList = TaskFactory.getInstance().getTaskList(VerificationType.PREREQ_FARM_HEALTH, validNodeArr);
            if (m_summaryOnly) {
                ReportUtil.setQuietModeForSession(true);
            }
            VerificationResultSet vrset;
            for (Task task : taskList) {
                if (task.hasSubtasks()) {
                    List<VerificationTask> subTaskList = task.getSubtasks();
                    for (VerificationTask subTask : subTaskList) {
                        vrset = subTask.verify();
                        // A subtask counts as passed only if its result set is all success; the
                        // cast relies on subtask verify returning a ResultSet.
                        retval &= ((ResultSet) vrset).allSuccess();
                        if (Trace.isLevelEnabled(1)) {
                            Trace.out("\n>>>> SystemComponent:: Upload SubTask=" + subTask.getElementName() + "results >>>>>\n");
                        }
                        m_resultSet.uploadResultSet((ResultSet) vrset);
                    }
                } else {
                    retval &= task.perform();
                    if (Trace.isLevelEnabled(1)) {
                        Trace.out("\n>>>> SystemComponent:: Upload Task=" + task.getElementName() + "results >>>>>\n");
                    }
                    m_resultSet.uploadResultSet(task.getResultSet());
                    // In summary mode quiet mode is lifted just long enough to print this task's
                    // status line, then set again for the next task; tasks run through subtasks
                    // get no inline line.
                    if (m_summaryOnly) {
                        ReportUtil.setQuietModeForSession(false);
                        reportTaskStatus(task);
                        ReportUtil.setQuietModeForSession(true);
                    }
                }

            }
        } catch (TaskFactoryException e) {
            Trace.out(e);
            m_resultSet.addResult(validNodeArr, 2);
            m_resultSet.addErrorDescription(validNodeArr, new ErrorDescription(e.getCompleteMessage()));
            ReportUtil.printError(e.getCompleteMessage() + LSEP + s_msgBundle.getMessage("0007", false) + LSEP);
            return false;
        } catch (SubtasksUnavailableException e) {
            Trace.out(e);
            m_resultSet.addResult(validNodeArr, 2);
            m_resultSet.addErrorDescription(validNodeArr, new ErrorDescription(e.getMessage()));
            ReportUtil.printError(e.getMessage() + LSEP + s_msgBundle.getMessage("0007", false) + LSEP);
            return false;
        } catch (SubtasksNotCompleteException e) {
            Trace.out(e);
            m_resultSet.addResult(validNodeArr, 2);
            m_resultSet.addErrorDescription(validNodeArr, new ErrorDescription(e.getMessage()));
            ReportUtil.printError(e.getMessage() + LSEP + s_msgBundle.getMessage("0007", false) + LSEP);
            return false;
        } catch (VerificationException e) {
            Trace.out(e);
            m_resultSet.addResult(validNodeArr, 2);
            m_resultSet.addErrorDescription(validNodeArr, new ErrorDescription(e.getMessage()));
            ReportUtil.printError(e.getMessage() + LSEP + s_msgBundle.getMessage("0007", false) + LSEP);
            return false;
        }
        // In summary mode the per-task lines were already printed inside the loop, so only quiet
        // mode is lifted and the overall line printed. Otherwise every task in the list is
        // reported here, including tasks whose work was done by subtasks.
        if (m_summaryOnly) {
            ReportUtil.setQuietModeForSession(false);
            reportOverallStatus();
        } else {
            reportStatusSummary(taskList);
        }
        return retval;
    }

    /**
     * @param taskList
     */
    private void reportStatusSummary(List<Task> taskList) {
        for (Task task : taskList) {
            reportTaskStatus(task);
        }
        reportOverallStatus();
    }

    /**
     * @param task
     */
    private void reportTaskStatus(Task task) {
        // Builds a line of the form taskID:elementName:SUCCESSFUL or :FAILED; only status 1 of the
        // task's result set counts as successful, so a status of 3 prints FAILED.
        int taskStatus;
        if (m_firstTaskStatus) {
            ReportUtil.sureprintln(LSEP + "Summary of results:" + LSEP);
            m_firstTaskStatus = false;
        }
        String taskName = task.getElementName();
        String taskID = task.getTaskName();
        StringBuilder summary = new StringBuilder(taskID + ":" + taskName);
        ResultSet resultSet = task.getResultSet();
        taskStatus = resultSet.getStatus();
        if (taskStatus == 1) summary.append(":SUCCESSFUL");
        else summary.append(":FAILED");
        ReportUtil.sureprintln(summary.toString());

    }

    private void reportOverallStatus() {
        // Reads the status of the component result set that every task and subtask result was
        // uploaded into.
        int overallStatus = m_resultSet.getStatus();
        ReportUtil.sureprintln("OVERALL_STATUS:" + ((overallStatus == 1) ? "SUCCESSFUL" : "FAILED"));
    }
    
    /**
     * @see oracle.ops.verification.framework.interfaces.IVerifiable#getComponentName()
     */
    @Override
    public String getComponentName() {
        return "FARM_CHECK";
	}

    @Override
    public String getComponentDisplayName() {
        return s_prvgMsgBundle.getMessage("0276", false);
    }
}
