package oracle.ops.verification.framework.util;

import oracle.ops.mgmt.nativesystem.RuntimeExec;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;

public class CVUHelperExec extends RuntimeExec implements VerificationConstants
{
  /**
   * Holds the command
   */
  String[] m_args;
  /**
   * Holds the environment.
   */
  String[] m_env;

  public CVUHelperExec(String[] args, String[] env)
  {
    super(args, (String[])null, env);
    m_args = args;
    m_env = env;
    Trace.out("m_args=" + VerificationUtil.strArr2List(m_args," "));
    Trace.out("m_env=" + VerificationUtil.strArr2List(m_env," "));
  }

  public String getCommandString()
  {
    StringBuffer buffer = new StringBuffer();
    if (m_args != null)
    {
      for (int i = 0; i < m_args.length; i++)
      {
        buffer.append(m_args[i] + " ");
      }
    }
    return buffer.toString();
  }

  public String getOutputString()
  {
    StringBuffer buffer = new StringBuffer();
    String[] output = getOutput();
    if (output != null)
    {
      for (int i = 0; i < output.length; i++)
      {
        buffer.append(output[i] + " ");
      }
    }
    return buffer.toString();
  }

  /**
   * Fetch error messages.
   * @return   java.lang.String[]
   */
  public String[] getErrorMessages()
  {
    return CVUHelperUtil.fetchError(getOutput());
  }

  /**
   * Fetch warning messages.
   * @return   java.lang.String[]
   */
  public String[] getWarningMessages()
  {
    return CVUHelperUtil.fetchWarning(getOutput());
  }
}
