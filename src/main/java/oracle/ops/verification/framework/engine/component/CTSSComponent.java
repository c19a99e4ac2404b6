package oracle.ops.verification.framework.engine.component;

import oracle.cluster.verification.util.VerificationType;

public class CTSSComponent extends Component
{
    CTSSComponent(VerificationType type) throws ComponentInitException
    {
        super(type);
        init();
    }

    /**
     * @see oracle.ops.verification.framework.engine.component.Component#verify()
     */
    public boolean verify()
    {
        // The setup result is ignored; only a null valid node list stops the run.
        checkSetup();

        if( getValidNodeList() == null )
            return false;
        //if "-no_ctss" was not specified, perform validateEnvironment
        	if(!m_paramMgr.checkArgNoCtss())
        		if(!validateEnvironment())
        			return false;
        
        // No verification type switch here, so any type passed in is verified.
        return super.verifyComponent();
    }

    /**
     * The time synchronization service runs in the cluster stack, so the stack must be
     * configured on the nodes checked.
     */
    private boolean validateEnvironment()
    {
        return checkCRSConfiguration(getValidNodeList());
    }

    /**
     * 
     * @see oracle.ops.verification.framework.engine.component.Component#getComponentName()
     */
    public String getComponentName()
    {
        return "CTSS";
    }

    /**
     * 
     * @see oracle.ops.verification.framework.engine.component.Component#getComponentDisplayName()
     */
    public String getComponentDisplayName()
    {
        return s_msgBundle.getMessage("9955", false);
    }

}
