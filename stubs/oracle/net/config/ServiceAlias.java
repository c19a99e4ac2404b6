/*
 * Stand-in for the network configuration library (oracle.net.config), which is not available
 * here: an alias of the tnsnames.ora file with its endpoints (descriptions or addresses).
 */
package oracle.net.config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import oracle.net.nl.NLException;
import oracle.net.nl.NVPair;

public class ServiceAlias
{
  protected final String m_name;
  protected List<SchemaObjectConfig> m_endpoints = new ArrayList<SchemaObjectConfig>();

  /**
   * Reads the alias's endpoints when the file has it.
   */
  public ServiceAlias(Config config, String name) throws ServiceAliasException
  {
    m_name = name;
    try
    {
      NVPair entry = config.getNlpaObject().getNLPListElement(name);
      for (int i = 0; entry != null && i < entry.getListSize(); i++)
      {
        SchemaObjectConfig endpoint = SchemaObjectConfig.create(entry.getListElement(i));
        if (endpoint != null)
        {
          m_endpoints.add(endpoint);
        }
      }
    }
    catch (ConfigException | SOExceptionConfig e)
    {
      throw new ServiceAliasException(e.getMessage());
    }
  }

  public Enumeration<SchemaObjectConfig> enumEndpoints()
  {
    return Collections.enumeration(m_endpoints);
  }

  public void setEndpoints(Vector endpoints)
  {
    m_endpoints = new ArrayList<SchemaObjectConfig>(endpoints);
  }

  /**
   * Writes the alias to the file of the configuration.
   *
   * @param overwrite replace an alias the file has; else leave it
   */
  public void save(Config config, boolean overwrite) throws ServiceAliasException
  {
    try
    {
      if (!overwrite && config.getNlpaObject().getNLPListElement(m_name) != null)
      {
        return;
      }
      NVPair entry = new NVPair(m_name);
      for (SchemaObjectConfig endpoint : m_endpoints)
      {
        entry.addListElement(endpoint.toNVPair());
      }
      config.getNlpaObject().addNLPListElement(entry.toString());
      config.getNlpaObject().saveNLParams(config.getFilename(Config.TNSNAMES));
    }
    catch (ConfigException | NLException | IOException e)
    {
      throw new ServiceAliasException(e.getMessage());
    }
  }
}
