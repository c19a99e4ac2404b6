package oracle.ops.verification.framework.util;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.cluster.cmdtools.CmdToolUtilException;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;

/**
 * Where ASM runs and which disks its disk groups have, from the nodes and the stack's tools.
 */
public class ASMDiskGroupsUtil implements VerificationConstants
{
  /**
   * The ASM instance's monitor process.
   */
  private static final String ASM_PMON = "asm_pmon";

  /**
   * Sorts the nodes by whether an ASM instance runs there.
   *
   * @throws ASMDiskGroupsUtilException when no node could be asked
   */
  public void checkASMRunning(String[] nodeList, List<String> runningNodes,
                              List<String> failedNodes) throws ASMDiskGroupsUtilException
  {
    ResultSet rs = new ResultSet();
    // Results are keyed by node. A node with no result, or with anything but success, counts as
    // not running.
    new GlobalExecution().checkProcessAlive(nodeList, ASM_PMON, rs);
    for (String node : nodeList)
    {
      Result r = rs.getResult(node);
      if (r != null && r.getStatus() == Result.OPERATION_SUCCESSFUL)
        runningNodes.add(node);
      else
        failedNodes.add(node);
    }
    // Throws only when no node succeeded and every node failed to be asked, not when ASM is merely
    // down everywhere.
    if (!rs.anySuccess() && rs.getFailureNodes().length == nodeList.length
        && rs.getNodesWithStatus(Result.OPERATION_FAILED).length == nodeList.length)
      throw new ASMDiskGroupsUtilException(rs.getAllErrorsStr());
  }

  /**
   * The nodes where an ASM instance runs; each node's answer goes into the result set.
   */
  public List<String> getASMInstanceRunningNodes(String[] nodeList, ResultSet resultSet)
  {
    new GlobalExecution().checkProcessAlive(nodeList, ASM_PMON, resultSet);
    List<String> running = new ArrayList<String>();
    // Every successful node in the result set is returned, including ones already recorded there
    // before this call.
    for (String node : resultSet.getSuccNodes())
      running.add(node);
    return running;
  }

  /**
   * The disks of the quorum failure groups of ASM's disk groups.
   *
   * @throws CmdToolUtilException when asmcmd of the clusterware home cannot list the disks
   */
  public List<String> getASMQuorumGroupDisks() throws CmdToolUtilException
  {
    List<String> disks = new ArrayList<String>();
    String crsHome = VerificationUtil.getCRSHome();
    String[] out = ClusterwareUtil.runHomeTool(crsHome, "asmcmd",
                                               "lsdsk", "-k", "--suppressheader");
    // No output from asmcmd throws here, whereas getDiskGroupsDiskMap records it in the result
    // set.
    if (out == null)
      throw new CmdToolUtilException(crsHome + FSEP + "bin" + FSEP + "asmcmd lsdsk");
    for (int i = 0; out != null && out.length > i; i++)
    {
      // A line counts when "QUORUM" appears anywhere in it, in any case. Its last field is taken
      // as the disk.
      if (out[i].toUpperCase().contains("QUORUM"))
      {
        String[] fields = out[i].trim().split("\\s+");
        disks.add(fields[fields.length - 1]);
      }
    }
    return disks;
  }

  /**
   * For each node, the disks of each disk group ASM has; a node whose disks could not be listed
   * is recorded as failed.
   *
   * @return false when the disk groups could not be listed at all
   * @throws ASMDiskGroupsUtilException when there is no clusterware home to ask
   */
  public boolean getDiskGroupsDiskMap(String[] nodeList, ResultSet resultSet,
                                      Hashtable<String, Hashtable<String, List<String>>> nodeGroupsDisks)
    throws ASMDiskGroupsUtilException
  {
    Hashtable<String, List<String>> groupDisks = new Hashtable<String, List<String>>();
    String crsHome = VerificationUtil.getCRSHome();
    // Only a null home throws; an empty one still goes on to the tool.
    if (crsHome == null)
      throw new ASMDiskGroupsUtilException(
        VerificationUtil.getMessageBundle("Prvg").getMessage("13501", true));
    String[] out = ClusterwareUtil.runHomeTool(crsHome, "asmcmd",
                                               "lsdsk", "-k", "--suppressheader");
    if (out == null)
    {
      String msg = VerificationUtil.getMessageBundle("Prvg").getMessage("13524", true,
                                                                       new String[] { "lsdsk" });
      // Every node is marked failed, since the one listing serves all nodes.
      resultSet.addResult(nodeList, Result.OPERATION_FAILED);
      resultSet.addErrorDescription(new ErrorDescription(msg));
      return false;
    }
    for (String line : out)
    {
      String[] fields = line.trim().split("\\s+");
      // Lines with fewer than two fields are skipped. The last field is the disk and the one
      // before it the group.
      if (fields.length < 2)
        continue;
      String group = fields[fields.length - 2];
      List<String> disks = groupDisks.get(group);
      if (disks == null)
        groupDisks.put(group, disks = new ArrayList<String>());
      disks.add(fields[fields.length - 1]);
    }
    for (String node : nodeList)
    {
      // All nodes share the same map from the one listing, so changing it for one node changes it
      // for all.
      nodeGroupsDisks.put(node, groupDisks);
      resultSet.addResult(node, Result.OPERATION_SUCCESSFUL);
    }
    return true;
  }
}
