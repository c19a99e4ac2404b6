/*
 * Removes a file on m_node through nativeSystem.removeFile and wraps the returned string in a
 * CommandResult. The outcome is recorded on the Result as status 1 on success or status 2 on
 * failure, together with error details.
 */
package oracle.ops.verification.framework.command;

import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;

public class DeleteFileCommand extends VerificationCommand{
  /**
   * Protected, so subclasses can read or replace the path that execute removes.
   */
  protected String file;
  String m_location;

  public DeleteFileCommand(String node, String  file)
  {
    super(node);
    this.file = file;
  }

  @Override
  public boolean execute() {
    Result result=getResult();
    String retval=null;

    Trace.out("DeleteFileCommand:: Inside execute() [Thread:"+Thread.currentThread().getName()+"]");
    result.addTraceInfo("DeleteFileCommand::Inside execute() "+Thread.currentThread().getName());

    try {
      // An exception here ends the command with status 2 and its message as an ErrorDescription.
      retval=nativeSystem.removeFile(m_node, file);
    }
    catch (Exception e) {
      result.addTraceInfo("DeleteFileCommand::execute() Exception calling native system");
      Trace.out("DeleteFileCommand::execute() exception calling native system: " + e.getMessage());
      Trace.out(e);
      result.setStatus(2);
      ErrorDescription errDesc = new ErrorDescription(e.getMessage());
      result.addErrorDescription(errDesc);
      return false;
    }

    CommandResult commandResult=new CommandResult(retval);
    if (commandResult==null) {
      Trace.out("DeleteFileCommand::execute() Command failed!");
      result.addTraceInfo("DeleteFileCommand::execute() Command failed!");
      result.addErrorInfo("DeleteFileCommand::execute() Command failed!");
      result.setStatus(2);
      return false;
    }

    // Success needs both a true status and a non-null result string; otherwise the result string
    // is copied into error and trace info.
    if (commandResult!=null && commandResult.getStatus() && commandResult.getResultString() != null) {
      result.setStatus(1);
      return true;
    }
    else {
      Trace.out("ERROR:"+"DeleteFileCommand:: "+commandResult.getResultString());
      result.addErrorInfo("ERROR:"+"DeleteFileCommand:: "+commandResult.getResultString());
      result.addTraceInfo("ERROR:"+"DeleteFileCommand:: "+commandResult.getResultString());
      result.setStatus(2);
      return false;
    }
  }
}
