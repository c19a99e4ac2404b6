package oracle.ops.mgmt.cluster;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.resources.PrkcMsgID;

/**
 * A node is not among the nodes an operation ran on.
 */
public class NoSuchNodeException extends Exception
{
  public NoSuchNodeException(String node)
  {
    // The node name is the message's only argument.
    super(MessageBundle.getMessageBundle(PrkcMsgID.facility)
          .getMessage(PrkcMsgID.NO_SUCH_NODE, true, new Object[] { node }));
  }
}
