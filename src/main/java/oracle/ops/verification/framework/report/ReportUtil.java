/*
 * All of the report's state lives in static fields shared by the whole process: the output flags
 * set by the setters, and the start time that printReportHeader records and printReportFooter
 * subtracts. Every printing call goes through canPrint or the quiet flag, then through out or
 * outNoLine. Tables are built by row and underline, with each column but the last padded to a
 * fixed width. Sizes are scaled to a readable unit by unitizeSize, and statuses are mapped to
 * their labels by statusString. A check is reported in two steps, reportTaskVerifying and then
 * reportTaskEndStatus, and in non-verbose reporting both write to the same output line.
 */
package oracle.ops.verification.framework.report;

import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import oracle.cluster.verification.StorageSize;
import oracle.cluster.verification.StorageUnit;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.task.Task;
import oracle.ops.verification.framework.util.VerificationLogData;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Writes the verifier's text report to standard output. What a line needs to be printed:
 * <ul>
 * <li>println, writeColHeaders, writeRecord: verbose reporting (-verbose), report mode on;</li>
 * <li>sure*, printError, printWarning, printResult: report mode on;</li>
 * <li>quietprintln: the quiet session mode (machine-read output) only.</li>
 * </ul>
 * The quiet session mode silences everything but quietprintln. Table columns are padded to
 * COLUMN_WIDTH.
 */
public class ReportUtil implements VerificationConstants
{
  /**
   * Static initializers run in textual order, so this bundle has to be declared before the label
   * constants below. If it came after them, label() would still see null when the labels are built
   * and class loading would fail.
   */
  private static MessageBundle s_msgBundle = VerificationUtil.getMessageBundle("Prvf");

  // Labels of the report's tables and statuses.
  public static final String NODENAME = label("8000");
  public static final String AVAILABLE = label("8100");
  public static final String REQUIRED = label("8101");
  public static final String STATUS = label("8102");
  public static final String COMMENT = label("8103");
  public static final String PASSED = label("8104");
  public static final String FAILED = label("8105");
  public static final String UNKNOWN = label("8106");
  public static final String YES = label("8107");
  public static final String NO = label("8108");
  public static final String ERROR = label("8109");
  public static final String WARNING = label("8110");
  public static final String NOTE = label("8111");
  public static final String APPLIED = label("8112");
  public static final String MISSING = label("8113");
  public static final String MATCHED = label("8114");
  public static final String MISMATCHED = label("8115");
  public static final String REF_STATUS = label("8116");
  public static final String EXIST = label("8117");
  public static final String NOTEXIST = label("8118");
  public static final String ALIVE = label("8119");
  public static final String NOTALIVE = label("8120");
  public static final String INSTALLED = label("8121");
  public static final String KRNVER = label("8122");
  public static final String OSVER = label("8123");
  public static final String PORT_NUMBER = label("8124");
  public static final String PROTOCOL = label("8125");
  public static final String PROCESS = label("8126");
  public static final String RUNNING = label("8127");
  public static final String USED = label("8128");
  public static final String SUCCESSFUL = label("8129");
  public static final String PARTIALLY_SUCCESSFUL = label("8130");
  public static final String UNDEFINED = label("8131");
  public static final String FAILED_ON_NODES = label("8132");
  public static final String REBOOT_REQUIRED = label("8135");

  /**
   * Every column but the last is padded to 24 characters. A longer value is kept whole and
   * followed by a single space, so that column and all later ones shift right.
   */
  private static final int COLUMN_WIDTH = 24;

  private static boolean s_verbose = false;
  /**
   * Report mode starts on, so the sure* output prints unless setMode(false) or the quiet session
   * turns it off.
   */
  private static boolean s_mode = true;
  private static boolean s_quietSession = false;
  private static boolean s_oldFormat = false;
  private static boolean s_format = false;

  /**
   * This is set at class load so that a footer printed without an earlier printReportHeader still
   * measures from the class's first use.
   */
  private static Calendar s_startTime = Calendar.getInstance();

  private static String label(String id)
  {
    return s_msgBundle.getMessage(id, false);
  }

  // ---------------------------------------------------------------------
  // modes
  // ---------------------------------------------------------------------

  public static void setVerbose(boolean verbose)
  {
    s_verbose = verbose;
  }

  public static boolean isVerbose()
  {
    return s_verbose;
  }

  /**
   * Report mode: when off, nothing but quiet output is printed.
   */
  public static void setMode(boolean mode)
  {
    s_mode = mode;
  }

  public static boolean getMode()
  {
    return s_mode;
  }

  public static void setQuietModeForSession(boolean quiet)
  {
    s_quietSession = quiet;
  }

  public static void setOldFormat(boolean oldFormat)
  {
    s_oldFormat = oldFormat;
  }

  public static boolean getOldFormat()
  {
    return s_oldFormat;
  }

  /**
   * True when the report is formatted for another program to read (-format).
   */
  public static void setFormat(boolean format)
  {
    s_format = format;
  }

  public static boolean isFormat()
  {
    return s_format;
  }

  /**
   * quietprintln does not use this test, so quiet output ignores the report mode entirely.
   */
  private static boolean canPrint()
  {
    return s_mode && !s_quietSession;
  }

  /**
   * Being static synchronized, this locks on the class, so lines printed from concurrent checks
   * are not interleaved mid-line.
   */
  private static synchronized void out(String str)
  {
    System.out.println(str);
    System.out.flush();
  }

  private static synchronized void outNoLine(String str)
  {
    System.out.print(str);
    System.out.flush();
  }

  // ---------------------------------------------------------------------
  // lines
  // ---------------------------------------------------------------------

  public static void println(String str)
  {
    // Unlike the sure* methods, this also needs verbose reporting, so blankln, writeColHeaders and
    // writeRecord are silent without it.
    if (s_verbose && canPrint())
      out(str);
  }

  public static void blankln()
  {
    println("");
  }

  public static void sureprintln(String str)
  {
    if (canPrint())
      out(str);
  }

  public static void sureprint(String str)
  {
    if (canPrint())
      outNoLine(str);
  }

  public static void sureblankln()
  {
    sureprintln("");
  }

  public static void quietprintln(String str)
  {
    if (s_quietSession)
      out(str);
  }

  public static void reportPrint(String str)
  {
    sureprint(str);
  }

  public static void reportPrintln(String str)
  {
    sureprintln(str);
  }

  public static void verboseReportPrintln(String str)
  {
    println(str);
  }

  public static void printResult(String str)
  {
    sureprintln(str);
  }

  public static void printError(String msg)
  {
    // The error is logged before the print test, so it reaches the log even when the report prints
    // nothing.
    VerificationLogData.logError(msg);
    sureprintln(ERROR + ": " + LSEP + msg);
  }

  public static void printWarning(String msg)
  {
    VerificationLogData.logWarning(msg);
    sureprintln(WARNING + ": " + LSEP + msg);
  }

  public static void printNote(String msg)
  {
    sureprintln(NOTE + ": " + LSEP + msg);
  }

  /**
   * A message that needs the user's attention, e.g. a manual fixup step.
   */
  public static void processAlert(String msg)
  {
    sureprintln(msg);
  }

  public static void printErrorNodes(ResultSet resultSet)
  {
    printErrorNodes(resultSet.getFailureNodes());
  }

  public static void printErrorNodes(String[] nodes)
  {
    // A null or empty list prints nothing, not an empty "failed on nodes" line.
    if (nodes != null && nodes.length > 0)
      sureprintln(FAILED_ON_NODES + ": " + VerificationUtil.strArr2List(nodes));
  }

  public static void printErrorWithNodes(String msg, Vector nodes)
  {
    printError(msg);
    // The error itself is always passed on; the node line is added only when there are nodes.
    if (nodes != null && !nodes.isEmpty())
      sureprintln(FAILED_ON_NODES + ": " + VerificationUtil.strCollection2String(nodes));
  }

  public static void sureprintNodelist(String[] nodes)
  {
    sureprintln("  " + VerificationUtil.strArr2List(nodes));
  }

  public static void sureprintNodelist(Collection nodes)
  {
    sureprintln("  " + VerificationUtil.strCollection2String(nodes));
  }

  public static void sureprintNodelist(List<String> nodes)
  {
    // The cast makes Java pick the Collection overload. Without it, this method would call itself
    // forever.
    sureprintNodelist((Collection) nodes);
  }

  // ---------------------------------------------------------------------
  // tables
  // ---------------------------------------------------------------------

  private static String pad(String str, int width)
  {
    // A null value pads like an empty one. For example, "abc" at width 24 gets 21 spaces, while a
    // 30-character value gets one space so the next column still stays apart.
    StringBuilder sb = new StringBuilder(str == null ? "" : str);
    while (width > sb.length())
      sb.append(' ');
    if (sb.length() > width)
      sb.append(' ');
    return sb.toString();
  }

  private static String row(String... columns)
  {
    // Rows are indented two spaces, and the last column is not padded, so there are no trailing
    // spaces. For example, ("node1","ok") gives "  node1", then 19 spaces, then "ok".
    StringBuilder sb = new StringBuilder("  ");
    for (int i = 0; columns.length > i; i++)
      sb.append(i == columns.length - 1 ? (columns[i] == null ? "" : columns[i])
                                        : pad(columns[i], COLUMN_WIDTH));
    return sb.toString();
  }

  private static String underline(String... columns)
  {
    String[] lines = new String[columns.length];
    for (int i = 0; columns.length > i; i++)
    {
      // For a column that is not last, max with 23 and then min with 23 always gives 23 dashes,
      // which pad() widens to 24 with a space gap. The last column's dashes match its header
      // length, from 1 up to 23; for example, a 7-character header gets 7 dashes.
      int len = Math.max(columns[i] == null ? 0 : columns[i].length(),
                         i == columns.length - 1 ? 1 : COLUMN_WIDTH - 1);
      lines[i] = "-".repeat(Math.min(len, COLUMN_WIDTH - 1));
    }
    return row(lines);
  }

  public static void writeColHeaders(String... columns)
  {
    println(row(columns));
    println(underline(columns));
  }

  public static void writeColHeaders(String first, String[] rest)
  {
    writeColHeaders(join(first, rest));
  }

  public static void writeColHeaders_2eq(String first, String second, String third)
  {
    writeColHeaders(first, second, third);
  }

  public static void surewriteColHeaders(String... columns)
  {
    sureprintln(row(columns));
    sureprintln(underline(columns));
  }

  public static void writeRecord(String... columns)
  {
    println(row(columns));
  }

  public static void writeRecord(String first, String[] rest)
  {
    writeRecord(join(first, rest));
  }

  public static void writeRecord_2eq(String first, String second, String third)
  {
    writeRecord(first, second, third);
  }

  public static void surewriteRecord(String... columns)
  {
    sureprintln(row(columns));
  }

  private static String[] join(String first, String[] rest)
  {
    // A null rest gives a one-element array holding only first, and the copy loop does not run.
    String[] all = new String[(rest == null ? 0 : rest.length) + 1];
    all[0] = first;
    for (int i = 1; all.length > i; i++)
      all[i] = rest[i - 1];
    return all;
  }

  // ---------------------------------------------------------------------
  // sizes
  // ---------------------------------------------------------------------

  /**
   * The size in the largest unit that keeps it at 1 or more, with two decimals, followed by the
   * size in kilobytes, e.g. "2GB (2097152.0KB)".
   */
  public static String unitizeSize(StorageSize size)
  {
    return unitizeSize(size, 2);
  }

  public static String unitizeSize(StorageSize size, int precision)
  {
    if (size == null)
      return UNKNOWN;
    // The loop keeps the last unit, in StorageUnit.values() order, whose conversion factor is no
    // more than the byte count. If no factor fits, for example for a size of zero, the result
    // stays in bytes.
    double bytes = size.sizeIn(StorageUnit.BYTE);
    StorageUnit best = StorageUnit.BYTE;
    for (StorageUnit unit : StorageUnit.values())
    {
      if (bytes >= unit.getConversionFactor())
        best = unit;
    }
    double value = bytes / best.getConversionFactor();
    String scaled = String.format("%." + precision + "f", value);
    // Trailing zeros are trimmed only when there is a decimal point. For example, "2.00" becomes
    // "2." and then "2", and "1.50" becomes "1.5". With precision 0, the check keeps "100" from
    // being cut down to "1".
    if (scaled.indexOf('.') >= 0)
      scaled = scaled.replaceAll("0+$", "").replaceAll("\\.$", "");
    // The kilobyte part is a double concatenated as is, so it always shows a fractional part, such
    // as "2097152.0KB".
    return scaled + best + " (" + (bytes / StorageUnit.KBYTE.getConversionFactor()) + "KB)";
  }

  /**
   * The value in the given unit as unitizeSize gives it; a value that is not a number is given
   * back as it is.
   */
  public static String unitizeSize(String value, StorageUnit unit)
  {
    try
    {
      // Catching RuntimeException covers both a NumberFormatException for non-numeric text and the
      // NullPointerException from trim(). So a null value comes back as null, and "abc" comes back
      // as "abc".
      return unitizeSize(new StorageSize(Double.parseDouble(value.trim()), unit));
    }
    catch (RuntimeException e)
    {
      return value;
    }
  }

  // ---------------------------------------------------------------------
  // statuses
  // ---------------------------------------------------------------------

  /**
   * The label for a status of ResultSet/Result.
   */
  public static String statusString(int status)
  {
    // The case labels must be compile-time constants. Both failure kinds share the FAILED label,
    // NOT_APPLICABLE gives the literal "N/A" rather than a bundle label, and any other value gives
    // UNKNOWN.
    switch (status)
    {
      case ResultSet.SUCCESSFUL:
        return PASSED;
      case ResultSet.WARNING:
        return WARNING;
      case ResultSet.OPERATION_FAILED:
      case ResultSet.VERIFICATION_FAILED:
        return FAILED;
      case Result.NOT_APPLICABLE:
        return "N/A";
      default:
        return UNKNOWN;
    }
  }

  public static String statusOfResult(Result result)
  {
    return result == null ? UNKNOWN : statusString(result.getStatus());
  }

  public static String statusOfResultSet(ResultSet resultSet)
  {
    return resultSet == null ? UNKNOWN : statusString(resultSet.getStatus());
  }

  /**
   * The display name of a component.
   */
  public static String getCompMsg(String componentName)
  {
    return s_msgBundle.getMessage("8136", false, new String[] { componentName });
  }

  // ---------------------------------------------------------------------
  // the report's frame
  // ---------------------------------------------------------------------

  /**
   * The first lines of a report: when it starts.
   */
  public static void printReportHeader()
  {
    // The start time is reset here, so the footer's elapsed time counts from the most recent
    // header.
    s_startTime = Calendar.getInstance();
    sureblankln();
    sureprintln(s_msgBundle.getMessage("8137", false,
      new String[] { VerificationUtil.getDateAndTimeString(s_startTime) }));
  }

  /**
   * The last lines of a report: the overall status, the nodes where it failed and how long it
   * took.
   */
  public static void printReportFooter(ResultSet resultSet)
  {
    resultSet.settle();
    sureblankln();
    String[] failed = resultSet.getFailureNodes();
    String status = statusOfResultSet(resultSet);
    sureprintln(s_msgBundle.getMessage("8138", false, new String[] { status }));
    // failed is read directly with no null test, so getFailureNodes must return an array. An empty
    // array leaves out the nodes line.
    if (failed.length > 0)
      printErrorNodes(failed);
    // The elapsed time is the current time minus the last header's start time, in milliseconds,
    // turned into text for message 8139.
    long millis = Calendar.getInstance().getTimeInMillis() - s_startTime.getTimeInMillis();
    sureprintln(s_msgBundle.getMessage("8139", false,
      new String[] { VerificationUtil.timeInMillisToString(millis) }));
  }

  /**
   * The results of the checks of a stage or component: for each check, the status on each node
   * with the errors found there (in verbose reporting for every check, otherwise only for those
   * that did not pass).
   */
  public static void printResults(List<Task> tasks, ResultSet resultSet, String displayName)
  {
    resultSet.settle();
    for (Task task : tasks)
    {
      ResultSet rs = task.getResultSet();
      rs.settle();
      // Silent checks are never listed. Without verbose reporting, checks whose settled status is
      // SUCCESSFUL are skipped as well, so only warnings, failures and unknowns appear.
      if (task.isSilent() || (!s_verbose && rs.getStatus() == ResultSet.SUCCESSFUL))
        continue;
      sureblankln();
      sureprintln(task.getElementName() + " ... " + statusOfResultSet(rs));
      surewriteColHeaders(NODENAME, STATUS, COMMENT);
      // The TreeMap copy sorts the rows by node name whatever order the result table keeps; a
      // TreeMap cannot take null keys.
      java.util.Map<String, Result> sorted =
        new java.util.TreeMap<String, Result>(rs.getResultTable());
      for (java.util.Map.Entry<String, Result> entry : sorted.entrySet())
      {
        Result result = entry.getValue();
        String comment = "";
        // If reading the actual value fails, the comment column is left empty and the rest of the
        // table is still printed.
        try
        {
          if (result.hasResultValues())
            comment = result.getActualValue();
        }
        catch (Exception e)
        {
          comment = "";
        }
        surewriteRecord(entry.getKey(), statusOfResult(result), comment);
        // A node's errors are indented four spaces under its row. The check's global errors follow
        // all the rows, indented two spaces.
        for (oracle.cluster.verification.VerificationError err : result.getErrors())
          sureprintln("    " + err.getErrorMessage());
      }
      for (oracle.cluster.verification.VerificationError err : rs.getGlobalErrors())
        sureprintln("  " + err.getErrorMessage());
    }
    sureblankln();
    // The closing summary line is printed even when every check was skipped.
    sureprintln(s_msgBundle.getMessage("8140", false,
      new String[] { displayName, statusOfResultSet(resultSet) }));
  }

  /**
   * Announces a check as it starts.
   */
  public static void reportTaskVerifying(Task task)
  {
    if (task.isSilent())
      return;
    Trace.out("Verifying " + task.getTaskName());
    // The indent is two spaces per child level. Negative levels are clamped to zero, because
    // String.repeat throws on a negative count.
    String indent = "  ".repeat(Math.max(0, task.getChildTaskLevel()));
    String text = indent + task.getDescription();
    if (s_verbose)
    {
      sureblankln();
      sureprintln(text);
    }
    else
    {
      // Without verbose reporting, no line ending is written here, so reportTaskEndStatus finishes
      // the same line, giving "description ...PASSED". The two calls therefore have to come in
      // that order, with nothing printed between them.
      sureprint(text + " ...");
    }
  }

  /**
   * The outcome of a check as it ends, with the message IDs of its errors.
   */
  public static void reportTaskEndStatus(Task task)
  {
    if (task.isSilent())
      return;
    ResultSet rs = task.getResultSet();
    String status = statusOfResultSet(rs);
    // Error message IDs are added only when the check did not pass. They are appended straight
    // after the status, with no separator.
    String ids = (rs.getStatus() == ResultSet.SUCCESSFUL) ? "" : task.getErrorMessageIDs();
    if (s_verbose)
      sureprintln("  " + task.getElementName() + " ... " + status + ids);
    else
      sureprintln(status + ids);
  }
}
