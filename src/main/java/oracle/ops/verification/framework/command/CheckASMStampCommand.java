/*
 * Checks an ASM stamp on one node, optionally with device discovery, by handing a fixed argument
 * list to the inherited VerificationCommand machinery. The constructor builds the arguments and
 * stores them with setArgs, and execute later runs them through super.execute and reads back the
 * joined output text. That text is checked in two stages, execution result first and then
 * verification status. Each failure stage sets its own status code on the shared Result and
 * returns false.
 */
package oracle.ops.verification.framework.command;

import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.util.VerificationUtil;

public class CheckASMStampCommand extends VerificationCommand
{

  private static String m_arg1 = "-checkasmstamp";
  private static String m_arg2 = "-discoverDevices";
  private static MessageBundle s_gMsgBundle = VerificationUtil.getMessageBundle("Prvg");

  private String m_asmStamp = null;

  /**
   * Constructor for CheckASMStampCommand
   * @param nodeName Node on which this command should be executed.
   * @param stamp ASM stamp.
   */
  public CheckASMStampCommand(String nodeName, String stamp)
  {
    // Delegating with discover set to false yields the two-element argument form.
    this(nodeName, stamp, false);
  }

  /**
   * Constructor for CheckASMStampCommand
   * @param nodeName Node on which this command should be executed.
   * @param stamp ASM stamp.
   * @param discover If true, the -discoverDevices option is passed as well.
   */
  public CheckASMStampCommand(String nodeName, String stamp, boolean discover)
  {
    super(nodeName, null, null);
    m_asmStamp = stamp;

    String[] args = null;
    
    // The stamp always goes last. For example, stamp "DATA1" with discover true gives
    // ["-checkasmstamp", "-discoverDevices", "DATA1"], and with false gives ["-checkasmstamp",
    // "DATA1"].
    if (discover)
    {
      args = new String[3];
      args[0] = m_arg1;
      args[1] = m_arg2;
      args[2] = m_asmStamp;
    }
    else
    {
      args = new String[2];
      args[0] = m_arg1;
      args[1] = m_asmStamp;
    }
    super.setArgs(args);
  }

  /**
   * Executes the command
   */
  @Override
  public boolean execute()
  {
    Trace.out("CheckASMStampCommand::Inside execute() " +
              Thread.currentThread().getName());
    super.execute();
    Result result = getResult();
    String[] resultString = getCommandResult().getResultString();
    // The output lines are joined into one string because the VerificationUtil fetch helpers below
    // parse a single string.
    String reoutput = VerificationUtil.strArr2String(resultString);

    Trace.out("super.execute() was succcessful for CheckASMStampCommand...");

    // The execution result is tested before the verification status. An execution failure records
    // status 2 and never reaches the stamp-specific message.
    if (!VerificationUtil.fetchExecResult(reoutput))
    {
      String trcTxt = "Exectask result shows error for -checkasmstamp...";
      Trace.out(trcTxt);
      result.addTraceInfo(trcTxt);
      Trace.out("checking of asm stamp is failed");
      result.addErrorInfo("checking of asm stamp is failed");
      result.setStatus(2);
      return false;
    }

    // The command ran but the check did not pass. This branch records status 3, and on Linux it
    // also attaches localized message 10523 with the stamp filled in.
    if (!VerificationUtil.fetchVerificationStatus(reoutput))
    {
        String trcTxt = "Exectask result shows verification failure "+
              "for -checkasmstamp...";
      Trace.out(trcTxt);
      result.addTraceInfo(trcTxt);
      Trace.out("checking of asm stamp is unsuccessful");
      result.addErrorInfo("checking of asm stamp is unsuccessful");
      if ( VerificationUtil.isPlatformLinux())
      {
          result.addErrorDescription(new ErrorDescription(s_gMsgBundle
                  .getMessage("10523", true, new String[]{m_asmStamp})));
      }
      result.setStatus(3);
      return false;
    }
    else if (! (new SystemFactory().CreateSystem().isUnixSystem())) {
    	// The resolved device path is only reported on non-Unix systems
    	String asmDevicePath = VerificationUtil.fetchVerificationValue(reoutput);
      // Reached only on non-Unix systems after the check passed, where the output's verification
      // value is read as the resolved device path.
      Trace.out("after calling fetchVerificationValue() ");

      Trace.out("The ASM stamp '" + m_asmStamp +
          "' is resolved to device path '" + asmDevicePath +
          "' on node " + getNodeName());

      result.addTraceInfo("The ASM stamp '" + m_asmStamp +
               "' is resolved to device path '" + asmDevicePath +
               "' on node " + getNodeName());
      // The device path is stored as result info so callers can read it from the Result along with
      // status 1.
      result.addResultInfo(asmDevicePath);
      result.setStatus(1);
    }
    return true;
  }
}
