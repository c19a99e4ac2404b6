package oracle.ops.verification.framework.engine.component;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.verification.SubtasksNotCompleteException;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.VerificationResultSet;
import oracle.cluster.verification.VerificationTask;
import oracle.cluster.verification.nodemgr.NodeManager;
import oracle.cluster.verification.nodemgr.NodeManagerException;
import oracle.cluster.verification.nodemgr.NodeManagerFactory;
import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.GlobalVerificationContext;
import oracle.ops.verification.framework.engine.task.Task;
import oracle.ops.verification.framework.engine.task.TaskFactory;
import oracle.ops.verification.framework.engine.task.TaskFactoryException;
import oracle.ops.verification.framework.param.ParamManager;
import oracle.ops.verification.framework.param.UninitializedParamManagerException;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.NodelistNotFoundException;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * A component of the cluster that "cluvfy comp" verifies on a set of nodes. init() takes the
 * nodes from the command line; checkSetup() keeps the nodes that can be worked on (reachable,
 * reachable without a password, with the verifier's helper staged); verify() runs the
 * component's checks; generateResults() reports how each node did.
 */
public abstract class Component implements VerificationConstants
{
  protected static MessageBundle s_msgBundle = VerificationUtil.getMessageBundle("Prvf");
  protected static MessageBundle s_prvgMsgBundle = VerificationUtil.getMessageBundle("Prvg");
  /**
   * Same bundle as s_prvgMsgBundle, under the name other classes use.
   */
  protected static MessageBundle s_gMsgBundle = s_prvgMsgBundle;

  protected VerificationType m_verificationType;
  protected String[] m_nodeList;
  private String[] m_validNodeList;
  protected ResultSet m_resultSet = new ResultSet();
  protected ParamManager m_paramMgr;

  /**
   * The checks reported in the component's results, in the order they ran.
   */
  protected List<Task> m_taskReportList = new ArrayList<Task>();

  protected Component(VerificationType verificationType)
  {
    m_verificationType = verificationType;
  }

  /**
   * Takes the nodes to verify from the command line (the cluster's, or this node, when none
   * were given) and sets up the run's context.
   */
  public void init() throws ComponentInitException
  {
    init(true);
  }

  /**
   * @param initNodeList whether to take the nodes from the command line; a component that finds
   *        its nodes itself passes false
   */
  protected void init(boolean initNodeList) throws ComponentInitException
  {
    try
    {
      m_paramMgr = ParamManager.getInstance();
    }
    catch (UninitializedParamManagerException e)
    {
      // Without command-line parameters m_paramMgr stays null; subclasses that use it must allow
      // for that.
      Trace.out("No command line parameters: " + e.getMessage());
    }
    try
    {
      // This clears any parameters registered earlier in the shared context and records this
      // component's verification type. A null type fails init.
      GlobalVerificationContext.getInstance().setParamPrereq(null, m_verificationType);
    }
    catch (VerificationException e)
    {
      throw new ComponentInitException(e.getMessage());
    }
    if (initNodeList)
    {
      try
      {
        // Any node list set before init is replaced here.
        m_nodeList = VerificationUtil.getNodelist();
      }
      catch (NodelistNotFoundException e)
      {
        throw new ComponentInitException(e.getMessage());
      }
      // The manager is not kept; a NodeManagerException here fails init.
      initNodeManager();
    }
  }

  /**
   * Makes the node manager that tells the tasks the roles of this run's nodes.
   */
  protected NodeManager initNodeManager() throws ComponentInitException
  {
    try
    {
      return NodeManagerFactory.getInstance().getNodeManager(m_nodeList);
    }
    catch (NodeManagerException e)
    {
      throw new ComponentInitException(e.getMessage());
    }
  }

  public VerificationType getVerificationType()
  {
    return m_verificationType;
  }

  public String[] getNodeList()
  {
    return m_nodeList;
  }

  public void setNodeList(String[] nodeList)
  {
    m_nodeList = nodeList;
  }

  /**
   * The nodes the checks run on, or null when there are none.
   */
  public String[] getValidNodeList()
  {
    return m_validNodeList;
  }

  protected void setValidNodeList(String[] validNodeList)
  {
    // An empty list is stored as null, so callers test only for null.
    m_validNodeList = (validNodeList == null || validNodeList.length == 0) ? null
                                                                           : validNodeList;
  }

  public ResultSet getResultSet()
  {
    return m_resultSet;
  }

  /**
   * Keeps the nodes that can be worked on: reachable, reachable without a password, and with
   * the verifier's helper staged. The others are recorded as failed.
   *
   * @return true when every node can be worked on
   */
  protected boolean checkSetup()
  {
    // getSetupNodes records the failed nodes in m_resultSet.
    String[] valid = VerificationUtil.getSetupNodes(m_nodeList, m_resultSet);
    setValidNodeList(valid);
    // With 4 nodes and 3 usable this returns false, but the 3 are still set as valid so
    // verification can go on with them.
    return valid.length == (m_nodeList == null ? 0 : m_nodeList.length);
  }

  /**
   * Checks that the cluster stack is configured on the nodes; the nodes where it is not are
   * recorded as failed.
   *
   * @return true when it is configured on every node
   */
  protected boolean checkCRSConfiguration(String[] nodeList)
  {
    // When the stack is not configured anywhere, every given node fails with one shared error
    // description.
    if (!VerificationUtil.isCRSConfigured())
    {
      String msg = s_msgBundle.getMessage("7509", true);
      ReportUtil.printError(msg);
      m_resultSet.addResult(nodeList, ResultSet.OPERATION_FAILED);
      m_resultSet.addErrorDescription(new ErrorDescription(msg));
      return false;
    }
    ResultSet rs = new ResultSet();
    // Per-node failures go to a separate result set and are uploaded only when some node lacks the
    // install; on success they are discarded.
    String[] crsNodes = VerificationUtil.getNodesWithCRSInstall(nodeList, rs);
    if (crsNodes.length != nodeList.length)
    {
      m_resultSet.uploadResultSet(rs);
      ReportUtil.printErrorNodes(rs);
      return false;
    }
    return true;
  }

  /**
   * Runs the checks of the component's verification type on the valid nodes and collects their
   * results.
   *
   * @return true when every check passed
   */
  protected boolean verifyComponent()
  {
    String[] nodes = getValidNodeList();
    if (nodes == null)
      return false;
    List<Task> tasks;
    try
    {
      // the parameters a component registered in the context (CFS, peer) are the run's
      tasks = TaskFactory.getInstance().getTaskList(m_verificationType, nodes,
        GlobalVerificationContext.getInstance().getParamPrereq());
    }
    catch (Exception e)
    {
      String msg = (e instanceof TaskFactoryException)
                   ? ((TaskFactoryException) e).getCompleteMessage() : e.getMessage();
      Trace.out(e);
      m_resultSet.addResult(nodes, ResultSet.OPERATION_FAILED);
      m_resultSet.addErrorDescription(new ErrorDescription(msg));
      ReportUtil.printError(msg);
      return false;
    }
    return runTasks(tasks, m_taskReportList, m_resultSet);
  }

  /**
   * Runs the tasks (the subtasks of a task that has them) one after the other, uploading each
   * one's results to the result set.
   *
   * @return true when all of them passed
   */
  public static boolean runTasks(List<Task> tasks, List<Task> reportList, ResultSet resultSet)
  {
    boolean passed = true;
    for (Task task : tasks)
    {
      List<Task> toRun = new ArrayList<Task>();
      if (task.hasSubtasks())
      {
        try
        {
          // A subtask that is not a Task makes the cast throw ClassCastException, which is not
          // caught here.
          for (VerificationTask sub : task.getSubtasks())
            toRun.add((Task) sub);
        }
        catch (VerificationException e)
        {
          Trace.out(e);
          // When the subtasks cannot be listed, the parent task is reported instead, carrying the
          // error.
          reportList.add(task);
          task.getResultSet().addErrorDescription(new ErrorDescription(e.getMessage()));
          resultSet.uploadResultSet(task.getResultSet());
          passed = false;
        }
      }
      else
      {
        toRun.add(task);
      }
      for (Task t : toRun)
      {
        // Added before running, so a check that throws still shows in the report.
        reportList.add(t);
        try
        {
          VerificationResultSet rs = t.verify();
          // "&=" keeps running the remaining tasks after a failure; the result set must be a
          // ResultSet for the cast.
          passed &= ((ResultSet) rs).allSuccess();
        }
        catch (SubtasksNotCompleteException e)
        {
          // No error description is added here; the task's own result set is uploaded as it
          // stands.
          Trace.out(e);
          passed = false;
        }
        catch (VerificationException e)
        {
          Trace.out(e);
          t.getResultSet().addErrorDescription(new ErrorDescription(e.getMessage()));
          passed = false;
        }
        // Uploaded after any error description is added, so the error travels with the task's
        // results.
        resultSet.uploadResultSet(t.getResultSet());
      }
    }
    return passed;
  }

  /**
   * Reports the outcome: the result of each check on each node, then the component's overall
   * status.
   */
  public void generateResults()
  {
    ReportUtil.printResults(m_taskReportList, m_resultSet, getComponentDisplayName());
  }

  public abstract boolean verify();

  /**
   * The component's name in trace and machine output.
   */
  public abstract String getComponentName();

  /**
   * The component's name for the user.
   */
  public abstract String getComponentDisplayName();
}
