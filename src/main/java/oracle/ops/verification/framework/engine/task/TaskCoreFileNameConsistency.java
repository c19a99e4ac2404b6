/*
 * Checks whether core file name settings agree across the cluster nodes and records a per-node
 * outcome. The actual node probing is delegated to sTaskCoreFileNameConsistency, which fills a
 * per-node ResultSet and a table mapping each reported pattern to the Vector of nodes that
 * reported it. performTask merges those node results into m_resultSet, then adds errors in two
 * cases: more than one distinct pattern, or nodes whose probe returned status 2. isTaskApplicable
 * limits the check to certain verification types and, for database prerequisites, to certain
 * requested releases.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.cluster.verification.SeverityType;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

public class TaskCoreFileNameConsistency extends Task
{

  public TaskCoreFileNameConsistency(VerificationTaskContext ctx)
  {
    super(ctx);
  }

  /**
   * CRS pre- and post-install types, including their best-practice forms, are always applicable;
   * PREREQ_DB_INST is applicable only for the listed releases; every other type, or an unknown
   * type, is not.
   */
  protected boolean isTaskApplicable() throws VerificationException
  {
    VerificationType vType = m_globalContext.getVerificationType();
    if (vType != null)
    {
      switch (vType)
      {
        case PREREQ_CRS_INST:
        case BESTPRACTICE_PRE_CRS_INST:
          return true;
        case POSTREQ_CRS_INST:
        case BESTPRACTICE_POSTREQ_CRS_INST:
          return true;
        case PREREQ_DB_INST:
          String reqRel = m_globalContext.getRequestedRelease();
          if (reqRel != null)
          {
            if (reqRel.equalsIgnoreCase("10gR1") ||
                reqRel.equalsIgnoreCase("10.1") ||
                reqRel.equalsIgnoreCase("10gR2") ||
                reqRel.equalsIgnoreCase("10.2") ||
                reqRel.equalsIgnoreCase("11gR1") ||
                reqRel.equalsIgnoreCase("11.1"))
            {
              return true;
            }
          }
        default:
          return false;
      }
    }
    else
    {
      VerificationUtil.traceAndLog("Verification Type is unknown, returning false");
      return false;
    }
  }

  /**
   * Unlike the context constructor, this one marks the task IGNORABLE.
   */
  public TaskCoreFileNameConsistency(String[] nodeList)
  {
    super(nodeList, null, 1);
    setSeverity(SeverityType.IGNORABLE);
  }

  public boolean performTask()
  {
    String errMsg;
    ErrorDescription errDesc = null;

    if (Trace.isLevelEnabled(2)) Trace.out("ENTRY");
    ReportUtil.println(s_msgBundle.getMessage("6400",false));
    Vector failNodes = new Vector();
    ResultSet rsltSet = new ResultSet();
    Hashtable node_pattern = new Hashtable();
    sTaskCoreFileNameConsistency sTask = new sTaskCoreFileNameConsistency();
    // This call fills both rsltSet and node_pattern. Merging rsltSet into m_resultSet right after
    // means the per-node statuses count toward the allSuccess test at the end.
    sTask.checkCoreFileNameConsitency(m_nodeList,rsltSet,node_pattern);
    m_resultSet.addResultSetData(rsltSet);
    Hashtable rsltTab = rsltSet.getResultTable();

    Enumeration e = rsltTab.keys();
    while (e.hasMoreElements())
    {
      String node = (String) e.nextElement();
      Result result = (Result) rsltTab.get(node);
      // Nodes with status 2 are only collected here; they are reported together in a single error
      // after the pattern comparison.
      if (result.getStatus() == 2)
      {
        // One of the nodes failed. Add to failNodes because it could be because the oracle user does not exist on one of the nodes
        Trace.out("FAILED:: result.getStatus()=" + result.getStatus() + "on Node " + node);
        failNodes.add(node);
      }
    }

    // More than one key means the nodes disagree. Every node in every group is then marked with
    // status 3, so no group is treated as the correct one. For example, pattern A on n1 and n2
    // plus pattern B on n3 marks all three nodes.
    if (node_pattern.size() > 1)
    {
      //there were more than 1 unique patterns/nodes
      String nodeList, key;
      errMsg = s_msgBundle.getMessage("6402",true);
      ReportUtil.printError(errMsg);
      e = node_pattern.keys();
      while (e.hasMoreElements())
      {
        key = (String) e.nextElement();
        nodeList = VerificationUtil.strVect2List((Vector)node_pattern.get(key));
        ReportUtil.sureprintln(s_msgBundle.getMessage("6401",false,new String[]{key,nodeList}));
        // Each pattern line is appended to the header message with LSEP, so one ErrorDescription
        // lists every pattern together with its nodes.
        errMsg = errMsg + LSEP + s_msgBundle.getMessage("6401",false,new String[]{key,nodeList});
        m_resultSet.addResult((Vector)node_pattern.get(key), 3);
      }
      errDesc = new ErrorDescription(errMsg);
      m_resultSet.addErrorDescription(errDesc);
    }

    if (failNodes.size() > 0)
    {
      //there is some failure on some nodes
      errMsg = s_msgBundle.getMessage("6407",false,new String[]{VerificationUtil.strVect2List(failNodes)});
      errDesc = new ErrorDescription(errMsg);
      ReportUtil.sureprintln(errMsg);
      m_resultSet.addErrorDescription(errDesc);
    }

    if (Trace.isLevelEnabled(2)) Trace.out("EXIT");
    // The return value and the final message follow m_resultSet as a whole, which holds both the
    // merged probe results and the statuses added above.
    if (m_resultSet.allSuccess())
    {
      ReportUtil.sureprintln(s_msgBundle.getMessage("6403",false));
      return true;
    }
    else
    {
      ReportUtil.sureprintln(s_msgBundle.getMessage("6404",false));
      return false;
    }
  }

  public String getDefaultDescription()
  {
    return s_msgBundle.getMessage("6405",false);
  }

  public String getDefaultElementName()
  {
    return s_msgBundle.getMessage("6406",false);
  }
}
