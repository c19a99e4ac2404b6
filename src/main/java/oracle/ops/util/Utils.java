package oracle.ops.util;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.StringTokenizer;

import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.cluster.Constants;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.resources.PrkcMsgID;

/**
 * String and host helpers of the cluster library.
 */
public class Utils
{
  /**
   * @throws ClusterException if the value is null
   */
  public static void assertInputNotNull(Object value, String name) throws ClusterException
  {
    if (value == null)
    {
      // The name is the message argument, so the error says which input was null.
      throw new ClusterException(MessageBundle.getMessageBundle(PrkcMsgID.facility)
                                 .getMessage(PrkcMsgID.INVALID_PARAM_VALUE, true,
                                             new Object[] { name }));
    }
  }

  /**
   * Joins the strings with the separator; null gives an empty string and null elements are
   * written as "null".
   */
  public static String getString(String[] strings, String separator)
  {
    StringBuilder sb = new StringBuilder();
    // A null array gives the empty string rather than throwing.
    for (int i = 0; strings != null && i < strings.length; i++)
    {
      if (i > 0)
      {
        sb.append(separator);
      }
      sb.append(strings[i]);
    }
    return sb.toString();
  }

  public static String getString(List<String> strings, String separator)
  {
    return getString((strings == null) ? null : strings.toArray(new String[strings.size()]),
                     separator);
  }

  /**
   * Splits the string at every delimiter character; empty parts are dropped, so "a,,b" gives
   * {"a", "b"}.
   */
  public static String[] getStringArray(String string, String delimiters)
  {
    // Each character of delimiters splits, so with ",;" "a;b,c" gives {"a", "b", "c"}; spaces are
    // kept unless listed.
    StringTokenizer st = new StringTokenizer(string, delimiters);
    String[] parts = new String[st.countTokens()];
    for (int i = 0; i < parts.length; i++)
    {
      parts[i] = st.nextToken();
    }
    return parts;
  }

  /**
   * The short name of this machine (its host name up to the first dot).
   */
  public static String getLocalHost() throws UnknownHostException
  {
    String host = InetAddress.getLocalHost().getHostName();
    int dot = host.indexOf('.');
    // dot > 0 keeps a name that starts with a dot whole.
    return (dot > 0) ? host.substring(0, dot) : host;
  }

  /**
   * The cluster node name of this machine, which is its short host name.
   */
  public static String getLocalNodeName() throws UnknownHostException
  {
    return getLocalHost();
  }

  /**
   * Tells whether the node is this machine: "localnode", this machine's short or full host name
   * (in any case), or a name or address that resolves to a loopback or local interface address.
   *
   * @throws ClusterException if the node is null or empty, or is no known host
   */
  public static boolean isHostLocal(String node) throws ClusterException
  {
    if (node == null || node.trim().length() == 0)
    {
      throw new ClusterException(MessageBundle.getMessageBundle(PrkcMsgID.facility)
                                 .getMessage(PrkcMsgID.NULL_NODE_NAME, true));
    }
    if (Constants.LOCALNODE.equalsIgnoreCase(node))
    {
      return true;
    }
    try
    {
      String shortName = node;
      int dot = node.indexOf('.');
      if (dot > 0 && !Character.isDigit(node.charAt(0)))
      {
        shortName = node.substring(0, dot);
      }
      // Only the short names are compared, so "node1.other" matches a machine named
      // "node1.example".
      if (shortName.equalsIgnoreCase(getLocalHost()))
      {
        return true;
      }
      // Needs a lookup; any resolved address on a loopback, wildcard or local interface makes the
      // node local.
      for (InetAddress address : InetAddress.getAllByName(node))
      {
        if (address.isLoopbackAddress() || address.isAnyLocalAddress()
            || NetworkInterface.getByInetAddress(address) != null)
        {
          return true;
        }
      }
      return false;
    }
    catch (UnknownHostException e)
    {
      throw new ClusterException(MessageBundle.getMessageBundle(PrkcMsgID.facility)
                                 .getMessage(PrkcMsgID.INVALID_IP_OR_UNKNOWN_HOST, true,
                                             new String[] { node }), e);
    }
    catch (SocketException e)
    {
      throw new ClusterException(e.getMessage(), e);
    }
  }

  /**
   * A development environment is one where HAS_DEVELOPMENT_ENVIRONMENT is set.
   */
  public static boolean isDevelopmentEnv()
  {
    // Any value, even an empty one, counts; only an unset variable gives false.
    return System.getenv("HAS_DEVELOPMENT_ENVIRONMENT") != null;
  }

  /**
   * Tells whether the grid home server and client run in the web container of release 12.2 and
   * later (their resources are then of the RHPS and RHPC types, else GHS and GHC): true unless
   * the software here is older than 12.2.
   */
  public static boolean useTomcat()
  {
    return !oracle.ops.mgmt.cluster.Version.isPre122(new oracle.ops.mgmt.cluster.Version());
  }
}
