/*
 * Wraps an adapter name, and equality and hashing use only that name. It therefore matches any
 * NetworkAdapter with the same name, case included.
 */
package oracle.cluster.impl.network;

import oracle.cluster.network.NetworkAdapter;

/**
 * A network adapter by name. Names compare exactly.
 */
public class NetworkAdapterImpl implements NetworkAdapter
{
  private final String m_name;

  public NetworkAdapterImpl(String name)
  {
    m_name = name;
  }

  public String getAdapterName()
  {
    return m_name;
  }

  public boolean equals(Object obj)
  {
    return (obj instanceof NetworkAdapter)
           && m_name.equals(((NetworkAdapter) obj).getAdapterName());
  }

  public int hashCode()
  {
    return m_name.hashCode();
  }

  public String toString()
  {
    return m_name;
  }
}
