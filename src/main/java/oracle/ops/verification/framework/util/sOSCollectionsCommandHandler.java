package oracle.ops.verification.framework.util;

import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.ops.verification.framework.engine.CollectionResultImpl;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;

/**
 * Reads the Unix forms of the collections: a process environment ("NAME=value" lines) and a
 * process's limits table (/proc/PID/limits).
 */
public class sOSCollectionsCommandHandler
{
  /**
   * A limits row: the resource name, then the soft and hard limits, then the units.
   */
  private static final Pattern LIMIT_ROW =
    Pattern.compile("^(Max [\\w ]+?)\\s{2,}(\\S+)\\s+(\\S+)(\\s+\\S+)?\\s*$");

  private static <T> CollectionResultImpl<T> noOutput(String node, String output)
  {
    CollectionResultImpl<T> col = new CollectionResultImpl<T>(node, Result.OPERATION_FAILED);
    col.addErrorDescription(new ErrorDescription(
      VerificationUtil.getMessageBundle("Prvg").getMessage("13525", true, new String[] { node })
      + (output == null ? "" : " " + output)));
    return col;
  }

  public static CollectionResultImpl<Hashtable<String, String>> parseAllEnvironmentVariablesByPid(
    String node, String output)
  {
    if (!VerificationUtil.isStringGood(output))
      return noOutput(node, output);
    Hashtable<String, String> vars = new Hashtable<String, String>();
    for (String line : output.split("[\r\n\u0000]+"))
    {
      int eq = line.indexOf('=');
      if (eq > 0)
        vars.put(line.substring(0, eq).trim(), line.substring(eq + 1));
    }
    CollectionResultImpl<Hashtable<String, String>> col =
      new CollectionResultImpl<Hashtable<String, String>>(node, Result.OPERATION_SUCCESSFUL);
    col.setCollectedData(vars);
    return col;
  }

  public static CollectionResultImpl<Hashtable<String, Hashtable<String, String>>> parseAllRLimitsByPid(
    String node, String output)
  {
    if (!VerificationUtil.isStringGood(output))
      return noOutput(node, output);
    Hashtable<String, Hashtable<String, String>> limits =
      new Hashtable<String, Hashtable<String, String>>();
    for (String line : output.split("[\r\n!]+"))
    {
      Matcher m = LIMIT_ROW.matcher(line);
      if (!m.matches())
        continue;
      Hashtable<String, String> row = new Hashtable<String, String>();
      row.put(OSCollectionsCommandHandler.softLimitKey(), m.group(2));
      row.put(OSCollectionsCommandHandler.hardLimitKey(), m.group(3));
      limits.put(m.group(1).trim(), row);
    }
    if (limits.isEmpty())
      return noOutput(node, output);
    CollectionResultImpl<Hashtable<String, Hashtable<String, String>>> col =
      new CollectionResultImpl<Hashtable<String, Hashtable<String, String>>>(node,
                                                                            Result.OPERATION_SUCCESSFUL);
    col.setCollectedData(limits);
    return col;
  }
}
