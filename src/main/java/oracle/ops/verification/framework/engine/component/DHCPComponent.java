/*
 * Verifies DHCP integrity on the valid nodes. After setup checks and a non-null node list, it
 * takes one of two routes. If root automation is configured, it requires root privileges on the
 * valid nodes; otherwise it validates the networks argument against the first valid node.
 * Privilege failures record a result code for the valid nodes and return false. Only
 * COMPONENT_DHCP_INTEGRITY continues to verifyComponent.
 */
package oracle.ops.verification.framework.engine.component;

import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.network.NetworkUtility;
import oracle.ops.verification.framework.util.RootAutomationNotConfiguredException;
import oracle.ops.verification.framework.util.RootAutomationUtility;

public class DHCPComponent extends Component
{
    DHCPComponent(VerificationType type) throws ComponentInitException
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
        checkSetup();

        String[] validNodeArr;

        if((validNodeArr = getValidNodeList()) == null )
            return false;

        if(RootAutomationUtility.isRootExecutionConfigured())
        {
            try
            {
                // A failed privilege check records code 3 for the valid nodes, distinct from the
                // code 2 used for the other failures in this method.
                if(!RootAutomationUtility.validateRootPrivileges(validNodeArr))
                {
                    m_resultSet.addResult(validNodeArr, 3);
                    return false;
                }
            } catch (RootAutomationNotConfiguredException rance)
            {
                // isRootExecutionConfigured reported true, yet validation threw as if root
                // automation were not configured, so the nodes get code 2 and verification stops.
                Trace.out("Contradictory status of root automation configuration");
                m_resultSet.addResult(validNodeArr, 2);
                return false;
            }
        } else
        {
            // Validate the networks argument against the first valid node
            NetworkUtility.validateNetworksArg(validNodeArr[0], m_paramMgr, m_resultSet);
        }

        // The networks validation in the else branch does not stop verification; control reaches
        // this switch whatever that validation found.
        switch (m_verificationType)
        {
        case COMPONENT_DHCP_INTEGRITY:
            return super.verifyComponent();
        default:
            Trace.out("ERROR: Invalid Verification Type!");
            // Unlike the other components, an invalid type here also records code 2 for the valid
            // nodes before failing.
            m_resultSet.addResult(validNodeArr, 2);
            return false;
        }
    }

    /**
     * 
     * @see oracle.ops.verification.framework.engine.component.Component#getComponentName()
     */
    public String getComponentName()
    {
        return "DHCP";
    }

    /**
     * 
     * @see oracle.ops.verification.framework.engine.component.Component#getComponentDisplayName()
     */
    public String getComponentDisplayName()
    {
        return s_msgBundle.getMessage("9985", false);
    }

}
