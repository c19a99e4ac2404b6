/*
 * Creates a directory on a node through the native layer, choosing the native call from the
 * constructor's flags. The reply, or the exception, is wrapped in a command result tagged with the
 * node. The shorter constructors all chain into the five-argument one, defaulting to no mode and
 * no permissions.
 */
package oracle.ops.mgmt.command.file;

import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.trace.Trace;

public class DirCreateCommand extends FileCommand
{
  boolean recurseFlag;
  boolean modeFlag = false;
  String permissions = null;

  public DirCreateCommand(String node, String path, boolean isRecurse)
  {
    this(node, path, isRecurse, false, (String)null);
  }
   
  public DirCreateCommand(String node, String path, boolean isRecurse, boolean useMode)
  {
    this(node, path, isRecurse, useMode, (String)null);
  }

  public DirCreateCommand(String node, String path, boolean isRecurse, String perm)
  {
    this(node, path, isRecurse, false, perm);
  }

  public DirCreateCommand(String node, String path, boolean isRecurse, boolean useMode, String perm)
  {
    destNode = node;
    destFile = path;
    recurseFlag = isRecurse;
    modeFlag=useMode;
    permissions = perm;
  }

  public boolean execute()
  {
    Trace.out("In DirCreateCommand.execute, recurseFlag="+recurseFlag+", modeFlag="+modeFlag);
    try
    {
      String result = null;
      // A permission string wins over both flags: for example (node, path, true, true, perm) still
      // calls createDirWithPermissions and uses neither recursion nor mode. Without one,
      // recurseFlag picks the plain or recursive call and modeFlag picks the variant with mode.
      if(permissions != null)
      result = nativeSystem.createDirWithPermissions(destNode, destFile, permissions);
      else {
        if (!recurseFlag) {
           result = modeFlag ? nativeSystem.createDirWithMode(destNode, destFile)
                             : nativeSystem.createDir(destNode, destFile) ;
        } else {
           result = modeFlag ? nativeSystem.createDirWithModeRecurse(destNode, destFile)
                             : nativeSystem.createDirRecurse(destNode, destFile);
        }
      }
      getStatusLogger().log(this, result);
      commandResult = new CommandResult(result);
      commandResult.setNodeName(destNode);
    }
    catch(Exception e)
    {
      Trace.out("DirCreateCommand.execute got Exception calling native system:" + e);
      // The exception message becomes the reply string behind a leading "0|" and the exception is
      // attached, so the status comes from how the result reads that string.
      commandResult = new CommandResult("0"+"|"+e.getMessage());
      commandResult.setNodeName(destNode);
      commandResult.setException(e);
    }

    return commandResult.getStatus();
  }
}
