package oracle.ops.mgmt.command.registry;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the names of the subkeys of a key on a node, as string-array data of getDataObject().
 */
public class GetRegSubKeyCommand extends RegistryCommand
{
  private final String m_key;
  private final RegistryKeyData m_data = new RegistryKeyData();

  /**
   * @param node the node; null is this machine
   */
  public GetRegSubKeyCommand(String node, String key)
  {
    super(node);
    m_key = key;
    m_data.setDataType(RegistryKeyData.STRING_ARRAY);
  }

  public RegistryKeyData getDataObject()
  {
    return m_data;
  }

  /**
   * reg query lists the key's values indented and then each subkey by its full path, whose root
   * it spells out (HKEY_LOCAL_MACHINE for HKLM and so on).
   */
  public boolean execute()
  {
    if (!runTool(REG, "query", m_key))
    {
      return false;
    }
    // reg prints subkeys under the spelled-out root, so the key is put in that form before
    // comparing.
    String parent = fullRoot(m_key);
    List<String> names = new ArrayList<String>();
    for (String line : toolOutput())
    {
      String path = line.trim();
      int slash = path.lastIndexOf('\\');
      // Indented lines are values. A subkey must sit directly under the key (compared ignoring
      // case) and have a non-empty last part; the key's own line never matches its own parent.
      if (!line.startsWith(" ") && slash > 0 && slash < path.length() - 1
          && path.substring(0, slash).equalsIgnoreCase(parent))
      {
        names.add(path.substring(slash + 1));
      }
    }
    String[] subKeys = names.toArray(new String[names.size()]);
    m_data.setData(subKeys);
    return succeed(subKeys);
  }

  /**
   * The key with its root spelled out and no trailing backslash.
   */
  private static String fullRoot(String key)
  {
    String[][] roots = { { "HKLM", "HKEY_LOCAL_MACHINE" }, { "HKCU", "HKEY_CURRENT_USER" },
                         { "HKCR", "HKEY_CLASSES_ROOT" }, { "HKU", "HKEY_USERS" },
                         { "HKCC", "HKEY_CURRENT_CONFIG" } };
    // A trailing backslash is dropped so that HKLM\SOFTWARE\ and HKLM\SOFTWARE compare alike.
    String k = key.endsWith("\\") ? key.substring(0, key.length() - 1) : key;
    for (String[] root : roots)
    {
      // Matching the short root with its backslash keeps HKU from matching a longer name that
      // starts with it. Example: HKLM\SOFTWARE gives HKEY_LOCAL_MACHINE\SOFTWARE.
      if (k.toUpperCase().startsWith(root[0] + "\\") || k.equalsIgnoreCase(root[0]))
      {
        return root[1] + k.substring(root[0].length());
      }
    }
    // Keys already spelled out, or under another root, stay as given.
    return k;
  }
}
