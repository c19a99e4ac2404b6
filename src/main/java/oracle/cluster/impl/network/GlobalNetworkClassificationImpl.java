package oracle.cluster.impl.network;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.network.GlobalNetworkClassification;
import oracle.cluster.network.NetworkAdapter;
import oracle.cluster.network.Subnet;

/**
 * A network by its subnet and netmask and the adapters it is reached through.
 */
public class GlobalNetworkClassificationImpl implements GlobalNetworkClassification
{
  private final Subnet m_subnet;
  private final List<NetworkAdapter> m_adapters = new ArrayList<NetworkAdapter>();

  /**
   * @param netmask the netmask, or null or empty when not known
   * @param interfaces the adapters' names, or null; blank names are left out
   */
  public GlobalNetworkClassificationImpl(String subnet, String netmask, String[] interfaces)
  {
    // A blank netmask, such as "  ", is stored as null, the same as one never given.
    m_subnet = new SubnetImpl(subnet, (netmask == null || netmask.trim().length() == 0)
                                      ? null : netmask);
    if (interfaces != null)
    {
      for (String itf : interfaces)
      {
        if (itf != null && itf.trim().length() > 0)
        {
          // Names are stored trimmed, so " eth0 " and "eth0" give equal adapters.
          m_adapters.add(new NetworkAdapterImpl(itf.trim()));
        }
      }
    }
  }

  public Subnet subNet()
  {
    return m_subnet;
  }

  public List<NetworkAdapter> networkAdapters()
  {
    // This is the held list itself, so changes made through it change this object.
    return m_adapters;
  }

  public String toString()
  {
    // The adapters are appended in list form, for example [eth0, eth1], with no separator before
    // them.
    return m_subnet.getName() + "/" + m_subnet.subnetMaskAsStr() + m_adapters;
  }
}
