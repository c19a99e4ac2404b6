package oracle.ops.mgmt.cluster;

import java.util.List;

import oracle.ops.mgmt.command.CommandResult;

/**
 * An operation of the cluster library failed. When it ran on several nodes, the exception keeps
 * each node's result.
 */
public class ClusterException extends Exception
{
  /**
   * Separator between node errors in getErrorMessage, taken from the platform.
   */
  private static final String LSEP = System.getProperty("line.separator");
  private List<CommandResult> m_results;

  public ClusterException(String message)
  {
    super(message);
  }

  public ClusterException(String message, Throwable cause)
  {
    super(message, cause);
  }

  /**
   * Keeps the list itself; later changes to it show in getCommandResult.
   */
  public ClusterException(String message, List<CommandResult> results)
  {
    super(message);
    m_results = results;
  }

  /**
   * @return the results of the nodes the operation ran on, or null
   */
  public List<CommandResult> getCommandResult()
  {
    return m_results;
  }

  /**
   * The message followed by the error of each node where the operation failed, one per line.
   */
  public String getErrorMessage()
  {
    // A null message prints as "null".
    StringBuilder sb = new StringBuilder(String.valueOf(getMessage()));
    if (m_results != null)
    {
      for (CommandResult result : m_results)
      {
        // Null results and nodes that succeeded add nothing.
        if (result != null && !result.getStatus())
        {
          sb.append(LSEP).append(result.getNodeName()).append(": ")
            .append(result.getErrorString());
        }
      }
    }
    return sb.toString();
  }
}
