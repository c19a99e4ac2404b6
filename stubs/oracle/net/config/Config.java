/*
 * Stand-in for the network configuration library (oracle.net.config), which is not available
 * here: the network configuration files by type (0 tnsnames.ora, 2 sqlnet.ora, 3 listener.ora),
 * each read when first asked for.
 */
package oracle.net.config;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import oracle.net.nl.NLException;
import oracle.net.nl.NLParamParser;

public class Config
{
  public static final int TNSNAMES = 0;

  private final Map<Integer, String> m_files = new HashMap<Integer, String>();
  private final Map<Integer, NLParamParser> m_parsers = new HashMap<Integer, NLParamParser>();

  /**
   * @param file     the file of the type
   * @param tnsAdmin the network administration directory, or null
   */
  public Config(String file, int type, String tnsAdmin)
  {
    setFilename(type, file);
  }

  public void setFilename(int type, String file)
  {
    m_files.put(type, file);
    m_parsers.remove(type);
  }

  public String getFilename(int type)
  {
    return m_files.get(type);
  }

  /**
   * @return the entries of the file of the type; none when the file does not exist
   * @throws ConfigException if the file cannot be read or parsed
   */
  public NLParamParser getNlpa(int type) throws ConfigException
  {
    NLParamParser parser = m_parsers.get(type);
    if (parser == null)
    {
      try
      {
        parser = new NLParamParser(m_files.get(type));
      }
      catch (IOException | NLException e)
      {
        throw new ConfigException(m_files.get(type) + ": " + e.getMessage());
      }
      m_parsers.put(type, parser);
    }
    return parser;
  }

  /**
   * @return the entries of the tnsnames.ora file
   */
  public NLParamParser getNlpaObject() throws ConfigException
  {
    return getNlpa(TNSNAMES);
  }
}
