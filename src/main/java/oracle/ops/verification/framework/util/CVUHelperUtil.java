package oracle.ops.verification.framework.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.sql.rowset.CachedRowSet;

import oracle.cluster.util.EnumConstNotFoundException;
import oracle.cluster.verification.CollectionResultSet;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.engine.CollectionResultSetImpl;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;

/**
 * Questions to the cluster stack's helper program (bin/cvuhelper of the stack's home), which
 * answers from the stack's own data: the ASM home and instances, the databases and their
 * services. Its output lines carry the answer; lines starting with "ERROR:" or "WARNING:" report
 * problems. A question the helper cannot answer (no stack here) is recorded as failed.
 */
public class CVUHelperUtil implements VerificationConstants
{
  private static final String ERROR_PREFIX = "ERROR:";
  private static final String WARNING_PREFIX = "WARNING:";

  private static String[] fetchPrefixed(String[] output, String prefix)
  {
    List<String> msgs = new ArrayList<String>();
    // A null output array gives an empty result.
    for (int i = 0; output != null && output.length > i; i++)
    {
      // Null lines are skipped, and the prefix is matched after trimming. For example, "  ERROR:
      // no ASM" gives "no ASM".
      if (output[i] != null && output[i].trim().startsWith(prefix))
        msgs.add(output[i].trim().substring(prefix.length()).trim());
    }
    return msgs.toArray(new String[msgs.size()]);
  }

  public static String[] fetchError(String[] output)
  {
    return fetchPrefixed(output, ERROR_PREFIX);
  }

  public static String[] fetchWarning(String[] output)
  {
    return fetchPrefixed(output, WARNING_PREFIX);
  }

  /**
   * Runs the helper with the arguments; its answer lines, or null (with the reason in the result
   * when one is given) when it could not answer.
   */
  static String[] runHelper(Result result, String... args)
  {
    String home = VerificationUtil.getCRSHome();
    // With no CRS home the HA home is used. With neither, the helper cannot be found.
    if (home == null)
      home = VerificationUtil.getHAHome();
    String helper = home == null ? null : home + FSEP + "bin" + FSEP + "cvuhelper";
    String err;
    // A missing or non-executable helper is reported like an absent stack.
    if (helper == null || !new File(helper).canExecute())
    {
      err = VerificationUtil.getMessageBundle("Prvg").getMessage("13501", true);
    }
    else
    {
      String[] cmd = new String[args.length + 1];
      cmd[0] = helper;
      System.arraycopy(args, 0, cmd, 1, args.length);
      CVUHelperExec exec = new CVUHelperExec(cmd, null);
      int exit = exec.runCommand();
      String[] errors = exec.getErrorMessages();
      // Success needs both a zero exit and no error lines. Error lines with exit 0 still count as
      // failure.
      if (exit == 0 && errors.length == 0)
        return exec.getOutput();
      // The helper's own error lines are preferred; otherwise the command and its exit code are
      // reported.
      err = errors.length > 0 ? VerificationUtil.strArr2String(errors, LSEP)
                              : exec.getCommandString() + ": " + exit;
    }
    Trace.out("cvuhelper " + VerificationUtil.strArr2List(args, " ") + " failed: " + err);
    // With a null result the failure is only traced.
    if (result != null)
    {
      result.addErrorDescription(new ErrorDescription(err));
      result.setStatus(Result.OPERATION_FAILED);
    }
    return null;
  }

  private static String firstLine(String[] out)
  {
    // Only the first line is the answer; null when the helper failed or printed nothing.
    return (out == null || out.length == 0) ? null : out[0].trim();
  }

  /**
   * The home ASM runs from; a failure is recorded in the result.
   */
  public static String getASMhome(Result result)
  {
    return firstLine(runHelper(result, "-getasmhome"));
  }

  /**
   * How many ASM instances the cluster is configured to run (0 when the stack cannot tell).
   */
  public static int getASMCount()
  {
    String count = firstLine(runHelper(null, "-getasmcount"));
    try
    {
      // An unparseable count is treated like no answer, as 0.
      return count == null ? 0 : Integer.parseInt(count);
    }
    catch (NumberFormatException e)
    {
      return 0;
    }
  }

  /**
   * Where ASM runs for this cluster (LOCAL when the stack cannot tell).
   */
  public static ASMPresence getASMPresence()
  {
    String presence = firstLine(runHelper(null, "-getasmpresence"));
    try
    {
      // An unknown presence name is traced and treated as LOCAL.
      return presence == null ? ASMPresence.LOCAL : ASMPresence.getEnumMember(presence);
    }
    catch (EnumConstNotFoundException e)
    {
      Trace.out(e.getMessage());
      return ASMPresence.LOCAL;
    }
  }

  /**
   * The owner of the stack.
   */
  public static String getCRSUser()
  {
    return VerificationUtil.getCRSUser(VerificationUtil.getLocalNode(), null, false);
  }

  /**
   * The cluster's databases, administrator and policy managed (ADMIN_DBINFO and POLICY_DBINFO
   * elements of DB_INFO entries); the helper's answer goes into the result set.
   */
  public static String getAdminAndPolicyDBInfo(ResultSet resultSet)
  {
    // The result starts successful; runHelper marks it failed.
    Result result = new Result(VerificationUtil.getLocalNode(), Result.OPERATION_SUCCESSFUL);
    String[] out = runHelper(result, "-getdbinfo");
    // The result is added even when the helper failed, so the failure reaches the caller's set.
    resultSet.addResult(result.getNode(), result);
    return out == null ? null : VerificationUtil.strArr2String(out, LSEP);
  }

  /**
   * How many services the cluster's databases have, as the cluster-wide value.
   */
  public static CollectionResultSet<Integer> getDBServiceCount()
  {
    CollectionResultSetImpl<Integer> rs = new CollectionResultSetImpl<Integer>();
    Result result = new Result(VerificationUtil.getLocalNode(), Result.OPERATION_SUCCESSFUL);
    String count = firstLine(runHelper(result, "-getdbservicecount"));
    try
    {
      // Empty helper output leaves no clusterwide data, with the result still successful.
      if (count != null)
        rs.setCollectedClusterwideData(Integer.valueOf(count));
    }
    catch (NumberFormatException e)
    {
      // The text that failed to parse becomes the error description.
      result.addErrorDescription(new ErrorDescription(count));
      result.setStatus(Result.OPERATION_FAILED);
    }
    rs.addResult(result.getNode(), result);
    return rs;
  }

  /**
   * Runs a query on the ASM instance with the role; the rows it gave, or null with the failure
   * in the result.
   */
  public static CachedRowSet runASMQuery(String query, String role, Result result)
  {
    String[] out = runHelper(result, "-asmquery", role, query);
    if (out == null)
      return null;
    try
    {
      CachedRowSet rows = javax.sql.rowset.RowSetProvider.newFactory().createCachedRowSet();
      javax.sql.rowset.RowSetMetaDataImpl meta = new javax.sql.rowset.RowSetMetaDataImpl();
      // The column count comes from the first line. The -1 limit keeps trailing empty fields, so
      // "a|b|" gives 3 columns. Empty output gives zero columns and no rows.
      int columns = out.length == 0 ? 0 : out[0].split("\\|", -1).length;
      meta.setColumnCount(columns);
      for (int c = 1; columns >= c; c++)
        meta.setColumnType(c, java.sql.Types.VARCHAR);
      rows.setMetaData(meta);
      for (String line : out)
      {
        String[] values = line.split("\\|", -1);
        rows.moveToInsertRow();
        // Extra fields on later lines are dropped, and missing ones leave their columns unset.
        for (int c = 1; columns >= c && values.length >= c; c++)
          rows.updateString(c, values[c - 1]);
        rows.insertRow();
        rows.moveToCurrentRow();
      }
      // The cursor is rewound so that the caller's first next() reaches the first row.
      rows.beforeFirst();
      return rows;
    }
    catch (java.sql.SQLException e)
    {
      result.addErrorDescription(new ErrorDescription(e.getMessage()));
      result.setStatus(Result.OPERATION_FAILED);
      return null;
    }
  }
}
