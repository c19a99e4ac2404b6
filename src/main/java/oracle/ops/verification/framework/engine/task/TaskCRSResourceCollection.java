/*
 * Collects clusterware resource attributes from a single node and stores them as collection
 * elements in m_resultSet, in either OHASD or CRS mode. The mode comes from the MODE argument read
 * in init or from the constructor flag. It selects the collection group, task ID, name and
 * description reported with the data. The task applies only when a clusterware or HA home is known
 * and the run is either a baseline collection or a CVU resource run.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import oracle.cluster.verification.CollectionResult;
import oracle.cluster.verification.CollectionResultSet;
import oracle.cluster.verification.CollectionValueUnavailableException;
import oracle.cluster.verification.NodeResultStatus;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.util.CollectionGroup;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.CollectionElement;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.engine.factory.data.ExecutableArgument;
import oracle.ops.verification.framework.engine.factory.data.ExecutableInfo;
import oracle.ops.verification.framework.util.ClusterwareUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

public class TaskCRSResourceCollection extends Task
{
  /**
   * Selects OHASD resources instead of CRS resources. It defaults to false, so CRS mode is used
   * unless something sets it.
   */
  boolean m_collectOHASDResources = false;
  
  public TaskCRSResourceCollection(VerificationTaskContext ctx)
  {
    super(ctx);
  }
  
  /**
   * MODE values are compared case-insensitively. A value other than OHASD or CRS leaves the flag
   * unchanged, and any other argument name is only traced.
   */
  protected void init()
  {
    ExecutableInfo execInfo = m_ctx.getExecInfo();
    for (ExecutableArgument arg : execInfo.getExecutableArgs())
    {
      String argName = arg.getArgName();
      String argVal = arg.getArgVal(true);
      if ("MODE".equals(argName))
      {
        if ("OHASD".equalsIgnoreCase(argVal)) {
          m_collectOHASDResources = true;
        } else if ("CRS".equalsIgnoreCase(argVal)) {
          m_collectOHASDResources = false;
        }
      }
      else {
        Trace.out("unknown argument. name=" + argName + ". value=" + argVal);
      }
    }
  }
  
  protected boolean isTaskApplicable()
    throws VerificationException
  {
    return ((VerificationUtil.isStringGood(m_globalContext.getCRSHome())) || (VerificationUtil.isStringGood(m_globalContext.getHAHome()))) && ((VerificationUtil.isBaselineCollectionMode()) || (VerificationUtil.isCVUResource()));
  }
  
  public TaskCRSResourceCollection(String[] nodeList, boolean collectOHASDResources)
  {
    super(nodeList);
    m_collectOHASDResources = collectOHASDResources;
  }
  
  /**
   * Collects from the first node of m_nodeList only, so the list must not be empty. The node's
   * status is recorded whatever it is, but elements are added only on success. If the collected
   * value is unavailable, the exception is traced, and the task returns true in every case.
   */
  public boolean performTask()
  {
    boolean retVal = true;
    Trace.out("Performing CRS Resource Collection");
    String node = m_nodeList[0];
    CollectionResultSet<List<CollectionElement>> crsResourceCollectionRS = ClusterwareUtil.collectCRSResourceAttributes(node, m_collectOHASDResources);
    
    HashMap<String, CollectionResult<List<CollectionElement>>> t = crsResourceCollectionRS.getNodeCollectionResults();
    Set<String> e = t.keySet();
    CollectionResult<List<CollectionElement>> nodeResult = t.get(node);
    m_resultSet.addResult(node, nodeResult.getNodeResultStatus().getResultStatus());
    if (NodeResultStatus.SUCCESSFUL.equals(nodeResult.getNodeResultStatus())) {
      try
      {
        List<CollectionElement> crsResourceCEList = nodeResult.getCollectedValue();
        m_resultSet.addCollectionElements(crsResourceCEList);
      }
      catch (CollectionValueUnavailableException e1)
      {
        Trace.out(e1.toString());
      }
    }
    return retVal;
  }
  
  public CollectionGroup getCollectionGroup()
  {
    if (m_collectOHASDResources) {
      return CollectionGroup.OHASD_MODEL_COLLECTION;
    }
    return CollectionGroup.CRS_MODEL_COLLECTION;
  }
  
  public String getTaskID()
  {
    if (m_collectOHASDResources) {
      return "OHASD_MODEL_COLLECTION";
    }
    return "CRS_MODEL_COLLECTION";
  }
  
  public String getDefaultElementName()
  {
    if (m_collectOHASDResources) {
      return s_gMsgBundle.getMessage("11198", false);
    }
    return s_gMsgBundle.getMessage("11195", false);
  }
  
  public String getDefaultDescription()
  {
    if (m_collectOHASDResources) {
      return s_gMsgBundle.getMessage("11199", false);
    }
    return s_gMsgBundle.getMessage("11196", false);
  }
}
