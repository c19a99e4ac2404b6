package oracle.ops.verification.framework.global;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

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
      if (!super.execute() && getExectaskOutput() == null)
        return false;
      Result result = getResult();
      m_analysis.analyze(ExecutionAnalyzerFactory.getExecutionAnalyzer(), getExectaskOutput(),
                         result);
      return result.getStatus() == 1;
    }
  }

  private boolean submit(Command[] cmds, ResultSet resultSet)
  {
    if (cmds.length == 0)
      return true;
    return new GlobalHandler().submit(cmds, 0, resultSet);
  }

  private boolean submitAnalyzed(String[] nodes, String[] args, Analysis analysis,
                                 ResultSet resultSet)
  {
    Command[] cmds = new Command[nodes.length];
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
    return checkKernelVersion(nodes, "", resultSet);
  }

  /**
   * The architecture of every node against the required one ("" only collects it).
   */
  public boolean checkArchitecture(String[] nodes, String arch, ResultSet resultSet)
  {
    List<String> archList = new ArrayList<String>();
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
        if (!VerificationUtil.fetchExecResult(out))
        {
          r.addErrorInfo(VerificationUtil.fetchError(out));
          r.setStatus(2);
          return;
        }
        String actual = VerificationUtil.fetchVerificationValue(out).trim();
        r.addResultInfo(actual);
        r.setHasResultValues(true);
        r.setExpectedValue(umask);
        r.setActualValue(actual);
        r.setStatus(umask == null || Integer.parseInt(actual, 8) == Integer.parseInt(umask, 8)
                    ? 1 : 3);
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
}
