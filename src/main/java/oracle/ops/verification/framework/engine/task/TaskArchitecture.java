/*
 * Checks each node's architecture against a required list and reports a per-node pass or fail. The
 * constructor stores the required list. performTask asks GlobalExecution.checkArchitecture for
 * per-node results, copies them into the task result set and prints a table of available against
 * required values. It then refines each node's Result and a collection element according to the
 * reported status. performPeer runs the same check with an empty required list and returns the raw
 * results for peer comparison. The printed verdict and the summary depend on whether all nodes
 * succeeded.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import oracle.cluster.verification.VerificationException;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.CollectionElement;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * This class handles checking architecture (present/correct) for cluster nodes.
 * It implements the peer functionality as a feature.
 * 
 */
public class TaskArchitecture extends TaskPeerCompatibility implements PeerCompatibleTask {
    /**
     * Resolved once, when the class loads, and used both in the check heading and in the final
     * verdict message.
     */
    private static String CONSTRAINT_NAME = s_msgBundle.getMessage("1050", false);
    /**
     * Required architectures, which are joined with strCollection2String for display, for the
     * expected value and for error messages.
     */
    private List<String> m_arch;
    
    /**
     * Constructor for the architecture task; used to define the architecture
     * 
     * @param arch
     */
    public TaskArchitecture(List<String> arch) {
        m_arch = arch;    
    }

    public boolean performTask() {
        GlobalExecution globalExec = new GlobalExecution();
        ResultSet archRsltSet = new ResultSet();
        globalExec.checkArchitecture(m_nodeList, m_arch, archRsltSet);
        // The results are copied first so that getResult(node) below returns the entries being
        // refined.
        m_resultSet.overwriteResultSet(archRsltSet);
        
        ReportUtil.blankln();
        ReportUtil.println(s_msgBundle.getMessage("1000", false, 
                                               new String[] { CONSTRAINT_NAME}));
        ReportUtil.writeColHeaders(ReportUtil.NODENAME, ReportUtil.AVAILABLE,
                                   ReportUtil.REQUIRED, ReportUtil.STATUS);
  
        Hashtable resultTable = archRsltSet.getResultTable();
  
        Enumeration e = resultTable.keys();
        while (e.hasMoreElements()) {
            String node = (String) e.nextElement();
            Result result = (Result) resultTable.get(node);
            // Registered before its outcome is known; its starting status of 5 is replaced in each
            // branch below with 1, 3 or 2.
            CollectionElement collectionElement = new CollectionElement(getElementName(), null, 
                                              VerificationUtil.strCollection2String(m_arch), null, 
                                              getDefaultDescription(), 5); 
            m_resultSet.addCollectionElement(node, collectionElement);
            if (result.getStatus() == Result.OPERATION_SUCCESSFUL) {
                // The available architecture is the first entry of the node's result info.
                String avl = (String)result.getResultInfoSet().firstElement();
                
                Trace.out("Result.OPERATION_SUCCESSFUL:: available architecture=" +
                          avl);
                
                ReportUtil.writeRecord(node, avl,
                                       VerificationUtil.strCollection2String(m_arch),
                                       ReportUtil.PASSED);
                // Marks the node as passed and records its expected and actual values for
                // reporting.
                m_resultSet.getResult(node).setStatus(Result.OPERATION_SUCCESSFUL);
                m_resultSet.getResult(node).setHasResultValues(true);
                m_resultSet.getResult(node).setExpectedValue(VerificationUtil.strCollection2String(m_arch));
                m_resultSet.getResult(node).setActualValue(avl);
                
                collectionElement.setValue(avl);
                collectionElement.setStatus(1);
                
            } else if (result.getStatus() == Result.VERIFICATION_FAILED) {
                String avl = (String)result.getResultInfoSet().firstElement();
                
                Trace.out("Result.VERIFICATION_FAILED:: available architecture=" +
                          avl);

                ReportUtil.writeRecord(node, avl, VerificationUtil.strCollection2String(m_arch), 
                                       ReportUtil.FAILED);
                // Message 7535 carries the node, the required list and the available value.
                ErrorDescription errDesc = new ErrorDescription(
                        s_msgBundle.getMessage("7535", true, new String[] { node,
                                VerificationUtil.strCollection2String(m_arch), avl }), s_msgBundle, 
                                "7535");
                // Stores the failure on the node's Result together with the expected and actual
                // values, which mirrors the success branch.
                m_resultSet.getResult(node).setStatus(Result.VERIFICATION_FAILED);
                m_resultSet.getResult(node).addErrorDescription(errDesc);
                m_resultSet.getResult(node).setHasResultValues(true);
                m_resultSet.getResult(node).setExpectedValue(VerificationUtil.strCollection2String(m_arch));
                m_resultSet.getResult(node).setActualValue(avl);
                
                collectionElement.setValue(avl);
                collectionElement.setStatus(3);
                collectionElement.addErrorDescription(errDesc);
            } else {
                // Any other status means the architecture could not be obtained, so UNKNOWN is
                // printed and message 7536 is attached; the node's Result status is left as
                // copied.
                Trace.out("FAILED:: result.getStatus()=" + result.getStatus());
                ReportUtil.writeRecord(node, ReportUtil.UNKNOWN, VerificationUtil.strCollection2String(m_arch),
                                       ReportUtil.FAILED);
                ErrorDescription errDesc = new ErrorDescription(
                        s_msgBundle.getMessage("7536", true, new String[] { node }), s_msgBundle,
                                "7536");
                m_resultSet.getResult(node).addErrorDescription(errDesc);
                collectionElement.setStatus(2);
                collectionElement.addErrorDescription(errDesc);
            }
        }
        // Message 0312 is used when every node succeeded; otherwise message 0313 lists the failed
        // nodes.
        if (m_resultSet.allSuccess()) {
            m_resultSet.setResultSummary(s_gMsgBundle.getMessage("0312", false,
                    new String[] {VerificationUtil.strCollection2String(m_arch)}));
            ReportUtil.printResult(s_msgBundle.getMessage("1001", false,
                                                        new String[] { 
                    CONSTRAINT_NAME }));
            return true;
        } else {
            m_resultSet.setResultSummary(s_gMsgBundle.getMessage("0313", false,
                    new String[] {VerificationUtil.strCollection2String(m_arch), 
                            VerificationUtil.strCollection2String(m_resultSet.getFailedNodes())}));
            ReportUtil.printResult(s_msgBundle.getMessage("1003", false,
                                                        new String[] { 
                    CONSTRAINT_NAME }));
            // Prints the failing nodes only on the failure path.
            ReportUtil.printErrorNodes(m_resultSet);
            return false;
        }
    }
    
    
/* (non-Javadoc)
 * @see oracle.ops.verification.framework.engine.task.Task#getTaskID()
 */
public String getTaskID() {
    // Fixed identifier for this check.
    return "CHECK_ARCHITECTURE";
}

   /* (non-Javadoc)
     * @see oracle.ops.verification.framework.engine.task.Task#getDefaultElementName()
     */
    public String getDefaultElementName() {
        return s_msgBundle.getMessage("4403", false);
    }

    /* (non-Javadoc)
     * @see oracle.ops.verification.framework.engine.task.Task#getDefaultDescription()
     */
    public String getDefaultDescription() {
        return s_msgBundle.getMessage("4453", false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * oracle.ops.verification.framework.engine.task.TaskPeerCompatibility#performPeer
     * ()
     */
    public ResultSet performPeer() throws VerificationException {
        GlobalExecution globalExec = new GlobalExecution();
        ResultSet archRsltSet = new ResultSet();
        // The empty list means no required architecture is compared; the caller gets each node's
        // raw result.
        globalExec.checkArchitecture(m_nodeList, new ArrayList(), archRsltSet);
        return archRsltSet; 
    }

    @Override
    public String getElementDisplayName() {
        // Same message as CONSTRAINT_NAME, fetched on each call.
        return s_msgBundle.getMessage("1050",false);
    }
}
