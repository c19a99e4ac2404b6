package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * This class includes both high level and low
 * level calls to perform CRSmgr integrity check
 * for 10g and above clusters.
 *
 */
public class TaskClusterMgrIntegrity extends Task
{
   /**
    * Constructor
    */
   public TaskClusterMgrIntegrity(VerificationTaskContext ctx){
       super(ctx);
   }

    /**
     * There is no context-specific setup. The state is left as the constructor set it.
     */
    @Override
    protected void init() {
        // no-op
    }
   /**
    * Constructor
    */
   public TaskClusterMgrIntegrity( 
       String[] nodeList           // list of nodes
   ) 
   {
       this( nodeList, // nodeList
             null,     // multiTaskHandler
             1         // actionOnCompletion
             );
   }

   /**
    * Constructor
    */
   public TaskClusterMgrIntegrity(
         String[] nodeList // list of nodes
       , MultiTaskHandler multiTaskHandler
       ) 
   {
       this( nodeList,             // nodeList
             multiTaskHandler,     // multiTaskHandler
             1                     // actionOnCompletion
             );
   }

   /**
    * Constructor
    */
   public TaskClusterMgrIntegrity( 
      String[] nodeList           // list of nodes
     ,MultiTaskHandler multiTaskHandler
     ,int actionOnCompletion
     ) 
   {
       super(  nodeList
             , multiTaskHandler
             , actionOnCompletion );
   }


     
    /**
     * Perform the verification check
     * 
     * @return boolean to indicate status of check
     */
    
    public boolean performTask()
    {
        String  errMsg = null;
        if (Trace.isLevelEnabled(2))
            Trace.out("ENTRY");

        ReportUtil.sureprintln( LSEP+
            s_msgBundle.getMessage("4800",false));
        ReportUtil.sureblankln();

        /*
         * Nodes without a CRS install are added to the result as failed,
         * and the cluster manager integrity check continues on the
         * remaining valid nodes.
         */

        // first check whether CRS is installed and return if it is not installed
        ResultSet tempRs = new ResultSet();
        // Nodes without a CRS install get status 2 and one 9905 description naming them all;
        // tempRs is not merged. A null array counts every node as failed and ends the task with
        // false. Otherwise the check continues on the nodes that remain.
        String[] validNodeArr = VerificationUtil.getNodesWithCRSInstall(m_nodeList, tempRs);
        
        if ( validNodeArr == null || m_nodeList.length != validNodeArr.length ) {
            List<String> failedNodes = new ArrayList<String>(Arrays.asList(m_nodeList));
            if ( validNodeArr != null ) {
                failedNodes.removeAll(Arrays.asList(validNodeArr));
            }
            m_resultSet.addResult(failedNodes, 2);
            m_resultSet.addErrorDescription(
                new ErrorDescription( s_msgBundle.getMessage("9905", true, new String[]{VerificationUtil.strList2List(failedNodes)}) ) );
            if ( validNodeArr == null ) {
                return false;
            }
        }
        
        // reset m_nodeList to be valid.
        m_nodeList = validNodeArr;
        
        // With no CRS home, every remaining node gets status 2 with message 5301.
        String exeHome = VerificationUtil.getCRSHome();
        if (exeHome == null)
        {
            if (Trace.isLevelEnabled(5))
                Trace.out("Failed to retrieve CRS home");

            m_resultSet.addErrorDescription(
                     new ErrorDescription(
                     s_msgBundle.getMessage("5301",false) 
                     ));
            m_resultSet.addResult(m_nodeList,2);
            return false;
        }

        if (Trace.isLevelEnabled(5))
            Trace.out("exeHome = '"+exeHome+"'");

        // A missing software version is recorded only against the local node, with cause and
        // action from message 5434, and the task stops.
        Version verCRSSoft = VerificationUtil.getCRSSoftwareVersionObj();

        if (verCRSSoft == null)
        {
            errMsg = s_msgBundle.getMessage("4803",false);
            String cause = s_msgBundle.getMessage("5434",true);
            ReportUtil.printError(errMsg+LSEP+cause);
            m_resultSet.addResult(m_localNode, 2);
            m_resultSet.addErrorDescription(
                 new ErrorDescription(
                 errMsg+LSEP+cause,
                 s_msgBundle.getCause("5434",false),
                 s_msgBundle.getAction("5434",false)
                 ));
            return false;
        }

        // Before 11.2, the result of sTaskClusterMgrIntegrity is returned unchanged. The header
        // and summary printed below are then skipped.
        if (Version.isPre112(verCRSSoft))
        {
            if (Trace.isLevelEnabled(5))
                Trace.out("Checking Cluster Mgr Integrity PRE 11.2");            
            boolean status = true;
            sTaskClusterMgrIntegrity sTask = new sTaskClusterMgrIntegrity(this);    //Pre 11.2 check
            status = sTask.performCheck();
            return status;
        }
        // Beginning with 11.2, the "crsctl check css" command is run to check
        // whether the ocssd process is active on all cluster nodes
        
        if (Trace.isLevelEnabled(5))
            Trace.out("Checking Cluster Mgr Integrity POST 11.2");

        boolean vfyResult = true;
        
        ReportUtil.sureprintln( LSEP+
                s_msgBundle.getMessage("4801",false));

        String cmdSpec;

        // The full crsctl path under the CRS home is used. With FILE_SEPARATOR "/" and home
        // "/u01/grid" this gives "/u01/grid/bin/crsctl check css".
        cmdSpec = exeHome+FILE_SEPARATOR+"bin"+FILE_SEPARATOR+"crsctl check css";// use complete path instead of crsctl alone
        GlobalExecution globalExec = new GlobalExecution();

        if (Trace.isLevelEnabled(5))
            Trace.out("Attempt to run command:'"+cmdSpec+"' on valid nodes:'"+VerificationUtil.strArr2List(validNodeArr)+"'");
        ResultSet cssResultSet = new ResultSet();
        // Output and results are keyed by node name. Every valid node must have a Result in
        // cssResultSet, because getStatus is called on it directly.
        Hashtable cssCheckOutput = globalExec.runExeWithOutput(validNodeArr, cmdSpec, cssResultSet);
            
            ReportUtil.blankln();
            ReportUtil.writeColHeaders(ReportUtil.NODENAME, ReportUtil.STATUS); 
            
            // Iterate through all the valid nodes to fetch and parse the run exectask command output 
            for (String node : validNodeArr){
                
                if (Trace.isLevelEnabled(5))
                    Trace.out("Checking the result of command execution on node: '"+node+"'");
                Result result = cssResultSet.getResult(node);

                String etOutput = (String)cssCheckOutput.get(node);
                                                
                if (Trace.isLevelEnabled(5))
                    Trace.out("exectask Output is:'"+etOutput+"'");            
                // A status of 2 from execution gives the node status 2 and a 5302 description with
                // the command and details. The same happens for a non-"0" exit status. Both of
                // these clear vfyResult.
                if( result.getStatus() == 2 )
                {
                    vfyResult = false;
                    if (Trace.isLevelEnabled(5))
                        Trace.out("\nFailed to execute exectask command: "+cmdSpec
                              +"\n on node '"+node+"'");
                        
                    ErrorDescription errDesc = new ErrorDescription("5302", new String[]{node}, s_msgBundle);
                    errDesc.setErrorMessage(errDesc.getErrorMessage()+LSEP+cmdSpec+LSEP+result.getExecutionErrorDetails());
                    ReportUtil.printError(errDesc.getErrorMessage());                    
                    m_resultSet.addErrorDescription(errDesc);
                    m_resultSet.addResult(node, 2);                    
                }
                else {
                    // The exectask output is split into the command output and its exit status,
                    // and both must be non-null for the checks below.
                    String cmdOutput     = VerificationUtil.fetchVerificationValue(etOutput);
                    String cmdExitStat   = VerificationUtil.fetchVerificationResult(etOutput);
                
                    if (Trace.isLevelEnabled(5))
                        Trace.out("cmdExitStat is:'"+cmdExitStat+"'"+LSEP+
                            "cmdOutput is:'"+cmdOutput+"'");
                
                    if (!cmdExitStat.equals("0"))
                    {
                        vfyResult = false;
                    
                        if (Trace.isLevelEnabled(5))
                            Trace.out("\nExectask command: "+cmdSpec+"\n on node '"+node+"'"
                                  +"\n encountered the following error: "+cmdOutput);
                    
                        ErrorDescription errDesc = new ErrorDescription("5302", new String[]{node}, s_msgBundle);
                        errDesc.setErrorMessage(errDesc.getErrorMessage()+LSEP+cmdSpec+LSEP+result.getExecutionErrorDetails());
                        ReportUtil.printError(errDesc.getErrorMessage());                        
                        m_resultSet.addErrorDescription(errDesc);
                        m_resultSet.addResult(node, 2);                     
                    }
                    // If the "crscltl check css" command run on this node was successful, then check if it returned 
                    // "CRS-4529: Cluster Synchronization Services is online" on it's standard output
                    else if(cmdOutput.contains("CRS-4529")){

                        if (Trace.isLevelEnabled(5))
                            Trace.out("Oracle clusterware in a healthy state on node '"+node+"'");
                        
                        ReportUtil.writeRecord(node, ReportUtil.ALIVE);
                        
                        m_resultSet.addResult(node, 1);
                    }
                    else {
                        // "CRS-4529: Cluster Synchronization Services is online" was not part of the output be the
                        // "crsctl check css" command running on this node. So health check failed on this node
                        if (Trace.isLevelEnabled(5))
                            Trace.out("Oracle clusterware not in a healthy state on node '"+node+"'"+LSEP+
                                      "Command output is: '"+cmdOutput+"'");

                        // A node without CRS-4529 gets status 3 rather than 2, a per-node 5319
                        // description and a NOTALIVE record. This branch also clears
                        // vfyResult.
                        ErrorDescription errDesc = new ErrorDescription("5319", s_msgBundle);
                        ReportUtil.writeRecord(node, ReportUtil.NOTALIVE); 

                        m_resultSet.addErrorDescription(node, errDesc);
                        m_resultSet.addResult(node, 3);
                                
                        vfyResult = false;
                    }
                }
            }
            ReportUtil.blankln();
        // The summary is 5320 and 4802 when vfyResult is true, otherwise 5319 and 4803.
        if (vfyResult) {
            ReportUtil.sureprintln(s_msgBundle.getMessage("5320",false)); 
            ReportUtil.sureblankln();
            ReportUtil.sureprintln(s_msgBundle.getMessage( "4802",false));
        } else {
            ReportUtil.printError(s_msgBundle.getMessage("5319",true));
            ReportUtil.sureblankln();
            ReportUtil.sureprintln(
                s_msgBundle.getMessage( "4803",false));
        }
        ReportUtil.sureblankln();
       return vfyResult;
    }

    
    /**
     * Provide an one-line description of this task.
     */
    public String getDefaultElementName(){
        return s_msgBundle.getMessage("4431",false);
    }

    public String getDefaultDescription(){
        return s_msgBundle.getMessage("4482",false);
    } 

    public String toString() {
         StringBuffer sb = new StringBuffer();
         // After performTask, m_nodeList holds only the nodes with CRS installed.
         sb.append("    NodeList: " + VerificationUtil.strArr2List(m_nodeList));
         return sb.toString();
    }

}
