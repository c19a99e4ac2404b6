package oracle.cluster.impl.util;

import java.io.File;
import java.net.UnknownHostException;
import java.util.List;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.resources.PrCcMsgID;

/**
 * Argument checks and string helpers of the cluster API implementation. The helpers it shares
 * with oracle.ops.util.Utils call that class.
 */
public class Utils
{
  private static final String ROOT_USER = "root";

  /**
   * @throws InvalidArgsException if the value is null or blank
   */
  public static void assertInput(String value, String name) throws InvalidArgsException
  {
    if (value == null || value.trim().length() == 0)
    {
      throw new InvalidArgsException(PrCcMsgID.INVALID_PARAM_VALUE, name);
    }
  }

  /**
   * @throws InvalidArgsException if the value is null
   */
  public static void assertInputNotNull(Object value, String name) throws InvalidArgsException
  {
    if (value == null)
    {
      throw new InvalidArgsException(PrCcMsgID.PARAM_CANNOT_BE_NULL, name);
    }
  }

  /**
   * @return the absolute path with links and . and .. resolved
   * @throws java.io.IOException if the file system cannot tell
   */
  public static String canonicalizePath(String path) throws java.io.IOException
  {
    // Trimmed first, so blanks around the path are not taken as part of the name.
    return new java.io.File(path.trim()).getCanonicalPath();
  }

  /**
   * @return the node's name as the cluster's membership service knows it: the host's short
   *         name, in lower case
   */
  public static String convertToCSSNodeName(String node)
  {
    String name = node.trim();
    int dot = name.indexOf('.');
    // "Node1.dom" gives "node1". A name that starts with a dot has the dot at 0 and is kept whole,
    // only lower-cased.
    return ((dot > 0) ? name.substring(0, dot) : name).toLowerCase();
  }

  /**
   * @return the constants' texts (toString) joined with the separator
   */
  public static String getEnumString(Enum<?>[] values, String separator)
  {
    StringBuilder sb = new StringBuilder();
    for (Enum<?> value : values)
    {
      // The separator goes between items only, never before the first.
      sb.append(sb.length() == 0 ? "" : separator).append(value);
    }
    return sb.toString();
  }

  public static String getString(String[] strings, String separator)
  {
    // Delegates, so both Utils classes join lists the same way.
    return oracle.ops.util.Utils.getString(strings, separator);
  }

  public static String getString(List<String> strings, String separator)
  {
    return oracle.ops.util.Utils.getString(strings, separator);
  }

  /**
   * The strings as a comma-separated list, as messages show a list of nodes.
   */
  public static String strListToList(List<String> strings)
  {
    // There is no space after the comma: a list of a, b and c gives "a,b,c".
    return getString(strings, ",");
  }

  public static String strArrToList(String[] strings)
  {
    return getString(strings, ",");
  }

  public static String strArrToString(String[] strings, String separator)
  {
    return getString(strings, separator);
  }

  public static String getLocalHost() throws UnknownHostException
  {
    return oracle.ops.util.Utils.getLocalHost();
  }

  public static String getRootUserName()
  {
    return ROOT_USER;
  }

  /**
   * Ports below 1024 can only be bound by a privileged user.
   */
  public static boolean isPriviledgedPort(int port)
  {
    // 0 and negative numbers are not privileged. 1023 is privileged; 1024 is not.
    return port > 0 && port < 1024;
  }

  /**
   * The ssh known-hosts file of the current user, which channels to nodes check host keys
   * against.
   */
  public static String getKnownHostsPath()
  {
    return System.getProperty("user.home") + "/.ssh/known_hosts";
  }

  /**
   * The current user's ssh private key (id_rsa, else id_dsa), or null when there is none.
   */
  public static String getRSADSAPath()
  {
    // id_rsa is looked for first, so id_dsa is used only when there is no id_rsa.
    for (String key : new String[] { "id_rsa", "id_dsa" })
    {
      File file = new File(System.getProperty("user.home") + "/.ssh/" + key);
      // isFile, so a directory with the key's name is passed over.
      if (file.isFile())
      {
        return file.getPath();
      }
    }
    return null;
  }

  /**
   * The directory of the cluster file system's utility (acfsutil) on this system.
   *
   * @throws oracle.cluster.install.InstallException if this system has no such location
   */
  public static String getACFSUTILPath() throws oracle.cluster.install.InstallException
  {
    String location = new oracle.ops.mgmt.nativesystem.SystemFactory().CreateSystem()
                        .getOFSUtilLocation();
    // A blank location counts as no location.
    if (location == null || location.trim().length() == 0)
    {
      throw new oracle.cluster.install.InstallException("no acfsutil location on this system");
    }
    return location;
  }

  /**
   * The file name of the cluster file system's utility on this system (acfsutil, or
   * acfsutil.exe on Windows).
   */
  public static String getACFSUTILExeName()
  {
    return new oracle.ops.mgmt.nativesystem.SystemFactory().CreateSystem().getExeName("acfsutil");
  }
}
