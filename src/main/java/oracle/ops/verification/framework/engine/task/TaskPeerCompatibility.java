package oracle.ops.verification.framework.engine.task;

import java.util.Vector;

import oracle.cluster.verification.VerificationException;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;

/**
 * A check that can also be run as a peer comparison: instead of holding each node to a fixed
 * requirement, the value each node has (its first result information, as performPeer collects
 * it) is held to the value of the reference node of the run.
 */
public abstract class TaskPeerCompatibility extends Task implements PeerCompatibleTask
{
   public TaskPeerCompatibility()
   {
      super();
   }

   /**
    * Holds the node's value in the result set to the reference node's value: status 1 when
    * matchesReferenceNode says it matches, 3 when not; a node or reference whose value could not
    * be had keeps its status (or gets 2).
    */
   public ResultSet processResultSetWithReferenceNode(String currentNode, ResultSet resultSet)
      throws VerificationException
   {
      String refNode = CVUVariables.getValue(CVUVariableConstants.REFERENCE_NODE);
      // A peer comparison needs a reference node, so without one the whole comparison stops.
      if (refNode == null)
         throw new VerificationException(s_gMsgBundle.getMessage("13545", true));
      Result refResult = resultSet.getResult(refNode);
      Result nodeResult = resultSet.getResult(currentNode);
      // A node with no result gets status 2 and is not compared.
      if (nodeResult == null)
      {
         resultSet.addResult(currentNode, Result.OPERATION_FAILED);
         return resultSet;
      }
      // When the reference node has no usable value, this node gets status 2 with a message naming
      // the reference. setStatus then recomputes the set's status.
      if (refResult == null || refResult.getStatus() == Result.OPERATION_FAILED
          || refResult.getResultInfoSet().isEmpty())
      {
         nodeResult.setStatus(Result.OPERATION_FAILED);
         nodeResult.addErrorDescription(new ErrorDescription(s_gMsgBundle.getMessage("13546",
            true, new String[] { refNode })));
         resultSet.setStatus();
         return resultSet;
      }
      // A node that already has status 2 keeps it, and no values are set.
      if (nodeResult.getStatus() == Result.OPERATION_FAILED)
         return resultSet;

      Vector nodeInfo = nodeResult.getResultInfoSet();
      Object nodeValue = nodeInfo.isEmpty() ? null : nodeInfo.firstElement();
      Object refValue = refResult.getResultInfoSet().firstElement();
      // The reference node always matches itself, whatever matchesReferenceNode says.
      boolean match = currentNode.equals(refNode) || matchesReferenceNode(nodeValue, refValue);
      nodeResult.setHasResultValues(true);
      nodeResult.setExpectedValue(String.valueOf(refValue));
      nodeResult.setActualValue(String.valueOf(nodeValue));
      nodeResult.setStatus(match ? Result.OPERATION_SUCCESSFUL : Result.VERIFICATION_FAILED);
      if (!match)
         nodeResult.addErrorDescription(new ErrorDescription(s_gMsgBundle.getMessage("13547",
            true, new String[] { getElementDisplayName(), currentNode, String.valueOf(nodeValue),
                                 refNode, String.valueOf(refValue) })));
      resultSet.setStatus();
      return resultSet;
   }

   /**
    * Whether the node's value is compatible with the reference node's; by default when they are
    * equal.
    */
   protected boolean matchesReferenceNode(Object nodeValue, Object referenceNodeValue)
   {
      // Null matches only null. Otherwise the string forms are compared, so Integer 8 matches "8".
      return nodeValue == null ? referenceNodeValue == null
                               : String.valueOf(nodeValue).equals(String.valueOf(referenceNodeValue));
   }
}
