package oracle.ops.mgmt.command.file;

import oracle.ops.mgmt.command.Command;

/**
 * A command on files: a source file on a source node and a destination file on a destination
 * node (operations on one file use only the destination).
 */
public abstract class FileCommand extends Command
{
  protected String sourceNode;
  protected String sourceFile;
  protected String destNode;
  protected String destFile;

  /**
   * @return the destination node
   */
  public String getNode()
  {
    // m_node, when set, wins over destNode.
    return (m_node != null) ? m_node : destNode;
  }
}
