package oracle.ops.mgmt.command.service;

/**
 * Deletes a service of a node.
 */
public class DeleteServiceCommand extends ServiceCommand
{
  public DeleteServiceCommand(String serviceName, String node)
  {
    super(serviceName, node);
  }

  public boolean execute()
  {
    // sc delete marks the service for deletion; a running one stays until it stops.
    return runTool(SC, "delete", m_serviceName);
  }
}
