package oracle.ops.mgmt.command.service;

/**
 * Stops a service of a node; one that is not running counts as stopped.
 */
public class StopServiceCommand extends ServiceCommand
{
  /** sc's exit code for a service that is not running. */
  private static final int NOT_ACTIVE = 1062;

  public StopServiceCommand(String serviceName, String node)
  {
    super(serviceName, node);
  }

  public boolean execute()
  {
    if (runTool(SC, "stop", m_serviceName))
    {
      return true;
    }
    // Not running counts as success, with sc's output as the result; any other failure stands.
    return toolRan() && toolExitCode() == NOT_ACTIVE && succeed(toolOutput());
  }
}
