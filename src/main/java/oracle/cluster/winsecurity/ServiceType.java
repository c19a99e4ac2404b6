package oracle.cluster.winsecurity;

/**
 * The kind of a Windows service, with the system's code for it.
 */
public enum ServiceType
{
  /** A service that runs in a process of its own. */
  SERVICE_WIN32_OWN_PROCESS(0x10);

  /**
   * The code is stored rather than taken from the ordinal, so constants may be reordered freely.
   */
  private final int m_serviceType;

  ServiceType(int serviceType)
  {
    m_serviceType = serviceType;
  }

  public int getServiceType()
  {
    return m_serviceType;
  }
}
