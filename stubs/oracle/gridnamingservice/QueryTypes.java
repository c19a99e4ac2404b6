/*
 * Stand-in for the grid naming service library's query types (oracle.gridnamingservice), which
 * is not available here: what a query of the service can ask for.
 */
package oracle.gridnamingservice;

public enum QueryTypes
{
  BRIDGE_PORT,
  MULTICAST_PORT,
  STATUS,
  SUBDOMAIN,
  VERSION,
  CLUSTER_GUID,
  CLUSTER_NAME,
  CLUSTER_TYPE,
  LOG_LEVEL,
  LISTENING_ADDRESSES
}
