/*
 * Stand-in for the network configuration library (oracle.net.config), which is not available
 * here: a listener of the listener.ora file (type 3), an entry whose value is its addresses.
 */
package oracle.net.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import oracle.net.nl.NVPair;

public class Listener
{
  static final int LISTENER_ORA = 3;

  private final List<SchemaObjectConfig> m_endpoints = new ArrayList<SchemaObjectConfig>();

  /**
   * @throws ListenerException if the file has no such listener
   */
  public Listener(Config config, String name) throws ListenerException
  {
    try
    {
      NVPair entry = config.getNlpa(LISTENER_ORA).getNLPListElement(name);
      if (!isListener(entry))
      {
        throw new ListenerException("no listener " + name);
      }
      for (int i = 0; i < entry.getListSize(); i++)
      {
        m_endpoints.add(SchemaObjectConfig.create(entry.getListElement(i)));
      }
    }
    catch (ConfigException | SOExceptionConfig e)
    {
      throw new ListenerException(e.getMessage());
    }
  }

  public static boolean exists(Config config, String name) throws ConfigException
  {
    return isListener(config.getNlpa(LISTENER_ORA).getNLPListElement(name));
  }

  /**
   * @return the names of the listeners of the file, leaving out its other parameters
   */
  public static String[] enumListeners(Config config) throws ConfigException
  {
    List<String> names = new ArrayList<String>();
    for (String name : config.getNlpa(LISTENER_ORA).getNLPAllNames())
    {
      if (isListener(config.getNlpa(LISTENER_ORA).getNLPListElement(name)))
      {
        names.add(name);
      }
    }
    return names.toArray(new String[names.size()]);
  }

  /**
   * A listener's value is addresses or descriptions.
   */
  private static boolean isListener(NVPair entry)
  {
    if (entry == null || entry.getListSize() == 0)
    {
      return false;
    }
    String first = entry.getListElement(0).getName().toUpperCase();
    return first.equals("ADDRESS") || first.equals("ADDRESS_LIST") || first.equals("DESCRIPTION")
           || first.equals("DESCRIPTION_LIST");
  }

  public Enumeration<SchemaObjectConfig> enumEndpoints()
  {
    return Collections.enumeration(m_endpoints);
  }
}
