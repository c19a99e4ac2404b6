package oracle.cluster.deployment.ractrans;

import oracle.ops.mgmt.nativesystem.NativeResult;

/**
 * <p> RemoteFileOpException </p>.
 * This exception object will be thrown by methods that are involved in operations 
 * that read, transfer, or write filesystem objects remotely, such as file or directory.
 * The objects of this class contain the native result instances of the nodes in which the operations have failed executing. 
 */

public class RemoteFileOpException extends Exception
{
   /**
    * May contain null entries for nodes that had no failure or no result.
    */
   NativeResult[] m_result;

   /**
    * Constructor for RemoteFileOpException
    *
    * @param msg msg [in] Exception message.
    *
    * @param result [in] NativeResult object on which this exception came up.
    *
    */
   protected RemoteFileOpException( String msg, NativeResult[] result )
   {
      super( msg );
      m_result = result;
   }

   /**
    * Gets the Native Result of the operation
    *
    * @return NativeResult Array object on which this exception was thrown.
    */
   public NativeResult[] getNativeResults()
   {
      return m_result;
   }
}
