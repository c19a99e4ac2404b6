package oracle.ops.mgmt.cluster;

import oracle.ops.mgmt.nls.MessageBundle;

/**
 * A list of nodes given to the cluster library is not valid.
 */
public class InvalidNodeListException extends Exception
{
  public InvalidNodeListException(String message)
  {
    super(message);
  }

  /**
   * @param facility  the facility of the message, such as "Prkc"
   * @param messageId the message's code in that facility
   */
  public InvalidNodeListException(String facility, String messageId)
  {
    // The message text is looked up once, when the exception is made.
    super(MessageBundle.getMessageBundle(facility).getMessage(messageId, true));
  }
}
