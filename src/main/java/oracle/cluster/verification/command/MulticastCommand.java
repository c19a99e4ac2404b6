package oracle.cluster.verification.command;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.command.VerificationCommand;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * A request to the verifier's remote helper on one node for the multicast and broadcast check:
 * start a listener on an address of the node for a group and port (its value is the listener's
 * process ID), send to the group from an address and report the addresses that answered (its
 * value is their comma-separated list), or stop a listener by its process ID.
 */
public class MulticastCommand extends VerificationCommand
{
  /**
   * execute reads the value by m_args[0], so each factory must put its flag first.
   */
  private static final String ARG_MCAST_LISTENER = "-mcastlistener";
  private static final String ARG_BCAST_LISTENER = "-bcastlistener";
  private static final String ARG_MCAST_GROUPIPS = "-mcastgroupips";
  private static final String ARG_BCAST_GROUPIPS = "-bcastgroupips";
  private static final String ARG_KILL_LISTENER = "-killmcastlistener";

  /**
   * Stays -1 until a listener request parses a process ID; m_groupIps stays empty until a group
   * request succeeds.
   */
  private int m_pid = -1;
  private String[] m_groupIps = new String[0];

  private MulticastCommand(String node, String[] args)
  {
    super(node, args, null);
  }

  public static MulticastCommand getListnerMulticastCommand(String node, String ip,
                                                            String mcGroup, int port,
                                                            String interfaceName)
  {
    // Arguments are flag, local address, group, port, then interface; the broadcast forms leave
    // out the interface.
    return new MulticastCommand(node, new String[] {ARG_MCAST_LISTENER, ip, mcGroup,
                                                    String.valueOf(port), interfaceName});
  }

  public static MulticastCommand getListnerBroadcastCommand(String node, String ip,
                                                            String mcGroup, int port)
  {
    return new MulticastCommand(node, new String[] {ARG_BCAST_LISTENER, ip, mcGroup,
                                                    String.valueOf(port)});
  }

  public static MulticastCommand getGroupIpMulticastCommand(String node, String ip,
                                                            String mcGroup, int port,
                                                            String interfaceName)
  {
    return new MulticastCommand(node, new String[] {ARG_MCAST_GROUPIPS, ip, mcGroup,
                                                    String.valueOf(port), interfaceName});
  }

  public static MulticastCommand getGroupIpBroadcastCommand(String node, String ip,
                                                            String mcGroup, int port)
  {
    return new MulticastCommand(node, new String[] {ARG_BCAST_GROUPIPS, ip, mcGroup,
                                                    String.valueOf(port)});
  }

  /**
   * Takes the process ID that getPid returned for a listener request.
   */
  public static MulticastCommand getKillMulticastCommand(String node, int pid)
  {
    return new MulticastCommand(node, new String[] {ARG_KILL_LISTENER, String.valueOf(pid)});
  }

  /**
   * Runs the request and reads its value.
   */
  @Override
  public boolean execute()
  {
    // Fetched before running so a failed run can be recorded on the same result.
    Result result = getResult();
    if (!super.execute())
    {
      result.addErrorInfo("multicast request " + m_args[0] + " failed on node " + getNodeName());
      result.setStatus(Result.OPERATION_FAILED);
      return false;
    }
    String output = VerificationUtil.strArr2String(getCommandResult().getResultString());
    String value = VerificationUtil.fetchVerificationValue(output);
    // A missing value becomes empty, so a listener request then fails to parse and a group request
    // yields no addresses.
    value = (value == null) ? "" : value.trim();
    Trace.out("Multicast request " + m_args[0] + " on node " + getNodeName() + " gave '" + value
              + "'");
    if (ARG_MCAST_LISTENER.equals(m_args[0]) || ARG_BCAST_LISTENER.equals(m_args[0]))
    {
      try
      {
        m_pid = Integer.parseInt(value);
      }
      catch (NumberFormatException e)
      {
        result.addErrorInfo("no listener process ID on node " + getNodeName() + ": " + value);
        result.setStatus(Result.OPERATION_FAILED);
        return false;
      }
    }
    else if (ARG_MCAST_GROUPIPS.equals(m_args[0]) || ARG_BCAST_GROUPIPS.equals(m_args[0]))
    {
      // Splitting an empty string would give one empty entry, hence the check; "a, b ,c" gives
      // {"a", "b", "c"}.
      m_groupIps = value.isEmpty() ? new String[0] : value.split("\\s*,\\s*");
    }
    // Kill requests reach here whatever value came back.
    result.setStatus(Result.OPERATION_SUCCESSFUL);
    return true;
  }

  /**
   * The process ID of the listener started, or -1.
   */
  public int getPid()
  {
    return m_pid;
  }

  /**
   * The addresses that answered on the group.
   */
  public String[] getGroupIps()
  {
    return m_groupIps;
  }
}
