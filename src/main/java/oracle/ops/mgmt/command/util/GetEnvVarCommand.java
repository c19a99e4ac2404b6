package oracle.ops.mgmt.command.util;

/**
 * Reads a system environment variable of a node (its machine-wide value); the result's first
 * string is the value, empty when the variable is not set.
 */
public class GetEnvVarCommand extends WindowsToolCommand
{
  private final String m_varName;

  /**
   * @param srcLoc                where the remote execution files lie on this machine, and
   * @param destLoc               where they go on the node; the variable is read with the
   *                              node's own PowerShell, so neither is needed
   * @param restartRemExecService whether to restart the remote execution service first; none
   *                              is used, so there is nothing to restart
   */
  public GetEnvVarCommand(String node, String varName, String srcLoc, String destLoc,
                          boolean restartRemExecService)
  {
    super(node);
    m_varName = varName;
  }

  public boolean execute()
  {
    // 'Machine' reads the system-wide value, not the user's or the process's.
    if (!runPowerShell("[Environment]::GetEnvironmentVariable(" + psQuote(m_varName)
                       + ", 'Machine')"))
    {
      return false;
    }
    // PowerShell prints nothing for an unset variable, so the value is then empty.
    return succeed(firstOutputLine());
  }
}
