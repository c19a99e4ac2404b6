/*
 * Redeclares start and stop overloads inherited from CardinalService for services of RAC One Node
 * databases; each declares ServiceException as its general failure, next to the already-running or
 * already-stopped and composite-operation exceptions.
 */
package oracle.cluster.database;

import java.util.List;

import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.CompositeOperationException;

/**
 * RACOneNodeService interface defines functionality for services running in RAC One Node
 * databases.
 */

public interface RACOneNodeService extends CardinalService
{
  @Override
  void start(List<Node> nodes)
    throws AlreadyRunningException, CompositeOperationException,
           ServiceException;

  @Override
  void start(Node[] nodes, StartOptions[] options)
    throws AlreadyRunningException, CompositeOperationException,
           ServiceException;

  @Override
  void start(Node[] nodes, ServiceArgs serviceArgs)
    throws AlreadyRunningException, CompositeOperationException,
           ServiceException;

  /**
   * withFailover comes first here, unlike the stop overloads of the database interfaces, which
   * take it last.
   */
  @Override
  void stop(boolean withFailover, List<Node> nodes,
           StopOptions[] options)
    throws AlreadyStoppedException, CompositeOperationException,
           ServiceException;
  
}
