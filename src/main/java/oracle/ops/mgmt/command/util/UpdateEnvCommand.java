package oracle.ops.mgmt.command.util;

/**
 * Makes a node's running programs see the current system environment: the machine-wide Path
 * is set again, which tells every window of the node that the environment changed.
 */
public class UpdateEnvCommand extends WindowsToolCommand
{
  /**
   * @param srcLoc where the remote execution files lie on this machine; the node's PowerShell
   *               is used, so it is not needed
   */
  public UpdateEnvCommand(String node, String srcLoc)
  {
    super(node);
  }

  public boolean execute()
  {
    // Writing the machine-wide Path back as its own value leaves it unchanged; the act of setting
    // it is what matters.
    return runPowerShell("[Environment]::SetEnvironmentVariable('Path', "
                         + "[Environment]::GetEnvironmentVariable('Path', 'Machine'), 'Machine')");
  }
}
