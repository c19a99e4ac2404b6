package oracle.ops.verification.framework.util;

/**
 * This enumeration is used to provide a user-readable representation of the
 * flags used by the Windows NT Service subsystem.
 */
public enum ServiceConfiguration {


  /**
   * Service Type : Kernel Driver
   *
   */
  ServiceKernelDriver("SERVICE_KERNEL_DRIVER"),

  /**
   * Service started automatically by the Service Control Manager during system startup.
   *
   */
  ServiceAutoStart("SERVICE_AUTO_START"),

  /**
   * Service is started by a startup process when a user calls a start function.
   *
   */
  ServiceDemandStart("SERVICE_DEMAND_START"),

  /**
   * The service is running
   * 
   */
  ServiceRunning("SERVICE_RUNNING");

  private String m_value;

  /**
   * Holds the flag name that toString returns in place of the constant name.
   */
  private ServiceConfiguration(String attr) {
    m_value = attr;
  }

  /**
   * Return the flag name of the service configuration.
   * 
   */
  @Override
  public String toString() {
    return m_value;
  }

  /**
   * Return a ServiceConfiguration enumeration given an integer representing
   * a Windows NT service type.
   * 
   * @param opt
   *        Windows NT service type.
   * @return a ServiceConfiguration instance or null if opt is not recognized.
   */
  public static ServiceConfiguration serviceTypeFromInt(int opt) {
    // Only type 1 is mapped; every other service type value returns null, so callers must handle
    // null.
    switch (opt) {
      case 1:
        return ServiceKernelDriver;
      default:
        return null;
    }
  }

  /**
   * Return a ServiceConfiguration enumeration given an integer representing
   * a Windows NT service start type.
   * 
   * @param opt
   *        Windows NT service start type.
   * @return a ServiceConfiguration instance or null if opt is not recognized.
   */
  public static ServiceConfiguration startTypeFromInt(int opt) {
    // Only start types 2 and 3 are mapped; any other value returns null.
    switch (opt) {
      case 2:
        return ServiceAutoStart;
      case 3:
        return ServiceDemandStart;
      default:
        return null;
    }
  }

  /**
   * Return a ServiceConfiguration enumeration given an integer representing
   * a Windows NT service status.
   * 
   * @param opt
   *        Windows NT service status.
   * @return a ServiceConfiguration instance or null if opt is not recognized.
   */
  public static ServiceConfiguration serviceStatusFromInt(int opt) {
    // Only status 4 maps to ServiceRunning; any other status returns null rather than a stopped or
    // pending value.
    switch (opt) {
    case 4:
      return ServiceRunning;
    default:
      return null;
    }
  }

}
