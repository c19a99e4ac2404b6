package oracle.cluster.cha;

import java.util.Map;

import oracle.cluster.crs.CompositeActionStatus;
import oracle.cluster.server.Node;

/**
 * What the health advisor reported from each node for a request.
 */
public interface CompositeCHAStatus extends CompositeActionStatus
{
  /**
   * @return the node's status, or null when the node did not report
   */
  CHAStatus getCHAStatus(Node node);

  /**
   * Statuses keyed by node; getCHAStatus returns null for a node that did not report.
   */
  Map<Node, CHAStatus> getAllCHAStatus();
}
