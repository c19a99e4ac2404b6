package oracle.ops.verification.framework.engine.task;

import java.util.Hashtable;
import java.util.Vector;

import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * The platform side of the core file name check: the pattern the kernel names core files by
 * (/proc/sys/kernel/core_pattern on Linux) is read on each node.
 */
public class sTaskCoreFileNameConsistency
{
  static final String PATTERN_FILE = "/proc/sys/kernel/core_pattern";

  /**
   * Reads the core file name pattern on each node: a node that answers gets status 1 and is
   * listed under its pattern in the table (pattern to a Vector of nodes); a node that cannot be
   * read gets status 2.
   */
  @SuppressWarnings("unchecked")
  public void checkCoreFileNameConsitency(String[] nodeList, ResultSet resultSet,
                                          Hashtable nodePattern)
  {
    ResultSet read = new ResultSet();
    new GlobalExecution().runGenericCmd(nodeList, "cat " + PATTERN_FILE, read);
    for (String node : nodeList)
    {
      Result r = read.getResult(node);
      String out = (r == null || r.getResultInfoSet().isEmpty()) ? null
        : String.valueOf(r.getResultInfoSet().firstElement());
      // Both the helper run and the cat must succeed. A node whose file cannot be read gets 2; it
      // is not treated as having a different pattern.
      if (out == null || !VerificationUtil.fetchExecResult(out)
          || !VerificationUtil.fetchVerificationStatus(out))
      {
        resultSet.addResult(node, Result.OPERATION_FAILED);
        continue;
      }
      // The value is trimmed so a trailing newline does not split one pattern in two. Nodes with
      // the same pattern share one Vector, e.g. "core" -> [n1, n2] and "core.%p" -> [n3].
      String pattern = VerificationUtil.fetchVerificationValue(out).trim();
      Vector<String> nodes = (Vector<String>) nodePattern.get(pattern);
      if (nodes == null)
      {
        nodes = new Vector<String>();
        nodePattern.put(pattern, nodes);
      }
      nodes.add(node);
      resultSet.addResult(node, Result.OPERATION_SUCCESSFUL);
    }
  }
}
