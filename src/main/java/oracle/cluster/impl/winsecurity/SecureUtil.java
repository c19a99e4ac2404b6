package oracle.cluster.impl.winsecurity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import oracle.cluster.resources.PrCzMsgID;
import oracle.cluster.winsecurity.Credentials;
import oracle.cluster.winsecurity.WindowsSecurityException;

/**
 * The checks of the Windows security operations' arguments, and where the remote execution
 * program lives on the nodes.
 */
class SecureUtil
{
  private String m_destLoc;

  void setDestLoc(String destLoc)
  {
    m_destLoc = destLoc;
  }

  /**
   * @return the directory the program runs from on the node
   */
  String getDestLocation(String node)
  {
    // Every node gets the location last given to setDestLoc, or null before any was given.
    return m_destLoc;
  }

  /**
   * An operation with no remote node names runs on this machine only.
   */
  boolean isLocalOperation(String localNodeName, String[] nodeNames)
  {
    // The local name plays no part: only an absent or empty list makes the operation local.
    return nodeNames == null || nodeNames.length == 0;
  }

  /**
   * @return the local node followed by the other nodes, each once
   */
  String[] createExecutionNodeList(String localNodeName, String[] nodeNames)
  {
    List<String> nodes = new ArrayList<String>();
    // A null local name leaves only the remote names in the list.
    if (localNodeName != null)
    {
      nodes.add(localNodeName);
    }
    // nodeNames must not be null here.
    for (String node : nodeNames)
    {
      boolean known = false;
      for (String added : nodes)
      {
        // Duplicates are found without regard to case. NODE1 after node1 is dropped, and the first
        // spelling stays.
        known |= added.equalsIgnoreCase(node);
      }
      if (!known)
      {
        nodes.add(node);
      }
    }
    return nodes.toArray(new String[nodes.size()]);
  }

  /**
   * No list, or a list of names that are not blank.
   */
  boolean isRemoteNodeNamesValid(String[] nodeNames)
  {
    // A null list counts as valid, and so does an empty one.
    for (int i = 0; nodeNames != null && i < nodeNames.length; i++)
    {
      if (isBlank(nodeNames[i]))
      {
        return false;
      }
    }
    return true;
  }

  boolean isLocalNodeNameValid(String localNodeName)
  {
    return !isBlank(localNodeName);
  }

  /**
   * @param isLocal whether the node is the local one, which selects the message
   */
  void assertNode(String node, boolean isLocal) throws WindowsSecurityException
  {
    if (isBlank(node))
    {
      throw new WindowsSecurityException(isLocal ? PrCzMsgID.INVALID_LOCAL_NODENAME
                                                 : PrCzMsgID.INVALID_REMOTE_NODENAMES);
    }
  }

  /**
   * A domain user is written DOMAIN\\user.
   */
  boolean isDomainUserFormat(String username)
  {
    int slash = (username == null) ? -1 : username.indexOf('\\');
    // The backslash must have a character on each side: "D\x" passes, but "\x" and "D\" do not.
    return slash > 0 && slash < username.length() - 1;
  }

  /**
   * A home path names an existing directory.
   */
  boolean isHomePathValid(String homePath)
  {
    return !isBlank(homePath) && new File(homePath).isDirectory();
  }

  void assertGroup(String groupName) throws WindowsSecurityException
  {
    assertValue(groupName, "groupName");
  }

  void assertGroupDesc(String groupName, String groupDesc) throws WindowsSecurityException
  {
    assertValue(groupDesc, "groupDesc");
  }

  void assertMember(String member) throws WindowsSecurityException
  {
    assertValue(member, "member");
  }

  void assertOracleHomeKey(String homeKey) throws WindowsSecurityException
  {
    assertValue(homeKey, "oracleHomeKey");
  }

  /**
   * A user name is needed, and a password unless the account is a built-in one.
   */
  void assertCredentials(Credentials credentials) throws WindowsSecurityException
  {
    if (credentials == null)
    {
      throw new WindowsSecurityException(PrCzMsgID.INVALID_CRED_VALUE);
    }
    assertValue(credentials.getUsername(), "username");
    // Only a null password is refused; an empty one passes. Built-in accounts may have no
    // password.
    if (!credentials.isUserBuiltinUser() && credentials.getPassword() == null)
    {
      throw new WindowsSecurityException(PrCzMsgID.INVALID_PARAMETER_VALUE, "password");
    }
  }

  private static void assertValue(String value, String name) throws WindowsSecurityException
  {
    if (isBlank(value))
    {
      throw new WindowsSecurityException(PrCzMsgID.INVALID_PARAMETER_VALUE, name);
    }
  }

  private static boolean isBlank(String value)
  {
    return value == null || value.trim().length() == 0;
  }
}
