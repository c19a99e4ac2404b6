package oracle.cluster.server;

import oracle.cluster.common.NodeRole;

/**
 * A server category: the servers that meet a condition, such as the hub nodes.
 */
public interface ServerCategory
{
  /**
   * Only getName declares no exception; activeCSSRole may return null, so check it before use.
   */
  String getName();

  /**
   * @return the role the category's servers have, or null when it names none
   */
  NodeRole activeCSSRole() throws ServerCategoryException;

  /**
   * @return whether no server is in the category
   */
  boolean isEmpty() throws ServerCategoryException;
}
