/*
 * Groups kernel-parameter check tasks under one container task that checks nothing itself.
 * Subtasks come either from a given array or from each KRNPARAM constraint in the constraint data
 * segment, and duplicates are dropped. isTaskApplicable cuts the list down to the applicable
 * subtasks. hasSubtasks, isContainerTask and getSubtasks all depend on that list being non-empty.
 * setNodeList passes a new node list down to every subtask the container holds.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.verification.SubtasksUnavailableException;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.VerificationTask;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.config.Constraint;
import oracle.ops.verification.framework.config.ConstraintDataSegment;
import oracle.ops.verification.framework.config.KernelParamConstraint;
import oracle.ops.verification.framework.config.InvalidDataSegmentException;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;

public class TaskContainerKernelParams
extends Task
        implements ContainerTaskInterface
{
    private List<Task>  m_subTaskList  = new ArrayList<Task>();
    
    public TaskContainerKernelParams(TaskKernelParam[] subtaskArr)
    {
        // A null array leaves the container empty, so getSubtasks will later throw instead of
        // returning a list.
        if (subtaskArr != null)
        {
            for (Task t : subtaskArr)
            {
                // use the interface method
                addTaskToContainer(t);
            }
        }
    }
    
    /**
     * The checks of the KRNPARAM constraints that the constraint data file places for the
     * verification's target.
     */
    public TaskContainerKernelParams(VerificationTaskContext ctx)
    {
        super(ctx);
        try
        {
            // Every constraint in the segment is cast to KernelParamConstraint and becomes one
            // subtask for the context's nodes.
            for (Constraint c : ConstraintDataSegment.getConstraints("KRNPARAM"))
                addTaskToContainer(new TaskKernelParam(ctx.getNodeList(),
                                                       (KernelParamConstraint) c));
        }
        catch (InvalidDataSegmentException e)
        {
            // A constructor used through the context cannot declare the checked exception, so it
            // is rethrown unchecked with the cause kept.
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * Returns true because the real checks run in the subtasks.
     */
    public boolean performTask() {
        return true;
    }
    
    
    public String getDefaultElementName() {
        return s_msgBundle.getMessage("4405", false);
    }
    
    public String getDefaultDescription() {
        return s_msgBundle.getMessage("4455", false);
    }
    
    public boolean hasSubtasks() {
        return isContainerTask();
    }
    
    /**
     * Builds a new list on each call, so a caller changing it does not change the container.
     */
    public List<VerificationTask> getSubtasks() throws SubtasksUnavailableException {
        List<VerificationTask> listOfSubtasks = new ArrayList<VerificationTask>();
        if (m_subTaskList.isEmpty())
            throw new SubtasksUnavailableException(s_msgBundle.getMessage("7504",false));
        
        for (Task t : m_subTaskList) {
            listOfSubtasks.add(t);
        }
        
        return listOfSubtasks;
    }
    
    /**
     * Duplicates are judged by the Task equals method, and the argument is returned whether or not
     * it was added.
     */
    public Task addTaskToContainer(Task t) {
        if (!m_subTaskList.contains(t)) {
            m_subTaskList.add(t);
        }
        return t;
    }
    
    public boolean isContainerTask() {
        return (!m_subTaskList.isEmpty());
    }
    
    /**
     * Calls isApplicable once per subtask and keeps only the applicable ones. If none are
     * applicable, the container stops reporting subtasks.
     */
    @Override
    protected boolean isTaskApplicable()
	throws VerificationException
    {
        if ( ! m_subTaskList.isEmpty())
        {
            List<Task> applicableList = new ArrayList<Task>();
            for (Task t : m_subTaskList)
            {
                if (t.isApplicable())
                {
                    Trace.out(t.getTaskName() + " is applicable from this container.");
                    applicableList.add(t);
                }
                else
                {
                    Trace.out(t.getTaskName() + " is NOT applicable from this container.");
                }
            }
            
            // Clearing and refilling keeps the same list object, so other methods see the pruned
            // subtasks.
            m_subTaskList.clear();
            m_subTaskList.addAll(applicableList);
            return !m_subTaskList.isEmpty();
        }

        return false;
    }
    
    public void setNodeList(String[] nodeList)
    {
        m_nodeList = nodeList;
        
        if (isContainerTask())
        {
            for (Task t : m_subTaskList)
            {
                t.setNodeList(nodeList);
            }
            
        }
        
    }
    
    public Task getContainerObject() {
        return this;
    }
    
    
    public Task finalizeContainer() {
        return this;
    }
    
}
