package oracle.cluster.impl.remote;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.concurrency.ParallelCommandFactory;
import oracle.cluster.impl.util.Utils;
import oracle.cluster.install.UserInfo;
import oracle.cluster.remote.ExecException;
import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.resources.PrCfMsgID;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.ConcurrencyException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.trace.Trace;

/**
 * Copies a file of this machine to nodes without user equivalence: each node is logged in to
 * with a user and password over ssh (JSCHCopyCommand), all nodes at once.
 */
class CopyCommandNoUserEqImpl
{
  /**
   * @param userInfo the login; a null user name logs in as root
   * @param timeout  seconds to connect to each node
   * @throws CompositeOperationException if the copy failed on some nodes; it holds every node's
   *                                     result
   */
  void copyFileToNodes(String sourceFile, String[] nodeList, String destFile, boolean noPreserve,
                       UserInfo userInfo, int timeout)
    throws InvalidArgsException, ExecException, CompositeOperationException
  {
    if (nodeList == null || nodeList.length < 1)
    {
      throw new InvalidArgsException(PrCcMsgID.INVALID_PARAM_VALUE, "nodeList");
    }
    JSCHCopyCommand[] commands = new JSCHCopyCommand[nodeList.length];
    for (int i = 0; i < nodeList.length; i++)
    {
      commands[i] = new JSCHCopyCommand(sourceFile, nodeList[i], destFile, noPreserve, userInfo,
                                        timeout);
    }
    try
    {
      ParallelCommandFactory.getParallelCommand(commands, new Version()).submit();
    }
    catch (ConcurrencyException e)
    {
      throw new ExecException(e);
    }
    Map<String, CommandResult> results = new HashMap<String, CommandResult>();
    List<String> failedNodes = new ArrayList<String>();
    for (JSCHCopyCommand command : commands)
    {
      CommandResult result = command.getCommandResult();
      result.setNodeName(command.getNode());
      results.put(command.getNode(), result);
      if (!result.getStatus() || result.getOSErrCode() != 0)
      {
        failedNodes.add(command.getNode());
      }
    }
    if (!failedNodes.isEmpty())
    {
      Trace.out("Copy of " + sourceFile + " failed on nodes " + failedNodes);
      throw new CompositeOperationException(PrCfMsgID.COPY_FAILED_NODES, results, sourceFile,
                                            Utils.strListToList(failedNodes));
    }
  }

  /**
   * Logs in as the user with the password.
   */
  void copyFileToNodes(String sourceFile, String[] nodeList, String destFile, boolean noPreserve,
                       String user, String password, int timeout)
    throws InvalidArgsException, ExecException, CompositeOperationException
  {
    Utils.assertInput(user, "user");
    copyFileToNodes(sourceFile, nodeList, destFile, noPreserve, new UserInfo(user, password),
                    timeout);
  }

  /**
   * Logs in as root with the password.
   */
  void copyFileToNodes(String sourceFile, String[] nodeList, String destFile, boolean noPreserve,
                       String rootPassword, int timeout)
    throws InvalidArgsException, ExecException, CompositeOperationException
  {
    copyFileToNodes(sourceFile, nodeList, destFile, noPreserve, new UserInfo(null, rootPassword),
                    timeout);
  }
}
