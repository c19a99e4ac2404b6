/*
 * Copies a file from a given node to the local node by delegating to a CopyCommand. Its outcome
 * maps to status 1 or 2, and the CopyCommand's result is exposed as this command's result.
 */
package oracle.ops.verification.framework.command;

import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.command.file.CopyCommand;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;

public class CopyFileFromNodeCommand extends VerificationCommand{
	private CopyCommand m_copyCommand;

	public CopyFileFromNodeCommand(String sourceNode, String sourceFile, String destFile) {
		super(sourceNode, null, null);
		// The source node is also the node this verification command runs against.
		m_copyCommand = new CopyCommand(sourceNode, sourceFile, "localnode",destFile);
	}

        public CopyFileFromNodeCommand(String sourceNode, String sourceFile, String destFile, boolean noPreserve) {
                super(sourceNode, null, null);
                m_copyCommand = new CopyCommand(sourceNode, sourceFile, "localnode",destFile, noPreserve);
        }
 

	@Override
	public boolean execute() {
		boolean bResult = false;

  		bResult = m_copyCommand.execute();

  		CommandResult commandResult = null;
        Result result = getResult();
        // Only on failure is the copy's error string turned into an error description; success
        // adds nothing else.
        if (bResult) {
	        result.setStatus(1);
        } else {
  	        result.setStatus(2);
        	commandResult = m_copyCommand.getCommandResult();
            ErrorDescription errDesc = new ErrorDescription(commandResult.getErrorString());
        	result.addErrorDescription(errDesc);
        }
        return bResult;
  }

	/**
	   * @return   the command result of the underlying copy command
	   */
	  @Override
	  public CommandResult getCommandResult() {
	  	// Overridden so that callers read the copy command's output rather than the base
	  	// command's.
	  	return this.m_copyCommand.getCommandResult();
	  }
}
