package oracle.ops.verification.framework.nativesystem;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.verification.StorageSize;
import oracle.cluster.verification.StorageUnit;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.config.PackageConstraint;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Reads the answers of the remote helper on Unix systems. Each answer carries the helper's
 * execution result (CV_ERES, "0" when it ran the request), the verification result (CV_VRES,
 * "0" when what was asked holds) and the value found (CV_VAL). A verify method leaves in the
 * result: status 1 when the requirement is met, 3 when it is not, 2 when the helper could not
 * answer; the value found as the first result information; and the required and found values.
 */
public class sExecutionAnalyzer extends ExecutionAnalyzer
{
  /**
   * False (status 2) when the helper did not run the request.
   */
  private static boolean ran(String etoutput, String what, Result result)
  {
    // A true execution result only means the helper ran the request; each caller still reads the
    // verification result itself.
    if (VerificationUtil.fetchExecResult(etoutput))
      return true;
    result.addTraceInfo("Exectask result fetch failed for " + what);
    // The helper's own error text is preferred; without a usable one the error reads "<what>
    // failed".
    String err = VerificationUtil.fetchError(etoutput);
    result.addErrorInfo(VerificationUtil.isStringGood(err) ? err : what + " failed");
    result.setStatus(Result.OPERATION_FAILED);
    return false;
  }

  private static void values(Result result, String expected, String actual)
  {
    result.setHasResultValues(true);
    result.setExpectedValue(expected);
    result.setActualValue(actual);
  }

  private static boolean status(Result result, boolean passed)
  {
    result.setStatus(passed ? Result.OPERATION_SUCCESSFUL : Result.VERIFICATION_FAILED);
    return passed;
  }

  /**
   * A size in kilobytes from the first number of the value.
   */
  private static StorageSize kilobytes(String value)
  {
    // Only the first whitespace-separated token is used, and everything but digits and dots is
    // stripped from it. "2048.5 kB" gives 2048.5 KB. Any unit in the value is dropped, so the
    // number is always read as kilobytes.
    String digits = value.trim().split("\\s+")[0].replaceAll("[^0-9.]", "");
    return new StorageSize(Double.parseDouble(digits), StorageUnit.KBYTE);
  }

  private boolean verifySize(String etoutput, StorageSize required, Result result, String what)
  {
    if (!ran(etoutput, what, result))
      return false;
    StorageSize available;
    // A null value, or a token with no digits left, throws here. Both end as status 2 with the raw
    // answer in the error.
    try
    {
      available = kilobytes(VerificationUtil.fetchVerificationValue(etoutput));
    }
    catch (RuntimeException e)
    {
      result.addErrorInfo(what + " gave no size: " + etoutput);
      result.setStatus(Result.OPERATION_FAILED);
      return false;
    }
    // The found size is recorded before the comparison, so it is there whether the check passes or
    // fails.
    result.addResultInfo(available);
    values(result, required.toString(), available.toString());
    // The requirement is met when the found size is at least the required one, so equal sizes
    // pass.
    return status(result, available.compareTo(required) >= 0);
  }

  @Override
  public boolean verifyMemory(String etoutput, long memReqd, Result result, boolean forSwapCalc)
  {
    // The long form takes the requirement in bytes.
    return verifyMemory(etoutput, new StorageSize(memReqd, StorageUnit.BYTE), result,
                        forSwapCalc);
  }

  /**
   * The node's total memory (in kilobytes) against the requirement.
   */
  @Override
  public boolean verifyMemory(String etoutput, StorageSize memReqd, Result result,
                              boolean forSwapCalc)
  {
    return verifySize(etoutput, memReqd, result, "getmemory");
  }

  @Override
  public boolean verifySwapSpace(String etoutput, long swReqd, Result result)
  {
    // The long form takes the requirement in bytes.
    return verifySwapSpace(etoutput, new StorageSize(swReqd, StorageUnit.BYTE), result);
  }

  /**
   * The node's total swap space (in kilobytes) against the requirement.
   */
  @Override
  public boolean verifySwapSpace(String etoutput, StorageSize swReqd, Result result)
  {
    return verifySize(etoutput, swReqd, result, "getswap");
  }

  /**
   * The kernel release against the minimum, compared part by part; with no minimum the release
   * is only collected.
   */
  @Override
  public boolean verifyKernelVersion(String etoutput, String krnver, Result result)
  {
    if (!ran(etoutput, "getkernelversion", result))
      return false;
    String actual = VerificationUtil.fetchVerificationValue(etoutput).trim();
    result.addResultInfo(actual);
    values(result, krnver, actual);
    // An empty or absent minimum passes any release. Otherwise the release must be at or above the
    // minimum, with "-" given as the separator.
    return status(result, !VerificationUtil.isStringGood(krnver)
                          || VerificationUtil.compareVersions(actual, krnver, "-") >= 0);
  }

  /**
   * The machine's architecture against the acceptable ones; with none it is only collected.
   */
  @Override
  public boolean verifyArchitecture(String etoutput, List<String> archExList, Result result)
  {
    if (!ran(etoutput, "getarch", result))
      return false;
    String actual = VerificationUtil.fetchVerificationValue(etoutput).trim();
    result.addResultInfo(actual);
    // A null or empty list accepts any architecture. Otherwise the value must equal one trimmed
    // entry, ignoring case, and the loop stops at the first match.
    boolean ok = archExList == null || archExList.isEmpty();
    for (int i = 0; !ok && archExList.size() > i; i++)
      ok = actual.equalsIgnoreCase(archExList.get(i).trim());
    // With no list, the expected value is left empty.
    values(result, archExList == null ? "" : VerificationUtil.strCollection2String(archExList),
           actual);
    return status(result, ok);
  }

  /**
   * The operating system's version against the required one (a prefix of it); with none it is
   * only collected.
   */
  @Override
  public boolean verifyOSVersion(String etoutput, String osver, Result result)
  {
    if (!ran(etoutput, "getosver", result))
      return false;
    String actual = VerificationUtil.fetchVerificationValue(etoutput).trim();
    result.addResultInfo(actual);
    values(result, osver, actual);
    // The match is a case-insensitive prefix on the trimmed value: required "7.9" accepts "7.9.2".
    return status(result, !VerificationUtil.isStringGood(osver)
                          || actual.toLowerCase().startsWith(osver.trim().toLowerCase()));
  }

  /**
   * Whether the helper found the patch installed; the value found is its answer.
   */
  @Override
  public boolean verifyOSPatch(String etoutput, String patch, Result result)
  {
    if (!ran(etoutput, "chkospatch", result))
      return false;
    String actual = VerificationUtil.fetchVerificationValue(etoutput).trim();
    result.addResultInfo(actual);
    values(result, patch, actual);
    // The outcome is the helper's verification result; the value found is only reported.
    return status(result, VerificationUtil.fetchVerificationStatus(etoutput));
  }

  /**
   * The output of a program the helper ran: its output is the result information; the status is
   * 1 when it exited with 0, else 3.
   */
  @Override
  public boolean pickRunExeOutput(String etoutput, Result result)
  {
    if (!ran(etoutput, "runexe", result))
      return false;
    result.addResultInfo(VerificationUtil.fetchVerificationValue(etoutput));
    return status(result, VerificationUtil.fetchVerificationStatus(etoutput));
  }

  /**
   * The groups the helper listed for a user ("user : group1 group2").
   */
  @Override
  public List<String> parseGetGroupsOutput(String etoutput)
  {
    List<String> groups = new ArrayList<String>();
    // When the helper did not run, the list is empty and no error is recorded, the same as for a
    // user in no groups.
    if (!VerificationUtil.fetchExecResult(etoutput))
      return groups;
    String value = VerificationUtil.fetchVerificationValue(etoutput);
    // "oracle : oinstall dba" gives [oinstall, dba]. Without a colon, the whole value is split.
    int colon = value.indexOf(':');
    if (colon >= 0)
      value = value.substring(colon + 1);
    for (String group : VerificationUtil.getTokensAsArray(value.trim(), " \t"))
      groups.add(group);
    return groups;
  }

  /**
   * Whether the users the helper found with the user id are more than one: status 3 when they
   * are, 1 when the id is unique (or unused). The users found are the result information.
   */
  @Override
  public boolean verifyMultUser(String etoutput, String userid, Result result)
  {
    if (!ran(etoutput, "chkmultuid", result))
      return false;
    // Users are split on spaces, tabs and commas. An empty answer gives no users and passes.
    String[] users = VerificationUtil.getTokensAsArray(
      VerificationUtil.fetchVerificationValue(etoutput), " \t,");
    result.addResultInfo(VerificationUtil.strArr2List(users));
    return status(result, users.length <= 1);
  }

  /**
   * Whether the hosts file is sound (the helper's verification result).
   */
  @Override
  public boolean verifyHostsFile(String etoutput, Result result)
  {
    if (!ran(etoutput, "chkhostsfile", result))
      return false;
    String value = VerificationUtil.fetchVerificationValue(etoutput);
    result.addResultInfo(value);
    boolean ok = VerificationUtil.fetchVerificationStatus(etoutput);
    // The helper's value is repeated as error information only when the check fails.
    if (!ok)
      result.addErrorInfo(value);
    return status(result, ok);
  }

  @Override
  public boolean verifyFileExists(String etoutput, String pathName, Result result)
  {
    if (!ran(etoutput, "chkfile", result))
      return false;
    boolean exists = VerificationUtil.fetchVerificationStatus(etoutput);
    // The result information is the text "true" or "false".
    result.addResultInfo(Boolean.toString(exists));
    return status(result, exists);
  }

  @Override
  public boolean verifyProcessAlive(String etoutput, String procName, Result result)
  {
    if (!ran(etoutput, "chkprocess", result))
      return false;
    boolean running = VerificationUtil.fetchVerificationStatus(etoutput);
    result.addResultInfo(Boolean.toString(running));
    Trace.out("Process " + procName + " running: " + running);
    return status(result, running);
  }
  /**
   * The installed versions of the package (the helper's answer to "-chkpackage NAME": one
   * "NAME-VERSION" a line, verification result 0 when installed) against the constraint:
   * EXIST and COMPARE need it installed, GTE needs a version at least the required one, INRANGE
   * a version that meets every directive. The versions found are the result information
   * ("missing" when none).
   */
  @Override
  public boolean verifyPackage(String etoutput, PackageConstraint pkgCon, Result result)
  {
    if (!ran(etoutput, "chkpackage", result))
      return false;
    String name = pkgCon.getPackageName();
    String value = VerificationUtil.fetchVerificationValue(etoutput);
    List<String> found = new ArrayList<String>();
    // The value is read only when the helper says the package is installed. Otherwise nothing is
    // found and the package counts as missing.
    if (VerificationUtil.fetchVerificationStatus(etoutput) && value != null)
    {
      // Lines may end in LF or CRLF; blank lines are dropped.
      for (String line : value.split("\\r?\\n"))
        if (line.trim().length() > 0)
          found.add(line.trim());
    }
    String required = pkgCon.getRequiredPackage();
    if (found.isEmpty())
    {
      result.addResultInfo(ReportUtil.MISSING);
      values(result, required, ReportUtil.MISSING);
      return status(result, false);
    }
    result.addResultInfo(VerificationUtil.strCollection2String(found, ", "));
    values(result, required, VerificationUtil.strCollection2String(found, ", "));

    String qualifier = pkgCon.getQualifier();
    boolean ok = false;
    for (String pkg : found)
    {
      // The "NAME-" prefix is stripped to leave the version: name "libaio" and line
      // "libaio-0.3.109" give "0.3.109". A line without the prefix is taken whole.
      String version = pkg.startsWith(name + "-") ? pkg.substring(name.length() + 1) : pkg;
      // Any qualifier other than GTE or INRANGE (EXIST, COMPARE) is met by the package being
      // installed at all.
      if ("GTE".equals(qualifier))
      {
        // A requirement written as "NAME-VERSION" is stripped the same way, so bare versions are
        // compared on both sides.
        String min = required.startsWith(name + "-") ? required.substring(name.length() + 1)
                                                     : required;
        // One installed version meeting the requirement is enough; the result is OR-ed over all
        // versions.
        ok |= PackageConstraint.compareVersions(version, min) >= 0;
      }
      else if ("INRANGE".equals(qualifier))
      {
        // A single version must meet every directive. An empty directive list accepts any version.
        boolean all = true;
        for (String d : pkgCon.getDirectives())
          all &= PackageConstraint.meetsDirective(version, d);
        ok |= all;
      }
      else
        ok = true;
    }
    return status(result, ok);
  }

  /**
   * The helper's answer to running the fix-ups of the data file: the path of the output file it
   * wrote is the result information (status 1); status 2 with the reason when it could not run
   * them.
   */
  @Override
  public boolean parseRunFixupOutput(String etoutput, Result result)
  {
    if (!ran(etoutput, "runfixup", result))
      return false;
    // Success follows from the execution result alone; the helper's verification result is not
    // read here.
    result.addResultInfo(VerificationUtil.fetchVerificationValue(etoutput).trim());
    result.setStatus(Result.OPERATION_SUCCESSFUL);
    return true;
  }
}
