package oracle.ops.verification.framework.engine.task;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.storage.StorageConstants;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * The Linux side of the ASMLib consistency checks: ASMLib's command must be installed on every
 * node, its configuration ("oracleasm configure") the same on all of them, and every node must
 * see the same ASMLib disks ("oracleasm listdisks").
 */
public class sTaskASMLibChecks
{
  private TaskASMLibChecks m_task;

  public sTaskASMLibChecks(TaskASMLibChecks task)
  {
    m_task = task;
  }

  /**
   * True for a path of an ASMLib disk: a label "ORCL:NAME" or a path under the ASMLib disk
   * directory.
   */
  public boolean isASMLIBPath(String path)
  {
    // Null is not an ASMLib path.
    return path != null && (path.startsWith("ORCL:")
                            || path.startsWith(StorageConstants.ASMLIB_DISK_PREFIX));
  }

  /**
   * Runs the checks on the task's nodes, clearing the task's flag of each aspect found not
   * consistent and filling the lists of the nodes at fault; each node's result goes into the
   * task's result set (status 1, 3 when at fault, 2 when ASMLib could not be asked).
   */
  public void performVerification(Vector<String> notInstalledNodes,
                                  Vector<String> configNotConsistentNodes,
                                  Vector<String> commandPathInconsistentNodes,
                                  Vector<String> disksNotConsistentNodes,
                                  Vector<String> operationFailedNodes,
                                  Hashtable<String, Vector<String>> nodeAbsentDisks)
  {
    String[] nodes = m_task.m_nodeList;
    ResultSet rs = m_task.m_resultSet;
    String cmd = m_task.m_ASMLibCommandPath;
    GlobalExecution exec = new GlobalExecution();

    ResultSet installed = new ResultSet();
    // First pass: is the ASMLib command present on each node?
    exec.checkFileExistence(nodes, cmd, installed);
    Vector<String> present = new Vector<String>();
    for (String node : nodes)
    {
      Result r = installed.getResult(node);
      // Status 3 means the command is absent. That counts against both installation and
      // command-path consistency. Any other outcome, or no result, is status 2.
      if (r != null && r.getStatus() == Result.OPERATION_SUCCESSFUL)
        present.add(node);
      else if (r != null && r.getStatus() == Result.VERIFICATION_FAILED)
      {
        notInstalledNodes.add(node);
        commandPathInconsistentNodes.add(node);
        rs.addResult(node, Result.VERIFICATION_FAILED);
      }
      else
      {
        operationFailedNodes.add(node);
        rs.addResult(node, Result.OPERATION_FAILED);
      }
    }
    if (!notInstalledNodes.isEmpty())
    {
      m_task.isASMLibInstallConsistent = false;
      m_task.isASMLibCommandPathConsistent = false;
    }
    // With the command on no node, configuration and disks are not compared.
    if (present.isEmpty())
      return;
    // Only nodes that have the command run "configure" and "listdisks".
    String[] ok = present.toArray(new String[present.size()]);

    Map<String, String> configs = outputs(exec, ok, cmd + " configure", operationFailedNodes, rs);
    // The reference is the first answering node in node order (LinkedHashMap). Nodes differing
    // from it are flagged, never the reference itself. With A odd out of A, B, C, it is B and C
    // that are flagged.
    String refConfig = configs.isEmpty() ? null : configs.values().iterator().next();
    for (Map.Entry<String, String> e : configs.entrySet())
    {
      if (!e.getValue().equals(refConfig))
      {
        configNotConsistentNodes.add(e.getKey());
        m_task.isASMLibConfigConsistent = false;
        rs.addResult(e.getKey(), Result.VERIFICATION_FAILED);
      }
    }

    Map<String, String> listings = outputs(exec, ok, cmd + " listdisks", operationFailedNodes,
                                           rs);
    // Union of the disks seen by any node; each node is measured against it.
    TreeSet<String> all = new TreeSet<String>();
    Map<String, TreeSet<String>> disks = new LinkedHashMap<String, TreeSet<String>>();
    for (Map.Entry<String, String> e : listings.entrySet())
    {
      TreeSet<String> d = new TreeSet<String>();
      // Split on any whitespace; the empty token from leading whitespace is dropped.
      for (String line : e.getValue().split("\\s+"))
        if (line.length() > 0)
          d.add(line);
      disks.put(e.getKey(), d);
      all.addAll(d);
    }
    for (Map.Entry<String, TreeSet<String>> e : disks.entrySet())
    {
      // Disks other nodes see but this one does not. For example, {D1, D2} and {D1} leave D2
      // missing on the second node.
      Vector<String> missing = new Vector<String>(all);
      missing.removeAll(e.getValue());
      if (!missing.isEmpty())
      {
        disksNotConsistentNodes.add(e.getKey());
        nodeAbsentDisks.put(e.getKey(), missing);
        m_task.isASMLibDisksConsistent = false;
        rs.addResult(e.getKey(), Result.VERIFICATION_FAILED);
      }
      else
        rs.addResult(e.getKey(), Result.OPERATION_SUCCESSFUL);
    }
    rs.setStatus();
  }

  /** The output of the command on each node that ran it; the others are recorded as failed. */
  private static Map<String, String> outputs(GlobalExecution exec, String[] nodes, String cmd,
                                             Vector<String> failed, ResultSet rs)
  {
    ResultSet runs = new ResultSet();
    exec.runGenericCmd(nodes, cmd, runs);
    Map<String, String> out = new LinkedHashMap<String, String>();
    for (String node : nodes)
    {
      Result r = runs.getResult(node);
      // At least two output entries are needed; entry 1 holds the output lines as a String[].
      if (r == null || r.getStatus() != Result.OPERATION_SUCCESSFUL
          || r.getResultInfoSet().size() < 2)
      {
        // The same failing node can come from both commands, so it is listed only once.
        if (!failed.contains(node))
          failed.add(node);
        rs.addResult(node, Result.OPERATION_FAILED);
        continue;
      }
      // Lines are joined with newlines and trimmed, so leading or trailing blank space does not
      // count as a difference.
      out.put(node, VerificationUtil.strArr2String((String[]) r.getResultInfoSet().get(1), "\n")
                      .trim());
    }
    return out;
  }
}
