package oracle.ops.verification.framework.engine.stage;

import java.util.List;

import oracle.cluster.verification.ParamPreReqHAConfig;
import oracle.cluster.verification.PreReqNotSupportedException;
import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.task.Task;
import oracle.ops.verification.framework.engine.task.TaskFactory;
import oracle.ops.verification.framework.engine.task.TaskFactoryException;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

/*
 * HAConfigStage - stage of CVU for the PREREQ_SI_HA_CONFIG
 * component.
 */
public class HAConfigStage extends Stage
{

    /**
     * Filled from CVU variables in mode 1, falling back to platform defaults when a value is
     * absent.
     */
    private String m_osdba;
    private String m_oraInv;
    /**
     * Never set before init, so the default ASM admin group is always looked up in mode 1; it is
     * not passed to m_param.
     */
    private String m_asmgrp;

    private ParamPreReqHAConfig m_param;

	@Override
    public void init() throws StageInitException
    {
        super.init();
		// Collects the outcome of the default inventory group lookup so it can be traced if that
		// lookup fails.
		Result result = new Result(VerificationUtil.getLocalNode());
        if (Trace.isTraceEnabled())
        {
        	Trace.out("Inside HAConfigStage:init()...");
        }

        // PREINSTALL MODE?
        if (m_verificationMode == 1)
        {
        	// Fetch OSDBA group
        	m_osdba = CVUVariables.getValue(CVUVariableConstants.DBA_GROUP);
        	if (Trace.isTraceEnabled())
        	{
        		Trace.out("==== ParamManager reports OSDBA as: " + m_osdba);
        	}

        	// Fetch inventory group
        	m_oraInv = CVUVariables.getValue(CVUVariableConstants.INSTALL_GROUP);
        	if (Trace.isTraceEnabled())
        	{
        		Trace.out("==== ParamManager reports ORAINV as: " + m_oraInv);
        	}


        	// If input is missing, determine valid defaults.
        	
        	if (m_osdba == null)
        	{
        		m_osdba = VerificationUtil.getDefaultDbaGroup();
        	}

        	if (m_oraInv == null)
        	{
        		m_oraInv = VerificationUtil.getDefaultOraInvGroup(result);

        		// A null inventory group is only traced here; it is still passed to m_param as
        		// null.
        		if (m_oraInv == null)
        		{
        			Trace.out(1,"%s",new Object[] { result.traceResultInfo() } );
        		}

        	}

        	m_param = new ParamPreReqHAConfig();

        	if(m_asmgrp == null)
        	{
        		m_asmgrp = VerificationUtil.getDefaultAsmAdminGroup();
        	}

        	m_param.setOSDBA(m_osdba);
        	m_param.setOraInv(m_oraInv);

        }
    }

    /**
     * init runs from the constructor, so the mode given to super decides whether parameters are
     * built.
     */
    HAConfigStage(int verificationMode) throws StageInitException {
    	super(verificationMode);
    	init();
    }
    
    /**
	 * overriden method of Stage.checkSetup to exclude the check for the existence of 
	 * user equivalence on nodes being verified as it's not supported for stand-alone 
	 * Oracle Restart check.
	 * 
     * the following scenarios : 
     * 
     * 1) if CRS is configured / not configured 
     * SIHA will not run on Restart config since this 
     * config is for CRS config
     * 
     * 2) In Post-config, if HA is not configured
     * 
     * @return boolean - 
	 * true : if CRS is not configured and HA configuration finished 
	 * in case of post-config  
     */
    @Override
    protected boolean checkSetup() {
    	ErrorDescription errDesc = null;

    	if (Trace.isTraceEnabled())
    	{
    		Trace.out("==== HA Config Stage checkSetup");
    	}   	
    //	HAConfigStage is not suitable to verify user equivalence
    	setExcludeUserEquiv(true);
		
    	// The exclusion must be set before the base check runs, or the base check would still
    	// verify user equivalence.
    	if (!super.checkSetup())
    	{
    		return false;
    	}
		    
		// This stage refuses nodes where CRS is configured; every node is marked with result 3 and
		// the valid list is cleared so no tasks run.
		if (VerificationUtil.isCRSConfigured())
		{
            String msg = s_gMsgBundle.getMessage("5745",
                    true);
			errDesc = new ErrorDescription(msg);
			m_resultSet.addErrorDescription(errDesc);
	        m_resultSet.addResult(m_nodeList,
                    3);
	        ReportUtil.printError(errDesc.getErrorMessage() + LSEP
	                + s_msgBundle.getMessage("0007", false)
	                + LSEP);
			if (Trace.isLevelEnabled(2))
			{
				Trace.out("ERROR-EXIT: isHAConfigured() failed.");
			}
			
			setValidNodeList(new String[0]);
			return false;
		}
		
		// In mode 2 the HA stack must already be configured; otherwise every node gets result 2
		// and no task runs.
		if (m_verificationMode == 2)
		{
		    		    
		    if (!VerificationUtil.isHAConfigured())
		    {
		        errDesc = new ErrorDescription("4112",
		                s_msgBundle);
		        m_resultSet.addErrorDescription(errDesc);
		        m_resultSet.addResult(m_nodeList,
		                2);
		        ReportUtil.printError(errDesc.getErrorMessage() + LSEP
		                + s_msgBundle.getMessage("0007", false)
		                + LSEP);
		        setValidNodeList(new String[0]);
		        return false;
		    }
		}
		// Even after all checks pass, a null valid node list still fails setup.
		if (getValidNodeList() == null)
			return false;

		return true;
        }

    /*
     * Builds the pre or post install task list and adds it to the current task set
     * 
     * @param none
     * 
     * @return none
     * @throws TaskFactoryException
     * @throws PreReqNotSupportedException
     */
    @Override
    protected void setTaskList() throws TaskFactoryException,
                                        PreReqNotSupportedException
    {
    	if (Trace.isTraceEnabled())
    	{
    		Trace.out("==== HA Config Stage setTaskList");
    	}
    	if (m_verificationMode == 1)
    	{
    		List<Task> haConfigStageTaskList = null;

    		// Pre mode runs tasks with the parameters from init, on the nodes that passed setup.
    		haConfigStageTaskList = TaskFactory.getInstance().getTaskList(
    				VerificationType.PREREQ_SI_HA_CONFIG,
    				getValidNodeList(), m_param,this);
    		// For PRE, the nodelist is the set of nodes that speak UE
    		//
    		this.addToCurrentTaskSet( haConfigStageTaskList.toArray(new Task[0]) );
    	}
    	else
    	{
    		List<Task> haConfigStageTaskList = null;

    		// check to be made for HA is finally configured.
    		haConfigStageTaskList = TaskFactory.getInstance().getTaskList(
    				VerificationType.POSTREQ_SI_HA_CONFIG, getValidNodeList(), null, this);
    		this.addToCurrentTaskSet( haConfigStageTaskList.toArray(new Task[0]) );
    	}
    }

	@Override
	public void generateReport()
    {
    }
}
