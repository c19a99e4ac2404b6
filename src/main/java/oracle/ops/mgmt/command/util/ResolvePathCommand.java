package oracle.ops.mgmt.command.util;

/**
 * Resolves a path on a node to its full form there (drive-relative parts, mapped drives and
 * ".." resolved); the result's first string is the resolved path.
 */
public class ResolvePathCommand extends WindowsToolCommand
{
  private final String m_path;

  /**
   * @param srcLoc  where the remote execution files lie on this machine, and
   * @param destLoc where they go on the node; the node's own PowerShell resolves the path, so
   *                neither is needed
   */
  public ResolvePathCommand(String node, String inputPath, String srcLoc, String destLoc)
  {
    super(node);
    m_path = inputPath;
  }

  public boolean execute()
  {
    // psQuote doubles any single quote, and -LiteralPath makes brackets and asterisks in the path
    // plain characters, not wildcards.
    if (!runPowerShell("(Resolve-Path -LiteralPath " + psQuote(m_path) + ").ProviderPath"))
    {
      return false;
    }
    // The tool can succeed yet write only blank lines; that empty answer counts as a failure, not
    // as a resolved path.
    String path = firstOutputLine();
    return path.isEmpty() ? fail("cannot resolve " + m_path) : succeed(path);
  }
}
