package oracle.ops.mgmt.command.util;

/**
 * Reads the Windows domain (or workgroup) a node belongs to; it is the result's first string.
 */
public class GetWinDomainCommand extends WindowsToolCommand
{
  /**
   * @param srcLoc  where the remote execution files lie on this machine, and
   * @param destLoc where they go on the node; the node's own PowerShell answers, so neither is
   *                needed
   */
  public GetWinDomainCommand(String node, String srcLoc, String destLoc)
  {
    super(node);
  }

  public boolean execute()
  {
    // On a machine outside a domain this gives the workgroup name.
    if (!runPowerShell("(Get-CimInstance Win32_ComputerSystem).Domain"))
    {
      return false;
    }
    String domain = firstOutputLine();
    // Empty output is a failure, never an empty domain.
    return domain.isEmpty() ? fail("no domain reported") : succeed(domain);
  }
}
