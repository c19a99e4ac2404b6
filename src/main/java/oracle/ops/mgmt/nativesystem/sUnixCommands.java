package oracle.ops.mgmt.nativesystem;

/**
 * Options of the remote shell (ssh) through which Unix systems reach other nodes.
 */
public interface sUnixCommands
{
  String SSH = "/usr/bin/ssh";
  String SCP = "/usr/bin/scp";
  /**
   * The spaces at both ends let these be concatenated directly.
   */
  String NO_FALLBACK_TO_RSH = " -o FallBackToRsh=no ";
  String NO_PW_AUTHENTICATION = " -o PasswordAuthentication=no ";
}
