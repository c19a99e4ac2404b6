/*
 * Removes a directory on one node through the native layer, either recursively or with a flag
 * passed to the single-directory call. Success is read from the result built out of the native
 * reply.
 */
package oracle.ops.mgmt.command.file;

import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.trace.Trace;

public class DirRemoveCommand extends FileCommand
{
  private boolean m_recurseFlag;
  /**
   * Only the non-recursive call receives this flag; the three-argument constructor sets it to
   * true.
   */
  private boolean m_dirPathRemove;

  public DirRemoveCommand(String node, String path, boolean isRecurse)
  {
    this(node, path, isRecurse, true);
  }

  public DirRemoveCommand(String node, String path, boolean isRecurse, boolean dirPathRemoveParam)
  {
    m_node = node;
    destNode = node;
    destFile = path;
    m_recurseFlag = isRecurse;
    m_dirPathRemove = dirPathRemoveParam;
  }

  public boolean execute()
  {
    Trace.out("In Execute function of DirRemoveCommand" + m_recurseFlag);
    String ret = null;

    try
    {
      if(!m_recurseFlag)
        ret = nativeSystem.removeDir(destNode, destFile, m_dirPathRemove);
      else
        ret = nativeSystem.removeDirRecurse(destNode, destFile);
    }
    catch(Exception e)
    {
      // The exception is only traced: ret stays null and is still wrapped below, and no exception
      // is attached to the result.
      Trace.out("DirRemoveCommand.execute:Exception calling native system");
    }

    commandResult = new CommandResult(ret);

    if (commandResult.getStatus())
    {
      return true;
    }
    else
    {
      return false;
    }
  }

}
