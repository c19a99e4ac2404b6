package oracle.cluster.impl.priv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.cluster.concurrency.ParallelCommandFactory;
import oracle.cluster.impl.util.Utils;
import oracle.cluster.impl.priv.JSChChannel.ChannelMode;
import oracle.cluster.install.ConfigurationSetup.ConfigMethod;
import oracle.cluster.priv.ChannelException;
import oracle.cluster.remote.NodeProgressListener;
import oracle.cluster.resources.PrCfMsgID;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.ConcurrencyException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.trace.Trace;

/**
 * Runs a command on nodes through channels (ChannelCommand): a login with a user and password
 * to each node, the command run as that user, as root, or through sudo or pbrun.
 */
public class ChannelFactoryImpl
{
  /** The sudo option that lists what the user may run. */
  static final String SUDO_LIST = "-l";
  /** The sudo option that forgets the cached credentials. */
  static final String SUDO_INVALIDATE = " -k";
  /**
   * This matches sudo -l output granting (ALL), (ALL : ...) or (root) NOPASSWD: ALL. (?s) lets .*
   * cross lines, so the grant may appear anywhere in the output.
   */
  private static final String NOPASSWD_REG_EXP = "(?s).*\\((ALL|ALL :.*|root)\\) NOPASSWD: ALL.*";
  /** The seconds a check waits for a node when no timeout is given. */
  private static final int DEFAULT_TIMEOUT = 120;

  /**
   * The instance is created lazily, and getInstance is synchronized, so only one instance is ever
   * made.
   */
  private static ChannelFactoryImpl s_instance;

  private ChannelFactoryImpl()
  {
  }

  public static synchronized ChannelFactoryImpl getInstance()
  {
    if (s_instance == null)
    {
      s_instance = new ChannelFactoryImpl();
    }
    return s_instance;
  }

  /**
   * Runs the command on every node at once.
   *
   * @param mode         how privileges are gained; null runs the command as the login user
   * @param sudoLocation the path of sudo or pbrun on the nodes
   * @param user         the login user; null with ROOT mode logs in as root
   * @param timeout      seconds to connect to each node
   * @param npListener   told of each line of output, or null
   * @param asUser       the user the command runs as (through su), or null
   * @return each node's result
   * @throws ChannelException            if the commands could not be run
   * @throws CompositeOperationException if the command failed on some nodes; it holds every
   *                                     node's result
   */
  public Map<String, CommandResult> doInternalExecuteCommand(String[] nodeList, String cmd,
                                                             String[] env, String[] args,
                                                             String[] stdin, ConfigMethod mode,
                                                             String sudoLocation, String user,
                                                             String password, int timeout,
                                                             NodeProgressListener npListener,
                                                             String asUser)
    throws ChannelException, CompositeOperationException
  {
    // ConfigMethod and ChannelMode constants must share names; an unmatched name makes valueOf
    // throw IllegalArgumentException.
    ChannelMode channelMode = (mode == null) ? ChannelMode.SHELL : ChannelMode.valueOf(mode.name());
    ChannelCommand[] commands = new ChannelCommand[nodeList.length];
    for (int i = 0; i < nodeList.length; i++)
    {
      // There is one command per node at the same index. A node listed twice runs twice, but its
      // later result replaces the earlier one in the map.
      commands[i] = new ChannelCommand(channelMode, nodeList[i], user, password, cmd, args, env,
                                       stdin, sudoLocation, timeout, npListener, false, asUser);
    }
    return run(commands, cmd);
  }

  /**
   * Logs in to every node as root with the password.
   */
  public void checkRootPassword(String[] nodeList, String password, int timeout)
    throws ChannelException, CompositeOperationException
  {
    ChannelCommand[] commands = new ChannelCommand[nodeList.length];
    for (int i = 0; i < nodeList.length; i++)
    {
      // /bin/true does nothing, so success shows only that the root login and password worked.
      commands[i] = new ChannelCommand(ChannelMode.ROOT, nodeList[i], Utils.getRootUserName(),
                                       password, "/bin/true", null, null, null, timeout, false);
    }
    run(commands, "/bin/true");
  }

  /**
   * Lists what the user may run through sudo on every node.
   *
   * @param noPasswdConfigNodes gets the nodes where sudo needs no password
   */
  public void checkSudoExistence(String[] nodeList, String sudoLocation, String user,
                                 String password, List<String> noPasswdConfigNodes)
    throws ChannelException, CompositeOperationException
  {
    checkSudo(nodeList, sudoLocation, user, password, DEFAULT_TIMEOUT, noPasswdConfigNodes);
  }

  /**
   * As checkSudoExistence, waiting timeout seconds for each node.
   */
  public void checkSudoExecution(String[] nodeList, String sudoLocation, String user,
                                 String password, int timeout, List<String> noPasswdConfigNodes)
    throws ChannelException, CompositeOperationException
  {
    checkSudo(nodeList, sudoLocation, user, password, timeout, noPasswdConfigNodes);
  }

  /**
   * Makes sudo forget the user's cached credentials on every node.
   */
  public void invalidateSudoCredentialsCache(String[] nodeList, String sudoLocation, String user,
                                             String password)
    throws ChannelException, CompositeOperationException
  {
    // SUDO_INVALIDATE starts with a space, so plain concatenation gives, for example,
    // /usr/bin/sudo -k.
    String cmd = sudoLocation + SUDO_INVALIDATE;
    ChannelCommand[] commands = new ChannelCommand[nodeList.length];
    for (int i = 0; i < nodeList.length; i++)
    {
      commands[i] = new ChannelCommand(ChannelMode.SUDO, nodeList[i], user, password, cmd, null,
                                       null, sudoLocation, DEFAULT_TIMEOUT, false);
    }
    run(commands, cmd);
  }

  private void checkSudo(String[] nodeList, String sudoLocation, String user, String password,
                         int timeout, List<String> noPasswdConfigNodes)
    throws ChannelException, CompositeOperationException
  {
    ChannelCommand[] commands = new ChannelCommand[nodeList.length];
    for (int i = 0; i < nodeList.length; i++)
    {
      // Only the option is passed as the command; the sudo path goes in separately. The full text
      // at the run call below serves just for messages.
      commands[i] = new ChannelCommand(ChannelMode.SUDO, nodeList[i], user, password, SUDO_LIST,
                                       null, null, sudoLocation, timeout, false);
    }
    // run throws when any node fails, so noPasswdConfigNodes is filled only when every node
    // succeeded.
    Map<String, CommandResult> results = run(commands, sudoLocation + " " + SUDO_LIST);
    for (Map.Entry<String, CommandResult> entry : results.entrySet())
    {
      String output = entry.getValue().getStringResult();
      // Null output counts as needing a password.
      if (output != null && output.matches(NOPASSWD_REG_EXP))
      {
        noPasswdConfigNodes.add(entry.getKey());
      }
    }
  }

  /**
   * Runs the commands at once and gathers their results by node.
   */
  private Map<String, CommandResult> run(ChannelCommand[] commands, String cmd)
    throws ChannelException, CompositeOperationException
  {
    try
    {
      // Results are read from each command only after submit returns.
      ParallelCommandFactory.getParallelCommand(commands, new Version()).submit();
    }
    catch (ConcurrencyException e)
    {
      throw new ChannelException(e);
    }
    Map<String, CommandResult> results = new HashMap<String, CommandResult>();
    List<String> failedNodes = new ArrayList<String>();
    for (ChannelCommand command : commands)
    {
      CommandResult result = command.getCommandResult();
      // Each result is tagged with its node so that the composite exception can report it per
      // node.
      result.setNodeName(command.getNode());
      results.put(command.getNode(), result);
      // A node fails on a false status or on any nonzero OS error code.
      if (!result.getStatus() || result.getOSErrCode() != 0)
      {
        failedNodes.add(command.getNode());
      }
    }
    if (!failedNodes.isEmpty())
    {
      Trace.out("Command " + cmd + " failed on nodes " + failedNodes);
      // The exception carries every node's result, successful ones included, and not just the
      // failed nodes.
      throw new CompositeOperationException(PrCfMsgID.COMMAND_FAILED_NODES, results, cmd,
                                            Utils.strListToList(failedNodes));
    }
    return results;
  }
}
