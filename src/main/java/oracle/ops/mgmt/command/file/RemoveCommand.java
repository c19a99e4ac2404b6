/*
 * Deletes a file on a node, either at once through execute or through a prepare, commit and abort
 * sequence around a backup copy. Prepare copies the file to a temporary name built from the owner
 * thread's name. Commit deletes that backup and then the file, while abort deletes only the
 * backup. Each step records its native reply or exception through setResultInfo and returns the
 * status of the current result.
 */
package oracle.ops.mgmt.command.file;

import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.trace.Trace;

public class RemoveCommand extends FileCommand
{
  /**
   * Set only by prepare, so abort and commit need prepare to have run first.
   */
  private String temp1 ;

  public RemoveCommand(String node, String file)
  {
    destNode = node;
    destFile = file;
  }

  public boolean execute()
  {
    Trace.out("In Execute function of RemoveCommand");

    try
    {
      String ret = nativeSystem.removeFile(destNode, destFile);
      Trace.out(" Execute Message returned: " + ret);

      setResultInfo(ret, null);
      getStatusLogger().log(this, ret);
    }
    catch(Exception e)
    {
      setResultInfo(null, e);
      Trace.out("RemoveCommand.execute:Exception occured while calling native system");
    }

    // Null only when no step has built a result yet, for instance when the native call returned
    // null without throwing.
    if (commandResult == null)
    {
      return false;
    }

    if (commandResult.getStatus())
    {
      return true;
    }
    else
    {
      return false;
    }

  }

  public boolean abort()
  {
    try
    {
      String ret = nativeSystem.removeFile(destNode, temp1);
      Trace.out("Abort Message returned: " + ret);

      setResultInfo(ret, null);
      getStatusLogger().log(this, ret);
    }
    catch(Exception e)
    {
      setResultInfo(null, e);
      Trace.out("RemoveCommand.abort:Exception occured while calling native system");
    }

    if (commandResult == null)
    {
      return false;
    }

    if (commandResult.getStatus())
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  public boolean commit()
  {
    try
    {
      // This reply is only traced; the status comes from removing destFile next.
      String ret = nativeSystem.removeFile(destNode, temp1);
      Trace.out("Commit Message returned: " + ret);
      ret = null;
      String ret1 = nativeSystem.removeFile(destNode, destFile);

      setResultInfo(ret1, null);
      getStatusLogger().log(this, ret);
    }
    catch(Exception e)
    {
      setResultInfo(null, e);
      Trace.out("RemoveCommand.commit:Exception occured while calling native system");
    }

    if (commandResult == null)
    {
      return false;
    }
    if (commandResult.getStatus())
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  public boolean prepare()
  {
    // For example, destFile "/d/f" on thread "T1" gives "/d/f.tmp1T1", which the next call fills
    // with a copy on the same node.
    temp1 = destFile + ".tmp1" + getOwnerThread().getName();

    String ret = null;
    try
    {
      ret = nativeSystem.copyFile(destNode, destFile, destNode, temp1);
      Trace.out("Prepare Message returned: " + ret);

      setResultInfo(ret, null);
      getStatusLogger().log(this, ret);
    }
    catch(Exception e)
    {
      setResultInfo(null, e);
      Trace.out("RemoveCommand.commit:Exception occured while calling native system");
    }

    if (commandResult == null)
    {
      return false;
    }

    Trace.out("RemoveCommand:Finished Prepare Phase: return String" + ret);

    if (commandResult.getStatus())
    {
      return true;
    }
    else
    {
      return false;
    }

  }

  /**
   * An exception wins: its message becomes the reply string behind a leading "0|", and the
   * exception is attached. With neither a reply nor an exception, commandResult is left as it was,
   * so callers see the previous step's status, or false when none exists yet.
   */
  private void setResultInfo(String ret, Exception e)
  {
    if (e != null)
    {
      commandResult = new CommandResult("0"+"|"+e.getMessage());
      commandResult.setException(e);
      commandResult.setNodeName(destNode);
    }
    else if (ret != null)
    {
      commandResult = new CommandResult(ret);
      commandResult.setNodeName(destNode);
    }
  }
}
