package oracle.ops.mgmt.command.service;

/**
 * Checks a service of a node against a state: 1 asks whether it exists, 2 whether it does not,
 * a state code (3 to 9, see ServiceCommand) whether it is in that state, 11 only reads its
 * state. The command succeeds when the state could be read; isValidState() and
 * getCurrentState() give the answer.
 */
public class CheckServiceCommand extends ServiceCommand
{
  private static final int EXISTS = 1;
  private static final int NOT_EXISTS = 2;

  private final int m_state;
  /**
   * Stays SERVICE_INVALID until a query succeeds.
   */
  private int m_currentState = SERVICE_INVALID;
  private boolean m_validState;

  public CheckServiceCommand(String serviceName, String node, int state)
  {
    super(serviceName, node);
    m_state = state;
  }

  public boolean execute()
  {
    int current = queryState();
    // -1 means sc could not tell; a missing service comes back as 0 and is still an answer.
    if (current < 0)
    {
      return false;
    }
    m_currentState = current;
    if (m_state == EXISTS)
    {
      m_validState = (current != SERVICE_INVALID);
    }
    else if (m_state == NOT_EXISTS)
    {
      m_validState = (current == SERVICE_INVALID);
    }
    else
    {
      // Also covers 11: no state code equals 11, so the state is read and the answer is false.
      m_validState = (current == m_state);
    }
    // The result's first string is the state code.
    return succeed(Integer.toString(current));
  }

  /**
   * Whether the service is in the state asked for.
   */
  public boolean isValidState()
  {
    return m_validState;
  }

  /**
   * The service's state code, SERVICE_INVALID (0) when it does not exist.
   */
  public int getCurrentState()
  {
    return m_currentState;
  }
}
