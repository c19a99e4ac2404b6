package oracle.cluster.server;

import java.util.List;

/**
 * A server pool of the stack: the servers it holds (between its minimum and maximum size) and
 * its importance when servers are shared out.
 */
public interface ServerPool
{
  /**
   * @return the stack's name of the pool
   */
  String getName();

  /**
   * @return the pool's name as the user gave it
   */
  String getUserAssignedName();

  /**
   * The stack keeps getCurrentSize between getMinSize and getMaxSize; importance weighs the pool
   * when servers are shared out.
   */
  int getMinSize() throws ServerGroupException;

  int getMaxSize() throws ServerGroupException;

  int getImportance() throws ServerGroupException;

  /**
   * @return how many servers the pool holds now
   */
  int getCurrentSize() throws ServerGroupException;

  /**
   * @return whether the pool holds no server now
   */
  boolean isEmpty() throws ServerGroupException;

  /**
   * @return the servers that may be placed in the pool
   */
  List<Server> candidateServers() throws ServerGroupException;
}
