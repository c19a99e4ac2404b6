/*
 * Checks that the user running the verification matches the user that owns the clusterware home,
 * on one node only: the first listed node that is local, or else the local node name. The SIHA
 * flag comes from the IS_SIHA executable argument in init or from setSIHA, and is passed to the
 * CRS-user lookup. Only that node's result is added to the result set. A mismatch or a failed
 * lookup prints an error and makes performTask return false.
 */
package oracle.ops.verification.framework.engine.task;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.engine.factory.data.ExecutableArgument;
import oracle.ops.verification.framework.engine.factory.data.ExecutableInfo;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.NodelistNotFoundException;
import oracle.ops.verification.framework.util.VerificationUtil;

public class TaskCRSUserConsistent extends Task
{
  /**
   * Set to true by init when IS_SIHA is "true" in any letter case, or to either value by setSIHA;
   * it is read only when the CRS user is looked up.
   */
  private boolean m_isSIHA = false;

  /**
   * Constructor to create an object to perform user consistency check for CRS.
   * @param nodeList
   */
  public TaskCRSUserConsistent(String[] nodeList)
  {
    super(nodeList);
  }
  
  public TaskCRSUserConsistent(VerificationTaskContext ctx)
  {
    super(ctx);
  }
  
  @Override
  protected void init()
  {
    ExecutableInfo execInfo = m_ctx.getExecInfo();
    
    // Get executable argument(s) from execInfo
    for(ExecutableArgument arg : execInfo.getExecutableArgs())
    {
      String argName = arg.getArgName();
      String argVal = arg.getArgVal(true);
      
      // An IS_SIHA argument with an unusable value falls to the else branch, is traced as unknown
      // and leaves m_isSIHA unchanged; any usable value other than "true" is ignored without a
      // trace.
      if("IS_SIHA".equals(argName) && VerificationUtil.isStringGood(argVal))
      {
        if("true".equalsIgnoreCase(argVal))
        {
          m_isSIHA = true;
        }
      }
      else
      {
        Trace.out("unknown argument. name=" + argName + ". value=" + argVal);
      }
    }
  }

  /**
   * Performs the CRS user consistency
   */
  @Override
  public boolean performTask()
  {
    boolean bTaskResult = true;
    String errMsg = null;
        
    String currentUser = VerificationUtil.getDefaultOracleUser();
    
    //print the check header
    ReportUtil.sureprintln(LSEP + 
                           s_msgBundle.getMessage("9552", false));

    /* 
     * Get the clusterware user from the crs home. We need this check only on 
     * one of the node so reach one of them
     */
    String localNodeName = null;
    // Only the first local entry is used: for {n1, n2} where n2 is local, localNodeName becomes
    // n2. If no entry is local, the local node name is asked for directly.
    for(int i = 0; i < m_nodeList.length; i++)
    {
      if (VerificationUtil.isLocalNode(m_nodeList[i]))
      {
          localNodeName = m_nodeList[i];
          break;
      }
    }
    if(null == localNodeName)
    {
      try
      {
        localNodeName = VerificationUtil.getLocalNodename();
      }
      catch(NodelistNotFoundException npe)
      {
        // Without a node to check, every listed node gets status 2 and the exception message, and
        // the task fails.
        m_resultSet.addResult(m_nodeList, 2);
        m_resultSet.addErrorDescription(m_nodeList,
                                        new ErrorDescription( npe.getMessage()));
        return false;
      }
    }
    
    Result nodeRslt = new Result(localNodeName);
    String CRSUserNode = VerificationUtil.getCRSUser(localNodeName, nodeRslt, m_isSIHA);
    
    // The lookup must both report status 1 and return a non-blank owner; a name such as "  "
    // counts as a failed lookup and goes to the else branch.
    if(nodeRslt.getStatus() == 1 && 
       CRSUserNode != null && 
       CRSUserNode.trim().length() > 0)
    {
      CRSUserNode = CRSUserNode.trim();
      nodeRslt.setHasResultValues(true);
      nodeRslt.setActualValue(currentUser);
      nodeRslt.setExpectedValue(CRSUserNode);
      
      if(CRSUserNode.equals(currentUser))
      {
        ReportUtil.printResult(s_msgBundle.getMessage("9553",false));
        m_resultSet.addResult(localNodeName,
                              nodeRslt);
      }
      else
      {
        ReportUtil.printResult(s_msgBundle.getMessage("9554", false));
        errMsg = s_msgBundle.getMessage("9555", true, 
                                        new String[]{currentUser, CRSUserNode});
        bTaskResult = false;
        ReportUtil.printError(errMsg);
        nodeRslt.addErrorDescription(new ErrorDescription(errMsg));
        // Status 3 marks the mismatch, and the expected and actual values set above let the report
        // show both users.
        nodeRslt.setStatus(3);
        m_resultSet.addResult(localNodeName,
                              nodeRslt);
      }
    }
    else
    {
      ReportUtil.printResult(s_msgBundle.getMessage("9554", false));
      errMsg = s_msgBundle.getMessage("9556", true);
      bTaskResult = false;
      ReportUtil.printError(errMsg);
      nodeRslt.addErrorDescription(new ErrorDescription(errMsg));
      // The result keeps whatever status getCRSUser left on it; only the error description is
      // added here.
      m_resultSet.addResult(localNodeName,  nodeRslt);
    }
    
    return bTaskResult;
  }  
  
  /**
   * Set SIHA mode, passed on when retrieving the CRS user.
   * @param isSIHA
   */
  public void setSIHA(boolean isSIHA)
  {
    m_isSIHA = isSIHA;
  }
  
  @Override
  public String getDefaultDescription()
  {
    return s_msgBundle.getMessage("9551", false);
  }

  @Override
  public String getDefaultElementName()
  {
    return s_msgBundle.getMessage("9550", false);
  }
}
