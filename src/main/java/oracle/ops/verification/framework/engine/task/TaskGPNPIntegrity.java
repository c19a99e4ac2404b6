/*
 * Checks that the gpnpd resource is up on every node by running one crsctl status query per node
 * and sorting the nodes by the result. performTask prints a start banner, runs
 * performGPNPIntegrityChecks, then picks one of two closing messages from whether every result in
 * m_resultSet succeeded. The check builds the command from the CRS home and submits one
 * VerificationCommand per node in a single batch. If no node succeeds, every node gets status 2
 * and one error. Otherwise each node's output is parsed, and nodes whose resource is down, or
 * whose command failed, are reported in one grouped error per kind.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.Vector;

import oracle.cluster.verification.VerificationException;
import oracle.ops.mgmt.command.Command;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.command.VerificationCommand;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.global.GlobalHandler;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.ResourceState;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Performs the GPNP integrity checks on the given nodes by checking the
 * state of the ora.gpnpd resource.
 */
public class TaskGPNPIntegrity
    extends Task
{
  /**
   * Appended after "<crsHome>/bin/" in performGPNPIntegrityChecks, so the full command becomes
   * "<crsHome>/bin/crsctl stat res ora.gpnpd -init".
   */
  String GPNPD_CHECK_COMMAND = "crsctl stat res ora.gpnpd -init";

  public TaskGPNPIntegrity(VerificationTaskContext ctx)
  {
    super(ctx);
  }

  protected void init()
  {

  }

  protected boolean isTaskApplicable() throws VerificationException
  {
    // A null or empty node list makes the task not applicable, and a warning is logged instead of
    // an error.
    if(m_nodeList == null || m_nodeList.length == 0)
    {
      VerificationUtil.traceAndLogWarning("Skipping GPNP integrity check as no nodes with CRS install found.");
      return false;
    }
    return true;
  }

  public TaskGPNPIntegrity(String[] nodeList)
  {
    // Delegates with no multi-task handler and an actionOnCompletion of 1.
    this(nodeList, null, 1);
  }

  public TaskGPNPIntegrity(String[] nodeList,
                                  MultiTaskHandler multiTaskHandler)
  {
    this(nodeList, multiTaskHandler, 1);
  }

  public TaskGPNPIntegrity(String[] nodeList,
                                  MultiTaskHandler multiTaskHandler,
                                  int actionOnCompletion)
  {
    super(nodeList, multiTaskHandler, actionOnCompletion);
  }

  /**
   *
   * @return true on success, false otherwise
   */
  public boolean performTask()
  {
    Trace.out("Performing GPNP Integrity verification task... ");

    ReportUtil.sureprintln(LSEP + s_msgBundle.getMessage("5250",false));

    performGPNPIntegrityChecks();

    // The outcome depends only on what performGPNPIntegrityChecks added to m_resultSet, so this
    // method adds no results of its own.
    if (m_resultSet.allSuccess())
    {
      ReportUtil.sureprintln(LSEP + s_msgBundle.getMessage(
          "5251", false));
      return true;
    }

    ReportUtil.sureprintln(LSEP + s_msgBundle.getMessage(
        "5252", false));
    return false;
  }

  void performGPNPIntegrityChecks()
  {
    String crsHome = VerificationUtil.getCRSHome();
    // Without a CRS home no command path can be built, so only an error description is recorded
    // and no node is queried.
    if (crsHome == null)
    {
      String msg = s_msgBundle.getMessage("5301", true);
      ReportUtil.printError(msg);
      ErrorDescription errDesc = new ErrorDescription(msg);
      m_resultSet.addErrorDescription(errDesc);
      return ;
    }

    String resstatCmd = crsHome + FILE_SEPARATOR + "bin" + FILE_SEPARATOR +
        GPNPD_CHECK_COMMAND;

    // Commands are kept in the same order as m_nodeList so the result loop below can index both
    // arrays by one position.
    VerificationCommand[] gpnpCmdArray = new VerificationCommand[m_nodeList.length];
    for (int j = 0; j < m_nodeList.length; j++)
    {
      // Each node gets its own argument array holding "-rungencmd" and the full command path, with
      // no environment overrides.
      String[] arg =
          {"-rungencmd", resstatCmd} ;

      String[] env = null;

      gpnpCmdArray[j] =
          new VerificationCommand(m_nodeList[j], arg, env);
    }

    Trace.out("about to submit gpnp status check command");
    // The whole batch is submitted at once against m_resultSet, and the loop below reads each
    // command's result and output after this call returns.
    new GlobalHandler().submit((Command[]) gpnpCmdArray, 0, m_resultSet);

    // When not one node succeeded, all nodes are marked status 2 with a single shared message, and
    // the per-node table is skipped.
    if (!m_resultSet.anySuccess())
    {
      Trace.out("Global failure checking GPNP resource status with command " +
                resstatCmd);
      String message =
          s_msgBundle.getMessage("5253", true, new String[]
                                 {resstatCmd});
      ErrorDescription errorDesc = new ErrorDescription(message);
      m_resultSet.addResult(m_nodeList, 2);
      m_resultSet.addErrorDescription(errorDesc);
      ReportUtil.sureprintln(message);
      return;
    }

    Vector<String> resDownNodes = new Vector<String>();
    Vector<String> failNodes = new Vector<String>();
    ReportUtil.writeColHeaders(s_msgBundle.getMessage("8000", false), s_msgBundle.getMessage("8018", false));

    for (int nodeIndex = 0; nodeIndex < m_nodeList.length; nodeIndex++)
    {
      VerificationCommand gpnpCmd = gpnpCmdArray[nodeIndex];
      Result result = gpnpCmd.getResult();
      String node = gpnpCmd.getNode();
      // The raw command result is recorded first, and the later addResult calls for the same node
      // add status 2 or 3 on top of it.
      m_resultSet.addResult(node, result);

      // Status 1 means the command ran, so its output is parsed; any other status puts the node in
      // failNodes.
      if (result.getStatus() == 1)
      {
        String output = gpnpCmd.getOutput();

        // A node with no output gets its own error and status 2. It is kept out of both grouped
        // lists, so it does not appear in the summary messages below.
        if (output == null)
        {
          Trace.out("Error retreiving output of crsctl command on node " +
                    node);
          ReportUtil.writeRecord(node, ReportUtil.FAILED);
          m_resultSet.addResult(node, 2);
          String errMsg = s_msgBundle.getMessage("5254", true, new String[]
                                                 {resstatCmd, node});
          ReportUtil.sureprintln(errMsg);
          ErrorDescription errorDesc = new ErrorDescription(errMsg);
          m_resultSet.addErrorDescription(node, errorDesc);
          continue;
        }

        Trace.out("Parsing command output: " + output);
        ResourceState resst = ResourceState.checkState(output);
        switch (resst)
        {
          // ONLINE and INTERMEDIATE both count as passing and add no extra result.
          case ONLINE:
          case INTERMEDIATE:
            ReportUtil.writeRecord(node, ReportUtil.PASSED);
            break;
          // OFFLINE and UNKNOWN both count as the resource being down: the node is listed in
          // resDownNodes and given status 3.
          case OFFLINE:
          case UNKNOWN:
            resDownNodes.add(node);
            ReportUtil.writeRecord(node, ReportUtil.FAILED);
            m_resultSet.addResult(node, 3);
            break;
        }
      }
      else
      {
        Trace.out("Error executing gpnp resource check on node " +
                  node);
        // No extra status is added here, so the node keeps the status of its failed command
        // result.
        failNodes.add(node);
        ReportUtil.writeRecord(node, ReportUtil.FAILED);
        continue;
      }
    }

    // All down nodes share one message and one error description, listed by strList2List, such as
    // a list built from nodes n1 and n2.
    if (resDownNodes.size() != 0)
    {
      String errMsg = s_msgBundle.getMessage("5255", true, new String[]
                                             {VerificationUtil.strList2List(
          resDownNodes)});
      ReportUtil.sureprintln(errMsg);
      ErrorDescription errorDesc = new ErrorDescription(errMsg);
      m_resultSet.addErrorDescription(resDownNodes, errorDesc);
    }

    // Command failures are reported together with the command that was run, so the message shows
    // both the path and the failing nodes.
    if (failNodes.size() != 0)
    {
      String errMsg = s_msgBundle.getMessage("5256", true,
                                             new String[]
                                             {resstatCmd,
                                             VerificationUtil.strList2List(
          failNodes)});
      ReportUtil.sureprintln(errMsg);
      ErrorDescription errorDesc = new ErrorDescription(errMsg);
      m_resultSet.addErrorDescription(failNodes, errorDesc);
    }
  }

  public String getDefaultElementName()
  {
    return s_msgBundle.getMessage("4446", false);
  }

  public String getDefaultDescription()
  {
    return s_msgBundle.getMessage("5201", false);
  }

  public String toString()
  {
    StringBuffer sb = new StringBuffer();

    // Only the node list appears in the string form.
    sb.append("    NodeList: " + VerificationUtil.strArr2List(m_nodeList));

    return sb.toString();
  }
}
