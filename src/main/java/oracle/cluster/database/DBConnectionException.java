/*
 * Reports failures from DBConnection.connect, and builds its message from the parent's key-based
 * text plus an optional extra text, each followed by the platform line separator.
 */
package oracle.cluster.database;

import oracle.cluster.common.SoftwareModuleException;
import oracle.ops.mgmt.nls.MessageKey;

public class DBConnectionException extends SoftwareModuleException
{
  private static final String LSEP = System.getProperty("line.separator");

  /**
   * Extra text set only by the String-taking constructor; stays null otherwise, so getMessage adds
   * nothing for it.
   */
  private String m_msg = null;

  public DBConnectionException(MessageKey key, Object ... args) {
    super(key, args);
  }

  public DBConnectionException(MessageKey key, Throwable t, Object ... args) {
    super(key, t, args);
  }

  /**
   * Takes an additional message that is appended after the
   * message of the given key.
   *
   **/
  public DBConnectionException(MessageKey key, String msg, Object ... args) {
    super(key, args);
    m_msg = msg;
  }
  
  public DBConnectionException(Throwable t) {
    super(t);
  }

  /**
   * Returns just the combined message, without the class-name prefix Throwable normally adds.
   */
  public String toString()
  {
    return getMessage();
  }

  public String getMessage()
  {
    StringBuilder failedMsg = new StringBuilder();
    String causedByMsg = super.getMessage();

    // An empty parent message is skipped so the text never begins with a lone separator; with both
    // parts absent the result is the empty string.
    if (causedByMsg.length() != 0)
    {
      failedMsg.append(causedByMsg);
      failedMsg.append(LSEP);
    }
    if (m_msg != null)
    {
      failedMsg.append(m_msg);
      failedMsg.append(LSEP);
    }
    return failedMsg.toString();
  }
}
