/*
 * Checks every given node, one at a time, for any of three IPMI device files, asking the cluster
 * command layer whether each file exists on that node. Each node gets a Result that pairs its name
 * with whether a device was found. A ClusterException on a node is traced, that node is counted as
 * failed and recorded as having no device, and the loop goes on to the next node. Once every node
 * is done, any failure raises IPMICheckException, which still carries the full results array.
 */
package oracle.cluster.impl.network;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.network.IPMICheck;
import oracle.cluster.network.IPMICheckException;
import oracle.cluster.network.IPMICheckResult;
import oracle.cluster.resources.PrCnMsgID;
import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.trace.Trace;

/**
 * Checks each node for the device file of an IPMI driver (/dev/ipmi0, /dev/ipmi/0 or
 * /dev/ipmidev/0).
 */
public class IPMICheckImpl implements IPMICheck
{
  /**
   * The paths are tried in this order, and the first one found ends that node's check.
   */
  private static final String[] DEVICES = { "/dev/ipmi0", "/dev/ipmi/0", "/dev/ipmidev/0" };

  private static class Result implements IPMICheckResult
  {
    private final String m_node;
    private final boolean m_exists;

    Result(String node, boolean exists)
    {
      m_node = node;
      m_exists = exists;
    }

    public String getNodeName()
    {
      return m_node;
    }

    public boolean ipmiDeviceExists()
    {
      return m_exists;
    }
  }

  /**
   * A node that cannot be reached counts as without a device, and the check then fails after
   * all nodes are done.
   */
  public IPMICheckResult[] checkIPMI(String[] nodes) throws IPMICheckException
  {
    ClusterCmd cmd = new ClusterCmd();
    IPMICheckResult[] results = new IPMICheckResult[nodes.length];
    List<String> failed = new ArrayList<String>();
    for (int i = 0; i < nodes.length; i++)
    {
      boolean exists = false;
      // A ClusterException on any path ends the node's check, so paths after it are not tried.
      try
      {
        for (String device : DEVICES)
        {
          if (cmd.fileExists(nodes[i], device))
          {
            exists = true;
            break;
          }
        }
      }
      catch (ClusterException e)
      {
        Trace.out("IPMI check failed on " + nodes[i] + ": " + e.getMessage());
        failed.add(nodes[i]);
      }
      // Every node gets a result, including failed ones, so the array has no null slots.
      results[i] = new Result(nodes[i], exists);
    }
    if (!failed.isEmpty())
    {
      // With 3 nodes, 3 failures give IPMI_FAILED_ON_ALL_NODES and 1 failure gives
      // IPMI_FAILED_ON_ONE_OR_MORE_NODES; the failed names are formatted as a list, such as "[n1,
      // n3]".
      throw new IPMICheckException(results, failed.size() == nodes.length ? PrCnMsgID.IPMI_FAILED_ON_ALL_NODES : PrCnMsgID.IPMI_FAILED_ON_ONE_OR_MORE_NODES,
                                   failed.toString());
    }
    return results;
  }
}
