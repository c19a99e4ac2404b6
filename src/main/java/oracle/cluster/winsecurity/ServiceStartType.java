package oracle.cluster.winsecurity;

/**
 * When a Windows service starts; the ordinal is the system's start type code.
 */
public enum ServiceStartType
{
  /**
   * Keep this order. The ordinal is the system's code, so SERVICE_BOOT_START must stay at 0.
   */
  SERVICE_BOOT_START,
  SERVICE_SYSTEM_START,
  SERVICE_AUTO_START,
  SERVICE_DEMAND_START,
  SERVICE_DISABLED
}
