package oracle.ops.mgmt.command.util;

import oracle.ops.mgmt.command.Command;
import oracle.ops.mgmt.command.CommandResult;

/**
 * Runs a program with its arguments on a node. The result's status tells whether the program
 * ran; its boolean result whether it exited with 0; its OS error code is the exit value; its
 * result strings are the lines the program wrote.
 */
public class RunCtlCommand extends Command
{
  private final String m_cmd;
  private final String[] m_args;
  private final String[] m_env;

  /**
   * Runs the program on this machine.
   */
  public RunCtlCommand(String cmd, String[] args, String[] env)
  {
    // A null node makes the native layer run the program on this machine.
    this(cmd, args, env, null);
  }

  /**
   * @param env  NAME=value entries added to the program's environment, or null
   * @param node the node to run on; null or "localnode" is this machine
   */
  public RunCtlCommand(String cmd, String[] args, String[] env, String node)
  {
    m_cmd = cmd;
    m_args = args;
    m_env = env;
    m_node = node;
  }

  public boolean execute()
  {
    // A fresh result for each run, so nothing from an earlier execute carries over.
    commandResult = new CommandResult();
    nativeSystem.runRemoteExecCmd(m_node, m_cmd, m_args, m_env, commandResult);
    getStatusLogger().log(this, "exit value " + commandResult.getOSErrCode());
    // Status says only that the program ran; a nonzero exit still returns true, so callers read
    // getBooleanResult or getOSErrCode.
    return commandResult.getStatus();
  }
}
