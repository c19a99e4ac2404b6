/*
 * Runs cluster manager integrity verification: setup checks, then a non-null valid node list, then
 * the superclass's verifyComponent for COMPONENT_CLUSTER_MGR_INTEGRITY. The constructor calls init
 * immediately, so base initialization failures propagate as ComponentInitException.
 */
package oracle.ops.verification.framework.engine.component;

import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;

public class ClusterMgrComponent extends Component
{
    ClusterMgrComponent(VerificationType type) throws ComponentInitException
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
    public boolean verify()
    {
        // The boolean from checkSetup is not used; only a null valid node list stops verification
        // here.
        checkSetup();

        if( getValidNodeList() == null )
            return false;

        // Any type other than COMPONENT_CLUSTER_MGR_INTEGRITY traces an error and returns false,
        // recording no result.
        switch (m_verificationType)
        {
        case COMPONENT_CLUSTER_MGR_INTEGRITY:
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
        return "CLUSTER_MANAGER";
    }

    /**
     * 
     * @see oracle.ops.verification.framework.engine.component.Component#getComponentDisplayName()
     */
    public String getComponentDisplayName()
    {
        return s_msgBundle.getMessage("9953", false);
    }

}
