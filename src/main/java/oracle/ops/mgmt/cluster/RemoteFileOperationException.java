package oracle.ops.mgmt.cluster;

import oracle.ops.mgmt.nativesystem.NativeResult;
import oracle.ops.mgmt.resources.PrkcMsgID;

/**
 * A file operation or check failed on some of the nodes; the exception keeps each node's result.
 * Its message is a Prkc message.
 */
public class RemoteFileOperationException extends ClusterOperationException
{
  public RemoteFileOperationException(String messageId, Object[] args, NativeResult[] results)
  {
    // The facility is always Prkc, so messageId must be a PrkcMsgID code.
    super(PrkcMsgID.facility, messageId, args, results);
  }
}
