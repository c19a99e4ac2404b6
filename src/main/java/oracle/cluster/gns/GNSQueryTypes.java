package oracle.cluster.gns;

import oracle.gridnamingservice.QueryTypes;

/**
 * What can be asked of the grid naming service, each with the service library's own type.
 */
public enum GNSQueryTypes
{
  /**
   * Each constant wraps the library constant of the same name; getGNSQueryType returns it for
   * queries to the library.
   */
  BRIDGE_PORT(QueryTypes.BRIDGE_PORT),
  MULTICAST_PORT(QueryTypes.MULTICAST_PORT),
  STATUS(QueryTypes.STATUS),
  SUBDOMAIN(QueryTypes.SUBDOMAIN),
  VERSION(QueryTypes.VERSION),
  CLUSTER_GUID(QueryTypes.CLUSTER_GUID),
  CLUSTER_NAME(QueryTypes.CLUSTER_NAME),
  CLUSTER_TYPE(QueryTypes.CLUSTER_TYPE),
  LOG_LEVEL(QueryTypes.LOG_LEVEL),
  LISTENING_ADDRESSES(QueryTypes.LISTENING_ADDRESSES);

  private final QueryTypes m_type;

  private GNSQueryTypes(QueryTypes type)
  {
    m_type = type;
  }

  public QueryTypes getGNSQueryType()
  {
    return m_type;
  }
}
