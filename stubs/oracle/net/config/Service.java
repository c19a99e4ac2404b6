/*
 * Stand-in for the network configuration library (oracle.net.config), which is not available
 * here: a service of the tnsnames.ora file, an alias named by the service.
 */
package oracle.net.config;

import java.util.ArrayList;
import java.util.List;

public class Service extends ServiceAlias
{
  public Service(Config config, String name) throws ServiceAliasException
  {
    super(config, name);
  }

  /**
   * @param namePrefix only the aliases whose name starts with it, or null for all
   * @param ignoreCase compare the prefix ignoring case
   * @return the aliases of the tnsnames.ora file
   */
  public static String[] enumServiceAliases(Config config, String namePrefix, boolean ignoreCase)
    throws ConfigException
  {
    List<String> names = new ArrayList<String>();
    for (String name : config.getNlpaObject().getNLPAllNames())
    {
      if (namePrefix == null || name.regionMatches(ignoreCase, 0, namePrefix, 0, namePrefix.length()))
      {
        names.add(name);
      }
    }
    return names.toArray(new String[names.size()]);
  }
}
