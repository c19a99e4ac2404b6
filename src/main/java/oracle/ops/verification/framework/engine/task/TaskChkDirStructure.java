/*
 * Checks, for the PREREQ_CRS_INST verification type, the directory structure of a CRS home and an
 * Oracle base across a node list. The two paths come either from the BASE and HOME executable
 * arguments read in init, or from the ORACLE_BASE and ORACLE_HOME variables when the node-list
 * constructor is used. performTask normalizes both paths with reformPath and has GlobalExecution
 * check them on every node into a local ResultSet. It then groups nodes by status 3 or 2, builds
 * the summary text in printMsg and uploads the local results into m_resultSet, whose failures
 * decide the return value. For any other verification type no check runs.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.cluster.verification.SeverityType;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.engine.factory.data.ExecutableArgument;
import oracle.ops.verification.framework.engine.factory.data.ExecutableInfo;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Checks the directory structure of the CRS home and the Oracle base
 * on every node of the node list.
 * This is a Multi-node Task and hence have to distribute the task across
 * the nodelist and then perform the check on each node in the list.
 *
 */
public class TaskChkDirStructure extends Task
{
    /**
     * Set by init or the node-list constructor; only PREREQ_CRS_INST selects messages and runs the
     * check.
     */
    private VerificationType m_verType;
    /**
     * Holds the heading printed before the check, then is reset and reused to collect the summary
     * lines printed at the end.
     */
    private String  printMsg     = null;
    private String  m_element    = null;
    private String  m_desc       = null;
    /* Context based variables */
    private String m_oracleBase  = null; // User specified ORACLE_BASE
    private String m_oraCrsHome  = null; // User Specified ORA_CRS_HOME

    public TaskChkDirStructure(VerificationTaskContext ctx) {
        super(ctx);
    }

    @Override
    protected void init() {
        ExecutableInfo execInfo = m_ctx.getExecInfo();
        // Arguments are matched by exact name, and a later BASE or HOME entry overwrites an
        // earlier one; any other name is only traced.
        for (ExecutableArgument arg : execInfo.getExecutableArgs()) {
            String argName = arg.getArgName();
            String argVal = arg.getArgVal(true);
            if ("BASE".equals(argName)) {
                m_oracleBase = argVal;
            } else if ("HOME".equals(argName)) {
                m_oraCrsHome = argVal;
            } else {
                Trace.out("unknown argument. name="+argName+". value="+argVal);
            }
        }
        
        // set up the messages for the verification type
        m_verType = m_globalContext.getVerificationType();
        // Only PREREQ_CRS_INST has messages; for other types printMsg, m_element and m_desc stay
        // null.
        switch (m_verType) {
            case PREREQ_CRS_INST:
                printMsg = s_msgBundle.getMessage("10010", false);
                m_element = s_msgBundle.getMessage("10011", false);
                m_desc = s_msgBundle.getMessage("10012", false);
                break;
        }
    }
    
    @Override
    protected boolean isTaskApplicable() throws VerificationException {
        // True only for PREREQ_CRS_INST with both paths non-blank as judged by
        // VerificationUtil.isStringGood.
        if (m_verType == VerificationType.PREREQ_CRS_INST &&
                VerificationUtil.isStringGood(m_oracleBase) &&
                VerificationUtil.isStringGood(m_oraCrsHome)) {
            return true;
        }
        return false;
    }

    /**
     * Constructor initializes the member variables and also makes 
     * some calls to retrieve some configuration variables.
     * @param  nodeList   List of nodes on which the check needs to be performed.
     * @param  vfyType    indicates the type of verification performed.  
     */
    public TaskChkDirStructure(String[] nodeList, VerificationType vfyType)
    {
        // Passes no multi-task handler and an action-on-completion of 1; the severity set next
        // marks a failure of this check as ignorable.
        super(nodeList, null, 1);
        m_verType = vfyType;
        // by default the task is ignorable.
        setSeverity(SeverityType.IGNORABLE);
        
        switch (m_verType) {
            case PREREQ_CRS_INST:
                printMsg = s_msgBundle.getMessage("10010", false);
                m_element = s_msgBundle.getMessage("10011", false);
                m_desc = s_msgBundle.getMessage("10012", false);
                break;
        }
        
        // Raw configured values, with ORACLE_HOME taken as the CRS home; they are normalized only
        // later, in verifyCRSHomem_oracleBasePath.
        m_oracleBase = CVUVariables.getValue(CVUVariableConstants.ORACLE_BASE);
        m_oraCrsHome = CVUVariables.getValue(CVUVariableConstants.ORACLE_HOME);
    }
    
    /**
     * Perform the physical verification check by calling the respective low level routine.
     *  
     */
    public boolean performTask()
    {
        // Results go into this local set first and are copied into m_resultSet by the check
        // itself, so the return value is read from m_resultSet.
        ResultSet resultSet = new ResultSet();
        Trace.out("Starting check for directory paths.. ");
        
        switch (m_verType) {
            case PREREQ_CRS_INST:
                Trace.out("Directory path check for directory paths - PRE CRS Install. ");
                verifyCRSHomem_oracleBasePath(resultSet);
                break;
        }

        // For a type other than PREREQ_CRS_INST nothing is added here, so the result reflects only
        // what m_resultSet already held.
        return ! m_resultSet.anyFailure();
    }

    /**
     * Perform the verification for CRSHome/oracle base Path on every node 
     * by running the directory structure check on the node list.
     *
     * */
    private void  verifyCRSHomem_oracleBasePath(ResultSet resultSet)
    {
        String msg = null;
        String errMsg = null;
        // Tests the raw values, so a whitespace-only path counts as blank, the same as in
        // reformPath.
        if((m_oracleBase == null || m_oracleBase.trim().length() == 0 ) || 
              m_oraCrsHome == null || m_oraCrsHome.trim().length() == 0 ) 
        {
            if(m_oracleBase == null || m_oracleBase.trim().length() == 0)
                Trace.out("Variable ORACLE_BASE is found to be NULL");
            if(m_oraCrsHome == null || m_oraCrsHome.trim().length() == 0)
                Trace.out("Variable ORACLE_HOME is found to be NULL");
            // Every node gets status 1 in the local set, which is merged into m_resultSet with
            // addResultSetData; no directory check runs.
            resultSet.addResult(m_nodeList, 1);
            m_resultSet.addResultSetData(resultSet);
        }
        else {
            ReportUtil.sureprintln(LSEP+printMsg);
            // An empty start lets the first summary message replace printMsg instead of following
            // an LSEP.
            printMsg = new  String();
            Vector<String> vFailNodes = new Vector<String>();
            Vector<String> failNodes  = new Vector<String>();
            // Both paths are non-blank in this branch, so reformPath returns non-null values; for
            // example " C:\app\\crs" becomes "C:/app/crs/".
            String reformedCrsHome   = reformPath(m_oraCrsHome);
            String reformedOracleBase  = reformPath(m_oracleBase);
            NativeSystem nativeSystem = new SystemFactory().CreateSystem();
            // Off Unix the normalized paths are lower-cased before the remote check, while the
            // messages built below still use the raw m_oraCrsHome and m_oracleBase.
            if(!nativeSystem.isUnixSystem()) {
                reformedCrsHome = reformedCrsHome.toLowerCase();
                reformedOracleBase = reformedOracleBase.toLowerCase();
            }
            GlobalExecution globalExec = new GlobalExecution();
            globalExec.checkDirStructure( m_nodeList, reformedOracleBase,
                    reformedCrsHome, resultSet );
            
            // Hashtable key order is unspecified, so the order of nodes in the failure lists is
            // not fixed.
            Hashtable  ht  = resultSet.getResultTable();
            Enumeration e  = ht.keys();
            while( e.hasMoreElements() ) {
                String node = (String)e.nextElement();
                Result result = (Result)ht.get(node); 
                // Status 3 nodes are reported with message 10014 below and status 2 nodes with
                // 10016; any other status lands in neither list.
                if( result.getStatus() == 3 )
                {
                    vFailNodes.add(node);
                    errMsg = result.getExecutionErrorDetails();
                    // The generic per-node message 10017 is attached only when the execution
                    // returned no error details.
                    if(!VerificationUtil.isStringGood(errMsg)){
                        errMsg = s_msgBundle.getMessage("10017",true,new String[]{node});
                        resultSet.addErrorDescription(node, new ErrorDescription(errMsg));
                    }
                }
                else if( result.getStatus() == 2 )
                {
                    failNodes.add(node);
                    errMsg = result.getExecutionErrorDetails();
                    if(!VerificationUtil.isStringGood(errMsg)){
                        errMsg = s_msgBundle.getMessage("10017",true,new String[]{node});
                        resultSet.addErrorDescription(node, new ErrorDescription(errMsg));
                    }
                    Vector errorMsg = result.getErrorInfoSet();
                    for(int i=0; i<errorMsg.size(); i++) {
                        Trace.out(errorMsg.elementAt(i)+" on node "+node);
                    }
                }                
            } // End of While Loop.
            
            // Any failure or warning takes the else branch; if no node has status 3 or 2 there,
            // nothing is appended and an empty printMsg is printed.
            if( resultSet.allSuccess() && !resultSet.anyWarning())
            {
                msg = s_msgBundle.getMessage("10013",false);
                if(printMsg != null && printMsg.trim().length() > 0){
                    printMsg += LSEP + msg;
                }else{
                    printMsg = msg;
                }
            }
            else
            {
                if( vFailNodes.size() > 0 )
                {
                    // Filled with the raw CRS home, the raw Oracle base and the list of status 3
                    // nodes.
                    msg = s_msgBundle.getMessage("10014",true,
                        new String[]{m_oraCrsHome,
                                     m_oracleBase,
                                     VerificationUtil.strVect2List(vFailNodes)});
                    if(printMsg != null && printMsg.trim().length() > 0){
                        printMsg += LSEP + msg;
                    }else{
                        printMsg = msg;
                    }
                }
                 // Checked independently of the status 3 list, so when both lists are non-empty
                 // the two messages are joined by LSEP.
                 if( failNodes.size() > 0 )
                {
                    msg = s_msgBundle.getMessage("10016",true,
                            new String[]{VerificationUtil.strVect2List(failNodes)});
                    if(printMsg != null && printMsg.trim().length() > 0){
                        printMsg += LSEP + msg;
                    }else{
                        printMsg = msg;
                    }
                }
            }
            // Labels the proxy task with both normalized paths in quotes, for example '/u01/base/'
            // and '/u01/crs/', and passes it the local results.
            Task anonymousTask = new TaskAnonymousProxy("'" + reformedOracleBase + "' and '" + reformedCrsHome + "'", m_nodeList, this, resultSet);
            anonymousTask.perform();
            // Upload follows the proxy task and precedes printing of the collected summary.
            m_resultSet.uploadResultSet(resultSet);
            ReportUtil.printResult(printMsg);
        }
    }
    
    /**
     * Reform the crsHome/oracle base's Path by collapsing each run of
     * forward/backward slashes into a single forward slash and
     * appending a trailing slash
     * @return         The reformed path, or null for an empty path
     *
     * */
    private String  reformPath( String pathStr )
    {
        // Blank input returns null; trimming comes first, so surrounding blanks never reach the
        // output.
        if(pathStr == null || pathStr.trim().length() == 0)
            return null;
        pathStr = pathStr.trim();
        String reformPath = new String();
        // Stays true while the previous character was not a separator, so only the first slash or
        // backslash of a run emits '/'; "/u01//app\crs" becomes "/u01/app/crs".
        boolean isFirstOcc = true;
        for(int i = 0; i < pathStr.length(); i++)
        {
            if( pathStr.charAt(i)!='/' && pathStr.charAt(i)!='\\' )
            {
                reformPath += pathStr.charAt(i);
                isFirstOcc = true;
            }
            else
            {
                if( isFirstOcc )
                    reformPath += '/';
                isFirstOcc = false;
            }
        }
        // Adds a trailing slash unless the path ended in a run of separators, which already
        // emitted one; "/u01/app/crs" becomes "/u01/app/crs/".
        if(reformPath.length() > 0 && !reformPath.endsWith("/"))
            reformPath += '/';
        return reformPath;
    }
    
    /**
     * Returns message 10011, the same one init and the constructor put into m_element, regardless
     * of verification type.
     */
    public String getDefaultElementName() {
        return s_msgBundle.getMessage("10011", false);
    }

    public String getDefaultDescription() {
        return s_msgBundle.getMessage("10012", false);
    }
}
