/*
 * Verifies cluster file system integrity for the file system named in the CVU variables. init
 * reads that name, wraps it in a ParamPreReqCFSSetup and registers it with the global verification
 * context under this component's verification type. A registration failure aborts construction.
 * verify then runs setup checks, requires a valid node list and delegates to verifyComponent;
 * unlike the ASM and ACFS components, it makes no cluster stack configuration check.
 */
package oracle.ops.verification.framework.engine.component;

import oracle.cluster.verification.ParamPreReqCFSSetup;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.factory.context.GlobalVerificationContext;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;

public class CFSComponent extends Component
{
    /**
     * Holds the file system name read in init. It is null if the variable is unset and is passed
     * to the prerequisite unchanged either way.
     */
    String m_fileSystem;

    CFSComponent(VerificationType type) throws ComponentInitException
    {
        super(type);
        init();
    }
    /**
     * @throws ComponentInitException 
     * @see oracle.ops.verification.framework.engine.component.Component#init()
     */
    public void init() throws ComponentInitException
    {
        super.init();
        
        m_fileSystem = CVUVariables.getValue(CVUVariableConstants.FILE_SYSTEM);
        Trace.out("==== ParamManager reports File System is: " + m_fileSystem);
        ParamPreReqCFSSetup param = new ParamPreReqCFSSetup();
        param.setFileSystem(m_fileSystem);
        try {
        	// The prerequisite is keyed by m_verificationType, so it is stored for whichever type
        	// the factory passed in, which is COMPONENT_CFS_INTEGRITY for the cfs tag.
        	GlobalVerificationContext.getInstance().setParamPrereq(param, m_verificationType);
        } catch (VerificationException e) {
        	Trace.out("Caught VerificationException while setting the param prereq. Error is :" + e.getMessage());
        	// Only the message is carried over, so the constructor fails and callers see a
        	// ComponentInitException instead of the VerificationException.
        	throw new ComponentInitException(e.getMessage());
        }
    }

    /**
     * @see oracle.ops.verification.framework.engine.component.Component#verify()
     */
    public boolean verify()
    {
        Trace.out("Commencing CFS Integrity verify()...");

        checkSetup();

        // The boolean from checkSetup above is not used; a null valid node list is the only early
        // exit here.
        if(getValidNodeList() == null )
        {
            Trace.out("No valid nodes found. Returning");
            return false;
        }
         
        // Only COMPONENT_CFS_INTEGRITY continues; any other type traces an error and returns
        // false.
        switch (m_verificationType)
        {
        case COMPONENT_CFS_INTEGRITY:
            return super.verifyComponent();
        default:
            Trace.out("ERROR: Invalid Verification Type!");
            return false;
        }
    }

    /**
     * 
     * @see oracle.ops.verification.framework.engine.component.Component#getComponentName()
     */
    public String getComponentName()
    {
        return "CFS";
    }

    /**
     * 
     * @see oracle.ops.verification.framework.engine.component.Component#getComponentDisplayName()
     */
    public String getComponentDisplayName()
    {
        return s_msgBundle.getMessage("9951", false);
    }
}
