package oracle.cluster.winsecurity;

/**
 * The Windows service user of a home: who runs its services.
 */
public interface Home
{
  /**
   * The user comes back as Credentials, so a built-in account comes with no password.
   */
  Credentials getServiceUserForHome()
    throws WindowsSecurityException;

  Credentials getServiceUserFromHomePath()
    throws WindowsSecurityException;

  boolean isServiceUserLocalSystem()
    throws WindowsSecurityException;

  boolean isServiceUserLocalService()
    throws WindowsSecurityException;
}
