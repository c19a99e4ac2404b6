package oracle.cluster.remote;

/**
 * Serves one file copy over a socket: started in a thread of its own, it waits for a CopyClient
 * to connect to its host and port and then sends it the file, or receives the file from it.
 */
public interface CopyListener extends Runnable
{
  /**
   * What the client asks of the listener in its first line.
   */
  enum ActionType
  {
    /** The listener sends its file to the client. */
    COPYFROMME,
    /** The client sends the file to the listener. */
    COPYTOME;

    /**
     * @throws EnumConstantNotPresentException if no member has the name
     */
    public static ActionType getEnumMember(String name)
    {
      // This is an exact, case-sensitive match on the constant name, so "copytome" finds no
      // member.
      for (ActionType type : values())
      {
        if (type.name().equals(name))
        {
          return type;
        }
      }
      // A null name matches no member and also ends here, rather than throwing
      // NullPointerException.
      throw new EnumConstantNotPresentException(ActionType.class, name);
    }
  }

  /**
   * This host and the port below are what a CopyClient connects to.
   */
  String getHostName();

  int getPort();

  /**
   * @return what made the last copy fail, or null
   */
  Exception getException();
}
