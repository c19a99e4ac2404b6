/*
 * Verifies that a user is not a member of a group on each node by inverting the membership result
 * from GlobalExecution.checkUsrInGrp. User and group come from the USER and GROUP executable
 * arguments in init, or from the explicit constructor. isTaskApplicable requires both to be
 * non-empty. performTask translates each node's membership status into a pass, fail or unknown
 * row, gathers the translated statuses in a separate set and merges that set into m_resultSet.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.engine.factory.data.ExecutableArgument;
import oracle.ops.verification.framework.engine.factory.data.ExecutableInfo;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * This class checks that a user is not in a group.
 */
public class TaskUserNotInGroup extends Task {
    String m_user = null;
    String m_group = null;
    public TaskUserNotInGroup(VerificationTaskContext ctx) {
        super(ctx);
    }

    @Override
    protected void init() {
        ExecutableInfo execInfo = m_ctx.getExecInfo(); 
        for ( ExecutableArgument arg : execInfo.getExecutableArgs() ) {            
            String argName = arg.getArgName();
            // Argument names are matched case-sensitively; a repeated name overwrites the earlier
            // value.
            String argVal  = arg.getArgVal(true);
            if ( "USER".equals(argName) ) {                
                m_user = argVal;
            } else if ("GROUP".equals(argName)) {                
                m_group = argVal;
            } else {
                Trace.out("unknown argument. name=" + argName + ". value=" + argVal);
            }
        }
        VerificationType vType = m_globalContext.getVerificationType();
        switch (vType) {
        case PREREQ_NODE_ADD:
        case PREREQ_RACNODE_ADD:
            // Node-add prerequisites also check the local node, so it is added to the task's node
            // list.
            setNodeList(VerificationUtil.addLocalNodeToNodeList(m_nodeList));
            break;
        default:
            ;
        }
    }

    @Override
    protected boolean isTaskApplicable() throws VerificationException {
        return ( VerificationUtil.isStringGood(m_user) && VerificationUtil.isStringGood(m_group) );        
    }
  public TaskUserNotInGroup(String[] nodeList, String user, String group) {
    super(nodeList, null, 1);
    m_user = user;
    // On AIX, a group named root in any letter case is checked as "system"; the OS name is
    // compared ignoring case as well.
    if (VerificationUtil.getCurrentOS().toLowerCase().contentEquals("aix")&& group.toLowerCase().contentEquals("root")){
        m_group = "system";
    }
    else m_group = group;
  }
  public boolean performTask() {
    GlobalExecution globalExec = new GlobalExecution();
    ResultSet usrGrpRsltSet = new ResultSet();
    String[] msgArgs = new String[] { m_user, m_group };
    ReportUtil.sureblankln();
    ReportUtil.println(s_msgBundle.getMessage("4315", false, msgArgs));
    // Fills usrGrpRsltSet per node; the loop below reads a VERIFICATION_FAILED entry, the same
    // status passed here, as "not a member".
    globalExec.checkUsrInGrp(m_nodeList, m_user, m_group, Result.VERIFICATION_FAILED, usrGrpRsltSet);
    ReportUtil.writeColHeaders(ReportUtil.NODENAME, ReportUtil.STATUS, ReportUtil.COMMENT);
    ResultSet rootGrpRsltSet = new ResultSet();
    Hashtable ht = usrGrpRsltSet.getResultTable();
    Enumeration e = ht.keys();
    while (e.hasMoreElements()) {
      String node = (String)e.nextElement();
      Result result = (Result)ht.get(node);
      String statStr;
      String commStr;
      ErrorDescription errDesc;
      // Success means the user is in the group, which is a failure for this task.
      if (result.getStatus() == Result.OPERATION_SUCCESSFUL) {
        statStr = ReportUtil.FAILED;
        commStr = ReportUtil.EXIST;        
        errDesc = new ErrorDescription(s_msgBundle.getMessage("4317", true, msgArgs));
        rootGrpRsltSet.addResult(node, Result.VERIFICATION_FAILED);     
        rootGrpRsltSet.getResult(node).addErrorDescription(errDesc);
      } else if (result.getStatus() == Result.VERIFICATION_FAILED) {
        // The user is not in the group, which is what this task requires.
        statStr = ReportUtil.PASSED;
        commStr = ReportUtil.NOTEXIST;        
        rootGrpRsltSet.addResult(node, Result.OPERATION_SUCCESSFUL);     
      } else {
        // Any other status means membership is unknown; the node is recorded as OPERATION_FAILED
        // with message 4318 naming the user, the group and the node.
        commStr = ReportUtil.UNKNOWN;
        statStr = ReportUtil.UNKNOWN;
        errDesc = new ErrorDescription(s_msgBundle.getMessage("4318", true, new String[] { m_user, m_group, node }));
        rootGrpRsltSet.addResult(node, Result.OPERATION_FAILED);     
        rootGrpRsltSet.getResult(node).addErrorDescription(errDesc);
      }
      ReportUtil.writeRecord(node, statStr, commStr);
    }
    // The translated statuses are merged only after the loop, so allSuccess below sees every node.
    m_resultSet.addResultSetData(rootGrpRsltSet);
    if ( m_resultSet.allSuccess() ) {
      ReportUtil.printResult(s_msgBundle.getMessage("4316", false,  msgArgs));
    } else {
      ReportUtil.printResult(s_msgBundle.getMessage("4317", false,  msgArgs));
      ReportUtil.printErrorNodes(m_resultSet);
    }
    return m_resultSet.allSuccess();
  }

  public String getDefaultElementName() {
    // For user oracle and group dba this gives the 4558 text followed by "dba": oracle.
    return s_msgBundle.getMessage("4558", false) + " \"" + m_group + "\": " + m_user;
  }
  public String getDefaultDescription() {
    return  s_msgBundle.getMessage("4559", false, new String[] { m_user, m_group });
  }
}
