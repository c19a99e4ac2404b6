package oracle.ops.mgmt.command;

import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;

/**
 * An operation on one node, run through this machine's native system. ClusterCmd.submit runs
 * a set of commands at once, each in its own thread; execute() leaves the outcome in
 * getCommandResult().
 */
public abstract class Command
{
  /**
   * The node the command runs on; null or "localnode" is this machine.
   */
  protected String m_node;
  /**
   * Set by execute(), so read it only after execute() has run.
   */
  protected CommandResult commandResult;
  /**
   * Each command gets its own native system when it is made.
   */
  protected NativeSystem nativeSystem = new SystemFactory().CreateSystem();

  /**
   * One logger is shared by all commands and threads.
   */
  private static final StatusLogger s_statusLogger = new StatusLogger();

  /**
   * Runs the command and tells whether it succeeded.
   */
  public abstract boolean execute();

  public String getNode()
  {
    return m_node;
  }

  public CommandResult getCommandResult()
  {
    return commandResult;
  }

  /**
   * The thread that runs the command (ClusterCmd.submit gives each command its own).
   */
  protected Thread getOwnerThread()
  {
    // This is the calling thread, so it is the owner only when called from inside execute().
    return Thread.currentThread();
  }

  protected StatusLogger getStatusLogger()
  {
    return s_statusLogger;
  }

  /**
   * Traces the replies the native system gives to commands.
   */
  public static class StatusLogger
  {
    public void log(Command command, String status)
    {
      Trace.out(command.getClass().getName() + " on node " + command.getNode() + ": " + status);
    }
  }
}
