package oracle.cluster.crs;

import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.CompositeOperationException;

/**
 * A resource that runs as a number of instances (its cardinality) on the nodes that can host it.
 */
public interface Cardinal
{
  /**
   * This is the number of instances the resource runs as.
   */
  int getCardinality() throws CardinalityException;

  int getMaxCardinality() throws CardinalityException;

  /**
   * This sets the upper limit that getCardinality is bounded by.
   */
  void setMaxCardinality(int maxCard) throws CardinalityException;

  /**
   * Starts as many more instances as given.
   */
  void start(int count) throws CompositeOperationException, CardinalityException;

  /**
   * Stops as many running instances as given.
   */
  void stop(int count, boolean force) throws CompositeOperationException, CardinalityException;

  /**
   * Like start and stop, count is a number of instances. force decides how removal treats
   * instances that still run.
   */
  void remove(int count, boolean force)
    throws AlreadyRunningException, CompositeOperationException, CardinalityException;
}
