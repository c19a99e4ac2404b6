/*
 * Stand-in for the network configuration library (oracle.net.config), which is not available
 * here: the profile, the parameters of the sqlnet.ora file (type 2).
 */
package oracle.net.config;

import oracle.net.nl.NVPair;

public class Profile
{
  private static final int SQLNET_ORA = 2;

  private final Config m_config;

  public Profile(Config config) throws ProfileException
  {
    m_config = config;
    try
    {
      config.getNlpa(SQLNET_ORA);
    }
    catch (ConfigException e)
    {
      throw new ProfileException(e.getMessage());
    }
  }

  /**
   * @return the parameter's value, or null when the profile does not set it
   */
  public String getParameter(String name) throws ProfileException
  {
    try
    {
      NVPair entry = m_config.getNlpa(SQLNET_ORA).getNLPListElement(name);
      return (entry == null) ? null : entry.valueToString();
    }
    catch (ConfigException e)
    {
      throw new ProfileException(e.getMessage());
    }
  }
}
