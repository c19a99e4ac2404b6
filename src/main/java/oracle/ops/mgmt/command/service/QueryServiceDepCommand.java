package oracle.ops.mgmt.command.service;

import java.util.List;

/**
 * Reads the services a service of a node depends on; the result's first string lists them
 * separated by commas (empty when there are none).
 */
public class QueryServiceDepCommand extends ServiceCommand
{
  public QueryServiceDepCommand(String serviceName, String node)
  {
    super(serviceName, node);
  }

  public boolean execute()
  {
    List<String> deps = queryDependencies();
    // Fails when sc qc fails; no dependencies give an empty string.
    return deps != null && succeed(String.join(",", deps));
  }
}
