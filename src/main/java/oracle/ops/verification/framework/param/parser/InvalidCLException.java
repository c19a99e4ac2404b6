/*
 * Holds a list of cause messages: the constructor stores the first one and addCause appends more.
 * getMessage returns the message itself when there is exactly one, and otherwise traces them all
 * and returns bundle message 3513. The definitive flag is only stored here for callers to set and
 * read.
 */
package oracle.ops.verification.framework.param.parser;

import java.util.ArrayList;
import java.util.List;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Invalid command line argument or options.
 *
 */
public class InvalidCLException extends Exception
{
  private boolean m_definitive = false;

  public boolean isDefinitive()
  {
    return m_definitive;
  }

  public void setDefinitive(boolean definitive)
  {
    m_definitive = definitive;
  }

  public InvalidCLException(String msg)
  {
    super(msg);
    // m_msgList is already set here, because field initializers run right after super() and before
    // the rest of the constructor body, wherever the field is declared.
    m_msgList.add(msg);
  }

  protected List<String> m_msgList = new ArrayList<String>();

  // retrieve the message bundle for Prvp
  private static MessageBundle s_msgBundle = VerificationUtil
      .getMessageBundle("Prvp");

  private static final long serialVersionUID = 8844998622369572027L;

  public void addCause(String msg)
  {
    m_msgList.add(msg);
  }

  @Override
  public String getMessage()
  {
    // After one addCause the list holds two entries, so getMessage and toString return the 3513
    // text rather than either cause.
    if (m_msgList.size() == 1)
    {
      return m_msgList.get(0);
    }

    Trace.out("Possible causes: "
        + VerificationUtil.strCollection2String(m_msgList));
    String msg = s_msgBundle.getMessage("3513", false);
    return msg;
  }

  /**
   * Summarize all possible cause-messages.
   */
  public String toString()
  {
    return getMessage();
  }
}
