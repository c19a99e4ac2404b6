package oracle.ops.verification.framework.engine.task;

import oracle.cluster.verification.ParamPreReq;
import oracle.cluster.verification.ParamPreReqCFSSetup;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.engine.factory.data.ExecutableArgument;
import oracle.ops.verification.framework.engine.factory.data.ExecutableInfo;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

public class TaskCFSIntegrity extends Task 
{
  protected String m_fileSystem;

  public TaskCFSIntegrity(VerificationTaskContext ctx) {
    super(ctx);
  }

  /**
   * Any PATH argument in the executable info overrides the file system taken from the prerequisite
   * parameters, because it is assigned afterwards. When several PATH arguments are given, the last
   * one wins.
   */
  protected void init() {

    ParamPreReq param = m_globalContext.getParamPrereq();
    if (param instanceof ParamPreReqCFSSetup) {
      m_fileSystem = ((ParamPreReqCFSSetup) param).getFileSystem();
    }

    ExecutableInfo execInfo = m_ctx.getExecInfo();
    for (ExecutableArgument arg : execInfo.getExecutableArgs()) {
      String argName = arg.getArgName();
      String argVal = arg.getArgVal(true);
      if (("PATH".equals(argName))) {
        m_fileSystem = argVal;
      } else {
        // Arguments other than PATH are only traced and have no effect on the task.
        Trace.out("unknown argument. name=" + argName + ". value=" + argVal);
      }
    }
  }

  /**
   * For database instance prerequisites the check applies only when the Oracle home is on OCFS and
   * a file system is set. For every other verification type, a file system being set is enough.
   */
  protected boolean isTaskApplicable() throws VerificationException {
    
    VerificationType vType = m_globalContext.getVerificationType();
    switch (vType) {
      case PREREQ_DB_INST:
        // Boolean.valueOf yields false for a null or unrecognised value, so an unset variable
        // means the Oracle home is not on OCFS.
        boolean isOracleHomeOnOCFS = Boolean.valueOf(CVUVariables.getValue(CVUVariableConstants.ORACLE_HOME_ON_OCFS));
        // The log messages are written only when a file system is set. With no file system the
        // check is skipped without any log entry.
        if(VerificationUtil.isStringGood(m_fileSystem)) {
          if(isOracleHomeOnOCFS) {
            VerificationUtil.traceAndLog("The current scenario has the Oracle home on OCFS, Adding CFS integrity check");
          } else {
            VerificationUtil.traceAndLog("The current scenario does not have the Oracle home on OCFS, hence not adding CFS integrity  check");
          }
        }
        return isOracleHomeOnOCFS && VerificationUtil.isStringGood(m_fileSystem);
      default:
        return VerificationUtil.isStringGood(m_fileSystem);
    }
    
  }  
  
  /**
   * Constructor for the task
   *
   * @param nodeList      The list of nodes to be checked for the file system.
   * @param fileSystem    The name of the file system.
   *
   */
  public TaskCFSIntegrity(String[] nodeList, String fileSystem)
  {
    this(nodeList, fileSystem, null, 1);
  }

  /**
   * Constructor for the task
   *
   * @param nodeList         The list of nodes to be checked for the file system.
   * @param fileSystem       The name of the file system.
   * @param multiTaskHandler The multi task handler that called this task.
   *
   */
  public TaskCFSIntegrity(
    String        nodeList[],
    String        fileSystem,
    MultiTaskHandler multiTaskHandler)
  {
    this(nodeList, fileSystem, multiTaskHandler, 1);
  }

  /**
   * Constructor for the task
   *
   * @param nodeList       The list of nodes to be checked for the file system.
   * @param fileSystem     The name of the file system.
   * @param multiTaskHandler The multi task handler that called this task.
   * @param actionOnCompletion The action to be performed when the task completes.
   *
   */
  public TaskCFSIntegrity(
    String        nodeList[],
    String        fileSystem,
    MultiTaskHandler multiTaskHandler,
    int              actionOnCompletion)
  {
    super(nodeList, multiTaskHandler, actionOnCompletion);
    m_fileSystem = fileSystem;
  }

  /**
   * Sets the filesystem property on which the check is to be done.
   *
   * @param fileSystem The name of the file system.
   *
   */
  public void setFileSystem( String fileSystem )
  {
    m_fileSystem = fileSystem;
  }

  // Perform the actual CFS check.
  public boolean performTask()
  {
    Trace.out("Performing CFS Integrity verification task... ");

    // The actual check is delegated to the sTaskCFSIntegrity helper, which is built with this task
    // and uses its node list and file system.
    sTaskCFSIntegrity sTask = new sTaskCFSIntegrity(this);

    boolean status = sTask.performCheck();

    return(status);
  }

  /**
   * This method returns the element name that this check runs upon. If it is a node
   * check, the default element name, that comes as a resource bundle value, will be displayed.
   * It will be modified if needed.
   * If it is a full cluster check, this is an empty string as this check
   * does not run on a specific element.
   *
   * @return The element name which is the subject of this check.
   */
  public String getDefaultElementName()
  {
    return s_msgBundle.getMessage("4422",false);
  }

  /**
   * This method returns the description of the check performed by this class.
   * The default description, that comes as a resource bundle value, will be
   * displayed. It will be modified if needed.
   *
   * @return The description of this check performed.
   */
  public String getDefaultDescription()
  {
    return s_msgBundle.getMessage("4473",false);
  }

  /**
   * Method to get the string version of this Task.
   *
   * @return The string version of this Task
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("    NodeList: " + VerificationUtil.strArr2List(m_nodeList));
    sb.append("\n    FileSystem: " + m_fileSystem);

    return(sb.toString());
  }
}
