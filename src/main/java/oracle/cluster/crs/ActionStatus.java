package oracle.cluster.crs;

/**
 * What one node reported for a requested action: success, a warning or an error, and the
 * messages that said so.
 */
public interface ActionStatus
{
  /**
   * These report what one node returned, for a single node only.
   */
  boolean isError();

  boolean isWarning();

  String getErrorMessage();
}
