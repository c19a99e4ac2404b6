package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.cluster.verification.ParamPreReq;
import oracle.cluster.verification.PreReqNotSupportedException;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.constraints.XmlParserException;
import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.engine.factory.context.GlobalVerificationContext;
import oracle.ops.verification.framework.engine.factory.parser.TaskFactoryXmlParser;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Builds the tasks of a verification: the task placement XML names, for each release, the
 * tasks of each verification target (the target id of its VerificationType), and the task
 * definition XML says what each task runs. A task that stands for another target is replaced
 * by that target's tasks.
 */
public class TaskFactory implements VerificationConstants
{
  private static MessageBundle s_gMsgBundle = VerificationUtil.getMessageBundle("Prvg");
  /**
   * Created on the first call to getInstance. That method is synchronized, so only one instance is
   * made.
   */
  private static TaskFactory s_instance = null;

  /**
   * Keyed by type alone. A reuse returns tasks built for the node list and parameters of an
   * earlier call.
   */
  private Map<VerificationType, List<Task>> m_cache = new HashMap<VerificationType, List<Task>>();

  private TaskFactory()
  {
  }

  public static synchronized TaskFactory getInstance()
  {
    if (s_instance == null)
      s_instance = new TaskFactory();
    return s_instance;
  }

  public List<Task> getTaskList(VerificationType type, String[] nodeList)
    throws TaskFactoryException, PreReqNotSupportedException
  {
    // The public overloads always pass clearCache true, so only a direct call with false reads the
    // cache.
    return getTaskList(type, nodeList, null, true);
  }

  public List<Task> getTaskList(VerificationType type, String[] nodeList, ParamPreReq param)
    throws TaskFactoryException, PreReqNotSupportedException
  {
    return getTaskList(type, nodeList, param, true);
  }

  /**
   * The tasks, each reporting its completion to the handler.
   */
  public List<Task> getTaskList(VerificationType type, String[] nodeList, ParamPreReq param,
                                MultiTaskHandler handler)
    throws TaskFactoryException, PreReqNotSupportedException
  {
    List<Task> tasks = getTaskList(type, nodeList, param, true);
    for (Task task : tasks)
      task.setMultiTaskHandler(handler);
    return tasks;
  }

  /**
   * The tasks of the verification for the nodes, its parameters made the run's context.
   *
   * @param clearCache false to reuse the tasks built for the type before
   * @throws PreReqNotSupportedException when the placement XML has no tasks for the type
   * @throws TaskFactoryException when the XML cannot be read
   */
  public synchronized List<Task> getTaskList(VerificationType type, String[] nodeList,
                                             ParamPreReq param, boolean clearCache)
    throws TaskFactoryException, PreReqNotSupportedException
  {
    try
    {
      // Set before the cache check, so a cached return still makes this call's parameters the
      // context.
      GlobalVerificationContext.getInstance().setParamPrereq(param, type);
    }
    catch (VerificationException e)
    {
      throw new TaskFactoryException(e.getMessage(), e);
    }
    if (!clearCache && m_cache.containsKey(type))
      return m_cache.get(type);

    String release = VerificationUtil.getRequestedRelease();
    // With no requested release, the current one is used.
    if (!VerificationUtil.isStringGood(release))
      release = CUR_RELEASE;
    String distID = VerificationUtil.getUniqueDistributionID();
    Trace.out("Building the tasks of " + type + " (" + type.getID() + ") for release " + release
              + " on " + distID);
    List<Task> parsed;
    try
    {
      parsed = new TaskFactoryXmlParser().getTasks(release, distID, type.getID(), nodeList);
    }
    catch (XmlParserException e)
    {
      throw new TaskFactoryException(s_gMsgBundle.getMessage("13519", true,
                                                             new String[] { type.getID() }), e);
    }
    // Null means the placement XML has no entry for the type. An empty list is cached and returned
    // as is.
    if (parsed == null)
      throw new PreReqNotSupportedException(s_gMsgBundle.getMessage("13520", true,
                                                                    new String[] { type.getID(),
                                                                                   release }));
    List<Task> tasks = new ArrayList<Task>();
    for (Task task : parsed)
    {
      // A target task is replaced, in place, by its own tasks, so the placement order is kept.
      if (task.isTypeTarget())
        tasks.addAll(((Target) task).getTaskList(nodeList, param));
      else
        tasks.add(task);
    }
    try
    {
      // a target's expansion made its own type the context's; this one is the run's
      GlobalVerificationContext.getInstance().setParamPrereq(param, type);
    }
    catch (VerificationException e)
    {
      throw new TaskFactoryException(e.getMessage(), e);
    }
    // Cached even when clearCache is true, so a later reuse returns these same task objects.
    m_cache.put(type, tasks);
    return tasks;
  }
}
