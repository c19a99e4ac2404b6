/*
 * Prepares the PREREQ_DB_CONFIG checks. In mode 1, construction reads the Oracle home and records
 * global errors if that home cannot be confirmed on the local node or, on Unix, if no inventory
 * group is found. It then packs the home, inventory group, CRS home and HA home into m_param.
 * checkSetup may drop the user equivalence check before deferring to Stage.checkSetup, and
 * setTaskList passes m_param and the valid node list to the task factory. In other modes no
 * parameters or tasks are set up.
 */
package oracle.ops.verification.framework.engine.stage;

import java.util.List;

import oracle.cluster.verification.ParamPreReqDBConfig;
import oracle.cluster.verification.PreReqNotSupportedException;
import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.task.Task;
import oracle.ops.verification.framework.engine.task.TaskFactory;
import oracle.ops.verification.framework.engine.task.TaskFactoryException;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.NodelistNotFoundException;
import oracle.ops.verification.framework.util.VerificationLogData;
import oracle.ops.verification.framework.util.VerificationUtil;

public class DBConfigStage extends Stage
{

    private String m_oracleHome;
    /**
     * Built only in mode 1 by init, and read only by setTaskList in the same mode, so it is never
     * used while null.
     */
    private ParamPreReqDBConfig m_param;

	@Override
    public void init() throws StageInitException
    {
        super.init();

        Trace.out("Inside DBConfigStage:init()...");
        // DBConfigStage is not used for POST Install
        if (m_verificationMode == 1) {

        	// Fetch oracle_home
        	m_oracleHome = CVUVariables.getValue(CVUVariableConstants.ORACLE_HOME);
        	Trace.out("==== ParamManager reports Oracle Home as: " + m_oracleHome);

        	//Local checks
        	boolean ohomeExists = false;
        	try {
        		// If dirExists throws, ohomeExists stays false, so both error 0006 and error 4900
        		// are recorded for the same home.
        		ohomeExists = new ClusterCmd().dirExists(VerificationUtil.getLocalNode(), m_oracleHome);
        	} catch (ClusterException e) {
        		Trace.out("Could not check existence of  oracle home "+e.getMessage());
        		VerificationLogData.addGlobalErrorOnce("Prvf",
        				"0006",
        				true,
        				new String[] {m_oracleHome},
        				null,new String[]{VerificationUtil.getLocalNode()});
        	}
        	// A missing home only records an error: init goes on and still builds m_param with
        	// that path.
        	if (!ohomeExists)
        	{

        		VerificationLogData.addGlobalErrorOnce("Prvf",
        				"4900",
        				false,
        				new String[] {m_oracleHome},
        				null,new String[]{VerificationUtil.getLocalNode()});
        	}

        	// Built whether or not the home check above passed.
        	m_param = new ParamPreReqDBConfig(m_oracleHome);
        	//Fetch oraInventory group
        	String oraInvGroup = null;
        	oraInvGroup = VerificationUtil.getOraInventoryGroup();
        	NativeSystem nativeSystem = new SystemFactory().CreateSystem();
        	// A null group is reported only on Unix systems; on other systems it passes silently
        	// into m_param.
        	if ( (oraInvGroup == null) && (nativeSystem.isUnixSystem()) )
        	{
				s_msgBundle.getMessage("0049", false);
				VerificationLogData.addGlobalErrorOnce("Prvf",
        				"0049",
        				false,
        				null,
        				null,new String[]{VerificationUtil.getLocalNode()});
        		
        	}
        	// The group is set even when null.
        	m_param.setOraInv(oraInvGroup);     
        	m_param.setCRSHome(VerificationUtil.getCRSHome());
        	m_param.setHAHome(VerificationUtil.getHAHome());
       
        	if (Trace.isLevelEnabled(1))
        	{
        		Trace.out("OracleHome=%s, OraInv=%s", new Object[] { m_oracleHome, oraInvGroup });
        	}
        }

    }

    /**
     * init reads m_verificationMode, so it runs only after super(verificationMode).
     */
    DBConfigStage(int verificationMode) throws StageInitException {
    	super(verificationMode);
    	init();
    }

	/**
	* Overrides Stage.checkSetup to exclude the user equivalence check
	* when only the local node is verified and HA, but not CRS, is configured.
	* @return boolean - false if the node list is not found, else the result
	* of Stage.checkSetup
     */
	@Override
    protected boolean checkSetup() {
		Trace.out("Enter DBConfigStage.checkSetup() ");
		try{
			// Example: a node list of just the local node name, with HA configured and CRS not,
			// turns the user equivalence check off. Two nodes, or CRS present, leave it as the
			// superclass has it.
			if ((m_nodeList.length == 1) && (m_nodeList[0].equals(VerificationUtil.getLocalNodename()))
				&& VerificationUtil.isHAConfigured()
				&& !VerificationUtil.isCRSConfigured())
				setExcludeUserEquiv(true);	
			}
		catch (NodelistNotFoundException e) {
		 	Trace.out("Node List not found:"+e);
			String msg = e.getMessage() + LSEP + s_msgBundle.getMessage("0007", false) + LSEP;
			VerificationLogData.addGlobalErrorOnce("Prvf",
    				"0007",
    				false,
    				null,
    				null,new String[]{VerificationUtil.getLocalNode()});
			// A missing node list ends setup here, without calling Stage.checkSetup.
			return false;
		}
		return super.checkSetup();
	}

        /*
         * For Pre install, builds the task list and adds it to the current task set
         * @param none
         * @return none
         */
	@Override
    protected void setTaskList() throws TaskFactoryException,
                                        PreReqNotSupportedException
    {
    	// Outside mode 1 no tasks are added, matching init, which sets m_param only in mode 1.
    	if (m_verificationMode == 1)
    	{
    		List<Task> dbInstStageTaskList = null;

    		dbInstStageTaskList = TaskFactory.getInstance().getTaskList(
    				VerificationType.PREREQ_DB_CONFIG,
    				getValidNodeList(), m_param,this);
    		// For PRE, the nodelist is the set of nodes that speak UE
    		//
    		this.addToCurrentTaskSet( dbInstStageTaskList.toArray(new Task[0]) );
    	}
    }

	@Override
	public void generateReport()
    {
    }

}
