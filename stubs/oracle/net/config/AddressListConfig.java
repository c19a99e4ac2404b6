/*
 * Stand-in for the network configuration library (oracle.net.config), which is not available
 * here: a list of addresses.
 */
package oracle.net.config;

import oracle.net.nl.NVPair;

public class AddressListConfig extends SchemaObjectConfig
{
  AddressListConfig(NVPair pair) throws SOExceptionConfig
  {
    super(pair);
  }

  public int isA()
  {
    return ADDRESS_LIST;
  }
}
