/*
 * Declares two ways to run a command as the current user. runCommandNoWait starts the command and
 * returns an ExecRunTime at once, which is used to read the command's streams and wait on it.
 * runCmd takes a node list and returns a map of CommandResult values once the command is done.
 */
package oracle.cluster.remote;

import java.util.Map;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.common.ProgressListener;
import oracle.cluster.util.CompositeOperationException;
import oracle.ops.mgmt.command.CommandResult;

/**
 * Runs a command on nodes as the current user: a remote node is reached over ssh with the
 * user's keys (user equivalence).
 */
public interface ExecCommand
{
  /**
   * This is the widest NoWait form; the shorter ones drop the node, then also env.
   */
  ExecRunTime runCommandNoWait(String cmd, String[] args, String[] env, String node)
    throws ExecException, InvalidArgsException;

  ExecRunTime runCommandNoWait(String cmd, String[] args, String[] env)
    throws ExecException, InvalidArgsException;

  ExecRunTime runCommandNoWait(String cmd, String[] args)
    throws ExecException, InvalidArgsException;

  /**
   * This is the only runCmd form that takes a ProgressListener.
   */
  Map<String, CommandResult> runCmd(String cmd, String[] args, String[] env, String[] nodeList,
                                    ProgressListener plsnr)
    throws ExecException, InvalidArgsException, CompositeOperationException;

  Map<String, CommandResult> runCmd(String cmd, String[] args, String[] env, String[] nodeList)
    throws ExecException, InvalidArgsException, CompositeOperationException;

  Map<String, CommandResult> runCmd(String cmd, String[] args, String[] nodeList)
    throws ExecException, InvalidArgsException, CompositeOperationException;
}
