/*
 * Gathers operating-system data per node for baseline collection. The availability predicates say
 * which collections apply on the current platform, and the command generators give that platform's
 * command. The parse methods turn one node's command Result into a CollectionResultImpl. The
 * getAll methods run their own command on every node and gather a CollectionResultSetImpl keyed by
 * node name. Every failure passes through failed(), so a failed collection always carries at least
 * one error. Every parser reads text through output() and splits it into lines on runs of CR, LF
 * and '!', so blank lines never reach it.
 */
package oracle.ops.verification.framework.util;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import oracle.cluster.verification.CollectionResultSet;
import oracle.cluster.verification.constraints.CDMConstraintTypes;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.command.GetAllEnvironmentVariablesCommand;
import oracle.ops.verification.framework.command.VerificationCommand;
import oracle.ops.verification.framework.engine.CollectionResultImpl;
import oracle.ops.verification.framework.engine.CollectionResultSetImpl;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.global.GlobalHandler;

/**
 * Collects the operating system's settings of the nodes for baseline reports: kernel
 * parameters, packages, patches, environment and resource limits. The commands are those of
 * the platform.
 */
public class OSCollectionsCommandHandler implements VerificationConstants
{
  private static final String PKG_SEP = "|";

  public static boolean kernelParamCollectionAvailable()
  {
    return VerificationUtil.isPlatformLinux() || VerificationUtil.isPlatformSolaris()
           || VerificationUtil.isPlatformAix();
  }

  public static boolean osPackagesCollectionAvailable()
  {
    return VerificationUtil.isPlatformLinux();
  }

  public static boolean osPatchesCollectionAvailable()
  {
    return VerificationUtil.isPlatformSolaris() || VerificationUtil.isPlatformAix()
           || VerificationUtil.isPlatformHp();
  }

  /**
   * The command that lists the kernel parameters as "name = value" lines.
   */
  public static String genKernelParamDiscoveryCommand(String commandId)
  {
    // lsattr prints "name value description" with no '=', so the parser falls back to splitting on
    // white space; sysctl prints "name = value".
    if (VerificationUtil.isPlatformAix())
      return "/usr/sbin/lsattr -E -l sys0";
    // Sends stderr to /dev/null so that only parameter lines reach the parser.
    return "/sbin/sysctl -a 2>/dev/null";
  }

  /**
   * The command that lists the installed patches, one per line.
   */
  public static String genOSPatchDiscoveryCommand(String commandId)
  {
    if (VerificationUtil.isPlatformAix())
      return "/usr/sbin/instfix -i";
    if (VerificationUtil.isPlatformHp())
      return "/usr/sbin/swlist -l patch";
    // Any platform that is not AIX or HP gets showrev, which leaves Solaris among the platforms
    // where patch collection is available.
    return "/usr/bin/showrev -p";
  }

  /**
   * The command's output; a generic command's lines are its second result information (its
   * first holds them run together).
   */
  private static String output(Result result)
  {
    // For example, a second element {"a", "b"} gives "a\nb". Otherwise the first element becomes a
    // string, and an empty info set gives "".
    Vector info = result.getResultInfoSet();
    if (info.size() > 1 && info.get(1) instanceof String[])
      return VerificationUtil.strArr2String((String[]) info.get(1), "\n");
    return info.isEmpty() ? "" : String.valueOf(info.firstElement());
  }

  private static <T> CollectionResultImpl<T> failed(String node, Result result)
  {
    // The result's own errors are copied first. A generic message naming the node is added only
    // when there were none, so the returned collection never has an empty error list.
    CollectionResultImpl<T> col = new CollectionResultImpl<T>(node, Result.OPERATION_FAILED);
    col.addErrorDescription(result.getErrors());
    if (result.getErrors().isEmpty())
      col.addErrorDescription(new ErrorDescription(
        VerificationUtil.getMessageBundle("Prvg").getMessage("13525", true,
                                                            new String[] { node })));
    return col;
  }

  /**
   * The kernel parameters the command printed on the node ("name = value" or "name value").
   */
  public static CollectionResultImpl<Hashtable<String, String>> parseKernelParamCollection(
    String commandId, String node, String command, Result result)
  {
    // A non-successful status is never parsed; the node gets a failed collection instead.
    if (result.getStatus() != Result.OPERATION_SUCCESSFUL)
      return failed(node, result);
    Hashtable<String, String> params = new Hashtable<String, String>();
    for (String line : output(result).split("[\r\n!]+"))
    {
      // Splits at the first '=' only, so a value containing '=' stays whole. "kernel.sem = 250
      // 32000" gives key "kernel.sem" and value "250 32000". Without '=', "maxuproc 16384 Max
      // procs" gives "maxuproc" and "16384 Max procs".
      String[] kv = line.contains("=") ? line.split("=", 2) : line.trim().split("\\s+", 2);
      // Lines with a name but no value, or with a blank name, are dropped. A name that repeats
      // keeps its last value.
      if (kv.length == 2 && VerificationUtil.isStringGood(kv[0]))
        params.put(kv[0].trim(), kv[1].trim());
    }
    CollectionResultImpl<Hashtable<String, String>> col =
      new CollectionResultImpl<Hashtable<String, String>>(node, Result.OPERATION_SUCCESSFUL);
    col.setCollectedData(params);
    return col;
  }

  /**
   * The patches the command listed on the node.
   */
  public static CollectionResultImpl<List<String>> parseOSPatchesCollection(String commandId,
                                                                            String node,
                                                                            String command,
                                                                            Result result)
  {
    if (result.getStatus() != Result.OPERATION_SUCCESSFUL)
      return failed(node, result);
    List<String> patches = new ArrayList<String>();
    for (String line : output(result).split("[\r\n!]+"))
    {
      // Each non-blank line becomes one trimmed entry, in output order; duplicates are kept.
      if (VerificationUtil.isStringGood(line))
        patches.add(line.trim());
    }
    CollectionResultImpl<List<String>> col =
      new CollectionResultImpl<List<String>>(node, Result.OPERATION_SUCCESSFUL);
    col.setCollectedData(patches);
    return col;
  }

  /**
   * The packages installed on each node: name, version and architecture.
   */
  public static CollectionResultSetImpl<List<OSPackageInfo>> getAllPackages(String commandId,
                                                                            String[] nodeList)
  {
    ResultSet rs = new ResultSet();
    // Runs the query on every node at once, filling rs by node name. Each package prints one line
    // such as "bash|4.2.46-34.el7|x86_64".
    new GlobalExecution().runGenericCmd(nodeList,
      "rpm -qa --queryformat '%{NAME}" + PKG_SEP + "%{VERSION}-%{RELEASE}" + PKG_SEP
      + "%{ARCH}\\n'", rs);
    CollectionResultSetImpl<List<OSPackageInfo>> colRs =
      new CollectionResultSetImpl<List<OSPackageInfo>>();
    for (String node : nodeList)
    {
      Result result = rs.getResult(node);
      // A node may have no result at all. It is given an empty Result so that failed() has errors
      // to read and can add its generic message.
      if (result == null || result.getStatus() != Result.OPERATION_SUCCESSFUL)
      {
        CollectionResultImpl<List<OSPackageInfo>> col =
          failed(node, result == null ? new Result(node) : result);
        colRs.addResult(node, col);
        // The set-level error is the node's first error, or a bare description of the node if the
        // collection somehow has none.
        colRs.addErrorDescription(col.getErrors().isEmpty() ? new ErrorDescription(node)
                                                            : (ErrorDescription) col.getErrors().get(0));
        continue;
      }
      List<OSPackageInfo> pkgs = new ArrayList<OSPackageInfo>();
      for (String line : output(result).split("[\r\n!]+"))
      {
        // String.split drops trailing empty fields, so "name|ver|" yields two fields and is
        // skipped by the length check.
        String[] f = line.trim().split("\\" + PKG_SEP);
        if (f.length == 3)
          pkgs.add(new OSPackageInfo(f[0], f[1], "(none)".equals(f[2]) ? null : f[2]));
      }
      CollectionResultImpl<List<OSPackageInfo>> col =
        new CollectionResultImpl<List<OSPackageInfo>>(node, Result.OPERATION_SUCCESSFUL);
      col.setCollectedData(pkgs);
      colRs.addResult(node, col);
    }
    return colRs;
  }

  /**
   * The environment of the verifier's helper on each node.
   */
  public static CollectionResultSet<Hashtable<String, String>> getAllEnvironmentVariables(
    String[] nodeList)
  {
    // One command per node, all submitted together through GlobalHandler. Each command's own
    // result is read only after submit returns, not from rs.
    VerificationCommand[] cmds = new VerificationCommand[nodeList.length];
    for (int i = 0; nodeList.length > i; i++)
      cmds[i] = new GetAllEnvironmentVariablesCommand(nodeList[i]);
    ResultSet rs = new ResultSet();
    new GlobalHandler().submit(cmds, 0, rs);
    CollectionResultSetImpl<Hashtable<String, String>> colRs =
      new CollectionResultSetImpl<Hashtable<String, String>>();
    for (VerificationCommand cmd : cmds)
    {
      Result result = cmd.getResult();
      // Success goes to sOSCollectionsCommandHandler's parser. The explicit type argument on
      // failed() makes both branches of the conditional the same collection type.
      CollectionResultImpl<Hashtable<String, String>> col =
        result.getStatus() == Result.OPERATION_SUCCESSFUL
        ? sOSCollectionsCommandHandler.parseAllEnvironmentVariablesByPid(cmd.getNodeName(),
                                                                          output(result))
        : OSCollectionsCommandHandler.<Hashtable<String, String>>failed(cmd.getNodeName(), result);
      colRs.addResult(cmd.getNodeName(), col);
      // A failed node adds its first error to the set, and only when it has one.
      if (col.getStatus() != Result.OPERATION_SUCCESSFUL && !col.getErrors().isEmpty())
        colRs.addErrorDescription((ErrorDescription) col.getErrors().get(0));
    }
    return colRs;
  }

  /**
   * The soft and hard limits of each resource on each node (as the limits of a process there
   * show them).
   */
  public static CollectionResultSet<Hashtable<String, Hashtable<String, String>>> getAllRLimits(
    String[] nodeList)
  {
    ResultSet rs = new ResultSet();
    // /proc/self is the cat process itself, so these are the limits a process started by the
    // remote command inherits.
    new GlobalExecution().runGenericCmd(nodeList, "cat /proc/self/limits", rs);
    CollectionResultSetImpl<Hashtable<String, Hashtable<String, String>>> colRs =
      new CollectionResultSetImpl<Hashtable<String, Hashtable<String, String>>>();
    for (String node : nodeList)
    {
      Result result = rs.getResult(node);
      // As in getAllPackages, a missing result is replaced by an empty Result for failed().
      CollectionResultImpl<Hashtable<String, Hashtable<String, String>>> col =
        (result != null && result.getStatus() == Result.OPERATION_SUCCESSFUL)
        ? sOSCollectionsCommandHandler.parseAllRLimitsByPid(node, output(result))
        : OSCollectionsCommandHandler.<Hashtable<String, Hashtable<String, String>>>failed(
            node, result == null ? new Result(node) : result);
      colRs.addResult(node, col);
      if (col.getStatus() != Result.OPERATION_SUCCESSFUL && !col.getErrors().isEmpty())
        colRs.addErrorDescription((ErrorDescription) col.getErrors().get(0));
    }
    return colRs;
  }

  /**
   * The constraint-type names for soft and hard limits, reachable only within this package.
   */
  static String softLimitKey()
  {
    return CDMConstraintTypes.SOFTLIMIT;
  }

  static String hardLimitKey()
  {
    return CDMConstraintTypes.HARDLIMIT;
  }
}
