package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

public class TaskBinaryMatching extends Task
{
  protected String m_exeHome;

  /**
   * Constructor for the BinaryMatching Task
   *
   * @param nodeList The list of nodes on which the check is to be performed.
   * @param exeHome  The Oracle Home for the installation
   *
   */
  public TaskBinaryMatching(
    String[] nodeList,
    String   exeHome)
  {
    this(nodeList, exeHome, null, 1);
  }

  /**
   * Constructor for the BinaryMatching Task
   *
   * @param nodeList         The list of nodes on which the check is to be performed.
   * @param exeHome          The OracleHome for the installation
   * @param multiTaskHandler The multi task handler that called this task.
   *
   */
  public TaskBinaryMatching(
    String           nodeList[],
    String           exeHome,
    MultiTaskHandler multiTaskHandler)
  {
    this(nodeList, exeHome, multiTaskHandler, 1);
  }

  /**
   * Constructor for the BinaryMatching Task
   *
   * @param nodeList         The list of nodes on which the check is to be performed.
   * @param oracleHome       The OracleHome for the installation
   * @param multiTaskHandler The multi task handler that called this task.
   * @param actionOnCompletion The action to be performed when the task completes.
   *
   */
  public TaskBinaryMatching(
    String           nodeList[],
    String           oracleHome,
    MultiTaskHandler multiTaskHandler,
    int              actionOnCompletion)
  {
    super(nodeList, multiTaskHandler, actionOnCompletion);
    m_exeHome = oracleHome;
  }

  /**
   * The check of the home the run was given (-d), else of the home of the configured stack (the
   * high availability home or the clusterware home), as the software component finds it.
   */
  public TaskBinaryMatching(VerificationTaskContext ctx)
  {
    super(ctx);
    m_exeHome = CVUVariables.getValue(CVUVariableConstants.ORACLE_HOME);
    if (m_exeHome == null)
      m_exeHome = VerificationUtil.isHAConfigured() ? VerificationUtil.getHAHome()
                                                    : VerificationUtil.getCRSHome();
  }

  public boolean performTask()
  {
    Trace.out("Performing binary matching task... ");
    performBinaryMatching();
    // The overall status is set before allSuccess is read, so the pass or fail message reflects
    // every result added while matching.
    m_resultSet.setStatus();
    if (m_resultSet.allSuccess())
    {
      ReportUtil.sureprintln(LSEP + s_msgBundle.getMessage("9901",false));
      return true;
    }
    else
    {
      ReportUtil.sureprintln(LSEP + s_msgBundle.getMessage("9902",false));
      return false;
    }
  }

  /**
   * Runs opatch lsinventory and collects the bug list from the executable on the reachable nodes.
   * It then compares the two lists on each node and compares the inventory lists across nodes.
   */
  void performBinaryMatching()
  {
    ReportUtil.sureblankln();
    ReportUtil.sureprintln(s_msgBundle.getMessage("9900",false));
    ReportUtil.sureblankln();
    ReportUtil.sureprintln(s_msgBundle.getMessage("9904",false));
    ReportUtil.sureblankln();

    /*
     * Since some nodes could be down, optionally including all target nodes,
     * filter it to the ones which work.
     */
    String[] validNodeArr = VerificationUtil.getNodesWithCRSInstall(m_nodeList, m_resultSet);
    // A null result means no node could be used, so every requested node is marked with status 2
    // and no commands are run.
    if(validNodeArr == null)
    {
      /*
       * This also implies that even remote execution didn't work.
       */
      ReportUtil.sureprintln( s_msgBundle.getMessage( "9905", true, m_nodeList));
      m_resultSet.addResult(m_nodeList, 2);
      return;
    }
    else if( validNodeArr.length == m_nodeList.length )
    {
      ReportUtil.sureprintln( s_msgBundle.getMessage("9906",false));
      ReportUtil.sureblankln();
    }
    else
    {
      ReportUtil.sureprintln( s_msgBundle.getMessage("9903",false));
      ReportUtil.sureblankln();
    }

    GlobalExecution  globalExec = new GlobalExecution();
    ResultSet lsinventoryRS = new ResultSet();
    ResultSet oracleBinaryNMRS = new ResultSet();

    //
    // run opatch lsinventory on the valid nodes
    //
    sTaskBinaryMatching sTask = new sTaskBinaryMatching(this);
    String cmd =  sTask.getLSInventoryCommand();
    // Both command result sets are merged into the task result set before the per-node analysis.
    // Later addResult calls on the same node then record the outcome of the comparison.
    globalExec.runGenericCmd(validNodeArr, cmd, lsinventoryRS);

    m_resultSet.addResultSetData(lsinventoryRS);

    //
    // Now collect the bug list from the oracle binary
    //
    globalExec.getBugSym(validNodeArr , m_exeHome , oracleBinaryNMRS);
    m_resultSet.addResultSetData(oracleBinaryNMRS);

    //
    // Analysis
    //
    List<String> OPatchFailedNodeList = new ArrayList<String>();
    List<String> NMFailedNodeList = new ArrayList<String>();
    HashMap<String, List<String>> bugNodeSummaryMap = new HashMap<String, List<String>>();
    List<String> loclMatchFailedNodeList = new ArrayList<String>();
    for (String node : validNodeArr)
    {
      List<String> lsInventoryBugList = null;
      List<String> oracleBinaryBugList = null;
      Result lsInventoryResult = lsinventoryRS.getResult(node);

      // Statuses 1 and 4 are the only ones accepted as a completed run; any other status marks the
      // node with status 2 and stops all further analysis of it, including the binary bug list
      // comparison.
      if (lsInventoryResult.getStatus() != 1 && lsInventoryResult.getStatus() != 4)
      {
        m_resultSet.addResult(node, 2);
        String message = s_msgBundle.getMessage("9907",false) + LSEP + lsInventoryResult.getExecutionErrorDetails();
        m_resultSet.addErrorDescription(node, new ErrorDescription(message));
        Trace.out("opatch lsinventory command returned operation failed");
        OPatchFailedNodeList.add(node);
      }
      else
      {
        // The first element of the result info set is the raw command output; the exit result,
        // verification status and error text are extracted from it before element 1 is read.
        String execTaskLSInvOutput = (String)lsInventoryResult.getResultInfoSet().firstElement();
        Trace.out("execTaskLSInvOutput="+execTaskLSInvOutput);
        boolean execTaskLSInvEres = VerificationUtil.fetchExecResult(execTaskLSInvOutput);
        String execTaskLSInvExitStat = VerificationUtil.fetchVerificationResult(execTaskLSInvOutput);
        String execTaskLSInvErrString = VerificationUtil.fetchError(execTaskLSInvOutput);
        // Element 1 of the result info set is only read when the wrapper reported success and an
        // exit status of "0", so a failed run never reaches the parsing step.
        if( execTaskLSInvEres && execTaskLSInvExitStat.equals("0") )
        {
          String[] execTaskLSInvValue = (String[]) lsInventoryResult.getResultInfoSet().get(1);
          // Parse the bug list out of the lsinventory output
          lsInventoryBugList = sTask.parseLSInvCommandOutput(execTaskLSInvValue);

          // Now compare with what the oracle binary gives us
          Result OBNMResult = oracleBinaryNMRS.getResult(node);

          if (OBNMResult.getStatus() != 1 && OBNMResult.getStatus() != 4)
          {
            m_resultSet.addResult(node, 2);
            String message = s_msgBundle.getMessage("9908",false);
            m_resultSet.addErrorDescription(node, new ErrorDescription(message));
            Trace.out("NM command on Oracle executable returned operation failed");
            NMFailedNodeList.add(node);
          }
          else
          {
            // The first element of the binary result holds a String array; Arrays.asList gives a
            // fixed-size list, and it is only compared and printed, never modified.
            oracleBinaryBugList = java.util.Arrays.asList((String[])OBNMResult.getResultInfoSet().firstElement());
            if (Trace.isLevelEnabled(1))
            {
              Trace.out("Node:" + node + " bugs from opatch inventory=" + VerificationUtil.strList2List(lsInventoryBugList));
              Trace.out("Node:" + node + " bugs from oracle executable=" + VerificationUtil.strList2List(oracleBinaryBugList));
            }

            // List equality depends on order as well as content, so the same bugs in a different
            // order still count as a mismatch and set status 3 for the node.
            if (!lsInventoryBugList.equals(oracleBinaryBugList))
            {
              // if bug list is not a match do something about it.
              m_resultSet.addResult(node, 3);
              String message = s_msgBundle.getMessage("9909",false);
              m_resultSet.addErrorDescription(node, new ErrorDescription(message));
              Trace.out("opatch lsinventory output did not match buglist from oracle executable");
              loclMatchFailedNodeList.add(node);
            }
            /*
             * Finally add this to the bugNodeSummaryMap. Store the string version of the lsInventoryBugList and
             * correspondingly add the node
             */
            String bugsStr = VerificationUtil.strList2List(lsInventoryBugList);
            List<String> nodeList = bugNodeSummaryMap.get(bugsStr);
            if (nodeList == null)
            {
              nodeList = new ArrayList<String>();
              bugNodeSummaryMap.put(bugsStr, nodeList);
            }
            nodeList.add(node);
          }
        }
        else
        {
          m_resultSet.addResult(node, 2);
          String message = s_msgBundle.getMessage("9907",false);
          m_resultSet.addErrorDescription(node, new ErrorDescription(message));

          if( execTaskLSInvErrString != null && execTaskLSInvErrString.length() != 0 )
          {
            // The error text is attached only when it is non-empty, so an empty string adds no
            // blank error line.
            m_resultSet.getResult(node).addErrorInfo(execTaskLSInvErrString);
          }

          Trace.out("opatch lsinventory command returned operation failed");
          OPatchFailedNodeList.add(node);
        }
      }
    }
    if (OPatchFailedNodeList.size() != 0)
    {
      ReportUtil.sureprintln(s_msgBundle.getMessage("9911",false));
      ReportUtil.sureprintNodelist(OPatchFailedNodeList.toArray(new String[0]));
    }
    if (NMFailedNodeList.size() != 0)
    {
      ReportUtil.sureprintln(s_msgBundle.getMessage("9912",false));
      ReportUtil.sureprintNodelist(NMFailedNodeList.toArray(new String[0]));
    }
    if( loclMatchFailedNodeList.size() != 0)
    {
      ReportUtil.sureprintln(s_msgBundle.getMessage("9913",false));
      ReportUtil.sureprintNodelist(loclMatchFailedNodeList.toArray(new String[0]));
    }
    // More than one key means at least two nodes report different inventory bug lists. In that
    // case every grouped node is listed, not only those in the minority groups.
    if(bugNodeSummaryMap.keySet().size() > 1)
    {
      ReportUtil.sureprintln(s_msgBundle.getMessage("5010",false));
      List<String> accrossFailedNodeList = new ArrayList<String>();
      for (List<String> nodeList : bugNodeSummaryMap.values())
      {
        accrossFailedNodeList.addAll(nodeList);
      }
      ReportUtil.sureprintNodelist(accrossFailedNodeList.toArray(new String[0]));
    }

  }

  /**
   * This method returns the element name that this check runs upon. If it is a node
   * check, the default element name, that comes as a resource bundle value, will be displayed.
   * It will be modified if needed.
   * If it is a full cluster check, this is an empty string as this check
   * does not run on a specific element.
   *
   * @return The element name which is the subject of this check.
   */
  public String getDefaultElementName()
  {
    return s_msgBundle.getMessage("6501",false);
  }

  /**
   * This method returns the description of the check performed by this class.
   * The default description, that comes as a resource bundle value, will be
   * displayed. It will be modified if needed.
   *
   * @return The description of this check performed.
   */
  public String getDefaultDescription()
  {
    return s_msgBundle.getMessage("6701",false);
  }

  /**
   * Method to get the string version of this Task for logging or tracing purposes.
   *
   * @return The string version of this Task
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("    NodeList: " + VerificationUtil.strArr2List(m_nodeList));

    return(sb.toString());
  }
}
