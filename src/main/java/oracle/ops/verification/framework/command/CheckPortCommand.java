package oracle.ops.verification.framework.command;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.nativesystem.ExecutionAnalyzer;
import oracle.ops.verification.framework.nativesystem.ExecutionAnalyzerFactory;
import oracle.ops.verification.framework.network.NetworkConstants;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Class that handles the -chkport and -chkportnumber commands.
 */
public class CheckPortCommand extends VerificationCommand {

  /**
   * The three-argument constructor uses -chkportnumber; the constructor that takes an IP address
   * uses -chkport.
   */
  private static String m_arg1 = "-chkport";
  private static String m_arg2 = "-chkportnumber";
  private String m_port;
  private String m_protocol;
  private String m_IPAddress;

  /**
   * Constructor for CheckPortCommand.
   * @param nodeName Node on which this command should be executed.
   * @param port Port number.
   * @param protocol Protocol for which port has to be checked.
   */
  public CheckPortCommand(String nodeName, String port,
          NetworkConstants.NetworkProtocol protocol) 
  {
    super(nodeName, null, null);

    m_port = port;
    // A null protocol falls back to TCP.
    if (null != protocol)
      m_protocol = protocol.toString();
    else
      m_protocol = "TCP";

    String[] args = new String[3];
    args[0] = m_arg2;
    args[1] = m_protocol;
    args[2] = m_port;

    super.setArgs(args);
  }
  
  /**
   * Constructor for CheckPortCommand.
   * @param nodeName Node on which this command should be executed.
   * @param port Port number.
   * @param protocol Protocol for which port has to be checked.
   * @param IPAddress IPAddress.
   */
  public CheckPortCommand(String nodeName, String port,
          NetworkConstants.NetworkProtocol protocol,
          String IPAddress) 
  {
    super(nodeName, null, null);

    m_port = port;
    if (null != protocol)
      m_protocol = protocol.toString();
    else
      m_protocol = "TCP";

    m_IPAddress = IPAddress;
    String[] args = null;

    // The IP address is appended as a fourth argument only when it is non-blank; otherwise only
    // protocol and port are passed.
    if(VerificationUtil.isStringGood(m_IPAddress))
    {
      args = new String[4];
      args[3] = m_IPAddress;
    }
    else
    {
    args = new String[3];
    }
    args[0] = m_arg1;
    args[1] = m_protocol;
    args[2] = m_port;

    super.setArgs(args);
  }

  /**
   * Executes the <code>CheckPortCommand</code>.
   */
  @Override
  public boolean execute() {
    Trace.out("CheckPortCommand::Inside execute() " +
              Thread.currentThread().getName());

    boolean bResult = super.execute();
    Result result = getResult();

    if (!bResult) {
      String trcTxt = "super.execute() failed for " + m_protocol + " port number " + m_port;
      Trace.out(trcTxt);
      result.addTraceInfo(trcTxt);
      result.addErrorInfo("checking port availability failed");
      result.setStatus(2);
      return false;
    }

    String[] resultString = getCommandResult().getResultString();

    String reoutput = VerificationUtil.strArr2String(resultString);

    ExecutionAnalyzer analyzer = ExecutionAnalyzerFactory.
	                              getExecutionAnalyzer();

		// Port availability and status are set on result by the analyzer, so the return value only
		// reports that the command executed.
		analyzer.verifyPortAvail(reoutput, result);

    return true;
  }
}
