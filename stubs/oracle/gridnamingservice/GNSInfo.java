/*
 * Stand-in for the grid naming service library's status record (oracle.gridnamingservice), which
 * is not available here: what a query of the service reports. Each value is null when the service
 * did not report it.
 */
package oracle.gridnamingservice;

import java.util.EnumMap;
import java.util.Map;

public class GNSInfo
{
  private final Map<QueryTypes, String> m_values = new EnumMap<QueryTypes, String>(QueryTypes.class);
  private final boolean m_domainWanted;

  /**
   * @param domainWanted whether the query asked for the subdomain
   */
  public GNSInfo(Map<QueryTypes, String> values, boolean domainWanted)
  {
    m_values.putAll(values);
    m_domainWanted = domainWanted;
  }

  public Integer getBridgePort()
  {
    return number(QueryTypes.BRIDGE_PORT);
  }

  public Integer getMulticastPort()
  {
    return number(QueryTypes.MULTICAST_PORT);
  }

  public String getStatus()
  {
    return m_values.get(QueryTypes.STATUS);
  }

  public String getSubdomain()
  {
    return m_values.get(QueryTypes.SUBDOMAIN);
  }

  public String getVersion()
  {
    return m_values.get(QueryTypes.VERSION);
  }

  public String getClusterGUID()
  {
    return m_values.get(QueryTypes.CLUSTER_GUID);
  }

  public String getClusterName()
  {
    return m_values.get(QueryTypes.CLUSTER_NAME);
  }

  public String getClusterType()
  {
    return m_values.get(QueryTypes.CLUSTER_TYPE);
  }

  public Integer getLogLevel()
  {
    return number(QueryTypes.LOG_LEVEL);
  }

  public String getListeningAddresses()
  {
    return m_values.get(QueryTypes.LISTENING_ADDRESSES);
  }

  public boolean isDomainWanted()
  {
    return m_domainWanted;
  }

  private Integer number(QueryTypes type)
  {
    String value = m_values.get(type);
    return (value == null) ? null : Integer.valueOf(value.trim());
  }
}
