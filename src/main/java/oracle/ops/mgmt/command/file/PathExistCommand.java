/*
 * Tests whether a path exists on a node and records the answer, or a remote directory failure, in
 * a result created at construction with the node name already set. The two-argument constructor
 * marks the check as shared and calls the plain existence test; the three-argument one also passes
 * a path type.
 */
package oracle.ops.mgmt.command.file;

import oracle.ops.mgmt.cluster.Constants;
import oracle.ops.mgmt.cluster.RemoteDirException;
import oracle.ops.mgmt.command.Command;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.trace.Trace;

public class PathExistCommand extends Command
                              implements Constants
{
  protected String m_node;
  protected String m_path;
  protected int    m_pathType;
  /**
   * True only after the two-argument constructor; it then decides which pathExists overload
   * execute calls, and m_pathType stays at 0 and unused.
   */
  protected boolean m_isShared = false;

  public PathExistCommand(String node, String path)
  {
    m_node = node;
    m_path = path;
    m_isShared = true;

    commandResult = new CommandResult();
    commandResult.setNodeName(m_node);
  }

  public PathExistCommand(String node, String path, int pathType)
  {
    m_node = node;
    m_path = path;
    m_pathType = pathType;

    commandResult = new CommandResult();
    commandResult.setNodeName(m_node);
  }

  public boolean execute()
  {
     boolean succ;
     try
     {
       Trace.out(5, "Checking path: '" + m_path + "' on node: '" + m_node + "'");
       if (m_isShared)
       {
         succ = nativeSystem.pathExists(m_node, m_path);
       }
       else
       {
         succ = nativeSystem.pathExists(m_node, m_path, m_pathType);
       }

       Trace.out(5, "NativeSystem status returned: '" + succ + "'");
     }
     catch (RemoteDirException rde)
     {
       Trace.out("REMOTEDIREXCEPTION: " + rde.getMessage());
       // The status is set to false below, and the exception stays on the result for callers.
       succ = false;
       commandResult.setException(rde);
     }

     commandResult.setStatus(succ);
     return succ;
  }
}
