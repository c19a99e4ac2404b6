package oracle.ops.mgmt.cluster;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.cluster.deployment.ractrans.RACTransfer;
import oracle.cluster.deployment.ractrans.RemoteFileOpException;
import oracle.cluster.remote.ExecRunTime;
import oracle.ops.mgmt.command.Command;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.command.file.CopyCommand;
import oracle.ops.mgmt.command.file.DirCreateCommand;
import oracle.ops.mgmt.command.file.DirRemoveCommand;
import oracle.ops.mgmt.command.file.PathExistCommand;
import oracle.ops.mgmt.command.file.RemoveCommand;
import oracle.ops.mgmt.command.util.RunCtlCommand;
import oracle.ops.mgmt.nativesystem.NativeResult;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.resources.PrkcMsgID;
import oracle.ops.mgmt.trace.Trace;

/**
 * Runs commands and file operations on a list of nodes at once, one thread per node. The local
 * node (null, "localnode" or this machine's name) is worked on directly, any other node through
 * the remote shell of the native system.
 *
 * An operation that fails on any node throws ClusterException with the result of every node.
 */
public class ClusterCmd implements Constants
{
  private static final MessageBundle s_msgBundle =
    MessageBundle.getMessageBundle(PrkcMsgID.facility);

  /**
   * @throws ClusterException if the node name is null or empty
   */
  public static void assertNode(String node) throws ClusterException
  {
    // Names of only blanks, such as " ", count as empty.
    if (node == null || node.trim().length() == 0)
    {
      throw new ClusterException(s_msgBundle.getMessage(PrkcMsgID.NULL_NODE_NAME, true));
    }
  }

  /**
   * @throws ClusterException if the list is null or empty or holds a null or empty name
   */
  public static void assertNodes(String[] nodes) throws ClusterException
  {
    // The list is checked first and then each name, and the first bad name throws.
    if (nodes == null || nodes.length == 0)
    {
      throw new ClusterException(s_msgBundle.getMessage(PrkcMsgID.NULL_NODE_LIST, true));
    }
    for (String node : nodes)
    {
      assertNode(node);
    }
  }

  /**
   * @param mustExist also require the directory to exist on this machine
   * @throws ClusterException if the directory name is null or empty (Prkc 1055), or, when
   *                          mustExist is set, it is not a directory here (Prkc 1032)
   */
  public static void assertDir(String dir, boolean mustExist) throws ClusterException
  {
    if (dir == null || dir.trim().length() == 0)
    {
      throw new ClusterException(s_msgBundle.getMessage(PrkcMsgID.NULL_DIR_NAME, true));
    }
    // Existence is checked on this machine only, so the message always names LOCALNODE.
    if (mustExist && !new java.io.File(dir).isDirectory())
    {
      throw new ClusterException(s_msgBundle.getMessage(PrkcMsgID.NO_SUCH_DIRECTORY, true,
                                                        new Object[] { dir, LOCALNODE }));
    }
  }

  /**
   * @throws ClusterException if the file name is null or empty (Prkc 1067)
   */
  public static void assertFile(String file) throws ClusterException
  {
    if (file == null || file.trim().length() == 0)
    {
      throw new ClusterException(s_msgBundle.getMessage(PrkcMsgID.NULL_FILE_NAME, true));
    }
  }

  /**
   * Runs the commands at once, each on its node, and waits for all of them.
   *
   * @return true when every command succeeded
   * @throws ClusterException when a command failed: Prkc 1002 if others succeeded, else 1178;
   *                          the commands keep their results
   */
  public boolean submit(Command[] commands) throws ClusterException
  {
    // An empty array is an error here, not a trivial success.
    if (commands == null || commands.length == 0)
    {
      throw new ClusterException(s_msgBundle.getMessage(PrkcMsgID.NO_SUBMIT, true));
    }
    // No timeout is given, so this waits for every command however long it takes.
    boolean[] ok = runAll(commands, 0);
    List<CommandResult> results = new ArrayList<CommandResult>();
    List<String> failed = new ArrayList<String>();
    for (int i = 0; i < commands.length; i++)
    {
      results.add(commands[i].getCommandResult());
      if (!ok[i])
      {
        // A command without a node ran on this machine and is reported as LOCALNODE.
        failed.add((commands[i].getNode() == null) ? LOCALNODE : commands[i].getNode());
      }
    }
    if (failed.isEmpty())
    {
      return true;
    }
    // For example, 1 of 3 failing gives PARTIAL_SUCCESS, while 3 of 3 failing gives
    // FAILED_COMMAND_EXECUTION.
    String id = (failed.size() < commands.length) ? PrkcMsgID.PARTIAL_SUCCESS
                                                   : PrkcMsgID.FAILED_COMMAND_EXECUTION;
    throw new ClusterException(s_msgBundle.getMessage(id, true,
                               new Object[] { String.join(",", failed) }), results);
  }

  /**
   * Starts a program on this machine and returns without waiting for it; its environment is this
   * process's with the NAME=value entries of env added.
   *
   * @param cmd the program, which may be followed by arguments separated by blanks
   */
  public ExecRunTime runCmdNoWait(String cmd, String[] args, String[] env) throws ClusterException
  {
    return runCmdNoWait(cmd, args, env, true);
  }

  /**
   * As runCmdNoWait(cmd, args, env), but without inherit the environment is env alone.
   */
  public ExecRunTime runCmdNoWait(String cmd, String[] args, String[] env, boolean inherit)
    throws ClusterException
  {
    // cmd is trimmed and split at runs of blanks. For example, " ls  -l /tmp" becomes ls, -l and
    // /tmp. args are added unsplit, so a value containing blanks belongs there.
    List<String> argv = new ArrayList<String>(Arrays.asList(cmd.trim().split("\\s+")));
    if (args != null)
    {
      argv.addAll(Arrays.asList(args));
    }
    ProcessBuilder builder = new ProcessBuilder(argv);
    if (!inherit)
    {
      // The environment is cleared before env is applied, so without inherit only env's entries
      // remain.
      builder.environment().clear();
    }
    for (int i = 0; env != null && i < env.length; i++)
    {
      // Entries with no '=', or starting with one, are skipped. The value keeps any further '=',
      // so "A=b=c" sets A to "b=c".
      int eq = env[i].indexOf('=');
      if (eq > 0)
      {
        builder.environment().put(env[i].substring(0, eq), env[i].substring(eq + 1));
      }
    }
    try
    {
      // The process is started but never waited on; the caller gets the ExecRunTime to follow it.
      return new ExecRunTime(builder.start());
    }
    catch (IOException e)
    {
      throw new ClusterException(e.getMessage(), e);
    }
  }

  /**
   * Copies the tree under srcDir of this machine to destDirs[i] on nodes[i] with the cluster
   * file transfer (RACTransfer) of the home.
   *
   * @param includeListFile a file naming the only contents to send, or null for all
   * @param excludeListFile a file naming contents to leave out, or null
   * @param tempDir         where the transfer's server is put on the nodes while it runs
   * @return true once every node has the tree
   * @throws RemoteFileOperationException if the copy failed on some nodes
   */
  public boolean transferDirStructureToNodes(String oracleHome, String[] nodes, String srcDir,
                                             String includeListFile, String excludeListFile,
                                             String tempDir, String[] destDirs)
    throws ClusterException, RemoteFileOperationException
  {
    // Only the node list is checked here; the transfer itself checks the rest.
    assertNodes(nodes);
    try
    {
      new RACTransfer().transferDirStructureToNodes(oracleHome, nodes, srcDir, includeListFile,
                                                    false, excludeListFile, false, tempDir,
                                                    destDirs);
      // The result is either true or an exception, never false.
      return true;
    }
    catch (RemoteFileOpException e)
    {
      // Each node's native result from the transfer goes into the exception.
      throw new RemoteFileOperationException(PrkcMsgID.TRANSFER_DIR_FAILED,
                                             new Object[] { srcDir }, e.getNativeResults());
    }
  }

  /**
   * Creates the directory, with its missing parents, on every node.
   */
  public boolean createDirInNodes(String[] nodes, String dir) throws ClusterException
  {
    // A null list gives an empty array, so the loop is skipped and perform's check rejects the
    // list before anything runs.
    Command[] commands = new Command[nodes == null ? 0 : nodes.length];
    for (int i = 0; i < commands.length; i++)
    {
      commands[i] = new DirCreateCommand(nodes[i], dir, true);
    }
    return perform(nodes, commands, PrkcMsgID.DIR_CREATE_FAIL, dir);
  }

  /**
   * Creates the directory, with its missing parents, with mode 755 on every node.
   *
   * @throws ClusterException          if it could be created on no node
   * @throws ClusterOperationException if it could be created on some nodes only; each node's
   *                                   result tells whether it was created there
   */
  public boolean createDirWithModeOnNodes(String[] nodes, String dir)
    throws ClusterException, ClusterOperationException
  {
    // The list is checked here because runAll is called directly, without perform.
    assertNodes(nodes);
    Command[] commands = new Command[nodes.length];
    for (int i = 0; i < commands.length; i++)
    {
      commands[i] = new DirCreateCommand(nodes[i], dir, true, true);
    }
    boolean[] ok = runAll(commands, 0);
    CommandResult[] results = new CommandResult[nodes.length];
    List<String> failed = new ArrayList<String>();
    for (int i = 0; i < nodes.length; i++)
    {
      results[i] = commands[i].getCommandResult();
      if (results[i] == null)
      {
        // A command with no result gets an empty one, so every node has an entry carrying its
        // name.
        results[i] = new CommandResult();
      }
      results[i].setNodeName(nodes[i]);
      if (!ok[i])
      {
        failed.add(nodes[i]);
      }
    }
    // Total failure is tested first, so a one-node list that fails gives ClusterException, not
    // ClusterOperationException.
    if (failed.size() == nodes.length)
    {
      throw new ClusterException(s_msgBundle.getMessage(PrkcMsgID.DIR_CREATE_FAIL, true,
                                 new Object[] { dir, String.join(",", failed) }),
                                 Arrays.asList(results));
    }
    if (!failed.isEmpty())
    {
      throw new ClusterOperationException(PrkcMsgID.DIR_CREATE_FAIL,
                                          new Object[] { dir, String.join(",", failed) }, results);
    }
    return true;
  }

  /**
   * Creates the directory, with its missing parents, on every node and gives it the octal
   * permissions perm, such as "700".
   */
  public boolean createDirWithPermissionsOnNodes(String[] nodes, String dir, String perm)
    throws ClusterException
  {
    Command[] commands = new Command[nodes == null ? 0 : nodes.length];
    for (int i = 0; i < commands.length; i++)
    {
      // perm is passed as given, for example "700".
      commands[i] = new DirCreateCommand(nodes[i], dir, true, perm);
    }
    return perform(nodes, commands, PrkcMsgID.DIR_CREATE_FAIL, dir);
  }

  /**
   * Removes the empty directory from every node.
   */
  public boolean removeDirectory(String[] nodes, String dir) throws ClusterException
  {
    return removeDirectory(nodes, dir, false);
  }

  /**
   * Removes the directory from every node; with recurse, with everything in it.
   */
  public boolean removeDirectory(String[] nodes, String dir, boolean recurse)
    throws ClusterException
  {
    Command[] commands = new Command[nodes == null ? 0 : nodes.length];
    for (int i = 0; i < commands.length; i++)
    {
      commands[i] = new DirRemoveCommand(nodes[i], dir, recurse);
    }
    return perform(nodes, commands, PrkcMsgID.DIR_REMOVE_FAIL, dir);
  }

  public boolean removeFileFromNodes(String[] nodes, String file) throws ClusterException
  {
    Command[] commands = new Command[nodes == null ? 0 : nodes.length];
    for (int i = 0; i < commands.length; i++)
    {
      commands[i] = new RemoveCommand(nodes[i], file);
    }
    return perform(nodes, commands, PrkcMsgID.REMOVE_FAIL, file);
  }

  /**
   * Copies a file of this machine to the same path on every node.
   */
  public boolean copyFileToNodes(String file, String[] nodes) throws ClusterException
  {
    return copyFileToNodes(file, nodes, file);
  }

  /**
   * Copies a file of this machine to destFile on every node.
   */
  public boolean copyFileToNodes(String file, String[] nodes, String destFile)
    throws ClusterException
  {
    Command[] commands = new Command[nodes == null ? 0 : nodes.length];
    for (int i = 0; i < commands.length; i++)
    {
      // The source is always this machine; only the destination changes per node.
      commands[i] = new CopyCommand(LOCALNODE, file, nodes[i], destFile);
    }
    return perform(nodes, commands, PrkcMsgID.COPY_FAIL, file);
  }

  /**
   * Copies a file of a node to destFile on this machine.
   */
  public boolean copyFileFromNode(String node, String file, String destFile)
    throws ClusterException
  {
    // noPreserve is false, so the copy keeps the file's mode and times.
    return copyFileBetweenNodes(node, file, LOCALNODE, destFile, false);
  }

  /**
   * Copies a file of one node to another node; unless noPreserve, the copy keeps the file's
   * mode and times.
   */
  public boolean copyFileBetweenNodes(String sourceNode, String file, String destNode,
                                      String destFile, boolean noPreserve)
    throws ClusterException
  {
    // Only the destination is checked here. perform then checks the source node, so a null source
    // is rejected, and failures are reported under the source node's name.
    assertNode(destNode);
    Command[] commands = { new CopyCommand(sourceNode, file, destNode, destFile, noPreserve) };
    return perform(new String[] { sourceNode }, commands, PrkcMsgID.COPY_FAIL, file);
  }

  /**
   * Tells whether the directory on this machine exists and can be written.
   */
  public boolean isDirWritable(String dir) throws ClusterException
  {
    // LOCALNODE makes the command work on this machine directly.
    return isDirWritable(new String[] { LOCALNODE }, dir);
  }

  /**
   * Tells whether the directory exists and can be written on every node.
   */
  public boolean isDirWritable(String[] nodes, String dir) throws ClusterException
  {
    try
    {
      return pathExists(nodes, dir, PTYPE_DIR_WR);
    }
    catch (ClusterOperationException e)
    {
      // A node lacking the writable directory gives false. Bad arguments and commands that threw
      // still throw.
      return false;
    }
  }

  /**
   * @return true when the directory exists on every node
   * @throws ClusterOperationException when it is missing on some nodes; its status for a node
   *                                   tells whether the directory exists there
   */
  public boolean dirExists(String[] nodes, String dir)
    throws ClusterException, ClusterOperationException
  {
    return pathExists(nodes, dir, PTYPE_DIR);
  }

  /**
   * @return true when the directory exists on the node
   */
  public boolean dirExists(String node, String dir) throws ClusterException
  {
    try
    {
      return pathExists(new String[] { node }, dir, PTYPE_DIR);
    }
    catch (ClusterOperationException e)
    {
      // A missing directory gives false rather than an exception.
      return false;
    }
  }

  public boolean fileExists(String node, String file) throws ClusterException
  {
    try
    {
      return pathExists(new String[] { node }, file, PTYPE_FILE);
    }
    catch (ClusterOperationException e)
    {
      return false;
    }
  }

  /**
   * Tells whether every node answers the remote shell within timeout seconds.
   *
   * @param user the user to reach the nodes as, or null for the current user
   * @throws ClusterException             if no node answers
   * @throws RemoteFileOperationException if some nodes do not answer; a node's boolean result
   *                                      tells whether it answered
   */
  public boolean areNodesAlive(String[] nodes, int timeout, String user)
    throws ClusterException, RemoteFileOperationException
  {
    assertNodes(nodes);
    Command[] commands = new Command[nodes.length];
    for (int i = 0; i < nodes.length; i++)
    {
      // With a user, the target is user@node, for example admin@node1.
      String target = (user == null) ? nodes[i] : user + "@" + nodes[i];
      commands[i] = new RunCtlCommand("true", null, null, target);
    }
    // Seconds are turned into milliseconds, so 30 becomes 30000. A timeout of 0 or less waits
    // without limit.
    boolean[] ok = runAll(commands, timeout * 1000L);
    NativeResult[] results = new NativeResult[nodes.length];
    List<String> down = new ArrayList<String>();
    for (int i = 0; i < nodes.length; i++)
    {
      results[i] = commands[i].getCommandResult();
      if (results[i] == null)
      {
        results[i] = new CommandResult();
      }
      results[i].setNodeName(nodes[i]);
      // A node counts as alive only if its command finished in time and reported true. The flag is
      // rewritten so callers read this combined answer.
      boolean alive = ok[i] && results[i].getBooleanResult();
      results[i].setBooleanResult(alive);
      if (!alive)
      {
        down.add(nodes[i]);
      }
    }
    Object[] args = { String.join(",", down) };
    // Total failure is tested first, so a single node that is down gives ClusterException.
    if (down.size() == nodes.length)
    {
      throw new ClusterException(s_msgBundle.getMessage(PrkcMsgID.NODE_NOT_ACCESSIBLE, true,
                                                        args));
    }
    if (!down.isEmpty())
    {
      throw new RemoteFileOperationException(PrkcMsgID.NODE_NOT_ACCESSIBLE, args, results);
    }
    return true;
  }

  /**
   * @throws ClusterOperationException when the path is not of the type on some nodes
   */
  private boolean pathExists(String[] nodes, String path, int pathType)
    throws ClusterException, ClusterOperationException
  {
    assertNodes(nodes);
    PathExistCommand[] commands = new PathExistCommand[nodes.length];
    for (int i = 0; i < nodes.length; i++)
    {
      commands[i] = new PathExistCommand(nodes[i], path, pathType);
    }
    boolean[] ok = runAll(commands, 0);
    CommandResult[] results = new CommandResult[nodes.length];
    boolean all = true;
    for (int i = 0; i < nodes.length; i++)
    {
      results[i] = commands[i].getCommandResult();
      // A command that threw ends the whole check with that exception, even when other nodes
      // answered.
      if (results[i].getException() != null)
      {
        throw new ClusterException(results[i].getException().getMessage(),
                                   results[i].getException());
      }
      // all stays true only while every node has passed.
      all &= ok[i];
    }
    if (!all)
    {
      // The callers for a single node or a writable check turn this into false.
      throw new ClusterOperationException(PrkcMsgID.NO_SUCH_DIR_ON_NODE, new Object[] { path },
                                          results);
    }
    return true;
  }

  /**
   * Runs one command per node and throws, naming the failed nodes, if any of them failed.
   */
  private boolean perform(String[] nodes, Command[] commands, String messageId, String path)
    throws ClusterException
  {
    assertNodes(nodes);
    boolean[] ok = runAll(commands, 0);
    List<CommandResult> results = new ArrayList<CommandResult>();
    List<String> failed = new ArrayList<String>();
    for (int i = 0; i < commands.length; i++)
    {
      CommandResult result = commands[i].getCommandResult();
      if (result == null)
      {
        result = new CommandResult();
      }
      // nodes[i] must name the node of commands[i], so both arrays share one order and length.
      result.setNodeName(nodes[i]);
      results.add(result);
      if (!ok[i])
      {
        failed.add(nodes[i]);
      }
    }
    if (!failed.isEmpty())
    {
      Trace.out("operation failed on nodes " + failed);
      throw new ClusterException(s_msgBundle.getMessage(messageId, true,
                                 new Object[] { path, String.join(",", failed) }), results);
    }
    return true;
  }

  /**
   * Executes each command in a thread of its own and waits for them all, or at most
   * timeoutMillis when that is positive; a command still running then counts as failed.
   *
   * @return for each command, whether it succeeded
   */
  private static boolean[] runAll(final Command[] commands, long timeoutMillis)
  {
    // Worker threads write ok, and it is read only after join, which makes their writes visible.
    final boolean[] ok = new boolean[commands.length];
    Thread[] threads = new Thread[commands.length];
    for (int i = 0; i < commands.length; i++)
    {
      final int index = i;
      // The thread is named after its node, for example ClusterCmd-node1. A null node gives
      // ClusterCmd-null.
      threads[i] = new Thread("ClusterCmd-" + commands[i].getNode())
      {
        public void run()
        {
          try
          {
            // A RuntimeException is traced and leaves ok false. Errors are not caught.
            ok[index] = commands[index].execute();
          }
          catch (RuntimeException e)
          {
            Trace.out(e);
          }
        }
      };
      // The threads are daemons so that a command still running after the timeout cannot keep the
      // JVM alive.
      threads[i].setDaemon(true);
      threads[i].start();
    }
    // One deadline covers all the threads, not one per thread. With 10 s, a first join taking 7 s
    // leaves 3 s for the rest.
    long deadline = System.currentTimeMillis() + timeoutMillis;
    boolean[] done = new boolean[commands.length];
    for (int i = 0; i < threads.length; i++)
    {
      try
      {
        if (timeoutMillis > 0)
        {
          // The wait is at least 1 ms, because join(0) would wait forever once the deadline has
          // passed.
          threads[i].join(Math.max(1, deadline - System.currentTimeMillis()));
        }
        else
        {
          threads[i].join();
        }
      }
      catch (InterruptedException e)
      {
        // The interrupt is restored and the loop goes on. Later joins then return at once, so
        // commands still running count as failed.
        Thread.currentThread().interrupt();
      }
      done[i] = !threads[i].isAlive();
    }
    // The answer is copied, so a thread finishing after its timeout cannot change what is
    // returned.
    boolean[] result = Arrays.copyOf(ok, ok.length);
    for (int i = 0; i < result.length; i++)
    {
      // A command still alive counts as failed, even if it succeeds later.
      result[i] &= done[i];
    }
    return result;
  }
}
