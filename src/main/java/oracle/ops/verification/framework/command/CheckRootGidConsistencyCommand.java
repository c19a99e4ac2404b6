package oracle.ops.verification.framework.command;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.util.CommandsUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

public class CheckRootGidConsistencyCommand extends VerificationCommand {
  private boolean m_usegroupscmd;

    /**
     * Argument sets for the base-class check command; execute() installs one or the other just
     * before running, so setUseGroupsCmd takes effect on the next call.
     */
    String [] s_args={"-chkuser","root",""};
  /**
   * The groups command string is built once per instance, when the field is initialised.
   */
  String [] s_args_groups={"-rungencmd",new CommandsUtil().getGroups(),"root" };

  /**
   * Constructor for Check root GID consistency command.
   *
   * @param   nodeName  the name of the node where the command is run
   */
  public CheckRootGidConsistencyCommand(String nodeName) {
    super(nodeName,null,null);
  }
 
  public void setUseGroupsCmd(boolean val)
  {
      m_usegroupscmd=val;
  }

  public boolean getUseGroupsCmd()
  {
      return m_usegroupscmd;
  }

  @Override
  public boolean execute() {
    boolean bResult = false;
    
    Trace.out("CheckRootGidConsistencyCommand::execute() entry" + Thread.currentThread().getName());

    // The argument choice is made on every call, so toggling the flag between runs is honoured.
    if (m_usegroupscmd)
    {
        setArgs(s_args_groups);
    }
    else
    {
        setArgs(s_args);
    }

    // We want the output from running the command, so call the base class
    // to execute the base class method.  This will run the check command
    // with our arguments, and get back the result.
    bResult = super.execute();

    Result result = getResult();
    String rsltString = VerificationUtil.strArr2String(getCommandResult().getResultString());
    
    // Did it run correctly?
    if (!bResult) {
        String trcTxt = "super.execute() failed for CheckRootGidConsistency...";
        Trace.out(trcTxt);
        result.addTraceInfo(trcTxt);
        result.addErrorInfo("Command Execution failed for Root GID Consistency check");
        // Status codes used here: 1 for success, 2 when the command itself did not run, 3 when it
        // ran but its output did not carry a verification status.
        result.setStatus(2);
        return false;
    }

    if (!VerificationUtil.fetchVerificationStatus(rsltString)) {
        String trcTxt = "system command could not be executed successfully";
        Trace.out(trcTxt);
        result.addTraceInfo(trcTxt);
        result.addErrorInfo("command Execution could not fetch anything for Root GID Consistency check");
        result.setStatus(3);
        return false;
    }

    // The raw output string is attached as the result info only on success.
    result.setStatus(1);
    result.addResultInfo(rsltString);

    Trace.out("CheckRootGidConsistencyCommand.execute successful");
    return true;
  }

}
