package oracle.cluster.cmdtools;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.common.RemoteListener;
import oracle.cluster.remote.ExecCommandNoUserEq;
import oracle.cluster.remote.ExecException;
import oracle.cluster.remote.NodeProgressListener;
import oracle.cluster.remote.RemoteFactory;
import oracle.cluster.remote.RemoteUserInfo;
import oracle.cluster.resources.PrCtMsgID;
import oracle.cluster.util.CompositeOperationException;
import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.cluster.Constants;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.RuntimeExec;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.util.Utils;

/**
 * Runs a command-line tool of a home (srvctl, crsctl, kfod, ...) on this machine or on a node and
 * hands back what it wrote.
 *
 * The tool is the file named tool in its source location. On another node it runs from its
 * destination location (the same path unless given), over ssh with the user's keys; a tool built
 * with a RemoteUserInfo logs in to the node with that user and password instead, and may run as
 * another user.
 *
 * Without a RemoteUserInfo, a tool given a user to run as runs through su as that user.
 *
 * A result's status tells whether the tool ran, its boolean result whether it exited with 0, its
 * result strings are the lines it wrote (standard output, then standard error) and its output
 * strings the standard output alone. A tool that did not run or exited with an error raises a
 * CmdToolUtilException holding what it wrote when the call's noThrow is false, and in
 * execute(node, args) and execute(args, env); the other calls return its result.
 */
public class CmdToolUtil implements Constants
{
  private final String m_toolName;
  private final String m_srcLoc;
  private final String m_destLoc;
  private final String[] m_deps;
  /**
   * Set only by the RemoteUserInfo constructors, after delegating; null selects the ssh or su
   * path.
   */
  private RemoteUserInfo m_userInfo;
  private RemoteListener m_listener;
  private final NativeSystem m_nativeSystem = new SystemFactory().CreateSystem();

  /** Seconds allowed to each node when the tool runs with a RemoteUserInfo. */
  private static final int REMOTE_TIMEOUT = 600;

  /**
   * @param toolName the file name of the tool
   * @param srcLoc   the directory holding it
   */
  public CmdToolUtil(String toolName, String srcLoc) throws CmdToolUtilException
  {
    this(toolName, srcLoc, srcLoc, null);
  }

  /**
   * @param deps the files of srcLoc the tool needs besides itself, copied with it
   */
  public CmdToolUtil(String toolName, String srcLoc, String[] deps) throws CmdToolUtilException
  {
    this(toolName, srcLoc, srcLoc, deps);
  }

  /**
   * @param destLoc the directory the tool runs from on other nodes
   */
  public CmdToolUtil(String toolName, String srcLoc, String destLoc, String[] deps)
    throws CmdToolUtilException
  {
    if (toolName == null || toolName.trim().length() == 0)
    {
      throw new CmdToolUtilException(PrCtMsgID.NULL_FILE_PATH);
    }
    // Only checked to be non-blank here; the tool's existence is checked only when a call asks for
    // checkTool.
    assertDir(srcLoc, false);
    m_toolName = toolName;
    m_srcLoc = srcLoc;
    // A null destination falls back to the source location.
    m_destLoc = (destLoc == null) ? srcLoc : destLoc;
    // The caller's array is kept, not copied, so later changes to it affect copyTool.
    m_deps = deps;
  }

  /**
   * Runs the tool on other nodes by logging in with the user information.
   */
  public CmdToolUtil(RemoteUserInfo userInfo, String toolName, String loc)
    throws CmdToolUtilException
  {
    this(toolName, loc, loc, null);
    m_userInfo = userInfo;
  }

  /**
   * @param listener told of the lines the tool writes when it is a NodeProgressListener
   */
  public CmdToolUtil(RemoteUserInfo userInfo, String toolName, String loc,
                     RemoteListener listener)
    throws CmdToolUtilException
  {
    this(userInfo, toolName, loc);
    m_listener = listener;
  }

  /**
   * @param mustExist also require the directory to exist on this machine
   * @throws CmdToolUtilException if the name is null or empty, or the directory is missing
   */
  public static void assertDir(String dir, boolean mustExist) throws CmdToolUtilException
  {
    if (dir == null || dir.trim().length() == 0)
    {
      throw new CmdToolUtilException(PrCtMsgID.NULL_DIR_NAME);
    }
    if (mustExist && !new File(dir).isDirectory())
    {
      throw new CmdToolUtilException(PrCtMsgID.NO_SUCH_DIRECTORY, dir);
    }
  }

  /**
   * @throws CmdToolUtilException if the node name is null or empty
   */
  public static void assertNode(String node) throws CmdToolUtilException
  {
    if (node == null || node.trim().length() == 0)
    {
      throw new CmdToolUtilException(PrCtMsgID.NULL_NODE_NAME);
    }
  }

  public String getSourceLocation()
  {
    return m_srcLoc;
  }

  /**
   * Runs the tool on the node.
   *
   * @throws CmdToolUtilException if the tool did not run or failed
   */
  public CommandResult execute(String node, String[] args) throws CmdToolUtilException
  {
    // noThrow false: a failure throws.
    return execute(node, args, null, false, false);
  }

  /**
   * Runs the tool on this machine.
   *
   * @throws CmdToolUtilException if the tool did not run or failed
   */
  public CommandResult execute(String[] args, String[] env) throws CmdToolUtilException
  {
    return executeLocally(args, env, false, false);
  }

  public CommandResult execute(String node, String[] args, boolean noThrow)
    throws CmdToolUtilException
  {
    return execute(node, args, null, false, noThrow);
  }

  /**
   * @param env      NAME=value entries added to the tool's environment, or null
   * @param copyTool copy the tool and its dependencies to the destination location of the node
   *                 before running it there
   */
  public CommandResult execute(String node, String[] args, String[] env, boolean copyTool)
    throws CmdToolUtilException
  {
    // Unlike execute(node, args), this overload passes noThrow true, so a failure comes back as a
    // result.
    return execute(node, args, env, copyTool, true);
  }

  /**
   * @param stdin lines written to the tool's standard input
   */
  public CommandResult execute(String node, String[] args, String[] env, String[] stdin)
    throws CmdToolUtilException
  {
    assertNode(node);
    // Always returns failures as results, and never copies the tool or checks it first.
    return check(run(node, args, env, stdin, false, null), node, args, true);
  }

  public CommandResult execute(String node, String[] args, String[] env, boolean copyTool,
                               boolean noThrow)
    throws CmdToolUtilException
  {
    return execute(node, args, env, copyTool, false, noThrow);
  }

  /**
   * @param checkTool fail with INVALID_FILE_PATH when the tool is missing on this machine before
   *                  running it
   */
  public CommandResult execute(String node, String[] args, String[] env, boolean copyTool,
                               boolean checkTool, boolean noThrow)
    throws CmdToolUtilException
  {
    assertNode(node);
    if (checkTool)
    {
      assertTool();
    }
    // A local node runs the tool from the source location, so nothing is copied.
    if (copyTool && !isLocal(node))
    {
      copyTool(node);
    }
    return check(run(node, args, env, null, false, null), node, args, noThrow);
  }

  /**
   * Runs the tool on the node through a login with the RemoteUserInfo given at construction,
   * as asUser.
   */
  public CommandResult execute(String node, String[] args, String[] env, String[] stdin,
                               String asUser, boolean noThrow)
    throws CmdToolUtilException
  {
    assertNode(node);
    if (m_userInfo == null)
    {
      // Without login details this falls back to ssh, or to su when local and asUser differs from
      // the current user.
      return check(run(node, args, env, stdin, false, asUser), node, args, noThrow);
    }
    try
    {
      // Absent stdin, args and env become empty arrays for the remote exec.
      String[] input = (stdin == null) ? new String[0] : stdin;
      // The listener is only used when it can take per-node progress; any other kind is ignored.
      ExecCommandNoUserEq exec = (m_listener instanceof NodeProgressListener)
        ? RemoteFactory.getInstance().getExecCommandNoUserEq(m_userInfo, asUser, input,
                                                             (NodeProgressListener) m_listener)
        : RemoteFactory.getInstance().getExecCommandNoUserEq(m_userInfo, asUser, input);
      Map<String, CommandResult> results =
        exec.runCmd(toolPath(m_destLoc), (args == null) ? new String[0] : args,
                    (env == null) ? new String[0] : env, new String[] { node }, REMOTE_TIMEOUT);
      CommandResult result = results.get(node);
      // Success means the tool ran and exited with 0.
      result.setBooleanResult(result.getStatus() && result.getOSErrCode() == 0);
      return result;
    }
    catch (CompositeOperationException e)
    {
      if (noThrow)
      {
        try
        {
          // With noThrow, the node's own result is taken from the exception and marked failed;
          // lacking one for this node, the exception is wrapped.
          CommandResult result = (CommandResult) e.getNativeResult(node);
          result.setBooleanResult(false);
          return result;
        }
        catch (oracle.cluster.util.NoSuchIdentifierException nsie)
        {
          throw new CmdToolUtilException(e);
        }
      }
      // No output lines are at hand here, so the message's output argument is empty.
      throw new CmdToolUtilException(PrCtMsgID.COMMAND_TOOL_FAIL_ERROR, e,
                                     commandLine(args), node, "");
    }
    catch (ExecException | InvalidArgsException e)
    {
      throw new CmdToolUtilException(e);
    }
  }

  /**
   * Runs the tool on this machine and returns its result.
   */
  public CommandResult executeLocally(String[] args, String[] env) throws CmdToolUtilException
  {
    // noThrow true: failures come back as results.
    return executeLocally(args, env, false, true);
  }

  public CommandResult executeLocally(String[] args, String[] env, boolean noThrow)
    throws CmdToolUtilException
  {
    return executeLocally(args, env, false, noThrow);
  }

  /**
   * @param checkTool fail with INVALID_FILE_PATH when the tool is missing before running it
   */
  public CommandResult executeLocally(String[] args, String[] env, boolean checkTool,
                                      boolean noThrow)
    throws CmdToolUtilException
  {
    if (checkTool)
    {
      assertTool();
    }
    // A null node and local true pin the run to this machine.
    return check(run(null, args, env, null, true, null), null, args, noThrow);
  }

  private void assertTool() throws CmdToolUtilException
  {
    String path = toolPath(m_srcLoc);
    if (!new File(path).isFile())
    {
      throw new CmdToolUtilException(PrCtMsgID.INVALID_FILE_PATH, path);
    }
  }

  /**
   * Copies the tool and its dependencies from the source location of this machine to the
   * destination location of the node.
   */
  private void copyTool(String node) throws CmdToolUtilException
  {
    List<String> files = new ArrayList<String>();
    // The tool goes first, then its dependencies; the LinkedHashSet below keeps that order and
    // copies a repeated name once.
    files.add(m_toolName);
    if (m_deps != null)
    {
      files.addAll(Arrays.asList(m_deps));
    }
    ClusterCmd cmd = new ClusterCmd();
    try
    {
      // The destination directory is created before copying so each copy has a target.
      cmd.createDirInNodes(new String[] { node }, m_destLoc);
      for (String file : new java.util.LinkedHashSet<String>(files))
      {
        cmd.copyFileToNodes(m_srcLoc + File.separator + file, new String[] { node },
                            m_destLoc + File.separator + file);
      }
    }
    catch (ClusterException e)
    {
      throw new CmdToolUtilException(e);
    }
  }

  /**
   * Runs the tool; on this machine (node null or local) from its source location, else from its
   * destination location over ssh; as asUser (through su) when that is not the current user.
   */
  private CommandResult run(String node, String[] args, String[] env, String[] stdin,
                            boolean local, String asUser)
  {
    boolean onThisMachine = local || isLocal(node);
    String tool = toolPath(onThisMachine ? m_srcLoc : m_destLoc);
    List<String> argv = new ArrayList<String>();
    argv.add(tool);
    if (args != null)
    {
      for (String arg : args)
      {
        // Null and empty arguments are dropped, so {"-G", "", "DATA"} runs "tool -G DATA".
        if (arg != null && arg.length() > 0)
        {
          argv.add(arg);
        }
      }
    }
    Trace.out("Running " + argv + " on " + (onThisMachine ? LOCALNODE : node));
    CommandResult result = new CommandResult();
    result.setNodeName(onThisMachine ? LOCALNODE : node);
    String[] command;
    String[] fullEnv = null;
    // su is used only for a different user; asking for the current user runs the tool directly.
    boolean su = asUser != null && !asUser.equals(System.getProperty("user.name"));
    if (onThisMachine && su)
    {
      // The env entries travel in the script line, since no separate environment is passed on this
      // path.
      command = new String[] { "/bin/su", asUser, "-c", script(env, argv) };
    }
    else if (onThisMachine)
    {
      command = argv.toArray(new String[argv.size()]);
      if (env != null)
      {
        // Caller entries override inherited ones of the same name, e.g. ORACLE_HOME=/u01/grid
        // replaces the inherited ORACLE_HOME; the TreeMap also sorts the names.
        Map<String, String> vars = new TreeMap<String, String>(System.getenv());
        for (String var : env)
        {
          // Only the first '=' splits, so "A=b=c" sets A to "b=c"; entries that are null, lack '='
          // or start with it are dropped.
          int eq = (var == null) ? -1 : var.indexOf('=');
          if (eq > 0)
          {
            vars.put(var.substring(0, eq), var.substring(eq + 1));
          }
        }
        List<String> entries = new ArrayList<String>();
        for (Map.Entry<String, String> var : vars.entrySet())
        {
          entries.add(var.getKey() + "=" + var.getValue());
        }
        fullEnv = entries.toArray(new String[entries.size()]);
      }
    }
    else
    {
      String script = script(env, argv);
      // BatchMode=yes makes ssh fail instead of prompting, and "--" keeps a node name from being
      // read as an option. The remote shell parses the command string, hence the quoting, applied
      // twice when su wraps the script.
      command = new String[] { "/usr/bin/ssh", "-o", "BatchMode=yes", "--", node,
                               su ? "/bin/su " + quote(asUser) + " -c " + quote(script) : script };
    }
    RuntimeExec exec = new RuntimeExec(command, stdin, fullEnv);
    int exit = exec.runCommand();
    // Standard error follows standard output, so their interleaving is lost.
    List<String> lines = new ArrayList<String>(Arrays.asList(exec.getOutput()));
    lines.addAll(Arrays.asList(exec.getError()));
    // An exit of -1, or 255 over ssh (ssh's own failure code), counts as not run; a remote tool
    // that itself exits 255 is counted the same way.
    result.setStatus(exit != -1 && !(!onThisMachine && exit == 255));
    result.setBooleanResult(exit == 0);
    result.setOSErrCode(exit);
    result.setOutputString(exec.getOutput());
    result.setResultString(lines.toArray(new String[lines.size()]));
    if (!result.getStatus())
    {
      // The error lines are kept as the OS string only when the tool did not run.
      result.setOSString(exec.getError());
    }
    return result;
  }

  /**
   * @throws CmdToolUtilException unless noThrow, when the tool did not run or failed
   */
  private CommandResult check(CommandResult result, String node, String[] args, boolean noThrow)
    throws CmdToolUtilException
  {
    // With noThrow even a tool that never ran is returned, so callers must check getStatus as well
    // as getBooleanResult.
    if (result.getBooleanResult() || noThrow)
    {
      return result;
    }
    String output = Utils.getString(result.getResultString(), NEWLINE);
    // The message for a local failure leaves out the node name.
    if (node == null || isLocal(node))
    {
      throw new CmdToolUtilException(PrCtMsgID.COMMAND_TOOL_LOCAL_NODE_FAIL, commandLine(args),
                                     output);
    }
    throw new CmdToolUtilException(PrCtMsgID.COMMAND_TOOL_FAIL_ERROR, commandLine(args), node,
                                   output);
  }

  private String commandLine(String[] args)
  {
    // Always shows the source-location path, even for a run on another node, and lists every
    // argument, empty ones included.
    StringBuilder line = new StringBuilder(toolPath(m_srcLoc));
    for (int i = 0; args != null && i < args.length; i++)
    {
      line.append(' ').append(args[i]);
    }
    return line.toString();
  }

  private String toolPath(String loc)
  {
    return loc + File.separator + m_toolName;
  }

  private static boolean isLocal(String node)
  {
    if (node == null || LOCALNODE.equals(node))
    {
      return true;
    }
    try
    {
      return Utils.isHostLocal(node);
    }
    catch (ClusterException e)
    {
      // A host that cannot be resolved is treated as remote.
      return false;
    }
  }

  /**
   * The command as one shell line: "env NAME=value ... tool args".
   */
  private static String script(String[] env, List<String> argv)
  {
    StringBuilder script = new StringBuilder();
    for (int i = 0; env != null && i < env.length; i++)
    {
      // "env" is written once, before the first entry; e.g. env {"A=1"} and argv {"/bin/t", "x"}
      // give env 'A=1' '/bin/t' 'x'.
      script.append(i == 0 ? "env " : "").append(quote(env[i])).append(' ');
    }
    for (String word : argv)
    {
      script.append(quote(word)).append(' ');
    }
    return script.toString().trim();
  }

  private static String quote(String word)
  {
    // Each single quote closes the quoted span, adds an escaped quote and reopens the span: it's
    // becomes 'it'\''s'.
    return "'" + word.replace("'", "'\\''") + "'";
  }
}
