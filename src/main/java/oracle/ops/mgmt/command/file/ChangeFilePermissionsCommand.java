/*
 * Changes permissions on a list of paths on one node through the native layer. It logs the reply
 * and wraps it, or the exception text, in a command result tagged with the node.
 */
package oracle.ops.mgmt.command.file;

import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.trace.Trace;

public class ChangeFilePermissionsCommand extends FileCommand
{
  String permissions = null;
  String listPaths   = null;

  public ChangeFilePermissionsCommand(String node, String paths, String perm)
  {
    destNode = node;
    listPaths = paths;
    permissions = perm;
  }

  public boolean execute()
  {
    Trace.out("In ChangeFileCommand.execute ");
    try
    {
      String result = null;

      result = nativeSystem.changeModePermissions(destNode, listPaths, permissions);
      getStatusLogger().log(this, result);
      commandResult = new CommandResult(result);
      commandResult.setNodeName(destNode);
    }
    catch(Exception e)
    {
      Trace.out("ChangeFilePermissionsCommand.execute got Exception calling native system:" + e);
      // The status then comes from how the result reads the exception message, and the exception
      // itself is kept for callers.
      commandResult = new CommandResult(e.getMessage());
      commandResult.setNodeName(destNode);
      commandResult.setException(e);
    }
    return commandResult.getStatus();
  }
}
