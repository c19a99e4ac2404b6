package oracle.ops.mgmt.command.service;

/**
 * Starts a service of a node; one already running counts as started.
 */
public class StartServiceCommand extends ServiceCommand
{
  /** sc's exit code for a service that is already running. */
  private static final int ALREADY_RUNNING = 1056;

  public StartServiceCommand(String serviceName, String node)
  {
    super(serviceName, node);
  }

  public boolean execute()
  {
    if (runTool(SC, "start", m_serviceName))
    {
      return true;
    }
    // Already running counts as success, with sc's output as the result; any other failure stands.
    return toolRan() && toolExitCode() == ALREADY_RUNNING && succeed(toolOutput());
  }
}
