package oracle.ops.verification.framework.command;

import java.io.File;

import oracle.cluster.install.ConfigurationSetup;
import oracle.cluster.install.UserInfo;
import oracle.ops.mgmt.command.util.RemoteExecCommand;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.nativesystem.RuntimeExec;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.util.RootAutomationNotConfiguredException;
import oracle.ops.verification.framework.util.RootUserCredentials;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * A request to the verifier's remote helper (exectask) on one node. The arguments name the
 * helper's operation (e.g. -getmemory) and its parameters; the helper answers with tagged
 * output: its execution result (CV_ERES), the verification result (CV_VRES), the value
 * (CV_VAL), errors (CV_ERR) and a log (CV_LOG). Subclasses run the request through execute() and
 * read the output to fill their Result. A command built with root credentials instead runs a
 * program as root on several nodes through runCmdAsRoot().
 */
public class VerificationCommand extends RemoteExecCommand implements VerificationConstants
{
  protected static MessageBundle s_msgBundle = VerificationUtil.getMessageBundle("Prvf");
  protected static MessageBundle s_gMsgBundle = VerificationUtil.getMessageBundle("Prvg");

  /**
   * The file separator (named both by the cluster constants of the remote command and by the
   * verifier's constants; the same value).
   */
  protected static final String FILE_SEPARATOR = VerificationConstants.FILE_SEPARATOR;

  protected String[] m_args;
  protected String[] m_env;
  /** the key the command's result goes under: its node */
  protected String m_key;
  private boolean m_localExecution = false;

  private Result m_result;

  private String m_exectaskOutput;
  private String m_output;
  private int m_vfyCode = -1;
  private String m_exceptionError;

  // root execution
  protected String[] m_nodeArr;
  protected String m_rootCmd;
  protected RootUserCredentials m_rootCreds;
  protected int m_timeout;
  protected ResultSet m_rootResultSet;

  public VerificationCommand(String node)
  {
    this(node, null, null);
  }

  public VerificationCommand(String node, String[] args, String[] env)
  {
    // the helper's path is settled when the request runs (see execute)
    super(null, args, env, node, null, null, null, null);
    // m_node is the inherited field; m_key starts out as the same node.
    m_node = node;
    m_key = node;
    m_args = args;
    m_env = env;
    m_result = new Result(node);
    // Decided once here; setLocalExecution can change it before execute.
    m_localExecution = VerificationUtil.isLocalNode(node);
  }

  /**
   * A command that runs the program as root on each of the nodes, with the results going to the
   * result set.
   *
   * @throws RootAutomationNotConfiguredException when no root credentials were given
   */
  public VerificationCommand(String[] nodeArr, String cmd, RootUserCredentials rootCreds,
                             int timeout, ResultSet resultSet)
    throws RootAutomationNotConfiguredException
  {
    // The first node serves as this command's own node; a null or empty array gives null.
    this(nodeArr != null && nodeArr.length > 0 ? nodeArr[0] : null);
    // Java needs this(...) to come first, so the credentials can only be checked after it.
    if (rootCreds == null || !RootUserCredentials.isRootCredentialsAvailable())
      throw new RootAutomationNotConfiguredException(
        VerificationUtil.getMessageBundle("Prvg").getMessage("11304", true));
    m_nodeArr = nodeArr;
    m_rootCmd = cmd;
    m_rootCreds = rootCreds;
    m_timeout = timeout;
    m_rootResultSet = resultSet;
  }

  public String getNodeName()
  {
    return m_node;
  }

  public Result getResult()
  {
    return m_result;
  }

  protected void setArgs(String[] args)
  {
    m_args = args;
  }

  protected void setEnv(String[] env)
  {
    m_env = env;
  }

  protected void setLocalExecution(boolean localExecution)
  {
    m_localExecution = localExecution;
  }

  /**
   * The whole tagged output of the helper, lines joined with the line separator.
   */
  public String getExectaskOutput()
  {
    return m_exectaskOutput;
  }

  /**
   * The value the helper reported (CV_VAL).
   */
  public String getOutput()
  {
    return m_output;
  }

  /**
   * The verification result the helper reported (CV_VRES), or -1 when there was none.
   */
  public int getVfyCode()
  {
    return m_vfyCode;
  }

  public void setExceptionError(String exceptionError)
  {
    m_exceptionError = exceptionError;
  }

  public String getExceptionError()
  {
    return m_exceptionError;
  }

  /**
   * What went wrong running the request: the exception the run raised and the errors the helper
   * reported; null when nothing did.
   */
  public String fetchExecutionDetailsMessage()
  {
    StringBuilder sb = new StringBuilder();
    // A message from setExceptionError comes first, then the helper's CV_ERR text.
    if (VerificationUtil.isStringGood(m_exceptionError))
      sb.append(m_exceptionError);
    if (m_exectaskOutput != null)
    {
      String err = VerificationUtil.fetchError(m_exectaskOutput);
      if (VerificationUtil.isStringGood(err))
      {
        if (sb.length() > 0)
          sb.append(LSEP);
        sb.append(err);
      }
    }
    // null rather than an empty string when there is nothing to report.
    return sb.length() > 0 ? sb.toString() : null;
  }

  /**
   * The log the helper wrote (CV_LOG), or null.
   */
  public String fetchExecutionLogDetails()
  {
    if (m_exectaskOutput == null)
      return null;
    return VerificationUtil.fetchTextByTags(m_exectaskOutput, TAG_LOG_START, TAG_LOG_END);
  }

  /**
   * The helper on the node: the staged copy in the verifier's directory on the node; on this
   * node the copy in the verifier's home serves when none is staged.
   */
  protected String getRemoteExecPath()
  {
    String staged = VerificationUtil.getCVUSubDirPath() + VerificationUtil.getCmd4RemExec();
    // Only on this node is the home copy a fallback; a remote node always gets the staged path.
    if (m_localExecution && !new File(staged).exists())
    {
      String[] files = oracle.ops.verification.framework.util.CVUAutoUpdateManager
        .getCmdFiles4RemExec();
      for (int i = 0; files != null && files.length > i; i++)
      {
        if (new File(files[i]).getName().equals(VerificationUtil.getCmd4RemExec()))
          return files[i];
      }
    }
    return staged;
  }

  /**
   * Runs the request on the node. The status of the result becomes 1 when the helper ran it
   * and the check passed, 3 when the helper ran it and the check failed, 2 when it could not be
   * run.
   *
   * @return true when the helper ran the request
   */
  public boolean execute()
  {
    commandResult = new CommandResult();
    // A null node makes the helper run on this machine.
    String node = m_localExecution ? null : m_node;
    String helper = getRemoteExecPath();
    Trace.out("VerificationCommand: running " + helper + " "
              + VerificationUtil.strArr2List(m_args, " ") + " on node " + m_node);
    nativeSystem.runRemoteExecCmd(node, helper, m_args, m_env, commandResult);

    // The helper could not be started or reached, so no tagged output exists to parse.
    if (!commandResult.getStatus())
    {
      String err = commandResult.getErrorString();
      m_result.addTraceInfo("Could not run " + helper + " on node " + m_node + ": " + err);
      m_result.addErrorInfo(err);
      // An error set earlier through setExceptionError is kept.
      if (m_exceptionError == null)
        m_exceptionError = err;
      m_result.setStatus(Result.OPERATION_FAILED);
      return false;
    }

    m_exectaskOutput = VerificationUtil.strArr2String(commandResult.getResultString(), LSEP);
    m_output = VerificationUtil.fetchVerificationValue(m_exectaskOutput);
    String vres = VerificationUtil.fetchVerificationResult(m_exectaskOutput);
    try
    {
      // A non-numeric CV_VRES leaves -1, which counts as a failed check below.
      m_vfyCode = Integer.parseInt(vres.trim());
    }
    catch (NumberFormatException e)
    {
      m_vfyCode = -1;
    }

    // When the helper reports through CV_ERES that it did not run the request, the status is 2
    // even though output came back.
    if (!VerificationUtil.fetchExecResult(m_exectaskOutput))
    {
      m_result.addTraceInfo("The helper did not run the request on node " + m_node);
      String err = VerificationUtil.fetchError(m_exectaskOutput);
      m_result.addErrorInfo(VerificationUtil.isStringGood(err) ? err : m_exectaskOutput);
      m_result.setStatus(Result.OPERATION_FAILED);
      return false;
    }
    // Only a CV_VRES of 0 passes; any other code, -1 included, gives status 3.
    m_result.setStatus(m_vfyCode == 0 ? Result.OPERATION_SUCCESSFUL
                                      : Result.VERIFICATION_FAILED);
    return true;
  }

  /**
   * Runs the program as root on every node of this command, each node's output going into the
   * result set as the first result information of its result (status 1 when the program exited
   * with 0, else 2). The credentials decide how: through sudo or pbrun, or by switching to root
   * with su.
   *
   * @return true when it succeeded on every node
   * @throws RootAutomationNotConfiguredException when no root credentials were given
   */
  public boolean runCmdAsRoot() throws RootAutomationNotConfiguredException
  {
    ConfigurationSetup.ConfigMethod method = RootUserCredentials.getRootExecutionMode();
    UserInfo user = RootUserCredentials.getRootUserCredentials();
    String password = user.getPassword();
    StringBuilder cmd = new StringBuilder();
    // Each variable is put in single quotes, an inner quote becoming '\'' so that "a'b" is written
    // 'a'\''b'.
    if (m_env != null)
    {
      cmd.append("env");
      for (String var : m_env)
        cmd.append(" '").append(var.replace("'", "'\\''")).append("'");
      cmd.append(' ');
    }
    // The program is not quoted, so the shell splits it into words.
    cmd.append(m_rootCmd);
    // Each argument is quoted the same way as the variables.
    for (int i = 0; m_args != null && m_args.length > i; i++)
      cmd.append(" '").append(m_args[i].replace("'", "'\\''")).append("'");

    String rootCmd;
    // For su the whole line is quoted once more as the single -c argument, so its quotes are
    // escaped a second time.
    if (method == ConfigurationSetup.ConfigMethod.ROOT)
      rootCmd = "su root -c '" + cmd.toString().replace("'", "'\\''") + "'";
    else
      rootCmd = RootUserCredentials.getSudoPbrunLocation() + " -S -p '' " + cmd;

    boolean all = true;
    // Every node is run even after one fails.
    for (String node : m_nodeArr)
    {
      String[] argv;
      // BatchMode=yes makes ssh fail rather than prompt; rootCmd is one argument that the remote
      // shell parses.
      if (VerificationUtil.isLocalNode(node))
        argv = new String[] { "/bin/sh", "-c", rootCmd };
      else
        argv = new String[] { "ssh", "-o", "BatchMode=yes", node, rootCmd };
      RuntimeExec exec = new RuntimeExec(argv, new String[] { password }, null);
      int exit = exec.runCommand();
      Result result = new Result(node);
      String output = VerificationUtil.strArr2String(exec.getOutput(), LSEP);
      // The output is recorded on failure too, as the first result information.
      result.addResultInfo(output);
      if (exit == 0)
      {
        result.setStatus(Result.OPERATION_SUCCESSFUL);
      }
      else
      {
        all = false;
        String err = VerificationUtil.strArr2String(exec.getError(), LSEP);
        result.addErrorInfo(err);
        // Message 2034 names the program, the node and the exit value, with standard error after
        // it.
        result.addErrorDescription(new ErrorDescription(
          VerificationUtil.getMessageBundle("Prvg").getMessage("2034", true,
            new String[] { m_rootCmd, node, Integer.toString(exit) }) + LSEP + err));
        result.setStatus(Result.OPERATION_FAILED);
      }
      // One result per node, keyed by its name.
      m_rootResultSet.addResult(node, result);
    }
    return all;
  }
}
