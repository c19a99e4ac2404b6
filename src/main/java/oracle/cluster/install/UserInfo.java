package oracle.cluster.install;

/**
 * A user name and its password, used to log in to a node. A null user name stands for the
 * privileged user (root).
 */
public class UserInfo
{
  private String m_username;
  private String m_password;

  public UserInfo(String username, String password)
  {
    // A null user name is kept as it is and stands for root.
    m_username = username;
    m_password = password;
  }

  public String getUsername()
  {
    return m_username;
  }

  public String getPassword()
  {
    return m_password;
  }
}
