package oracle.ops.mgmt.command.registry;

/**
 * Sets a value of a key on a node to the data of getDataObject(), with its type; the key is
 * created when missing.
 */
public class SetRegValueCommand extends RegistryCommand
{
  private final String m_key;
  private final String m_value;
  private final RegistryKeyData m_data = new RegistryKeyData();

  /**
   * @param node the node; null is this machine
   */
  public SetRegValueCommand(String node, String key, String value)
  {
    super(node);
    m_key = key;
    m_value = value;
  }

  /**
   * The data to set; fill it before execute().
   */
  public RegistryKeyData getDataObject()
  {
    return m_data;
  }

  public boolean execute()
  {
    String data = m_data.toRegArgument();
    // Fails before running reg when nothing was set for the current type, since /d needs data.
    if (data == null)
    {
      return fail("no data for value " + m_value + " of " + m_key);
    }
    // /f overwrites an existing value without a prompt.
    return runTool(REG, "add", m_key, "/v", m_value, "/t",
                   RegistryKeyData.regTypeName(m_data.getDataType()), "/d", data, "/f");
  }
}
