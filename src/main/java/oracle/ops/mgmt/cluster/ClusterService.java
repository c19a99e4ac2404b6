package oracle.ops.mgmt.cluster;

/**
 * Windows service operations on a set of nodes or on every node of the cluster (see
 * GetActiveNodes). Service state codes are ClusterWindows' SERVICE_* constants; start modes are
 * ClusterWindows.AUTO and MANUAL.
 *
 * ClusterConfig runs each operation at once; ClusterBatch queues the ones that change services
 * until execute().
 */
public interface ClusterService
{
  /**
   * Creates the service on every node GetActiveNodes lists when called. The mode is
   * ClusterWindows.AUTO or MANUAL.
   */
  boolean createServiceCluster(String serviceName, String exeLocation, int mode)
    throws ClusterException;

  /**
   * Like the form above, but the service runs under the given domain account.
   */
  boolean createServiceCluster(String serviceName, String exeLocation, int mode,
                               String domainName, String userName, String password)
    throws ClusterException;

  /**
   * Creates the service on the given nodes only.
   */
  boolean createServiceOnNodes(String serviceName, String exeLocation, int mode,
                               String[] nodeNames) throws ClusterException;

  boolean createServiceOnNodes(String serviceName, String exeLocation, int mode,
                               String domainName, String userName, String password,
                               String[] nodeNames) throws ClusterException;

  /**
   * Deletes the service on every node GetActiveNodes lists when called.
   */
  boolean deleteServiceCluster(String serviceName) throws ClusterException;

  boolean deleteServiceOnNodes(String serviceName, String[] nodeNames) throws ClusterException;

  /**
   * @param isBlocking     wait for the deletions and report failures
   * @param ignoreNotExist leave out the nodes that do not have the service
   */
  boolean deleteServiceOnNodes(String serviceName, String[] nodeNames, boolean isBlocking,
                               boolean ignoreNotExist) throws ClusterException;

  /**
   * Starts the service on every node of the cluster.
   */
  boolean startServiceCluster(String serviceName) throws ClusterException;

  boolean startServiceOnNodes(String serviceName, String[] nodeNames) throws ClusterException;

  /**
   * Stops the service on every node of the cluster.
   */
  boolean stopServiceCluster(String serviceName) throws ClusterException;

  boolean stopServiceOnNodes(String serviceName, String[] nodeNames) throws ClusterException;

  /**
   * @param isBlocking                    wait for the stops and report failures
   * @param bypassStopAttemptIfNotRunning leave out the nodes where the service is not running
   */
  boolean stopServiceOnNodes(String serviceName, String[] nodeNames, boolean isBlocking,
                             boolean bypassStopAttemptIfNotRunning) throws ClusterException;

  /** Whether the service runs on every node (the same as checkServiceRunningCluster). */
  boolean checkServiceCluster(String serviceName) throws ClusterException;

  /**
   * Whether the service runs on each of the given nodes.
   */
  boolean checkServiceOnNodes(String serviceName, String[] nodeNames) throws ClusterException;

  boolean checkServiceRunningCluster(String serviceName) throws ClusterException;

  boolean checkServiceRunningOnNodes(String serviceName, String[] nodeNames)
    throws ClusterException;

  /**
   * Whether the service is stopped on every node.
   */
  boolean checkServiceStoppedCluster(String serviceName) throws ClusterException;

  boolean checkServiceStoppedOnNodes(String serviceName, String[] nodeNames)
    throws ClusterException;

  /**
   * Whether the service exists on every node.
   */
  boolean checkServiceExistCluster(String serviceName) throws ClusterException;

  boolean checkServiceExistOnNodes(String serviceName, String[] nodeNames)
    throws ClusterException;

  /**
   * Whether the service is absent from every node.
   */
  boolean checkServiceNotExistCluster(String serviceName) throws ClusterException;

  boolean checkServiceNotExistOnNodes(String serviceName, String[] nodeNames)
    throws ClusterException;

  /**
   * The state the service has on every node, or SERVICE_STATE_DIFFERENT when the nodes differ.
   */
  int getServiceStateCluster(String serviceName) throws ClusterException;

  /**
   * Works like getServiceStateCluster, but only over the given nodes.
   */
  int getServiceStateOnNodes(String serviceName, String[] nodeNames) throws ClusterException;

  /**
   * Runs what was queued and waits for it.
   */
  void execute();
}
