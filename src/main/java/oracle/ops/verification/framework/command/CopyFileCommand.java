/*
 * Copies a file from the local node to m_node through nativeSystem.copyFile and wraps the returned
 * string in a CommandResult. The outcome is recorded on the Result as status 1 on success or
 * status 2 on failure, together with error details.
 */
package oracle.ops.verification.framework.command;

import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;

public class CopyFileCommand extends VerificationCommand{
  private String sourceFile;
  private String destinationFile;
  String m_location;
  /**
   * Passed straight to copyFile as its final argument; the three-argument constructor leaves it
   * false.
   */
  private boolean m_noPreserve = false;
 

  public CopyFileCommand(String node,String sourceFile,String destinationFile)
  {
    super(node);
    this.sourceFile = sourceFile;
    this.destinationFile = destinationFile;
    m_noPreserve = false;
  }

  public CopyFileCommand(String node,String sourceFile,String destinationFile, boolean noPreserve)
   {
     super(node);
     this.sourceFile = sourceFile;
     this.destinationFile = destinationFile;
     m_noPreserve = noPreserve;
   }


  @Override
  public boolean execute() {
    Result result = getResult();
    String retval = null;

    Trace.out("CopyFileCommand:: Inside execute() [Thread:"+Thread.currentThread().getName()+"]");
    result.addTraceInfo("CopyFileCommand::Inside execute() "+Thread.currentThread().getName());

    try {
    	// Copy from the local node to m_node.
    	retval = nativeSystem.copyFile("localnode", this.sourceFile, m_node, this.destinationFile, m_noPreserve);
    }
    catch (Exception e) {
      result.addTraceInfo("CopyFileCommand::execute() Exception calling native system");
      Trace.out("CopyFileCommand::execute() exception calling native system: " + e.getMessage());
      Trace.out(e);
      // The exception message is recorded as an ErrorDescription rather than as plain error info.
      ErrorDescription errDesc = new ErrorDescription(e.getMessage());
      result.setStatus(2);
      result.addErrorDescription(errDesc);
      return false;
    }

    CommandResult commandResult = new CommandResult(retval);
    if (commandResult==null) {
      Trace.out("CopyFileCommand::execute() Command failed!");
      result.addTraceInfo("CopyFileCommand::execute() Command failed!");
      result.addErrorInfo("CopyFileCommand::execute() Command failed!");
      result.setStatus(2);
      return false;
    }

    // Success needs both a true status and a non-null result string; otherwise the result string
    // is copied into error and trace info.
    if (commandResult!=null && commandResult.getStatus() && commandResult.getResultString() != null) {
      result.setStatus(1);
      return true;
    } else {
      Trace.out("ERROR:"+"CopyFileCommand:: "+commandResult.getResultString());
      result.addErrorInfo("ERROR:"+"CopyFileCommand:: "+commandResult.getResultString());
      result.addTraceInfo("ERROR:"+"CopyFileCommand:: "+commandResult.getResultString());
      result.setStatus(2);
      return false;
    }
  }
}
