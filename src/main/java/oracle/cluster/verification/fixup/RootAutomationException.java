package oracle.cluster.verification.fixup;

import oracle.cluster.verification.FixupException;

/**
 *         Exception raised during root automation of fixups
 * 
 */
public class RootAutomationException extends FixupException {
	/**
	 * This is a custom Automation Exception.
	 * 
	 * @param msg
	 */
	public RootAutomationException(String msg) {
		super(msg);
	}

	/**
	 * Wraps a cause without a message of its own.
	 */
	public RootAutomationException(Throwable excpn) {
		super(excpn);
	}
	
	public RootAutomationException ( String msg, Throwable e ) {
		super(msg, e);
	}

}
