package oracle.ops.mgmt.command;

/**
 * Readies commands for ClusterCmd.submit.
 */
public class CommandFactory
{
  /**
   * @param flags no option is defined; callers pass 0
   * @return the command, ready to be submitted
   */
  public Command CreateCommand(Command command, int flags)
  {
    // Gives back the same object unchanged, and flags is not read.
    return command;
  }
}
