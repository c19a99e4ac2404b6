/*
 * Carries out file, directory and command work on a node by building a /bin/sh script and running
 * it either here or through ssh to the node, as isLocal decides. Scripts go through runShell,
 * which collects output and error lines into an Outcome and marks ssh's exit 255 as an unreachable
 * node. Remote copies and local runs of runRemoteExecCmd call run directly. Every process is
 * started by RuntimeExec.runCommand, so remote sessions share its per-node session bounds. Callers
 * turn an Outcome into an exception or into a "1|" or "0|text" reply, and quote wraps each path or
 * argument so the shell keeps it as one word.
 */
package oracle.ops.mgmt.nativesystem;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.cluster.Constants;
import oracle.ops.mgmt.cluster.RemoteDirException;
import oracle.ops.mgmt.cluster.RemoteShellException;
import oracle.ops.mgmt.cluster.SharedDeviceException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.resources.PrkcMsgID;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.util.Utils;

/**
 * The native system of Unix machines. Work on this machine runs through /bin/sh; work on another
 * node runs through ssh to that node (scp for copies), without passwords, so the user needs ssh
 * keys to the node.
 */
public class UnixSystem extends NativeSystem implements sUnixCommands
{
  /** ssh's exit value when it cannot reach the node */
  private static final int SSH_FAILURE = 255;
  /**
   * The option constants carry spaces at both ends, so the joined text is trimmed and split into
   * separate argv words: -o, FallBackToRsh=no, -o, PasswordAuthentication=no, -o, BatchMode=yes.
   */
  private static final String[] SSH_OPTIONS =
    (NO_FALLBACK_TO_RSH + NO_PW_AUTHENTICATION + " -o BatchMode=yes").trim().split("\\s+");

  public boolean isUnixSystem()
  {
    return true;
  }

  public String isNodeAccessible(String node)
  {
    // The shell builtin true only tests the connection: "1|" when ssh gets through, otherwise "0|"
    // and the not-accessible message.
    return reply(node, "true");
  }

  public String getRemoteShellCmd()
  {
    // The text form of the ssh command runShell builds, ending in a space so a caller can append
    // the node and a command.
    return SSH + " " + String.join(" ", SSH_OPTIONS) + " ";
  }

  public String getExeName(String name)
  {
    return name;
  }

  public String getScriptFileName(String name)
  {
    return name;
  }

  /**
   * The cluster file system's tools are installed in /sbin.
   */
  public String getOFSUtilLocation()
  {
    return "/sbin";
  }

  public String createDir(String node, String path)
  {
    return reply(node, "mkdir " + quote(path));
  }

  public String createDirRecurse(String node, String path)
  {
    return reply(node, "mkdir -p " + quote(path));
  }

  public String createDirWithMode(String node, String path)
  {
    return reply(node, "mkdir -m 755 " + quote(path));
  }

  public String createDirWithModeRecurse(String node, String path)
  {
    return reply(node, "mkdir -p -m 755 " + quote(path));
  }

  public String createDirWithPermissions(String node, String path, String perm)
  {
    // chmod runs only after mkdir -p succeeds, and mkdir -p accepts a directory that already
    // exists.
    return reply(node, "mkdir -p " + quote(path) + " && chmod " + quote(perm) + " " + quote(path));
  }

  public String removeDir(String node, String path, boolean dirPathRemove)
  {
    // rmdir removes only an empty directory. Without the flag, the directory and its
    // subdirectories stay and only the plain entries directly inside it are deleted.
    if (dirPathRemove)
    {
      return reply(node, "rmdir " + quote(path));
    }
    return reply(node, "find " + quote(path)
                 + " -mindepth 1 -maxdepth 1 ! -type d -exec rm -f {} +");
  }

  public String removeDirRecurse(String node, String path)
  {
    return reply(node, "rm -rf " + quote(path));
  }

  public String removeFile(String node, String path)
  {
    return reply(node, "rm -f " + quote(path));
  }

  public String moveFile(String node, String fromPath, String toPath)
  {
    return reply(node, "mv -f " + quote(fromPath) + " " + quote(toPath));
  }

  public String copyFile(String sourceNode, String sourceFile, String destNode, String destFile,
                         boolean noPreserve)
  {
    String preserve = noPreserve ? "" : "-p ";
    if (isLocal(sourceNode) && isLocal(destNode))
    {
      // Paths are compared as absolute path strings, and a match returns "1|" without running cp.
      if (new File(sourceFile).getAbsoluteFile().equals(new File(destFile).getAbsoluteFile()))
      {
        return "1|";
      }
      return reply(null, "cp " + preserve + quote(sourceFile) + " " + quote(destFile));
    }
    List<String> cmd = new ArrayList<String>();
    cmd.add(SCP);
    // -3 routes the data through this machine, so two remote nodes need no ssh keys to each other.
    cmd.add("-3");
    cmd.add("-q");
    cmd.addAll(Arrays.asList(SSH_OPTIONS));
    if (!noPreserve)
    {
      cmd.add("-p");
    }
    cmd.add(scpPath(sourceNode, sourceFile));
    cmd.add(scpPath(destNode, destFile));
    // Runs without runShell, so scp's own exit value and message report an unreachable node; no
    // unreachable flag is set.
    return reply(run(cmd, null));
  }

  public String copyFilesLocally(String fileNames, String sourceDir, String destDir,
                                 boolean preserve)
  {
    StringBuilder script = new StringBuilder();
    for (String name : Utils.getStringArray(fileNames, ","))
    {
      // The copies are joined with &&, so the first failure stops the rest. For example, "a,b"
      // from /s to /d gives cp '/s/a' '/d/a' && cp '/s/b' '/d/b'.
      if (script.length() > 0)
      {
        script.append(" && ");
      }
      script.append("cp ").append(preserve ? "-p " : "")
            .append(quote(sourceDir + "/" + name)).append(' ')
            .append(quote(destDir + "/" + name));
    }
    return reply(null, script.toString());
  }

  public String changeModePermissions(String node, String paths, String perm)
  {
    StringBuilder script = new StringBuilder("chmod ").append(quote(perm));
    for (String path : Utils.getStringArray(paths, ","))
    {
      script.append(' ').append(quote(path));
    }
    return reply(node, script.toString());
  }

  public boolean pathExists(String node, String path, int pathType) throws RemoteDirException
  {
    String p = quote(path);
    String test;
    switch (pathType)
    {
      case Constants.PTYPE_DIR:    test = "test -d " + p; break;
      case Constants.PTYPE_FILE:   test = "test -f " + p; break;
      case Constants.PTYPE_SLINK:  test = "test -L " + p; break;
      case Constants.PTYPE_DIR_WR: test = "test -d " + p + " -a -w " + p; break;
      // -e is false for a symbolic link whose target is missing, so -o -L counts such a link as
      // existing.
      default:                     test = "test -e " + p + " -o -L " + p; break;
    }
    Outcome outcome = runShell(node, test);
    // Only an unreachable node throws; any other nonzero exit simply means the path is not there.
    if (outcome.unreachable)
    {
      throw new RemoteDirException(outcome.text());
    }
    return outcome.exit == 0;
  }

  public void checkCFSPath(String node, String path, String fileName,
                           Constants.CFS_OP_TYPE opType, CommandResult result)
    throws RemoteShellException
  {
    // For example, path /u01/x, fileName chk and node n1 give '/u01/x/chk_n1'. FILE_LIST strips
    // the "chk_" prefix again to list node names.
    String marker = quote(path + "/" + fileName + "_" + node);
    String script;
    switch (opType)
    {
      case FILE_WRITE:
      case FILE_WRITE_LOCAL:
        script = "printf %s " + quote(Constants.CFSFILECONTENT) + " > " + marker;
        break;
      case FILE_LIST:
      case FILE_LIST_LOCAL:
        // The glob stays outside the quotes so the shell expands it. With no match, test -f fails
        // on the literal pattern, and the closing true keeps the exit at 0, giving an empty list.
        script = "cd " + quote(path) + " && for f in " + quote(fileName) + "_*; do "
                 + "test -f \"$f\" && echo \"${f#" + fileName + "_}\"; done; true";
        break;
      default:
        script = "rm -f " + marker;
        break;
    }
    // The _LOCAL operations run on this machine but still use the node in the marker name.
    String target = opType.name().endsWith("_LOCAL") ? null : node;
    Outcome outcome = runShell(target, script);
    if (outcome.unreachable)
    {
      throw new RemoteShellException(outcome.text());
    }
    result.setStatus(outcome.exit == 0);
    if (outcome.exit == 0)
    {
      result.setResultString(outcome.lines);
    }
    else
    {
      result.setOSString(outcome.lines);
    }
  }

  public NativeResult isSharedPath(String dir, String[] nodes, String localNode)
    throws SharedDeviceException
  {
    // System.nanoTime makes the marker name unlikely to match a file left by an earlier check.
    File marker = new File(dir, Constants.CFSFILENAME + System.nanoTime());
    try
    {
      Files.write(marker.toPath(), Constants.CFSFILECONTENT.getBytes());
    }
    catch (IOException e)
    {
      throw new SharedDeviceException(e.getMessage(), e);
    }
    NativeResult result = new NativeResult();
    result.setStatus(true);
    boolean shared = true;
    try
    {
      for (String node : nodes)
      {
        // The local node wrote the marker, so it is skipped. Every other node is asked, even after
        // one lacks the marker.
        if (!node.equalsIgnoreCase(localNode) && !pathExists(node, marker.getPath()))
        {
          shared = false;
        }
      }
    }
    catch (RemoteDirException e)
    {
      // An unreachable node ends the loop and fails the whole check, with the exception kept in
      // the result.
      result.setStatus(false);
      result.setException(e);
      shared = false;
    }
    finally
    {
      // The marker is deleted on every path out of the check, including a thrown exception.
      marker.delete();
    }
    result.setBooleanResult(shared);
    return result;
  }

  /**
   * The stack is configured on a node whose local registry location file names the stack's home
   * (Constants.OLR_CRS_HOME_PROPERTY).
   */
  public boolean isCRSConfigured(String node, Version version) throws NativeException
  {
    // grep -q exits 0 only for a line that starts with the property name and "=". A missing file
    // gives a nonzero exit and so false, not an exception.
    Outcome outcome = runShell(node, "grep -q '^" + Constants.OLR_CRS_HOME_PROPERTY + "=' "
                                     + quote(getOLRLocFile()));
    if (outcome.unreachable)
    {
      throw new NativeException(outcome.lines);
    }
    return outcome.exit == 0;
  }

  /**
   * The local registry location file of the cluster stack on this platform; the system property
   * oracle.olr.loc names another one.
   */
  public static String getOLRLocFile()
  {
    return System.getProperty("oracle.olr.loc",
                              ("SunOS".equals(DeterminePlatform.getOSName()) ? "/var/opt/oracle"
                                                                             : "/etc/oracle")
                              + "/olr.loc");
  }

  /**
   * The cluster registry location file of the cluster stack: ocr.loc beside the local
   * registry's location file.
   */
  public static String getOCRLocFile()
  {
    // For example, /etc/oracle/olr.loc gives /etc/oracle/ocr.loc. A bare file name has no parent,
    // so the result is plain ocr.loc.
    return new java.io.File(new java.io.File(getOLRLocFile()).getParentFile(), "ocr.loc")
      .getPath();
  }

  public void runRemoteExecCmd(String node, String cmd, String[] args, String[] env,
                               NativeResult result)
  {
    Outcome outcome;
    if (isLocal(node))
    {
      // Locally, the program gets its arguments directly with no shell, and run merges env into
      // this process's environment.
      List<String> argv = new ArrayList<String>();
      argv.add(cmd);
      if (args != null)
      {
        argv.addAll(Arrays.asList(args));
      }
      outcome = run(argv, env);
    }
    else
    {
      // Remotely, env sets the variables for the program alone, as in env 'A=1' '/bin/prog' 'x',
      // with every word quoted.
      StringBuilder script = new StringBuilder();
      if (env != null && env.length > 0)
      {
        script.append("env");
        for (String var : env)
        {
          script.append(' ').append(quote(var));
        }
        script.append(' ');
      }
      script.append(quote(cmd));
      for (int i = 0; args != null && i < args.length; i++)
      {
        script.append(' ').append(quote(args[i]));
      }
      outcome = runShell(node, script.toString());
    }
    result.setNodeName(node);
    // For example, a program that exits 3 gives status true, boolean result false and OS error
    // code 3.
    result.setStatus(outcome.started && !outcome.unreachable);
    result.setBooleanResult(outcome.started && outcome.exit == 0);
    result.setOSErrCode(outcome.exit);
    if (result.getStatus())
    {
      result.setResultString(outcome.lines);
      result.setOutputString(outcome.lines);
    }
    else
    {
      result.setOSString(outcome.lines);
      result.setException(new NativeException(outcome.lines));
    }
  }

  /**
   * Runs the program on this machine for the user, giving the password on its standard input for
   * the prompt of su or sudo -S. The result holds the exit code and the lines the program wrote.
   *
   * @throws NativeException if the program cannot be started
   */
  public void execCmdLocalPseduoTerm(String[] cmdArray, String user, String password,
                                     CommandResult result)
    throws NativeException
  {
    Trace.out(5, "running for user " + user + ": " + String.join(" ", cmdArray));
    RuntimeExec exec = new RuntimeExec(cmdArray,
                                       (password == null) ? null : new String[] { password },
                                       null);
    int exit = exec.runCommand();
    // An exit of -1 with no output comes from a program that did not start or a wait that was
    // interrupted. RuntimeExec's error lines then hold the reason.
    if (exit == -1 && exec.getOutput().length == 0)
    {
      throw new NativeException(exec.getError());
    }
    // All standard output lines come before all error lines; they are not merged in time order.
    List<String> lines = new ArrayList<String>(Arrays.asList(exec.getOutput()));
    lines.addAll(Arrays.asList(exec.getError()));
    result.setStatus(true);
    result.setBooleanResult(exit == 0);
    result.setOSErrCode(exit);
    result.setResultString(lines.toArray(new String[lines.size()]));
  }

  /**
   * Tells whether the node is this machine; a node that cannot be resolved is taken as remote.
   */
  static boolean isLocal(String node)
  {
    if (node == null)
    {
      // A null node means this machine, as in copyFilesLocally's reply(null, ...).
      return true;
    }
    try
    {
      return Utils.isHostLocal(node);
    }
    catch (ClusterException e)
    {
      // An unresolved name is treated as remote, so ssh reports the failure.
      return false;
    }
  }

  /**
   * Runs the script and gives its outcome as a native reply: "1|" after exit 0, else "0|" and
   * what the script wrote.
   */
  private String reply(String node, String script)
  {
    return reply(runShell(node, script));
  }

  private static String reply(Outcome outcome)
  {
    // On success any output is dropped; on failure every line is joined after "0|".
    return (outcome.exit == 0) ? "1|" : "0|" + outcome.text();
  }

  private Outcome runShell(String node, String script)
  {
    Trace.out(5, "node " + (node == null ? Constants.LOCALNODE : node) + ": " + script);
    if (isLocal(node))
    {
      // /bin/sh -c gives local scripts the same &&, globbing and redirection handling that ssh
      // gives through the remote login shell.
      return run(Arrays.asList("/bin/sh", "-c", script), null);
    }
    List<String> cmd = new ArrayList<String>();
    cmd.add(SSH);
    cmd.addAll(Arrays.asList(SSH_OPTIONS));
    // "--" ends ssh's options, so the node is always read as the host.
    cmd.add("--");
    cmd.add(node);
    cmd.add(script);
    Outcome outcome = run(cmd, null);
    outcome.unreachable = (outcome.exit == SSH_FAILURE);
    if (outcome.unreachable)
    {
      // The localized message is put first, ahead of ssh's own error lines.
      String msg = MessageBundle.getMessageBundle(PrkcMsgID.facility)
                   .getMessage(PrkcMsgID.NODE_NOT_ACCESSIBLE, true, new String[] { node });
      List<String> lines = new ArrayList<String>(Arrays.asList(outcome.lines));
      lines.add(0, msg);
      outcome.lines = lines.toArray(new String[lines.size()]);
    }
    return outcome;
  }

  /**
   * Runs the program on this machine, with the NAME=value entries of env added to this
   * process's environment.
   */
  private static Outcome run(List<String> argv, String[] env)
  {
    // A null env leaves fullEnv null, so the program inherits this environment unchanged.
    String[] fullEnv = null;
    if (env != null)
    {
      // RuntimeExec replaces the whole environment, so the given entries are laid over a copy of
      // this one. Entries with no "=", or with "=" first, are ignored; for example, {"PATH=/x",
      // "BAD"} changes only PATH.
      Map<String, String> vars = new TreeMap<String, String>(System.getenv());
      for (String var : env)
      {
        int eq = var.indexOf('=');
        if (eq > 0)
        {
          vars.put(var.substring(0, eq), var.substring(eq + 1));
        }
      }
      fullEnv = new String[vars.size()];
      int i = 0;
      for (Map.Entry<String, String> var : vars.entrySet())
      {
        fullEnv[i++] = var.getKey() + "=" + var.getValue();
      }
    }
    RuntimeExec exec = new RuntimeExec(argv.toArray(new String[argv.size()]), null, fullEnv);
    Outcome outcome = new Outcome();
    outcome.exit = exec.runCommand();
    // RuntimeExec gives -1 when the program did not start or the wait was interrupted. Unix exit
    // values lie in the range 0 to 255.
    outcome.started = (outcome.exit != -1);
    List<String> lines = new ArrayList<String>(Arrays.asList(exec.getOutput()));
    lines.addAll(Arrays.asList(exec.getError()));
    outcome.lines = lines.toArray(new String[lines.size()]);
    return outcome;
  }

  private static String scpPath(String node, String path)
  {
    // For example, node n2 and /tmp/f give n2:/tmp/f, while a local side stays a plain path.
    return isLocal(node) ? path : node + ":" + path;
  }

  /**
   * Quotes a word for the shell: 'it'\''s' for it's.
   */
  static String quote(String word)
  {
    // Inside single quotes the shell takes every character literally except the quote itself. Each
    // quote is therefore written by closing the quoting, adding an escaped quote and reopening.
    return "'" + word.replace("'", "'\\''") + "'";
  }

  /**
   * lines holds output lines followed by error lines; only runShell's ssh branch sets unreachable.
   */
  private static class Outcome
  {
    int exit;
    boolean started;
    boolean unreachable;
    String[] lines;

    String text()
    {
      // Joining with spaces makes output of several lines into one line for replies and exception
      // messages.
      return String.join(" ", lines);
    }
  }
}
