/*
 * Stand-in for the network configuration library (oracle.net.config), which is not available
 * here: a connect descriptor, "(DESCRIPTION=(ADDRESS=...)(CONNECT_DATA=...))".
 */
package oracle.net.config;

import oracle.net.nl.NVPair;

public class DescriptionConfig extends SchemaObjectConfig
{
  /**
   * @param parent the list holding it, or null
   * @throws SOExceptionConfig if the pair is no description
   */
  public DescriptionConfig(NVPair pair, SchemaObjectConfig parent) throws SOExceptionConfig
  {
    super(checked(pair));
  }

  private static NVPair checked(NVPair pair) throws SOExceptionConfig
  {
    if (!pair.getName().equalsIgnoreCase("DESCRIPTION"))
    {
      throw new SOExceptionConfig("not a description: " + pair);
    }
    return pair;
  }

  public int isA()
  {
    return DESCRIPTION;
  }
}
