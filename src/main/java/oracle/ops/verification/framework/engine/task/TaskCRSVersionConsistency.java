package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import oracle.cluster.cmdtools.CmdToolUtilException;
import oracle.cluster.cmdtools.KFODUtil;
import oracle.cluster.common.ClusterUpgradeState;
import oracle.cluster.verification.SeverityType;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.ClusterwareUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * A task that checks the consistency of the software version(s) across the 
 * cluster nodes.
 */

public class TaskCRSVersionConsistency extends Task
{
  private boolean m_consistencyMandatory;
  private boolean m_nonRollingUpgrade;
  private VerificationType m_verificationType;
  
  public TaskCRSVersionConsistency(String[] nodeList)
  {
    this(new VerificationTaskContext(nodeList));
  }
  
  public TaskCRSVersionConsistency(VerificationTaskContext ctx)
  {
    super(ctx);
    // Set at construction, so a failure of this task is reported as FATAL unless the severity is
    // changed later.
    setSeverity(SeverityType.FATAL);
  }
  
  @Override
  protected void init()
  {
    // Since the task applies only during upgrade, init leaves this true whenever the task runs,
    // unless setConsistenyMandatory overrides it.
    m_consistencyMandatory = m_globalContext.isUpgrade();
    m_nonRollingUpgrade = !m_globalContext.isRolling();
    m_verificationType = m_globalContext.getVerificationType();
  }

  /**
   * Applies only during upgrade; otherwise performTask is not meant to run.
   */
  @Override
  protected boolean isTaskApplicable() throws VerificationException
  {
    if(m_globalContext.isUpgrade())
    {
      return true;
    }
    return false;
  }

  @Override
  public boolean performTask()
  {
    String[] crsNodeArr, validNodeArr;
    
    // In non rolling upgrade scenario, only the local node is checked for CRS install
    if(m_nonRollingUpgrade)
    {
      // Non-rolling: CRS installation is probed on the local node only, yet every node in
      // m_nodeList is version-checked.
      String[] nodeList = new String[] {m_localNode};
      crsNodeArr = VerificationUtil.getNodesWithCRSInstall(nodeList, m_resultSet);
      // use original node list while performing version consistency check in
      // non rolling upgrade scenario
      validNodeArr = m_nodeList;
    }
    else
    {
      /*
       * Check in which nodes CRS is installed. Return will be an array of 
       * the nodes in which CRS is installed.
       */
      crsNodeArr = VerificationUtil.getNodesWithCRSInstall(m_nodeList, m_resultSet);
      // assign the returned node list for cluster wide version consistency
      validNodeArr = crsNodeArr;
    }

    // A null array marks every listed node with status 2, not only the nodes that were probed.
    if(crsNodeArr == null)
    {
      m_resultSet.addResult(m_nodeList,
                            2);
      return false;
    }
   
    String activeCRSVer = VerificationUtil.getCRSActiveVersion();
    // A missing active version is fatal only for rolling upgrade. In non-rolling mode the check
    // goes on with null and just compares release versions across nodes.
    if(activeCRSVer == null && !m_nonRollingUpgrade)
    {
      Trace.out("Failed to retrieve active version for CRS");
      ErrorDescription errDesc = new ErrorDescription("5300",
                                                      s_msgBundle);
      m_resultSet.addErrorDescription(errDesc);
      m_resultSet.addResult(validNodeArr,
                            2);
      return false;
    }

    // show active version as verbose info before the actual check
    Trace.out("\nCRSActiveVersion: " + activeCRSVer);
    performVersionConsistency(validNodeArr, activeCRSVer);
    
    // check the cluster state and patch level in case of upgrade
    if (m_globalContext.isUpgrade() && VerificationUtil.isVersionPost(activeCRSVer, "11.2.0.3.0"))
    {
      checkClusterStateAndPatchLevel(validNodeArr, activeCRSVer);
    }
   
    // allSuccess also covers results recorded by getNodesWithCRSInstall, not only the version
    // comparison.
    if(m_resultSet.allSuccess())
    {
      ReportUtil.sureprintln(s_gMsgBundle.getMessage("10602", false));
      // overall result is success if the result is success for all nodes
      return true;
    }
    else
    {
      // Print the header for the section
      ReportUtil.sureprintln(s_gMsgBundle.getMessage("10603",true));
      ReportUtil.printErrorNodes(m_resultSet);
    }

    return false;
  }
  
  /**
   * Check for the software version(s) consistency
   * 
   * @param validNodeArr   node list for which CRS check has to be performed
   * @param activeCRSVer   active CRS version
   */
  private void performVersionConsistency(String[] validNodeArr,
                                         String activeCRSVer)
  {
    // newReleaseVer keeps the last non-active release version seen. If nodes carry several
    // different versions, only that last one appears in message 5317.
    String releaseVer = null, newReleaseVer = null, errMsg;
    /*
     * The below set of lists store the node list
     *    failNodeVer - nodes on which retrieval of release version failed
     *    sucNodeVer  - nodes on which retrieval of release version succeeded
     *    upgNodeVer  - nodes that are running a release version which is different
     *                  from the active version
     *    curNodeVer  - nodes that have current/active release version
     */
    List<String> failNodeVer = new ArrayList<String>();
    List<String> sucNodeVer = new ArrayList<String>();
    List<String> upgNodeVer = new ArrayList<String>();
    List<String> curNodeVer = new ArrayList<String>();
    ErrorDescription errDesc = null;
    
    /*
     * Release version hash is a hash where
     *     key = release version
     *     value = list of nodes for which key is the release version
     */
    Hashtable<String, List<String>> releaseVersionHT = 
      new Hashtable<String, List<String>>();

    String crsHome = VerificationUtil.getCRSHome();
    Trace.out("CRS HOME : " + crsHome);
    
    for(String node : validNodeArr)
    {
      releaseVer = VerificationUtil.getCRSReleaseVersion(crsHome, node);
      if(releaseVer == null)
      {
        if(Trace.isLevelEnabled(5))
          Trace.out("\nReleaseVersion on node: " + node + " is NULL");

        // For PREREQ_DB_CONFIG and PREREQ_DB_INST, a node with no release version is left out of
        // every list. That node gets no result from this method.
        if(!VerificationType.PREREQ_DB_CONFIG.equals(m_verificationType) && 
           !VerificationType.PREREQ_DB_INST.equals(m_verificationType))
        {
          // this is not prereq db install, therefore fail the task
          failNodeVer.add(node);
          errDesc = new ErrorDescription("5316", new String[]{node}, s_msgBundle);
          m_resultSet.addErrorDescription(errDesc);
          m_resultSet.addResult(node,  3);
        } else
        {
          Trace.out(5, "Ignoring failure in retrieving release version from node %s during db install", new Object[]{node});
        }
      }
      else
      {
        // With a null active version, nodes go into neither curNodeVer nor upgNodeVer, but they
        // still count as successful and are grouped.
        if(activeCRSVer != null)
        {
          if(releaseVer.equals(activeCRSVer)) 
          {
            // current/active version - no change in this node
            curNodeVer.add(node);  
          }
          else
          {
            newReleaseVer = releaseVer;
            // upgraded node - upgrade in progress
            upgNodeVer.add(node);
          }
        }
        // successful retrieval of release number
        sucNodeVer.add(node);
        // populate the release number hash with the nodename entry
        List<String> nodeList = releaseVersionHT.get(releaseVer);
        // Groups nodes by release version. Example: n1 and n2 reporting A and n3 reporting B give
        // {A=[n1,n2], B=[n3]}.
        if(nodeList == null)
        {
          nodeList = new ArrayList<String>();
          releaseVersionHT.put(releaseVer, nodeList);
        }
        nodeList.add(node);
      }
    }

    if(failNodeVer.size() > 0)
    {
      ReportUtil.printError(s_gMsgBundle.getMessage("10604", false));
      ReportUtil.sureprintNodelist(failNodeVer);
      ReportUtil.sureblankln();
    }

    // No successful node: only an error is printed here. Failed nodes already carry status 3, and
    // ignored nodes carry nothing.
    if(sucNodeVer.size() == 0)
    {
      ReportUtil.printError(s_msgBundle.getMessage("0007", false));
      return;
    }
    // A single key means every successful node reports the same release version.
    if(releaseVersionHT.size() == 1)
    {
      /*
       * This is the case where all the successful nodes have the same version
       * number
       */
       String releaseVersion = releaseVersionHT.keys().nextElement();
      if(activeCRSVer == null)
      {
        /*
         * All nodes have the same release version - implicitly consistency is 
         * maintained on the cluster  
         */
        Trace.out(5, "Release version found to be consistent across the nodes.", new Object[]{activeCRSVer});
        m_resultSet.addResult(sucNodeVer,
                              1);
      }
      else
      {
        /*
         * All nodes are at active version - consistency is maintained on the
         * cluster
         */
        if(releaseVersion.equals(activeCRSVer))
        {
          Trace.out(5, "Active version [%s] found to be consistent with the release version.", new Object[]{activeCRSVer});
          m_resultSet.addResult(sucNodeVer,
                                1);
        }
        else
        {
          /*
           * Consistency is maintained on the cluster but the release version 
           * does not match with the active version
           */
          Trace.out(5, "Release version [%s] found to be consistent across nodes but does not match active version [%s].", new Object[]{releaseVersion, activeCRSVer});
          m_resultSet.addResult(sucNodeVer,
                                3);
          errDesc = new ErrorDescription("10605",
                                         new String[]{releaseVersion, activeCRSVer}, s_gMsgBundle);
          m_resultSet.addErrorDescription(sucNodeVer, 
                                          errDesc);
          ReportUtil.printError(errDesc.getErrorMessage());
        }
      }
    }    
    else if(m_nonRollingUpgrade) 
    {
       /*
        * This is valid only for non rolling upgrade. It results in failure if
        * the versions are inconsistent (different version numbers) across the 
        * nodes.
        */
        String releaseVersionNodeString = "";

        Enumeration<String> softVersEnum = releaseVersionHT.keys();
        boolean first = true;
        while(softVersEnum.hasMoreElements())
        {
          if(first)
          {
            first = false;
          }
          else
          {
            releaseVersionNodeString += ";";
          }
          String ver = softVersEnum.nextElement();
          releaseVersionNodeString += ver + "=[" + 
             VerificationUtil.strCollection2String(releaseVersionHT.get(ver),
                                                  ",") + "]";
        }

        m_resultSet.addResult(sucNodeVer, 3);
        String errMsg1 = s_gMsgBundle.getMessage("10606",true, new String[]{releaseVersionNodeString});
        errDesc = new ErrorDescription(errMsg1);
        m_resultSet.addErrorDescription(sucNodeVer,
                                        errDesc);
        ReportUtil.printError(errMsg1);
    }
    else if (m_consistencyMandatory)
    {
       /*
        * Consistency is mandatory. It results in failure if the versions are
        * inconsistent (different version numbers) across the nodes.
        */
        String releaseVersionNodeString = "";

        Enumeration<String> softVersEnum = releaseVersionHT.keys();
        boolean first = true;
        while(softVersEnum.hasMoreElements())
        {
          if(first)
          {
            first = false;
          }
          else
          {
            releaseVersionNodeString += ";";
          }
          String ver = softVersEnum.nextElement();
          releaseVersionNodeString += ver + "=[" + 
             VerificationUtil.strCollection2String(releaseVersionHT.get(ver),
                                                  ",") + "]";
        }

        m_resultSet.addResult(sucNodeVer, 3);
        String errMsg1 = s_gMsgBundle.getMessage("10606",true, new String[]{releaseVersionNodeString});
        errDesc = new ErrorDescription(errMsg1);
        m_resultSet.addErrorDescription(sucNodeVer,
                                        errDesc);
        ReportUtil.printError(errMsg1);
    } 
    else
    {
      /*
       * This could be the case of rolling upgrade where some nodes belong to 
       * current clusterware and the some others belongs to the newer version of
       * clusterware. ASM tells whether an upgrade is in progress.
       */ 
      if(isASMRunning())
      {
        if (isRollingMigration())
        {
          Trace.out("According to ASM, the clusterware is in the middle of an upgrade . The release version inconsistency is acceptable.");
          m_resultSet.addResult(sucNodeVer, 1);
          errMsg = s_msgBundle.getMessage("5317",false, new String[]{ newReleaseVer, activeCRSVer, VerificationUtil.strCollection2String(curNodeVer) });
          ReportUtil.println(errMsg);
        }
        else
        {
          Trace.out("The clusterware is not in middle of an upgrade according to ASM but the software versions are inconsistent. This is an error.");
          m_resultSet.addResult(sucNodeVer, 3);
          String msg = "Clusterware is not in the middle of an upgrade, but the software versions are incosistent across nodes.";  
          errMsg = s_msgBundle.getMessage("5317", true, new String[]{ newReleaseVer, activeCRSVer, VerificationUtil.strCollection2String(curNodeVer) });
          m_resultSet.addErrorDescription(new ErrorDescription(errMsg));
          ReportUtil.printError(errMsg);
        }
      }
      else
      {
        Trace.out("ASM is not running, clusterware upgrade status cannot be determined. Issue a warning in this case");
        // Status 4 for every successful node, because the upgrade state cannot be decided without
        // ASM.
        m_resultSet.addResult(sucNodeVer, 4);
        errMsg = s_msgBundle.getMessage("5317",false, new String[]{ newReleaseVer, activeCRSVer, VerificationUtil.strCollection2String(curNodeVer) });
        m_resultSet.addErrorDescription(new ErrorDescription(errMsg));
        ReportUtil.printWarning(errMsg);
      }
    }
  }

  /**
   * returns true if ASM is running on the local node
   */
  private boolean isASMRunning()
  {
    // A CmdToolUtilException is traced and reported as false, the same as ASM not running.
    boolean asmRunning = false;
    KFODUtil kfodUtil = null;
    try
    {
      kfodUtil = new KFODUtil(VerificationUtil.getCRSHome());
      asmRunning = kfodUtil.isASMRunning(m_localNode);

    }
    catch (CmdToolUtilException e)
    {
      Trace.out(e);
    }
    return asmRunning;
  }
  
  /**
   * returns true if cluster is in a migration state
   */ 
  private boolean isRollingMigration()
  {
    // A CmdToolUtilException is traced and reported as false, which sends the caller to the
    // inconsistency error path.
    boolean rollingMigration = false;
    KFODUtil kfodUtil = null;
    try
    {
      kfodUtil = new KFODUtil(VerificationUtil.getCRSHome());
      rollingMigration = kfodUtil.isRollingMigration();
    }
    catch (CmdToolUtilException e)
    {
      Trace.out(e);
    }
    return rollingMigration;
  }
  
  /**
   * This method checks cluster upgrade state during upgrade validation and patch level
   * consistency across the cluster when the active version is 12.1 or post
   * @param activeCRSVer - crs active version in the cluster
   * @param validNodeArr - node list
   */
  private void checkClusterStateAndPatchLevel(String[] validNodeArr, String activeCRSVer)
  {
    ClusterUpgradeState crsUpgradeState = null;
    String crsActivePatchLevel = null;
    ResultSet crsRsltSet = new ResultSet();
    String swPatchLevel = null;
    String errMsg = null;
    ErrorDescription errDesc = null;
    /*
     * Check cluster upgrade state. Cluster upgrade state should
     * be NORMAL
     */
    crsUpgradeState = ClusterwareUtil.getClusterUpgradeState(crsRsltSet);
    m_resultSet.addResultSetData(crsRsltSet);
    Trace.out("CRS upgrade state = " + crsUpgradeState);

    // A null upgrade state skips this check. Only the details merged from crsRsltSet are kept. The
    // comparison with NORMAL ignores case.
    if (crsUpgradeState != null && !crsUpgradeState.getState().equalsIgnoreCase(ClusterUpgradeState.NORMAL.toString()))
    {

      errMsg = s_gMsgBundle.getMessage("13410", true, new String[] { ClusterUpgradeState.NORMAL.toString(), crsUpgradeState.getState() });
      errDesc = new ErrorDescription(errMsg);

      m_resultSet.addErrorDescription(validNodeArr, errDesc);
      m_resultSet.addResult(validNodeArr, 3);
    }

    /*
     * Check patch version consistency
     */
    if (VerificationUtil.isVersionPost(activeCRSVer, "12.1"))
    {
      // crsRsltSet is reused. Clearing it before each call keeps addResultSetData from merging the
      // same data twice.
      crsRsltSet.clear();

      crsActivePatchLevel = ClusterwareUtil.getClusterActivePatchLevel(crsRsltSet);
      m_resultSet.addResultSetData(crsRsltSet);
      // A blank active patch level skips the per-node comparison entirely.
      if (VerificationUtil.isStringGood(crsActivePatchLevel))
      {
        for (String node : validNodeArr)
        {
          crsRsltSet.clear();
          swPatchLevel = ClusterwareUtil.getSoftwarePatchLevel(node, crsRsltSet);
          m_resultSet.addResultSetData(crsRsltSet);
          Trace.out("Patch level: " + swPatchLevel + " on node " + node);
          // A node whose patch level cannot be read is not flagged here. Both sides are trimmed
          // and compared ignoring case.
          if (VerificationUtil.isStringGood(swPatchLevel) && !(swPatchLevel.trim().equalsIgnoreCase(crsActivePatchLevel.trim())))
          {

            Trace.out("Custer Active Patch level not consistent with software  patch level on node : " + node);
            errMsg = s_gMsgBundle.getMessage("13411", true, new String[] { crsActivePatchLevel, swPatchLevel, node });
            errDesc = new ErrorDescription(errMsg);

            m_resultSet.addErrorDescription(node, errDesc);
            m_resultSet.addResult(node, 3);
          }
        }
      }
    }
  }
  
  @Override
  public String getDefaultElementName()
  {
    return s_gMsgBundle.getMessage("10600", false);
  }

  @Override
  public String getDefaultDescription()
  {
    return s_gMsgBundle.getMessage("10601", false);
  }
  
  public void setConsistenyMandatory(boolean consistencyMandatory)
  {
    m_consistencyMandatory = consistencyMandatory;
  }
  
  public void setNonRollingUpgrade(boolean nonRollingUpgrade)
  {
    m_nonRollingUpgrade = nonRollingUpgrade;
  }
  
  public void setVerificationType(VerificationType verType)
  {
    m_verificationType = verType;
  }
}
