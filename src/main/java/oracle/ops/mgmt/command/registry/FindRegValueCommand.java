package oracle.ops.mgmt.command.registry;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Finds a value in a key and all the keys under it on a node; getFound() maps the path of each
 * key that has the value to its data.
 */
public class FindRegValueCommand extends RegistryCommand
{
  private final String m_key;
  private final String m_value;
  /**
   * Keeps the keys in the order reg printed them.
   */
  private final Map<String, String> m_found = new LinkedHashMap<String, String>();

  /**
   * @param node the node; null is this machine
   */
  public FindRegValueCommand(String node, String key, String value)
  {
    super(node);
    m_key = key;
    m_value = value;
  }

  public Map<String, String> getFound()
  {
    return m_found;
  }

  /**
   * reg query /s prints each key's path, then its matching value as
   * "    name    REG_TYPE    data"; a search that finds nothing ends with code 1.
   */
  public boolean execute()
  {
    if (!runTool(REG, "query", m_key, "/s", "/v", m_value))
    {
      // Finding nothing is an answer, an empty map, not a failure; other reg failures still fail.
      return notFound() && succeed();
    }
    String path = null;
    for (String line : toolOutput())
    {
      if (line.trim().isEmpty())
      {
        continue;
      }
      // Unindented lines are key paths; the value lines that follow belong to the last one seen.
      if (!line.startsWith(" "))
      {
        path = line.trim();
        continue;
      }
      // A limit of 3 keeps data that holds four spaces in one piece, as the third part.
      String[] parts = line.trim().split(" {4}", 3);
      if (path != null && parts.length >= 2 && parts[0].equalsIgnoreCase(m_value))
      {
        // A value with empty data prints no third column, so it maps to "".
        m_found.put(path, (parts.length == 3) ? parts[2] : "");
      }
    }
    return succeed(m_found.keySet().toArray(new String[m_found.size()]));
  }
}
