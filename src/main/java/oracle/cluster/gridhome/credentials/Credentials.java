package oracle.cluster.gridhome.credentials;

import java.util.Properties;

import oracle.cluster.resources.PrCcMsgID;

/**
 * The credentials of the home provisioning service for a client cluster: its shared secret,
 * which authenticates the client (ghc) and the server (ghs) to each other, a user, properties,
 * and the client data the native layer hands back.
 */
public class Credentials
{
  private String m_user;
  /**
   * The one shared secret, fixed at construction; both getghcPassword and getghsPassword return
   * it.
   */
  private final String m_password;
  /**
   * Returned as is by getProperties, so callers change these properties in place.
   */
  private final Properties m_properties = new Properties();
  private String m_clientData;

  /**
   * @param secret the shared secret
   */
  public Credentials(String secret)
  {
    m_password = secret;
  }

  public String getUser()
  {
    return m_user;
  }

  public String getPassword()
  {
    return m_password;
  }

  public Properties getProperties()
  {
    return m_properties;
  }

  /**
   * @return the client's password, the shared secret
   */
  public String getghcPassword()
  {
    return m_password;
  }

  /**
   * @return the server's password, the shared secret
   */
  public String getghsPassword()
  {
    return m_password;
  }

  public String getClientData()
  {
    return m_clientData;
  }

  /**
   * @throws CredentialsException if there is no client data
   */
  public void setClientData(String clientData) throws CredentialsException
  {
    // Only null is rejected; an empty string is stored.
    if (clientData == null)
    {
      throw new CredentialsException(PrCcMsgID.INVALID_PARAM_VALUE, "clientData");
    }
    m_clientData = clientData;
  }
}
