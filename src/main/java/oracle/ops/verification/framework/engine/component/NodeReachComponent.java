package oracle.ops.verification.framework.engine.component;

import java.util.Vector;

import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

public class NodeReachComponent extends Component
{
    /** the source node we are checking from. */
    private String   m_sourceNode;

    /**
     * You should be using the ComponentFactory , to make an instance of
     * NodeReachComponent
     *
     * @param verificationType the verification type spec.
     */
    NodeReachComponent(VerificationType verificationType) throws ComponentInitException
    {
        super(verificationType);
        init();
    }

    public void init() throws ComponentInitException
    {
        super.init();
        m_sourceNode = CVUVariables.getValue(CVUVariableConstants.SOURCE_NODE);

        Trace.out("==== ParamManager reports source node as " + m_sourceNode);
    }

    /**
     * Checks the source node for the passwd-based equiv.
     *
     * @return a boolean value of true for success, false for failure.
     */
    protected boolean checkSetup()
    {
        boolean succ = true;

        // With no source node set, every setup check is skipped and all nodes are taken as valid.
        if (null != m_sourceNode) {

            // we check the source node first: reachability,
            // user equivalence and the destination location.
            Vector succNodes = new Vector();
            Vector failNodes = new Vector();
            String [] refNodeList = new String[] { m_sourceNode };
            // tmpResultSet takes the destination-location results, so they never reach this
            // component's result set.
            ResultSet tmpResultSet = new ResultSet();

            // Each failure marks every node in the list with status 2, not only the source node,
            // and stops the check at once.
            if (!VerificationUtil.isNodeReachable(m_sourceNode)) {
                ReportUtil.printError(s_msgBundle.getMessage("4107",true, refNodeList));
                getResultSet().addResult(getNodeList(), 2);
                return false;
            }

            if (!VerificationUtil.isUserEquivalenceOnNode(m_sourceNode, false))             {
                ReportUtil.printError(s_msgBundle.getMessage("4108",true, refNodeList));
                getResultSet().addResult(getNodeList(), 2);
                return false;
            }

            boolean destLocSucc;

            destLocSucc = VerificationUtil.checkDestLoc(refNodeList,
                                 tmpResultSet, succNodes, failNodes, true);

            if (!destLocSucc) {
                Trace.out("SourceNode didn't pass setup checks: checkDestLoc");
                getResultSet().addResult(getNodeList(), 2);
                return false;
            }

        }

        String[] nodeList = getNodeList();
        String[] validNodeList = new String[nodeList.length];
        // The valid node list is a copy of the node list. Later changes to either array do not
        // affect the other.
        System.arraycopy(nodeList, 0, validNodeList, 0, validNodeList.length);

        setValidNodeList(validNodeList);

        return succ;
    }

    /**
     * perfoms the verification.
     * @return a boolean value of true for success, false for failure.
     */
    public boolean verify()
    {
        // it is expected that if the sourcenode fail the
        // setup check, then so will ALL the others,
        // but that is ok because the user will
        // fix the error and retest.
        if (!checkSetup()) return false;
        // stop when no valid nodes remain
        if (null == getValidNodeList()) return false;
        return super.verifyComponent();
    }

    /**
     *  returns the name of this component.
     *  @return the name of the component.
     */
    public String getComponentName()
    {
        return "NODE_REACH";
    }

    /**
     * Announces the name of the component.
     *
     * @return returns the name of the compoent.
     */
    public String getComponentDisplayName()
    {
        return s_msgBundle.getMessage("9961",false);
    }


}
