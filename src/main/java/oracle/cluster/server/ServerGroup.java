package oracle.cluster.server;

/**
 * A group of servers that resources are placed on: a server pool of the stack, or a group that
 * the stack does not manage as a pool.
 */
public interface ServerGroup
{
  String getName();

  /**
   * False for groups that the stack does not manage as a pool.
   */
  boolean isServerPool();
}
