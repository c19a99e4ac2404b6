/*
 * Carries a verification failure message, optionally with a cause whose whole getCause chain
 * getMessage appends line by line.
 */
package oracle.cluster.verification;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.nls.MessageKey;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Indicates a terminal failure in the verification framework.
 */
public class VerificationException extends Exception
{
  static final String     LSEP          = System.getProperty("line.separator");
  private Throwable       m_cause;

  /**
   * Loaded once at class initialization; the cause-only constructor takes its fixed message, id
   * 7508, from it.
   */
  private static MessageBundle s_msgBundle = VerificationUtil.getMessageBundle("Prvf");

  public VerificationException(String msg)
  {
    super(msg);
  }

  public VerificationException(String msg, Throwable cause)
  {
    super(msg);
    m_cause = cause;
    // Only the constructors that take a cause trace its stack.
    Trace.stackTrace(cause);
  }

  public VerificationException(Throwable cause)
  {
    super(s_msgBundle.getMessage("7508", false));
    m_cause = cause;
    Trace.stackTrace(cause);
  }

  public VerificationException(MessageKey key, Object... args)
  {
    super(MessageBundle.getMessage(key, true /* hasPrefix */, args));
  }

  /**
   * Returns the exception message concatenated with the cause.
   */
  @Override
  public String getMessage()
  {
    // Example: message A with cause B whose cause is C yields A, B and C on separate lines joined
    // by the platform line separator.
    StringBuffer sb = new StringBuffer();
    sb.append(super.getMessage());
    if (m_cause != null)
    {
      sb.append(LSEP + m_cause.getMessage());
      Throwable current, nextCause;
      current = m_cause;
      while (null != (nextCause = current.getCause()))
      {
        sb.append(LSEP + nextCause.getMessage());
        current = nextCause;
      }
    }

    return sb.toString();
  }

}
