package oracle.ops.verification.framework.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.ops.mgmt.nativesystem.RuntimeExec;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;

/**
 * Facts the cluster stack's own tools (crsctl, olsnodes) give about the configured cluster. A
 * question that the tools cannot answer (the stack is not installed or not running) gets null.
 */
public class ClusterwareUtil implements VerificationConstants
{
  private static final Pattern VERSION_PATTERN = Pattern.compile("\\[([0-9][0-9.]*)\\]");

  /**
   * Runs a tool of the stack's home with its arguments; its output lines, or null when it could
   * not run or failed.
   */
  public static String[] runHomeTool(String home, String tool, String... args)
  {
    if (home == null)
      return null;
    String path = home + FSEP + "bin" + FSEP + tool;
    if (!new File(path).canExecute())
    {
      Trace.out("Cannot run " + path);
      return null;
    }
    String[] cmd = new String[args.length + 1];
    cmd[0] = path;
    System.arraycopy(args, 0, cmd, 1, args.length);
    RuntimeExec exec = new RuntimeExec(cmd, null, null);
    if (exec.runCommand() != 0)
    {
      Trace.out(path + " failed: " + VerificationUtil.strArr2List(exec.getError(), LSEP));
      return null;
    }
    return exec.getOutput();
  }

  /**
   * The version crsctl reports for "crsctl query crs &lt;what&gt;" (activeversion,
   * releaseversion, softwareversion), e.g. "19.0.0.0.0".
   */
  public static String queryCRSVersion(String home, String what)
  {
    String[] out = runHomeTool(home, "crsctl", "query", "crs", what);
    if (out == null)
      return null;
    for (String line : out)
    {
      Matcher m = VERSION_PATTERN.matcher(line);
      if (m.find())
        return m.group(1);
    }
    return null;
  }

  /**
   * The nodes of the cluster as olsnodes lists them.
   */
  public static String[] getClusterNodes(String crsHome)
  {
    String[] out = runHomeTool(crsHome, "olsnodes");
    if (out == null)
      return null;
    List<String> nodes = new ArrayList<String>();
    for (String line : out)
    {
      if (VerificationUtil.isStringGood(line))
        nodes.add(line.trim().split("\\s+")[0]);
    }
    return nodes.toArray(new String[nodes.size()]);
  }
}
