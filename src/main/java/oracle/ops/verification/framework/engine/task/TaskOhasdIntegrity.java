/*
 * Verifies on each node that OHASD responds, by running "crsctl check has" from the HA or CRS home
 * and classifying the output. m_toUseHAinstall selects the home type; it is set by the
 * constructors or by init from the local configuration. performTask prints a header, calls
 * performOHASDIntegrityChecks to fill m_resultSet, and prints success or failure from allSuccess.
 * The check resolves the home and the reachable node subset with getHAorCRSHome, runs the command
 * through GlobalExecution, and records status 1, 2 or 3 per node. Nodes whose output does not
 * start with CRS-4638 are further examined by sTaskOhasdIntegrity.checkOhasdConfig.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.cluster.verification.VerificationException;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * This class provides the implementation of Ohasd integrity check. 
 */
public class TaskOhasdIntegrity extends Task
{
  /**
   * true means the command is run from the HA home, false means the CRS home.
   */
  private boolean m_toUseHAinstall;
  /**
   * required by CVU Engine
   * 
   * @param ctx
   */
  public TaskOhasdIntegrity(VerificationTaskContext ctx)
  {
    super(ctx);

  }

  @Override
  protected void init()
  {

    // HA is tested first, so it wins when both are configured. If neither is configured, the field
    // stays false, but isTaskApplicable then skips the task.
    if (VerificationUtil.isHAConfigured())
    {
      m_toUseHAinstall = true;
    }
    else if (VerificationUtil.isCRSConfigured())
    {
      m_toUseHAinstall = false;
    }
  }

  @Override
  protected boolean isTaskApplicable() throws VerificationException
  {
    // The task applies only when HA or CRS is configured on the local node.
    if (!(VerificationUtil.isHAConfigured()) && !(VerificationUtil.isCRSConfigured()))
    {
      Trace.out("No CRS or HA is found installed on local node, skipping the ohasd integrity check.");
      return false;
    }
    return true;
  }

  /**
   * Initialization
   * 
   * @param nodeList nodes
   * @param toUseHAinstall to use HA installation Home location
   */
  public TaskOhasdIntegrity(String[] nodeList, boolean toUseHAinstall)
  {
    // Uses no MultiTaskHandler and completion action 1.
    this(nodeList, toUseHAinstall, null, 1);
  }

  /**
   * Initialization
   * 
   * @param nodeList nodes
   * @param toUseHAinstall to use HA installation Home location
   * @param multiTaskHandler the interface object for the caller class
   */
  public TaskOhasdIntegrity(String[] nodeList, boolean toUseHAinstall,
      MultiTaskHandler multiTaskHandler)
  {
    this(nodeList, toUseHAinstall, multiTaskHandler, 1);
  }

  /**
   * Initialization
   * 
   * @param nodeList nodes
   * @param toUseHAinstall to use HA installation Home location
   * @param multiTaskHandler the interface object for the caller class
   * @param actionOnCompletion action to take on completion
   */
  public TaskOhasdIntegrity(String[] nodeList, boolean toUseHAinstall,
      MultiTaskHandler multiTaskHandler, int actionOnCompletion)
  {
    super(nodeList, multiTaskHandler, actionOnCompletion);
    m_toUseHAinstall = toUseHAinstall;
  }

  /**
   *  See Task#performtask
   *
   * @return true if successful check otherwise false
   */
  public boolean performTask()
  {
    if (Trace.isLevelEnabled(5))
    {
      Trace.out("Performing Ohasd integrity verification task... ");
    }

    ReportUtil.sureprintln(LSEP + 
                       s_msgBundle.getMessage("5282", false) );    

    // Per-node outcomes land in m_resultSet, and the return value below is derived only from
    // allSuccess.
    this.performOHASDIntegrityChecks();

    if ( m_resultSet.allSuccess() )
    {
      ReportUtil.sureprintln(LSEP + 
                     s_msgBundle.getMessage("5283", false));
      return true;
    }
    else
    {
      ReportUtil.sureprintln(LSEP + 
                s_msgBundle.getMessage("5284", false));
      return false;
    }
  }

  /**
   * performOHASDIntegrityChecks -- runs "crsctl check has" on each node
   */
  void performOHASDIntegrityChecks()
  {
    String cmdSpec = null;
    String traceTxt = null;
    String homeType = null;
    String exeHome = null;
    // getHAorCRSHome fills this list with the nodes to check. Nodes of m_nodeList that it leaves
    // out get no crsctl run here.
    List<String> nodeList = new ArrayList<String>();

    // HA installation home or CRS home?
    traceTxt = (m_toUseHAinstall) ? new String("Attempt to get HA home")
          : new String("Attempt to get CRS home");;
    homeType = (m_toUseHAinstall) ? "HA" : "CRS";

    if (Trace.isLevelEnabled(5))
    {
      Trace.out(traceTxt);
    }
    
    exeHome = VerificationUtil.getHAorCRSHome(m_nodeList, homeType, nodeList, 
                                              m_resultSet);
    // Without a home, no command runs. Whatever getHAorCRSHome recorded in m_resultSet is the only
    // outcome.
    if ( exeHome == null)
    {
      return;
    }

    String[] validNodeArr = nodeList.toArray(new String[nodeList.size()]);

    traceTxt = (m_toUseHAinstall) ? new String("HA home is: '" + exeHome + "'")
        : new String("CRS home is: '" + exeHome + "'");

    if (Trace.isLevelEnabled(5))
    {
      Trace.out(traceTxt);
    }

    // For a home "/u01/grid" with a FILE_SEPARATOR of "/", the command becomes
    // "/u01/grid/bin/crsctl check has".
    cmdSpec = exeHome + FILE_SEPARATOR + "bin" + FILE_SEPARATOR + "crsctl check has";
    GlobalExecution globalExec = new GlobalExecution();
    
    if (Trace.isLevelEnabled(5))
    {
      Trace.out("validNodeArr is: '" + VerificationUtil.strArr2List(validNodeArr) + "'" + LSEP + 
                "Attempt to run the command:'" + cmdSpec + "'");
    }

    // Execution statuses go into this separate set. m_resultSet only receives the statuses decided
    // in the loop below.
    ResultSet ohasdResultSet = new ResultSet();

    // The returned table maps each node name to that node's raw command output, which is read per
    // node below.
    Hashtable ohasdCheckOutput = globalExec.runExeWithOutput(validNodeArr,
                                                cmdSpec, ohasdResultSet);
    for (String node : validNodeArr)
    {
      if (Trace.isLevelEnabled(5))
      {
        Trace.out("Checking the result of command execution on node: '" + node + "'");
      }

      Result result = ohasdResultSet.getResult(node);
      String etOutput = (String) ohasdCheckOutput.get(node);

      if (Trace.isLevelEnabled(5))
      {
        Trace.out("exectask Output is:'" + etOutput + "'");
      }

      // "cmd run" failed
      if (result.getStatus() == 2)
      {
        // Status 2 from the run means the command could not be executed. The node gets error 5302,
        // with the command and any execution details appended, and status 2.
        Trace.out("Failed to execute the exectask command on node '" + node + "'");

        String errMsg = s_msgBundle.getMessage("5302", true, new String[] {node});
        String errDetails = result.getExecutionErrorDetails();

        if (VerificationUtil.isStringGood(errDetails))
        {
          errMsg += LSEP + cmdSpec + LSEP + errDetails;
        }

        ReportUtil.printError(errMsg);
        m_resultSet.addErrorDescription(node, new ErrorDescription(errMsg));
        m_resultSet.addResult(node, 2);
      }
      else
      { // "cmd was run" successfully

        // The raw output is split into the command's output text and its exit status string. Both
        // are needed for the checks below.
        String cmdOutput = VerificationUtil.fetchVerificationValue(etOutput);
        String cmdExitStat = VerificationUtil.fetchVerificationResult(etOutput);

        if (Trace.isLevelEnabled(5))
        {
          Trace.out("cmdExitStat is:'" + cmdExitStat + "'" + LSEP + 
                    "cmdOutput is:'" + cmdOutput + "'");
        }

        // A nonzero exit status also yields error 5302 and status 2. When no execution error
        // details exist, the command output is used as the detail instead.
        if (!cmdExitStat.equals("0"))
        {
          Trace.out("\nCMD: " + cmdSpec + "\n FAILED with: " + cmdOutput);

          String errMsg = s_msgBundle.getMessage("5302", true, new String[] {node});
          String errDetails = result.getExecutionErrorDetails();

          if (!VerificationUtil.isStringGood(errDetails))
          {
            errDetails = cmdOutput;
          }

          errMsg += LSEP + cmdSpec + LSEP + errDetails;

          ReportUtil.printError(errMsg);

          m_resultSet.addErrorDescription(node, new ErrorDescription(errMsg));
          m_resultSet.addResult(node, 2);
        }
        else
        { // cmd ran OK, check for error message sub-strings
          // Only output that begins with CRS-4638 counts as healthy and gives status 1. This is a
          // prefix test, so any text after the code is ignored.
          if (cmdOutput.startsWith("CRS-4638"))
          { // OHASD is at or above target state
            if (Trace.isLevelEnabled(5))
            {
              Trace.out("ohasd is running on node '" + node + "'");
            }

            ReportUtil.println(s_msgBundle.getMessage("5309", false, 
                                                      new String[] {node}));

            m_resultSet.addResult(node, 1);
          }
          else
          { // OHASD (Oracle HA Services Daemon) not running, or unable to be contacted.
            if (Trace.isLevelEnabled(5))
            {
              Trace.out("OHASD not running, or cannot be contacted on node '" + node + "'"
                        + "\n CMD: " + cmdSpec + "\n FAILED with: " + cmdOutput);
            }

            // Any other output after a zero exit gives error 5308 and status 3. This is the only
            // path that goes on to the configuration check below.
            String errMsg = s_msgBundle.getMessage("5308", true, new String[] {node});
            String errDetails = result.getExecutionErrorDetails();

            if (!VerificationUtil.isStringGood(errDetails))
            {
              errDetails = cmdOutput;
            }

            errMsg += LSEP + cmdSpec + LSEP + errDetails;

            ReportUtil.printError(errMsg);

            m_resultSet.addErrorDescription(node, new ErrorDescription(errMsg));
            m_resultSet.addResult(node, 3);

            if (Trace.isLevelEnabled(5))
            {
              Trace.out("Investigate ohasd configuaration details");
            }

            // A new helper, given this task, is created for each such node and adds its
            // configuration findings to m_resultSet.
            sTaskOhasdIntegrity sTask = new sTaskOhasdIntegrity(this);
            sTask.checkOhasdConfig(node, m_resultSet);
          }
        }
      }
    }
  }

  /**
   * @return String The name for TaskOhasdIntegrity
   */
  public String getDefaultElementName()
  {
    return s_msgBundle.getMessage("5280", false);
  }

  /**
   * @return String The description for this component
   */
  public String getDefaultDescription()
  {
    return s_msgBundle.getMessage("5281", false);
  }
  
  /**
   * Standard string representation 
   */
  public String toString()
  {
    // Only the node list goes into the string.
    StringBuffer sb = new StringBuffer();

    sb.append("    NodeList: " + VerificationUtil.strArr2List(m_nodeList));

    return sb.toString();
  }
  
}
