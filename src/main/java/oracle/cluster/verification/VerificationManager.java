package oracle.cluster.verification;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import oracle.cluster.verification.nodemgr.NodeManagerException;
import oracle.cluster.verification.nodemgr.NodeManagerFactory;
import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.task.Target;
import oracle.ops.verification.framework.engine.task.Task;
import oracle.ops.verification.framework.engine.task.TaskFactoryException;
import oracle.ops.verification.framework.util.CVUVariables;

/**
 * The verifier for programs that call it: it hands out the tasks of a prerequisite check for a
 * list of nodes, each of which the caller verifies (VerificationTask.verify) and, when it is
 * fixable, reads the fix-ups of. Settings the checks need are given as properties keyed by the
 * names of VerificationAPIConstants.
 */
public class VerificationManager implements VerificationAPIConstants
{
  /**
   * Created on the first getInstance call; only read and set under the class lock.
   */
  private static VerificationManager s_instance = null;

  private VerificationManager()
  {
  }

  /**
   * The verifier as a library; without a command line parsed, the checks run in API mode.
   */
  public static synchronized VerificationManager getInstance()
  {
    if (s_instance == null)
      s_instance = new VerificationManager();
    return s_instance;
  }

  /**
   * Sets the values the checks read, such as VAR_CRS_HOME or VAR_IGNORE_DBA_CHECK.
   */
  public void setProperties(Properties properties)
  {
    // stringPropertyNames also returns names from the defaults and skips non-string keys or
    // values; each value goes into the shared CVUVariables, so it holds for every later check in
    // this process.
    for (String name : properties.stringPropertyNames())
    {
      Trace.out("Setting " + name);
      CVUVariables.setValue(name, properties.getProperty(name));
    }
  }

  /**
   * The tasks of a prerequisite check on the nodes.
   *
   * @param type the prerequisite check
   * @param nodeList the nodes to check
   * @param param the parameters of the check; its kind must match the check
   * @throws PreReqNotSupportedException if the check does not take these parameters
   * @throws VerificationException if the tasks cannot be made
   */
  public List<VerificationTask> getPreReqTasks(PreReqType type, String[] nodeList,
                                               ParamPreReq param)
    throws PreReqNotSupportedException, VerificationException
  {
    VerificationType verificationType = type.getVerificationType();
    try
    {
      // The node manager for these nodes is set up before any task is made; its failure ends the
      // call with the cause kept.
      NodeManagerFactory.getInstance().getNodeManager(nodeList);
    }
    catch (NodeManagerException e)
    {
      throw new VerificationException(e.getMessage(), e);
    }
    List<Task> tasks;
    try
    {
      tasks = new Target(verificationType).getTaskList(nodeList, param);
    }
    catch (TaskFactoryException e)
    {
      throw new VerificationException(e.getMessage(), e);
    }
    // The returned list is a new one; the copy compiles only because each Task is a
    // VerificationTask.
    return new ArrayList<VerificationTask>(tasks);
  }
}
