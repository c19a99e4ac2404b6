/*
 * Checks a path on a node for a file write, list or delete operation by handing the native layer a
 * result object, then reads that object's status. The constructor creates the result and picks the
 * operation type. When the target node is the local node, the three plain types are swapped for
 * their local variants and any other type is rejected. execute relays the check and turns a remote
 * shell failure into a false status.
 */
package oracle.ops.mgmt.command.file;

import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.cluster.Constants;
import oracle.ops.mgmt.cluster.RemoteShellException;
import oracle.ops.mgmt.command.Command;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;

public class IsCFSCheckFileCommand extends Command
{
  protected String m_node;
  protected String m_localNode;
  protected String m_path;
  protected String m_fileName;
  protected Constants.CFS_OP_TYPE  m_opType;
  private static MessageBundle s_msgBundle =
           MessageBundle.getMessageBundle("Prkc");

  public IsCFSCheckFileCommand(String node, String path, String fileName,
                               Constants.CFS_OP_TYPE opType, String localNode)
           throws ClusterException
  {
    m_node = node;
    m_path = path;
    m_fileName = fileName;
    m_localNode = localNode;

    commandResult = new CommandResult();

    /*
     * Check for operation type and if required set the new operation type.
     */

    commandResult.setNodeName(m_node);

    // The match ignores case, so "NodeA" and "nodea" both count as local; a null localNode never
    // matches, while a null node throws here.
    if (node.equalsIgnoreCase(m_localNode))
    {
      switch (opType) {
        case FILE_WRITE:
          Trace.out("Performing Write phase");
          m_opType = Constants.CFS_OP_TYPE.FILE_WRITE_LOCAL;
          break;

        case FILE_LIST:
          Trace.out("Performing Write phase");
          m_opType = Constants.CFS_OP_TYPE.FILE_LIST_LOCAL;
          break;

        case FILE_DEL:
          Trace.out("Performing Write phase");
          m_opType = Constants.CFS_OP_TYPE.FILE_DEL_LOCAL;
          break;

        // On the local node only FILE_WRITE, FILE_LIST and FILE_DEL are accepted; any other type,
        // including an already local one, throws message 1179.
        default:
          Trace.out("Invalid Operation type supplied");
          throw new ClusterException(
            s_msgBundle.getMessage("1179", true, new String[] {"opType"}));
      }
    }
    else
    {
      // Remote nodes keep the type as given, without any check.
      m_opType = opType;
    }
  }

  public boolean execute()
  {
     try
     {
       Trace.out(5, "Checking path: '" + m_path + "' on node: '" + m_node + "'");
       // commandResult is passed in and its status is returned below without being set here, so on
       // a normal return the status is whatever the native call left in it.
       nativeSystem.checkCFSPath(m_node, m_path, m_fileName, m_opType,
                                 commandResult);
     }
     catch (RemoteShellException rse)
     {
       Trace.out("REMOTESHELLEXCEPTION: " + rse.getMessage());
       commandResult.setException(rse);
       commandResult.setStatus(false);

       return false;
     }

     return commandResult.getStatus();
  }
}
