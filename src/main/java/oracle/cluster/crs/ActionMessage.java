package oracle.cluster.crs;

/**
 * A message a node sends while it runs a requested action.
 */
public interface ActionMessage
{
  /**
   * These are the severities of a message a node sends during an action.
   */
  public enum Type
  {
    ACTION_MESSAGE_INFO,
    ACTION_MESSAGE_WARNING,
    ACTION_MESSAGE_ERROR
  }

  Type getType();

  String getMessage();
}
