/*
 * Verifies that the clusterware stack is installed and running on each node of m_nodeList, and
 * records a status for each node in m_resultSet. performTask calls performCRSIntegrityChecks,
 * which first drops nodes that lack a clusterware install and then reads the active clusterware
 * version. It can then run a TaskCRSVersionConsistency child task, and after that it branches on
 * the version. From 11.2 on, it runs crsctl on each node and scans the output; before 11.2, it
 * runs three TaskDaemonLiveliness child tasks and then a health check on nodes where crsd is
 * alive. The three fields that shape the child task are read during performTask, so init or the
 * setters must set them before it runs.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

public class TaskCRSIntegrity
  extends Task
{
  /**
   * When true, which is the default from both constructors, performCRSIntegrityChecks runs a
   * TaskCRSVersionConsistency child task before the per-node checks. Only
   * setToPerformConsistencyCheck changes it.
   */
  private boolean m_toPerformConsistencyCheck;
  /**
   * Passed to the version-consistency child task. Defaults to false; init sets it true for
   * database install, provisioning and node-add prerequisite runs.
   */
  private boolean m_versionConsistencyMandatory;
  /**
   * Verification type forwarded to the version-consistency child task. Stays null unless init maps
   * the global type or setVerificationType sets it.
   */
  private VerificationType m_vfyType;
  
  public TaskCRSIntegrity(VerificationTaskContext ctx)
  {
    super(ctx);
    m_toPerformConsistencyCheck = true;
    m_versionConsistencyMandatory = false;
  }
  
  /**
   * Types not listed, and a null type, leave both fields at their defaults. Node-add prerequisites
   * are treated like database-instance prerequisites, so the child task sees PREREQ_DB_INST and
   * not PREREQ_RACNODE_ADD.
   */
  protected void init()
  {
    VerificationType vfyType = m_globalContext.getVerificationType();
    if (vfyType != null) {
      switch (vfyType)
      {
      case PREREQ_DB_INST: 
      case PREREQ_DB_PROV: 
        m_vfyType = vfyType;
        setVersionConsistencyMandatory(true);
        break;
      case PREREQ_RACNODE_ADD: 
        m_vfyType = VerificationType.PREREQ_DB_INST;
        setVersionConsistencyMandatory(true);
      }
    }
  }
  
  /**
   * Delegates with no multi-task handler and a completion action of 1.
   */
  public TaskCRSIntegrity(String[] nodeList)
  {
    this(nodeList, null, 1);
  }
  
  public TaskCRSIntegrity(String[] nodeList, MultiTaskHandler multiTaskHandler)
  {
    this(nodeList, multiTaskHandler, 1);
  }
  
  public TaskCRSIntegrity(String[] nodeList, MultiTaskHandler multiTaskHandler, int actionOnCompletion)
  {
    super(nodeList, multiTaskHandler, actionOnCompletion);
    m_toPerformConsistencyCheck = true;
    m_versionConsistencyMandatory = false;
  }
  
  /**
   * Runs all checks, then picks one of three closing messages from the merged result set. It
   * returns true when every node succeeded, and also true when anyFailure reports nothing;
   * otherwise it returns false.
   */
  public boolean performTask()
  {
    if (Trace.isLevelEnabled(5)) {
      Trace.out("Performing CRS Integrity verification task... ");
    }
    ReportUtil.sureprintln(LSEP + s_msgBundle.getMessage("4032", false));
    
    performCRSIntegrityChecks();
    if (m_resultSet.allSuccess())
    {
      ReportUtil.sureprintln(LSEP + s_msgBundle.getMessage("4250", false));
      return true;
    }
    if (!m_resultSet.anyFailure())
    {
      ReportUtil.sureprintln(LSEP + s_msgBundle.getMessage("4253", false));
      return true;
    }
    ReportUtil.sureprintln(LSEP + s_msgBundle.getMessage("4251", false));
    return false;
  }
  
  void performCRSIntegrityChecks()
  {
    String newSoftVer = null;
    ArrayList daemonNodes = new ArrayList();
    ArrayList iMapNodes = new ArrayList();
    String[] curNodeArr = null;
    String[] upgNodeArr = null;
    boolean upgdSum = true;
    ErrorDescription errDesc = null;
    ResultSet tempRs = new ResultSet();
    
    // Returns the members of m_nodeList that have a clusterware install. tempRs is a local result
    // set, kept apart from m_resultSet.
    String[] validNodeArr = VerificationUtil.getNodesWithCRSInstall(m_nodeList, tempRs);
    List<String> invalidNodes;
    // Nodes missing from the returned array get status 2 and share one error that names them all;
    // for example, with nodes A, B and C and only A and C returned, B alone is reported. Checking
    // goes on with the valid nodes, unless the lookup returned null, in which case every node is
    // marked and the method stops.
    if ((validNodeArr == null) || (m_nodeList.length != validNodeArr.length))
    {
      invalidNodes = new ArrayList(Arrays.asList(m_nodeList));
      if (validNodeArr != null) {
        invalidNodes.removeAll(Arrays.asList(validNodeArr));
      }
      m_resultSet.addResult(invalidNodes, 2);
      m_resultSet.addErrorDescription(new ErrorDescription(s_msgBundle.getMessage("9905", true, new String[] { VerificationUtil.strList2List(invalidNodes) })));
      if (validNodeArr == null) {
        return;
      }
    }
    // The active version decides which check path runs below. Without it, every node of m_nodeList
    // gets status 2, including nodes already filtered out above.
    Version activeCRSVersion = VerificationUtil.getCRSActiveVersionObj();
    if (activeCRSVersion == null)
    {
      if (Trace.isLevelEnabled(5)) {
        Trace.out("Failed to retrieve active version for CRS");
      }
      errDesc = new ErrorDescription("5300", s_msgBundle);
      ReportUtil.printError(errDesc.getErrorMessage());
      m_resultSet.addErrorDescription(errDesc);
      m_resultSet.addResult(m_nodeList, 2);
      return;
    }
    // The child task sees only validNodeArr, and its results are merged into this task's result
    // set before the per-node checks add their own.
    if (m_toPerformConsistencyCheck)
    {
      TaskCRSVersionConsistency taskCRSVer = new TaskCRSVersionConsistency(validNodeArr);
      taskCRSVer.setConsistenyMandatory(m_versionConsistencyMandatory);
      taskCRSVer.setVerificationType(m_vfyType);
      addChildTask(taskCRSVer);
      taskCRSVer.perform();
      Trace.out("Upload taskCRSVer.getResultSet() >>>>" + LSEP);
      m_resultSet.uploadResultSet(taskCRSVer.getResultSet());
    }
    // Version 11.2 and later use a single crsctl query; earlier versions check the three daemons
    // one at a time.
    if (!Version.isPre112(activeCRSVersion)) {
      performChecksFor11gR2(validNodeArr);
    } else {
      performChecksForPre11gR2(validNodeArr);
    }
  }
  
  /**
   * Runs 'crsctl check cluster' from the clusterware home on every valid node in one remote call,
   * then classifies each node. A node gets status 2 if the command could not run or exited
   * non-zero, 1 if the output shows all three stack components online, and 3 otherwise. Each node
   * that does not succeed also gets an error description carrying the command and its output.
   */
  void performChecksFor11gR2(String[] validNodeArr)
  {
    String cmdSpec = null;
    String etOutput = null;
    String cmdOutput = null;
    String cmdExitStat = null;
    String cmdExecDetails = null;
    Result result = null;
    ErrorDescription errDesc = null;
    String exeHome = VerificationUtil.getCRSHome();
    // Without the home, the command path cannot be built, so every node in m_nodeList gets status
    // 2.
    if (exeHome == null)
    {
      if (Trace.isLevelEnabled(5)) {
        Trace.out("Failed to retrieve CRS home");
      }
      m_resultSet.addErrorDescription(new ErrorDescription(s_msgBundle.getMessage("5301", false)));
      m_resultSet.addResult(m_nodeList, 2);
      return;
    }
    if (Trace.isLevelEnabled(5)) {
      Trace.out(new StringBuilder().append("exeHome = '").append(exeHome).append("'").toString());
    }
    // Builds, for example, <home>/bin/crsctl check cluster, using the platform file separator.
    cmdSpec = new StringBuilder().append(exeHome).append(FILE_SEPARATOR).append("bin").append(FILE_SEPARATOR).append("crsctl").append(" ").append("check cluster").toString();
    
    GlobalExecution globalExec = new GlobalExecution();
    
    ResultSet crsResultSet = null;
    if (Trace.isLevelEnabled(5)) {
      Trace.out(new StringBuilder().append("Attempt to run command:'").append(cmdSpec).append("' on valid nodes:'").append(VerificationUtil.strArr2List(validNodeArr)).append("'").toString());
    }
    crsResultSet = new ResultSet();
    // Returns each node's output keyed by node name, while crsResultSet receives each node's
    // execution status; the loop below looks up both by node.
    Hashtable crsCheckOutput = globalExec.runExeWithOutput(validNodeArr, cmdSpec, crsResultSet);
    for (String node : validNodeArr)
    {
      if (Trace.isLevelEnabled(5)) {
        Trace.out(new StringBuilder().append("Checking the result of command execution on node: '").append(node).append("'").toString());
      }
      result = crsResultSet.getResult(node);
      etOutput = (String)crsCheckOutput.get(node);
      if (Trace.isLevelEnabled(5)) {
        Trace.out(new StringBuilder().append("exectask Output is:'").append(etOutput).append("'").toString());
      }
      // Status 2 here means the remote execution itself failed, so the output is not parsed and
      // the error carries the execution error details instead.
      if (result.getStatus() == 2)
      {
        if (Trace.isLevelEnabled(5)) {
          Trace.out(new StringBuilder().append("\nFailed to execute exectask command: ").append(cmdSpec).append("\n on node '").append(node).append("'").append("\n command output: ").append(result.getExecutionLogDetails()).toString());
        }
        errDesc = new ErrorDescription("5302", new String[] { node }, s_msgBundle);
        errDesc.setErrorMessage(new StringBuilder().append(errDesc.getErrorMessage()).append(LSEP).append(cmdSpec).append(LSEP).append(result.getExecutionErrorDetails()).toString());
        ReportUtil.printError(errDesc.getErrorMessage());
        m_resultSet.addErrorDescription(errDesc);
        m_resultSet.addResult(node, 2);
      }
      else
      {
        // The raw output wraps both the command's text and its exit status; these two helpers pull
        // them apart.
        cmdOutput = VerificationUtil.fetchVerificationValue(etOutput);
        cmdExitStat = VerificationUtil.fetchVerificationResult(etOutput);
        // The details message includes the command output only when there is some, so empty output
        // gives the shorter form.
        if (VerificationUtil.isStringGood(cmdOutput)) {
          cmdExecDetails = new StringBuilder().append(s_gMsgBundle.getMessage("2034", true, new String[] { cmdSpec, node, cmdExitStat })).append(LSEP).append(cmdOutput).toString();
        } else {
          cmdExecDetails = s_gMsgBundle.getMessage("2035", true, new String[] { cmdSpec, node, cmdExitStat });
        }
        if (Trace.isLevelEnabled(5)) {
          Trace.out(new StringBuilder().append("cmdExitStat is:'").append(cmdExitStat).append("'").append(LSEP).append("cmdOutput is:'").append(result.getExecutionLogDetails()).append("'").toString());
        }
        // Any exit status other than the string 0 counts as an execution failure, with status 2,
        // even if the output lists components as online.
        if (!cmdExitStat.equals("0"))
        {
          if (Trace.isLevelEnabled(5)) {
            Trace.out(new StringBuilder().append("\nExectask command: ").append(cmdSpec).append("\n on node '").append(node).append("'").append("\n encountered the following error: ").append(cmdOutput).toString());
          }
          errDesc = new ErrorDescription("5302", new String[] { node }, s_msgBundle);
          errDesc.setErrorMessage(new StringBuilder().append(errDesc.getErrorMessage()).append(LSEP).append(cmdSpec).append(LSEP).append(cmdExecDetails).toString());
          ReportUtil.printError(errDesc.getErrorMessage());
          m_resultSet.addErrorDescription(errDesc);
          m_resultSet.addResult(node, 2);
        }
        else
        {
          // Splits on the platform line separator and looks for each of the three message codes
          // anywhere in any line, so their order and any repeats do not matter.
          String[] outlist = VerificationUtil.getTokensAsArray(cmdOutput, System.getProperty("line.separator"));
          boolean CSS_online = false;boolean CRS_online = false;boolean EM_online = false;
          // the node is healthy only when CSS, CRS and EVM all report online
          for (String line : outlist)
          {
            if (line.contains("CRS-4529")) {
              CSS_online = true;
            }
            if (line.contains("CRS-4537")) {
              CRS_online = true;
            }
            if (line.contains("CRS-4533")) {
              EM_online = true;
            }
          }
          // If any one code is missing, for example when the output shows only two of them, the
          // node gets status 3 rather than 2.
          if ((CSS_online) && (CRS_online) && (EM_online))
          {
            if (Trace.isLevelEnabled(5)) {
              Trace.out(new StringBuilder().append("Oracle clusterware is in a healthy state on node '").append(node).append("'").toString());
            }
            ReportUtil.println(s_msgBundle.getMessage("5306", false, new String[] { node }));
            m_resultSet.addResult(node, 1);
          }
          else
          {
            if (Trace.isLevelEnabled(5)) {
              Trace.out(new StringBuilder().append("Oracle clusterware on node '").append(node).append("'").append("is not ONLINE").append(LSEP).append("Command output is: '").append(result.getExecutionLogDetails()).append("'").toString());
            }
            errDesc = new ErrorDescription("5305", new String[] { node }, s_msgBundle);
            errDesc.setErrorMessage(new StringBuilder().append(errDesc.getErrorMessage()).append(LSEP).append(cmdExecDetails).toString());
            ReportUtil.printError(errDesc.getErrorMessage());
            // Unlike the execution errors above, this error is attached to the node itself.
            m_resultSet.addErrorDescription(node, errDesc);
            m_resultSet.addResult(node, 3);
          }
        }
      }
    }
  }
  
  /**
   * Resolves internal and display names for crsd, ocssd and evmd, runs one TaskDaemonLiveliness
   * child task per daemon over the valid nodes, and merges their results. It then prints a
   * per-node table of the three daemon states, and runs a health check on the nodes where crsd is
   * alive.
   */
  void performChecksForPre11gR2(String[] validNodeArr)
  {
    String crs_int_name = null;
    String crs_disp_name = null;
    String css_int_name = null;
    String css_disp_name = null;
    String evm_int_name = null;
    String evm_disp_name = null;
    // If any of the six names cannot be resolved, every node gets status 2 and no daemon check
    // runs; no error description is added in that case.
    if ((crs_int_name = VerificationUtil.getDaemonInternalName("crsd")) == null)
    {
      m_resultSet.addResult(m_nodeList, 2);
      return;
    }
    if ((crs_disp_name = VerificationUtil.getDaemonDisplayName("crsd")) == null)
    {
      m_resultSet.addResult(m_nodeList, 2);
      return;
    }
    if ((css_int_name = VerificationUtil.getDaemonInternalName("ocssd")) == null)
    {
      m_resultSet.addResult(m_nodeList, 2);
      return;
    }
    if ((css_disp_name = VerificationUtil.getDaemonDisplayName("ocssd")) == null)
    {
      m_resultSet.addResult(m_nodeList, 2);
      return;
    }
    if ((evm_int_name = VerificationUtil.getDaemonInternalName("evmd")) == null)
    {
      m_resultSet.addResult(m_nodeList, 2);
      return;
    }
    if ((evm_disp_name = VerificationUtil.getDaemonDisplayName("evmd")) == null)
    {
      m_resultSet.addResult(m_nodeList, 2);
      return;
    }
    if (Trace.isLevelEnabled(5))
    {
      String dbgmsg = new StringBuilder().append("CRS Internal Name ->").append(crs_int_name).append(LSEP).append("CRS Display Name ->").append(crs_disp_name).append(LSEP).append("CSS Internal Name ->").append(css_int_name).append(LSEP).append("CSS Display Name ->").append(css_disp_name).append(LSEP).append("EVM Internal Name ->").append(evm_int_name).append(LSEP).append("EVM Display Name ->").append(evm_disp_name).toString();
      Trace.out(dbgmsg);
    }
    ResultSet crsResultSet = null;
    ResultSet cssResultSet = null;
    ResultSet evmResultSet = null;
    Task previousTaskReference = null;
    

    // The three child tasks run one after another, and each is registered as a child before it
    // runs. Only the variable is reused, never the task object.
    TaskDaemonLiveliness taskDaemon = new TaskDaemonLiveliness(validNodeArr);
    taskDaemon.setDaemonName("crsd");
    addChildTask(taskDaemon);
    taskDaemon.perform();
    crsResultSet = taskDaemon.getResultSet();
    

    taskDaemon = new TaskDaemonLiveliness(validNodeArr);
    taskDaemon.setDaemonName("ocssd");
    addChildTask(taskDaemon);
    taskDaemon.perform();
    cssResultSet = taskDaemon.getResultSet();
    

    taskDaemon = new TaskDaemonLiveliness(validNodeArr);
    taskDaemon.setDaemonName("evmd");
    addChildTask(taskDaemon);
    taskDaemon.perform();
    evmResultSet = taskDaemon.getResultSet();
    if (Trace.isLevelEnabled(5)) {
      Trace.out("\n>>>> TaskCRSIntegrity:: Upload crsResultSet >>>>\n");
    }
    m_resultSet.uploadResultSet(crsResultSet);
    if (Trace.isLevelEnabled(5)) {
      Trace.out("\n>>>> TaskCRSIntegrity:: Upload cssResultSet >>>>\n");
    }
    m_resultSet.uploadResultSet(cssResultSet);
    if (Trace.isLevelEnabled(5)) {
      Trace.out("\n>>>> TaskCRSIntegrity:: Upload evmResultSet >>>>\n");
    }
    m_resultSet.uploadResultSet(evmResultSet);
    
    ReportUtil.println(new StringBuilder().append(LSEP).append(s_msgBundle.getMessage("4033", false)).toString());
    // The display names become the three column headers, in the same crsd, ocssd and evmd order
    // used for each record written below.
    ReportUtil.writeColHeaders(s_msgBundle.getMessage("8000", false), new String[] { crs_disp_name, css_disp_name, evm_disp_name });
    

    Hashtable t_crs = crsResultSet.getResultTable();
    Hashtable t_css = cssResultSet.getResultTable();
    Hashtable t_evm = evmResultSet.getResultTable();
    String runStatus_crs = null;
    String runStatus_css = null;
    String runStatus_evm = null;
    

    Vector aliveNodeVect_crs = new Vector();
    Vector aliveNodeVect_css = new Vector();
    Vector aliveNodeVect_evm = new Vector();

    // Rows are driven by the keys of the crsd table. The ocssd and evmd tables are looked up by
    // the same node name, so the code relies on each of them holding every node found in the crsd
    // table.
    Enumeration e = t_crs.keys();
    while (e.hasMoreElements())
    {
      String node = (String)e.nextElement();
      

      Result check_result = (Result)t_crs.get(node);
      int check_status = check_result.getStatus();
      // Live nodes are collected for each daemon, but only the crsd list feeds the health check
      // below.
      if (check_status == 1) {
        aliveNodeVect_crs.add(node);
      }
      runStatus_crs = getRunStatus(check_status);
      

      check_result = (Result)t_css.get(node);
      check_status = check_result.getStatus();
      if (check_status == 1) {
        aliveNodeVect_css.add(node);
      }
      runStatus_css = getRunStatus(check_status);
      

      check_result = (Result)t_evm.get(node);
      check_status = check_result.getStatus();
      if (check_status == 1) {
        aliveNodeVect_evm.add(node);
      }
      runStatus_evm = getRunStatus(check_status);
      

      ReportUtil.writeRecord(node, new String[] { runStatus_crs, runStatus_css, runStatus_evm });
    }
    if (Trace.isLevelEnabled(5)) {
      Trace.out(new StringBuilder().append("CRS is alive on nodes: ").append(VerificationUtil.strVect2List(aliveNodeVect_crs)).append(LSEP).append("CSS is alive on nodes: ").append(VerificationUtil.strVect2List(aliveNodeVect_css)).append(LSEP).append("EVM is alive on nodes: ").append(VerificationUtil.strVect2List(aliveNodeVect_evm)).toString());
    }
    // Health is checked only when crsd is alive on at least one node, and then only on those
    // nodes; with no live crsd, this whole section is skipped.
    if (aliveNodeVect_crs.size() != 0)
    {
      ReportUtil.sureprintln(new StringBuilder().append(LSEP).append(s_msgBundle.getMessage("4252", false)).toString());
      
      ReportUtil.println(new StringBuilder().append(LSEP).append(s_msgBundle.getMessage("4034", false)).toString());
      GlobalExecution globalExec = new GlobalExecution();
      ResultSet crsHealthResultSet = new ResultSet();
      String[] aliveNodeArr_crs = (String[])aliveNodeVect_crs.toArray(new String[aliveNodeVect_crs.size()]);
      globalExec.checkCRShealth(aliveNodeArr_crs, crsHealthResultSet);
      if (Trace.isLevelEnabled(5)) {
        Trace.out("AFTER CRS Health verification ... ");
      }
      ReportUtil.writeColHeaders(s_msgBundle.getMessage("8000", false), s_msgBundle.getMessage("8002", false));
      Hashtable t_crsHealth = crsHealthResultSet.getResultTable();
      String crsOK = null;
      e = t_crsHealth.keys();
      while (e.hasMoreElements())
      {
        String node = (String)e.nextElement();
        Result result = (Result)t_crsHealth.get(node);
        // Status 1 prints YES; status 3 prints NO and adds an error naming the node; any other
        // status prints UNKNOWN and adds a different error. This matches getRunStatus, but also
        // records errors.
        if (result.getStatus() == 1)
        {
          crsOK = ReportUtil.YES;
        }
        else if (result.getStatus() == 3)
        {
          crsOK = ReportUtil.NO;
          ErrorDescription errDesc = new ErrorDescription(s_msgBundle.getMessage("7594", true, new String[] { crs_disp_name, node }), s_msgBundle, "7594");
          m_resultSet.addErrorDescription(node, errDesc);
        }
        else
        {
          crsOK = ReportUtil.UNKNOWN;
          ErrorDescription errDesc = new ErrorDescription("7595", new String[] { node }, s_msgBundle);
          m_resultSet.addErrorDescription(node, errDesc);
        }
        ReportUtil.writeRecord(node, new String[] { crsOK });
      }
      // The summary line follows the overall status of the health result set, and when that status
      // is not 1, the nodes in error are listed.
      if (crsHealthResultSet.getStatus() == 1)
      {
        ReportUtil.printResult(s_msgBundle.getMessage("4035", false));
      }
      else {
        ReportUtil.printResult(s_msgBundle.getMessage("4036", false));
        ReportUtil.printErrorNodes(crsHealthResultSet);
      }
      if (Trace.isLevelEnabled(5)) {
        Trace.out("\n>>>> TaskCRSIntegrity:: Upload crsHealthResultSet >>>>\n");
      }
      m_resultSet.addResultSetData(crsHealthResultSet);
    }
  }
  
  /**
   * Maps a result status to a report column value: 1 to YES, 3 to NO, and every other value,
   * including 2, to UNKNOWN.
   */
  private String getRunStatus(int status)
  {
    String runStatus = null;
    if (status == 1) {
      runStatus = ReportUtil.YES;
    } else if (status == 3) {
      runStatus = ReportUtil.NO;
    } else {
      runStatus = ReportUtil.UNKNOWN;
    }
    return runStatus;
  }
  
  public ResultSet getResultSet()
  {
    return m_resultSet;
  }
  
  public String getDefaultElementName()
  {
    return s_msgBundle.getMessage("4423", false);
  }
  
  public String getDefaultDescription()
  {
    return s_msgBundle.getMessage("4474", false);
  }
  
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append(new StringBuilder().append("    NodeList: ").append(VerificationUtil.strArr2List(m_nodeList)).toString());
    return sb.toString();
  }
  
  /**
   * init also sets this to true for database and node-add prerequisite types, so the last call
   * before performTask wins.
   */
  public void setVersionConsistencyMandatory(boolean versionConsistencyMandatory)
  {
    m_versionConsistencyMandatory = versionConsistencyMandatory;
  }
  
  /**
   * Passing false skips the TaskCRSVersionConsistency child task entirely.
   */
  public void setToPerformConsistencyCheck(boolean toPerformConsistencyCheck)
  {
    m_toPerformConsistencyCheck = toPerformConsistencyCheck;
  }
  
  /**
   * Forwarded unchanged to the version-consistency child task when performTask runs.
   */
  public void setVerificationType(VerificationType verType)
  {
    m_vfyType = verType;
  }
}
