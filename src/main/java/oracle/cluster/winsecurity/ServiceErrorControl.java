package oracle.cluster.winsecurity;

/**
 * What the system does when a Windows service fails to start; the ordinal is the system's code.
 */
public enum ServiceErrorControl
{
  /**
   * Keep this order. The ordinal is the code the system reads, so a constant inserted before an
   * entry changes that entry's code.
   */
  SERVICE_ERROR_IGNORE,
  SERVICE_ERROR_NORMAL,
  SERVICE_ERROR_SEVERE,
  SERVICE_ERROR_CRITICAL
}
