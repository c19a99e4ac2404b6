/*
 * Reads the service's dependency list, drops each entry named in the given list, and writes the
 * rest back; a failed read stops before anything is written, and removing every entry writes "/"
 * to clear them.
 */
package oracle.ops.mgmt.command.service;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Removes services from those a service of a node depends on.
 */
public class RemoveServiceDepCommand extends ServiceCommand
{
  private final String[] m_dependencies;

  public RemoveServiceDepCommand(String serviceName, String[] dependencyList, String node)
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
    List<String> removed = Arrays.asList(m_dependencies);
    for (Iterator<String> it = deps.iterator(); it.hasNext();)
    {
      if (CreateServiceDepCommand.containsIgnoreCase(removed, it.next()))
      {
        // Removing through the iterator lets deps shrink while it is being walked; matching
        // ignores case and surrounding spaces, and null names in the list are skipped.
        it.remove();
      }
    }
    return setDependencies(deps);
  }
}
