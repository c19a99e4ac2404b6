package oracle.cluster.deployment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.cluster.database.ServiceException;
import oracle.cluster.resources.PrCtMsgID;

/**
 * What an operation on a set of services did to one service of a database: whether it was
 * relocated (and from which node) or stopped (and on which nodes).
 */
public class DBServiceOperationInfo
{
  /**
   * Both factories set at most one of m_sourceNode and m_stopNodes. A relocation with a null
   * source node is therefore neither relocated nor stopped.
   */
  private final String m_serviceName;
  private final String m_databaseName;
  private final String m_sourceNode;
  private final List<String> m_stopNodes;

  private DBServiceOperationInfo(String serviceName, String databaseName, String sourceNode,
                                 List<String> stopNodes)
  {
    m_serviceName = serviceName;
    m_databaseName = databaseName;
    m_sourceNode = sourceNode;
    m_stopNodes = stopNodes;
  }

  /**
   * The service was relocated away from sourceNode.
   */
  public static DBServiceOperationInfo relocated(String serviceName, String databaseName,
                                                 String sourceNode)
  {
    return new DBServiceOperationInfo(serviceName, databaseName, sourceNode, null);
  }

  /**
   * The service was stopped on the nodes.
   */
  public static DBServiceOperationInfo stopped(String serviceName, String databaseName,
                                               List<String> stopNodes)
  {
    // The list is copied, so later changes by the caller do not show, and it is read-only. A null
    // list throws NullPointerException; an empty one still counts as stopped.
    return new DBServiceOperationInfo(serviceName, databaseName, null,
                                      Collections.unmodifiableList(new ArrayList<String>(stopNodes)));
  }

  public String getServiceName()
  {
    return m_serviceName;
  }

  public String getDatabaseName()
  {
    return m_databaseName;
  }

  public boolean isRelocated()
  {
    return m_sourceNode != null;
  }

  public boolean isStopped()
  {
    return m_stopNodes != null;
  }

  /**
   * @throws ServiceException if the service was not relocated
   */
  public String getSourceNode() throws ServiceException
  {
    if (m_sourceNode == null)
    {
      // The message names the getter and the service, to find the misuse.
      throw new ServiceException(PrCtMsgID.UNEXPECTED_INTERNAL_ERROR,
                                 "DBServiceOperationInfo-getSourceNode " + m_serviceName);
    }
    return m_sourceNode;
  }

  /**
   * @throws ServiceException if the service was not stopped
   */
  public List<String> getStopNodes() throws ServiceException
  {
    if (m_stopNodes == null)
    {
      throw new ServiceException(PrCtMsgID.UNEXPECTED_INTERNAL_ERROR,
                                 "DBServiceOperationInfo-getStopNodes " + m_serviceName);
    }
    return m_stopNodes;
  }
}
