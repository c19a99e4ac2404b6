package oracle.cluster.winsecurity;

import oracle.cluster.resources.PrCzMsgID;

/**
 * A Windows account: a user name with its password, or one of the built-in accounts, which have
 * none.
 */
public class Credentials
{
  /**
   * The built-in accounts services can run as.
   */
  public enum BuiltinUser
  {
    LOCALSYSTEM,
    LOCALSERVICE,
    VIRTUALACCOUNT
  }

  private String m_username;
  private String m_password;
  private BuiltinUser m_builtinUser;

  /**
   * A user whose password is not known.
   *
   * @throws WindowsSecurityException INVALID_CRED_VALUE for an empty user name
   */
  public Credentials(String username) throws WindowsSecurityException
  {
    this(username, null);
  }

  public Credentials(String username, String password) throws WindowsSecurityException
  {
    // Names of only blanks, such as "  ", are refused too. The trim is only for the check, so the
    // name is stored as given.
    if (username == null || username.trim().isEmpty())
    {
      throw new WindowsSecurityException(PrCzMsgID.INVALID_CRED_VALUE);
    }
    m_username = username;
    m_password = password;
  }

  /**
   * A built-in account; its name is the account's.
   *
   * @throws WindowsSecurityException INVALID_CRED_VALUE for no account
   */
  public Credentials(BuiltinUser builtinUser) throws WindowsSecurityException
  {
    if (builtinUser == null)
    {
      throw new WindowsSecurityException(PrCzMsgID.INVALID_CRED_VALUE);
    }
    // The account's name is the constant's name, for example LOCALSYSTEM, and its password stays
    // null.
    m_builtinUser = builtinUser;
    m_username = builtinUser.name();
  }

  public String getUsername()
  {
    return m_username;
  }

  public String getPassword()
  {
    return m_password;
  }

  /**
   * @throws WindowsSecurityException INVALID_CRED_VALUE for a built-in account, which has no
   *                                  password
   */
  public void setPassword(String password) throws WindowsSecurityException
  {
    // Once an account is marked built-in, it can no longer take a password.
    if (m_builtinUser != null)
    {
      throw new WindowsSecurityException(PrCzMsgID.INVALID_CRED_VALUE);
    }
    m_password = password;
  }

  /**
   * Marks the account as a built-in one.
   */
  public void setBuiltinUser(BuiltinUser builtinUser)
  {
    // Nothing is checked and the name is not changed here. Null makes the account an ordinary one
    // again, and any password set earlier is kept.
    m_builtinUser = builtinUser;
  }

  public boolean isUserBuiltinUser()
  {
    return m_builtinUser != null;
  }
}
