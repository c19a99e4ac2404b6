/*
 * Stand-in for the network configuration library (oracle.net.config), which is not available
 * here: an address, "(ADDRESS=(PROTOCOL=TCP)(HOST=h)(PORT=1521))".
 */
package oracle.net.config;

import oracle.net.nl.NVPair;

public class AddressConfig extends SchemaObjectConfig
{
  AddressConfig(NVPair pair) throws SOExceptionConfig
  {
    super(pair);
  }

  public int isA()
  {
    return ADDRESS;
  }

  public String getProtocol()
  {
    String protocol = getProtocolParam("PROTOCOL");
    return (protocol == null) ? "" : protocol;
  }

  /**
   * @return the value of the address's parameter, or null
   */
  public String getProtocolParam(String name)
  {
    for (int i = 0; i < m_pair.getListSize(); i++)
    {
      if (m_pair.getListElement(i).getName().equalsIgnoreCase(name))
      {
        return m_pair.getListElement(i).valueToString();
      }
    }
    return null;
  }
}
