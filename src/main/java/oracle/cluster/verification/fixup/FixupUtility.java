package oracle.cluster.verification.fixup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import oracle.cluster.impl.verification.FixupManualInstructionImpl;
import oracle.cluster.verification.FixupManualInstruction;
import oracle.cluster.verification.InvalidPathException;
import oracle.cluster.verification.FixupException;
import oracle.cluster.verification.VerificationError;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.VerificationTask;
import oracle.ops.mgmt.cluster.Constants;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.param.ParamManager;
import oracle.ops.verification.framework.param.UninitializedParamManagerException;
import oracle.ops.verification.framework.util.RootAutomationNotConfiguredException;
import oracle.ops.verification.framework.util.RootAutomationUtility;
import oracle.ops.verification.framework.util.RootUserCredentials;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Where the fix-up files live and the checks around running them. The fix-up data file, the
 * driver script and the output files of the nodes are kept in the fixup directory under the
 * directory the verifier stages its files in on every node.
 */
public class FixupUtility implements FixupConstants
{
  private static MessageBundle s_msgBundle = VerificationUtil.getMessageBundle("Prvf");
  private static MessageBundle s_gMsgBundle = VerificationUtil.getMessageBundle("Prvg");

  private static final String FSEP = File.separator;
  private static final String LSEP = System.getProperty("line.separator");

  private FixupUtility()
  {
  }

  /**
   * The tasks that generated fix-ups in the checks performed since the last call.
   */
  public static List<VerificationTask> getAllFixupTasks()
  {
    // Returns a copy, so a caller changing the list leaves the container's list as it is.
    return new ArrayList<VerificationTask>(FixupTaskListContainer.getGeneratedFixupTaskList());
  }

  /**
   * Whether the checks generate fix-ups: on the command line only when -fixup or -fixupnoexec was
   * given; a program calling the verifier always gets them.
   */
  public static boolean getDefaultFixupRequirement()
  {
    // Outside the command line, fix-ups are always generated.
    if (!VerificationUtil.isCLIMode())
      return true;
    try
    {
      ParamManager pm = ParamManager.getInstance();
      return pm.checkArgFixup() || pm.checkArgFixupNoExecute();
    }
    catch (UninitializedParamManagerException e)
    {
      // When the parameters were never initialized, no fix-up flag can be read, so no fix-ups are
      // generated.
      return false;
    }
  }

  /**
   * The directory of the fix-up files on every node; it ends with a separator.
   */
  public static String getFixupDirPath()
  {
    // The trailing separator lets callers append file names directly.
    return FIXUP_DESTLOC_DIR_PATH + FIXUP_DIR + FSEP;
  }

  /**
   * Fix-up scripts given without a location are looked for in the fixup directory.
   */
  public static String getDefaultFixupScriptsLocation()
  {
    return getFixupDirPath();
  }

  /**
   * The schema of the fix-up data file, as a file URI; the files are checked against it only when
   * it is there.
   */
  public static String getCVUFixupXmlSchemaURI()
  {
    return new File(getFixupDirPath() + FIXUP_XSD_FILE_PREFIX + FIXUP_XSD_FILE_EXTN).toURI()
      .toString();
  }

  public static String getFixupDataFileCompletePath()
  {
    return getFixupDirPath() + FIXUP_DATA_FILE_PREFIX + FIXUP_DATA_FILE_EXTN;
  }

  /**
   * The file a node writes the outcome of its fix-ups to, e.g. cvufixupoutput_node1.xml.
   */
  public static String getFixupOutputFileCompletePath(String node)
  {
    // The node name keeps each node's output file apart in the shared directory. The output file
    // takes the data file's extension.
    return getFixupDirPath() + FIXUP_OUTPUT_FILE_PREFIX + "_" + node + FIXUP_DATA_FILE_EXTN;
  }

  /**
   * The script that runs the fix-ups of a node; the user runs it as root when root automation is
   * not available.
   */
  public static String getDriverScriptCompletePath()
  {
    return getFixupDirPath() + FIXUP_NATIVE_SCRIPT_PREFIX
      + (VerificationUtil.isPlatformWindows() ? ".bat" : ".sh");
  }

  /**
   * The verifier's remote helper, which runs the fix-ups given in the data file.
   */
  public static String getExectaskCompletePath()
  {
    // The helper sits directly under the staging directory, not in the fixup directory.
    return FIXUP_DESTLOC_DIR_PATH + VerificationUtil.getCmd4RemExec();
  }

  /**
   * What the user runs by hand: the driver script, on the nodes that have fix-ups.
   */
  public static FixupManualInstruction getManualFixupInstruction(CVUFixup fixup)
  {
    return new FixupManualInstructionImpl(getDriverScriptCompletePath(), fixup.getFixableNodes());
  }

  /**
   * The messages of the errors, one a line.
   */
  public static String getCompleteErrorMessageFromErrorList(List<VerificationError> errorList)
  {
    StringBuilder sb = new StringBuilder();
    if (errorList != null)
    {
      for (VerificationError error : errorList)
      {
        // The separator goes only between messages, so there is no trailing line separator. A null
        // or empty list gives an empty string.
        if (sb.length() > 0)
          sb.append(LSEP);
        sb.append(error.getErrorMessage());
      }
    }
    return sb.toString();
  }

  /**
   * Checks that the root credentials given work on every node.
   *
   * @throws RootAutomationNotConfiguredException if no credentials were given or they do not
   *         work on some node
   */
  public static void validateRootAutomationSetup(String[] nodeList,
                                                 RootUserCredentials credentials)
    throws RootAutomationNotConfiguredException, VerificationException
  {
    // A null credentials object fails at once. The privilege check itself is given only the node
    // list.
    if (credentials == null || !RootAutomationUtility.validateRootPrivileges(nodeList))
      throw new RootAutomationNotConfiguredException(s_gMsgBundle.getMessage("11304", true));
  }

  /**
   * Checks that the path is given and absolute and, when asked, that it exists on this node.
   */
  public static void assertPath(String path, boolean checkExists) throws InvalidPathException
  {
    // The checks run in order (given, absolute, existing), and the first failure decides the
    // message.
    if (!VerificationUtil.isStringGood(path))
      throw new InvalidPathException(s_msgBundle.getMessage("7517", false));
    File file = new File(path);
    // A relative path would resolve against this process's working directory, so it is refused.
    if (!file.isAbsolute())
      throw new InvalidPathException(s_msgBundle.getMessage("7518", false, new String[] {path}));
    if (checkExists && !file.exists())
      throw new InvalidPathException(s_msgBundle.getMessage("0029", false, new String[] {path}));
  }

  /**
   * Checks that the fix-ups ran on the node, that is, the node wrote its output file.
   *
   * @throws FixupException if the output file is not on the node
   */
  public static void assertFixupExecutionOnNode(String node, String outputFilePath)
    throws FixupException
  {
    boolean exists;
    try
    {
      NativeSystem nativeSystem = new SystemFactory().CreateSystem();
      // Null is passed for the local node; a remote node is passed by name.
      exists = nativeSystem.pathExists(VerificationUtil.isLocalNode(node) ? null : node,
                                       outputFilePath, Constants.PTYPE_FILE);
    }
    catch (Exception e)
    {
      // A failure to look is treated like a missing file, so the caller always gets the same
      // FixupException.
      Trace.out("Could not look for " + outputFilePath + " on node " + node + ": " + e);
      exists = false;
    }
    if (!exists)
      throw new FixupException(s_msgBundle.getMessage("0029", true, new String[] {outputFilePath}));
  }
}
