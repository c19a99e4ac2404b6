package oracle.cluster.impl.crs;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.cluster.crs.CompositeActionStatus;
import oracle.cluster.server.Node;
import oracle.ops.mgmt.nodeapps.NodeException;

/**
 * What the nodes reported for a requested action, one status per node: a success when no node
 * failed and at least one succeeded.
 */
public class CompositeActionStatusImpl implements CompositeActionStatus
{
  private static final String LSEP = System.getProperty("line.separator");

  /**
   * Insertion order keeps nodes in the order first reported, which getErrorMessage follows.
   */
  private final Map<Node, ActionStatusImpl> m_statuses = new LinkedHashMap<Node, ActionStatusImpl>();

  /**
   * @return the node's status, made empty on first use
   */
  ActionStatusImpl getStatus(Node node)
  {
    ActionStatusImpl status = m_statuses.get(node);
    if (status == null)
    {
      status = new ActionStatusImpl();
      m_statuses.put(node, status);
    }
    return status;
  }

  public boolean isSuccess()
  {
    boolean anySuccess = false;
    for (ActionStatusImpl status : m_statuses.values())
    {
      if (status.isError())
      {
        return false;
      }
      // Warnings and no-ops do not count as success. So all no-ops, or no statuses at all, give
      // false.
      anySuccess |= !status.isWarning() && !status.isNOOP();
    }
    return anySuccess;
  }

  public boolean isError()
  {
    for (ActionStatusImpl status : m_statuses.values())
    {
      if (status.isError())
      {
        return true;
      }
    }
    return false;
  }

  /**
   * @return whether no node failed or succeeded and at least one warned
   */
  public boolean isWarning()
  {
    boolean anyWarning = false;
    for (ActionStatusImpl status : m_statuses.values())
    {
      // A no-op may sit beside warnings, but any plain success or error rules a warning out.
      if (status.isError() || (!status.isWarning() && !status.isNOOP()))
      {
        return false;
      }
      anyWarning |= status.isWarning();
    }
    return anyWarning;
  }

  /**
   * @return one line per node that failed or warned: node:message
   */
  public String getErrorMessage()
  {
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<Node, ActionStatusImpl> entry : m_statuses.entrySet())
    {
      ActionStatusImpl status = entry.getValue();
      if (status.isError() || status.isWarning())
      {
        String nodeName;
        try
        {
          nodeName = entry.getKey().getName();
        }
        catch (NodeException e)
        {
          // Falls back to the node's string form, so one unnamed node does not lose the whole
          // message.
          nodeName = String.valueOf(entry.getKey());
        }
        sb.append(nodeName).append(':')
          .append(status.isError() ? status.getErrorMessage() : status.getWarningMessage())
          .append(LSEP);
      }
    }
    return sb.toString();
  }
}
