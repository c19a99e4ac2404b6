package oracle.cluster.verification.pluggable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.data.ExecutableArgument;
import oracle.ops.verification.framework.engine.factory.data.ExecutableInfo;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.util.VerificationUtil;
import oracle.ops.verification.resources.PrveMsgID;

/**
 * Helpers of the pluggable tasks: their messages, the classes of their Java tasks and analyzers,
 * and the running of their executables.
 *
 * An executable (a shell or perl script, or a program) runs on each node with its arguments and
 * writes its outcome between the result set tags:
 * <pre>
 * &lt;RESULTSET&gt;
 *   &lt;RESULT&gt;
 *     &lt;STATUS&gt;SUCC|VFAIL|EFAIL|WARN&lt;/STATUS&gt;
 *     &lt;COLLECTED&gt;value found&lt;/COLLECTED&gt; &lt;EXPECTED&gt;value wanted&lt;/EXPECTED&gt;
 *     &lt;NLS_MSG&gt;...&lt;/NLS_MSG&gt; &lt;EXEC_ERROR&gt;text&lt;/EXEC_ERROR&gt; &lt;TRACE&gt;text&lt;/TRACE&gt;
 *     &lt;ROW_ID&gt;key&lt;/ROW_ID&gt;   (only when the result is for another key, such as a node)
 *   &lt;/RESULT&gt;
 *   &lt;GLOBAL&gt;&lt;NLS_MSG&gt;...&lt;/NLS_MSG&gt;&lt;/GLOBAL&gt; &lt;GLOBAL_ERROR&gt;text&lt;/GLOBAL_ERROR&gt;
 *   &lt;DISP_FACILITY&gt;true|false&lt;/DISP_FACILITY&gt;
 * &lt;/RESULTSET&gt;
 * </pre>
 * The results without a row ID make the node's result; the collected value is its first result
 * information. The results with a row ID follow it in the result information, as results of
 * their own, until mapResultSet files them under their keys.
 */
public class PluggableTaskUtil implements PluggableConstants
{
  private static MessageBundle s_prveMsgBundle =
    VerificationUtil.getMessageBundle(PrveMsgID.facility);

  public PluggableTaskUtil()
  {
  }

  /**
   * Returns the utility for the kind of task: the Darwin checks take their messages from their
   * own facilities.
   */
  public static PluggableTaskUtil createPluggableTaskUtil(boolean isDarwin)
  {
    return isDarwin ? new DarwinPluggableTaskUtil() : new PluggableTaskUtil();
  }

  /**
   * Returns the message of the given kind for a task, without the message ID prefix.
   *
   * @return the message, or an empty string if the task has no message of this kind
   */
  public String getPluggableMsg(PluggableMsgType msgType, String taskID,
                                String[] msgParams)
  {
    return getPluggableMsg(msgType, taskID, msgParams, false);
  }

  /**
   * Returns the message of the given kind, with no parameters, for a task, with its message ID.
   *
   * @return the message, or an empty string if the task has no message of this kind
   */
  public String getPluggableMsg(PluggableMsgType msgType, String taskID)
  {
    // This form has no parameters, and the message keeps its ID prefix.
    return getPluggableMsg(msgType, taskID, null, true);
  }

  /**
   * Returns the message of the given kind for a task. Its key is the value of the field named
   * getMsgIDExtn() + "_" + taskID of PrveMsgID.
   *
   * @param hasPrefix whether the message starts with its ID
   * @return the message, or an empty string if the task has no message of this kind
   */
  public String getPluggableMsg(PluggableMsgType msgType, String taskID,
                                String[] msgParams, boolean hasPrefix)
  {
    String fieldName = msgType.getMsgIDExtn() + "_" + taskID;
    try
    {
      // getField finds only public fields, so a message ID field that is not public counts as
      // missing.
      Field f = PrveMsgID.class.getField(fieldName);
      // The field is static, hence the null instance.
      String msgKey = (String)f.get(null);
      return s_prveMsgBundle.getMessage(msgKey, hasPrefix, msgParams);
    }
    catch (NoSuchFieldException e)
    {
      Trace.out("No message " + fieldName + " in " + PrveMsgID.facility);
    }
    catch (IllegalAccessException e)
    {
      Trace.out("IllegalAccessException encountered:" + e);
    }
    // A missing or inaccessible field yields an empty string, never null.
    return "";
  }

  /**
   * Returns the public constructor of a class of the given package.
   *
   * @param className the simple name of the class
   * @param packageName the package of the class
   * @param paramTypes the parameter types of the constructor, null for none
   */
  public static Constructor getClassConstructFromPackage(String className,
                                                         String packageName,
                                                         Class[] paramTypes)
    throws ClassNotFoundException, NoSuchMethodException
  {
    // Loads and initializes the class by its fully qualified name, package plus "." plus simple
    // name.
    Class cls = Class.forName(packageName + "." + className);
    // Only public constructors are found. A null paramTypes array looks up the no-argument
    // constructor.
    return cls.getConstructor(paramTypes);
  }

  /**
   * Runs the executable of a pluggable task on the nodes.
   *
   * @return the result of each node, and of each key the executable reported on
   */
  public ResultSet execVerificationExecutable(String[] nodeList, ExecutableInfo execInfo)
    throws VerificationExecutableException
  {
    // Node results are kept alongside the row results.
    return mapResultSet(execExecutable(nodeList, execInfo), true);
  }

  /**
   * Runs the executable on the nodes and reads each node's outcome.
   *
   * @return the result of each node
   * @throws VerificationExecutableException if the executable is of a kind that does not run on
   *         the nodes
   */
  public static ResultSet execExecutable(String[] nodeList, ExecutableInfo execInfo)
    throws VerificationExecutableException
  {
    List<String> command = new ArrayList<String>();
    // SHELL and PERL executables run through an interpreter. BINARY and SCRIPT executables run
    // directly as the first word of the command.
    switch (execInfo.getExecutableType())
    {
    case SHELL:
      command.add("/bin/sh");
      break;
    case PERL:
      command.add("perl");
      break;
    case BINARY:
    case SCRIPT:
      break;
    default:
      throw new VerificationExecutableException(execInfo.getExecutableName() + ": "
                                                + execInfo.getExecutableType());
    }
    command.add(execInfo.getExecutableNameWithPath());
    for (ExecutableArgument arg : execInfo.getExecutableArgs())
      command.add(arg.getArgVal(true));

    // The first word is the program and the rest are its arguments. For example, [/bin/sh,
    // /path/check.sh, -x] runs /bin/sh with [/path/check.sh, -x].
    String[] args = command.subList(1, command.size()).toArray(new String[0]);
    Trace.out("Running " + command + " on nodes " + VerificationUtil.strArr2List(nodeList));
    ResultSet execResultSet = new ResultSet();
    new GlobalExecution().runGenericCmd(nodeList, command.get(0), args, null, execResultSet);

    ResultSet resultSet = new ResultSet();
    for (String node : nodeList)
    {
      Result execResult = execResultSet.getResult(node);
      // A node with no result, or with neither success nor a warning, fails without its output
      // being parsed. Its errors are kept when there is a result.
      if (execResult == null || (execResult.getStatus() != Result.OPERATION_SUCCESSFUL
                                 && execResult.getStatus() != Result.WARNING))
      {
        Result failed = new Result(node, Result.OPERATION_FAILED);
        if (execResult != null)
          failed.addErrorDescription(execResult.getErrors());
        resultSet.addResult(node, failed);
        continue;
      }
      String output = getOutput(execResult);
      // parseOutput also adds the executable's global errors to this result set.
      resultSet.addResult(node, parseOutput(node, output, resultSet));
    }
    return resultSet;
  }

  /**
   * The lines the command wrote, from the result of running it.
   */
  private static String getOutput(Result execResult)
  {
    Vector info = execResult.getResultInfoSet();
    // When the second information entry is a String array, its lines are the output; otherwise the
    // first entry holds it.
    if (info.size() > 1 && info.get(1) instanceof String[])
      return VerificationUtil.strArr2List((String[]) info.get(1), LSEP);
    if (info.size() > 0)
      return VerificationUtil.fetchVerificationValue(String.valueOf(info.get(0)));
    return "";
  }

  private static final String LSEP = System.getProperty("line.separator");

  /**
   * Reads the outcome a node's executable wrote; global errors go to the result set.
   */
  static Result parseOutput(String node, String output, ResultSet resultSet)
  {
    Result nodeResult = new Result(node);
    String resultSetText = VerificationUtil.fetchTextByTags(output, PLUG_RESULTSET_START,
                                                            PLUG_RESULTSET_END);
    // Output without the result set tags fails the node, and the raw output is appended to the
    // message.
    if (resultSetText == null)
    {
      nodeResult.setStatus(Result.OPERATION_FAILED);
      nodeResult.addErrorDescription(new ErrorDescription(
        s_prveMsgBundle.getMessage("0012", true) + LSEP + output));
      return nodeResult;
    }
    String dispFacilityStr = VerificationUtil.fetchTextByTags(resultSetText,
                                                              PLUG_DISP_FACILITY_START,
                                                              PLUG_DISP_FACILITY_END);
    // Facility display defaults to on when the tag is missing or blank. Any other value than
    // "true", case aside, turns it off.
    boolean dispFacility = !VerificationUtil.isStringGood(dispFacilityStr)
      || Boolean.parseBoolean(dispFacilityStr.trim());

    List<Result> rowResults = new ArrayList<Result>();
    String[] results = VerificationUtil.fetchTextByTagsRepeat(resultSetText, PLUG_RESULT_START,
                                                              PLUG_RESULT_END);
    for (int i = 0; results != null && i < results.length; i++)
    {
      String rowID = VerificationUtil.fetchTextByTags(results[i], PLUG_ROW_ID_START,
                                                      PLUG_ROW_ID_END);
      // A RESULT with a row ID becomes a result of its own. RESULTs without one are all read into
      // the node's result and merge there.
      if (VerificationUtil.isStringGood(rowID))
      {
        Result rowResult = new Result(rowID.trim());
        readResult(results[i], rowResult, dispFacility);
        rowResults.add(rowResult);
      }
      else
      {
        readResult(results[i], nodeResult, dispFacility);
      }
    }
    // Rows are appended only after every RESULT is read, so the node's collected values come first
    // in its result information.
    for (Result rowResult : rowResults)
      nodeResult.addResultInfo(rowResult);

    String globalText = VerificationUtil.fetchTextByTags(resultSetText, PLUG_GLOBAL_START,
                                                         PLUG_GLOBAL_END);
    // GLOBAL messages go to the result set, not to the node's result.
    for (ErrorDescription err : readErrors(globalText, null, dispFacility))
      resultSet.addErrorDescription(err);
    String globalError = VerificationUtil.fetchTextByTags(resultSetText, PLUG_GLOBAL_ERROR_START,
                                                          PLUG_GLOBAL_ERROR_END);
    if (VerificationUtil.isStringGood(globalError))
      resultSet.addErrorDescription(new ErrorDescription(globalError.trim()));
    return nodeResult;
  }

  /**
   * Reads one RESULT into the result; a second RESULT for the same result can only make its
   * status heavier.
   */
  private static void readResult(String text, Result result, boolean dispFacility)
  {
    String status = VerificationUtil.fetchTextByTags(text, PLUG_STATUS_START, PLUG_STATUS_END);
    // A missing status, or one matching none of the three below, counts as failed.
    int statusCode = Result.OPERATION_FAILED;
    if (status != null)
    {
      status = status.trim();
      if (PLUG_SUCC.equals(status))
        statusCode = Result.OPERATION_SUCCESSFUL;
      else if (PLUG_VFAIL.equals(status))
        statusCode = Result.VERIFICATION_FAILED;
      else if (PLUG_WARN.equals(status))
        statusCode = Result.WARNING;
    }
    result.setStatusConditionally(statusCode);

    String collected = VerificationUtil.fetchTextByTags(text, PLUG_COLLECTED_START,
                                                        PLUG_COLLECTED_END);
    String expected = VerificationUtil.fetchTextByTags(text, PLUG_EXPECTED_START,
                                                       PLUG_EXPECTED_END);
    // Either tag alone sets both values, with the missing one as null.
    if (collected != null || expected != null)
    {
      result.setHasResultValues(true);
      result.setActualValue(collected);
      result.setExpectedValue(expected);
    }
    // Only the collected value is added to the result information.
    if (collected != null)
      result.addResultInfo(collected);

    String execError = VerificationUtil.fetchTextByTags(text, PLUG_EXEC_ERROR_START,
                                                        PLUG_EXEC_ERROR_END);
    // The NLS messages of this RESULT come first, then its EXEC_ERROR text.
    for (ErrorDescription err : readErrors(text, execError, dispFacility))
      result.addErrorDescription(err);
    String[] traces = VerificationUtil.fetchTextByTagsRepeat(text, PLUG_TRACE_START,
                                                             PLUG_TRACE_END);
    for (int i = 0; traces != null && i < traces.length; i++)
      result.addTraceInfo(traces[i]);
  }

  /**
   * The messages of the NLS_MSG tags of the text, then the plain error text if any.
   */
  private static List<ErrorDescription> readErrors(String text, String plainError,
                                                   boolean dispFacility)
  {
    List<ErrorDescription> errors = new ArrayList<ErrorDescription>();
    String[] nlsMsgs = VerificationUtil.fetchTextByTagsRepeat(text, PLUG_NLS_MSG_START,
                                                              PLUG_NLS_MSG_END);
    for (int i = 0; nlsMsgs != null && i < nlsMsgs.length; i++)
      errors.add(VerificationUtil.nlsTagsToErrorDescription(nlsMsgs[i], dispFacility));
    // A blank plain error is dropped; a non-blank one is trimmed.
    if (VerificationUtil.isStringGood(plainError))
      errors.add(new ErrorDescription(plainError.trim()));
    return errors;
  }

  /**
   * Files the results an executable reported for other keys (its rows, such as the nodes an
   * analyzer that ran on this node judged) under those keys.
   *
   * @param keepNodeResults whether the results of the nodes the executable ran on stay too; they
   *        always stay when the executable reported no rows
   */
  public static ResultSet mapResultSet(ResultSet execResultSet, boolean keepNodeResults)
  {
    ResultSet mapped = new ResultSet();
    Hashtable table = execResultSet.getResultTable();
    // Nodes come in the Hashtable's key order, which is unspecified.
    Enumeration nodes = table.keys();
    while (nodes.hasMoreElements())
    {
      String node = (String) nodes.nextElement();
      Result nodeResult = (Result) table.get(node);
      boolean hasRows = false;
      for (Object info : nodeResult.getResultInfoSet())
      {
        // Only Result entries are rows. String entries, such as collected values, stay with the
        // node's result.
        if (info instanceof Result)
        {
          Result rowResult = (Result) info;
          // A row is filed under its own node name, which parseOutput set to the row ID.
          mapped.addResult(rowResult.getNode(), rowResult);
          hasRows = true;
        }
      }
      // A node with no rows keeps its result even when keepNodeResults is false, so no node drops
      // out of the set.
      if (keepNodeResults || !hasRows)
        mapped.addResult(node, nodeResult);
    }
    // The set's errors carry over unchanged.
    for (Object err : execResultSet.getErrors())
      mapped.addErrorDescription((ErrorDescription) err);
    return mapped;
  }
}
