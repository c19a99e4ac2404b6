package oracle.ops.verification.framework.engine.task;

import java.util.List;

import oracle.cluster.verification.ParamPreReq;
import oracle.cluster.verification.PreReqNotSupportedException;
import oracle.cluster.verification.util.VerificationType;

/**
 * A special type of Task to set target of verification. 
 */
public class Target extends Task
{
  private VerificationType m_type = null;
  
  private boolean m_clearCache = true;

  
  /**
   * Constructor
   * 
   * @param vType
   */
  public Target(VerificationType vType)
  {
    m_type = vType;
  }
  
  /**
   * Get the target type
   * @return the verification type of this target
   */
  public VerificationType getTargetType()
  {
    return m_type;
  }
  
  /**
   * Return the task specified by this target
   *
   */
  public List<Task> getTaskList(String[] nodeList, ParamPreReq param)
                                                  throws PreReqNotSupportedException, TaskFactoryException
  {
    // Passing the clear-cache flag on lets callers keep the factory cache between expansions when
    // they set it to false.
    return TaskFactory.getInstance().getTaskList(m_type, nodeList, param, m_clearCache);
  }
  
  @Override
  public boolean isTypeTarget()
  {
    return true;
  }
  
  @Override
  public String getDefaultElementName()
  {
    // A target has no display name or description of its own; callers must handle null.
    return null;
  }


  @Override
  public String getDefaultDescription()
  {
    return null;
  }


  public void setClearCache(boolean clearCache)
  {
    m_clearCache = clearCache;
  }
  
  public boolean getClearCache()
  {
    return m_clearCache;
  }
}
