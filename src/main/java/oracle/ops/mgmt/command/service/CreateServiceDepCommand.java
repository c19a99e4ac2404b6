/*
 * Reads the service's current dependency list with sc qc, appends each requested name not already
 * present, and writes the whole list back with sc config; a failed read stops before anything is
 * written.
 */
package oracle.ops.mgmt.command.service;

import java.util.List;

/**
 * Adds services to those a service of a node depends on.
 */
public class CreateServiceDepCommand extends ServiceCommand
{
  private final String[] m_dependencies;

  public CreateServiceDepCommand(String serviceName, String[] dependencyList, String node)
  {
    super(serviceName, node);
    m_dependencies = (dependencyList == null) ? new String[0] : dependencyList.clone();
  }

  public boolean execute()
  {
    List<String> deps = queryDependencies();
    if (deps == null)
    {
      return false;
    }
    for (String dep : m_dependencies)
    {
      // Null entries are skipped and matching ignores case and surrounding spaces, so adding "
      // tcpip" when Tcpip is already listed changes nothing.
      if (dep != null && !containsIgnoreCase(deps, dep))
      {
        deps.add(dep.trim());
      }
    }
    return setDependencies(deps);
  }

  static boolean containsIgnoreCase(List<String> names, String name)
  {
    for (String n : names)
    {
      if (n != null && n.trim().equalsIgnoreCase(name.trim()))
      {
        return true;
      }
    }
    return false;
  }
}
