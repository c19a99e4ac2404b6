/*
 * Checks ACFS integrity on the cluster nodes through a series of gates: setup checks, a non-null
 * valid node list, cluster stack configuration on those nodes, and platform support for ACFS. Only
 * after all of these does it hand off to the superclass's verifyComponent. The constructor calls
 * init right after super(type), so a base initialization failure surfaces as
 * ComponentInitException from construction. verify returns false at the first gate that fails, and
 * only COMPONENT_ACFS_INTEGRITY reaches verifyComponent.
 */
package oracle.ops.verification.framework.engine.component;

import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.util.VerificationUtil;

public class ACFSComponent extends Component
{
    ACFSComponent(VerificationType type) throws ComponentInitException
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
    }

    /**
     * @see oracle.ops.verification.framework.engine.component.Component#verify()
     */
    @Override
    public boolean verify()
    {
        Trace.out("Commencing ACFS Integrity verify()...");

        // The boolean from checkSetup is not used; whether to go on is decided by the node list
        // that getValidNodeList returns afterwards.
        checkSetup();

        String[] validNodeArr;

        if((validNodeArr = getValidNodeList()) == null )
        {
            return false;
        }
        // First check nodes for CRS configurations
        if (!checkCRSConfiguration(validNodeArr))
        {
            return false;
        } 
        // Check 'os' support 
        if(!VerificationUtil.isACFSSupported(true)) 
        {
	        VerificationUtil.traceAndLogError("ACFS is not supported in the current environment");
            // Result code 2 is recorded against m_nodeList rather than the valid node array, so
            // every requested node carries the unsupported-platform failure.
            m_resultSet.addResult(m_nodeList, 2);
            return false;		    	
        }
        
        // Any type other than ACFS integrity only traces an error and fails, without adding a
        // result.
        switch (m_verificationType)
        {
        case COMPONENT_ACFS_INTEGRITY:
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
        return "ACFS";
    }

    /**
     * 
     * @see oracle.ops.verification.framework.engine.component.Component#getComponentDisplayName()
     */
    public String getComponentDisplayName()
    {
        return s_msgBundle.getMessage("9969", false);
    }
}
