package oracle.ops.mgmt.command.util;

import oracle.ops.mgmt.cluster.Constants;
import oracle.ops.mgmt.command.Command;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.nativesystem.NativeResult;

/**
 * Runs a program with its arguments and environment on a node and leaves what it wrote in the
 * given result: its status tells whether the program ran, its boolean result whether it exited
 * with 0, its result strings are the lines it wrote.
 *
 * When a source location is given the program is the file of that name in it; on another node
 * it runs from the destination location, where copyProgram first copies it.
 */
public class RemoteExecCommand extends Command implements Constants
{
  private final String m_cmd;
  private final String[] m_args;
  private final String[] m_env;
  private final String m_user;
  private final String m_srcLoc;
  private final String m_destLoc;
  private final NativeResult m_result;
  private final boolean m_copyProgram;

  /**
   * @param cmd     the program, or its file name when srcLoc is given
   * @param env     NAME=value entries added to its environment, or null
   * @param node    the node to run on; null or "localnode" is this machine
   * @param user    the user to reach the node as, or null for the current user
   * @param srcLoc  the directory of the program on this machine, or null
   * @param destLoc the directory it runs from on other nodes, or null for srcLoc
   * @param result  receives the outcome
   */
  public RemoteExecCommand(String cmd, String[] args, String[] env, String node, String user,
                           String srcLoc, String destLoc, NativeResult result)
  {
    this(cmd, args, env, node, user, srcLoc, destLoc, result, false);
  }

  /**
   * @param copyProgram copy the program from srcLoc to destLoc on another node before running it
   */
  public RemoteExecCommand(String cmd, String[] args, String[] env, String node, String user,
                           String srcLoc, String destLoc, NativeResult result,
                           boolean copyProgram)
  {
    m_cmd = cmd;
    // args are copied; env is kept as given.
    m_args = (args == null) ? null : args.clone();
    m_env = env;
    m_node = node;
    m_user = user;
    m_srcLoc = srcLoc;
    // With no destLoc the program runs from the same directory on every node.
    m_destLoc = (destLoc == null) ? srcLoc : destLoc;
    // A null result gets one of its own, so the outcome always has a place to go.
    m_result = (result == null) ? new CommandResult() : result;
    m_copyProgram = copyProgram;
    // Work is done in a CommandResult; when the caller's result is another kind of NativeResult,
    // finish copies the outcome into it.
    commandResult = (m_result instanceof CommandResult) ? (CommandResult) m_result
                                                        : new CommandResult();
  }

  public boolean execute()
  {
    // LOCALNODE means this machine, just like null.
    boolean local = m_node == null || LOCALNODE.equals(m_node);
    String program = m_cmd;
    if (m_srcLoc != null)
    {
      // srcLoc and cmd here, destLoc and cmd on another node, joined by FILE_SEPARATOR.
      program = (local ? m_srcLoc : m_destLoc) + FILE_SEPARATOR + m_cmd;
    }
    // The user applies only to another node, as user@node; locally it is ignored.
    String target = (m_user == null || local) ? m_node : m_user + "@" + m_node;
    // Copying needs srcLoc; without it copyProgram has no effect.
    if (!local && m_copyProgram && m_srcLoc != null)
    {
      String reply = nativeSystem.copyFile(LOCALNODE, m_srcLoc + FILE_SEPARATOR + m_cmd, target,
                                           program, false);
      NativeResult copied = new NativeResult(reply);
      if (!copied.getStatus())
      {
        // A failed copy ends with status false and the copy's OS messages, and the program never
        // runs.
        commandResult.setStatus(false);
        commandResult.setBooleanResult(false);
        commandResult.setOSString(copied.getOSStrings());
        return finish();
      }
    }
    nativeSystem.runRemoteExecCmd(target, program, m_args, m_env, commandResult);
    return finish();
  }

  /**
   * Hands the outcome to the caller's result and tells whether the program ran.
   */
  private boolean finish()
  {
    // Logged for every outcome, a failed copy included.
    getStatusLogger().log(this, "exit value " + commandResult.getOSErrCode());
    // When the caller gave a CommandResult it already holds the outcome; otherwise each field is
    // copied over, with the node name.
    if (m_result != commandResult)
    {
      m_result.setStatus(commandResult.getStatus());
      m_result.setBooleanResult(commandResult.getBooleanResult());
      m_result.setOSErrCode(commandResult.getOSErrCode());
      m_result.setResultString(commandResult.getResultString());
      m_result.setOutputString(commandResult.getOutputString());
      m_result.setOSString(commandResult.getOSStrings());
      m_result.setException(commandResult.getException());
      m_result.setNodeName(m_node);
    }
    // Tells whether the program ran; whether it exited with 0 is in the boolean result.
    return commandResult.getStatus();
  }
}
