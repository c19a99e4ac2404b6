package oracle.ops.verification.framework.command;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.nativesystem.ExecutionAnalyzer;
import oracle.ops.verification.framework.nativesystem.ExecutionAnalyzerFactory;
import oracle.ops.verification.framework.util.VerificationUtil;

public class CheckUsrInGrpCommand extends VerificationCommand {
  private static String m_arg_getgrp = "-getgroups";
  private static String m_arg_chkingrp = "-chkgroup";
  private String m_group;
  private String m_user;
  private int m_chkprim;
  private boolean m_useEtcGrp;
  private boolean m_isNoCheck;

  /**
   * Constructor for check user in group command.
   *
   * @param  nodeName  the name of the node where the command is run
   */
  public CheckUsrInGrpCommand(String nodeName, String username, String grpname, int chkprim) {
    this(nodeName, username, grpname, chkprim, false);
  }
  /**
    * Constructor for check user in group command.
    *
    * @param  nodeName  the name of the node where the command is run
    */
  public CheckUsrInGrpCommand(String nodeName, String username, String grpname, int chkprim, boolean useEtcGrp) {
    this(nodeName, username, grpname, chkprim, useEtcGrp, false);
  }
  
  /**
   * The primary flavour, isNoCheck and the group name are not sent to the node. They are used only
   * when analysing the output.
   */
  public CheckUsrInGrpCommand(String nodeName, String username, String grpname, int chkprim, boolean useEtcGrp, boolean isNoCheck) {
    super(nodeName,null,null);
    m_group = grpname;
    m_user = username;
    m_chkprim = chkprim;
    m_useEtcGrp = useEtcGrp;
    m_isNoCheck = isNoCheck;

    String[] args = new String[2];
    // With useEtcGrp the node runs the group-file check; otherwise it lists the user's groups.
    // Either way the user is the only other argument.
    if (useEtcGrp) {
      args[0] = m_arg_chkingrp;
    } else {
      args[0] = m_arg_getgrp ;
    }
    args[1] = m_user;
    super.setArgs(args);
  }

  @Override
  public boolean execute() {
    boolean bResult = false;

    Trace.out("CheckUsrInGrpCommand::Inside execute() " + Thread.currentThread().getName());

    // We want the output from running the command, so call the base class
    // to execute the base class method.  This will run the check command
    // with our arguments, and get back the result.
    bResult = super.execute();

    Result result = getResult();
    // Did it run correctly?
    if (!bResult) {
      String trcTxt = "super.execute() failed for CheckUsrInGrpCommand...";
      Trace.out(trcTxt);
      result.addTraceInfo(trcTxt);
      result.addErrorInfo("checking group existence failed");
      result.setStatus(2);
      return false;
    }

    String [] resultString = getCommandResult().getResultString();
    String reoutput = VerificationUtil.strArr2String(resultString);
    
    // The analyzer fills in the result from the command output.
    ExecutionAnalyzer analyzer = ExecutionAnalyzerFactory.getExecutionAnalyzer();
    // The analyzer sets the status and details on the result. This method returns true even if the
    // user is not in the group.
    analyzer.verifyUsrInGroup(reoutput, m_user, m_group, m_chkprim, m_isNoCheck, result);

    return true;
  }
}
