/*
 * Copies directory trees to nodes by piping a tar stream. A tar process writes the archive, either
 * on this machine or on a source node reached through ssh. For each destination node, a shell
 * script unpacks the archive, through the ssh program with key login, or through a JSch exec
 * channel when a password is given. The public overloads only fill in arguments for transfer,
 * which handles one node at a time, tells the listeners START and STOP around each node, and
 * collects each node's error. A ClusterException listing the failures is thrown once every node
 * has been tried.
 */
package oracle.cluster.impl.remote;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import oracle.cluster.deployment.ractrans.RemoteFileOpException;
import oracle.cluster.impl.priv.JSChChannel;
import oracle.cluster.impl.util.Utils;
import oracle.cluster.install.ConfigurationSetup.ConfigMethod;
import oracle.cluster.remote.NodeProgressListener;
import oracle.cluster.remote.RemoteUserInfo;
import oracle.cluster.remote.Transfer;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.trace.Trace;

/**
 * Copies directory trees to nodes as a tar stream over one connection per node: the source
 * (this machine, or a node reached over ssh) writes the tar, and each destination node unpacks
 * it into its directory. A destination node is logged in to with the user and password when one
 * is given, else over ssh with the user's keys; with sudo, the unpacking runs through the sudo
 * program. The listeners are told when each node starts and stops.
 */
class TransferImpl implements Transfer
{
  /**
   * The value is in milliseconds, as JSch's connect methods take it. It is used both for the
   * session and for the exec channel.
   */
  private static final int CONNECT_TIMEOUT = 120000;

  public void transferDirStructureToNodes(String srcDir, String dstDir, String[] dirArray,
                                          String remoteUser, String remoteUserPassword,
                                          String[] nodes)
    throws RemoteFileOpException, ClusterException
  {
    // overwrite is true and no owner, group or mode is applied. A null remoteUserPassword makes
    // copyTree log in with ssh keys instead of JSch.
    transfer(null, srcDir, dirArray, new String[] { dstDir }, nodes, remoteUser,
             remoteUserPassword, false, null, true, null, null, null, null);
  }

  public void transferDirStructureToNodes(String srcDir, String dstDir, String[] dirArray,
                                          String remoteUser, String remoteUserPassword,
                                          String[] nodes, List<NodeProgressListener> progresslsnr)
    throws RemoteFileOpException, ClusterException
  {
    transfer(null, srcDir, dirArray, new String[] { dstDir }, nodes, remoteUser,
             remoteUserPassword, false, null, true, null, null, null, progresslsnr);
  }

  /**
   * The trees go under dstDir below destRoot on each node.
   */
  public void transferDirStructureToNodes(String srcDir, String dstDir, String[] dirArray,
                                          String remoteUser, String remoteUserPassword,
                                          String destRoot, String nodes[])
    throws RemoteFileOpException, ClusterException
  {
    // destRoot and dstDir are joined with a slash, so "/u01" and "app" give "/u01/app" on every
    // node.
    transfer(null, srcDir, dirArray, new String[] { destRoot + "/" + dstDir }, nodes, remoteUser,
             remoteUserPassword, false, null, true, null, null, null, null);
  }

  public void transferDirStructureToNodes(String srcDir, String dstDir, String[] dirArray,
                                          String remoteUser, String remoteUserPassword,
                                          String destRoot, String nodes[],
                                          List<NodeProgressListener> progresslsnr)
    throws RemoteFileOpException, ClusterException
  {
    transfer(null, srcDir, dirArray, new String[] { destRoot + "/" + dstDir }, nodes, remoteUser,
             remoteUserPassword, false, null, true, null, null, null, progresslsnr);
  }

  public void transferDirStructureToNodes(String srcDir, String dstDir, String[] dirArray,
                                          String remoteUser, String remoteUserPassword,
                                          boolean useSudo, String sudoLocation, String nodes[])
    throws RemoteFileOpException, ClusterException
  {
    transfer(null, srcDir, dirArray, new String[] { dstDir }, nodes, remoteUser,
             remoteUserPassword, useSudo, sudoLocation, true, null, null, null, null);
  }

  public void transferDirStructureToNodes(String srcDir, String dstDir, String[] dirArray,
                                          String remoteUser, String remoteUserPassword,
                                          boolean useSudo, String sudoLocation, String nodes[],
                                          List<NodeProgressListener> progresslsnr)
    throws RemoteFileOpException, ClusterException
  {
    transfer(null, srcDir, dirArray, new String[] { dstDir }, nodes, remoteUser,
             remoteUserPassword, useSudo, sudoLocation, true, null, null, null, progresslsnr);
  }

  /**
   * The trees are read on remoteSrcNode; every node is reached with the user's ssh keys.
   */
  public void transferDirStructureToNodes(String srcDir, String dstDir, String remoteSrcNode,
                                          String remoteUser, boolean useSudo,
                                          String sudoLocation, String[] dirArray, String[] nodes)
    throws RemoteFileOpException, ClusterException
  {
    // With a null password, every destination is reached with ssh keys. The tar itself runs on
    // remoteSrcNode through ssh unless that name is this host.
    transfer(remoteSrcNode, srcDir, dirArray, new String[] { dstDir }, nodes, remoteUser, null,
             useSudo, sudoLocation, true, null, null, null, null);
  }

  public void transferDirStructureToNodes(String srcDir, String dstDir, String remoteSrcNode,
                                          String remoteUser, boolean useSudo,
                                          String sudoLocation, String[] dirArray, String[] nodes,
                                          List<NodeProgressListener> progresslsnr)
    throws RemoteFileOpException, ClusterException
  {
    transfer(remoteSrcNode, srcDir, dirArray, new String[] { dstDir }, nodes, remoteUser, null,
             useSudo, sudoLocation, true, null, null, null, progresslsnr);
  }

  /**
   * Copies srcDir of this machine to dstDir on one node, logged in with userInfo; the copy then
   * gets the owner, group and permissions (an octal mode) given.
   *
   * @param overwrite false leaves an existing dstDir as it is
   */
  public void transferDirStructureToNode(String srcDir, String dstDir, String remoteDstNode,
                                         String remoteUser, boolean useSudo, String sudoLocation,
                                         boolean overwrite, String owner, String group,
                                         RemoteUserInfo userInfo, String permissions)
    throws RemoteFileOpException, ClusterException
  {
    // A null dirArray archives the whole of srcDir. loginUser picks the account, and a password
    // from userInfo switches the login to JSch.
    transfer(null, srcDir, null, new String[] { dstDir }, new String[] { remoteDstNode },
             loginUser(remoteUser, userInfo), (userInfo == null) ? null : userInfo.getPassword(),
             useSudo, sudoLocation, overwrite, owner, group, permissions, null);
  }

  /**
   * Copies srcDir of node to dstDirs[i] on nodes[i].
   */
  public void transferDirStructureToNodes(String node, String srcDir, String[] dstDirs,
                                          String user, boolean useSudo, String sudoLocation,
                                          boolean overwrite, String owner, String[] nodes,
                                          RemoteUserInfo userInfo, String permissions)
    throws RemoteFileOpException, ClusterException
  {
    // group is null, so chown gets the owner alone.
    transfer(node, srcDir, null, dstDirs, nodes, loginUser(user, userInfo),
             (userInfo == null) ? null : userInfo.getPassword(), useSudo, sudoLocation, overwrite,
             owner, null, permissions, null);
  }

  private static String loginUser(String user, RemoteUserInfo userInfo)
  {
    if (userInfo == null)
    {
      return user;
    }
    // In ROOT mode the account is the root user name whatever the user argument says. In any other
    // mode, userInfo's user name replaces the argument.
    return (userInfo.getMode() == ConfigMethod.ROOT) ? Utils.getRootUserName()
                                                      : userInfo.getUsername();
  }

  /**
   * @param srcNode  the node holding srcDir, or null for this machine
   * @param dirArray the entries of srcDir to copy, or null for all of it
   * @param dstDirs  one directory for all nodes, or one per node
   * @param password the login password, or null to use ssh keys
   * @throws ClusterException naming the nodes where the copy failed
   */
  private void transfer(String srcNode, String srcDir, String[] dirArray, String[] dstDirs,
                        String[] nodes, String user, String password, boolean useSudo,
                        String sudoLocation, boolean overwrite, String owner, String group,
                        String permissions, List<NodeProgressListener> listeners)
    throws ClusterException
  {
    // dstDirs is not checked here. With more than one entry it must have at least as many entries
    // as there are nodes, since it is indexed by node.
    if (nodes == null || nodes.length == 0 || srcDir == null)
    {
      throw new ClusterException("transferDirStructureToNodes: no source directory or nodes");
    }
    if (listeners == null)
    {
      // Using an empty list lets the listener loops below run without null checks.
      listeners = Collections.emptyList();
    }
    List<String> failures = new ArrayList<String>();
    for (int i = 0; i < nodes.length; i++)
    {
      // Example: dstDirs {"/a"} sends every node to "/a", while {"/a","/b"} with nodes {n1,n2}
      // sends n1 to "/a" and n2 to "/b".
      String dstDir = (dstDirs.length == 1) ? dstDirs[0] : dstDirs[i];
      for (NodeProgressListener listener : listeners)
      {
        listener.updateStatus("START", nodes[i]);
      }
      String error = copyTree(srcNode, srcDir, dirArray, nodes[i], dstDir, user, password,
                              useSudo, sudoLocation, overwrite, owner, group, permissions);
      for (NodeProgressListener listener : listeners)
      {
        // On success the listener gets the destination directory as the node's message; on failure
        // it gets the error text. STOP follows in both cases.
        listener.write(nodes[i], (error == null) ? dstDir : error);
        listener.updateStatus("STOP", nodes[i]);
      }
      // A failure does not end the loop, so later nodes are still attempted.
      if (error != null)
      {
        failures.add(nodes[i] + ": " + error);
      }
    }
    if (!failures.isEmpty())
    {
      // Each failed node gives one line of the form "node: error".
      throw new ClusterException(String.join(System.getProperty("line.separator"), failures));
    }
  }

  /**
   * @return null when the tree was copied, else what went wrong
   */
  private String copyTree(String srcNode, String srcDir, String[] dirArray, String node,
                          String dstDir, String user, String password, boolean useSudo,
                          String sudoLocation, boolean overwrite, String owner, String group,
                          String permissions)
  {
    // "-f -" writes the archive to standard output, and "-C srcDir" makes entry names relative to
    // srcDir, so they land directly under dstDir when unpacked.
    List<String> tar = new ArrayList<String>(Arrays.asList("tar", "-C", srcDir, "-cf", "-"));
    // A null or empty dirArray archives "." (the whole directory); otherwise only the listed
    // entries are archived, relative to srcDir.
    tar.addAll((dirArray == null || dirArray.length == 0) ? Arrays.asList(".")
                                                          : Arrays.asList(dirArray));
    List<String> source = tar;
    if (srcNode != null && !isLocal(srcNode))
    {
      // Each tar word is quoted before joining, because ssh hands its command string to the remote
      // shell. A null user leaves out the user@ part.
      source = ssh(null, srcNode, quoteAll(tar));
    }
    String unpack = unpackScript(dstDir, overwrite, owner, group, permissions);
    // With a password, the wrapper first takes the password line into p and probes sudo -n with
    // ":". If the probe succeeds, the unpack gets the rest of stdin directly. Otherwise the line
    // is put back in front of the stream for sudo -S.
    if (useSudo)
    {
      // -n makes sudo fail instead of prompting. -S reads the password from standard input, and -p
      // '' keeps any prompt text out of the output.
      String sudoN = sudoLocation + " -n /bin/sh -c ";
      String sudoS = sudoLocation + " -S -p '' /bin/sh -c ";
      // With a password its line always comes first; sudo reads it only when it would prompt.
      unpack = (password == null) ? sudoN + quote(unpack)
          : "/bin/sh -c " + quote("IFS= read -r p; if " + sudoN + ": 2>/dev/null; then " + sudoN
                                  + quote(unpack) + "; else { printf '%s\\n' \"$p\"; cat; } | "
                                  + sudoS + quote(unpack) + "; fi");
    }
    Trace.out("Copying " + srcDir + " to " + node + ":" + dstDir);
    try
    {
      // The source tar's stderr is discarded, so a tar failure shows only through its exit code.
      // Its stdout is the archive handed to the unpacking side.
      Process reader = new ProcessBuilder(source).redirectError(ProcessBuilder.Redirect.DISCARD)
                         .start();
      // A null password selects the ssh program with keys (or a local shell for this host). Any
      // other value selects JSch login with the password.
      String error = (password == null) ? unpackOverSsh(reader.getInputStream(), user, node,
                                                        unpack)
                                        : unpackOverJSch(reader.getInputStream(), user, password,
                                                         node, unpack, useSudo);
      // An unpack error takes precedence: the source tar's exit code becomes the error only when
      // the unpack succeeded.
      int readerExit = reader.waitFor();
      if (error == null && readerExit != 0)
      {
        error = "tar of " + srcDir + " exited with " + readerExit;
      }
      return error;
    }
    catch (IOException | InterruptedException | JSchException e)
    {
      // Exceptions become this node's error text instead of propagating, so the remaining nodes
      // are still tried.
      return e.getMessage();
    }
  }

  private static String unpackScript(String dstDir, boolean overwrite, String owner,
                                     String group, String permissions)
  {
    StringBuilder script = new StringBuilder();
    // When overwrite is false and dstDir exists, the script exits with success. cat still reads
    // the archive to its end, so the sending side is not left writing into a closed pipe.
    if (!overwrite)
    {
      script.append("if [ -e ").append(quote(dstDir)).append(" ]; then cat >/dev/null; exit 0; fi; ");
    }
    // Later steps are chained with &&, so chown and chmod run only after mkdir and extraction
    // succeeded, and the script exits with the first failing step's status.
    script.append("mkdir -p ").append(quote(dstDir)).append(" && tar -C ").append(quote(dstDir))
          .append(" -xf -");
    if (owner != null)
    {
      // Example: owner "grid" and group "oinstall" give chown -R 'grid:oinstall' 'dir'. A null
      // group gives just 'grid'.
      script.append(" && chown -R ").append(quote((group == null) ? owner : owner + ":" + group))
            .append(' ').append(quote(dstDir));
    }
    if (permissions != null)
    {
      script.append(" && chmod -R ").append(quote(permissions)).append(' ').append(quote(dstDir));
    }
    return script.toString();
  }

  private String unpackOverSsh(InputStream tarStream, String user, String node, String script)
    throws IOException, InterruptedException
  {
    // A destination that is this host is unpacked with a local shell instead of ssh.
    List<String> argv = isLocal(node) ? Arrays.asList("/bin/sh", "-c", script)
                                      : ssh(user, node, script);
    // stderr is merged into stdout, so one drain thread collects everything the script prints.
    Process writer = new ProcessBuilder(argv).redirectErrorStream(true).start();
    java.io.ByteArrayOutputStream output = new java.io.ByteArrayOutputStream();
    // Output is read on its own thread while this thread writes the archive. Doing both on one
    // thread could block for good once a pipe buffer fills.
    Thread drain = new Thread(() -> {
      try
      {
        writer.getInputStream().transferTo(output);
      }
      catch (IOException e)
      {
        Trace.out("Reading unpack output failed: " + e.getMessage());
      }
    });
    drain.start();
    // Closing the script's stdin is what lets tar -xf - reach the end of the archive and exit.
    try (OutputStream out = writer.getOutputStream())
    {
      tarStream.transferTo(out);
    }
    // The join comes before waitFor so the output is complete when it is used as the error text.
    drain.join();
    return (writer.waitFor() == 0) ? null : output.toString().trim();
  }

  private String unpackOverJSch(InputStream tarStream, String user, String password, String node,
                                String script, boolean useSudo)
    throws IOException, JSchException
  {
    JSch jsch = new JSch();
    // Known host keys are loaded from the file that Utils.getKnownHostsPath names, and
    // PrivUserInfo answers the session's prompts with the password.
    jsch.setKnownHosts(Utils.getKnownHostsPath());
    // A null user logs in under the root user name.
    Session session = jsch.getSession((user == null) ? Utils.getRootUserName() : user, node);
    session.setPassword(password);
    session.setUserInfo(new JSChChannel.PrivUserInfo(password, ""));
    session.connect(CONNECT_TIMEOUT);
    try
    {
      ChannelExec channel = (ChannelExec) session.openChannel("exec");
      channel.setCommand(script);
      java.io.ByteArrayOutputStream err = new java.io.ByteArrayOutputStream();
      channel.setErrStream(err);
      OutputStream out = channel.getOutputStream();
      channel.connect(CONNECT_TIMEOUT);
      if (useSudo)
      {
        // The password line goes first, matching the sudo wrapper that reads one line into p
        // before the tar data.
        out.write((password + "\n").getBytes());
      }
      tarStream.transferTo(out);
      // Closing the stream sends end-of-file on the channel so the remote tar finishes.
      out.close();
      // The loop polls every 100 ms until the remote command ends. An interrupt stops the wait and
      // restores the flag; the exit status may then not be known yet, and JSch reports -1 in that
      // case.
      while (!channel.isClosed())
      {
        try
        {
          Thread.sleep(100);
        }
        catch (InterruptedException e)
        {
          Thread.currentThread().interrupt();
          break;
        }
      }
      int exit = channel.getExitStatus();
      channel.disconnect();
      // Only the channel's stderr is collected, so a failure's text comes from what the script
      // wrote there.
      return (exit == 0) ? null : err.toString().trim();
    }
    finally
    {
      // The session is disconnected even when opening or connecting the channel fails.
      session.disconnect();
    }
  }

  private static List<String> ssh(String user, String node, String script)
  {
    // BatchMode=yes makes ssh fail instead of asking for a password or passphrase. "--" ends the
    // options so the host is not read as a flag.
    return Arrays.asList("/usr/bin/ssh", "-o", "BatchMode=yes", "--",
                         (user == null) ? node : user + "@" + node, script);
  }

  private static boolean isLocal(String node)
  {
    try
    {
      // A node is local if its name matches this host's name, ignoring case, or is the literal
      // "localnode".
      return node.equalsIgnoreCase(Utils.getLocalHost()) || "localnode".equals(node);
    }
    catch (java.net.UnknownHostException e)
    {
      // If the local host name cannot be resolved, every node counts as remote.
      return false;
    }
  }

  private static String quoteAll(List<String> words)
  {
    StringBuilder sb = new StringBuilder();
    for (String word : words)
    {
      // Example: [tar, -C, /a b] becomes 'tar' '-C' '/a b'.
      sb.append(sb.length() == 0 ? "" : " ").append(quote(word));
    }
    return sb.toString();
  }

  private static String quote(String arg)
  {
    // Each ' becomes '\'', which closes the quote, adds an escaped quote and reopens it. For
    // example, it's becomes 'it'\''s'.
    return "'" + arg.replace("'", "'\\''") + "'";
  }
}
