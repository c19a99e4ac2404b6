package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import oracle.cluster.impl.crs.ResourceType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.command.VerificationCommand;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalHandler;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.FileInfo;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Task to check if the path and each of its ancestors can be traversed
 * by the CRS <b>user</b> on the specified <b>nodeList</b>.
 * For every path component:
 * 1. If the "other" permission has execute, the component passes
 * 2. Otherwise the user must be a member of the component's group and
 *    the group permission must have execute
 */
public class TaskPathGroupPermissions extends Task
{
  /**
   * Path whose ancestors are checked; set once in the constructor and also used in the report
   * header and in the element name and description.
   */
  private String m_path;

  /**
   * Single octal digits of a permission mode. Digits 1, 3, 5 and 7 carry the execute bit, and only
   * those are accepted below.
   */
  private static final String PERMISSION_X = "1";

  private static final String PERMISSION_W = "2";

  private static final String PERMISSION_WX = "3";

  private static final String PERMISSION_R = "4";

  private static final String PERMISSION_RX = "5";

  private static final String PERMISSION_RW = "6";

  private static final String PERMISSION_RWX = "7";

  /**
   * Value of FileInfo.getStatus() that means the attributes of a path could not be fully
   * collected.
   */
  private static final String ERROR_FILE_INFO = "1";

  /**
   * Perform check oracle owned path group permissions on specified nodeList
   * 
   * @param nodeList
   * @param path
   */
  public TaskPathGroupPermissions(String[] nodeList, String path)
  {
    super(nodeList, null, 1);
    m_path = path;
  }

  /**
   * Perform files or directories permission task
   */
  public boolean performTask()
  {
    List<String> ancestors = null;
    List<String> groups = null;
    ResultSet fileInfoRset = new ResultSet();
    Hashtable<String, Hashtable<String, FileInfo>> fileInfoCollection = new Hashtable<String, Hashtable<String, FileInfo>>();
    Trace.out("ENTRY");
    // Print task header
    ReportUtil.println(LSEP
        + s_gMsgBundle.getMessage("12890", false, new String[] { m_path }));
    // The CRS user is looked up on the local node only. Every node in m_nodeList is then checked
    // against that one user name.
    Result resultUser = new Result(m_localNode);
    String user = VerificationUtil.getCRSUser(resultUser, false);
    if (user == null)
    {
      String msg = resultUser.getErrMessage();
      m_resultSet.addResult(m_nodeList, 3);
      ErrorDescription errDesc = new ErrorDescription(msg);
      m_resultSet.addErrorDescription(errDesc);
      ReportUtil.printError(msg);
      return false;
    }
    Trace.out("user[" + user + "]");
    // get user groups and check against file's group
    VerificationCommand[] cmdArray = new VerificationCommand[1];
    String nodeCmd = null;
    nodeCmd = m_localNode;
    // The group list is also fetched on the local node only. Membership is therefore assumed to be
    // the same on every remote node.
    cmdArray[0] = new VerificationCommand(nodeCmd, new String[] {
        "-getgroups", user }, null);
    ResultSet groupsRset = new ResultSet();
    String[] strGroups = null;
    VerificationCommand cmdGrp = null;
    new GlobalHandler().submit(cmdArray, 0,
        groupsRset);
    if (groupsRset.getStatus() == 1)
    {
      cmdGrp = cmdArray[0];
      if ((cmdGrp.getVfyCode()) == 0)
      {
        String[] strResultStr = cmdGrp.getCommandResult().getResultString();
        String reoutput = VerificationUtil.fetchVerificationValue(VerificationUtil
            .strArr2String(strResultStr));
        // The value is expected to look like "user : g1 g2 g3". Everything after the colon, split
        // on single spaces, becomes the group list.
        String[] tmpTokens = reoutput.split(":");
        // actual result of the command execution is the second token of
        // tmpTokens
        strGroups = tmpTokens[1].trim().split(" ");
        groups = new ArrayList<String>(Arrays.asList(strGroups));
        Trace.out("groups[" + groups + "]");
      }
      else
      {
        // unable to get user groups for user
        String msg = s_gMsgBundle.getMessage("12894", true, new String[] {
            user, nodeCmd });
        m_resultSet.addResult(m_nodeList, 3);
        ErrorDescription errDesc = new ErrorDescription(msg);
        m_resultSet.addErrorDescription(errDesc);
        ReportUtil.printError(msg);
        return false;
      }
    }
    else
    {
      m_resultSet.addResultSetData(groupsRset);
      ReportUtil.printErrorNodes(groupsRset);
      return false;
    }

    // get path ancestors
    ancestors = getPathAncestors(m_path);

    // if ancestors' len is 0 , path itself is the ancestor
    if (ancestors.size() == 0)
      ancestors.add(m_path);

    // get actual value for this path
    fileInfoCollection = VerificationUtil.getFileAttributes(m_nodeList,
        ancestors, null, null, null, fileInfoRset);
    m_resultSet.addResultSetData(fileInfoRset);

    ResultSet executePermRset = new ResultSet();
    verifyPermissions(fileInfoCollection, user, groups, executePermRset);
    m_resultSet.addResultSetData(executePermRset);

    // Success needs every result, across all nodes and all ancestors, to be a success.
    if (m_resultSet.allSuccess())
    {
      ReportUtil.sureprintln(s_gMsgBundle.getMessage("12891", false));
      return true;
    }
    else
    {
      ReportUtil.sureprintln(s_gMsgBundle.getMessage("12892", false));
      return false;
    }

  }

  /**
   * Verify files and directories specified in the pathFileInfo for execute permission
   * Add errors to permissionsRSet
   * 
   * @param pathFileInfo
   * @param user
   * @param groups
   * @param permissionsRSet
   */
  private void verifyPermissions(
      Hashtable<String, Hashtable<String, FileInfo>> pathFileInfo,
      String user, List<String> groups, ResultSet permissionsRSet)
  {
    // The first failing path ends the whole method, not just the current node. Nodes not yet
    // enumerated get no result at all.
    Hashtable<String, FileInfo> pathInfo = null;
    Enumeration<String> nodekeys = pathFileInfo.keys();
    ArrayList<String> pathKeys = null;
    String node = null;
    FileInfo info = null;
    String groupName = null;
    String groupPermission = null;
    String otherPermission = null;

    while (nodekeys.hasMoreElements())
    {
      node = nodekeys.nextElement();
      pathInfo = pathFileInfo.get(node);
      pathKeys = new ArrayList<String>(pathInfo.keySet());
      // Lexical order puts a prefix before any longer path that starts with it. "/a" therefore
      // sorts before "/a/b", and the topmost failing directory is the one reported.
      Collections.sort(pathKeys); // sort the keys from root to leaf

      for (String path : pathKeys)
      {
        info = pathInfo.get(path);
        Trace.out("node[" + node + "] path[" + path + "] pathInfo[" + info
            + "]");

        groupName = info.getFileGroup();
        // The group name is read before the status is checked. It is only used after the status is
        // known to be good.
        if (info.getStatus().equals(ERROR_FILE_INFO))
        {
          // Could not find complete information about the
          // specified path
          String msg = s_gMsgBundle.getMessage("12893", true, new String[] {
              user, path, node, info.getErrorString() });

          permissionsRSet.addResult(node, 3);
          ErrorDescription errDesc = new ErrorDescription(msg);
          permissionsRSet.addErrorDescription(node, errDesc);

          ReportUtil.printError(msg);
          return;
        }

        // The permissions string is taken as four octal digits. Index 2 is the group digit and
        // index 3 is "other". For example, "0751" gives group "5" and other "1", so the path
        // passes on "other" alone.
        otherPermission = (info.getFilePermissions()).substring(3, 4);

        // execute permission for 'other' is sufficient
        if ((otherPermission.equals(PERMISSION_X))
            || (otherPermission.equals(PERMISSION_WX))
            || (otherPermission.equals(PERMISSION_RX))
            || (otherPermission.equals(PERMISSION_RWX)))
        {
          permissionsRSet.addResult(node, 1);
          continue;
        }

        // check if the group which owns the file is in user's groups
        if (groups.contains(groupName))
        {
          // Group execute is only consulted when "other" lacks it. A mode of "0710" passes for
          // members of the group but fails for everyone else.
          groupPermission = (info.getFilePermissions()).substring(2, 3);

          // Group permissions should have execute, else error
          if ((groupPermission.equals(PERMISSION_RX))
              || (groupPermission.equals(PERMISSION_X))
              || (groupPermission.equals(PERMISSION_WX))
              || (groupPermission.equals(PERMISSION_RWX)))
          {
            permissionsRSet.addResult(node, 1);
            continue;
          }
          else
          {
            // The message shows both the other and group digits as text, such as "r--" for "4".
            String msg = s_gMsgBundle.getMessage("12895", true, new String[] {
                path, groupName, getTextualPermissions(otherPermission),
                getTextualPermissions(groupPermission), node });
            Trace.out(msg);
            permissionsRSet.addResult(node, 3);
            ErrorDescription errDesc = new ErrorDescription(msg);
            permissionsRSet.addErrorDescription(errDesc);

            ReportUtil.printError(msg);
            return;
          }

        }
        else
        {
          // missing oracle user's membership to file's group
          String msg = s_gMsgBundle.getMessage("12896", true, new String[] {
              groupName, path, VerificationUtil.strList2List(groups), node });
          Trace.out(msg);
          permissionsRSet.addResult(node, 3);
          ErrorDescription errDesc = new ErrorDescription(msg);
          permissionsRSet.addErrorDescription(errDesc);

          ReportUtil.printError(msg);
          return;
        }
      }
    }
  }

  /**
   * This function takes the permission value for a file or directory and converts that into text. The value could be [1-7].
   * Textual permission could be like rwx, r--, --- etc. corresponding to {@link oracle.cluster.impl.crs.ResourceType.ACL_PERM}
   * 
   * @param permission
   * @return textual permission, or null for an unknown value
   */
  private String getTextualPermissions(String permission)
  {
    // A digit of "0" matches nothing here and yields null.
    if (permission.equals(PERMISSION_X))
      return "--" + ResourceType.ACL_PERM.EXECUTE;
    if (permission.equals(PERMISSION_W))
      return "-" + ResourceType.ACL_PERM.WRITE + "-";
    if (permission.equals(PERMISSION_WX))
      return "-" + ResourceType.ACL_PERM.WRITE + ResourceType.ACL_PERM.EXECUTE;
    if (permission.equals(PERMISSION_R))
      return ResourceType.ACL_PERM.READ + "--";
    if (permission.equals(PERMISSION_RX))
      return ResourceType.ACL_PERM.READ + "-" + ResourceType.ACL_PERM.EXECUTE;
    if (permission.equals(PERMISSION_RW))
      return ResourceType.ACL_PERM.READ.toString()
          + ResourceType.ACL_PERM.WRITE.toString() + "-";
    if (permission.equals(PERMISSION_RWX))
      return ResourceType.ACL_PERM.READ.toString()
          + ResourceType.ACL_PERM.WRITE.toString()
          + ResourceType.ACL_PERM.EXECUTE;
    else
      return null;
  }

  /**
   * Returns a complete set of ancestors of the directory specified. This is done using String manipulation.
   * 
   * @param path
   *          input path
   * @return List&lt;String&gt; containing path ancestors from root to immediate parent
   */
  public List<String> getPathAncestors(String path)
  {
    Vector<String> ancestors = new Vector<String>();
    String basePath = path;
    String parent = null;

    Trace.out(" basePath[" + basePath + "]");

    // A path with no separator has no ancestors, and the caller then checks the path itself.
    if (basePath.lastIndexOf(FSEP) == -1)
    {
      return ancestors;
    }

    // Drops the last component. For "/a/b/c" this gives "/a/b".
    parent = basePath.substring(0, basePath.lastIndexOf(FSEP));
    // avoid adding "" to the ancestors list
    if (parent.equals(""))
    {
      return ancestors;
    }
    ancestors.add(parent);

    while (true)
    {
      // Strips one component per pass until no separator remains. The root "/" is never added,
      // because stripping "/a" yields "" and that is skipped.
      if ((parent.lastIndexOf(FSEP)) == -1)
        break;
      else
      {
        // terminate while loop when the parent ends with a separator
        if ((parent.length()) == ((parent.lastIndexOf(FSEP)) + 1))
          break;
        parent = parent.substring(0, parent.lastIndexOf(FSEP));
        if (parent.equals(""))
          continue;
        ancestors.add(parent);
      }
    }
    // Components are gathered leaf first, so they are reversed to give root-to-parent order.
    Collections.reverse(ancestors);
    return ancestors;
  }

  public String getDefaultElementName()
  {
    return s_gMsgBundle.getMessage("12888", false, new String[] { m_path });
  }

  public String getDefaultDescription()
  {
    return s_gMsgBundle.getMessage("12889", false, new String[] { m_path });
  }

}
