package oracle.ops.verification.framework.engine.task;

/**
 * 
 * This class is the task for OS verification 
 */
public class TaskOSVersion extends Task
{  
  /**
   * Name and version are stored but no verification logic uses them in this class.
   */
  private String m_name;
  private String m_version;
  
  /**
   * The constructor. 
   * 
   * @param name name of the OS
   * @param version version of the OS
   */
  public TaskOSVersion(String name, String version)
  {
    m_name = name;
    m_version = version;
  }
  
  public String getTaskID()
  {
    // The ID is fixed, so every instance reports the same task ID regardless of name or version.
    return "CHECK_OS_VERSION";
  }
  
  public String getDefaultElementName()
  {
    return s_msgBundle.getMessage("4414", false);
  }
  
  public String getDefaultDescription()
  {
    return s_msgBundle.getMessage("4465", false);
  }

}
