/*
 * Checks on each node whether more than one user name maps to a given user ID, using
 * GlobalExecution.checkMultipleUID. The ID comes from the ID argument in init or from the explicit
 * constructor, and the task applies only when it is non-empty. performTask adds an error naming
 * the clashing users to each failing node's Result. It then copies every Result into m_resultSet
 * and derives the overall status from them.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.cluster.verification.VerificationException;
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

// This class checks if multiple usernames exist for the same user ID
public class TaskUsersWithSameID extends Task {
  private String m_uid;

  public TaskUsersWithSameID(VerificationTaskContext ctx) {
		super(ctx);
	}

	@Override
	protected void init() {
		ExecutableInfo execInfo = m_ctx.getExecInfo();
		for ( ExecutableArgument arg : execInfo.getExecutableArgs() ) {
			String argName = arg.getArgName();
			String argVal  = arg.getArgVal(true);
			// ID is the only recognised argument; a repeated ID overwrites the earlier value.
			if ( "ID".equals(argName) ) {
        m_uid = argVal;
      } else {
        Trace.out("unknown argument. name=" + argName + ". value=" + argVal);
      }
		}
	}

	@Override
	protected boolean isTaskApplicable() throws VerificationException {
		return VerificationUtil.isStringGood(m_uid);
	}

    public TaskUsersWithSameID(String[] nodeList, String userID) {
        super(nodeList, null, 1);
        m_uid = userID;
    }

  public boolean performTask() {
    String errMsg = null;
    ReportUtil.println(LSEP + s_msgBundle.getMessage("4131",false,new String[] { m_uid }));
        
        GlobalExecution globalExec = new GlobalExecution();
        new ErrorDescription();
        ResultSet uidRsltSet = new ResultSet();
        // Fills uidRsltSet with one Result per node, keyed by node name.
        globalExec.checkMultipleUID(m_nodeList,m_uid,uidRsltSet);
    Hashtable ht = uidRsltSet.getResultTable();
    Enumeration e = ht.keys();
        
        while (e.hasMoreElements()) {
      String node = (String)e.nextElement();
      Result result = (Result)ht.get(node);
      if (result.getStatus() == Result.VERIFICATION_FAILED) {
        Vector resultInfo = result.getResultInfoSet();
        String users = "";
        // The last info element holds the user names that share the ID; they go into message 4132
        // together with the ID and the node.
        users = (String) resultInfo.lastElement();
        errMsg = s_msgBundle.getMessage("4132", true, new String[] { users, m_uid, node });
        result.addErrorDescription(new ErrorDescription(errMsg,s_msgBundle, "4132"));
                ReportUtil.sureprintln(errMsg);
    }
      // The checker's Result object, including any error just added, is stored for every node
      // whatever its status.
      m_resultSet.addResult(node, result);
        }

        // The overall status is computed once all nodes are added and before allSuccess is read.
        m_resultSet.setStatus();
    if (m_resultSet.allSuccess()) {
      ReportUtil.printResult(s_msgBundle.getMessage("4133",false,new String[] { m_uid }));
    } else {
      errMsg = s_msgBundle.getMessage("4134", false, new String[] { m_uid });
      ReportUtil.printResult(errMsg);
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
    return "CHECK_USERS_WITH_SAME_ID";
  }
  /**
   * getTaskName
   *
   * @return String
   */
  public String getTaskName(){
    // For ID 1001 this gives CHECK_USERS_WITH_SAME_ID_1001, so each checked ID gets its own task
    // name.
    return getTaskID()+"_"+m_uid; 
  } 
  /**
   * getDefaultDescription
   *
   * @return String
   */
  public String getDefaultDescription() {
    // The description embeds the ID being checked.
    return s_msgBundle.getMessage("4138", false, new String[] { m_uid });
  }
    public String getDefaultElementName()
    {
      return s_msgBundle.getMessage("4137", false)+": "+m_uid;
    }

}
