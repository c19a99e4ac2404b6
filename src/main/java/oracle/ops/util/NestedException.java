/*
 * Checked exception whose message is either plain text or looked up in a MessageBundle by facility
 * and key, with optional format arguments or extra message lines appended. A wrapped exception is
 * kept in its own field rather than as the Throwable cause. getMessage adds that exception's
 * message on a new line, and the printStackTrace overloads print its trace after a localized
 * heading. An optional debug message and numeric code are appended to the message only when a
 * given trace level is enabled.
 */
package oracle.ops.util;

import java.io.PrintStream;
import java.io.PrintWriter;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.util.resource.PrkuMsgID;

public class NestedException extends Exception implements PrkuMsgID
{
  /**
   * This field is separate from Throwable's cause, so getCause() does not return it; only
   * getMessage and the printStackTrace overloads use it.
   */
  private Exception m_e;
  private int m_code;
  private String m_debugMsg;

  public NestedException( String facility, String key )
  {
    // The String[] cast selects the String[] msgs overload, not the Object[] args one.
    this( facility, key, (String[]) null );
  }

  public NestedException( String facility, String key, Object[] args )
  {
    // The Exception cast makes this call resolve to the constructor with a wrapped exception
    // rather than the one that takes extra String[] messages.
    this( facility, key, args, (Exception) null );
  }

  public NestedException( String facility, String key, Object arg )
  {
    // A single argument is wrapped in a one-element array for the bundle lookup.
    this( facility, key,  args(arg), (Exception) null );
  }

  public NestedException( String facility, String key, Exception causedBy )
  {
    this( facility, key, (Object[]) null, causedBy );
  }

  public NestedException( String facility, String key, Object arg, Exception causedBy )
  {
    this( facility, key, args(arg), causedBy );
  }
    
  public NestedException( String facility, String key, Object[] args, Exception causedBy )
  {
    super( MessageBundle.getMessageBundle( facility ).getMessage( key, true, args ) );
    m_e = causedBy;
  }
    
  public NestedException( String[] msgs )
  {
    super( Utils.getString( msgs, " " ) );
  }

  public NestedException( String msg )
  {
    super( msg );
  }

  public NestedException( String msg, Exception causedBy )
  {
    super( msg );
    m_e = causedBy;
  }

  /**
   * Unlike the facility and key constructors above, this one and the next keep no wrapped
   * exception.
   */
  public NestedException( String facility, String key, String[] msgs )
  {
    super( compositeMsg( MessageBundle.getMessageBundle( facility ).getMessage( key, true ), msgs ) );
  }

  public NestedException( String facility, String key, Object[] args, String[] msgs )
  {
    super( compositeMsg( MessageBundle.getMessageBundle( facility ).getMessage( key, true, args ), msgs ) );
  }

  private static Object[] args( Object argument )
  {
      Object[] args = { argument };
      return args;
  }
  
  public void setDebugMessage(String debugMsg)
  {
    m_debugMsg = debugMsg;
  }
  
  public String getDebugMessage()
  {
    return m_debugMsg;
  }
  
  public void setCode(int code)
  {
    m_code = code;
  }
 
  public int getCode()
  {
    return m_code;
  }
 
  /**
   * With trace level 16 on, message X, debug message d and code 5 produce X(d:[5]). The code
   * defaults to 0 and is never shown unless a debug message is also set.
   */
  private String getCompleteMessage() {
    String msg = super.getMessage();
    if(Trace.isLevelEnabled(16) && getDebugMessage() != null) {
      return msg + "("+getDebugMessage()+":["+m_code+"])";
    } else {
      return msg;
    }
  }

  public static String createSingleMsg( String[] msgs )
  {
    return Utils.getString( msgs, " " );
  }

  public String getMessage()
  {
    if( m_e == null )
    {
      return getCompleteMessage();
    }
    else
    {      
      return getCompleteMessage() + '\n' + m_e.getMessage();
    }
  }

  /**
   * A null moreMsgs returns mainMsg unchanged; otherwise Utils.getString combines the extra
   * messages with the platform line separator, and the result is appended directly after mainMsg.
   */
  public static String compositeMsg( String mainMsg, String[] moreMsgs )
  {
    String c;
    if( moreMsgs != null )
    {
       c = mainMsg + Utils.getString( moreMsgs, System.getProperty( "line.separator" ) );
    }
    else
    {
      c = mainMsg;
    }
    return c;
  }

  public void printStackTrace()
  {
    // Delegates to the PrintStream overload so that the wrapped exception is also printed on
    // System.err.
    printStackTrace( System.err );
  }

  private String getCausedByString()
  {
    return /* Prku Facility */ MessageBundle.getMessageBundle( "Prku" ).getMessage( "1000", false );
  }

  public void printStackTrace( PrintStream out )
  {
    // This exception's own trace comes first, followed by the heading from Prku key 1000 and then
    // the wrapped exception's trace.
    super.printStackTrace( out );
    if( m_e != null )
    {
      out.println( getCausedByString() );
      m_e.printStackTrace( out );
    }
  }

  public void printStackTrace( PrintWriter out )
  {
    super.printStackTrace( out );
    if( m_e != null )
    {
      out.println( getCausedByString() );
      m_e.printStackTrace( out );
    }
  }
}
