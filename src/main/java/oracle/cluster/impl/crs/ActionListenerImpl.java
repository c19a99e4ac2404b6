package oracle.cluster.impl.crs;

import oracle.cluster.crs.ActionListener;
import oracle.cluster.crs.ActionMessage;
import oracle.cluster.crs.ActionResult;
import oracle.cluster.server.Node;

/**
 * Files each node's action messages in the composite status.
 */
public class ActionListenerImpl implements ActionListener
{
  private final CompositeActionStatusImpl m_status;

  public ActionListenerImpl(CompositeActionStatusImpl status)
  {
    m_status = status;
  }

  /**
   * The outcome is read from the messages.
   */
  public void notifyActionResult(ActionResult ar)
  {
  }

  public void notifyActionMessage(Node node, ActionMessage am)
  {
    m_status.getStatus(node).addMessage(am.getType(), am.getMessage());
  }
}
