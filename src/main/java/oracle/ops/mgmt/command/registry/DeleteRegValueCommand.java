package oracle.ops.mgmt.command.registry;

/**
 * Deletes a value of a key on a node.
 */
public class DeleteRegValueCommand extends RegistryCommand
{
  private final String m_key;
  private final String m_value;

  /**
   * @param node the node; null is this machine
   */
  public DeleteRegValueCommand(String node, String key, String value)
  {
    super(node);
    m_key = key;
    m_value = value;
  }

  public boolean execute()
  {
    // Only the named value goes; the key and its other values stay. /f keeps reg from prompting.
    return runTool(REG, "delete", m_key, "/v", m_value, "/f");
  }
}
