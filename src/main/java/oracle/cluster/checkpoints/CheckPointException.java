package oracle.cluster.checkpoints;

/*
 * Custom exception class for checkpoint
 */

public class CheckPointException extends Exception 
{
   
   /**
     * Constructor with message
     *
     * @param  message  message for the exception
     */
   public CheckPointException(String message)
   {
       // Message-only form, for failures that have no underlying cause.
       super(message);
   }        
   
   /**
     * Constructor with message and cause
     *
     * @param  message  message for the exception
     * @param  cause    exception cause
     */
   public CheckPointException(String message, Throwable cause)
   {
      // Keeps the cause so the original stack trace is not lost.
      super(message, cause);
   }
}
