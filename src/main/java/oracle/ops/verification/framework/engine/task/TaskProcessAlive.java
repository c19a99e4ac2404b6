/*
 * Checks on each node whether the named process is running and reports the result. performTask
 * runs the check through GlobalExecution into a local result set and merges it into the task's
 * shared m_resultSet. It then walks the per-node results to set expected and actual values, attach
 * error descriptions and write one table row per node. The summary message and the return value
 * come from m_resultSet.allSuccess(), read after that walk.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.report.ReportUtil;

public class TaskProcessAlive extends Task
{
    private String m_name;

    /**
     * Resolved once when the class loads, from message 1066; used as the argument of the header
     * and summary messages.
     */
    private static String CONSTRAINT_NAME = s_msgBundle.getMessage( "1066",
                                                                    false);

    /**
     * Public constructor for this object.
     * @param name name of the process to be checked
     */
    public TaskProcessAlive( String name)
    {
        m_name = name;
    }

    public boolean performTask()
    {
	    GlobalExecution globalExec = new GlobalExecution();
	    ResultSet        procRsltSet = new ResultSet();
	    boolean running = false;

	    globalExec.checkProcessAlive (m_nodeList, m_name, procRsltSet);
            
   	    // The merge comes before the loop because the loop reads m_resultSet.getResult(node) for
   	    // each node that procRsltSet reports.
   	    m_resultSet.addResultSetData(procRsltSet);
	    ReportUtil.blankln();
	    ReportUtil.println(s_msgBundle.getMessage( "1000", 
                                                       false,
						       new String[]{CONSTRAINT_NAME}));
            ReportUtil.writeColHeaders(ReportUtil.NODENAME, ReportUtil.PROCESS,
                                       ReportUtil.RUNNING, ReportUtil.COMMENT);

            //Print verbose output
            Hashtable t = procRsltSet.getResultTable();
            for(Enumeration e = t.keys();e.hasMoreElements();)
            {
	      String node = (String)e.nextElement();
	      Result result = ((Result)t.get(node));
              // Reset for each node so one node's YES does not carry over to the next; only status
              // 1 sets it to true.
              running       = false;
              String comment;
              if(result.getStatus() == 1)
              {
                   running = true;
              }
              //aggregate process status
              m_resultSet.getResult(node).setHasResultValues(true);
              // Expected is always YES; actual is YES only for status 1, so a node with status 3
              // shows expected YES, actual NO.
              m_resultSet.getResult (node).setExpectedValue (ReportUtil.YES);
	      m_resultSet.getResult (node).setActualValue (running ? ReportUtil.YES : ReportUtil.NO); 
              //print result
              if(result.getStatus() == 1)
              {
                  String procState = (String)result.getResultInfoSet().firstElement();

                  comment = ReportUtil.PASSED;
              }
              else if(result.getStatus() == 3)
              {
                  //Update result set with error since the check failed for the process.
		  ErrorDescription errDesc = new ErrorDescription(
					s_msgBundle.getMessage("7571", false, 
							new String[] { m_name, node }),
					s_msgBundle.getCause("7571", false),
					s_msgBundle.getAction("7571", false));
		  // Status 3 gets message 7571, naming both the process and the node; the error goes on
		  // the merged per-node result, not on procRsltSet.
		  m_resultSet.getResult (node).addErrorDescription(errDesc);
                  comment = ReportUtil.FAILED;
              }
              else
              {
                  //Update result set with error for any other status of the node.
		  ErrorDescription errDesc = new ErrorDescription(
					s_msgBundle.getMessage("7572", false,
							new String[] { node }),
					s_msgBundle.getCause("7572", false),
					s_msgBundle.getAction("7572", false));
		  // Any status other than 1 or 3 gets message 7572, which names only the node, and is also
		  // shown as FAILED.
		  m_resultSet.getResult (node).addErrorDescription(errDesc);
                  comment = ReportUtil.FAILED;
              }
	      // One row per node: node name, process name, running YES or NO, and PASSED or FAILED.
	      ReportUtil.writeRecord(node, m_name, (running ? ReportUtil.YES : ReportUtil.NO), comment);
            }
	    if (m_resultSet.allSuccess ())
	    {
		ReportUtil.printResult (s_msgBundle.getMessage ( "1001",
                                                                 false,
								 new String []
								 { CONSTRAINT_NAME }));

              return true;
	    }
	    else
	    {
		ReportUtil.printResult (s_msgBundle.getMessage ( "1003", 
                                                                 false,
								 new String []
								 { CONSTRAINT_NAME }));
		// On failure, the failing nodes are listed after message 1003.
		ReportUtil.printErrorNodes (m_resultSet);
                return false;
	    }
    }

    public String getDefaultElementName()
    {
        return(s_msgBundle.getMessage("4417", false));
    }

    public String getDefaultDescription()
    {
        // The process name fills the placeholder of message 4468.
        return(s_msgBundle.getMessage("4468", false, new String[]{m_name}));
    }
}
