package oracle.ops.verification.framework.network;

import oracle.ops.verification.framework.engine.Result;

/**
 * The TCP connectivity of a subnet's addresses: for each address, the result of starting a TCP
 * server on it, and for each pair the result of connecting from the first to the second.
 */
public class TCPMatrix
{
  private String m_subnet;
  private String[] m_nodes;
  private String[] m_ips;
  private Result[] m_serverResults;
  /**
   * The row is the source and the column the destination. Both arrays are indexed like ips and
   * nodes, and entries stay null until set.
   */
  private Result[][] m_conMatrix;

  public TCPMatrix(String subnet, String[] nodes, String[] ips)
  {
    m_subnet = subnet;
    m_nodes = nodes;
    m_ips = ips;
    m_serverResults = new Result[ips.length];
    m_conMatrix = new Result[ips.length][ips.length];
  }

  public String getSubnet()
  {
    return m_subnet;
  }

  public String[] getIPAddresses()
  {
    return m_ips;
  }

  public String[] getNodes()
  {
    return m_nodes;
  }

  public Result[] getTCPServerResuls()
  {
    return m_serverResults;
  }

  public Result[][] getTCPConMatrix()
  {
    return m_conMatrix;
  }

  void setServerResult(int dest, Result result)
  {
    m_serverResults[dest] = result;
  }

  void setConResult(int src, int dest, Result result)
  {
    m_conMatrix[src][dest] = result;
  }

  /**
   * True when every server started and every address reached every other.
   */
  public boolean isAllSuccess()
  {
    for (int i = 0; m_ips.length > i; i++)
    {
      if (m_serverResults[i] == null
          || m_serverResults[i].getStatus() != Result.OPERATION_SUCCESSFUL)
        return false;
      for (int j = 0; m_ips.length > j; j++)
      {
        // Column i holds the connections into address i. A connection from an address to itself is
        // not required. A null entry (a pair never tried) counts as a failure. With no addresses
        // the result is true.
        if (i != j && (m_conMatrix[j][i] == null
                       || m_conMatrix[j][i].getStatus() != Result.OPERATION_SUCCESSFUL))
          return false;
      }
    }
    return true;
  }
}
