/*
 * Stand-in for the supercluster library's discovery method (oracle.supercluster.common), which is
 * not available here: how the event notification service finds the other clusters.
 */
package oracle.supercluster.common;

public enum SCDiscoveryMethod
{
}
