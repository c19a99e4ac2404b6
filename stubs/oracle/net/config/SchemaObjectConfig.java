/*
 * Stand-in for the network configuration library (oracle.net.config), which is not available
 * here: an address, address list, description or description list of a connect descriptor,
 * built from its name-value pair.
 */
package oracle.net.config;

import java.util.ArrayList;
import java.util.List;

import oracle.net.nl.NVPair;

public abstract class SchemaObjectConfig
{
  public static final int ADDRESS = 0;
  public static final int ADDRESS_LIST = 1;
  public static final int DESCRIPTION = 2;
  public static final int DESCRIPTION_LIST = 3;

  /** The objects it holds; none for an address. */
  public List<SchemaObjectConfig> children = new ArrayList<SchemaObjectConfig>();

  protected final NVPair m_pair;

  protected SchemaObjectConfig(NVPair pair) throws SOExceptionConfig
  {
    m_pair = pair;
    for (int i = 0; i < pair.getListSize() && isA() != ADDRESS; i++)
    {
      SchemaObjectConfig child = create(pair.getListElement(i));
      if (child != null)
      {
        children.add(child);
      }
    }
  }

  /**
   * @return ADDRESS, ADDRESS_LIST, DESCRIPTION or DESCRIPTION_LIST
   */
  public abstract int isA();

  /**
   * @return the object the pair names, or null for a pair of another kind
   */
  static SchemaObjectConfig create(NVPair pair) throws SOExceptionConfig
  {
    String name = pair.getName().toUpperCase();
    if (name.equals("ADDRESS"))
    {
      return new AddressConfig(pair);
    }
    if (name.equals("ADDRESS_LIST"))
    {
      return new AddressListConfig(pair);
    }
    if (name.equals("DESCRIPTION"))
    {
      return new DescriptionConfig(pair, null);
    }
    if (name.equals("DESCRIPTION_LIST"))
    {
      return new DescriptionListConfig(pair);
    }
    return null;
  }

  NVPair toNVPair()
  {
    return m_pair;
  }

  public String toString()
  {
    return m_pair.toString();
  }
}
