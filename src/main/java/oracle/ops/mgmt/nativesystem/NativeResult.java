package oracle.ops.mgmt.nativesystem;

import java.util.StringTokenizer;

/**
 * The outcome of a native operation on a node: whether it succeeded, its boolean answer, the
 * strings it returned, the OS error text and code, and any exception it raised.
 *
 * Native operations that answer with one string use the form "status|string|string...", where
 * status 1 is success and 0 failure; the strings after a success are results, those after a
 * failure are OS error text.
 */
public class NativeResult
{
  protected boolean   m_status;
  protected boolean   m_nativeBooleanResult;
  protected String[]  m_resultString;
  protected String[]  m_outputString;
  protected String[]  m_osStrings;
  protected int       m_osErrCode;
  protected Exception m_exception;
  protected String    m_nodeName;

  public NativeResult()
  {
  }

  public NativeResult(String returnString)
  {
    // A null reply leaves every field at its default: status false and no strings.
    if (returnString == null)
    {
      return;
    }
    // StringTokenizer skips empty tokens, so "1||x" gives one string "x" and a trailing bar adds
    // nothing.
    StringTokenizer st = new StringTokenizer(returnString, "|");
    // Only a first token of "1", surrounding spaces ignored, means success; an empty reply or any
    // other status is failure.
    m_status = st.hasMoreTokens() && "1".equals(st.nextToken().trim());
    // For parsed replies, the boolean answer is always the same as the status.
    m_nativeBooleanResult = m_status;
    // Counts only the tokens after the status. Example: "0|not found|2" gives the OS strings {"not
    // found", "2"}.
    String[] strings = new String[st.countTokens()];
    for (int i = 0; i < strings.length; i++)
    {
      strings[i] = st.nextToken();
    }
    // The other array stays null, so a success has no OS text and a failure no results.
    if (m_status)
    {
      m_resultString = strings;
    }
    else
    {
      m_osStrings = strings;
    }
  }

  public boolean getStatus()
  {
    return m_status;
  }

  public void setStatus(boolean status)
  {
    m_status = status;
  }

  public boolean getBooleanResult()
  {
    return m_nativeBooleanResult;
  }

  public void setBooleanResult(boolean result)
  {
    m_nativeBooleanResult = result;
  }

  public String[] getResultString()
  {
    return m_resultString;
  }

  public void setResultString(String[] result)
  {
    m_resultString = result;
  }

  /**
   * The output lines of a command run on the node.
   */
  public String[] getOutputString()
  {
    return m_outputString;
  }

  public void setOutputString(String[] output)
  {
    m_outputString = output;
  }

  /**
   * The result strings as one text, one per line; null when there is none.
   */
  public String getStringResult()
  {
    // Uses this machine's line separator, even when the strings came from another node.
    return join(m_resultString, System.getProperty("line.separator"));
  }

  public String[] getOSStrings()
  {
    return m_osStrings;
  }

  /**
   * The OS error text as one string, its parts joined by blanks; null when there is none.
   */
  public String getOSString()
  {
    return join(m_osStrings, " ");
  }

  public void setOSString(String osString)
  {
    // A null reason clears the OS text instead of storing an array holding null.
    m_osStrings = (osString == null) ? null : new String[] { osString };
  }

  public void setOSString(String[] osStrings)
  {
    m_osStrings = osStrings;
  }

  /**
   * The OS error code, or the exit code of a command run on the node.
   */
  public int getOSErrCode()
  {
    return m_osErrCode;
  }

  public void setOSErrCode(int code)
  {
    m_osErrCode = code;
  }

  public Exception getException()
  {
    return m_exception;
  }

  public void setException(Exception e)
  {
    m_exception = e;
  }

  public String getNodeName()
  {
    return m_nodeName;
  }

  public void setNodeName(String nodeName)
  {
    m_nodeName = nodeName;
  }

  private static String join(String[] parts, String sep)
  {
    // An empty array also gives null, never "".
    if (parts == null || parts.length == 0)
    {
      return null;
    }
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < parts.length; i++)
    {
      if (i > 0)
      {
        sb.append(sep);
      }
      sb.append(parts[i]);
    }
    return sb.toString();
  }
}
