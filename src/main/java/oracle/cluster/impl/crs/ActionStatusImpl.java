package oracle.cluster.impl.crs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.cluster.crs.ActionStatus;

/**
 * What one node reported for a requested action: its messages, sorted by severity, and whether
 * it warned, failed or did nothing. Error messages are kept by error identifier.
 */
public class ActionStatusImpl implements ActionStatus
{
  /**
   * The identifier errors are kept under when no other is given.
   */
  protected static final int ERROR_DEFAULT = 0;

  protected List<String> m_sucMsg = new ArrayList<String>();
  protected List<String> m_warnMsg = new ArrayList<String>();
  protected Map<Integer, List<String>> m_errorMsg = new HashMap<Integer, List<String>>();
  protected boolean m_isWarning = false;
  protected boolean m_isError = false;
  protected boolean m_isNOOP = false;

  public boolean isError()
  {
    return m_isError;
  }

  public boolean isWarning()
  {
    return m_isWarning;
  }

  /**
   * @return whether the action had nothing to do on the node
   */
  public boolean isNOOP()
  {
    return m_isNOOP;
  }

  /**
   * @return the error messages, of every identifier, joined
   */
  public String getErrorMessage()
  {
    StringBuilder sb = new StringBuilder();
    for (List<String> errors : m_errorMsg.values())
    {
      for (String error : errors)
      {
        sb.append(error);
      }
    }
    return sb.toString();
  }

  /**
   * @return the warning messages joined
   */
  public String getWarningMessage()
  {
    StringBuilder sb = new StringBuilder();
    for (String warning : m_warnMsg)
    {
      sb.append(warning);
    }
    return sb.toString();
  }

  /**
   * Files a message: an info message as a success message, a warning, or an error under the
   * default identifier.
   */
  void addMessage(oracle.cluster.crs.ActionMessage.Type type, String msg)
  {
    switch (type)
    {
      case ACTION_MESSAGE_INFO:
        m_sucMsg.add(msg);
        break;
      case ACTION_MESSAGE_WARNING:
        m_isWarning = true;
        m_warnMsg.add(msg);
        break;
      default:
        m_isError = true;
        List<String> errors = m_errorMsg.get(ERROR_DEFAULT);
        if (errors == null)
        {
          errors = new ArrayList<String>();
          m_errorMsg.put(ERROR_DEFAULT, errors);
        }
        errors.add(msg);
        break;
    }
  }
}
