package oracle.ops.verification.framework.engine.component;

import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;

/**
 * Collects the baseline of the cluster (the collection checks placed for the baseline target)
 * on the nodes, in the baseline collection mode of the verifier. A stage that collects a
 * baseline after its own checks hands in its nodes.
 */
public class BaselineComponent extends Component
{
    /**
     * Set when a stage runs the collection on its own valid nodes.
     */
    private boolean m_fromStage;

    /**
     * Used without a stage: m_fromStage stays false, so verify runs checkSetup, and the nodes come
     * from the command line in init().
     */
    BaselineComponent(VerificationType verificationType) throws ComponentInitException
    {
        super(verificationType);
        init();
    }

    /**
     * @param nodeList the nodes to collect on
     * @param fromStage true when a stage runs the collection after its checks
     */
    public BaselineComponent(VerificationType verificationType, String[] nodeList,
                             boolean fromStage) throws ComponentInitException
    {
        super(verificationType);
        m_fromStage = fromStage;
        init();
        // Must follow init(), which fills the node list from the command line and would otherwise
        // replace the stage's nodes.
        setNodeList(nodeList);
    }

    /**
     * Switches on the baseline collection mode before the base initialization reads the
     * parameters.
     */
    public void init() throws ComponentInitException
    {
        // Nothing here sets the mode back, so it stays on for the rest of the process.
        CVUVariables.setValue(CVUVariableConstants.MODE_BASELINE_COLLECTION, "TRUE");
        super.init();
    }

    public boolean verify()
    {
        // a stage has already checked the setup of its nodes
        if (!m_fromStage)
            checkSetup();
        else
            setValidNodeList(getNodeList());
        // A stage's null or empty node list leaves no valid nodes, so the collection does not run.
        if (null == getValidNodeList())
            return false;
        switch (m_verificationType) {
            case COMPONENT_BASELINE:
                return super.verifyComponent();
            default:
                Trace.out("ERROR: Invalid Verification Type!");
                return false;
        }
    }

    public String getComponentName()
    {
        return "Baseline";
    }

    public String getComponentDisplayName()
    {
        return s_prvgMsgBundle.getMessage("13539", false);
    }
}
