package oracle.ops.mgmt.nativesystem;

import oracle.ops.mgmt.cluster.Constants;
import oracle.ops.mgmt.cluster.RemoteDirException;
import oracle.ops.mgmt.cluster.RemoteShellException;
import oracle.ops.mgmt.cluster.SharedDeviceException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.command.CommandResult;

/**
 * The operating system services the cluster library uses on a node: files, directories, commands
 * and the native libraries. A node of null or "localnode" is this machine; other nodes are
 * reached through the system's remote shell.
 *
 * The file and directory operations answer with a native reply string "status|text...", status 1
 * for success and 0 for failure with the error text (see NativeResult).
 */
public abstract class NativeSystem
{
  public abstract boolean isUnixSystem();

  /**
   * @return the file name of the executable with this base name on this system
   */
  public abstract String getExeName(String name);

  /**
   * @return the file name of the script with this base name on this system
   */
  public abstract String getScriptFileName(String name);

  /**
   * @return the directory of the cluster file system's tools (acfsutil, advmutil) on this system
   */
  public abstract String getOFSUtilLocation();

  /**
   * Loads the native library of the HA services (Constants.FRAMEWORK_OPSM_HA_LIBRARY_NAME).
   *
   * @throws NativeException if the library is not found or cannot be loaded
   */
  public void loadSRVMHASNativeLibrary() throws NativeException
  {
    try
    {
      // The name is mapped to the platform's file name and searched for on java.library.path.
      System.loadLibrary(Constants.FRAMEWORK_OPSM_HA_LIBRARY_NAME);
    }
    catch (UnsatisfiedLinkError | SecurityException e)
    {
      // A missing library and a refused load both become a NativeException, with the original kept
      // as cause.
      throw new NativeException(e.getMessage(), e);
    }
  }

  /**
   * Each directory and file operation returns a native reply; new NativeResult(reply) reads its
   * status and error text.
   */
  public abstract String createDir(String node, String path);

  public abstract String createDirRecurse(String node, String path);

  /**
   * Creates the directory with mode 755, whatever the umask.
   */
  public abstract String createDirWithMode(String node, String path);

  public abstract String createDirWithModeRecurse(String node, String path);

  /**
   * Creates the directory and its missing parents, and gives the directory the octal
   * permissions perm, such as "700".
   */
  public abstract String createDirWithPermissions(String node, String path, String perm);

  /**
   * Removes an empty directory; with dirPathRemove false it removes only the files directly in
   * the directory and keeps the directory.
   */
  public abstract String removeDir(String node, String path, boolean dirPathRemove);

  public abstract String removeDirRecurse(String node, String path);

  public abstract String removeFile(String node, String path);

  public abstract String moveFile(String node, String fromPath, String toPath);

  public String copyFile(String sourceNode, String sourceFile, String destNode, String destFile)
  {
    // The shorter form keeps the file's mode and times (noPreserve false).
    return copyFile(sourceNode, sourceFile, destNode, destFile, false);
  }

  /**
   * Copies a file from one node to another; unless noPreserve, the copy keeps the file's mode
   * and times.
   */
  public abstract String copyFile(String sourceNode, String sourceFile, String destNode,
                                  String destFile, boolean noPreserve);

  /**
   * Copies the comma-separated files from one directory of this machine to another.
   */
  public abstract String copyFilesLocally(String fileNames, String sourceDir, String destDir,
                                          boolean preserve);

  /**
   * Gives the comma-separated paths the octal permissions perm.
   */
  public abstract String changeModePermissions(String node, String paths, String perm);

  /**
   * @throws RemoteDirException if the node cannot be asked
   */
  public boolean pathExists(String node, String path) throws RemoteDirException
  {
    // A path of any type counts.
    return pathExists(node, path, Constants.PTYPE_PATH);
  }

  /**
   * Tells whether the path exists on the node as the given type: Constants.PTYPE_PATH (any),
   * PTYPE_DIR, PTYPE_FILE, PTYPE_SLINK or PTYPE_DIR_WR (a writable directory).
   *
   * @throws RemoteDirException if the node cannot be asked
   */
  public abstract boolean pathExists(String node, String path, int pathType)
    throws RemoteDirException;

  /**
   * One step of the check whether a directory is shared by nodes: FILE_WRITE writes the marker
   * file fileName_node into the directory, FILE_LIST gives as result strings the nodes whose
   * marker files the node sees there, FILE_DEL removes the node's marker file. The _LOCAL forms
   * do the same on this machine. The outcome is left in result.
   *
   * @throws RemoteShellException if the node cannot be reached
   */
  public abstract void checkCFSPath(String node, String path, String fileName,
                                    Constants.CFS_OP_TYPE opType, CommandResult result)
    throws RemoteShellException;

  /**
   * Tells whether the directory is the same storage on all the nodes: the result's boolean
   * result is true when every node sees a marker file written into it on the local node.
   *
   * @throws SharedDeviceException if the marker file cannot be written
   */
  public abstract NativeResult isSharedPath(String dir, String[] nodes, String localNode)
    throws SharedDeviceException;

  /**
   * Tells whether the cluster stack is configured on the node.
   *
   * @throws NativeException if the node cannot be asked
   */
  public abstract boolean isCRSConfigured(String node, Version version) throws NativeException;

  /**
   * Whether the node runs a command for this user through the remote shell without a password,
   * as a native reply ("1|" when it does, else "0|" and what went wrong).
   */
  public abstract String isNodeAccessible(String node);

  /**
   * The remote shell command line that a node name and a command follow (it ends with a blank).
   *
   * @throws RemoteShellException if no remote shell is set up
   */
  public abstract String getRemoteShellCmd() throws RemoteShellException;

  /**
   * The name of the user this process runs as.
   *
   * @throws NativeException if it cannot be told
   */
  public String getCurrentUserName() throws NativeException
  {
    String user = System.getProperty("user.name");
    // An empty name counts as missing; the message then reads just "user.name".
    if (user == null || user.length() == 0)
      throw new NativeException(new String[] { "user.name" });
    return user;
  }

  /**
   * The argument vector that runs the command line through the shell (so that its quoting and
   * redirections work).
   */
  public static String[] getCmdArr(String cmdLine)
  {
    // The whole line is one argument to sh -c, so the shell splits, expands and redirects it; text
    // in it must be quoted for /bin/sh.
    return new String[] { "/bin/sh", "-c", cmdLine };
  }

  /**
   * True when the command line runs the secure shell or copy (ssh, scp), whose standard error
   * carries notes (such as a host key being added) even when the command succeeded.
   */
  public static boolean isCmdScv(String cmdLine)
  {
    // Only the first word counts: "/usr/bin/ssh -q host" matches, but "sudo ssh" and "ssh2" do
    // not; a blank line gives false.
    String prog = cmdLine.trim().split("\\s+")[0];
    // With no slash, lastIndexOf gives -1, so the whole word is kept.
    prog = prog.substring(prog.lastIndexOf('/') + 1);
    return prog.equals("ssh") || prog.equals("scp");
  }

  /**
   * Runs a program on this machine; see runRemoteExecCmd(String, String, String[], String[],
   * NativeResult).
   */
  public void runRemoteExecCmd(String cmd, String[] args, String[] env, NativeResult result)
  {
    // A null node is this machine.
    runRemoteExecCmd(null, cmd, args, env, result);
  }

  /**
   * Runs a program with its arguments on a node and waits for it to end. The result's status
   * tells whether it ran; its boolean result whether it exited with 0; its OS error code is the
   * exit value; its result and output strings are the lines it wrote (standard output, then
   * standard error).
   *
   * @param env NAME=value entries added to the environment, or null
   */
  public abstract void runRemoteExecCmd(String node, String cmd, String[] args, String[] env,
                                        NativeResult result);
  /**
   * The files of the service that runs programs for other nodes, which must be staged with the
   * remote helper; none on systems where the remote shell does that (Unix).
   */
  public String[] getRemoteExecServerFiles()
  {
    // Null, not an empty array, means no files; callers must check for null.
    return null;
  }

  /**
   * The runtime libraries the remote helper needs beside it, looked for in the directories;
   * none on systems whose helper needs no runtime of its own (Unix).
   *
   * @throws NativeException if they are needed and cannot be found
   */
  public String[] getMSVCRTFullPath(String[] dirs) throws NativeException
  {
    // Null means no libraries are needed; callers must check for null.
    return null;
  }
}
