package oracle.ops.mgmt.cluster;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import oracle.ops.mgmt.nativesystem.NativeResult;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.resources.PrkcMsgID;

/**
 * An operation on several nodes failed on some of them; the exception keeps each node's result
 * under the node's name. Its message comes from a message bundle, by default the Prkc one.
 */
public class ClusterOperationException extends Exception
{
  /**
   * One result per node name; a later result for the same name replaces the earlier one.
   */
  protected Map<String, NativeResult> m_resultMap = new HashMap<String, NativeResult>();

  public ClusterOperationException(String messageId, NativeResult[] results)
  {
    // With null arguments the message is formatted without arguments.
    this(PrkcMsgID.facility, messageId, null, results);
  }

  public ClusterOperationException(String messageId, Object[] args, NativeResult[] results)
  {
    this(PrkcMsgID.facility, messageId, args, results);
  }

  public ClusterOperationException(String facility, String messageId, NativeResult[] results)
  {
    this(facility, messageId, null, results);
  }

  public ClusterOperationException(String facility, String messageId, Object[] args,
                                   NativeResult[] results)
  {
    super(MessageBundle.getMessageBundle(facility).getMessage(messageId, true, args));
    // Null results give an empty map, so every per-node getter then throws NoSuchNodeException;
    // null entries are skipped.
    for (int i = 0; results != null && i < results.length; i++)
    {
      if (results[i] != null)
      {
        m_resultMap.put(results[i].getNodeName(), results[i]);
      }
    }
  }

  /**
   * @throws NoSuchNodeException if the operation did not run on the node
   */
  protected void assertNode(String node) throws NoSuchNodeException
  {
    if (!m_resultMap.containsKey(node))
    {
      throw new NoSuchNodeException(node);
    }
  }

  /**
   * @throws NoSuchNodeException if the operation did not run on the node
   */
  public NativeResult getNativeResult(String node) throws NoSuchNodeException
  {
    assertNode(node);
    return m_resultMap.get(node);
  }

  /**
   * @return 0 when the operation succeeded on the node, 1 when it failed
   * @throws NoSuchNodeException if the operation did not run on the node
   */
  public int getStatus(String node) throws NoSuchNodeException
  {
    // The status is inverted into an exit-code style: true gives 0, false gives 1.
    return getNativeResult(node).getStatus() ? 0 : 1;
  }

  /**
   * @return the node's OS error text, else its result strings, else null
   * @throws NoSuchNodeException if the operation did not run on the node
   */
  public String getErrorMessage(String node) throws NoSuchNodeException
  {
    NativeResult result = getNativeResult(node);
    // The OS string wins even when it is empty.
    if (result.getOSString() != null)
    {
      return result.getOSString();
    }
    String[] strings = result.getResultString();
    // Several strings come back as one text, e.g. "[a, b]".
    return (strings == null || strings.length == 0) ? null : Arrays.toString(strings);
  }
}
