/*
 * Declares a task that can run a peer comparison, name its element for display, and rework a
 * result set against a reference node.
 */
package oracle.ops.verification.framework.engine.task;

import oracle.cluster.verification.VerificationException;
import oracle.ops.verification.framework.engine.ResultSet;

public
interface PeerCompatibleTask {

  public ResultSet performPeer() throws VerificationException;

  String getElementDisplayName();

  public ResultSet processResultSetWithReferenceNode(String currentNode,
                                                             ResultSet resultSet)
             throws VerificationException;

}
