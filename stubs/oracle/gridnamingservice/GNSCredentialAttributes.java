/*
 * Stand-in for the grid naming service library's credential attributes (oracle.gridnamingservice),
 * which are not available here.
 */
package oracle.gridnamingservice;

/**
 * The attributes a client credential file of the service carries.
 */
public enum GNSCredentialAttributes
{
  /**
   * The subdomain the service answers for.
   */
  SUBDOMAIN,
  /**
   * The addresses clients find the service at: an IPv4 address, an IPv6 address, or both
   * separated by a space (the IPv4 one first).
   */
  DISCOVERY_ADDRESSES
}
