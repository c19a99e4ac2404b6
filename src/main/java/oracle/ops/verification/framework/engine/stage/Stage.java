package oracle.ops.verification.framework.engine.stage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.cluster.verification.PreReqNotSupportedException;
import oracle.cluster.verification.nodemgr.NodeManagerException;
import oracle.cluster.verification.nodemgr.NodeManagerFactory;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.task.MultiTaskHandler;
import oracle.ops.verification.framework.engine.task.Task;
import oracle.ops.verification.framework.engine.task.TaskFactoryException;
import oracle.ops.verification.framework.engine.task.TaskUserEquivalence;
import oracle.ops.verification.framework.param.ParamManager;
import oracle.ops.verification.framework.param.UninitializedParamManagerException;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.NodelistNotFoundException;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * A stage of installing the cluster that "cluvfy stage" checks, before it (mode 1,
 * PRE_STAGE_CHECK) or after it (mode 2, POST_STAGE_CHECK). init() takes the nodes from the
 * command line; checkSetup() keeps the nodes that can be worked on; setTaskList() puts the
 * stage's checks in the current task set, which verify() then runs; generateResults() reports
 * how each node did.
 */
public abstract class Stage extends MultiTaskHandler implements VerificationConstants
{
  protected static MessageBundle s_msgBundle = VerificationUtil.getMessageBundle("Prvf");
  protected static MessageBundle s_gMsgBundle = VerificationUtil.getMessageBundle("Prvg");

  protected int m_verificationMode;
  protected String[] m_nodeList;
  private String[] m_validNodeList;
  protected ResultSet m_resultSet = new ResultSet();
  protected ParamManager m_paramMgr;

  private boolean m_excludeUserEquiv = false;
  private List<Task> m_currentTaskSet = new ArrayList<Task>();
  private List<Task> m_taskReportList = new ArrayList<Task>();

  /**
   * Sets only the mode; init() must run before verify(), which reads the node list init() sets.
   */
  protected Stage(int verificationMode) throws StageInitException
  {
    m_verificationMode = verificationMode;
  }

  /**
   * Takes the nodes to check from the command line (the cluster's, or this node, when none were
   * given) and makes the node manager the tasks ask for node roles.
   */
  public void init() throws StageInitException
  {
    try
    {
      m_paramMgr = ParamManager.getInstance();
      m_nodeList = VerificationUtil.getNodelist();
      NodeManagerFactory.getInstance().getNodeManager(m_nodeList);
    }
    catch (UninitializedParamManagerException e)
    {
      throw new StageInitException(e.getMessage());
    }
    catch (NodelistNotFoundException e)
    {
      throw new StageInitException(e.getMessage());
    }
    catch (NodeManagerException e)
    {
      throw new StageInitException(e.getMessage());
    }
  }

  public int getVerificationMode()
  {
    return m_verificationMode;
  }

  public String[] getNodeList()
  {
    return m_nodeList;
  }

  public String[] getValidNodeList()
  {
    return m_validNodeList;
  }

  protected void setValidNodeList(String[] validNodeList)
  {
    // A null or empty list both become null, so verify() tests only for null to find that no node
    // is left.
    m_validNodeList = (validNodeList == null || validNodeList.length == 0) ? null
                                                                           : validNodeList;
  }

  public ResultSet getResultSet()
  {
    return m_resultSet;
  }

  /**
   * Keeps the nodes that can be worked on; without the user equivalence check (see
   * setExcludeUserEquiv) every given node is kept.
   *
   * @return true when every node can be worked on
   */
  protected boolean checkSetup()
  {
    String[] valid;
    if (m_excludeUserEquiv)
      valid = m_nodeList;
    else
      valid = VerificationUtil.getSetupNodes(m_nodeList, m_resultSet);
    setValidNodeList(valid);
    // True only when no node was dropped. A null result, with no nodes left, gives false.
    return valid != null && m_nodeList != null && valid.length == m_nodeList.length;
  }

  /**
   * Whether checkSetup leaves out the check that the nodes are reachable without a password.
   */
  protected void setExcludeUserEquiv(boolean excludeUserEquiv)
  {
    m_excludeUserEquiv = excludeUserEquiv;
  }

  /**
   * Adds tasks to the set verify() runs.
   */
  protected void addToCurrentTaskSet(Task[] tasks)
  {
    // Each task reports its completion to this stage. The list does not drop duplicates, so a task
    // added twice runs twice.
    for (Task task : tasks)
    {
      task.setMultiTaskHandler(this);
      m_currentTaskSet.add(task);
    }
  }

  /**
   * Puts the stage's checks in the current task set.
   */
  protected abstract void setTaskList() throws TaskFactoryException,
                                              PreReqNotSupportedException;

  /**
   * What a stage does after its checks ran.
   */
  protected void postVerify()
  {
  }

  /**
   * Writes the stage's own report of its checks, if it has one.
   */
  public abstract void generateReport();

  /**
   * Checks the nodes, builds the stage's checks and runs them one after the other.
   *
   * @return true when every node could be worked on and every check passed
   */
  public boolean verify()
  {
    boolean passed = checkSetup();
    // A false from checkSetup alone does not stop the stage. The kept nodes are still checked, and
    // the false is carried in passed.
    if (getValidNodeList() == null)
    {
      Trace.out("No valid nodes for the stage");
      return false;
    }
    try
    {
      setTaskList();
    }
    catch (TaskFactoryException e)
    {
      // Only TaskFactoryException gives its complete message. For the other exception the plain
      // message is used.
      return fail(e.getCompleteMessage());
    }
    catch (PreReqNotSupportedException e)
    {
      return fail(e.getMessage());
    }
    // the user equivalence check looks at every reachable node, so that its fix-up can set up
    // the equivalence the other checks need
    List<String> reachable = new ArrayList<String>();
    for (String node : m_nodeList)
    {
      if (VerificationUtil.isNodeReachable(node))
        reachable.add(node);
    }
    for (Task task : m_currentTaskSet)
    {
      if (task instanceof TaskUserEquivalence)
        task.setNodeList(reachable.toArray(new String[reachable.size()]));
    }
    Trace.out("Running the stage's tasks: " + m_currentTaskSet.size());
    // The right side is always evaluated, so the tasks run even after a setup shortfall, and that
    // shortfall still fails the stage.
    passed &= oracle.ops.verification.framework.engine.component.Component
                .runTasks(m_currentTaskSet, m_taskReportList, m_resultSet);
    postVerify();
    return passed;
  }

  private boolean fail(String msg)
  {
    // Reached only after verify() found the valid list not null. Every valid node is marked
    // OPERATION_FAILED.
    String[] nodes = getValidNodeList();
    m_resultSet.addResult(Arrays.asList(nodes), ResultSet.OPERATION_FAILED);
    m_resultSet.addErrorDescription(new ErrorDescription(msg));
    ReportUtil.printError(msg + LSEP + s_msgBundle.getMessage("0007", false));
    return false;
  }

  /**
   * Reports the outcome: the result of each check on each node, then the stage's overall
   * status.
   */
  public void generateResults()
  {
    generateReport();
    // The title reads, for example, "HWOSSetupStage -pre". Any mode other than PRE_STAGE_CHECK
    // prints "-post".
    ReportUtil.printResults(m_taskReportList, m_resultSet,
                            getClass().getSimpleName() + (m_verificationMode == PRE_STAGE_CHECK
                                                          ? " -pre" : " -post"));
  }
}
