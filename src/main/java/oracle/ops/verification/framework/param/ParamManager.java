package oracle.ops.verification.framework.param;

import java.util.Arrays;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.factory.data.OperationMode;
import oracle.ops.verification.framework.param.parser.CLCommand;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * The parameters of a verification run, parsed once from the command line (or from the
 * arguments a calling program passes) against the syntax of CLSyntax. Every option the command
 * line gives is stored under its symbolic name in CVUVariables, where the checks read it; this
 * class answers the questions about them that the engine asks.
 */
public class ParamManager
{
  /**
   * One instance per process. Each call of getInstance(mode, args) replaces it with a freshly
   * parsed one.
   */
  private static ParamManager s_instance = null;

  private OperationMode m_mode;
  private String[] m_args;
  private CLCommand m_command;

  private ParamManager(OperationMode mode, String[] args, CLCommand command)
  {
    m_mode = mode;
    m_args = args;
    m_command = command;
  }

  /**
   * The parameters of this run.
   *
   * @throws UninitializedParamManagerException when no command line has been parsed
   */
  public static synchronized ParamManager getInstance() throws UninitializedParamManagerException
  {
    // Asking before any parse is an error, not a null, so callers cannot read empty parameters.
    if (s_instance == null)
      throw new UninitializedParamManagerException(
        VerificationUtil.getMessageBundle("Prvg").getMessage("13515", true));
    return s_instance;
  }

  /**
   * Parses the arguments and makes them the parameters of this run.
   *
   * @throws InvalidCommandlineException when they do not follow the syntax
   */
  public static synchronized ParamManager getInstance(OperationMode mode, String[] args)
    throws InvalidCommandlineException
  {
    Trace.out("Parsing the arguments (" + mode + "): " + Arrays.toString(args));
    // Parsing happens before the assignment, so a command line that fails to parse leaves the
    // previous instance, or none, in place.
    CLCommand command = new CLSyntax().parse(args);
    s_instance = new ParamManager(mode, args, command);
    return s_instance;
  }

  /**
   * True when the verifier runs from the installation media before any software is installed
   * (the runcluvfy launcher sets CV_RUNCLUVFY).
   */
  public static boolean isRuncluvfy()
  {
    // Unset or any value but "true" (in any case) means false.
    return "TRUE".equalsIgnoreCase(VerificationUtil.getEnv("CV_RUNCLUVFY"));
  }

  public OperationMode getOperationMode()
  {
    // Only the cli mode is narrowed by the mode variables. If several are set, this order decides:
    // baseline, then healthcheck, then resource.
    if (m_mode == OperationMode.cli)
    {
      if (isSet(CVUVariableConstants.MODE_BASELINE_COLLECTION))
        return OperationMode.baseline;
      if (isSet(CVUVariableConstants.MODE_HEALTH_CHECK))
        return OperationMode.healthcheck;
      if (isSet(CVUVariableConstants.MODE_CVU_RESOURCE))
        return OperationMode.resource;
    }
    return m_mode;
  }

  /**
   * The parsed command: its name is the verb (stage, comp, ...).
   */
  public CLCommand getCommand()
  {
    return m_command;
  }

  public String[] getArgs()
  {
    return m_args;
  }

  private static boolean isSet(CVUVariableConstants variable)
  {
    String value = CVUVariables.getValue(variable);
    // Set means present and not "FALSE", ignoring case and surrounding spaces. "true" and "yes"
    // are set; " false " is not.
    return value != null && !"FALSE".equalsIgnoreCase(value.trim());
  }

  public boolean isBestPracticeMode()
  {
    // Either of the two variables turns best-practice mode on.
    return isSet(CVUVariableConstants.MODE_BEST_PRACTICE)
           || isSet(CVUVariableConstants.BESTPRACTICE);
  }

  /**
   * The nodes given with -n (with "all", the cluster's nodes), or null when none were.
   */
  public String[] getNodeList()
  {
    String nodes = CVUVariables.getValue(CVUVariableConstants.NODE_LIST);
    if (!VerificationUtil.isStringGood(nodes))
      return null;
    // "all", in any case and with spaces around it, stands for the cluster's nodes. If they cannot
    // be read, the result is null, as if -n were not given.
    if (CLSyntax.STR_ALL.equalsIgnoreCase(nodes.trim()))
    {
      try
      {
        return VerificationUtil.getStaticNodelist();
      }
      catch (Exception e)
      {
        Trace.out("No cluster node list for 'all': " + e.getMessage());
        return null;
      }
    }
    return getMultiPartArgVal(nodes);
  }

  public void setNodeList(String[] nodeList)
  {
    // Stored as one delimited string, the same form getNodeList splits again.
    CVUVariables.setValue(CVUVariableConstants.NODE_LIST,
                          VerificationUtil.strArr2List(nodeList, CLSyntax.DELIMETER));
  }

  /**
   * The parts of a value that lists several (separated by CLSyntax.DELIMETER), or null for
   * none.
   */
  public String[] getMultiPartArgVal(String value)
  {
    if (value == null)
      return null;
    return VerificationUtil.string2strArr(value, CLSyntax.DELIMETER);
  }

  public boolean checkArgFixup()
  {
    return isSet(CVUVariableConstants.FIXUP_GEN);
  }

  public boolean checkArgFixupNoExecute()
  {
    return isSet(CVUVariableConstants.FIXUP_NO_EXEC);
  }

  public boolean checkArgVerbose()
  {
    return isSet(CVUVariableConstants.VERBOSE_FLAG);
  }

  public boolean checkArgSummary()
  {
    return isSet(CVUVariableConstants.SUMMARY_FLAG);
  }

  public boolean checkArgNoCtss()
  {
    return isSet(CVUVariableConstants.NO_CTSS);
  }

  public boolean checkASM()
  {
    return isSet(CVUVariableConstants.ASM_FLAG);
  }

  public boolean checkFlex()
  {
    return isSet(CVUVariableConstants.BIG_CLUSTER_FLAG);
  }

  public boolean isGNSClientDataSpecified()
  {
    return VerificationUtil.isStringGood(
      CVUVariables.getValue(CVUVariableConstants.GNS_CLIENT_DATA_FILE));
  }

  public boolean isGNSDomainSpecified()
  {
    return VerificationUtil.isStringGood(
      CVUVariables.getValue(CVUVariableConstants.GNS_SUB_DOMAIN));
  }

  public boolean checkArgGnsPreCrsinst()
  {
    return isSet(CVUVariableConstants.COMP_GNS_PRE);
  }

  /**
   * The operation "comp admprv -o" checks the privileges for, e.g. "user_equiv".
   */
  public String getAdminPrivOperation()
  {
    // If several operations are set, the first in this order wins.
    if (isSet(CVUVariableConstants.OPERATION_UE))
      return "user_equiv";
    if (isSet(CVUVariableConstants.OPERATION_CI))
      return "crs_inst";
    if (isSet(CVUVariableConstants.OPERATION_DI))
      return "db_inst";
    if (isSet(CVUVariableConstants.OPERATION_DC))
      return "db_config";
    return null;
  }

  /**
   * The installer's response or configuration file given with the run, or null.
   */
  public String getInstallConfigFile()
  {
    // The response file wins. The configuration file is used only when no response file is given.
    String file = CVUVariables.getValue(CVUVariableConstants.RESP_FILE);
    if (!VerificationUtil.isStringGood(file))
      file = CVUVariables.getValue(CVUVariableConstants.CONF_FILE);
    return file;
  }

  /**
   * The release given with -r, or null.
   */
  public String getRequestedRelease()
  {
    // Read from the parsed command's symbols, not from CVUVariables. It is null when there is no
    // parsed command.
    return m_command == null ? null
                             : m_command.getDiscoveredSymbols()
                                        .get(CVUVariableConstants.RELEASE.toString());
  }
}
