package oracle.ops.verification.framework.engine.task;

import java.util.EnumSet;
import java.util.Vector;

import oracle.cluster.verification.UserEquivCheckType;
import oracle.cluster.verification.VerificationException;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.engine.factory.data.ExecutableArgument;
import oracle.ops.verification.framework.engine.factory.data.ExecutableInfo;
import oracle.ops.verification.framework.param.ParamManager;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * This class will check that the Admin Privileges of the user is as required
 * For Example first checks are defined for administrative privileges on
 * specified nodes.
 */

public class TaskAdminPrivileges extends Task {

    /**
     * This is the list of private Attributes that are needed to be passed
     * to the sAdminPriv class , as they are needed fetch results.
     */
    private String m_operation;

    private boolean                m_toCheckNodeReach = true;

    //Input: osdba group to be used
    private String                 m_osdba            = null;

    private String                 m_asmAdminGrp      = null;

    private String                 m_asmDbaGrp        = null;

    //Input: inventory group to be used
    private String                 m_oraInv           = null;

    private String                 m_oracleHome;

    private EnumSet<UserEquivCheckType>  m_userEquivCheckTypeSet;

    /** constructor with VerificationTaskContext param */
    public TaskAdminPrivileges(VerificationTaskContext ctx) {
        super(ctx);

    }

    @Override
    protected void init() {
        // The command-line component takes its operation and groups from ParamManager and CVU
        // variables; all other contexts read only the OPERATION executable argument.
        switch (m_globalContext.getVerificationType()) {
            case COMPONENT_ADMIN_PRIVILEGES: {
                ParamManager paramMgr =
                    m_globalContext.getParamManager();
                m_operation =
                        paramMgr.getAdminPrivOperation();
                setOSDBA(CVUVariables.getValue(CVUVariableConstants.DBA_GROUP));
                setOraInv(CVUVariables.getValue(CVUVariableConstants.INSTALL_GROUP));
                setOracleHome(CVUVariables.getValue(CVUVariableConstants.ORACLE_HOME));

                setASMADMIN(CVUVariables.getValue(CVUVariableConstants.ASM_GROUP));
                setASMDBA(CVUVariables.getValue(CVUVariableConstants.ASM_DBA_GROUP));

                Trace.out("=== ParamManager returned operation=%s, OSDBA=%s, " +
                          "ASMDBA=%s, ASMADMIN=%s, ORAINV=%s, OracleHome=%s",
                          m_operation, m_osdba, m_asmDbaGrp, m_asmAdminGrp,
                          m_oraInv, m_oracleHome);
                break;
            }
            default: {
                ExecutableInfo execInfo = m_ctx.getExecInfo();
                for (ExecutableArgument arg : execInfo.getExecutableArgs()) {
                    String argName = arg.getArgName();
                    String argVal = arg.getArgVal(true);
                    if ("OPERATION".equals(argName)) {
                        m_operation = argVal;
                    } else {
                        Trace.out("unknown argument. name=" + argName + ". value=" + argVal);
                    }
                }
            }
        }
    }

    /**
     * Verifies if Task is applicable for the current environment
     */
    @Override
    protected boolean isTaskApplicable() throws VerificationException {
        switch (m_globalContext.getVerificationType()) {
            // No break is here, so the case falls into the empty default. m_operation must be
            // non-null at this point or equalsIgnoreCase throws.
            case COMPONENT_ADMIN_PRIVILEGES: {
                ParamManager paramMgr =
                    m_globalContext.getParamManager();
                m_operation =
                        paramMgr.getAdminPrivOperation();
                // A request for user equivalence only leaves nothing for this task to check.
                if (m_operation.equalsIgnoreCase("user_equiv")) {
                    Trace.out("Only user equivalence check requested on command line,  hence admin priv check not applicable");
                    return false;
                }
            }
            default: {
                //nothing
            }
        }

        return true;

    }

    /**
     * @param operation the operation for which privileges are checked.
     */
    public TaskAdminPrivileges(String[] nodeList, String operation) {
        // A null handler and an actionOnCompletion of 1 are the defaults.
        this(nodeList, operation, null, 1);
    }

    /**
     * @param operation the operation for which privileges are checked.
     */
    public TaskAdminPrivileges(String[] nodeList,
    		String operation,
    		MultiTaskHandler multiTaskHandler) {
        this(nodeList,operation,multiTaskHandler,1);
    }

    public TaskAdminPrivileges(String[] nodeList,
    		String operation,
    		MultiTaskHandler multiTaskHandler,
    		int actionOnCompletion){
    	super(nodeList,multiTaskHandler,actionOnCompletion);
    	m_operation = operation;    	
    }

    /**
     * Sets the Operation.
     */
    public void setOperation(String operation) {
        m_operation = operation;
    }

    /**
     * Sets the DBA Group.
     */
    public void setOSDBA(String osdba) {
        m_osdba = osdba;
    }

    /**
     * Sets ASMADMIN group.
     */
    public void setASMADMIN(String asmadmingrp) {
        m_asmAdminGrp = asmadmingrp;
    }

    /**
     * Sets ASMDBA group.
     */
    public void setASMDBA(String asmdbagrp) {
        m_asmDbaGrp = asmdbagrp;
    }

    /**
     * Sets the Inventory Group
     */
    public void setOraInv(String oraInv) {
        m_oraInv = oraInv;
    }

    public void setOracleHome(String oracleHome) {
        m_oracleHome = oracleHome;
    }

    /**
     * Gets the DBA Group.
     */
    public String getOSDBA() {
        return m_osdba;
    }

    public String getASMADMINGRP() {
        return m_asmAdminGrp;
    }

    public String getASMDBAGRP() {
        return m_asmDbaGrp;
    }

    /**
     * Gets the Inventory Group
     */
    public String getOraInv() {
        return m_oraInv;
    }

    /**
     * Gets the Oracle Home
     */
    public String getOracleHome() {
        return m_oracleHome;
    }

    /**
     * Sets the boolean that determines if nodereachability
     * is necessary. If not set, it defaults to true
     */
    public void setCheckNodeReach(boolean toCheckNodeReach) {
        m_toCheckNodeReach = toCheckNodeReach;
    }


    /**
     * performTask method is the entry method into
     * this class. All task steps have to be called
     * from this method.
     */
    @Override
    public boolean performTask() {

        Trace.out("Performing Admin Privileges verification task... ");
        //add checking of destLoc to AdminPriv
        //Need to do it for all nodes first.
        String[] equivNodeArr = m_nodeList;
        ResultSet destLocResultSet = new ResultSet();
        Vector succDLNodes = new Vector();
        Vector failDLNodes = new Vector();

        String taskName = VerificationUtil.getDestLoc();
        // The destination location is checked on all nodes first. Only nodes that pass it go on to
        // the privilege check.
        VerificationUtil.checkDestLoc(equivNodeArr, destLocResultSet, succDLNodes,failDLNodes, true);
        
        TaskAnonymousProxy anonymousTask = 
        	new TaskAnonymousProxy(taskName, equivNodeArr, this, destLocResultSet);
                      
        // Destination-location results are reported through a proxy task under their own name, not
        // merged into m_resultSet.
        anonymousTask.performAnonymousTask(destLocResultSet);          
        

        // If no node passes the destination check, the task returns false without adding to
        // m_resultSet.
        if (succDLNodes.size() == 0) {
            return false;
        }

        String[] okNodeArr = (String[]) succDLNodes.toArray(new String[succDLNodes.size()]);


        //Do the usual job
        ResultSet admPrvResultSet = new ResultSet();
        new sAdminPriv(okNodeArr, m_operation, admPrvResultSet, this).checkAdminPriv();
        // The outcome is whether any node failed in the uploaded privilege results.
        m_resultSet.uploadResultSet(admPrvResultSet);

        Trace.out("ResultSet should hold all data");
        return !m_resultSet.anyFailure();
    }

    /**
     * returns the element name for the check. element is a Name/Value
     * pair with name being "Name".
     * @return name of the check
     */
    @Override
    public String getDefaultElementName() {
        return s_msgBundle.getMessage("4428",false);
    }

    @Override
    public String getTaskID(){
    	return "ADMIN_PRIV";
    }
    
    @Override
    public String getDefaultDescription() {
        return s_msgBundle.getMessage("4479",false);
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("    NodeList: " + VerificationUtil.strArr2List(m_nodeList));
        sb.append("\n    Operation: " + m_operation);
        sb.append("\n    OSDBA: " + m_osdba);
        sb.append("\n    ORAINV: " + m_oraInv);

        return sb.toString();
    }

}
