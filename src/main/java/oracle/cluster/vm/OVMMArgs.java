package oracle.cluster.vm;

/**
 * The registration of the VM manager: where it is (host and port) and how to log in to it (a
 * user and password, and the wallet with its certificate).
 */
public class OVMMArgs
{
  /**
   * Every value starts null. Null means not given, and modify leaves such a value as it is.
   */
  private String m_ovmmHost;
  /**
   * The port is kept as text. validateOVMMArgs4Create and validateOVMMArgs4Modify check that it is
   * a whole number from 1 to Constants.MAX_PORT.
   */
  private String m_ovmmPort;
  private String m_username;
  private String m_password;
  private String m_walletPath;
  private String m_walletPassword;

  public String getOVMMHost()
  {
    return m_ovmmHost;
  }

  public void setOVMMHost(String ovmmHost)
  {
    m_ovmmHost = ovmmHost;
  }

  public String getOVMMPort()
  {
    return m_ovmmPort;
  }

  public void setOVMMPort(String ovmmPort)
  {
    m_ovmmPort = ovmmPort;
  }

  public String getUsername()
  {
    return m_username;
  }

  public void setUsername(String username)
  {
    m_username = username;
  }

  public String getPassword()
  {
    return m_password;
  }

  public void setPassword(String password)
  {
    m_password = password;
  }

  /**
   * @return the wallet file
   */
  public String getWalletPath()
  {
    return m_walletPath;
  }

  public void setWalletPath(String walletPath)
  {
    m_walletPath = walletPath;
  }

  public String getWalletPassword()
  {
    return m_walletPassword;
  }

  public void setWalletPassword(String walletPassword)
  {
    m_walletPassword = walletPassword;
  }
}
