/*
 * Checks whether ASM instances run on the nodes in m_nodeList and records a status for each node;
 * how a partial result is judged depends on the ASM presence mode. FAR presence skips the check
 * and records success. Otherwise ASMDiskGroupsUtil sorts the nodes into running and failed lists.
 * No running node fails the whole task. All running succeeds. LOCAL and NEAR modes handle partial
 * coverage, in NEAR by comparing against the required ASM count. Both can narrow m_nodeList to the
 * running nodes. The return value comes from m_resultSet.allSuccess().
 */
package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.List;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.ASMDiskGroupsUtil;
import oracle.ops.verification.framework.util.ASMDiskGroupsUtilException;
import oracle.ops.verification.framework.util.ASMPresence;
import oracle.ops.verification.framework.util.CVUHelperUtil;
import oracle.ops.verification.helper.CVUHelperConstants;

/**
 * Task class to check if ASM is running on the required number of nodes
 */
public class TaskASMRunning extends Task
    implements CVUHelperConstants {

    public TaskASMRunning(VerificationTaskContext ctx) {
        super(ctx);
    }

    /**
     * @see Task#performTask
     */
    @Override
    public boolean performTask() {
        //if asm is far,skip the checks
        ASMPresence asmPresence = CVUHelperUtil.getASMPresence();
        // In FAR mode no node is queried; every node gets status 1.
        if (ASMPresence.FAR.equals(asmPresence)) {
            Trace.out("No checks for FAR ASM yet");
            m_resultSet.addResult(m_nodeList, 1);
            return true;
        }

        ReportUtil.println(LSEP + s_gMsgBundle.getMessage("6052",false ));

        List<String> runningASMNodes = new ArrayList<String>();
        List<String> failedASMNodes = new ArrayList<String>();
        ASMDiskGroupsUtil asmdg = new ASMDiskGroupsUtil();
        try {
            Trace.out(5, "Checking if ASM is running on nodes");
            asmdg.checkASMRunning(m_nodeList, runningASMNodes, failedASMNodes);
        } catch (ASMDiskGroupsUtilException e1) {
            m_resultSet.addResult(m_nodeList, 2);
            for (String node : m_nodeList) {
                failedASMNodes.add(node);
            }
            //-- unknown error
            Trace.out(5, "Error checking if ASM is running on all nodes " + e1.getMessage());
        }
        
        // With no running node, status 3 is recorded for every node and the method returns before
        // the summary messages.
        if(runningASMNodes.size() == 0){
            ReportUtil.printError(LSEP + s_msgBundle.getMessage("4194",true ) + LSEP);
            m_resultSet.addResult(m_nodeList, 3);
            return false;
        }       
        //All nodes have ASM running.
        if(runningASMNodes.size() == m_nodeList.length){
            ReportUtil.sureprintln(LSEP + s_msgBundle.getMessage("5108",false));
            m_resultSet.addResult(m_nodeList, 1);            
        } else if (ASMPresence.LOCAL.equals(asmPresence)){
            ReportUtil.printError(LSEP+ s_msgBundle.getMessage("4193",true) + LSEP);
            
            String[] faileNodeArr = failedASMNodes.toArray(new String[]{});
            ReportUtil.sureprintNodelist(faileNodeArr);
            // Narrowing m_nodeList here changes the node list that later users of this task see.
            m_nodeList = runningASMNodes.toArray(new String[]{});
            m_resultSet.addResult(m_nodeList, 1);
            m_resultSet.addResult(faileNodeArr, 3);            
        } else if(ASMPresence.NEAR.equals(asmPresence)){
            int asmCount = CVUHelperUtil.getASMCount();
            // For example, with asmCount 3 and two running nodes, message 6056 gets "3" and "2"
            // and the task fails. With 3 or more running, every node in m_nodeList gets status 1,
            // including nodes where ASM is not running.
            if(runningASMNodes.size() >= asmCount){
                //Reqd number of nodes have ASM running;
                ReportUtil.sureprintln(LSEP + s_gMsgBundle.getMessage("6055",false));
                
                m_resultSet.addResult(m_nodeList, 1);            
            } else {
                String msg = s_gMsgBundle.getMessage("6056",true, new String[]{asmCount + "", runningASMNodes.size() + ""});
                ReportUtil.printError(LSEP + msg + LSEP);
                
                String[] faileNodeArr = failedASMNodes.toArray(new String[]{});
                ReportUtil.sureprintNodelist(faileNodeArr);
                // m_nodeList is narrowed to the running nodes; status 3 goes to the nodes that
                // lack ASM.
                m_nodeList = runningASMNodes.toArray(new String[]{});              
                m_resultSet.addErrorDescription(new ErrorDescription(msg));
                m_resultSet.addResult(m_nodeList, 1);
                m_resultSet.addResult(faileNodeArr, 3);
            }
        }
        
        
        // This looks at every result recorded so far, so a status 2 from a failed query or a
        // status 3 for nodes without ASM makes the task return false.
        if(m_resultSet.allSuccess()){
            ReportUtil.println(LSEP + s_gMsgBundle.getMessage("6053",false));
            return true;
        }
        ReportUtil.println(LSEP+s_gMsgBundle.getMessage("6054",false));
        return false;
    }

    /**
     * returns the element name for the check. element is a Name/Value
     * pair with name being "Name".
     * @return name of the check
     */
    @Override
    public String getDefaultElementName() {
        return s_gMsgBundle.getMessage("6050",false);
    }

    @Override
    public String getDefaultDescription() {
        return s_gMsgBundle.getMessage("6051",false);
    }

}
