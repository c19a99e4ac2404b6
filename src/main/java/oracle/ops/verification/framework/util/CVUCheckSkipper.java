package oracle.ops.verification.framework.util;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

import oracle.cluster.verification.VerificationAPIConstants;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.task.Task;

public class CVUCheckSkipper
{
  private static CVUCheckSkipper m_instance = null;

  private Set<Pattern> m_taskIdPatterns = null;

  private CVUCheckSkipper()
  {
    m_taskIdPatterns = new HashSet<Pattern>();

    String cvuVar = VerificationAPIConstants.VAR_ORA_DISABLED_CVU_CHECKS;
    String taskIds = System.getProperty(cvuVar);
    Trace.out(1, cvuVar + " from java property " + taskIds);

    if (taskIds == null)
    {
      taskIds = CVUVariables.getValue(cvuVar);
      Trace.out(1, cvuVar + " from CVU variable " + taskIds);

      if (taskIds == null)
      {
        taskIds = VerificationUtil.getEnv(cvuVar);
        Trace.out(1, cvuVar + " from OS ENV " + taskIds);
      }
    }

    if (!VerificationUtil.isStringGood(taskIds))
    {
      Trace.out(1, cvuVar + " is not in CVU variables. set " + cvuVar + " environment variable with comma seperated list of task ids that needs to be disabled");
      return;
    }

    for (String taskId : taskIds.split(","))
    {
      //convert * to regex
      String regexp = taskId.replaceAll("\\*", ".*");

      Trace.out("adding " + taskId + " to the m_taskIdPatterns");
      Pattern p = Pattern.compile(regexp);
      m_taskIdPatterns.add(p);
    }
  }

  public static CVUCheckSkipper getInstance()
  {
    if (m_instance == null)
      m_instance = new CVUCheckSkipper();

    return m_instance;
  }

  public boolean isSkipTask(Task task)
  {
    String id = task.getTaskID();

    Trace.out(1, "checking task id " + id);

    for (Pattern p : m_taskIdPatterns)
    {
      if (p.matcher(id).matches())
        return true;
    }

    return false;
  }
}
