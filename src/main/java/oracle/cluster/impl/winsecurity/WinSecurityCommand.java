package oracle.cluster.impl.winsecurity;

import oracle.ops.mgmt.command.Command;
import oracle.ops.mgmt.command.util.RemoteExecCommand;

/**
 * One Windows security operation run on a node by the remote execution program: the operation's
 * name selects it and its arguments follow. The result's status tells whether the operation ran
 * and succeeded, its boolean result whether its answer (the first line written) is TRUE, and its
 * result strings are what it wrote.
 */
class WinSecurityCommand extends Command
{
  /**
   * The operations, by the name the remote execution program knows them.
   */
  enum CommandType
  {
    addAclForUser, addMemberToOSGroup, checkAclForUser, checkUserPrivilege, createOSGroup,
    createService, deleteOSGroup, deleteService, getAllServicesForHome, getAllServicesUser,
    getHomeType, getServiceUser, getServiceUserForOhome, getServiceUserFromPath, isAdministrator,
    isDomainController, isHomeServiceUserGMSA, isMemberOfOSGroup, isOSGroupExists, isServiceLSA,
    isSvcUsrPasswordRequired, isUserExist, isUserGroupMSA, isUserLSA, removeMemberFromOSGroup,
    revokeAclForUser, setAclForUser, setHomeType, setServiceUser, updateAllHomeServicesPasswd,
    updateAllUserServicesPasswd, updateService
  }

  private final CommandType m_type;
  private final String[] m_args;
  private final String m_srcLoc;
  private final String m_destLoc;
  private final boolean m_local;

  /**
   * Runs the operation on another node, from the program copied to destLoc.
   */
  WinSecurityCommand(CommandType type, String node, String[] args, String srcLoc, String destLoc)
  {
    // Without the flag, the node is taken as remote.
    this(type, node, args, srcLoc, destLoc, false);
  }

  /**
   * @param local the node is this machine, where the program runs from srcLoc
   */
  WinSecurityCommand(CommandType type, String node, String[] args, String srcLoc, String destLoc,
                     boolean local)
  {
    m_type = type;
    m_node = node;
    m_args = args;
    m_srcLoc = srcLoc;
    m_destLoc = destLoc;
    m_local = local;
  }

  public boolean execute()
  {
    commandResult = new oracle.ops.mgmt.command.CommandResult();
    // A local run passes no node name, so the program runs on this machine.
    new RemoteExecCommand(m_type.toString(), m_args, null, m_local ? null : m_node, null, m_srcLoc,
                          m_destLoc, commandResult, !m_local).execute();
    String[] output = commandResult.getResultString();
    // A zero OS error code is needed as well, so a program that ran but ended in an error counts
    // as failed.
    commandResult.setStatus(commandResult.getStatus() && commandResult.getOSErrCode() == 0);
    // Only a first line reading TRUE, with case and blanks aside, gives true. No output gives
    // false.
    commandResult.setBooleanResult(output != null && output.length > 0
                                   && "TRUE".equalsIgnoreCase(output[0].trim()));
    // Set to this node, so that results from many nodes can be told apart.
    commandResult.setNodeName(m_node);
    return commandResult.getStatus();
  }
}
