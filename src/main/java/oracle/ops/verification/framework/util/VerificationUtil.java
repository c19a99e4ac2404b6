package oracle.ops.verification.framework.util;

import java.io.File;
import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.cluster.verification.common.CVUException;
import oracle.cluster.verification.VerificationError;
import oracle.cluster.verification.VerificationException;
import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.database.ConfigurationException;
import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.has.UtilException;
import oracle.ops.mgmt.nativesystem.DeterminePlatform;
import oracle.ops.mgmt.nativesystem.NativeResult;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.util.Utils;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.VerificationVersion;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.data.OperationMode;
import oracle.ops.verification.framework.param.ParamManager;
import oracle.ops.verification.framework.param.UninitializedParamManagerException;
import oracle.ops.verification.framework.report.ReportUtil;

/**
 * Helpers shared by the whole verifier: the output tags of the remote helper, lists and strings,
 * tracing, the platform, the nodes, the homes of the cluster stack and the verifier's own files.
 */
public class VerificationUtil implements VerificationConstants
{
  /**
   * Loaded with the class, before any other helper here runs.
   */
  private static MessageBundle s_gMsgBundle = getMessageBundle("Prvg");

  /**
   * Variable names whose values must not be traced.
   */
  public static final Pattern PASSWORD_VAR_NAME_PATTERN =
    Pattern.compile("(?i).*(PASSWORD|PASSWD|PWD).*");

  /**
   * One native system serves every call of this class.
   */
  private static final NativeSystem s_nativeSystem = new SystemFactory().CreateSystem();

  /**
   * Filled by the first getLocalNode and kept for the life of the process.
   */
  private static String s_localNode = null;
  /**
   * Starts true; it is only stored and read here.
   */
  private static boolean s_localNodeOperation = true;

  /**
   * Name of the remote helper that runs the verifier's commands on each node.
   */
  private static final String REMOTE_EXEC_CMD = "exectask";

  // ---------------------------------------------------------------------
  // messages
  // ---------------------------------------------------------------------

  /**
   * The message bundle of a facility, e.g. "Prvf".
   */
  public static MessageBundle getMessageBundle(String facility)
  {
    return MessageBundle.getMessageBundle(facility);
  }

  // ---------------------------------------------------------------------
  // strings and lists
  // ---------------------------------------------------------------------

  /**
   * True when the string holds something other than white space.
   */
  public static boolean isStringGood(String str)
  {
    // Null, "" and "  " all give false.
    return str != null && str.trim().length() > 0;
  }

  /**
   * The elements joined with "," (an empty string for null).
   */
  public static String strArr2List(String[] strArr)
  {
    return strArr2List(strArr, ",");
  }

  public static String strArr2List(String[] strArr, String separator)
  {
    // Null gives "", and null elements print as "null".
    if (strArr == null)
      return "";
    return strCollection2String(Arrays.asList(strArr), separator);
  }

  /**
   * The elements concatenated with no separator.
   */
  public static String strArr2String(String[] strArr)
  {
    return strArr2String(strArr, "");
  }

  /**
   * The same as strArr2List; with "" as the separator, {"a","b"} gives "ab".
   */
  public static String strArr2String(String[] strArr, String separator)
  {
    return strArr2List(strArr, separator);
  }

  public static String strList2List(List<String> strList)
  {
    return strCollection2String(strList, ",");
  }

  public static String strList2List(List<String> strList, String separator)
  {
    return strCollection2String(strList, separator);
  }

  public static String strVect2List(Vector strVect)
  {
    return strCollection2String(strVect, ",");
  }

  public static String strCollection2String(Collection strCollection)
  {
    return strCollection2String(strCollection, ",");
  }

  public static String strCollection2String(Collection strCollection, String separator)
  {
    // The separator goes only between elements: {"a","b"} with ";" gives "a;b".
    if (strCollection == null)
      return "";
    StringBuilder sb = new StringBuilder();
    for (Object element : strCollection)
    {
      if (sb.length() > 0)
        sb.append(separator);
      sb.append(element);
    }
    return sb.toString();
  }

  /**
   * Splits a comma separated list, trimming each entry and dropping empty ones.
   */
  public static String[] string2strArr(String str)
  {
    return string2strArr(str, ",");
  }

  public static String[] string2strArr(String str, String separators)
  {
    // Null gives an empty array. Each character of separators is a separator, and blank tokens are
    // dropped, so "a, ,b" gives {"a","b"}.
    if (str == null)
      return new String[0];
    List<String> list = new ArrayList<String>();
    StringTokenizer st = new StringTokenizer(str, separators);
    while (st.hasMoreTokens())
    {
      String token = st.nextToken().trim();
      if (token.length() > 0)
        list.add(token);
    }
    return list.toArray(new String[list.size()]);
  }

  /**
   * The tokens of a string split at any of the separator characters.
   */
  public static String[] getTokensAsArray(String str, String separators)
  {
    if (str == null)
      return new String[0];
    // Unlike string2strArr, the tokens are not trimmed. Runs of separators still yield no empty
    // token: "a  b" split at " " gives {"a","b"}.
    StringTokenizer st = new StringTokenizer(str, separators);
    String[] tokens = new String[st.countTokens()];
    for (int i = 0; tokens.length > i; i++)
      tokens[i] = st.nextToken();
    return tokens;
  }

  /**
   * The error messages one per line.
   */
  public static String errorCollection2String(List<VerificationError> errorList)
  {
    StringBuilder sb = new StringBuilder();
    if (errorList != null)
    {
      for (VerificationError err : errorList)
      {
        // Null errors and blank messages are skipped, so the text has no empty lines.
        if (err == null || !isStringGood(err.getErrorMessage()))
          continue;
        if (sb.length() > 0)
          sb.append(LSEP);
        sb.append(err.getErrorMessage());
      }
    }
    return sb.toString();
  }

  public static String errDescCol2errMsgStr(List<ErrorDescription> errorList)
  {
    // The list is copied as VerificationErrors, which ErrorDescriptions are.
    return errorCollection2String(new ArrayList<VerificationError>(errorList));
  }

  /**
   * The characters of a string as their decimal codes joined with ".", so that the remote helper
   * gets the string without any shell quoting, e.g. "ab" gives "97.98".
   */
  public static String stringToAsciiValueStr(String str)
  {
    // There is one number per UTF-16 code unit, so a character outside the basic plane gives two
    // numbers.
    StringBuilder sb = new StringBuilder();
    for (int i = 0; str.length() > i; i++)
    {
      if (i > 0)
        sb.append('.');
      sb.append((int) str.charAt(i));
    }
    return sb.toString();
  }

  /**
   * Adds the node to the list kept in the table under the key.
   */
  @SuppressWarnings("unchecked")
  public static void updateResultMap(Hashtable map, String key, String node)
  {
    // A null key is ignored. The table's values must be Vectors, and each node is listed once per
    // key.
    if (key == null)
      return;
    Vector nodes = (Vector) map.get(key);
    if (nodes == null)
    {
      nodes = new Vector();
      map.put(key, nodes);
    }
    if (!nodes.contains(node))
      nodes.add(node);
  }

  public static boolean containsWildCard(String str)
  {
    // Only '*' and '?' count as wild cards.
    return str != null && (str.indexOf('*') >= 0 || str.indexOf('?') >= 0);
  }

  /**
   * True when the path lies below the other path (the other path is only a part of it).
   */
  public static boolean isSubsetPath(String parentPath, String path)
  {
    if (parentPath == null || path == null)
      return false;
    // Both paths are made absolute but not canonical, so the test is on their text: no link or
    // ".." is resolved.
    String parent = new File(parentPath).getAbsolutePath();
    String child = new File(path).getAbsolutePath();
    // A path is not below itself.
    if (child.equals(parent))
      return false;
    // The added separator keeps "/u01/application" from counting as below "/u01/app".
    if (!parent.endsWith(FSEP))
      parent = parent + FSEP;
    return child.startsWith(parent);
  }

  public static boolean isAbsoluteURI(String uri)
  {
    try
    {
      // A one-letter scheme is a drive letter, so "C:/app" is not taken as an absolute URI.
      return uri != null && new URI(uri).isAbsolute() && new URI(uri).getScheme().length() > 1;
    }
    catch (URISyntaxException e)
    {
      return false;
    }
  }

  // ---------------------------------------------------------------------
  // the tagged output of the remote helper
  // ---------------------------------------------------------------------

  /**
   * The text between the first start tag and the end tag after it, trimmed; null when either is
   * missing.
   */
  public static String fetchTextByTags(String str, String startTag, String endTag)
  {
    if (str == null || startTag == null || endTag == null)
      return null;
    // Only the first start tag counts, and the end tag is looked for after it: "<A> x
    // </A><A>y</A>" gives "x".
    int start = str.indexOf(startTag);
    if (start < 0)
      return null;
    start += startTag.length();
    int end = str.indexOf(endTag, start);
    if (end < 0)
      return null;
    return str.substring(start, end).trim();
  }

  /**
   * The text inside &lt;TAG&gt;...&lt;/TAG&gt; for a bare tag name.
   */
  public static String fetchTextByTags(String str, String tagName)
  {
    // For example, "RESULT" looks for "<RESULT>" and "</RESULT>".
    return fetchTextByTags(str, "<" + tagName + ">", "</" + tagName + ">");
  }

  /**
   * Every text found between the start and end tags, in order.
   */
  /**
   * The contents of every &lt;tag&gt;...&lt;/tag&gt; element of the text, in order.
   */
  public static String[] fetchTextByTagsRepeat(String str, String tag)
  {
    return fetchTextByTagsRepeat(str, "<" + tag + ">", "</" + tag + ">");
  }

  public static String[] fetchTextByTagsRepeat(String str, String startTag, String endTag)
  {
    List<String> texts = new ArrayList<String>();
    if (str != null)
    {
      int from = 0;
      while (true)
      {
        // The search resumes after each end tag, so "<A>1</A><A>2</A>" gives {"1","2"}. A start
        // tag without an end tag stops the scan, and null text gives an empty array.
        int start = str.indexOf(startTag, from);
        if (start < 0)
          break;
        start += startTag.length();
        int end = str.indexOf(endTag, start);
        if (end < 0)
          break;
        texts.add(str.substring(start, end).trim());
        from = end + endTag.length();
      }
    }
    return texts.toArray(new String[texts.size()]);
  }

  /**
   * The values of every &lt;TAG&gt; element in the string.
   */
  public static Vector<String> tagHashFilter(String str, String tagName)
  {
    return new Vector<String>(Arrays.asList(
      fetchTextByTagsRepeat(str, "<" + tagName + ">", "</" + tagName + ">")));
  }

  /**
   * True when the remote helper ran the request, i.e. its execution result is 0.
   */
  public static boolean fetchExecResult(String str)
  {
    // Only a trimmed "0" counts; a missing tag gives false.
    return "0".equals(fetchTextByTags(str, TAG_ERES_START, TAG_ERES_END));
  }

  /**
   * The verification result the helper reported ("0" when the check passed), or "" when there is
   * none.
   */
  public static String fetchVerificationResult(String str)
  {
    // A missing tag gives "", which fetchVerificationStatus reads as failed.
    String vres = fetchTextByTags(str, TAG_VRES_START, TAG_VRES_END);
    return vres == null ? "" : vres;
  }

  public static boolean fetchVerificationStatus(String str)
  {
    return "0".equals(fetchVerificationResult(str));
  }

  /**
   * The value the helper reported, or "" when there is none.
   */
  public static String fetchVerificationValue(String str)
  {
    String val = fetchTextByTags(str, TAG_VAL_START, TAG_VAL_END);
    return val == null ? "" : val;
  }

  /**
   * The error text the helper reported, or "" when there is none.
   */
  public static String fetchError(String str)
  {
    String err = fetchTextByTags(str, TAG_ERR_START, TAG_ERR_END);
    return err == null ? "" : err;
  }

  /**
   * Turns a message the helper sent as tags (FACILITY, ID, ARGS with ARG elements) into the
   * message of the bundle; the text is returned as it is when it carries no message id.
   */
  public static ErrorDescription nlsTagsToErrorDescription(String nlsMsg, boolean dispFacility)
  {
    String facility = fetchTextByTags(nlsMsg, TAG_FACILITY);
    String id = fetchTextByTags(nlsMsg, TAG_ID);
    // Both the facility and the id are needed to look the message up.
    if (!isStringGood(facility) || !isStringGood(id))
      return new ErrorDescription(nlsMsg);
    String argsStr = fetchTextByTags(nlsMsg, TAG_ARGS);
    // Without ARGS the message gets no arguments, since null text gives an empty array.
    String[] args = fetchTextByTagsRepeat(argsStr, "<" + TAG_ARG + ">", "</" + TAG_ARG + ">");
    // The facility becomes the bundle's name, e.g. "PRVF" becomes "Prvf".
    String bundle = facility.substring(0, 1).toUpperCase() + facility.substring(1).toLowerCase();
    return new ErrorDescription(getMessageBundle(bundle).getMessage(id, dispFacility, args));
  }

  /**
   * The message followed by what went wrong running the command of the result, when that is
   * known.
   */
  public static String getMsgWithExecutionDetails(String msg, Result result)
  {
    // The command's own execution details come first, and failing those, the result's error
    // information one per line. A null result gives the message alone.
    String details = result == null ? null : result.getExecutionErrorDetails();
    if (!isStringGood(details) && result != null && !result.getErrorInfoSet().isEmpty())
      details = strCollection2String(result.getErrorInfoSet(), LSEP);
    return isStringGood(details) ? msg + LSEP + details : msg;
  }

  // ---------------------------------------------------------------------
  // tracing and logging
  // ---------------------------------------------------------------------

  public static void traceAndLog(String msg)
  {
    Trace.out(msg);
    VerificationLogData.logInfo(msg);
  }

  /**
   * The text is a format, so a literal "%" in it must be written "%%".
   */
  public static void traceAndLog(String format, Object... args)
  {
    traceAndLog(String.format(format, args));
  }

  public static void traceAndLogError(String msg)
  {
    Trace.out(msg);
    VerificationLogData.logError(msg);
  }

  public static void traceAndLogWarning(String msg)
  {
    Trace.out(msg);
    VerificationLogData.logWarning(msg);
  }

  /**
   * "Class.method:line" of the caller of the method that called this one; with skipFramework,
   * frames of the verifier's utility and log classes are passed over too.
   */
  public static String getLocationInSource(boolean skipFramework)
  {
    // Frame 0 is this method and frame 1 its caller, so frame 2 is the caller's caller. The JVM
    // may omit frames.
    StackTraceElement[] stack = new Throwable().getStackTrace();
    int i = 2;
    if (skipFramework)
    {
      while (stack.length > i
             && (stack[i].getClassName().equals(VerificationUtil.class.getName())
                 || stack[i].getClassName().equals(VerificationLogData.class.getName())
                 || stack[i].getClassName().equals(ResultSet.class.getName())))
        i++;
    }
    // The location is "" when the stack is shorter than that.
    if (i >= stack.length)
      return "";
    StackTraceElement el = stack[i];
    return el.getClassName() + "." + el.getMethodName() + ":" + el.getLineNumber();
  }

  /**
   * e.g. 3723 ms gives "3.723 sec"; longer times add minutes and hours.
   */
  public static String timeInMillisToString(long millis)
  {
    // For example, 3723723 ms is 1 hr (3723723 / 3600000), 2 min (62 % 60) and 3.723 sec (3723 /
    // 1000).
    long hours = millis / 3600000;
    long minutes = (millis / 60000) % 60;
    double seconds = (millis % 60000) / 1000.0;
    StringBuilder sb = new StringBuilder();
    if (hours > 0)
      sb.append(hours).append(" hr ");
    // Minutes show whenever hours do, so 3600000 ms gives "1 hr 0 min 0.000 sec".
    if (hours > 0 || minutes > 0)
      sb.append(minutes).append(" min ");
    // Formats in the default locale, so the decimal mark may be a comma.
    sb.append(String.format("%.3f", seconds)).append(" sec");
    return sb.toString();
  }

  public static String getDateAndTimeString(Calendar cal)
  {
    // Uses the JVM's default locale and time zone.
    return new SimpleDateFormat("MMM d, yyyy h:mm:ss a z").format(cal.getTime());
  }

  // ---------------------------------------------------------------------
  // environment and configuration
  // ---------------------------------------------------------------------

  /**
   * An environment variable, or the system property of the same name.
   */
  public static String getEnv(String name)
  {
    if (name == null)
      return null;
    // The environment wins over a system property of the same name.
    String value = System.getenv(name);
    if (value == null)
      value = System.getProperty(name);
    return value;
  }

  /**
   * A variable of cv/admin/cvu_config, with the environment as fallback when asked.
   */
  public static String getConfiguredValue(String name, boolean fallbackToEnv)
  {
    return ConfigUtil.getInstance().getConfiguredValue(name, fallbackToEnv);
  }

  /**
   * The verifier's home: the CV_HOME system property or environment variable, else the home the
   * classes were loaded from.
   */
  public static String getCVHome()
  {
    String cvHome = getEnv("CV_HOME");
    // A blank setting counts as unset.
    if (!isStringGood(cvHome))
      cvHome = CVUAutoUpdateManager.getDerivedCVUHome();
    // The home always ends with a separator, so callers append names directly.
    if (cvHome != null && !cvHome.endsWith(FSEP))
      cvHome = cvHome + FSEP;
    return cvHome;
  }

  /**
   * The directory on each node where the remote helper and its files are staged: CV_DESTLOC of
   * the configuration, else a directory named after the verifier's version and the user in the
   * temporary directory. It ends with a separator.
   */
  public static String getCVUSubDirPath()
  {
    String dest = getConfiguredValue("CV_DESTLOC", true);
    if (!isStringGood(dest))
    {
      // CV_TMP is tried next, then TEMP on Windows and "/tmp" elsewhere.
      String tmp = getEnv("CV_TMP");
      if (!isStringGood(tmp))
        tmp = isPlatformWindows() ? getEnv("TEMP") : "/tmp";
      // For user "grid" this is "/tmp/CVU_", then FRAMEWORK_VERSION, then "_grid".
      dest = tmp + FSEP + "CVU_" + VerificationVersion.FRAMEWORK_VERSION + "_"
             + System.getProperty("user.name");
    }
    if (!dest.endsWith(FSEP))
      dest = dest + FSEP;
    return dest;
  }

  /**
   * The directory on each node that the staging directory is made in (the temporary directory,
   * or the parent of CV_DESTLOC), where the ssh set-up makes its work directory before anything
   * is staged there. It ends with a separator.
   */
  public static String getDestLoc()
  {
    // File drops the trailing separator, so "/tmp/CVU_x_grid/" gives "/tmp/".
    return new File(getCVUSubDirPath()).getParent() + FSEP;
  }

  /**
   * The name of the remote helper within the staging directory.
   */
  public static String getCmd4RemExec()
  {
    // Windows adds ".exe" to the helper's name.
    return isPlatformWindows() ? REMOTE_EXEC_CMD + ".exe" : REMOTE_EXEC_CMD;
  }

  /**
   * The directory for the verifier's trace files: CV_TRACELOC, else cv/log under the home. It
   * ends with a separator.
   */
  public static String getTraceLoc()
  {
    String loc = getEnv("CV_TRACELOC");
    // getCVHome already ends with a separator, so "cv" follows it directly.
    if (!isStringGood(loc))
      loc = getCVHome() + "cv" + FSEP + "log";
    if (!loc.endsWith(FSEP))
      loc = loc + FSEP;
    return loc;
  }

  public static boolean isCVUTestEnv()
  {
    // Only "TRUE", in any case, turns it on.
    return "TRUE".equalsIgnoreCase(getEnv("CVU_TEST_ENV"));
  }

  /**
   * Checks that the verifier can run here: its home must exist.
   */
  public static void getExecutionEnvironment() throws InvalidEnvironmentException
  {
    String cvHome = getCVHome();
    // A home that is blank or not a directory stops the run.
    if (!isStringGood(cvHome) || !new File(cvHome).isDirectory())
      throw new InvalidEnvironmentException(s_gMsgBundle.getMessage("13505", true,
                                                                   new String[] { "CV_HOME" }));
  }

  // ---------------------------------------------------------------------
  // modes of operation
  // ---------------------------------------------------------------------

  private static ParamManager paramManager()
  {
    try
    {
      return ParamManager.getInstance();
    }
    catch (UninitializedParamManagerException e)
    {
      // Without a ParamManager the mode checks give false, and the node list comes from the
      // configuration.
      return null;
    }
  }

  /**
   * True when the verifier runs from its command line.
   */
  public static boolean isCLIMode()
  {
    ParamManager pm = paramManager();
    // With no ParamManager this is false, so isAPIMode is then true.
    return pm != null && pm.getOperationMode() != OperationMode.api;
  }

  /**
   * True when the verifier runs as a library called by another program.
   */
  public static boolean isAPIMode()
  {
    return !isCLIMode();
  }

  public static boolean isBestPracticeMode()
  {
    ParamManager pm = paramManager();
    return pm != null && pm.isBestPracticeMode();
  }

  public static boolean isBaselineCollectionMode()
  {
    ParamManager pm = paramManager();
    return pm != null && pm.getOperationMode() == OperationMode.baseline;
  }

  public static boolean isHealthCheckMode()
  {
    ParamManager pm = paramManager();
    return pm != null && pm.getOperationMode() == OperationMode.healthcheck;
  }

  /**
   * True when the verifier runs as the cluster stack's periodic check resource.
   */
  public static boolean isCVUResource()
  {
    ParamManager pm = paramManager();
    // Any of the three resource modes counts.
    return pm != null && (pm.getOperationMode() == OperationMode.resource
                          || pm.getOperationMode() == OperationMode.resource_h
                          || pm.getOperationMode() == OperationMode.resource_q);
  }

  /**
   * The release the run was asked to verify (-r), or null when none was given.
   */
  public static String getRequestedRelease()
  {
    ParamManager pm = paramManager();
    return pm == null ? null : pm.getRequestedRelease();
  }

  public static void setLocalNodeOperation(boolean localNodeOperation)
  {
    s_localNodeOperation = localNodeOperation;
  }

  public static boolean isLocalNodeOperation()
  {
    return s_localNodeOperation;
  }

  // ---------------------------------------------------------------------
  // platform
  // ---------------------------------------------------------------------

  public static String getCurrentOS()
  {
    return DeterminePlatform.getOSName();
  }

  public static String getCurrentArch()
  {
    return System.getProperty("os.arch");
  }

  public static OSType getSupportedOSPlatform()
  {
    // The first type whose Java OS name starts the OS name wins, so the order of OSType matters.
    // An unknown or null OS counts as LINUX.
    String os = getCurrentOS();
    for (OSType type : OSType.values())
    {
      if (os != null && os.startsWith(type.getJavaOSName()))
        return type;
    }
    return OSType.LINUX;
  }

  public static boolean isPlatform(String os)
  {
    // The whole name must match, ignoring case.
    return os != null && getCurrentOS() != null && getCurrentOS().equalsIgnoreCase(os);
  }

  public static boolean isPlatformLinux()
  {
    return getSupportedOSPlatform() == OSType.LINUX;
  }

  public static boolean isPlatformSolaris()
  {
    return getSupportedOSPlatform() == OSType.SOLARIS;
  }

  public static boolean isPlatformAix()
  {
    return getSupportedOSPlatform() == OSType.AIX;
  }

  public static boolean isPlatformHp()
  {
    return getSupportedOSPlatform() == OSType.HPUX;
  }

  public static boolean isPlatformWindows()
  {
    // Windows is told by its prefix directly, not through getSupportedOSPlatform.
    return getCurrentOS() != null && getCurrentOS().startsWith(OSType.WINDOWS.getJavaOSName());
  }

  /**
   * The distribution this node runs, as the verifier's release data names it: CV_ASSUME_DISTID
   * when configured, else e.g. "OL7" or "SUSE12" for Linux (from /etc/os-release) and the
   * release for other systems.
   */
  public static String getUniqueDistributionID()
  {
    // A configured ID overrides detection.
    String assumed = getConfiguredValue(ASSUME_DISTID, true);
    if (isStringGood(assumed))
      return assumed.trim();
    // Other systems give the JVM's os.version.
    if (!isPlatformLinux())
      return System.getProperty("os.version");
    java.util.Properties rel = new java.util.Properties();
    try (java.io.FileReader in = new java.io.FileReader("/etc/os-release"))
    {
      rel.load(in);
    }
    catch (java.io.IOException e)
    {
      // Without a readable os-release the answer is "LINUX".
      return "LINUX";
    }
    // os-release lines are KEY=value, and the quotes are removed here. ID="ol" with
    // VERSION_ID="7.9" gives "OL7"; "rhel" 8.4 gives "RHEL8"; "centos" 7 gives "RHEL7"; "sles"
    // 15.3 gives "SUSE15"; "ubuntu" 20.04 gives "UBUNTU20".
    String id = rel.getProperty("ID", "linux").replace("\"", "").toUpperCase();
    String ver = rel.getProperty("VERSION_ID", "").replace("\"", "");
    // Only the major version is kept.
    if (ver.indexOf('.') > 0)
      ver = ver.substring(0, ver.indexOf('.'));
    if (id.equals("OL") || id.equals("RHEL") || id.equals("CENTOS"))
      return (id.equals("OL") ? "OL" : "RHEL") + ver;
    if (id.startsWith("SLES") || id.startsWith("SUSE"))
      return "SUSE" + ver;
    return id + ver;
  }

  // ---------------------------------------------------------------------
  // nodes
  // ---------------------------------------------------------------------

  /**
   * The short name of this machine.
   */
  public static String getLocalNode()
  {
    if (s_localNode == null)
    {
      try
      {
        // The name is cached after the first call, and so is "localhost" when the name cannot be
        // resolved.
        s_localNode = getShortHostname(Utils.getLocalNodeName());
      }
      catch (UnknownHostException e)
      {
        s_localNode = "localhost";
      }
    }
    return s_localNode;
  }

  /**
   * The name the node list gives this machine, else its short name.
   */
  public static String getLocalNodename() throws NodelistNotFoundException
  {
    // getNodelist's exception passes through; when no node matches, the short name is the answer.
    String[] nodes = getNodelist();
    for (String node : nodes)
    {
      if (isLocalNode(node))
        return node;
    }
    return getLocalNode();
  }

  /**
   * e.g. "node1.example.com" gives "node1"; an address is kept whole.
   */
  public static String getShortHostname(String host)
  {
    if (host == null)
      return null;
    // Addresses are kept whole: anything made of digits and dots, or anything with a ':' (IPv6).
    if (host.matches("[0-9.]+") || host.indexOf(':') >= 0)
      return host;
    int dot = host.indexOf('.');
    // A name starting with a dot is kept whole.
    return dot > 0 ? host.substring(0, dot) : host;
  }

  public static String getNodeName(String host)
  {
    return getShortHostname(host);
  }

  public static boolean isLocalNode(String node)
  {
    if (!isStringGood(node))
      return false;
    // "localnode", in any case, always means this node.
    if (node.equalsIgnoreCase(getLocalNode()) || node.equalsIgnoreCase("localnode"))
      return true;
    try
    {
      // A failure to tell counts as not local.
      return Utils.isHostLocal(node);
    }
    catch (ClusterException e)
    {
      return false;
    }
  }

  /**
   * The node list this run works on: the one given to the verifier, else the cluster's.
   */
  public static String[] getNodelist() throws NodelistNotFoundException
  {
    ParamManager pm = paramManager();
    if (pm != null)
    {
      String[] nodes = pm.getNodeList();
      // An empty list from the ParamManager counts as none given.
      if (nodes != null && nodes.length > 0)
        return nodes;
    }
    return getStaticNodelist();
  }

  public static void setNodelist(String[] nodeList)
  {
    ParamManager pm = paramManager();
    // Without a ParamManager the list is dropped.
    if (pm != null)
      pm.setNodeList(nodeList);
  }

  /**
   * The nodes of the configured cluster: CV_NODE_ALL of the configuration, else the nodes the
   * cluster stack lists, else only this node when no stack is configured.
   *
   * @throws NodelistNotFoundException when the configured stack lists no nodes
   */
  public static String[] getStaticNodelist() throws NodelistNotFoundException
  {
    String nodeAll = getConfiguredValue(NODE_ALL, true);
    // The configured list is split at commas, trimmed, and stripped of blanks.
    if (isStringGood(nodeAll))
      return string2strArr(nodeAll);
    // Without a stack the list is only this node, so it is never empty.
    if (!isCRSConfigured())
      return new String[] { getLocalNode() };
    String[] nodes = ClusterwareUtil.getClusterNodes(getCRSHome());
    if (nodes == null || nodes.length == 0)
      throw new NodelistNotFoundException(s_gMsgBundle.getMessage("13500", true));
    return nodes;
  }

  /**
   * The list with this node added when it is not in it.
   */
  public static String[] addLocalNodeToNodeList(String[] nodeList)
  {
    // Order is kept and this node is appended last; a null list gives just this node. Duplicates
    // stay.
    List<String> nodes = new ArrayList<String>();
    boolean hasLocal = false;
    if (nodeList != null)
    {
      for (String node : nodeList)
      {
        nodes.add(node);
        hasLocal |= isLocalNode(node);
      }
    }
    if (!hasLocal)
      nodes.add(getLocalNode());
    return nodes.toArray(new String[nodes.size()]);
  }

  /**
   * True when the node answers to a ping.
   */
  public static boolean isNodeReachable(String node)
  {
    if (isLocalNode(node))
      return true;
    try
    {
      // isReachable waits up to 3000 ms. It uses ICMP when allowed and a TCP echo attempt
      // otherwise.
      return InetAddress.getByName(sshHostName(node)).isReachable(3000);
    }
    catch (java.io.IOException e)
    {
      Trace.out("Node " + node + " is not reachable: " + e.getMessage());
      return false;
    }
  }

  /**
   * The host the user's ssh reaches for the node name (an entry of ~/.ssh/config can point a
   * node name at another host), or the name itself.
   */
  private static String sshHostName(String node)
  {
    try
    {
      // "ssh -G" prints the resolved configuration without connecting. stderr is merged so a full
      // error pipe cannot stall the process.
      Process p = new ProcessBuilder("ssh", "-G", node).redirectErrorStream(true).start();
      java.io.BufferedReader in =
        new java.io.BufferedReader(new java.io.InputStreamReader(p.getInputStream()));
      String host = node;
      for (String line; (line = in.readLine()) != null;)
      {
        // The last "hostname " line wins.
        if (line.startsWith("hostname "))
          host = line.substring("hostname ".length()).trim();
      }
      // The wait comes only after all output is read; a non-zero exit falls back to the node name.
      return p.waitFor() == 0 ? host : node;
    }
    catch (Exception e)
    {
      Trace.out("No ssh host name for " + node + ": " + e.getMessage());
      return node;
    }
  }

  /**
   * True when this user can run commands on the node without a password (the local node always
   * can).
   */
  public static boolean isUserEquivalenceOnNode(String node, boolean checkX)
  {
    // The local node needs no check.
    if (isLocalNode(node))
      return true;
    try
    {
      return new ClusterCmd().areNodesAlive(new String[] { node }, 30, null);
    }
    catch (oracle.ops.mgmt.cluster.RemoteFileOperationException e)
    {
      Trace.out("User equivalence check failed for node " + node + ": " + e.getMessage());
      return false;
    }
    catch (ClusterException e)
    {
      Trace.out("User equivalence check failed for node " + node + ": " + e.getMessage());
      return false;
    }
  }

  // ---------------------------------------------------------------------
  // the cluster stack
  // ---------------------------------------------------------------------

  /**
   * The home of the configured cluster stack, or null when none is configured.
   */
  public static String getCRSHome()
  {
    try
    {
      return new Util().getCRSHome();
    }
    catch (UtilException e)
    {
      // Any failure means no home; the reason goes to the trace only.
      Trace.out("No CRS home: " + e.getMessage());
      return null;
    }
  }

  /**
   * The stack's home on a node; a failure to find it is recorded in the result.
   */
  public static String getCRSHome(String node, Result result)
  {
    String home = getCRSHome();
    // The failure is recorded only when a result is given.
    if (home == null && result != null)
    {
      result.addErrorDescription(new ErrorDescription(s_gMsgBundle.getMessage("13501", true)));
      result.setStatus(Result.OPERATION_FAILED);
    }
    return home;
  }

  /**
   * True when the cluster stack is configured on this node.
   */
  public static boolean isCRSConfigured()
  {
    try
    {
      // Neither a single-node stack nor one without a home counts as configured; any error gives
      // false.
      return s_nativeSystem.isCRSConfigured(null, Version.getCurrentVersion())
             && getCRSHome() != null && !isHAConfigured();
    }
    catch (Exception e)
    {
      Trace.out("Could not tell whether CRS is configured: " + e.getMessage());
      return false;
    }
  }

  /**
   * True when the stack's home is configured for a single node: the local
   * registry location file says so.
   */
  public static boolean isHAConfigured()
  {
    return getHAHome() != null;
  }

  /**
   * The home of a single-node stack, or null.
   */
  public static String getHAHome()
  {
    // The location file is read as properties: local_only must be "true" in any case, and crs_home
    // names the home.
    String olrLoc = oracle.ops.mgmt.nativesystem.UnixSystem.getOLRLocFile();
    java.util.Properties props = new java.util.Properties();
    try (java.io.FileInputStream in = new java.io.FileInputStream(olrLoc))
    {
      props.load(in);
    }
    catch (java.io.IOException e)
    {
      return null;
    }
    if (!"true".equalsIgnoreCase(props.getProperty("local_only", "").trim()))
      return null;
    String home = props.getProperty("crs_home");
    return isStringGood(home) ? home.trim() : null;
  }

  /**
   * The nodes of the list where the stack is installed; the others are recorded as failed in
   * the result set.
   */
  public static String[] getNodesWithCRSInstall(String[] nodeList, ResultSet resultSet)
  {
    List<String> nodes = new ArrayList<String>();
    // A null list gives no nodes and records nothing.
    if (nodeList == null)
      return new String[0];
    for (String node : nodeList)
    {
      boolean configured;
      try
      {
        // The local node is asked with null.
        configured = s_nativeSystem.isCRSConfigured(isLocalNode(node) ? null : node,
                                                    Version.getCurrentVersion());
      }
      catch (Exception e)
      {
        configured = false;
      }
      if (configured)
      {
        nodes.add(node);
      }
      else
      {
        resultSet.addResult(node, Result.OPERATION_FAILED);
        resultSet.addErrorDescription(node, new ErrorDescription(
          s_gMsgBundle.getMessage("13503", true, new String[] { node })));
      }
    }
    return nodes.toArray(new String[nodes.size()]);
  }

  /**
   * The version the configured cluster runs at (crsctl query crs activeversion), or null.
   */
  public static String getCRSActiveVersion()
  {
    return getCRSActiveVersion(false);
  }

  public static String getCRSActiveVersion(boolean traceErrors)
  {
    String home = getCRSHome();
    // No home gives null without running anything.
    if (home == null)
      return null;
    String version = ClusterwareUtil.queryCRSVersion(home, "activeversion");
    if (version == null && traceErrors)
      traceAndLogError("Could not get the active version of the cluster stack in " + home);
    return version;
  }

  public static Version getCRSActiveVersionObj()
  {
    return versionOrNull(getCRSActiveVersion());
  }

  /**
   * The release of the stack's software on a node (crsctl query crs releaseversion).
   */
  public static String getCRSReleaseVersion(String node)
  {
    return getCRSReleaseVersion(getCRSHome(), node);
  }

  public static String getCRSReleaseVersion(String crsHome, String node)
  {
    if (crsHome == null)
      return null;
    return ClusterwareUtil.queryCRSVersion(crsHome, "releaseversion");
  }

  public static String getCRSReleaseVersion(String crsHome, boolean traceErrors)
  {
    String version = getCRSReleaseVersion(crsHome, getLocalNode());
    if (version == null && traceErrors)
      traceAndLogError("Could not get the release version of the stack in " + crsHome);
    return version;
  }

  public static String getCRSSoftwareVersion(String node)
  {
    String home = getCRSHome();
    if (home == null)
      return null;
    return ClusterwareUtil.queryCRSVersion(home, "softwareversion");
  }

  public static Version getCRSSoftwareVersionObj()
  {
    return versionOrNull(getCRSSoftwareVersion(getLocalNode()));
  }

  public static String getSIHAReleaseVersion()
  {
    return getSIHAReleaseVersion(false);
  }

  public static String getSIHAReleaseVersion(boolean traceErrors)
  {
    String home = getHAHome();
    if (home == null)
      return null;
    String version = ClusterwareUtil.queryCRSVersion(home, "releaseversion");
    if (version == null && traceErrors)
      traceAndLogError("Could not get the release version of the stack in " + home);
    return version;
  }

  public static Version getSIHAReleaseVersionObj()
  {
    return versionOrNull(getSIHAReleaseVersion());
  }

  /**
   * A version string such as "12.2.0.1.0" as a Version; null for no string.
   *
   * @throws ConfigurationException when the string is not a version
   */
  public static Version getVersionObject(String version) throws ConfigurationException
  {
    // Blank text gives null rather than an exception; other text is trimmed before parsing.
    if (!isStringGood(version))
      return null;
    return Version.getVersion(version.trim());
  }

  /**
   * The version string as a Version, or null when it is none.
   */
  private static Version versionOrNull(String version)
  {
    try
    {
      return getVersionObject(version);
    }
    catch (ConfigurationException e)
    {
      Trace.out("Not a version: " + version);
      return null;
    }
  }


  /**
   * Compares two version strings part by part (see VersionComparator).
   */
  public static int compareVersions(String version1, String version2, String delimiter)
  {
    return new VersionComparator(delimiter).compare(version1, version2);
  }

  /**
   * True when the version is the given one or later, comparing dotted numbers.
   */
  public static boolean isVersionPost(String version, String reference)
  {
    // Equal versions count as post, e.g. "12.2" against "12.2".
    return compareVersions(version, reference, ".") >= 0;
  }

  /**
   * True when the version is before the given one, comparing dotted numbers.
   */
  public static boolean isVersionPre(String version, String reference)
  {
    // Equal versions are not pre.
    return compareVersions(version, reference, ".") < 0;
  }

  // ---------------------------------------------------------------------
  // users and groups
  // ---------------------------------------------------------------------

  /**
   * The user that owns the stack's home on the node; a failure is recorded in the result.
   */
  public static String getCRSUser(String node, Result result, boolean isSIHA)
  {
    try
    {
      String home = isSIHA ? getHAHome() : getCRSHome();
      // A missing home is reported with the bundle message through the catch below.
      if (home == null)
        throw new UtilException(s_gMsgBundle.getMessage("13501", true));
      // The owner of the home directory is taken as the stack's user.
      return java.nio.file.Files.getOwner(java.nio.file.Paths.get(home)).getName();
    }
    catch (Exception e)
    {
      // Any failure is recorded in the result when one is given, and gives null.
      if (result != null)
      {
        result.addErrorDescription(new ErrorDescription(e.getMessage()));
        result.setStatus(Result.OPERATION_FAILED);
      }
      return null;
    }
  }

  public static String getCRSUser(Result result, boolean isSIHA)
  {
    return getCRSUser(getLocalNode(), result, isSIHA);
  }

  /**
   * The user that installs the software: the one running the verifier.
   */
  public static String getDefaultOracleUser()
  {
    return System.getProperty("user.name");
  }

  public static String getDefaultCRSUser()
  {
    String user = getCRSUser(getLocalNode(), null, isHAConfigured());
    // Falls back to the user running the verifier.
    return user != null ? user : getDefaultOracleUser();
  }

  public static String getRootUsername()
  {
    return oracle.cluster.impl.util.Utils.getRootUserName();
  }

  /**
   * The group of the current process.
   */
  public static String getCurrentGroup() throws InvalidEnvironmentException
  {
    try
    {
      return new Util().getCurrentUserPrimaryGroup();
    }
    catch (UtilException e)
    {
      throw new InvalidEnvironmentException(e.getMessage());
    }
  }

  /**
   * "dba", the default OSDBA group.
   */
  public static String getDefaultDbaGroup()
  {
    return "dba";
  }

  /**
   * The group of the central inventory (inst_group of oraInst.loc), else the user's primary
   * group; a failure is recorded in the result.
   */
  public static String getDefaultOraInvGroup(Result result)
  {
    // The inventory's group comes first, then the current user's; an error is recorded only when
    // both fail.
    String group = getOraInventoryGroup();
    if (group == null)
    {
      try
      {
        group = getCurrentGroup();
      }
      catch (InvalidEnvironmentException e)
      {
        Trace.out("No primary group: " + e.getMessage());
      }
    }
    if (group == null && result != null)
    {
      result.addErrorDescription(new ErrorDescription(
        s_gMsgBundle.getMessage("13504", true, new String[] { getDefaultOracleUser() })));
      result.setStatus(Result.OPERATION_FAILED);
    }
    return group;
  }

  /**
   * inst_group of the inventory pointer file, or null.
   */
  public static String getOraInventoryGroup()
  {
    java.util.Properties props = new java.util.Properties();
    // oraInst.loc is read as properties, with inventory_loc and inst_group.
    try (java.io.FileInputStream in = new java.io.FileInputStream(getInventoryPointerLocation()))
    {
      props.load(in);
    }
    catch (java.io.IOException e)
    {
      return null;
    }
    String group = props.getProperty("inst_group");
    return isStringGood(group) ? group.trim() : null;
  }

  /**
   * The file that points at the central inventory.
   */
  public static String getInventoryPointerLocation()
  {
    // Solaris keeps the pointer file under /var/opt/oracle.
    return isPlatformSolaris() ? "/var/opt/oracle/oraInst.loc" : "/etc/oraInst.loc";
  }

  /**
   * The central inventory's list of homes (ContentsXML/inventory.xml).
   */
  public static String getInventoryFileLocation()
  {
    java.util.Properties props = new java.util.Properties();
    try (java.io.FileInputStream in = new java.io.FileInputStream(getInventoryPointerLocation()))
    {
      props.load(in);
    }
    catch (java.io.IOException e)
    {
      return null;
    }
    String loc = props.getProperty("inventory_loc");
    if (!isStringGood(loc))
      return null;
    // For example, inventory_loc=/u01/app/oraInventory gives
    // /u01/app/oraInventory/ContentsXML/inventory.xml.
    return loc.trim() + FSEP + "ContentsXML" + FSEP + "inventory.xml";
  }

  public static String getDefaultUmask()
  {
    return "0022";
  }

  // ---------------------------------------------------------------------
  // paths on nodes
  // ---------------------------------------------------------------------

  /**
   * Sorts the nodes by whether the path exists there with the given type (NativeSystem path
   * types).
   *
   * @return true when it exists on every node
   */
  @SuppressWarnings("unchecked")
  public static boolean pathExists(String[] nodeList, String path, int pathType,
                                   Collection succNodes, Collection failNodes)
  {
    boolean all = true;
    // Every node is asked even after a failure, so both collections come back complete. An error
    // counts as absent, and the local node is asked with null.
    for (String node : nodeList)
    {
      boolean exists;
      try
      {
        exists = s_nativeSystem.pathExists(isLocalNode(node) ? null : node, path, pathType);
      }
      catch (Exception e)
      {
        exists = false;
      }
      if (exists)
      {
        if (succNodes != null)
          succNodes.add(node);
      }
      else
      {
        all = false;
        if (failNodes != null)
          failNodes.add(node);
      }
    }
    return all;
  }

  /**
   * The longest leading part of the path that exists on every node, or null.
   */
  public static String getLongestExistingParentPath(String[] nodeList, String path,
                                                    boolean isDir)
  {
    File f = new File(path);
    while (f != null)
    {
      // Walks up one level at a time: "/u01/app/grid", then "/u01/app", "/u01", "/". Each path
      // must exist on every node of the list.
      if (pathExists(nodeList, f.getPath(), 2, null, null))
        return f.getPath();
      f = f.getParentFile();
    }
    return null;
  }

  /**
   * Checks on each node that the path can be written, or created below its longest existing
   * parent; the nodes where it cannot are recorded as failed.
   *
   * @return true when it can on every node
   */
  public static boolean checkPathWriteableCreateable(String[] nodeList, String path,
                                                     ResultSet resultSet, boolean reportError)
  {
    boolean all = true;
    for (String node : nodeList)
    {
      // The parent is found per node, since each node may have a different existing parent.
      String existing = getLongestExistingParentPath(new String[] { node }, path, true);
      boolean writable;
      try
      {
        // The existing parent is checked for writing, as the path itself may not exist yet.
        writable = existing != null
                   && new ClusterCmd().isDirWritable(new String[] { node }, existing);
      }
      catch (ClusterException e)
      {
        writable = false;
      }
      if (writable)
      {
        resultSet.addResult(node, Result.OPERATION_SUCCESSFUL);
      }
      else
      {
        all = false;
        String msg = s_gMsgBundle.getMessage("13502", true, new String[] { path, node });
        // A path that cannot be written is a failed check, not a failed operation.
        resultSet.addResult(node, Result.VERIFICATION_FAILED);
        resultSet.addErrorDescription(node, new ErrorDescription(msg));
        if (reportError)
          ReportUtil.printError(msg);
      }
    }
    return all;
  }

  /**
   * Makes sure the staging directory exists on each node and holds the remote helper's files;
   * the nodes where it cannot be set up are recorded as failed.
   *
   * @return true when it is set up on every node
   */
  @SuppressWarnings("unchecked")
  public static boolean checkDestLoc(String[] nodeList, ResultSet resultSet,
                                     Collection succNodes, Collection failNodes,
                                     boolean copyFiles)
  {
    String destLoc = getCVUSubDirPath();
    String[] files = CVUAutoUpdateManager.getCmdFiles4RemExec();
    boolean all = true;
    for (String node : nodeList)
    {
      boolean ok;
      try
      {
        ClusterCmd cmd = new ClusterCmd();
        // The local node is addressed as "localnode".
        String target = isLocalNode(node) ? "localnode" : node;
        ok = cmd.createDirInNodes(new String[] { target }, destLoc);
        // Copying stops at the first failure. Each copied file is made 755 so the helper can run,
        // and with copyFiles false only the directory is made.
        for (int i = 0; ok && copyFiles && files != null && files.length > i; i++)
        {
          String dest = destLoc + new File(files[i]).getName();
          ok = cmd.copyFileToNodes(files[i], new String[] { target }, dest)
               && new NativeResult(s_nativeSystem.changeModePermissions(
                    isLocalNode(node) ? null : node, dest, "755")).getStatus();
        }
      }
      catch (ClusterException e)
      {
        Trace.out("Setting up " + destLoc + " on " + node + " failed: " + e.getMessage());
        ok = false;
      }
      if (ok)
      {
        if (succNodes != null)
          succNodes.add(node);
        resultSet.addResult(node, Result.OPERATION_SUCCESSFUL);
      }
      else
      {
        all = false;
        if (failNodes != null)
          failNodes.add(node);
        resultSet.addResult(node, Result.OPERATION_FAILED);
        resultSet.addErrorDescription(node, new ErrorDescription(
          s_gMsgBundle.getMessage("13502", true, new String[] { destLoc, node })));
      }
    }
    return all;
  }

  /**
   * The nodes of the list that the verifier can work on: reachable, reachable without a
   * password, and with its helper staged. The others are recorded as failed in the result set.
   */
  public static String[] getSetupNodes(String[] nodeList, ResultSet resultSet)
  {
    // Order matters: unreachable nodes are not asked about passwords, and only nodes passing both
    // tests are staged.
    List<String> reachable = new ArrayList<String>();
    if (nodeList == null)
      return new String[0];
    for (String node : nodeList)
    {
      String msg = null;
      if (!isNodeReachable(node))
        msg = s_gMsgBundle.getMessage("13516", true, new String[] { node });
      else if (!isUserEquivalenceOnNode(node, false))
        msg = s_gMsgBundle.getMessage("13517", true, new String[] { node });
      if (msg == null)
      {
        reachable.add(node);
      }
      else
      {
        resultSet.addResult(node, Result.OPERATION_FAILED);
        resultSet.addErrorDescription(node, new ErrorDescription(msg));
        ReportUtil.printError(msg);
      }
    }
    List<String> staged = new ArrayList<String>();
    // Staging results go to a throwaway set, so each failure is recorded once, below, with its own
    // message.
    checkDestLoc(reachable.toArray(new String[reachable.size()]), new ResultSet(), staged,
                 null, true);
    for (String node : reachable)
    {
      if (!staged.contains(node))
      {
        String msg = s_gMsgBundle.getMessage("13502", true,
                                             new String[] { getCVUSubDirPath(), node });
        resultSet.addResult(node, Result.OPERATION_FAILED);
        resultSet.addErrorDescription(node, new ErrorDescription(msg));
        ReportUtil.printError(msg);
      }
    }
    // The nodes come back in staging order.
    return staged.toArray(new String[staged.size()]);
  }

  /**
   * Traces and logs each network: node, interface, address, subnet and type.
   */
  public static void logNetworkInterfaces(java.util.Collection<oracle.ops.verification.framework.network.NetworkInfo> networks)
  {
    if (networks == null)
      return;
    // Each network gives one line, and the format takes six values.
    for (oracle.ops.verification.framework.network.NetworkInfo ni : networks)
      traceAndLog("network: node=%s interface=%s ip=%s subnet=%s/%s type=%s", ni.getNodeName(),
                  ni.getInterfaceName(), ni.getIPAsString(), ni.getSubnetAsString(),
                  ni.getSubnetMaskAsString(), ni.getNetworkTypeAsString());
  }

  /**
   * The cluster interfaces with their subnet masks: a cluster interface (as "oifcfg getif"
   * gives it, an IPv4 one without a mask) takes the mask of the node's interface of the same
   * name on the same subnet (as "oifcfg iflist" gives it).
   *
   * @throws CmdToolUtilException when no interface of the node matches a cluster interface
   */
  public static List<oracle.cluster.cmdtools.OIFCFGResult> resolveSubNetMask(
    List<oracle.cluster.cmdtools.OIFCFGResult> clusterIfs,
    List<oracle.cluster.cmdtools.OIFCFGResult> nodeIfs, oracle.cluster.cmdtools.OIFCFGUtil util)
    throws oracle.cluster.cmdtools.CmdToolUtilException
  {
    for (oracle.cluster.cmdtools.OIFCFGResult cif : clusterIfs)
    {
      // Interfaces that have a mask are kept. Each of the others takes the first node interface on
      // the same subnet with the same name, where "*" matches any name.
      if (cif.getSubnetMask() != null)
        continue;
      oracle.cluster.cmdtools.OIFCFGResult match = null;
      for (oracle.cluster.cmdtools.OIFCFGResult nif : nodeIfs)
      {
        if (nif.getSubnet().equals(cif.getSubnet())
            && (cif.getInterfaceName().equals("*")
                || nif.getInterfaceName().equals(cif.getInterfaceName())))
        {
          match = nif;
          break;
        }
      }
      // The first unresolved interface throws; those before it are already updated in place.
      if (match == null || match.getSubnetMask() == null)
        throw new oracle.cluster.cmdtools.CmdToolUtilException(s_gMsgBundle.getMessage("13541",
          true, new String[] { cif.getInterfaceName(), cif.getSubnet().getHostAddress() }));
      cif.setSubnetMask(match.getSubnetMask(), match.getSubnetMaskPrefix());
    }
    return clusterIfs;
  }

  /**
   * True when the cluster file system (OCFS) mounts new volumes by itself on every node. Only
   * OCFS for Windows does that (its utility answers for AutoMount); elsewhere it is false.
   */
  public static boolean isAutoMountEnabled(String[] nodeList)
  {
    // Other platforms give false without running anything, and one node without it ends the loop
    // with false.
    if (!isPlatformWindows())
      return false;
    for (String node : nodeList)
    {
      NativeResult r = runCommand(node, s_nativeSystem.getOFSUtilLocation(),
                                  new String[] { "/c", "AutoMount" });
      String out = r.getResultString() == null ? "" : strArr2List(r.getResultString(), " ");
      if (!r.getBooleanResult() || !out.toLowerCase().contains("enabled"))
        return false;
    }
    return true;
  }

  /**
   * The node names without their domain parts ("node1.example.com" becomes "node1"), joined
   * with commas; a warning names the nodes given with a domain. Addresses stay as they are.
   */
  public static String printWarningAndRemoveDomainNames(String[] nodes)
  {
    List<String> names = new ArrayList<String>();
    List<String> withDomain = new ArrayList<String>();
    for (String node : nodes)
    {
      String n = node.trim();
      // Addresses are kept whole; "node1.example.com" and "node1" both give "node1", listed once.
      if (n.indexOf('.') > 0 && !oracle.ops.mgmt.nodeapps.IPAddressUtil.isIPv4AddressString(n)
          && !oracle.ops.mgmt.nodeapps.IPAddressUtil.isIPv6AddressString(n))
      {
        withDomain.add(n);
        n = n.substring(0, n.indexOf('.'));
      }
      if (!names.contains(n))
        names.add(n);
    }
    // The warning names every node given with a domain.
    if (!withDomain.isEmpty())
      ReportUtil.printWarning(s_gMsgBundle.getMessage("13569", true,
                                                      new String[] { strList2List(withDomain) }));
    return strList2List(names);
  }

  /**
   * Whether the verifier's disk package (cvuqdisk) is installed on every node; a node without it
   * gets status 3 in the result set (with the message naming the package and the task that needs
   * it), one that cannot be asked 2.
   */
  public static boolean isCVUQDiskAvailable(String[] nodeList, ResultSet resultSet,
                                            oracle.ops.verification.framework.engine.task.Task task)
  {
    ResultSet rs = new ResultSet();
    new oracle.ops.verification.framework.global.GlobalExecution()
      .runGenericCmd(nodeList, "rpm -q cvuqdisk", rs);
    boolean all = true;
    for (String node : nodeList)
    {
      Result r = rs.getResult(node);
      String out = (r == null || r.getResultInfoSet().isEmpty()) ? null
        : String.valueOf(r.getResultInfoSet().firstElement());
      // A node where the helper did not run gets OPERATION_FAILED without a message. A non-zero
      // verification result means the package is missing.
      if (out == null || !fetchExecResult(out))
      {
        resultSet.addResult(node, Result.OPERATION_FAILED);
        all = false;
      }
      else if (!fetchVerificationStatus(out))
      {
        resultSet.addResult(node, Result.VERIFICATION_FAILED);
        resultSet.addErrorDescription(node, new ErrorDescription(s_gMsgBundle.getMessage("13570",
          true, new String[] { "cvuqdisk", node, task.getTaskID() })));
        all = false;
      }
      else
        resultSet.addResult(node, Result.OPERATION_SUCCESSFUL);
    }
    return all;
  }

  /**
   * Runs a program on a node and gives back its result.
   */
  public static NativeResult runCommand(String node, String cmd, String[] args)
  {
    NativeResult result = new NativeResult();
    // The local node is run with null.
    s_nativeSystem.runRemoteExecCmd(isLocalNode(node) ? null : node, cmd, args, null, result);
    return result;
  }

  // ---------------------------------------------------------------------
  // files of the verifier's home
  // ---------------------------------------------------------------------

  /**
   * A file of the verifier's data directory (cv/cvdata) as a path.
   */
  private static String cvDataFile(String name)
  {
    return CVUAutoUpdateManager.getCVUFileLocation("cv" + FSEP + "cvdata" + FSEP + name);
  }

  /**
   * A file of the verifier's data directory as a file: URI (the XML readers take URIs).
   */
  private static String cvDataURI(String name)
  {
    // For example, "/opt/cv/cv/cvdata/taskdef.xml" becomes "file:/opt/cv/cv/cvdata/taskdef.xml".
    return new File(cvDataFile(name)).toURI().toString();
  }

  /**
   * The task definition XML (which task runs what).
   */
  public static String getTaskDefinitionXmlURI()
  {
    return cvDataURI("taskdef.xml");
  }

  /**
   * The task placement XML (which tasks each verification target runs, per release).
   */
  public static String getTaskPlacementXmlURI()
  {
    return cvDataURI("taskplacement.xml");
  }

  /**
   * The XML of the pluggable checks delivered apart from the verifier; it may be absent.
   */
  public static String getPluggableTaskDarwinXmlURI()
  {
    return cvDataURI("darwin_checks.xml");
  }

  /**
   * The schema the task XML files follow, when the verifier's home has one.
   */
  public static String getTaskFactoryXmlSchemaURI()
  {
    return cvDataURI("taskfactory.xsd");
  }

  public static String getVariablesXmlURI()
  {
    return cvDataURI("cvu_variables.xml");
  }

  public static String getVariablesXmlSchemaURI()
  {
    return cvDataURI("cvu_variables.xsd");
  }

  public static String getCompSoftwareConfigXmlPath()
    throws oracle.cluster.verification.util.XmlFilePathException
  {
    String path = cvDataFile("comps.xml");
    // Only this file must exist; the other getters return their path either way.
    if (!new File(path).exists())
      throw new oracle.cluster.verification.util.XmlFilePathException(
        s_gMsgBundle.getMessage("13001", true, new String[] { path }));
    return path;
  }

  public static String getOSVersionCompatXmlPath()
  {
    return cvDataFile("os_compat.xml");
  }

  /**
   * The file that starts the node's system services (inittab), or its systemd unit directory
   * where there is none.
   */
  public static String getInitTabLoc()
  {
    // Systems without inittab get the systemd unit directory.
    return new File("/etc/inittab").exists() ? "/etc/inittab" : "/etc/systemd/system";
  }

  /**
   * Deletes the trace files of earlier runs of the verifier's periodic check.
   */
  public static void deleteLogFiles()
  {
    File[] files = new File(getTraceLoc()).listFiles();
    for (int i = 0; files != null && files.length > i; i++)
    {
      // Only files whose names start with "cvucheckreport" are deleted, and a failed delete is
      // ignored.
      if (files[i].isFile() && files[i].getName().startsWith("cvucheckreport"))
        files[i].delete();
    }
  }

  /**
   * Traces more of a run on a large cluster: the trace files grow with the nodes.
   */
  public static void adjustTraceSize(int nodeCount)
  {
    String multiplier = getConfiguredValue(TRACE_SIZE_MULTIPLIER, true);
    int factor = 1;
    try
    {
      // An absent or unparsable multiplier gives 1.
      if (isStringGood(multiplier))
        factor = Integer.parseInt(multiplier.trim());
    }
    catch (NumberFormatException e)
    {
      factor = 1;
    }
    // The size is at least 1: 8 nodes with multiplier 2 give 16, and no nodes give 1.
    Trace.setMaxLogOutputSize(Math.max(1, nodeCount * factor));
  }

  // ---------------------------------------------------------------------
  // the kind of system
  // ---------------------------------------------------------------------

  private static boolean fileExists(String path)
  {
    return new File(path).exists();
  }

  public static boolean isExadataSystem()
  {
    // Each kind of system is told by a marker file or directory.
    return fileExists("/opt/oracle.cellos/ORACLE_CELL_OS_IS_SETUP");
  }

  public static boolean isCellOSSetup()
  {
    return isExadataSystem();
  }

  public static boolean isODASystem()
  {
    return fileExists("/opt/oracle/oak/conf");
  }

  public static boolean isODALiteEnv()
  {
    return fileExists("/opt/oracle/oak/conf/env.oda_lite");
  }

  public static boolean isODASingleIPEnv()
  {
    return isODALiteEnv() && "TRUE".equalsIgnoreCase(getEnv("ODA_SINGLE_IP"));
  }

  public static boolean isOPC()
  {
    return fileExists("/etc/oracle/opc");
  }

  public static boolean isEngineeredSystem()
  {
    return isExadataSystem() || isODASystem();
  }

  public static boolean isYodaInBMCEnvironment()
  {
    return isODALiteEnv() && fileExists("/opt/oracle/dcs");
  }

  /**
   * True when the node is a virtual machine or a container.
   */
  public static boolean isVirtualEnvironment()
  {
    String value = getConfiguredValue("CV_VIRTUAL_ENVIRONMENT", true);
    // A configured value wins, and only "true" in any case is true.
    if (isStringGood(value))
      return Boolean.parseBoolean(value.trim());
    // Otherwise the exit status of systemd-detect-virt on the local node decides.
    NativeResult r = runCommand(null, "/bin/sh",
                                new String[] { "-c", "systemd-detect-virt -q" });
    return r.getStatus() && r.getBooleanResult();
  }

  /**
   * True when the verifier came from the public download rather than an installed home.
   */
  public static boolean isOTN()
  {
    return "TRUE".equalsIgnoreCase(getEnv("CV_OTN"));
  }

  public static boolean isNameServerConfigured()
  {
    try
    {
      for (String line : java.nio.file.Files.readAllLines(
             java.nio.file.Paths.get("/etc/resolv.conf")))
      {
        // Only lines starting with "nameserver" after trimming count, so "#nameserver" does not.
        // An unreadable file gives false.
        if (line.trim().startsWith("nameserver"))
          return true;
      }
    }
    catch (java.io.IOException e)
    {
      return false;
    }
    return false;
  }

  /**
   * True when the run upgrades the cluster stack (UPGRADE of the run's variables).
   */
  public static boolean isUpgrade()
  {
    // Only "true", in any case, is true; null gives false.
    return Boolean.parseBoolean(CVUVariables.getValue(CVUVariableConstants.UPGRADE));
  }

  public static boolean isRollingUpgrade()
  {
    return isUpgrade()
           && Boolean.parseBoolean(CVUVariables.getValue(CVUVariableConstants.ISROLLING));
  }

  public static boolean isInterconnectListDefined()
  {
    return isStringGood(CVUVariables.getValue(CVUVariableConstants.INTERCONNECT_LIST));
  }

  /**
   * Redundant interconnects (HAIP) come with the stack from 11.2.0.2 on Linux and Solaris.
   */
  public static boolean isHAIPSupported()
  {
    return (isPlatformLinux() || isPlatformSolaris()) && !isPlatformWindows();
  }

  /**
   * The cluster's class as the stack reports it (crsctl get cluster class), e.g. "standalone";
   * null when it cannot tell.
   */
  public static String getClusterType()
  {
    String[] out = ClusterwareUtil.runHomeTool(getCRSHome(), "crsctl", "get", "cluster", "class");
    // No output gives "", and output naming neither class gives "standalone".
    if (out == null || out.length == 0)
      return "";
    String line = strArr2String(out, " ").toLowerCase();
    if (line.contains(APP_CLUSTER_TYPE))
      return APP_CLUSTER_TYPE;
    if (line.contains(DOMAIN_SERVICES_CLUSTER_TYPE))
      return DOMAIN_SERVICES_CLUSTER_TYPE;
    return "standalone";
  }

  /**
   * The cluster name olsnodes reports on the node, or null.
   */
  public static String getClusternameFromOlsnodes(String node, String crsHome)
  {
    String[] out = ClusterwareUtil.runHomeTool(crsHome, "olsnodes", "-c");
    // The answer is the first line of output, trimmed.
    return (out == null || out.length == 0) ? null : out[0].trim();
  }

  // ---------------------------------------------------------------------
  // the stack's daemons and tools
  // ---------------------------------------------------------------------

  /**
   * The name the stack's tools know a daemon by (crsd gives "crs", ocssd "css", evmd "evm").
   */
  public static String getDaemonInternalName(String daemon)
  {
    if (DAEMON_CRSD.equals(daemon))
      return "crs";
    if (DAEMON_CSSD.equals(daemon))
      return "css";
    if (DAEMON_EVMD.equals(daemon))
      return "evm";
    // ohasd gives "has"; any other name gives null.
    if (DAEMON_OHASD.equals(daemon))
      return "has";
    return null;
  }

  /**
   * The name a daemon is shown by in the report: its process name.
   */
  public static String getDaemonDisplayName(String daemon)
  {
    // Unknown daemons give null, as in getDaemonInternalName.
    return getDaemonInternalName(daemon) == null ? null : daemon;
  }

  /**
   * The kfod tool of the stack's home (the verifier's own before the stack is installed).
   */
  public static String getKFODLocation(String node, boolean preInstall)
    throws VerificationException
  {
    String home = preInstall ? getCVHome() : getCRSHome();
    // Before install the verifier's own home serves; a blank home throws.
    if (!isStringGood(home))
      throw new VerificationException(s_gMsgBundle.getMessage("13501", true));
    return home + FSEP + "bin" + FSEP + "kfod";
  }

  public static String getAFDDriverCommandPath(String home)
  {
    return home + FSEP + "bin" + FSEP + "afddriverstate";
  }

  public static String getAFDToolCommandPath(String home)
  {
    return home + FSEP + "bin" + FSEP + "afdtool";
  }

  /**
   * The command that lists the files a device pattern names.
   */
  public static String getFileListCommand()
  {
    return "/bin/ls -1d";
  }

  /**
   * The paths the file list command printed.
   */
  public static List<String> parseFileListOutput(String[] output)
  {
    List<String> paths = new ArrayList<String>();
    for (int i = 0; output != null && output.length > i; i++)
    {
      for (String line : output[i].split("[\r\n!]+"))
      {
        // Only lines starting with a separator are paths, so ls error messages such as "ls: cannot
        // access ..." are dropped.
        if (isStringGood(line) && line.trim().startsWith(FSEP))
          paths.add(line.trim());
      }
    }
    return paths;
  }

  /**
   * True for a path of the ASM storage (a disk group, "+DATA").
   */
  public static boolean isASMPath(String path)
  {
    // For example, "+DATA/db/file" is an ASM path; leading spaces are ignored.
    return path != null && path.trim().startsWith("+");
  }

  /**
   * The default disk discovery string of ASM for the release.
   */
  public static String[] getDefaultDiscoveryDevice(String release)
  {
    // Solaris and AIX have their own device names; all other platforms get the Linux ones.
    if (isPlatformSolaris())
      return new String[] { "/dev/rdsk/*" };
    if (isPlatformAix())
      return new String[] { "/dev/rhdisk*" };
    return new String[] { "/dev/raw/raw*", "/dev/sd*", "/dev/oracleasm/disks/*" };
  }

  /**
   * ACFS runs on Linux, Solaris and AIX with the stack's kernel modules.
   */
  public static boolean isACFSSupported(boolean traceErrors)
  {
    boolean supported = isPlatformLinux() || isPlatformSolaris() || isPlatformAix();
    if (!supported && traceErrors)
      traceAndLogError("ACFS is not supported on " + getCurrentOS());
    return supported;
  }

  /**
   * True when the ACFS kernel modules are loaded on this node.
   */
  public static boolean isACFSInstalled(boolean traceErrors)
  {
    // grep -q only sets the exit status, and only this node is checked.
    NativeResult r = runCommand(null, "/bin/sh", new String[] { "-c", "lsmod | grep -q oracleacfs" });
    boolean installed = r.getStatus() && r.getBooleanResult();
    if (!installed && traceErrors)
      traceAndLogError("The ACFS drivers are not loaded");
    return installed;
  }

  /**
   * True when ASM runs on one of the nodes.
   */
  public static boolean isASMRunningOnAnyNode(String[] nodes)
  {
    ResultSet rs = new ResultSet();
    new oracle.ops.verification.framework.global.GlobalExecution()
      .checkProcessAlive(nodes, "asm_pmon", rs);
    return rs.anySuccess();
  }

  /**
   * The nodes where ASMLib is installed (its configuration tool exists); the result set gets
   * each node's answer.
   */
  public static List<String> getASMLibInstalledNodes(String[] nodes, ResultSet resultSet)
  {
    new oracle.ops.verification.framework.global.GlobalExecution()
      .checkFileExistence(nodes, "/usr/sbin/oracleasm", resultSet);
    // The result set should come in empty, because every node it reports as successful, earlier
    // ones too, is returned.
    return new ArrayList<String>(Arrays.asList(resultSet.getSuccNodes()));
  }

  public static boolean isASMLibConfigured(String[] nodes)
  {
    return !getASMLibInstalledNodes(nodes, new ResultSet()).isEmpty();
  }

  /**
   * Whether direct NFS is switched on in the home of the run's database: status 1 when it is, 3
   * when it is not, 2 when there is no home to look in.
   */
  public static Result isDNFSPathInUse()
  {
    Result result = new Result(getLocalNode());
    String home = CVUVariables.getValue(CVUVariableConstants.ORACLE_HOME);
    // No home gives OPERATION_FAILED. Both the odm directory and the library give
    // OPERATION_SUCCESSFUL; anything else gives VERIFICATION_FAILED.
    if (!isStringGood(home))
      result.setStatus(Result.OPERATION_FAILED);
    else
      result.setStatus(new File(home + "/rdbms/lib/odm").isDirectory()
                       && new File(home + "/lib/libnfsodm19.so").exists()
                       ? Result.OPERATION_SUCCESSFUL : Result.VERIFICATION_FAILED);
    return result;
  }

  public static boolean isPolicyDBExists()
  {
    return Boolean.parseBoolean(CVUVariables.getValue(CVUVariableConstants.POLICY_DB_EXISTS));
  }

  public static boolean isAdminDBConfigured(String[] nodes)
  {
    return Boolean.parseBoolean(CVUVariables.getValue(CVUVariableConstants.ADMIN_DB_CONFIGURED));
  }

  // ---------------------------------------------------------------------
  // groups of homes
  // ---------------------------------------------------------------------

  /**
   * A group the osdbagrp tool of the home reports (-d OSDBA, -o OSOPER, -a OSASM, ...).
   *
   * @throws CVUException when the tool is not there or fails
   */
  private static String osdbaGroup(String home, String option) throws CVUException
  {
    String[] out = ClusterwareUtil.runHomeTool(home, "osdbagrp", option);
    // A missing, empty or blank first line throws, naming the tool's path.
    if (out == null || out.length == 0 || !isStringGood(out[0]))
      throw new CVUException(s_gMsgBundle, "13540", home + FSEP + "bin" + FSEP + "osdbagrp");
    return out[0].trim();
  }

  public static String getOSDBAGroup(String home) throws CVUException
  {
    return osdbaGroup(home, "-d");
  }

  public static String getOSOPERGroup(String home) throws CVUException
  {
    return osdbaGroup(home, "-o");
  }

  public static String getOSAsmGroup(String home) throws CVUException
  {
    return osdbaGroup(home, "-a");
  }

  public static String getOSBACKUPDBAGroup(String home) throws CVUException
  {
    return osdbaGroup(home, "-b");
  }

  public static String getOSDGDBAGroup(String home) throws CVUException
  {
    return osdbaGroup(home, "-g");
  }

  public static String getOSKMDBAGroup(String home) throws CVUException
  {
    return osdbaGroup(home, "-k");
  }

  public static String getOSRACDBAGroup(String home) throws CVUException
  {
    return osdbaGroup(home, "-r");
  }

  public static String getASMAdminGroup(String home) throws CVUException
  {
    return getOSAsmGroup(home);
  }

  public static String getASMAdminGroup() throws CVUException
  {
    return getASMAdminGroup(getCRSHome());
  }

  public static String getASMDBAGroup(String home) throws CVUException
  {
    return getOSDBAGroup(home);
  }

  public static String getASMOPERGroup(String home) throws CVUException
  {
    return getOSOPERGroup(home);
  }

  /**
   * "asmadmin", the default OSASM group.
   */
  public static String getDefaultAsmAdminGroup()
  {
    return "asmadmin";
  }

  /**
   * The primary group of the stack's owner; a failure is recorded in the result.
   */
  public static String getCRSUserGroup(String node, Result result)
  {
    String user = getCRSUser(node, result, false);
    if (user == null)
      return null;
    try
    {
      return new Util().getPrimaryGroup(user);
    }
    catch (UtilException e)
    {
      result.addErrorDescription(new ErrorDescription(e.getMessage()));
      result.setStatus(Result.OPERATION_FAILED);
      return null;
    }
  }

  /**
   * The owner of the home; a failure is recorded in the result.
   */
  public static String getOracleUser(String home, String node, Result result)
  {
    try
    {
      String owner = java.nio.file.Files.getOwner(java.nio.file.Paths.get(home)).getName();
      // On success the result is marked successful, so it must not be null.
      result.setStatus(Result.OPERATION_SUCCESSFUL);
      return owner;
    }
    catch (Exception e)
    {
      result.addErrorDescription(new ErrorDescription(
        s_gMsgBundle.getMessage("13502", true, new String[] { home, node })));
      result.setStatus(Result.OPERATION_FAILED);
      return null;
    }
  }

  /**
   * The owners of the stack's resources (crsctl stat res -p, ACL owner), or null when the stack
   * cannot tell; a failure is recorded in the result set.
   */
  public static List<String> getCRSResourceOwners(ResultSet resultSet)
  {
    String[] out = ClusterwareUtil.runHomeTool(getCRSHome(), "crsctl", "stat", "res", "-p");
    // No output records a failure and gives null; output without ACL lines gives an empty list.
    if (out == null)
    {
      resultSet.addResult(getLocalNode(), Result.OPERATION_FAILED);
      return null;
    }
    List<String> owners = new ArrayList<String>();
    // For example, "ACL=owner:grid:rwx,pgrp:oinstall:r-x" gives "grid". Owners keep their
    // first-seen order and appear once each.
    Pattern p = Pattern.compile("^ACL=owner:([^:,]+)");
    for (String line : out)
    {
      Matcher m = p.matcher(line.trim());
      if (m.find() && !owners.contains(m.group(1)))
        owners.add(m.group(1));
    }
    resultSet.addResult(getLocalNode(), Result.OPERATION_SUCCESSFUL);
    return owners;
  }

  /**
   * The home of the single-node stack ("HA") or of the cluster's ("CRS"); nodeList gets the nodes
   * where it is configured, the others are recorded as failed.
   */
  public static String getHAorCRSHome(String[] nodes, String homeType, List<String> nodeList,
                                      ResultSet resultSet)
  {
    // Only "HA", exactly, picks the single-node home; any other type means the cluster's.
    String home = "HA".equals(homeType) ? getHAHome() : getCRSHome();
    if (home == null)
    {
      ErrorDescription err = new ErrorDescription(s_gMsgBundle.getMessage("13501", true));
      resultSet.addResult(nodes, Result.OPERATION_FAILED);
      resultSet.addErrorDescription(nodes, err);
      return null;
    }
    // On success every node given is added; none is checked one by one.
    nodeList.addAll(Arrays.asList(nodes));
    return home;
  }

  /**
   * The umask the verifier was told this node uses (CVU_OS_SETTINGS=SHELL_UMASK:value), or null.
   */
  public static String getLocalNodeUmaskFromCVUSystemProperty()
  {
    String settings = System.getProperty(SYS_PROP_CVU_OS_SETTINGS);
    if (settings == null)
      return null;
    // Settings are "name:value" pairs split at commas. The value keeps everything after the first
    // ':', and the first match wins.
    for (String setting : settings.split(","))
    {
      String[] kv = setting.split(":", 2);
      if (kv.length == 2 && kv[0].trim().equals(SYS_VAL_NAME_SHELL_UMASK))
        return kv[1].trim();
    }
    return null;
  }

  /**
   * The location of sudo or pbrun the configuration names (CV_SUDO_LOC, CV_PBRUN_LOC), else the
   * usual one.
   */
  public static String getSudoPbrunLocationFromConfigFile(
    oracle.cluster.install.ConfigurationSetup.ConfigMethod method)
  {
    boolean pbrun = method == oracle.cluster.install.ConfigurationSetup.ConfigMethod.PBRUN;
    String loc = getConfiguredValue(pbrun ? "CV_PBRUN_LOC" : "CV_SUDO_LOC", true);
    // Without a configured location the usual path is assumed.
    if (!isStringGood(loc))
      loc = pbrun ? "/usr/local/bin/pbrun" : "/usr/bin/sudo";
    return loc;
  }

  // ---------------------------------------------------------------------
  // node roles and zones
  // ---------------------------------------------------------------------

  private static String[] nodesOfRole(String[] nodeList,
                                      oracle.cluster.verification.NodeRoleCapability role)
  {
    try
    {
      return oracle.cluster.verification.nodemgr.NodeManagerFactory.getInstance()
               .getNodeManager().getNodes(nodeList, role);
    }
    catch (Exception e)
    {
      Trace.out("No nodes of role " + role + ": " + e.getMessage());
      // On failure, asking for ALL gives the list back unchanged, and any other role gives none.
      return role == oracle.cluster.verification.NodeRoleCapability.ALL ? nodeList
                                                                        : new String[0];
    }
  }

  public static String[] filterHubNodeList(String[] nodeList)
  {
    return nodesOfRole(nodeList, oracle.cluster.verification.NodeRoleCapability.HUB);
  }

  public static String[] filterLeafNodeList(String[] nodeList)
  {
    return nodesOfRole(nodeList, oracle.cluster.verification.NodeRoleCapability.RIM);
  }

  /**
   * The nodes that are Linux containers; each node's answer goes into the result set.
   */
  public static List<String> filterLinuxContainerNodes(String[] nodeList, ResultSet resultSet)
  {
    ResultSet rs = new ResultSet();
    new oracle.ops.verification.framework.global.GlobalExecution()
      .runGenericCmd(nodeList, "systemd-detect-virt -c", rs);
    List<String> containers = new ArrayList<String>();
    for (String node : nodeList)
    {
      Result r = rs.getResult(node);
      // Nodes without a successful answer are not counted.
      if (r != null && r.getStatus() == Result.OPERATION_SUCCESSFUL && !r.getResultInfoSet().isEmpty())
      {
        String out = fetchVerificationValue(String.valueOf(r.getResultInfoSet().firstElement()));
        // systemd-detect-virt -c prints "none" outside a container.
        if (isStringGood(out) && !out.trim().equals("none"))
          containers.add(node);
      }
    }
    // Every node's raw result goes into the caller's set.
    resultSet.uploadResultSet(rs);
    return containers;
  }

  private static boolean zoneIs(String[] nodeList, ResultSet resultSet, String zone)
  {
    // Other platforms give false without running anything.
    if (!isPlatformSolaris())
      return false;
    // All nodes' results go into the caller's set, and one node outside the global zone gives
    // false.
    new oracle.ops.verification.framework.global.GlobalExecution()
      .runGenericCmd(nodeList, "/usr/bin/zonename", resultSet);
    for (String node : nodeList)
    {
      Result r = resultSet.getResult(node);
      if (r == null || r.getResultInfoSet().isEmpty()
          || !String.valueOf(fetchVerificationValue(String.valueOf(
                r.getResultInfoSet().firstElement()))).trim().equals(zone))
        return false;
    }
    return true;
  }

  public static boolean isSolarisGlobalZone(String[] nodeList, ResultSet resultSet)
  {
    return zoneIs(nodeList, resultSet, "global");
  }

  public static boolean isSolarisKernelZone(String[] nodeList, ResultSet resultSet)
  {
    // True when some node is not the global zone.
    return isPlatformSolaris() && !zoneIs(nodeList, resultSet, "global");
  }

  /**
   * The Solaris nodes that are not the global zone.
   */
  public static String[] getSolarisNonGlobalZoneNodes(String[] nodeList, ResultSet resultSet)
  {
    List<String> nodes = new ArrayList<String>();
    // Each node is asked alone so that one node's zone does not decide for the others. Other
    // platforms give no nodes.
    for (String node : isPlatformSolaris() ? nodeList : new String[0])
    {
      if (!zoneIs(new String[] { node }, resultSet, "global"))
        nodes.add(node);
    }
    return nodes.toArray(new String[nodes.size()]);
  }

  // ---------------------------------------------------------------------
  // tasks
  // ---------------------------------------------------------------------

  /**
   * True when the user asked to skip the task (ORA_DISABLED_CVU_CHECKS).
   */
  public static boolean skipTask(oracle.ops.verification.framework.engine.task.Task task)
  {
    return CVUCheckSkipper.getInstance().isSkipTask(task);
  }

  // ---------------------------------------------------------------------
  // file attributes
  // ---------------------------------------------------------------------

  /**
   * The owner, group and permissions of the paths on every node; each node's answer goes into
   * the result set.
   *
   * @return for each node the attributes of each path; a path that could not be read has status
   *         "1" and its error
   */
  public static Hashtable<String, Hashtable<String, FileInfo>> getFileAttributes(
    String[] nodeList, List<String> paths, String refOwner, String refGroup, String refPerms,
    ResultSet resultSet)
  {
    StringBuilder cmd = new StringBuilder();
    for (String path : paths)
    {
      if (cmd.length() > 0)
        cmd.append("; ");
      // Prints "FINFO|path|owner|group|octal" per path, e.g. "FINFO|/etc/hosts|root|root|644", or
      // an "FERR|path" line when stat fails. Quotes in the path become '\'' for the shell, and ";
      // " lets the remaining stats run after one fails.
      cmd.append("stat -c 'FINFO|%n|%U|%G|%a' '").append(path.replace("'", "'\\''"))
         .append("' 2>&1 || echo 'FERR|").append(path.replace("'", "")).append("'");
    }
    ResultSet rs = new ResultSet();
    new oracle.ops.verification.framework.global.GlobalExecution()
      .runGenericCmd(nodeList, cmd.toString(), rs);
    Hashtable<String, Hashtable<String, FileInfo>> all =
      new Hashtable<String, Hashtable<String, FileInfo>>();
    for (String node : nodeList)
    {
      Result r = rs.getResult(node);
      Hashtable<String, FileInfo> infos = new Hashtable<String, FileInfo>();
      String out = (r == null || r.getResultInfoSet().isEmpty()) ? ""
                   : String.valueOf(r.getResultInfoSet().firstElement());
      for (String path : paths)
      {
        FileInfo info = new FileInfo();
        info.setFileName(path);
        // Pattern.quote makes regex characters of the path literal. A path with only an FERR line
        // has no match.
        Matcher m = Pattern.compile("FINFO\\|" + Pattern.quote(path) + "\\|([^|]*)\\|([^|]*)\\|([0-7]+)")
                           .matcher(out);
        if (m.find())
        {
          info.setFileOwner(m.group(1));
          info.setFileGroup(m.group(2));
          String perms = m.group(3);
          // Padded to four digits: "644" becomes "0644", while "4755" stays as it is.
          while (perms.length() < 4)
            perms = "0" + perms;
          info.setFilePermissions(perms);
        }
        else
        {
          info.setStatus(FileInfo.STATUS_FAILED);
          info.setErrorString(s_gMsgBundle.getMessage("13502", true, new String[] { path, node }));
        }
        infos.put(path, info);
      }
      all.put(node, infos);
    }
    // The raw results of every node go into the caller's set.
    resultSet.uploadResultSet(rs);
    return all;
  }

  public static Hashtable<String, Hashtable<String, FileInfo>> getFileAttributes(
    String[] nodeList, String path, ResultSet resultSet)
  {
    return getFileAttributes(nodeList, Arrays.asList(path), null, null, null, resultSet);
  }

  /**
   * The attributes of the path on each node.
   */
  public static Hashtable<String, FileInfo> getFileAttributes(String path, String[] nodeList,
                                                             ResultSet resultSet)
  {
    Hashtable<String, FileInfo> byNode = new Hashtable<String, FileInfo>();
    Hashtable<String, Hashtable<String, FileInfo>> all =
      getFileAttributes(nodeList, Arrays.asList(path), null, null, null, resultSet);
    // Each node of the list is present, since getFileAttributes fills one entry per node and path.
    for (String node : all.keySet())
      byNode.put(node, all.get(node).get(path));
    return byNode;
  }

  /**
   * Checks the attributes of the path on each node against the reference owner, group and
   * permissions, or, where a reference is null, against the first node's; the nodes that differ
   * are recorded as failed (status 3) with the difference.
   *
   * @return true when they agree on every node
   */
  public static boolean checkFileAttributes(String[] nodeList, String path, String printMsg,
                                            Hashtable<String, Hashtable<String, FileInfo>> nodeFileInfo,
                                            String refOwner, String refGroup, String refPerms,
                                            ResultSet resultSet)
  {
    boolean all = true;
    // The message is printed before any node is checked.
    ReportUtil.println(printMsg);
    for (String node : nodeList)
    {
      Hashtable<String, FileInfo> infos = nodeFileInfo.get(node);
      FileInfo info = infos == null ? null : infos.get(path);
      // An unread path fails the operation, with no message.
      if (info == null || FileInfo.STATUS_FAILED.equals(info.getStatus()))
      {
        resultSet.addResult(node, Result.OPERATION_FAILED);
        all = false;
        continue;
      }
      // The first readable node sets any missing reference, which then holds for the remaining
      // nodes.
      if (refOwner == null)
        refOwner = info.getFileOwner();
      if (refGroup == null)
        refGroup = info.getFileGroup();
      if (refPerms == null)
        refPerms = info.getFilePermissions();
      // Permissions compare as octal numbers, so "755" and "0755" agree; the reference must be
      // octal text.
      boolean same = refOwner.equals(info.getFileOwner()) && refGroup.equals(info.getFileGroup())
                     && Integer.parseInt(refPerms, 8) == Integer.parseInt(info.getFilePermissions(), 8);
      if (same)
      {
        resultSet.addResult(node, Result.OPERATION_SUCCESSFUL);
      }
      else
      {
        all = false;
        resultSet.addResult(node, Result.VERIFICATION_FAILED);
        resultSet.addErrorDescription(node, new ErrorDescription(
          s_gMsgBundle.getMessage("13521", true, new String[] { path, node,
            refOwner + ":" + refGroup + " " + refPerms,
            info.getFileOwner() + ":" + info.getFileGroup() + " " + info.getFilePermissions() })));
      }
    }
    return all;
  }

  /**
   * Whether the file has the set-user-id bit on every node; the nodes where it has not are
   * recorded as failed.
   */
  public static boolean checkSetUID(String[] nodeList, String path, ResultSet resultSet)
  {
    Hashtable<String, FileInfo> infos = getFileAttributes(path, nodeList, resultSet);
    boolean all = true;
    for (String node : nodeList)
    {
      FileInfo info = infos.get(node);
      // 04000 is the set-user-id bit: "4755" is 2541, and 2541 & 2048 is not 0.
      boolean setuid = info != null && !FileInfo.STATUS_FAILED.equals(info.getStatus())
                       && (Integer.parseInt(info.getFilePermissions(), 8) & 04000) != 0;
      if (!setuid)
      {
        all = false;
        // An unread path also counts as a failed check here.
        resultSet.addResult(node, Result.VERIFICATION_FAILED);
        resultSet.addErrorDescription(node, new ErrorDescription(
          s_gMsgBundle.getMessage("13522", true, new String[] { path, node })));
      }
      else
      {
        resultSet.addResult(node, Result.OPERATION_SUCCESSFUL);
      }
    }
    return all;
  }
}
