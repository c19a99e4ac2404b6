/*
 * Verifies SCAN configuration. init skips the base component's default node list handling and
 * instead asks a NodeManager for the nodes of every role, then registers that list with
 * VerificationUtil.setNodelist. Initialization fails if the NodeManager throws or if the
 * environment is an application cluster. verify runs checkSetup, which requires a non-null valid
 * node list, and then delegates to the base verifyComponent for COMPONENT_SCAN.
 */
package oracle.ops.verification.framework.engine.component;

import oracle.cluster.verification.NodeRoleCapability;
import oracle.cluster.verification.nodemgr.NodeManager;
import oracle.cluster.verification.nodemgr.NodeManagerException;
import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.factory.context.GlobalVerificationContext;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

public class ScanComponent extends Component
{
    ScanComponent(VerificationType verificationType) throws ComponentInitException
    {
        super(verificationType);
        init();
    }

    public void init() throws ComponentInitException
    {
         // should bypass default NodeListManagerImpl, we provide a different NodeManager 
             super.init(false);
             String localNode = VerificationUtil.getLocalNode();
             // While initNodeManager runs, m_nodeList holds only the local node; the full list
             // fetched below replaces it.
             m_nodeList = new String[]{localNode};

             // fetching node list
             NodeManager nm = initNodeManager();
             try{
                 // NodeRoleCapability.ALL requests nodes of every role. A NodeManagerException is
                 // traced and rethrown as ComponentInitException carrying its message, so
                 // construction fails.
                 m_nodeList = nm.getNodes(NodeRoleCapability.ALL);
             }catch(NodeManagerException ex){
                 Trace.out("NodeManagerException occured. message: "+ex.getMessage());
                     Trace.out(ex);
                     throw new ComponentInitException(ex.getMessage());
             }
             // The fetched list is registered with VerificationUtil as well as kept in m_nodeList.
             VerificationUtil.setNodelist(m_nodeList);        
        
        //should fail component if it is run on the client only install.
        GlobalVerificationContext globalCtx = GlobalVerificationContext.getInstance();
        // This test runs only after the node list is fetched, so a NodeManager failure is reported
        // before it. In an application cluster the key 13210 message is printed quietly and
        // thrown.
        if (globalCtx.isApplicationCluster())
        {
           VerificationUtil.traceAndLog("Application Cluster environment");
           String msg=null;
           msg = s_prvgMsgBundle.getMessage("13210", true);
           ReportUtil.quietprintln(msg);
           throw new ComponentInitException(msg);
        }
    }

    protected boolean checkSetup()
    {
        //super has least setup right now.
        if(Trace.isLevelEnabled(2)) Trace.out("ENTRY");
        // The base result is not used; the valid node list test below decides the outcome.
        super.checkSetup();

        // stop when no valid nodes remain
        if (getValidNodeList() == null)return false;
        if(Trace.isLevelEnabled(2)) Trace.out("EXIT");

        return true;

    }

    /**
     * Performs the SCAN verification.
     *
     */
    public boolean verify()
    {
        if(Trace.isLevelEnabled(2)) Trace.out("ENTRY");

        // checkSetup already fails on a null valid node list, so the following test repeats that
        // guard.
        if (!checkSetup()) return false;
        // stop when no valid nodes remain
        if (null == getValidNodeList())return false;

        // Only COMPONENT_SCAN is handled; any other type is traced and returns false.
        switch (m_verificationType) {
            case COMPONENT_SCAN:
                return super.verifyComponent();
            default:
                Trace.out("ERROR: Invalid Verification Type!");
                return false;
        }
    }

    public String getComponentName()
    {
        return "SCAN";
    }

    public String getComponentDisplayName()
    {
        return s_msgBundle.getMessage("9965", false);
    }

}
