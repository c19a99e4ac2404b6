package oracle.ops.verification.framework.engine.task;

import oracle.cluster.verification.NodeRoleCapability;
import oracle.cluster.verification.OracleFileType;
import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Verifies the Oracle ASM/USM integrity of the specified nodeList.
 */
public class TaskACFSIntegrity extends Task
{
  private String m_fileSystem = null;

  /**
   * Constructor
   * 
   *@param ctx VerificationTaskContext
   */
  public TaskACFSIntegrity(VerificationTaskContext ctx)
  {
    super(ctx);
  }

  /**
   * Constructor
   */
  public TaskACFSIntegrity(String[] nodeList)
  {
    // With no handler given, the completion action defaults to 1.
    this(nodeList, null, 1);
  }

  /**
   * Constructor
   */
  public TaskACFSIntegrity(String[] nodeList, MultiTaskHandler multiTaskHandler)
  {
    this(nodeList, multiTaskHandler, 1);
  }

  /**
   * Constructor
   */
  public TaskACFSIntegrity(String[] nodeList, MultiTaskHandler multiTaskHandler, int actionOnCompletion)
  {
    super(nodeList, multiTaskHandler, actionOnCompletion);
  }

  /**
   * Set the context for this task.
   */
  @Override
  protected void init()
  {
    // The type may be a target or an operational task:
    VerificationType vType = m_globalContext.getVerificationType();

    // The file system is read from the CVU variables only for the ACFS integrity component; any
    // other verification type leaves it null.
    switch (vType)
    {
      case COMPONENT_ACFS_INTEGRITY:
        setFileSystem(CVUVariables.getValue(CVUVariableConstants.FILE_SYSTEM));
        break;

      default:
      // do nothing
    }
  }

  /**
   * 
   * @param fileSystem name of the file system   
   */
  public void setFileSystem(String fileSystem)
  {
    this.m_fileSystem = fileSystem;
  }

  /**
   * Perform the intended task
   * 
   * @return true if task completes without error, false otherwise
   */
  @Override
  public boolean performTask()
  {
    Trace.out("Performing ASM/USM Integrity verification task... ");
    // Where ACFS is not supported the check passes right away and prints no header or result.
    if(!VerificationUtil.isACFSSupported(true))
    {
      return true;
    }

    ReportUtil.sureprintln(LSEP + s_msgBundle.getMessage("4388", false)); //Checking ASM/USM Integrity

    // With no file system given, every node is recorded with status 1 and no storage check is
    // done.
    if (this.m_fileSystem == null)
    {
      Trace.out(5, "fileSystem is NULL.");
      this.m_resultSet.addResult(this.m_nodeList, 1); 
    }
    else
    {
      Trace.out(5, "Checking fileSystem: '" + this.m_fileSystem + "'");

      TaskSharedStorageAccess taskSSAccess = new TaskSharedStorageAccess(this.m_nodeList); //Create a task check accessibility
      String[] fileSystemList = new String[] { this.m_fileSystem };
      taskSSAccess.setStorageIDlist(fileSystemList); //Set the File System

      // The type of the File System
      Trace.out("Setting file type to RAC_SOFTWARE");

      taskSSAccess.setOracleFileType(OracleFileType.RAC_SOFTWARE);
      taskSSAccess.setCheckWritableFS(true); //Check if it is writable
      taskSSAccess.setCheckACFS(true);

      // The child is registered before it runs so its results belong to this task, and those
      // results are then copied into this task's result set.
      this.addChildTask(taskSSAccess);  //Add child task
      taskSSAccess.perform();

      final ResultSet ssaRset = taskSSAccess.getResultSet();

      Trace.out("==== Uploading results from ssaRset");
      this.m_resultSet.uploadResultSet(ssaRset);
    }

    // Display the result
    if (this.m_resultSet.allSuccess())
    {
      ReportUtil.sureprintln(LSEP + s_msgBundle.getMessage("4389", false));
      return true;
    }

    ReportUtil.sureprintln(LSEP + s_msgBundle.getMessage("4390", false));

    return false;
  }

  @Override
  public String getDefaultElementName()
  {
    return s_msgBundle.getMessage("4447", false); //NAME_Storage_Integrity
  }

  @Override
  public String getDefaultDescription()
  {
    return s_msgBundle.getMessage("4497", false); //DESC_Storage_Integrity
  }

  /**
   * 
   * @return the node list of this task as text
   */
  @Override
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("    NodeList: " + VerificationUtil.strArr2List(m_nodeList));
    return (sb.toString());
  }

  @Override
  public NodeRoleCapability getApplicableNodeRoleCapability()
  {
    // Only hub-capable nodes are checked.
    return NodeRoleCapability.HUB_CAPABLE;
  }
}
