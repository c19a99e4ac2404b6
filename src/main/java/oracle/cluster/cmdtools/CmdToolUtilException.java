package oracle.cluster.cmdtools;

import oracle.cluster.common.ManageableEntityException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * The CmdToolUtilException class is the class used to report errors when
 * performing various operations in the CmdToolUtil class.
 */

public class CmdToolUtilException extends ManageableEntityException
{ 
   /**
    * False unless a constructor that takes isWarn sets it; callers use isWarning to tell warnings
    * from errors.
    */
   private boolean m_isWarn = false;
   
   /**
     * Creates an CmdToolUtilException with a message key which points to a message
     * in the nls message resource bundle and optional parameters.
     *
     * @param  key      the message key
     * @param  args     a variable number of parameters for the message.  The
     *                  variable number of parameters are accessible via the array,
     *                  which is the name of the parameter passed in to the function
     */
    CmdToolUtilException(MessageKey key, Object... args)
    {
      super(key, args);
    }

    /**
     * Creates an CmdToolUtilException with a message key which points to a message
     * in the nls message resource bundle and optional parameters, including a nested
     * throwable.
     *
     * @param  key      the message key
     * @param  cause    the throwable that caused this exception
     * @param  args     a variable number of parameters for the message.  This is with
     *                  the cause passed in as one of the attributes
     */
    CmdToolUtilException(MessageKey key, Throwable cause, Object... args)
    {
      super(key, cause, args);
    }    

    /**
     * Creates an CmdToolUtilException with a nested throwable.
     *
     * @param  cause    the throwable that caused this exception
     */
    public CmdToolUtilException(Throwable cause)
    {
      super(cause);
    }

    /**
     * Creates an CmdToolUtilException with a message key which points to a message
     * in the nls message resource bundle and optional parameters.
     *
     * @param  isWarn   whether this exception is a warning
     * @param  key      the message key
     * @param  args     a variable number of parameters for the message.  The
     *                  variable number of parameters are accessible via the array,
     *                  which is the name of the parameter passed in to the function
     */
    CmdToolUtilException(boolean isWarn, MessageKey key, Object... args)
    {
      super(key, args);
      m_isWarn = isWarn;
    }

    /**
     * Creates an CmdToolUtilException with a message key which points to a message
     * in the nls message resource bundle and optional parameters, including a nested
     * throwable.
     *
     * @param  isWarn   whether this exception is a warning
     * @param  key      the message key
     * @param  cause    the throwable that caused this exception
     * @param  args     a variable number of parameters for the message.  This is with
     *                  the cause passed in as one of the attributes
     */
    CmdToolUtilException(boolean isWarn, MessageKey key, Throwable cause, Object... args)
    {
       super(key, cause, args);
       m_isWarn = isWarn;
    }    

    /**
     * Creates an CmdToolUtilException with a nested throwable.
     *
     * @param  isWarn   whether this exception is a warning
     * @param  cause    the throwable that caused this exception
     */
    public CmdToolUtilException(boolean isWarn, Throwable cause)
    {
      super(cause);
      m_isWarn = isWarn;
    }


    /**
     * Constructor with just the message. CmdToolUtilException(String message)
     */
    public CmdToolUtilException(String msg)
    {
      super(msg);
    }    

	/**
     * Constructor with just the message. CmdToolUtilException(String message)
     */
    public CmdToolUtilException(boolean isWarn, String msg)
    {
      super(msg);
      m_isWarn = isWarn;
    }
	
	/**
	 * Reports the flag set at construction; it is never changed afterward.
	 */
	public boolean isWarning() {
      return m_isWarn;
    }
}
