package oracle.ops.mgmt.command.file;

import oracle.ops.mgmt.command.util.WindowsToolCommand;

/**
 * Sets the access control list of a path on a Windows node: the inherited entries are dropped,
 * and the Administrators group and the local system account get full control; unless the path
 * is for administrators only, the Users group may read and run it too.
 */
public class SetAclsCommand extends WindowsToolCommand
{
  /**
   * A leading * makes icacls read the name as a SID, so group names in any language work.
   */
  private static final String ADMINISTRATORS = "*S-1-5-32-544";
  private static final String LOCAL_SYSTEM = "*S-1-5-18";
  private static final String USERS = "*S-1-5-32-545";

  private final String m_path;
  private final boolean m_isAdmin;

  /**
   * @param node    the node, "localnode" for this machine
   * @param isAdmin whether only administrators may use the path
   */
  public SetAclsCommand(String node, String path, boolean isAdmin)
  {
    super(node);
    m_path = path;
    m_isAdmin = isAdmin;
  }

  public boolean execute()
  {
    if (m_isAdmin)
    {
      // /inheritance:r drops inherited entries. /grant:r replaces the named accounts' explicit
      // grants instead of adding to them, and F is full control.
      return runTool("icacls", m_path, "/inheritance:r", "/grant:r", ADMINISTRATORS + ":F",
                     LOCAL_SYSTEM + ":F");
    }
    // RX lets users read and run the path, but not write to it.
    return runTool("icacls", m_path, "/inheritance:r", "/grant:r", ADMINISTRATORS + ":F",
                   LOCAL_SYSTEM + ":F", USERS + ":RX");
  }
}
