package oracle.cluster.server;

import java.util.List;

import oracle.cluster.util.NotExistsException;
import oracle.cluster.resources.PrCcMsgID;
import oracle.ops.mgmt.nls.MessageBundle;

/**
 * A node of the cluster as the stack places resources on it: its state, role and server pools.
 */
public interface Server
{
  /**
   * The states the stack reports for a server.
   */
  public enum ServerState
  {
    /**
     * Constant names must match the reported states exactly, as getMember compares them
     * case-sensitively.
     */
    ONLINE,
    OFFLINE,
    JOINING,
    LEAVING,
    VISIBLE,
    RECONFIGURING;

    /**
     * @throws IllegalArgumentException if no state has that name
     */
    public static ServerState getMember(String state)
    {
      // A null or unknown state ends in IllegalArgumentException, never NullPointerException,
      // since null equals no name.
      for (ServerState s : values())
      {
        if (s.name().equals(state))
        {
          return s;
        }
      }
      // The message names the enum and the state that matched nothing.
      throw new IllegalArgumentException(MessageBundle.getMessage(PrCcMsgID.ENUM_NO_MEMBER_FOUND,
                                                                  true, ServerState.class,
                                                                  state));
    }
  }

  /**
   * The roles of a server: a hub node, or a leaf (rim) node.
   */
  public enum ServerRole
  {
    HUB,
    RIM
  }

  /**
   * Only getName declares no exception; every other query here can throw ServerException.
   */
  String getName();

  Node node() throws ServerException;

  List<ServerState> states() throws ServerException;

  ServerRole role() throws ServerException;

  /**
   * @return the server pools the server is in
   * @throws NotExistsException if it is in none
   */
  List<ServerGroup> serverGroups() throws NotExistsException, ServerException;

  List<ServerCategory> serverCategories() throws ServerException;

  boolean isEnabled() throws ServerException;

  void enable() throws ServerException;

  void disable() throws ServerException;

  void setWorkload(int value) throws ServerException;

  int getWorkload() throws ServerException;

  int getMemorySize() throws ServerException;

  int getCPUCount() throws ServerException;

  int getCPUClockRate() throws ServerException;

  boolean isCPUHyperThreading() throws ServerException;

  /**
   * @return the site of an extended cluster the server is at, or null
   */
  Site site() throws ServerException;
}
