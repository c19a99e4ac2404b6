package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import oracle.cluster.verification.SubtasksUnavailableException;
import oracle.cluster.verification.VerificationTask;
import oracle.cluster.verification.pluggable.PluggableMsgType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.factory.context.PluggableTaskContext;
import oracle.ops.verification.framework.engine.factory.data.ArgType;
import oracle.ops.verification.framework.engine.factory.data.DataType;
import oracle.ops.verification.framework.engine.factory.data.ExecutableArgument;
import oracle.ops.verification.framework.engine.factory.data.ExecutableInfo;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

public class PluggableDatabaseTask extends PluggableTask
    implements ContainerTaskInterface {

  private static final String DB_NAME_SEP = ",";

  private String m_dbName = null;

  private List<Task> m_subTaskList = new ArrayList<Task>();

  private boolean m_isInitialized = false;

  /**
   * Static and shared by every instance: one container per task ID, which init uses to collect
   * per-database tasks until finalizeContainer removes it.
   */
  private static HashMap<String, PluggableDatabaseTask> m_containerObjMap = new HashMap<String, PluggableDatabaseTask>();

  /**
   * Creates the task and registers it as the container for its task ID
   * if no container is registered yet.
   */
  public PluggableDatabaseTask( PluggableTaskContext ctx,
                                String pluggableTaskID) {
    super(ctx, pluggableTaskID);
    // add the container task object
    if (!m_containerObjMap.containsKey(pluggableTaskID)) {
      m_containerObjMap.put(pluggableTaskID, this);
    }
  }

  public PluggableDatabaseTask( PluggableTaskContext ctx,
                                String pluggableTaskID,
                                String dbName) {
    super(ctx, pluggableTaskID);
    m_dbName = dbName;
  }

  public PluggableDatabaseTask( PluggableTaskContext ctx,
                                String pluggableTaskID,
                                Collection<Task> subtaskList) {
    super(ctx, pluggableTaskID);
    m_subTaskList.addAll(subtaskList);
  }

  protected void init() {
    if (!m_isInitialized) {
      String dbNameStr = CVUVariables.getValue(CVUVariableConstants.DB_NAME);
      if (VerificationUtil.isStringGood(dbNameStr)) {
        // A comma-separated DB_NAME yields one subtask per database, each with a cloned executable
        // info whose arguments are reset so that only its own DB_NAME is passed.
        if (dbNameStr.contains(DB_NAME_SEP)) {
          // Multiple DBs. We need to consider all DBs separately
          String[] dbNameArr = dbNameStr.split(DB_NAME_SEP);
          for (String dbName : dbNameArr) {
            ExecutableInfo ei = (ExecutableInfo) m_ctx.getExecInfo().clone();
            ei.setExecutableArgs(new ArrayList<ExecutableArgument>());
            ei.addExecArgument(new ExecutableArgument(
                CVUVariableConstants.DB_NAME.name(), ArgType.DEFINED, DataType.STRING,
                dbName.trim()));
            PluggableTaskContext ctx = new PluggableTaskContext(ei,
                getIdMsgParams(), m_ctx.isDarwin());
            ctx.setNodeList(m_ctx.getNodeList());
            Task dbTask = new PluggableDatabaseTask(ctx, m_defaultTaskID, dbName);
            ((PluggableTask)dbTask).setInitialValidation(m_initValidation);
            // Subtasks go to the registered container rather than to this instance; duplicates by
            // database name are dropped there.
            m_containerObjMap.get(m_defaultTaskID).addTaskToContainer(dbTask);
            Trace.out("Pluggable database task " + m_defaultTaskID +" created " +
              "for the database " + dbName);
          }
        } else {
          // Single DB is specified.
          m_dbName = dbNameStr;
          m_ctx.getExecInfo().addExecArgument(new ExecutableArgument(
              CVUVariableConstants.DB_NAME.name(), ArgType.DEFINED, DataType.STRING,
              dbNameStr.trim()));
        }
      }
      // Set even when DB_NAME is empty, so init does its work at most once per instance.
      m_isInitialized = true;
    }
  }

  /**
   * Returns whether the task is applicable or not.
   */
  public boolean isTaskApplicable() {
    // Applicable only with a single database name or, as a container, with at least one subtask.
    if (!VerificationUtil.isStringGood(m_dbName) && m_subTaskList.isEmpty()) {
      return false;
    }
    return true;
  }

  public String getDatabaseName() {
    return m_dbName;
  }

  public void setDatabaseName(String dbName) {
    m_dbName = dbName;
  }

  /**
   * Returns the task already held for the same database name, compared trimmed and
   * case-insensitively, instead of adding a second copy.
   */
  public Task addTaskToContainer(Task t) {
    Task taskObj = t;
    boolean addTask = true;
    for (Task uet : m_subTaskList) {
      // Every element must be a PluggableDatabaseTask with a database name set, or the cast or
      // trim call fails.
      if (compare((PluggableDatabaseTask)t, (PluggableDatabaseTask)uet)) {
        Trace.out("Found an existing instance of database check for database (" +
                  this.m_dbName);
        taskObj = uet;
        addTask = false;
      }
    }
    if (addTask) {
      m_subTaskList.add(t);
    }

    return taskObj;
  }

  private Collection<Task> getSubtaskList() {
    return m_subTaskList;
  }

  private boolean compare(PluggableDatabaseTask t1, PluggableDatabaseTask t2) {

    if (t1.getDatabaseName().trim().equalsIgnoreCase(t2.getDatabaseName().trim())) {
      return true;
    }
    return false;
  }

  public Task getContainerObject() {
    return m_containerObjMap.get(m_defaultTaskID);
  }

  /**
   *  whether there are any sub tasks in this container.
   */
  public boolean hasSubtasks() {
    return !m_subTaskList.isEmpty();
  }

  /**
   * Returns a list of sub tasks in this container. Throws
   * SubtasksUnavailableException if there is no subtask in this container.
   * @return List of VerificationTasks
   */
  public List<VerificationTask> getSubtasks() throws
      SubtasksUnavailableException {
    List<VerificationTask> listOfSubtasks = new ArrayList<VerificationTask>();

    if (m_subTaskList.isEmpty()) {
      throw new SubtasksUnavailableException(s_msgBundle.getMessage(
          "7504", false));
    }

    for (Task t : m_subTaskList) {
      listOfSubtasks.add(t);
    }

    return listOfSubtasks;
  }

  /**
  * Set the nodes on which this check is to be done.
  * @param nodeList nodes on which this check and its sub tasks are to be done
  */
  public void setNodeList(String[] nodeList) {

    // The subtasks get the same array, not a copy.
    this.m_nodeList = nodeList;

    // set the node list to the individual tasks too
    for (Task t : m_subTaskList) {
      t.setNodeList(m_nodeList);
    }
  }

  /**
   * Returns true if this task acts as a container.
   */
  public boolean isContainerTask() {
    if (!m_subTaskList.isEmpty()) {
      return true;
    }
    return false;
  }

  /**
   * Removes the container registered for this task ID and returns it.
   */
  public Task finalizeContainer() {
    Trace.out("Finalizing the container.");
    // After removal a new task with this ID registers as a fresh container, so it must be called
    // once all subtasks are added.
    Task container = m_containerObjMap.get(m_defaultTaskID);
    m_containerObjMap.remove(m_defaultTaskID);
    return container;
  }

  @Override
  public String getTaskName() {
    // If performing health checks or baseline collection, or the database name
    // is empty then return task ID otherwise return task ID with the database
    // name appended
    if (VerificationUtil.isHealthCheckMode() ||
        VerificationUtil.isBaselineCollectionMode() ||
        !VerificationUtil.isStringGood(m_dbName)) {
      return getTaskID();
    }
    // For example, ID "chk" and database "orcl" give "chk_orcl", which keeps per-database tasks
    // apart.
    return getTaskID() + "_" + m_dbName;
  }

  @Override
  public String getDefaultElementName() {
    String elementName = m_plgUtil.getPluggableMsg(PluggableMsgType.TASK_ELEMENT_NAME, 
            getTaskID(), m_ctx.getIdMsgParams());
    if (VerificationUtil.isStringGood(elementName)) {
      // If performing health checks or baseline collection then return element
      // name otherwise return database name along with element name (to display the
      // database name for which the task is created)
      if (VerificationUtil.isHealthCheckMode() ||
          VerificationUtil.isBaselineCollectionMode() ||
          !VerificationUtil.isStringGood(m_dbName)) {
        return elementName;
        }
        // Append element name with database name, if database name is not an empty
        // string
        elementName = elementName + ": " + m_dbName;
      return elementName;
    }
    // return an empty string if no element name specified for a task.
    return "";
  }
}
