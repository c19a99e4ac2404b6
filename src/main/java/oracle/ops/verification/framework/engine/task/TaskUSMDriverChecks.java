/*
 * Checks ACFS/USM drivers across the cluster nodes, taking one of two paths chosen in performTask.
 * On the upgrade path, one worker thread per node compares that node's ACFS kernel version with
 * its ACFS commands version, and each node's Result is stored in the shared m_resultSet. On the
 * other path, sTaskUSMDriverChecks first finds which nodes have the drivers installed, then checks
 * only those nodes for loaded drivers. Both rounds are merged into m_resultSet, and a success,
 * failure and unknown node report is printed for each round. isTaskApplicable admits the task only
 * on rolling upgrades where ACFS is supported and installed.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import oracle.cluster.cmdtools.CmdToolUtilException;
import oracle.cluster.cmdtools.OFSUtil;
import oracle.cluster.verification.NodeRoleCapability;
import oracle.cluster.verification.VerificationException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.database.ConfigurationException;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

public class TaskUSMDriverChecks extends Task
{
  /**
   * Words passed as whatmsg to reportDriversStatus; they appear only in trace text, not in the
   * message-bundle output.
   */
  private static final String   STR_INSTALLED  = "Installed";
  private static final String   STR_LOADED     = "Loaded";

  public TaskUSMDriverChecks(VerificationTaskContext ctx)
  {
    super(ctx);
  }

  public TaskUSMDriverChecks(String nodeList[])
  {
    this(nodeList, null, 1);
  }

  public TaskUSMDriverChecks(String nodeList[],
                             MultiTaskHandler multiTaskHandler)
  {
    this(nodeList, multiTaskHandler, 1);
  }

  public TaskUSMDriverChecks(String nodeList[],
                             MultiTaskHandler multiTaskHandler,
                             int actionOnCompletion)
  {
    super(nodeList, multiTaskHandler, actionOnCompletion);
  }

  /**
   * Returns true only when all three hold: ACFS is supported, the global context is a rolling
   * upgrade, and ACFS is installed. Each other combination traces its reason and returns false.
   */
  protected boolean isTaskApplicable() throws VerificationException
  {
    if (VerificationUtil.isACFSSupported(false))
    {
      // during upgrade, we do the consistency between kernel version and the lower stack version
      if (m_globalContext.isRollingUpgrade())
      {
        // check if ACFS is installed or not
        if (VerificationUtil.isACFSInstalled(false))
        {
          Trace.out("ACFS is installed. adding the acfs version compatibility check during upgrade");
          return true;
        }
        Trace.out("ACFS is not found installed in this environment. " +
                  "Skipping the ACFS version compatibility check during upgrade.");
        return false;
      }
      else
      {
        Trace.out("ACFS is supported on this platform. But this is not a rolling upgrade. skipping the check");
        return false;
      }
    }
    Trace.out("ACFS is not supported on this platform. skipping the check");
    return false;
  }

  /**
   *  This task is not node capability aware. If this is called for non-hub capable nodes,
   *  it still checks the specified node.
   *
   * @return boolean
   */
  public boolean performTask()
  {
    Trace.out(5, "Performing USM Drivers verification task...");

    // The upgrade flag alone picks the path, so the version-compatibility check and the
    // install/load checks never run in the same call.
    if(m_globalContext.isUpgrade())
    {
      // This is an upgrade. check ACFS compatibility
      Trace.out("Performing the ACFS version compatibitility check during upgrade");
      return performACFSVersionCompatibilityCheck();
    }

    return performUSMDriverConsistencyChecks();
  }

  /**
   * Needs both a usable CRS home and a CRS active version. If either is missing, only a task-level
   * error with status 2 is recorded and no per-node results are added.
   */
  private boolean performACFSVersionCompatibilityCheck()
  {
    String nodeList[] = m_nodeList;
    String crsHome = m_globalContext.getCRSHome();
    String errorMsg = null;

    // crsHome could be null. check for NPE
    if(VerificationUtil.isStringGood(crsHome))
    {
      Version crsActiveVersion = VerificationUtil.getCRSActiveVersionObj();

      if (crsActiveVersion != null)
      {
        // All threads are started before any is joined, so the nodes are checked concurrently
        // rather than one after another.
        List<DriverConsistencyCheckThread> threadList = new ArrayList<DriverConsistencyCheckThread>();
        for (String node : nodeList)
        {
          DriverConsistencyCheckThread nodeThread = new DriverConsistencyCheckThread(node, crsHome, crsActiveVersion);
          threadList.add(nodeThread);
          nodeThread.start();
        }

        Result nodeResult = null;
        // Joining in list order means results are added in node-list order, whatever order the
        // threads finish in.
        for (DriverConsistencyCheckThread nodeThread : threadList)
        {
          try
          {
            nodeThread.join();
            nodeResult = nodeThread.getResult();
          }
          catch (InterruptedException ie)
          {
            Trace.out("Thread interrupted. Error is : " + ie.getMessage());
            nodeResult = new Result(nodeThread.getNode());
            nodeResult.setStatus(2);
            nodeResult.addErrorDescription(new ErrorDescription(ie.getMessage()));
          }
          m_resultSet.addResult(nodeThread.getNode(), nodeResult);
        }
      }
      else
      {
        // can not perform check without revision
        errorMsg = s_gMsgBundle.getMessage("6020", true, new String[]{VerificationUtil.getLocalNode()});
        m_resultSet.addErrorDescription(new ErrorDescription(errorMsg));
        m_resultSet.setStatus(2);
        VerificationUtil.traceAndLogError(errorMsg);
      }
    }
    else
    {
      // skip check and fail
      errorMsg = s_msgBundle.getMessage("5301", true);
      m_resultSet.addErrorDescription(new ErrorDescription(errorMsg));
      m_resultSet.setStatus(2);
      VerificationUtil.traceAndLogError(errorMsg);
    }
    // The verdict covers every node result added above, plus any task-level status set on the
    // failure branches.
    return m_resultSet.allSuccess();
  }

  /**
   * Runs two rounds on the local resultSet, copying each into m_resultSet before reusing it. The
   * installed round covers m_nodeList, and the loaded round covers only the nodes that passed the
   * installed round.
   */
  private boolean performUSMDriverConsistencyChecks()
  {
    ReportUtil.sureprintln(LSEP +
                           s_msgBundle.getMessage("5160",
                                                  false));

    ResultSet resultSet = new ResultSet();
    Vector<String> succNodes = new Vector<String>();
    Vector<String> failNodes = new Vector<String>();
    Vector<String> unknownNodes = new Vector<String>();
    sTaskUSMDriverChecks sTask = new sTaskUSMDriverChecks();

    // Check if drivers are installed
    boolean ret = sTask.checkDriversInstalled(m_nodeList, resultSet);
    Trace.out(5, "Return value from checkDriversInstalled is " + ret);

    m_resultSet.addResultSetData(resultSet);

    if (ret)
    {
      // Partial or complete success checking driver installed
      Trace.out(5, "Drivers installed check passed on at least one node");
    }
    else
    {
      // Complete failure checking driver installed on all nodes
      Trace.out(5, "Complete failure checking driver installed status on all of the nodes");
      ReportUtil.sureprintln(s_msgBundle.getMessage("5156",
                                                    true));
      return false;
    }

    // Splits the installed-round results into the three node lists that drive both the report and
    // the choice of nodes for the loaded round.
    resultSet.filterResult(succNodes, failNodes, unknownNodes);
    reportDriversInstalledStatus(succNodes, failNodes, unknownNodes);


    Trace.out(5, "Proceeding to check if drivers loaded");
    // If no node has the drivers installed, the loaded round is skipped, and the verdict below
    // rests on the installed-round results alone.
    if (succNodes.size() > 0)
    {
      // Some or all of the nodes do have USM Drivers installed. Check if drivers loaded on those nodes
      Trace.out(5, "Now check if drivers loaded");

      // Cleared so the loaded round's results are not mixed with the installed round's, which were
      // already copied into m_resultSet.
      resultSet.clear();
      ret = sTask.checkDriversLoaded(succNodes, resultSet);
      Trace.out(5, "Return value from checkDriversLoaded is " + ret);
      m_resultSet.addResultSetData(resultSet);
      if (ret)
      {
        // Partial or complete success checking driver loaded
        Trace.out(5, "Drivers loaded check passed on at least one node");
      }
      else
      {
        // Complete failure checking driver loaded on all nodes
        Trace.out(5, "Complete failure checking driver loaded status on all of the nodes");
        ReportUtil.sureprintln(s_msgBundle.getMessage("5168",
                                                      true));
        return false;
      }

      // Emptied first so the report reflects only the loaded-round split. Otherwise the
      // installed-round node lists would remain in these vectors.
      succNodes.clear();
      failNodes.clear();
      unknownNodes.clear();
      resultSet.filterResult(succNodes, failNodes, unknownNodes);
      reportDriversLoadedStatus(succNodes, failNodes, unknownNodes);
    }
    // Judged over m_resultSet, which holds both rounds. A node that failed either round therefore
    // makes the overall result a failure.
    if (m_resultSet.allSuccess())
    {
      ReportUtil.sureprintln(s_msgBundle.getMessage("5161",
                                                    false));
      return true;
    }
    else
    {
      ReportUtil.sureprintln(LSEP +
                             s_msgBundle.getMessage("5162", false));
      return false;
    }
  }

  private void reportDriversInstalledStatus(Vector<String> succNodes,
                                        Vector<String> failNodes,
                                        Vector<String> unknownNodes)
  {
    Trace.out(5, "Reporting Drivers Installed Status");
    // Supplies the installed-round message ids; the loaded-round counterpart below follows the
    // same order: pass, all-fail, fail, unknown.
    reportDriversStatus(succNodes, failNodes, unknownNodes,
                         "5163", "5156", "5165", "5166", STR_INSTALLED);
  }

  private void reportDriversLoadedStatus(Vector<String> succNodes,
                                        Vector<String> failNodes,
                                        Vector<String> unknownNodes)
  {
    Trace.out(5, "Reporting Drivers Loaded Status");
    reportDriversStatus(succNodes, failNodes, unknownNodes,
                         "5167", "5168", "5169","5170", STR_LOADED);
  }

  /**
   * Prints either the pass message with the success nodes or, when there are none, the all-fail
   * message. It then adds the fail and unknown lines only when those lists are non-empty. For
   * example, success [n1], fail [n2] and unknown [] print the pass line with [n1] and the fail
   * line with [n2], but no unknown line.
   */
  private void reportDriversStatus(Vector<String> succNodes,
                                   Vector<String> failNodes,
                                   Vector<String> unknownNodes,
                                   String passmsg,
                                   String allfailmsg,
                                   String failmsg,
                                   String unknownmsg,
                                   String whatmsg)
  {
    Trace.out(5, "Reporting " + whatmsg + " Drivers Status:");

    // Success nodes
    if (succNodes.size() > 0)
    {
      Trace.out(5,
                "USM Drivers " + whatmsg + " on node " + succNodes);
      ReportUtil.println(s_msgBundle.getMessage(passmsg,
                                                false) +
                                                LSEP + succNodes);
    }
    else
    {
      // Complete failure
      Trace.out(5, "USM Drivers not " + whatmsg + " on all of the nodes");
      ReportUtil.sureprintln(s_msgBundle.getMessage(allfailmsg,
                                                    true));
    }

    // Fail nodes
    if (failNodes.size() > 0)
    {
      Trace.out(5,
                "USM Drivers not " + whatmsg + " on following nodes: " + LSEP +
                failNodes);
      ReportUtil.sureprintln(s_msgBundle.getMessage(failmsg,
                                                    true) +
                                                    LSEP + failNodes);
    }

    // Unknown nodes
    if (unknownNodes.size() > 0)
    {
      Trace.out(5,
                "Unable to determine if USM Drivers " + whatmsg + " on following nodes: " + LSEP +
                unknownNodes);
      ReportUtil.sureprintln(s_msgBundle.getMessage(unknownmsg,
                                                    true) +
                                                    LSEP + unknownNodes);
    }
  }

  public String getDefaultDescription()
  {
    return s_msgBundle.getMessage("4498",
                                  false);
  }

  public String getDefaultElementName()
  {
    return s_msgBundle.getMessage("4448",
                                  false);
  }

  /**
   * Declares hub-capable nodes as the role this task applies to.
   */
  public NodeRoleCapability getApplicableNodeRoleCapability()
  {
    return NodeRoleCapability.HUB_CAPABLE;
  }

  /**
   * Checks one node's ACFS version consistency on its own thread. The Result is created in the
   * constructor, so getResult returns an object even if run ends early.
   */
  class DriverConsistencyCheckThread extends Thread
  {
    String  m_node = null;
    String  m_crsHome = null;
    Version m_crsActiveVersion = null;
    Result  m_result = null;

    DriverConsistencyCheckThread(String node, String crsHome, Version crsActiveVersion)
    {
      m_node = node;
      m_result = new Result(m_node);
      m_crsHome = crsHome;
      m_crsActiveVersion = crsActiveVersion;
    }

    public void run()
    {
      try
      {
        // The ACFS queries run through tools in the bin directory of the given CRS home.
        OFSUtil ofs = new OFSUtil(m_crsHome + VerificationConstants.FSEP + "bin");
        Version acfsCommandsVersion = null, acfsKernelVersion = null;

        // When Version.isPre12101 accepts the active version, the commands version is taken as the
        // CRS active version, and the kernel version comes from getOFSActiveVersion. Otherwise
        // both are queried on the node, and the active version stands in when the commands version
        // string is empty.
        if (Version.isPre12101(m_crsActiveVersion))
        {
          acfsCommandsVersion = m_crsActiveVersion;
          String acfsKernelVersionStr = ofs.getOFSActiveVersion(m_node);
          acfsKernelVersion = VerificationUtil.getVersionObject(acfsKernelVersionStr);
        }
        else
        {
          String acfsKernelVersionStr = ofs.getOFSKernelVersion(m_node);
          acfsKernelVersion = VerificationUtil.getVersionObject(acfsKernelVersionStr);
          String acfsCommandsVersionStr = ofs.getOFSCommandsVersion(m_node);
          if (VerificationUtil.isStringGood(acfsCommandsVersionStr))
          {
            acfsCommandsVersion = VerificationUtil.getVersionObject(acfsCommandsVersionStr);
          }
          else
          {
            acfsCommandsVersion = m_crsActiveVersion;
          }
        }

        // Compares the toString4 forms of the two versions. Equal forms give status 1; differing
        // forms give status 3, with a message naming both versions and the node.
        if (acfsKernelVersion.toString4().equals(acfsCommandsVersion.toString4()))
        {
          m_result.setStatus(1);
        }
        else
        {
          m_result.setStatus(3);
          String errorMsg = s_gMsgBundle.getMessage("11499", true, new String[]{acfsKernelVersion.toString(), acfsCommandsVersion.toString(), m_node});
          m_result.addErrorDescription(new ErrorDescription(errorMsg));
          VerificationUtil.traceAndLogError(errorMsg);
        }
      }
      catch (CmdToolUtilException cue)
      {
        VerificationUtil.traceAndLogError(cue.getMessage());
        m_result.addErrorDescription(new ErrorDescription(cue.getMessage()));
        m_result.setStatus(2);
      }
      catch (ConfigurationException ce)
      {
        VerificationUtil.traceAndLogError(ce.getMessage());
        m_result.addErrorDescription(new ErrorDescription(ce.getMessage()));
        m_result.setStatus(2);
      }
    }

    public String getNode()
    {
      return m_node;
    }

    public Result getResult()
    {
      return m_result;
    }

  }
}
