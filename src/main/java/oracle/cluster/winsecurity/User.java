package oracle.cluster.winsecurity;

/**
 * A Windows user account, and what it is: a domain or a local account, a managed service account.
 */
public interface User
{
  boolean isUserDomainUser()
    throws WindowsSecurityException;

  boolean isUserMSA()
    throws WindowsSecurityException;

  boolean isExists()
    throws WindowsSecurityException;

  boolean isExistsLocalAccount()
    throws WindowsSecurityException;

  /**
   * For an account that is not a domain account this throws UserNotDomainUserException. Checking
   * isUserDomainUser first avoids the exception.
   */
  String getDomainname()
    throws WindowsSecurityException, UserNotDomainUserException;
}
