/*
 * Copies files either as a local batch between two directories or from one node's file to
 * another's. It also offers a prepare, commit and abort sequence that replaces a destination file
 * while keeping the old copy until commit. Prepare must run first: it sets the two temporary names
 * that commit and abort use, moves the current destination aside and copies the source into the
 * second name. Commit moves the new copy into place and deletes the old one; abort moves the old
 * one back and deletes the new copy. Failure text from execute is kept for getError.
 */
package oracle.ops.mgmt.command.file;

import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;

public class CopyCommand extends FileCommand
{
  private String temp1 ; 
  private String temp2 ; 
  /**
   * Passed negated to copyFilesLocally and unchanged to copyFile.
   */
  private boolean m_noPreserve=false;
  private String m_sourceDirPathname; 
  private String m_destDirPathname; 
  /**
   * Non-null only when the directory constructor is used; execute takes this as the signal to run
   * the local batch copy instead of a node-to-node copy.
   */
  private String m_fileNamesToCopy; 
  /**
   * Null until execute fails; it then holds either the bundled message with the exception text or
   * the error string of the failed result.
   */
  private String m_errorString; 

  /**
   * Copy cmd constructor
   */
  public CopyCommand(String sourceDirPathname,
                     String destDirPathname,
                     String fileNamesToCopy,
                     boolean noPreserve)
  {
    m_sourceDirPathname = sourceDirPathname;
    m_destDirPathname   = destDirPathname;
    m_fileNamesToCopy   = fileNamesToCopy;
    m_noPreserve        = noPreserve;
    m_errorString       = null;
  }

  public CopyCommand(String node1, String file1, String node2, String file2)
  {
    sourceNode = node1;
    sourceFile = file1;
    destNode = node2;
    destFile = file2;
    m_fileNamesToCopy=null;
    m_noPreserve=false;
  }

  public CopyCommand(String node1, String file1, String node2, String file2, boolean noPreserve)
  {
    sourceNode = node1;
    sourceFile = file1;
    destNode = node2;
    destFile = file2;
    m_fileNamesToCopy=null;
    m_noPreserve=noPreserve;
  }

  public boolean execute()
  {
    String ret=null;
    try
    {
      if (m_fileNamesToCopy!=null) {
         ret = nativeSystem.copyFilesLocally(m_fileNamesToCopy, 
                                             m_sourceDirPathname,
                                             m_destDirPathname,
                                             !m_noPreserve);
      }
      else {
         ret = nativeSystem.copyFile(sourceNode, sourceFile, destNode, destFile, m_noPreserve);
      }

      getStatusLogger().log(this, ret); 
    }
    catch(Exception e)
    {
      Trace.out("CopyCommand.execute:Exception occured while calling native system. "+
                "Details:\n" + e.getMessage());
      // On an exception execute returns false without replacing commandResult; the error text is
      // the Prkc message 1004 followed by the exception message.
      m_errorString=MessageBundle.getMessageBundle("Prkc").getMessage( "1004", true )
                   +": "+e.getMessage();
      return false;
    }

    Trace.out("CopyCommand.execute: native copyFile returns `" + ret + "'");
    commandResult = new CommandResult(ret);

    if (commandResult == null)
    {
      return false;
    }
    else
    {
      // A reply that reads as failure is turned into error text from the exception, OS strings and
      // result strings, for getError to hand out.
      if (!commandResult.getStatus()) {
        m_errorString = commandResult.getErrorString();
        Trace.out("The copy command failed. Details:\n" + m_errorString);
      }
    }

    return commandResult.getStatus();
  }

  public String getError() { return m_errorString; }

  protected boolean prepare()
  {
    Trace.out("In the prepare phase of copy");
    // Each name carries the owner thread's name, so destFile "/d/f" on thread "T1" gives
    // "/d/f.tmp1T1" and "/d/f.tmp2T1". temp1 receives the old destination and temp2 the new copy.
    temp1 = destFile + ".tmp1" + getOwnerThread().getName();
    temp2 = destFile + ".tmp2" + getOwnerThread().getName();

    String ret = null;
    ret = nativeSystem.moveFile(destNode, destFile, temp1);
    getStatusLogger().log(this, "Prepare Phase: Copying file " + sourceNode + ": " + sourceFile + " " + destNode + ": " + temp2);

    String ret1=null;
    try {
       ret1 = nativeSystem.copyFile(sourceNode, sourceFile, destNode, temp2, m_noPreserve);
    }
    catch(Exception e)
    {
       Trace.out("CopyCommand.prepare: Exception while calling copy");
       return false;
    }
    getStatusLogger().log(this, ret1);

    // Success requires both the copy reply ret1 and the move reply ret.
    commandResult = new CommandResult(ret1);
    if (!commandResult.getStatus())
    {
      return false;
    }
    commandResult = new CommandResult(ret);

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

  protected boolean commit()
  {
    String ret=null;
    try {
      Trace.out("CopyCommand.commit:Trying to move file");
      // The new copy replaces the destination first; if this fails the method returns before
      // deleting temp1, so the old file is still there for abort to restore.
      ret = nativeSystem.moveFile(destNode, temp2, destFile);
    }
    catch(Exception e)
    {
      Trace.out("CopyCommand.commit:Execption in moving file in Commit Phase");
      return false;
    }

    getStatusLogger().log(this, ret);

    commandResult = new CommandResult(ret);

    if (commandResult.getStatus())
    {
      //Success, do noothing
    }
    else
    {
      Trace.out("Commit Failed..sending false");
      return false;
    }

    // A failure from here on still returns false, although the destination already holds the new
    // file.
    String ret1  = null;
    try
    {
      ret1 = nativeSystem.removeFile(destNode, temp1);  //temp1 is the old file in destination
      getStatusLogger().log(this, ret1);
    }
    catch(Exception e)
    {
      Trace.out("CopyCommand.commit: Exception in removing file");
      return false;
    }

    Trace.out("Successfully finished commit");

    commandResult = new CommandResult(ret1);
    if (commandResult == null)
    {
      return false;
    }
    else
    {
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

  protected boolean abort()
  {
    Trace.out("Abort phase of copy");

    try {
      // Restores the saved original before discarding the new copy; an exception in either call
      // stops the method and returns false.
      getStatusLogger().log(this, nativeSystem.moveFile(destNode, temp1, destFile));

      getStatusLogger().log(this, nativeSystem.removeFile(destNode, temp2));
    }
    catch(Exception e)
    {
      Trace.out("CopyCommand.abort: Exception occurred in abort");
      return false;
    }

    Trace.out("Returning true in Abort");
    return true;
  }
}
