package oracle.ops.mgmt.command.registry;

/**
 * Tells whether a key exists on a node. The command succeeds when the answer is known, yes or
 * no; getKeyExists() gives it.
 */
public class ExistsRegKeyCommand extends RegistryCommand
{
  private final String m_key;
  private boolean m_exists;

  /**
   * @param node the node; null is this machine
   */
  public ExistsRegKeyCommand(String node, String key)
  {
    super(node);
    m_key = key;
  }

  public boolean execute()
  {
    m_exists = runTool(REG, "query", m_key);
    // A missing key is a known answer, so the command succeeds with m_exists false; any other reg
    // failure stays a failure.
    if (!m_exists && notFound())
    {
      return succeed();
    }
    return m_exists;
  }

  public boolean getKeyExists()
  {
    return m_exists;
  }
}
