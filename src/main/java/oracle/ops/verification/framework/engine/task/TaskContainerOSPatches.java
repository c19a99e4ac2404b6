package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.verification.SubtasksUnavailableException;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.VerificationTask;
import oracle.ops.mgmt.trace.Trace;

public class TaskContainerOSPatches extends Task implements ContainerTaskInterface
{
  /**
   * This container needs to keep track of the subtasks it contains
   */
  private List<Task>               m_subTaskList = new ArrayList<Task>();

  /**
   * Constructor to build the container with an array a Tasks to move to the
   * container
   *
   * @param subtaskArr
   *          TaskOSPatch array
   */
  public TaskContainerOSPatches(TaskOSPatch[] subtaskArr)
  {
    if (subtaskArr != null)
    {
      for (Task t : subtaskArr)
      {
        addTaskToContainer(t);
      }
    }
  }

  /**
   * task method defined in Task parent as needing to be defined. Containers
   * can't perform tasks, they should just hold them.
   *
   * @return boolean, should never be called
   */
  public boolean performTask()
  {
    boolean allSub = true;
    return allSub;
  }

  /**
   * The name of this Container Task. Should never see this, but need to define
   * it.
   *
   * @return String name of this container task
   */
  public String getDefaultElementName()
  {
    String elemID = s_msgBundle.getMessage("4406",
                                           false);
    return elemID;
  }

  /**
   * Get the description for this Container Task. Should never see this, but
   * need to define it.
   *
   * @return String description of this container task
   */
  public String getDefaultDescription()
  {
    String desc = s_msgBundle.getMessage("4456", false);
    return desc;
  }

  /**
   * See if this contains any tasks
   *
   * @return true or false
   */
  public boolean hasSubtasks()
  {
    return isContainerTask();
  }

  /**
   * Return the list of sub tasks for display to framework and command.
   * The exception is a standard case for having an empty list where we know we
   * don't want a list returned.
   *
   * @return List List of VerificationTasks
   */
  public List<VerificationTask> getSubtasks() throws SubtasksUnavailableException
  {
    List<VerificationTask> listOfSubtasks = new ArrayList<VerificationTask>();
    if (!m_subTaskList.isEmpty())
    {
      for (Task t : m_subTaskList)
      {
        listOfSubtasks.add(t);
      }
      return listOfSubtasks;
    }
    else
    {
      throw new SubtasksUnavailableException(s_msgBundle.getMessage("7504", false));
    }
  }

  /**
   * Add a sub task to this container task. This can be used by tasks to
   * add themselves directly into a container, or used by phases to add tasks
   * into a container for them.
   *
   * @param t
   *          Task to be added
   * @returns Task, returns the task
   */
  public Task addTaskToContainer(Task t)
  {
    if (!(m_subTaskList.contains(t)))
    {
      m_subTaskList.add(t);
    }

    return t;
  }

  /**
   * See if this contains any tasks to determine if this is a container type or
   * not
   *
   * @return true or false
   */
  public boolean isContainerTask()
  {
    return !(m_subTaskList.isEmpty());
  }

  /**
   * Set the nodelist for this container
   *
   * @param nodeList
   *          String array of nodes
   */
  public void setNodeList(String[] nodeList)
  {
    // ensure the set happens in this task and
    // that it propagates to sub tasks.
    m_nodeList = nodeList;
    if (isContainerTask())
    {
      for (Task t : m_subTaskList)
      {
        t.setNodeList(nodeList);
      }
    }
  }

  /**
   * See if this container task is applicable by going through the list of its
   * subtasks and see if they are applicable. Subtasks that are not applicable
   * are dropped from the container; if at least one applicable subtask remains
   * then this container task is applicable, otherwise it is not applicable and
   * will not be performed....this avoids trying to perform tasks that will
   * error if they aren't applicable
   *
   * @return true or false
   */
  protected boolean isTaskApplicable() throws VerificationException
  {
    if (!m_subTaskList.isEmpty())
    {

      List<Task> applicableList = new ArrayList<Task>();
      // Need to get the applicability of each task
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
      // switch the arrays, throw old one
      m_subTaskList.clear();
      m_subTaskList.addAll(applicableList);

      return !m_subTaskList.isEmpty();
    }

    // An empty container is never applicable.
    return false;
  }

  public Task getContainerObject()
  {

    return this;
  }

  public Task finalizeContainer()
  {
    return this;
  }

}
