/*
 * Checks the file-creation mask on each node against an expected mask and writes one report row
 * per node. The expected mask comes from VerificationUtil's default in init or from the explicit
 * constructor. GlobalExecution.checkUserMask fills a scratch ResultSet with one Result per node.
 * performTask turns each of those into a CollectionElement, a status and report columns in
 * m_resultSet, and for the local node a mask supplied through the CVU system property replaces the
 * retrieved one. With the context constructor, init must run before performTask, because that
 * constructor leaves both private fields unset.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.CollectionElement;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationLogData;
import oracle.ops.verification.framework.util.VerificationUtil;

public class TaskUserMask extends Task {
    /**
     * Expected mask; each node's value is compared against it numerically, and it also fills the
     * required column and the description text.
     */
    private String m_umask;
    /**
     * Nodes actually checked; during node-add prerequisites this can be m_nodeList plus the local
     * node.
     */
    private String[] m_curnodelist;
    public TaskUserMask( VerificationTaskContext ctx ) {
        super( ctx );
    }
    @Override
    protected void init() {
        m_umask = VerificationUtil.getDefaultUmask();
        m_curnodelist = m_nodeList;
        // A null verification type skips the switch and keeps m_nodeList as it is.
        VerificationType vfyType = m_globalContext.getVerificationType();
        if( vfyType != null) {
            switch (vfyType) {
            case PREREQ_NODE_ADD:
            case PREREQ_RACNODE_ADD:
                // Node-add prerequisites also compare the local node's mask, so it is added to the
                // list that is checked.
                m_curnodelist = VerificationUtil.addLocalNodeToNodeList(m_nodeList);
                break;
            }
        }
    }
    @Override
    protected boolean isTaskApplicable() throws VerificationException {
        // CRS install prerequisites skip the task in baseline collection mode; every other case
        // runs the task unless this is the CVU test environment.
        if(VerificationType.PREREQ_CRS_INST.equals(
                m_globalContext.getVerificationType()) &&
                VerificationUtil.isBaselineCollectionMode())
        {
            return false;
        }
        return ( !VerificationUtil.isCVUTestEnv() ) ;
      }
    /**
     * Takes the node list and the expected mask directly, without init, so these values are used
     * exactly as given.
     */
    public TaskUserMask(String[] nodeList, String umask) {
        m_umask = umask;
        m_curnodelist = nodeList;
    }
  public boolean performTask() {
        GlobalExecution globalExec = new GlobalExecution();
        ResultSet umaskRsltSet = new ResultSet();
        // Fills umaskRsltSet with one Result per node, keyed by node name, which the loop below
        // reads.
        globalExec.checkUserMask(m_curnodelist, m_umask,  umaskRsltSet);
        ReportUtil.blankln();
        ReportUtil.println(s_msgBundle.getMessage("1071", false));
        ReportUtil.writeColHeaders(ReportUtil.NODENAME, ReportUtil.AVAILABLE, ReportUtil.REQUIRED, ReportUtil.COMMENT);
        Hashtable t = umaskRsltSet.getResultTable();
        // Hashtable key order is unspecified, so the report rows need not follow the node list
        // order.
        Enumeration e = t.keys();
        String orclUser = VerificationUtil.getDefaultOracleUser();
        String node = null;
        Result result = null;
        CollectionElement collectionElement = null;
        String localNodeUmaskFromCVUSysProp = null;        
        while (e.hasMoreElements()) {
            node = (String) e.nextElement();
            result = (Result) t.get(node);
            // One element per node, carrying the expected mask; its value, status and errors are
            // filled in below once the node's status is known.
            collectionElement = new CollectionElement(getElementName(),null,m_umask, null,
                                                      getDefaultDescription(), 5);
            m_resultSet.addCollectionElement(node, collectionElement);
            // Node names match ignoring case; only the local node can take the property override.
            if (m_localNode.equalsIgnoreCase(node)){// OS property setting takes priority
                localNodeUmaskFromCVUSysProp =  VerificationUtil.getLocalNodeUmaskFromCVUSystemProperty();
                if(VerificationUtil.isStringGood(localNodeUmaskFromCVUSysProp))
                {
                    result = new Result(node);
                    String avl = localNodeUmaskFromCVUSysProp;
                    Trace.out("Found local node user mask property set via CVU's OS setting variable as ("+avl+") and hence using it." );                            
                    VerificationLogData.log("Found local node user mask property set via CVU's OS setting variable as ("+avl+") and hence using it." );
                    result.addResultInfo(avl);
                    // Both sides are parsed as decimal integers, so leading zeros do not matter: a
                    // property value "0022" and an expected "022" both become 22 and pass. A value
                    // that is not all digits makes Integer.valueOf throw NumberFormatException.
                    if( Integer.valueOf(avl).equals(Integer.valueOf(m_umask)))
                    {
                        result.setStatus(Result.OPERATION_SUCCESSFUL);
                    }else
                    {
                        result.setStatus(Result.VERIFICATION_FAILED);
                    }
                }else
                {
                    // Without the property, the Result from checkUserMask is kept unchanged.
                    Trace.out("Local node user mask property was NOT found set via CVU's OS setting variable by installer or caller, Using the retrieved value to proceed with check." );
                    VerificationLogData.log("Local node user mask property was NOT found set via CVU's OS setting variable by installer or caller, Using the retrieved value from node to proceed with check." );
                    
                }
            }
            // This must come before the getResult(node) calls below, which read the entry created
            // here.
            m_resultSet.addResult(node, result.getStatus());
            collectionElement.setStatus(result.getStatus());
            // Statuses other than the three handled here record only a status and write no report
            // row.
            if( result.getStatus()==Result.OPERATION_SUCCESSFUL) {
                // The first info item holds the retrieved mask, whether checkUserMask added it or
                // the property branch above did.
                String avl = (String) result.getResultInfoSet().firstElement();                
                Trace.out("Result.OPERATION_SUCCESSFUL:: available umask=" +
                                      avl);
                ReportUtil.writeRecord(node, avl, m_umask, ReportUtil.PASSED);
                m_resultSet.getResult(node).setHasResultValues(true);
                m_resultSet.getResult(node).setExpectedValue(m_umask);
                m_resultSet.getResult(node).setActualValue(avl);
                collectionElement.setValue(avl);
            }else if( result.getStatus() == Result.OPERATION_FAILED ) {
                // The mask could not be read, so the available column shows unknown, message 7612
                // names the Oracle user and the node, and no actual value is stored.
                Trace.out("FAILED:: result.getStatus()=" + result.getStatus());
                ReportUtil.writeRecord(node, ReportUtil.UNKNOWN, m_umask,
                                       ReportUtil.FAILED);
                ErrorDescription errDesc =
                        new ErrorDescription(s_msgBundle.getMessage("7612",
                                                                    true,
                                                                    new String[] {
                                                                    orclUser,
                                                                    node }),
                                             s_msgBundle, "7612");
                m_resultSet.getResult(node).addErrorDescription(errDesc);
                collectionElement.addErrorDescription(errDesc);
            }else if( result.getStatus() == Result.VERIFICATION_FAILED ) {
                // A mismatch: message 7611 carries the user, the node, the expected mask and the
                // retrieved mask, and both values are stored on the node's result.
                String avl = (String) result.getResultInfoSet().firstElement();
                Trace.out("Result.VERIFICATION_FAILED:: retrieved umask=" +
                                      avl);
                ReportUtil.writeRecord(node, avl, m_umask, ReportUtil.FAILED);
                ErrorDescription errDesc =
                        new ErrorDescription(s_msgBundle.getMessage("7611",
                                                                    true,
                                                                    new String[] {
                                                                    orclUser,
                                                                    node,
                                                                    m_umask,
                                                                    avl }),
                                                                        s_msgBundle,
                                                                        "7611");
                m_resultSet.getResult(node).setHasResultValues(true);
                m_resultSet.getResult(node).setExpectedValue(m_umask);
                m_resultSet.getResult(node).setActualValue(avl);                
                m_resultSet.getResult(node).addErrorDescription(errDesc);         
                collectionElement.setValue(avl);
                collectionElement.addErrorDescription(errDesc);
            }
        }
        // The overall outcome passes only if every node recorded in m_resultSet succeeded.
        if (m_resultSet.allSuccess()) {
            ReportUtil.printResult(s_msgBundle.getMessage("1072", false));
        } else {
            ReportUtil.printResult(s_msgBundle.getMessage("1073", false));
            ReportUtil.printErrorNodes(m_resultSet);
        }
        return m_resultSet.allSuccess();
    }

  /**
   * getTaskID
   *
   * @return String - uniquely identifies this task.
   */
  public String getTaskID()
  {
    return "CHECK_USER_MASK";
  }
    
  public String getDefaultElementName() {
    return s_msgBundle.getMessage("4565", false);
  }
  public String getDefaultDescription() {
    // The description embeds m_umask, so it shows whichever mask the constructor or init set.
    return s_msgBundle.getMessage("4564", false,new String[]{m_umask});
}

    public String getElementDisplayName()
    {
      return s_msgBundle.getMessage("1071", false);
    }
}
