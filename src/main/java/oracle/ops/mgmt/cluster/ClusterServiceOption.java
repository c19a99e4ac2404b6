package oracle.ops.mgmt.cluster;

import java.util.HashMap;
import java.util.Map;

import oracle.ops.mgmt.command.Command;
import oracle.ops.mgmt.command.service.CreateServiceDepCommand;
import oracle.ops.mgmt.command.service.QueryServiceDepCommand;
import oracle.ops.mgmt.command.service.RemoveServiceDepCommand;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.resources.PrkcMsgID;
import oracle.ops.mgmt.resources.PrknMsgID;
import oracle.ops.util.Utils;

/**
 * The dependencies of a Windows service on a set of nodes, or on every node of the cluster
 * (see GetActiveNodes), run in parallel. Changes wait for the nodes and throw on a failure when
 * blocking; queries always wait.
 */
public class ClusterServiceOption
{
  /**
   * Runs this object's commands. destroy() stops it taking more.
   */
  private final ClusterConfig m_engine = ClusterConfig.init();

  public ClusterServiceOption()
  {
  }

  /**
   * Submits the commands and throws with the given message only when blocking and a node failed.
   */
  private boolean change(Command[] commands, boolean blocking, String messageId,
                         String serviceName, String[] dependencyList) throws ClusterException
  {
    // When not blocking, the submit result is ignored and true comes back, so failures are never
    // reported.
    if (m_engine.submit(commands, blocking) || !blocking)
    {
      return true;
    }
    // The message arguments are the service name and the dependencies joined by commas.
    throw ClusterConfig.failure(messageId, new Object[] { serviceName,
                                  Utils.getString(dependencyList, ",") }, commands);
  }

  public void createServiceDepCluster(String serviceName, String[] dependencyList,
                                      boolean blocking) throws ClusterException
  {
    // The node list is read anew on each call.
    createServiceDepOnNodes(serviceName, dependencyList, ClusterConfig.activeNodes(), blocking);
  }

  /**
   * Adds the services to those the service depends on, on each node.
   */
  public void createServiceDepOnNodes(String serviceName, String[] dependencyList,
                                      String[] nodeNames, boolean blocking)
    throws ClusterException
  {
    // One command per node, so a node named twice gets two commands.
    Command[] commands = new Command[nodeNames.length];
    for (int i = 0; i < nodeNames.length; i++)
    {
      commands[i] = new CreateServiceDepCommand(serviceName, dependencyList, nodeNames[i]);
    }
    change(commands, blocking, PrkcMsgID.CREATE_SVC_DEP_FAILED, serviceName, dependencyList);
  }

  public void removeServiceDepCluster(String serviceName, String[] dependencyList,
                                      boolean blocking) throws ClusterException
  {
    removeServiceDepOnNodes(serviceName, dependencyList, ClusterConfig.activeNodes(), blocking);
  }

  /**
   * Removes the services from those the service depends on, on each node.
   */
  public void removeServiceDepOnNodes(String serviceName, String[] dependencyList,
                                      String[] nodeNames, boolean blocking)
    throws ClusterException
  {
    Command[] commands = new Command[nodeNames.length];
    for (int i = 0; i < nodeNames.length; i++)
    {
      commands[i] = new RemoveServiceDepCommand(serviceName, dependencyList, nodeNames[i]);
    }
    change(commands, blocking, PrkcMsgID.REMOVE_SVC_DEP_FAILED, serviceName, dependencyList);
  }

  public Map<String, String[]> queryServiceDepCluster(String serviceName, boolean blocking)
    throws ClusterException
  {
    return queryServiceDepOnNodes(serviceName, ClusterConfig.activeNodes(), blocking);
  }

  /**
   * The services the service depends on, by node name.
   *
   * @throws ClusterException Prkn 1022 when a node cannot tell
   */
  public Map<String, String[]> queryServiceDepOnNodes(String serviceName, String[] nodeNames,
                                                      boolean blocking)
    throws ClusterException
  {
    QueryServiceDepCommand[] commands = new QueryServiceDepCommand[nodeNames.length];
    for (int i = 0; i < nodeNames.length; i++)
    {
      commands[i] = new QueryServiceDepCommand(serviceName, nodeNames[i]);
    }
    // This always blocks, whatever the flag says, because the replies are read right below.
    if (!m_engine.submit(commands, true))
    {
      // The message is a Prkn message here, while changes report Prkc messages.
      throw ClusterConfig.failure(MessageBundle.getMessageBundle(PrknMsgID.facility),
                                  PrknMsgID.QUERY_SERVICE_DEPENDENY_FAILED,
                                  new Object[] { serviceName }, commands);
    }
    // Keyed by node name, so a duplicate name keeps the later node's reply.
    Map<String, String[]> deps = new HashMap<String, String[]>();
    for (int i = 0; i < nodeNames.length; i++)
    {
      // Each node replies with one comma-separated string.
      String list = commands[i].getCommandResult().getResultString()[0];
      // "".split(",") gives one empty element, not none, so an empty reply is mapped to an empty
      // array here.
      deps.put(nodeNames[i], list.isEmpty() ? new String[0] : list.split(","));
    }
    return deps;
  }

  /**
   * Takes no more operations; those running still end.
   */
  public void destroy()
  {
    m_engine.destroy();
  }
}
