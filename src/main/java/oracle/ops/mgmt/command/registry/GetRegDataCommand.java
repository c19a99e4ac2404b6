package oracle.ops.mgmt.command.registry;

/**
 * Reads the data of a value of a key on a node into getDataObject(), as the type code asks
 * (see RegistryKeyData).
 */
public class GetRegDataCommand extends RegistryCommand
{
  private final String m_key;
  private final String m_value;
  private final RegistryKeyData m_data = new RegistryKeyData();

  /**
   * @param node     the node; null is this machine
   * @param dataType the type code the caller reads the data as
   */
  public GetRegDataCommand(String node, String key, String value, int dataType)
  {
    super(node);
    m_key = key;
    m_value = value;
    m_data.setDataType(dataType);
  }

  public RegistryKeyData getDataObject()
  {
    return m_data;
  }

  /**
   * reg query prints the value as "    name    REG_TYPE    data".
   */
  public boolean execute()
  {
    if (!runTool(REG, "query", m_key, "/v", m_value))
    {
      // Unlike FindRegValueCommand, a missing value is a failure here.
      return false;
    }
    for (String line : toolOutput())
    {
      String[] parts = line.trim().split(" {4}", 3);
      // Needs a REG_ type in the second column, so only the value's own line is taken.
      if (parts.length >= 2 && parts[0].equalsIgnoreCase(m_value)
          && parts[1].startsWith("REG_"))
      {
        try
        {
          m_data.fromRegOutput(parts[1], (parts.length == 3) ? parts[2] : "");
        }
        catch (NumberFormatException e)
        {
          return fail(line);
        }
        return succeed(line);
      }
    }
    // No line held the value, so the whole output becomes the reason.
    return fail(String.join("\n", toolOutput()));
  }
}
