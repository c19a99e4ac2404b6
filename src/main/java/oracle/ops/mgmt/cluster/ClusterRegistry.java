package oracle.ops.mgmt.cluster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ops.mgmt.command.Command;
import oracle.ops.mgmt.command.registry.CreateRegKeyCommand;
import oracle.ops.mgmt.command.registry.DeleteRegKeyCommand;
import oracle.ops.mgmt.command.registry.DeleteRegValueCommand;
import oracle.ops.mgmt.command.registry.ExistsRegKeyCommand;
import oracle.ops.mgmt.command.registry.FindRegValueCommand;
import oracle.ops.mgmt.command.registry.GetRegDataCommand;
import oracle.ops.mgmt.command.registry.RegistryKeyData;
import oracle.ops.mgmt.command.registry.SetRegValueCommand;
import oracle.ops.mgmt.resources.PrkcMsgID;

/**
 * Registry operations on a set of nodes, or on every node of the cluster (see GetActiveNodes),
 * run in parallel. Operations that change the registry wait for the nodes and throw on a
 * failure when blocking; otherwise they run in the background, and waitToCleanUp waits for them.
 * Reads always wait. A node "localnode" or null is this machine.
 */
public class ClusterRegistry
{
  /**
   * The backslashes are doubled for Java; each service is a subkey, whose last path segment is its
   * name.
   */
  private static final String SERVICES_KEY = "HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Services";

  /**
   * Each instance owns its own pool of eight threads until destroy is called.
   */
  private final ClusterConfig m_engine = ClusterConfig.init();

  public ClusterRegistry()
  {
  }

  private boolean change(Command[] commands, boolean blocking, String messageId,
                         Object... leading) throws ClusterException
  {
    // Same rule as ClusterConfig.change: without blocking, true whatever the outcome. An empty
    // node list also returns true.
    if (m_engine.submit(commands, blocking) || !blocking)
    {
      return true;
    }
    throw ClusterConfig.failure(messageId, leading, commands);
  }

  private static String node(String nodeName)
  {
    // "localnode" in any case becomes null, which the commands take as this machine;
    // ClusterConfig.nodeName maps null back for error messages.
    return Constants.LOCALNODE.equalsIgnoreCase(nodeName) ? null : nodeName;
  }

  public void createRegKeyCluster(String key, String subKey, boolean blocking)
    throws ClusterException
  {
    createRegKeyOnNodes(key, subKey, ClusterConfig.activeNodes(), blocking);
  }

  public void createRegKeyOnNodes(String key, String subKey, String[] nodeNames,
                                  boolean blocking) throws ClusterException
  {
    Command[] commands = new Command[nodeNames.length];
    for (int i = 0; i < nodeNames.length; i++)
    {
      commands[i] = new CreateRegKeyCommand(node(nodeNames[i]), key, subKey);
    }
    // The message takes the subkey first, then the key.
    change(commands, blocking, PrkcMsgID.REG_CREATE_KEY_FAILED, subKey, key);
  }

  public void deleteRegKeyCluster(String key, String subKey, boolean blocking)
    throws ClusterException
  {
    deleteRegKeyOnNodes(key, subKey, ClusterConfig.activeNodes(), blocking);
  }

  public void deleteRegKeyOnNodes(String key, String subKey, String[] nodeNames,
                                  boolean blocking) throws ClusterException
  {
    Command[] commands = new Command[nodeNames.length];
    for (int i = 0; i < nodeNames.length; i++)
    {
      commands[i] = new DeleteRegKeyCommand(node(nodeNames[i]), key, subKey);
    }
    change(commands, blocking, PrkcMsgID.REG_DELETE_KEY_FAILED, subKey, key);
  }

  public void deleteRegValueCluster(String key, String value, boolean blocking)
    throws ClusterException
  {
    deleteRegValueOnNodes(key, value, ClusterConfig.activeNodes(), blocking);
  }

  public void deleteRegValueOnNodes(String key, String value, String[] nodeNames,
                                    boolean blocking) throws ClusterException
  {
    Command[] commands = new Command[nodeNames.length];
    for (int i = 0; i < nodeNames.length; i++)
    {
      commands[i] = new DeleteRegValueCommand(node(nodeNames[i]), key, value);
    }
    change(commands, blocking, PrkcMsgID.DELETE_REG_VALUE_FAILED, value, key);
  }

  public void setRegValueCluster(String key, String value, Object[] data, int dataType,
                                 boolean blocking) throws ClusterException
  {
    setRegValueOnNodes(key, value, data, dataType, ClusterConfig.activeNodes(), blocking);
  }

  /**
   * @param data     one String, Integer or Byte, or the strings of a string array
   * @param dataType the type code (see RegistryKeyData)
   * @throws ClusterException Prkc 1051 when the data is empty or holds null
   */
  public void setRegValueOnNodes(String key, String value, Object[] data, int dataType,
                                 String[] nodeNames, boolean blocking) throws ClusterException
  {
    // Checked before any command is built, so bad data runs nothing on any node.
    if (data == null || data.length == 0)
    {
      throw invalidData(key);
    }
    for (Object item : data)
    {
      if (item == null)
      {
        throw invalidData(key);
      }
    }
    Command[] commands = new Command[nodeNames.length];
    for (int i = 0; i < nodeNames.length; i++)
    {
      SetRegValueCommand command = new SetRegValueCommand(node(nodeNames[i]), key, value);
      RegistryKeyData keyData = command.getDataObject();
      // The type is set before the data for every node.
      keyData.setDataType(dataType);
      switch (dataType)
      {
        case RegistryKeyData.STRING_ARRAY:
          String[] strings = new String[data.length];
          for (int j = 0; j < data.length; j++)
          {
            // Only STRING_ARRAY uses all elements; every other type takes data[0] and ignores the
            // rest.
            strings[j] = data[j].toString();
          }
          keyData.setData(strings);
          break;
        case RegistryKeyData.INTEGER:
          // Throws ClassCastException unless data[0] is an Integer; the BINARY case likewise needs
          // a Byte.
          keyData.setData((Integer) data[0]);
          break;
        case RegistryKeyData.BINARY:
          keyData.setData((Byte) data[0]);
          break;
        default:
          // STRING, EXPAND_STRING and any other code store data[0] as text.
          keyData.setData(data[0].toString());
          break;
      }
      commands[i] = command;
    }
    change(commands, blocking, PrkcMsgID.SET_REG_DATA_FAILED, value, key);
  }

  private static ClusterException invalidData(String key)
  {
    return new ClusterException(ClusterConfig.s_msgBundle.getMessage(
      PrkcMsgID.INVALID_DATA_FOR_REGISTRY_KEY, true, new Object[] { key }));
  }

  /**
   * Whether the key exists on every node; waits for the answer whatever blocking says.
   */
  public boolean existsRegKeyOnNodes(String key, String[] nodeNames, boolean blocking)
    throws ClusterException
  {
    ExistsRegKeyCommand[] commands = new ExistsRegKeyCommand[nodeNames.length];
    for (int i = 0; i < nodeNames.length; i++)
    {
      commands[i] = new ExistsRegKeyCommand(node(nodeNames[i]), key);
    }
    // Reads always block, since their answer is needed here. An empty node list gives true.
    if (!m_engine.submit(commands, true))
    {
      throw ClusterConfig.failure(PrkcMsgID.REG_EXIST_KEY_FAILED, new Object[] { key },
                                  commands);
    }
    for (ExistsRegKeyCommand command : commands)
    {
      if (!command.getKeyExists())
      {
        return false;
      }
    }
    return true;
  }

  /**
   * The data of a value on a node, read as the type code says: one String, Integer or Byte,
   * or the strings of a string array (which may be null); null for an unknown type code.
   */
  public Object[] getRegDataOnNode(String key, String value, int dataType, String nodeName,
                                   boolean blocking) throws ClusterException
  {
    GetRegDataCommand command = new GetRegDataCommand(node(nodeName), key, value, dataType);
    if (!m_engine.submit(new Command[] { command }, true))
    {
      throw ClusterConfig.failure(PrkcMsgID.GET_REG_DATA_FAILED, new Object[] { value, key },
                                  new Command[] { command });
    }
    RegistryKeyData data = command.getDataObject();
    switch (dataType)
    {
      case RegistryKeyData.STRING:
      case RegistryKeyData.EXPAND_STRING:
        return new Object[] { data.getStringData() };
      case RegistryKeyData.STRING_ARRAY:
        // May be null, unlike the other cases, which always return one element.
        return data.getStringArrayData();
      case RegistryKeyData.INTEGER:
        return new Object[] { data.getIntegerData() };
      case RegistryKeyData.BINARY:
        return new Object[] { data.getBinaryData() };
      default:
        return null;
    }
  }

  /**
   * The services of each node whose program is imagePath (case and quotes aside, arguments
   * after it allowed), by node name.
   */
  public Map<String, List<String>> getServices4ImagePath(String[] nodeNames, String imagePath,
                                                          boolean blocking)
    throws ClusterException
  {
    FindRegValueCommand[] commands = new FindRegValueCommand[nodeNames.length];
    for (int i = 0; i < nodeNames.length; i++)
    {
      commands[i] = new FindRegValueCommand(node(nodeNames[i]), SERVICES_KEY, "ImagePath");
    }
    if (!m_engine.submit(commands, true))
    {
      throw ClusterConfig.failure(PrkcMsgID.GET_REG_DATA_FAILED,
                                  new Object[] { "ImagePath", SERVICES_KEY }, commands);
    }
    // Matching ignores case: the path and each value are lowercased after the quotes are removed.
    String wanted = unquote(imagePath).toLowerCase();
    Map<String, List<String>> services = new HashMap<String, List<String>>();
    for (int i = 0; i < nodeNames.length; i++)
    {
      List<String> names = new ArrayList<String>();
      for (Map.Entry<String, String> found : commands[i].getFound().entrySet())
      {
        String program = unquote(found.getValue()).toLowerCase();
        // For wanted c:\a\b.exe, the values "C:\A\B.exe", "\"C:\A\B.exe\" -s" and "c:\a\b.exe -s"
        // all match; c:\a\b.exe2 does not.
        if (program.equals(wanted) || program.startsWith(wanted + " ")
            || found.getValue().trim().toLowerCase().startsWith("\"" + wanted + "\""))
        {
          String path = found.getKey();
          // A found key "...\Services\MySvc" yields "MySvc".
          names.add(path.substring(path.lastIndexOf('\\') + 1));
        }
      }
      // Every node gets a list, empty when nothing matches.
      services.put(nodeNames[i], names);
    }
    return services;
  }

  private static String unquote(String text)
  {
    String t = (text == null) ? "" : text.trim();
    // Only a quote that is closed is removed: "\"C:\p q\x.exe\" -s" gives C:\p q\x.exe, while a
    // lone opening quote is kept. Null gives an empty string.
    if (t.startsWith("\"") && t.indexOf('"', 1) > 0)
    {
      return t.substring(1, t.indexOf('"', 1));
    }
    return t;
  }

  /**
   * Waits until count registry commands have ended, or none is left running.
   */
  public void waitToCleanUp(int count) throws InterruptedException
  {
    m_engine.waitToCleanUp(count);
  }

  /**
   * Takes no more operations; those running still end.
   */
  public void destroy()
  {
    m_engine.destroy();
  }
}
