package oracle.ops.mgmt.command.util;

/**
 * Restarts a node at once.
 */
public class RebootNodeCommand extends WindowsToolCommand
{
  /**
   * @param srcLoc where the remote execution files lie on this machine; the node's shutdown
   *               tool is used, so it is not needed
   */
  public RebootNodeCommand(String node, String srcLoc)
  {
    super(node);
  }

  public boolean execute()
  {
    // /r restarts rather than shuts down, and /t 0 removes the delay, so the node goes down at
    // once.
    return runTool("shutdown", "/r", "/t", "0");
  }
}
