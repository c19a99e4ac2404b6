package oracle.ops.mgmt.command.registry;

/**
 * Deletes key\subKey with its values on a node.
 */
public class DeleteRegKeyCommand extends RegistryCommand
{
  private final String m_key;
  private final String m_subKey;

  /**
   * @param node the node; null is this machine
   */
  public DeleteRegKeyCommand(String node, String key, String subKey)
  {
    super(node);
    m_key = key;
    m_subKey = subKey;
  }

  public boolean execute()
  {
    // /f keeps reg from prompting; a null or blank subKey deletes key itself.
    return runTool(REG, "delete", path(m_key, m_subKey), "/f");
  }
}
