package oracle.ops.mgmt.command.registry;

/**
 * Creates key\subKey, with any missing parents, on a node; an existing key is kept as it is.
 */
public class CreateRegKeyCommand extends RegistryCommand
{
  private final String m_key;
  private final String m_subKey;

  /**
   * @param node the node; null is this machine
   */
  public CreateRegKeyCommand(String node, String key, String subKey)
  {
    super(node);
    m_key = key;
    m_subKey = subKey;
  }

  public boolean execute()
  {
    // /f keeps reg from prompting, so it never waits for input; a blank subKey creates key itself.
    return runTool(REG, "add", path(m_key, m_subKey), "/f");
  }
}
