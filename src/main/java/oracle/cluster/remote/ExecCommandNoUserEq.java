package oracle.cluster.remote;

import java.util.Map;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.util.CompositeOperationException;
import oracle.ops.mgmt.command.CommandResult;

/**
 * Runs a command on nodes without user equivalence: each node is logged in to with a user and
 * password, and the command may run as the privileged user (root, sudo or pbrun) or as another
 * user.
 */
public interface ExecCommandNoUserEq
{
  /**
   * @param timeout seconds allowed for each node
   */
  Map<String, CommandResult> runCmd(String cmd, String[] args, String[] env, String[] nodeList,
                                    int timeout)
    throws ExecException, CompositeOperationException, InvalidArgsException;

  /**
   * @param serializeFlag with cName, runs one at a time the commands given the same name
   */
  Map<String, CommandResult> runCmd(String cmd, String[] args, String[] env, String[] nodeList,
                                    int timeout, boolean serializeFlag, String cName)
    throws ExecException, CompositeOperationException, InvalidArgsException;

  /**
   * Takes no env argument. timeout is still seconds for each node, as in the first form.
   */
  Map<String, CommandResult> runCmd(String cmd, String[] args, String[] nodeList, int timeout)
    throws ExecException, CompositeOperationException, InvalidArgsException;
}
