package oracle.cluster.remote;

import oracle.cluster.install.ConfigurationSetup.ConfigMethod;

/**
 * What a command run without user equivalence needs: the login (a user, password, sudo path and
 * mode, or the root password), the user to run as, the command's standard input and a listener.
 */
public class RemoteArgs
{
  private String m_sudoUser;
  private String m_password;
  private String m_sudoLocation;
  private ConfigMethod m_mode;
  private String m_asUser;
  private String[] m_stdin;
  private NodeProgressListener m_listener;

  public RemoteArgs(RemoteUserInfo userInfo)
  {
    m_sudoUser = userInfo.getUsername();
    m_password = userInfo.getPassword();
    m_sudoLocation = userInfo.getSudoLocation();
    m_mode = userInfo.getMode();
  }

  public String getSudoUser()
  {
    return m_sudoUser;
  }

  public String getPassword()
  {
    return m_password;
  }

  public String getSudoLocation()
  {
    return m_sudoLocation;
  }

  public ConfigMethod getMode()
  {
    return m_mode;
  }

  public String getAsUser()
  {
    return m_asUser;
  }

  public void setAsUser(String asUser)
  {
    m_asUser = asUser;
  }

  public String[] getStdin()
  {
    return m_stdin;
  }

  public void setStdin(String[] stdin)
  {
    m_stdin = stdin;
  }

  public NodeProgressListener getListener()
  {
    return m_listener;
  }

  public void setListener(NodeProgressListener listener)
  {
    m_listener = listener;
  }
}
