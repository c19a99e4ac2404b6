package oracle.cluster.crs;

/**
 * The outcome of a requested action over all the nodes it ran on.
 */
public interface CompositeActionStatus
{
  /**
   * This is the result over all nodes, while ActionStatus is the result for one.
   */
  boolean isSuccess();

  boolean isError();

  boolean isWarning();

  String getErrorMessage();
}
