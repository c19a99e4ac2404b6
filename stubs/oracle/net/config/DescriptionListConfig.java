/*
 * Stand-in for the network configuration library (oracle.net.config), which is not available
 * here: a list of descriptions.
 */
package oracle.net.config;

import oracle.net.nl.NVPair;

public class DescriptionListConfig extends SchemaObjectConfig
{
  DescriptionListConfig(NVPair pair) throws SOExceptionConfig
  {
    super(pair);
  }

  public int isA()
  {
    return DESCRIPTION_LIST;
  }
}
