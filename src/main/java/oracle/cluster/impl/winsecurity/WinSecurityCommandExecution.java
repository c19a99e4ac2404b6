package oracle.cluster.impl.winsecurity;

import java.util.List;
import java.util.Map;

import oracle.cluster.concurrency.ParallelCommandFactory;
import oracle.cluster.impl.winsecurity.WinSecurityCommand.CommandType;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.ConcurrencyException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.nativesystem.NativeResult;

/**
 * Runs a Windows security operation on the local node and the other nodes at once.
 */
class WinSecurityCommandExecution
{
  /**
   * @param failedNodes gets the nodes where the operation failed
   * @param resultMap   gets each node's result, by node name
   * @throws CompositeOperationException if an operation broke off with an exception
   */
  static void executeCommands(String localNodeName, String[] nodeNames, CommandType type,
                              String[] args, String srcLoc, List<String> failedNodes,
                              Map<Object, NativeResult> resultMap)
    throws ConcurrencyException, CompositeOperationException
  {
    String[] nodes = new SecureUtil().createExecutionNodeList(localNodeName, nodeNames);
    WinSecurityCommand[] commands = new WinSecurityCommand[nodes.length];
    for (int i = 0; i < nodes.length; i++)
    {
      // srcLoc serves as the destination too. A node is local when its name equals localNodeName,
      // with case aside.
      commands[i] = new WinSecurityCommand(type, nodes[i], args, srcLoc, srcLoc,
                                           nodes[i].equalsIgnoreCase(localNodeName));
    }
    // All commands are submitted together, and each result is read only after submit has returned.
    ParallelCommandFactory.getParallelCommand(commands, new Version()).submit();
    for (int i = 0; i < nodes.length; i++)
    {
      NativeResult result = commands[i].getCommandResult();
      // Keyed by the node name as listed, with case duplicates already dropped.
      resultMap.put(nodes[i], result);
      // A false status covers both a failed run and a non-zero OS error code.
      if (!result.getStatus())
      {
        failedNodes.add(nodes[i]);
      }
    }
  }
}
