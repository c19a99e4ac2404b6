package oracle.cluster.winsecurity;

import java.util.List;

import oracle.ops.mgmt.nls.MessageKey;

/**
 * The password of some services of a user could not be updated; it names those services.
 */
public class ServicePasswordUpdateException extends WindowsSecurityException
{
  private final List<String> m_failedServices;

  public ServicePasswordUpdateException(List<String> failedServices, MessageKey key,
                                        Throwable cause, Object... args)
  {
    super(key, cause, args);
    // The list is stored as given, not copied, and may be null. A caller's later change to it
    // shows through getFailedServices.
    m_failedServices = failedServices;
  }

  /**
   * @return the names of the services whose password was not updated
   */
  public List<String> getFailedServices()
  {
    return m_failedServices;
  }
}
