package oracle.ops.verification.framework.global;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.cluster.install.ConfigurationSetup;
import oracle.cluster.install.UserInfo;
import oracle.ops.verification.framework.command.CheckASMStampCommand;
import oracle.ops.verification.framework.command.CheckDiskAFDCapableCommand;
import oracle.ops.verification.framework.command.CheckPortCommand;
import oracle.ops.verification.framework.config.PackageConstraint;
import oracle.ops.verification.framework.network.NetworkConstants.NetworkProtocol;
import oracle.ops.verification.framework.util.FileInfo;

import oracle.cluster.verification.StorageSize;
import oracle.cluster.verification.StorageUnit;
import oracle.ops.mgmt.command.Command;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.command.CheckDirStructure;
import oracle.ops.verification.framework.command.CheckMemoryCommand;
import oracle.ops.verification.framework.command.CheckOSPatchCommand;
import oracle.ops.verification.framework.command.CheckUsrInGrpCommand;
import oracle.ops.verification.framework.command.GetSpaceCommand;
import oracle.ops.verification.framework.command.RunExeCommand;
import oracle.ops.verification.framework.command.RunGenericCommand;
import oracle.ops.verification.framework.command.VerificationCommand;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.nativesystem.ExecutionAnalyzer;
import oracle.ops.verification.framework.nativesystem.ExecutionAnalyzerFactory;
import oracle.ops.verification.framework.util.RootAutomationNotConfiguredException;
import oracle.ops.verification.framework.util.RootUserCredentials;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Runs a check on a set of nodes at once: one command per node goes to the remote helper
 * through GlobalHandler, and the results, one per node, go into the result set. Each method
 * returns true when the check succeeded on every node.
 */
public class GlobalExecution
{
  /**
   * The check that reads a helper's answer into the result of one node.
   */
  private interface Analysis
  {
    /**
     * etoutput is the helper's raw answer. The analysis must set the result's status, since
     * execute reads it right after.
     */
    void analyze(ExecutionAnalyzer analyzer, String etoutput, Result result);
  }

  /**
   * A helper request whose answer an Analysis reads.
   */
  private static class AnalyzedCommand extends VerificationCommand
  {
    private Analysis m_analysis;

    AnalyzedCommand(String node, String[] args, Analysis analysis)
    {
      super(node, args, null);
      m_analysis = analysis;
    }

    public boolean execute()
    {
      // A failed run is still analysed when the helper answered, so its error reaches the result.
      // Only a run with no answer at all skips the analysis and returns false.
      if (!super.execute() && getExectaskOutput() == null)
        return false;
      Result result = getResult();
      m_analysis.analyze(ExecutionAnalyzerFactory.getExecutionAnalyzer(), getExectaskOutput(),
                         result);
      // True only for status 1, whatever status the analysis set.
      return result.getStatus() == Result.OPERATION_SUCCESSFUL;
    }
  }

  private boolean submit(Command[] cmds, ResultSet resultSet)
  {
    // With no nodes nothing is sent and the call counts as success, so an empty node list passes
    // every check.
    if (cmds.length == 0)
      return true;
    return new GlobalHandler().submit(cmds, 0, resultSet);
  }

  private boolean submitAnalyzed(String[] nodes, String[] args, Analysis analysis,
                                 ResultSet resultSet)
  {
    Command[] cmds = new Command[nodes.length];
    // Every node's command shares the same args and Analysis object, so an Analysis must keep no
    // per-node state.
    for (int i = 0; nodes.length > i; i++)
      cmds[i] = new AnalyzedCommand(nodes[i], args, analysis);
    return submit(cmds, resultSet);
  }

  // ---------------------------------------------------------------------
  // programs
  // ---------------------------------------------------------------------

  /**
   * Runs the shell command on every node; its output is the result information.
   */
  public boolean runGenericCmd(String[] nodes, String cmd, ResultSet resultSet)
  {
    Command[] cmds = new Command[nodes.length];
    for (int i = 0; nodes.length > i; i++)
      cmds[i] = new RunGenericCommand(nodes[i], cmd);
    return submit(cmds, resultSet);
  }

  public boolean runGenericCmd(String[] nodes, String cmd, String[] args, String[] env,
                               ResultSet resultSet)
  {
    Command[] cmds = new Command[nodes.length];
    for (int i = 0; nodes.length > i; i++)
      cmds[i] = new RunGenericCommand(nodes[i], cmd, null, args, env);
    return submit(cmds, resultSet);
  }

  /**
   * Runs the program as root on every node, with the credentials given.
   *
   * @throws RootAutomationNotConfiguredException when no root credentials were given
   */
  public boolean runGenericCmdAsRoot(String[] nodes, String cmd, final String[] env,
                                     final String[] args, RootUserCredentials rootCreds,
                                     int timeout, ResultSet resultSet)
    throws RootAutomationNotConfiguredException
  {
    // The anonymous subclass sets args and env in its initializer, so both are in place before
    // runCmdAsRoot.
    VerificationCommand rootCmd =
      new VerificationCommand(nodes, cmd, rootCreds, timeout, resultSet)
      {
        {
          setArgs(args);
          setEnv(env);
        }
      };
    return rootCmd.runCmdAsRoot();
  }

  /**
   * Runs the program on every node through the helper.
   *
   * @return the helper's whole answer for each node
   */
  public Hashtable<String, String> runExeWithOutput(String[] nodes, String cmd,
                                                     ResultSet resultSet)
  {
    RunExeCommand[] cmds = new RunExeCommand[nodes.length];
    for (int i = 0; nodes.length > i; i++)
      cmds[i] = new RunExeCommand(nodes[i], cmd);
    submit(cmds, resultSet);
    Hashtable<String, String> output = new Hashtable<String, String>();
    for (RunExeCommand c : cmds)
    {
      // Nodes with no answer are left out of the table. Their statuses are still in the result
      // set.
      if (c.getExectaskOutput() != null)
        output.put(c.getNodeName(), c.getExectaskOutput());
    }
    return output;
  }

  // ---------------------------------------------------------------------
  // system
  // ---------------------------------------------------------------------

  /**
   * The kernel release of every node against the minimum ("" only collects it).
   */
  public boolean checkKernelVersion(String[] nodes, final String krnver, ResultSet resultSet)
  {
    return submitAnalyzed(nodes, new String[] { "-getkernelversion" }, new Analysis()
    {
      public void analyze(ExecutionAnalyzer a, String out, Result r)
      {
        a.verifyKernelVersion(out, krnver, r);
      }
    }, resultSet);
  }

  public boolean getKernelVersion(String[] nodes, ResultSet resultSet)
  {
    // An empty minimum only collects each node's kernel release.
    return checkKernelVersion(nodes, "", resultSet);
  }

  /**
   * The architecture of every node against the required one ("" only collects it).
   */
  public boolean checkArchitecture(String[] nodes, String arch, ResultSet resultSet)
  {
    List<String> archList = new ArrayList<String>();
    // A blank arch gives an empty list, which only collects the architecture.
    if (VerificationUtil.isStringGood(arch))
      archList.add(arch);
    return checkArchitecture(nodes, archList, resultSet);
  }

  public boolean checkArchitecture(String[] nodes, final List<String> archList,
                                   ResultSet resultSet)
  {
    return submitAnalyzed(nodes, new String[] { "-getarch" }, new Analysis()
    {
      public void analyze(ExecutionAnalyzer a, String out, Result r)
      {
        a.verifyArchitecture(out, archList, r);
      }
    }, resultSet);
  }

  /**
   * The operating system's version on every node against the required one ("" only collects
   * it).
   */
  public boolean checkOSVersion(String[] nodes, final String osver, ResultSet resultSet)
  {
    return submitAnalyzed(nodes, new String[] { "-getosver" }, new Analysis()
    {
      public void analyze(ExecutionAnalyzer a, String out, Result r)
      {
        a.verifyOSVersion(out, osver, r);
      }
    }, resultSet);
  }

  public boolean checkOSPatch(String[] nodes, String patch, ResultSet resultSet)
  {
    Command[] cmds = new Command[nodes.length];
    for (int i = 0; nodes.length > i; i++)
      cmds[i] = new CheckOSPatchCommand(nodes[i], patch);
    return submit(cmds, resultSet);
  }

  /**
   * The total memory of every node against the requirement (0 only collects it).
   */
  public boolean checkMemory(String[] nodes, long memReqd, ResultSet resultSet,
                             boolean forSwapCalc)
  {
    Command[] cmds = new Command[nodes.length];
    for (int i = 0; nodes.length > i; i++)
      cmds[i] = new CheckMemoryCommand(nodes[i], memReqd, forSwapCalc);
    return submit(cmds, resultSet);
  }

  public boolean checkSwapSpace(String[] nodes, long swReqd, ResultSet resultSet)
  {
    // The long is a byte count.
    return checkSwapSpace(nodes, new StorageSize(swReqd, StorageUnit.BYTE), resultSet);
  }

  /**
   * The swap space of every node against the requirement (0 only collects it).
   */
  public boolean checkSwapSpace(String[] nodes, final StorageSize swReqd, ResultSet resultSet)
  {
    return submitAnalyzed(nodes, new String[] { "-getswap" }, new Analysis()
    {
      public void analyze(ExecutionAnalyzer a, String out, Result r)
      {
        a.verifySwapSpace(out, swReqd, r);
      }
    }, resultSet);
  }

  /**
   * Whether the file or directory exists on every node.
   */
  public boolean checkFileExistence(String[] nodes, final String path, ResultSet resultSet)
  {
    return submitAnalyzed(nodes, new String[] { "-chkfile", path }, new Analysis()
    {
      public void analyze(ExecutionAnalyzer a, String out, Result r)
      {
        a.verifyFileExists(out, path, r);
      }
    }, resultSet);
  }

  /**
   * Whether a process of that name runs on every node.
   */
  public boolean checkProcessAlive(String[] nodes, final String procName, ResultSet resultSet)
  {
    return submitAnalyzed(nodes, new String[] { "-chkprocess", procName }, new Analysis()
    {
      public void analyze(ExecutionAnalyzer a, String out, Result r)
      {
        a.verifyProcessAlive(out, procName, r);
      }
    }, resultSet);
  }

  /**
   * Whether at most one user has the user id on every node.
   */
  public boolean checkMultipleUID(String[] nodes, final String uid, ResultSet resultSet)
  {
    return submitAnalyzed(nodes, new String[] { "-chkmultuid", uid }, new Analysis()
    {
      public void analyze(ExecutionAnalyzer a, String out, Result r)
      {
        a.verifyMultUser(out, uid, r);
      }
    }, resultSet);
  }

  /**
   * Whether the hosts file of every node is sound.
   */
  public boolean checkHostsFile(String[] nodes, ResultSet resultSet)
  {
    return submitAnalyzed(nodes, new String[] { "-chkhostsfile" }, new Analysis()
    {
      public void analyze(ExecutionAnalyzer a, String out, Result r)
      {
        a.verifyHostsFile(out, r);
      }
    }, resultSet);
  }

  /**
   * The file creation mask of the user on every node against the required one; the mask found
   * is the result information.
   */
  public boolean checkUserMask(String[] nodes, final String umask, ResultSet resultSet)
  {
    return submitAnalyzed(nodes, new String[] { "-getumask" }, new Analysis()
    {
      public void analyze(ExecutionAnalyzer a, String out, Result r)
      {
        // When the helper failed, the node gets 2 and the helper's error.
        if (!VerificationUtil.fetchExecResult(out))
        {
          r.addErrorInfo(VerificationUtil.fetchError(out));
          r.setStatus(Result.OPERATION_FAILED);
          return;
        }
        String actual = VerificationUtil.fetchVerificationValue(out).trim();
        r.addResultInfo(actual);
        r.setHasResultValues(true);
        r.setExpectedValue(umask);
        r.setActualValue(actual);
        // Both masks are compared as octal numbers, so "22" and "0022" match (both are 18). A null
        // umask only collects the value and passes.
        r.setStatus(umask == null || Integer.parseInt(actual, 8) == Integer.parseInt(umask, 8)
                    ? Result.OPERATION_SUCCESSFUL : Result.VERIFICATION_FAILED);
      }
    }, resultSet);
  }

  /**
   * Whether the user is a member of the group on every node (chkprim: 1 as primary group, 2 as
   * secondary, else either).
   */
  public boolean checkUsrInGrp(String[] nodes, String user, String group, int chkprim,
                               ResultSet resultSet)
  {
    Command[] cmds = new Command[nodes.length];
    for (int i = 0; nodes.length > i; i++)
      cmds[i] = new CheckUsrInGrpCommand(nodes[i], user, group, chkprim);
    return submit(cmds, resultSet);
  }

  // ---------------------------------------------------------------------
  // storage and homes
  // ---------------------------------------------------------------------

  /**
   * The free space at the location on every node.
   */
  public boolean getSpaceCmd(String[] nodes, String location, ResultSet resultSet)
  {
    Command[] cmds = new Command[nodes.length];
    for (int i = 0; nodes.length > i; i++)
      cmds[i] = new GetSpaceCommand(nodes[i], location);
    return submit(cmds, resultSet);
  }

  public boolean getFreeSpace(String[] nodes, String location, ResultSet resultSet)
  {
    return getSpaceCmd(nodes, location, resultSet);
  }

  /**
   * Whether the directories the base and the home need can be made on every node.
   */
  public boolean checkDirStructure(String[] nodes, String oracleBase, String crsHome,
                                   ResultSet resultSet)
  {
    Command[] cmds = new Command[nodes.length];
    for (int i = 0; nodes.length > i; i++)
      cmds[i] = new CheckDirStructure(nodes[i], oracleBase, crsHome);
    Trace.out("Checking the directory structure of " + oracleBase + " and " + crsHome);
    return submit(cmds, resultSet);
  }
  // ---------------------------------------------------------------------
  // several requests per node
  // ---------------------------------------------------------------------

  /**
   * Runs the requests of each node, one request of every node at a time, and folds the results
   * of a node into one: the heaviest status, every error and every result information.
   */
  private boolean submitPerNode(Map<String, List<VerificationCommand>> perNode,
                                ResultSet resultSet)
  {
    // Rounds is the most requests any one node has. E.g. node a with 3 disks and node b with 1
    // need 3 rounds, and b is only in round 0.
    int rounds = 0;
    for (List<VerificationCommand> l : perNode.values())
      rounds = Math.max(rounds, l.size());
    for (int k = 0; rounds > k; k++)
    {
      // A batch holds at most one request per node, so no node runs two requests at once.
      List<Command> batch = new ArrayList<Command>();
      for (List<VerificationCommand> l : perNode.values())
        if (l.size() > k)
          batch.add(l.get(k));
      // Each round has its own result set. The results are read off the commands and folded, so
      // the round set is not used after the submit.
      ResultSet round = new ResultSet();
      submit(batch.toArray(new Command[batch.size()]), round);
      for (Command c : batch)
      {
        VerificationCommand vc = (VerificationCommand)c;
        fold(resultSet, vc.getNodeName(), vc.getResult());
      }
    }
    // The set's status is set once, after every round is folded.
    resultSet.setStatus();
    return resultSet.allSuccess();
  }

  private static void fold(ResultSet into, String node, Result r)
  {
    Result cur = into.getResult(node);
    if (cur == null)
    {
      // A node's first result is copied, so later folds change the copy and never the command's
      // own result.
      Result copy = new Result(node, r.getStatus());
      copy.addErrorDescription(r.getErrors());
      for (Object info : r.getResultInfoSet())
        copy.addResultInfo(info);
      into.addResult(node, copy);
      return;
    }
    // Errors and result information pile up in round order.
    cur.addErrorDescription(r.getErrors());
    for (Object info : r.getResultInfoSet())
      cur.addResultInfo(info);
    cur.setStatusConditionally(r.getStatus());
  }

  // ---------------------------------------------------------------------
  // packages, ports, files, ASM disks
  // ---------------------------------------------------------------------

  /**
   * The package against the constraint on every node (the helper's "-chkpackage NAME"); the
   * versions found are each node's result information.
   */
  public boolean checkPackage(String[] nodes, final PackageConstraint pkgCon,
                              ResultSet resultSet)
  {
    return submitAnalyzed(nodes, new String[] { "-chkpackage", pkgCon.getPackageName() },
                          new Analysis()
    {
      public void analyze(ExecutionAnalyzer a, String out, Result r)
      {
        a.verifyPackage(out, pkgCon, r);
      }
    }, resultSet);
  }

  /**
   * Whether the ASM stamp (or, with discover, the disks the discovery string finds) is known to
   * ASM on every node.
   */
  public boolean checkAsmStamp(String[] nodes, String stamp, boolean discover,
                               ResultSet resultSet)
  {
    Command[] cmds = new Command[nodes.length];
    for (int i = 0; nodes.length > i; i++)
      cmds[i] = new CheckASMStampCommand(nodes[i], stamp, discover);
    return submit(cmds, resultSet);
  }

  /**
   * Whether the ASM filter driver can manage each disk of each node; one result per node.
   */
  public ResultSet checkDiskAFDCapable(Hashtable<String, List<String>> nodeDiskTable)
  {
    // LinkedHashMap keeps the nodes in the table's iteration order for every round.
    Map<String, List<VerificationCommand>> perNode =
      new LinkedHashMap<String, List<VerificationCommand>>();
    for (Map.Entry<String, List<String>> e : nodeDiskTable.entrySet())
    {
      List<VerificationCommand> l = new ArrayList<VerificationCommand>();
      for (String disk : e.getValue())
        l.add(new CheckDiskAFDCapableCommand(e.getKey(), disk));
      perNode.put(e.getKey(), l);
    }
    ResultSet resultSet = new ResultSet();
    submitPerNode(perNode, resultSet);
    return resultSet;
  }

  /**
   * Whether the port is free for the protocol on every node, on each of the addresses given
   * (on any address when none are).
   */
  public boolean checkPort(String[] nodes, List<String> addresses, String port,
                           NetworkProtocol protocol, ResultSet resultSet)
  {
    Map<String, List<VerificationCommand>> perNode =
      new LinkedHashMap<String, List<VerificationCommand>>();
    for (String node : nodes)
    {
      List<VerificationCommand> l = new ArrayList<VerificationCommand>();
      // With no addresses each node gets one request whose null address means any address.
      if (addresses == null || addresses.isEmpty())
        l.add(new CheckPortCommand(node, port, protocol, null));
      else
        for (String address : addresses)
          l.add(new CheckPortCommand(node, port, protocol, address));
      perNode.put(node, l);
    }
    return submitPerNode(perNode, resultSet);
  }

  /**
   * Whether the port number is free for the protocol on every node.
   */
  public boolean checkPortNumber(String[] nodes, String port, NetworkProtocol protocol,
                                 ResultSet resultSet)
  {
    Command[] cmds = new Command[nodes.length];
    for (int i = 0; nodes.length > i; i++)
      cmds[i] = new CheckPortCommand(nodes[i], port, protocol);
    return submit(cmds, resultSet);
  }

  /**
   * Owner, group and permissions of each path on every node (the helper's "-getfileinfo"
   * answers with a FILE element per path holding NAME, STATUS, OWNER, GROUP, PERMISSION and
   * ERROR). Each node's first result information is a table of the paths to their FileInfo.
   */
  public boolean getFileInfo(String[] nodes, final List<String> paths, ResultSet resultSet)
  {
    // E.g. paths "/a" and "/b" give the args "-getfileinfo", "/a", "/b".
    String[] args = new String[paths.size() + 1];
    args[0] = "-getfileinfo";
    for (int i = 0; paths.size() > i; i++)
      args[i + 1] = paths.get(i);
    return submitAnalyzed(nodes, args, new Analysis()
    {
      public void analyze(ExecutionAnalyzer a, String out, Result r)
      {
        if (!VerificationUtil.fetchExecResult(out))
        {
          r.addErrorInfo(VerificationUtil.fetchError(out));
          r.setStatus(Result.OPERATION_FAILED);
          return;
        }
        Hashtable<String, FileInfo> table = new Hashtable<String, FileInfo>();
        String value = VerificationUtil.fetchVerificationValue(out);
        // A null value counts as no FILE elements, so every path then gets a failed entry below.
        for (String file : VerificationUtil.tagHashFilter(value == null ? "" : value, "FILE"))
        {
          FileInfo fi = new FileInfo();
          fi.setFileName(tag(file, "NAME"));
          fi.setStatus(tag(file, "STATUS"));
          fi.setFileOwner(tag(file, "OWNER"));
          fi.setFileGroup(tag(file, "GROUP"));
          fi.setFilePermissions(tag(file, "PERMISSION"));
          fi.setErrorString(tag(file, "ERROR"));
          // An element without a NAME cannot be keyed and is dropped.
          if (fi.getFileName() != null)
            table.put(fi.getFileName(), fi);
        }
        // Every path asked for gets an entry, and those the helper did not answer get
        // STATUS_FAILED. The node still gets 1, so callers must check each FileInfo.
        for (String path : paths)
        {
          if (!table.containsKey(path))
          {
            FileInfo fi = new FileInfo();
            fi.setFileName(path);
            fi.setStatus(FileInfo.STATUS_FAILED);
            fi.setErrorString(VerificationUtil.getMessageBundle("Prvg")
              .getMessage("13534", true, new String[] { path, r.getNode() }));
            table.put(path, fi);
          }
        }
        r.addResultInfo(table);
        r.setStatus(Result.OPERATION_SUCCESSFUL);
      }
    }, resultSet);
  }

  private static String tag(String text, String tag)
  {
    String v = VerificationUtil.fetchTextByTags(text, tag);
    // Values are trimmed, and an absent tag gives null.
    return v == null ? null : v.trim();
  }

  /**
   * The bug fixes built into the Oracle executable of the home on every node: the numbers of
   * its "bug" symbols (from "nm"), sorted, as a String[] in each node's first result
   * information.
   */
  public boolean getBugSym(String[] nodes, final String home, ResultSet resultSet)
  {
    String binary = home + VerificationUtil.FSEP + "bin" + VerificationUtil.FSEP + "oracle";
    // nm -P gives the portable output format, one symbol per line.
    return submitAnalyzed(nodes, new String[] { "-rungencmd", "nm", "-P", binary },
                          new Analysis()
    {
      public void analyze(ExecutionAnalyzer a, String out, Result r)
      {
        if (!VerificationUtil.fetchExecResult(out) || !VerificationUtil.fetchVerificationStatus(out))
        {
          String err = VerificationUtil.fetchError(out);
          // A fixed text stands in when the helper gives no error, so the result always has one.
          r.addErrorInfo(VerificationUtil.isStringGood(err) ? err : "nm failed");
          r.setStatus(Result.OPERATION_FAILED);
          return;
        }
        java.util.TreeSet<Long> bugs = new java.util.TreeSet<Long>();
        // This matches "bug", in any case and with an optional underscore, followed by at least 4
        // digits. E.g. "kscbug_12345" yields 12345, and "bug123" is ignored.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)bug[_]?(\\d{4,})")
          .matcher(String.valueOf(VerificationUtil.fetchVerificationValue(out)));
        while (m.find())
          bugs.add(Long.valueOf(m.group(1)));
        String[] list = new String[bugs.size()];
        int i = 0;
        for (Long b : bugs)
          list[i++] = b.toString();
        r.addResultInfo(list);
        r.setStatus(Result.OPERATION_SUCCESSFUL);
      }
    }, resultSet);
  }

  /**
   * The health of the cluster stack on every node: "crsctl check crs" of the stack's home; 1
   * when every service it reports is online, 3 when one is not, 2 when it cannot be asked.
   */
  public boolean checkCRShealth(String[] nodes, ResultSet resultSet)
  {
    String home = VerificationUtil.getCRSHome();
    // Without a home nothing is sent. Every node gets 2 and the same error.
    if (!VerificationUtil.isStringGood(home))
    {
      resultSet.addResult(nodes, Result.OPERATION_FAILED);
      resultSet.addErrorDescription(nodes, new oracle.ops.verification.framework.engine
        .ErrorDescription(VerificationUtil.getMessageBundle("Prvg").getMessage("13501", true)));
      return false;
    }
    String crsctl = home + VerificationUtil.FSEP + "bin" + VerificationUtil.FSEP + "crsctl";
    return submitAnalyzed(nodes, new String[] { "-rungencmd", crsctl, "check", "crs" },
                          new Analysis()
    {
      public void analyze(ExecutionAnalyzer a, String out, Result r)
      {
        if (!VerificationUtil.fetchExecResult(out))
        {
          r.addErrorInfo(VerificationUtil.fetchError(out));
          r.setStatus(Result.OPERATION_FAILED);
          return;
        }
        String value = String.valueOf(VerificationUtil.fetchVerificationValue(out));
        r.addResultInfo(value);
        // "not online" also contains "online". Output with no "online" and a problem (e.g. "could
        // not contact ...") gives 2. A problem alongside "online" gives 3. No problem gives 1 even
        // without "online".
        boolean online = value.toLowerCase().contains("online");
        boolean problem = !VerificationUtil.fetchVerificationStatus(out)
          || value.matches("(?is).*(not online|cannot|could not|failure).*");
        if (!online && problem)
          r.setStatus(Result.OPERATION_FAILED);
        else
          r.setStatus(problem ? Result.VERIFICATION_FAILED : Result.OPERATION_SUCCESSFUL);
      }
    }, resultSet);
  }

  /**
   * Runs the program as root on every node with the root user's credentials and the way of
   * becoming root given (through the sudo or pbrun program at the location, or su).
   */
  public boolean runGenericCmdAsRoot(String[] nodes, String cmd, String[] env, String[] args,
                                     UserInfo rootUser, ConfigurationSetup.ConfigMethod mode,
                                     String sudoLocation, int timeout, ResultSet resultSet)
    throws RootAutomationNotConfiguredException
  {
    // The root user, the way of becoming root and the sudo or pbrun location are wrapped into one
    // credentials object.
    RootUserCredentials creds = new RootUserCredentials(mode, rootUser, sudoLocation);
    return runGenericCmdAsRoot(nodes, cmd, env, args, creds, timeout, resultSet);
  }
}
