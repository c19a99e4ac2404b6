package oracle.ops.verification.framework.network;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * A simple NetworkException class
 */
public class NetworkException extends Exception implements VerificationConstants
{
	/**
	 * Exception messages
	 */
	private static oracle.ops.mgmt.nls.MessageBundle s_msgBundle = null;

	static {
		// Runs before DEFAULT_MSG is initialized; static initializers run in textual order, so
		// this block must stay above that field.
		s_msgBundle = VerificationUtil.getMessageBundle("Prvf");
	}

	/**
	 * A stock error message
	 */
	public static final String DEFAULT_MSG =
		s_msgBundle.getMessage("6004", true); 

	/**
	 * When set, getMessage returns only the cause's message, because no message of this
	 * exception's own exists.
	 */
	private boolean m_isNoMsg=false;

	/**
	 * Create an empty NetworkException instance
	 */
	public NetworkException() 
	{
		super();
		m_isNoMsg = true;
	}
	
	/**
	 * Create a NetworkException instance using a message
	 * @param msg Message identifying this NetworkException
	 */
	public NetworkException(String msg)
	{
		super(msg);
	}

	/**
	 * Create a NetworkException instance using a message and a Throwable
	 * @param msg Message identifying this NetworkException
	 * @param cause Throwable that caused this exception
	 */
	public NetworkException(String msg, Throwable cause)
	{
		super(msg, cause);
		Trace.stackTrace(cause);
	}

	/**
	 * Always uses DEFAULT_MSG and ignores msg and hide, so the caller's text is not exposed in
	 * this exception's message.
	 */
	public NetworkException(String msg, Throwable cause, boolean hide) 
	{
		super(DEFAULT_MSG, cause);
		Trace.stackTrace(cause);
	}
	
	/**
	 * The hide flag is ignored, so this behaves like the one-argument constructor.
	 */
	public NetworkException(String msg, boolean hide) {
		super(msg);
	}

	/**
	 * Get the full message of this exception and the exception that caused it
	 * @return The detailed message of this exception including the message of
	 * the exception that caused it
	 */
	public String getMessage()
	{
		Throwable causedBy = super.getCause();
		if (causedBy == null)
			return super.getMessage();
		String supermsg = super.getMessage();
		String causedmsg = causedBy.getMessage();
		if (m_isNoMsg) {
		    return causedmsg;
		} 
		else {
		    return supermsg+LSEP+causedmsg;
		}
	}
}
