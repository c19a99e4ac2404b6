package oracle.ops.verification.framework.engine.component;

import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;

/**
 * Runs the health checks of the cluster (the checks placed for the health check target) on the
 * nodes, in the health check mode of the verifier.
 */
public class HealthCheckComponent extends Component
{
    /**
     * Package-private; init() runs in the constructor, so building the component reads the
     * command-line nodes.
     */
    HealthCheckComponent(VerificationType verificationType) throws ComponentInitException
    {
        super(verificationType);
        init();
    }

    /**
     * Switches on the health check mode before the base initialization reads the parameters.
     */
    public void init() throws ComponentInitException
    {
        // Nothing here sets the mode back, so it stays on for the rest of the process.
        CVUVariables.setValue(CVUVariableConstants.MODE_HEALTH_CHECK, "TRUE");
        super.init();
    }

    public boolean verify()
    {
        // The return value is ignored. Nodes that failed setup are already recorded, and the
        // checks run on those that passed.
        checkSetup();
        // stop when no valid nodes remain
        if (null == getValidNodeList())
            return false;
        switch (m_verificationType) {
            case COMPONENT_HEALTH_CHECK:
                return super.verifyComponent();
            default:
                Trace.out("ERROR: Invalid Verification Type!");
                return false;
        }
    }

    public String getComponentName()
    {
        return "HealthCheck";
    }

    public String getComponentDisplayName()
    {
        return s_prvgMsgBundle.getMessage("13538", false);
    }
}
