/*
 * Checks that node applications exist on the cluster's valid nodes. Initialization is refused in
 * an application cluster; otherwise the check is handed to the base component's verifyComponent.
 */
package oracle.ops.verification.framework.engine.component;

import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.factory.context.GlobalVerificationContext;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

public class NodeAppComponent extends Component
{
    NodeAppComponent(VerificationType verificationType) throws ComponentInitException
    {
        super(verificationType);
        init();
    }

    public void init() throws ComponentInitException
    {
    	super.init();

    	// test for application cluster
		GlobalVerificationContext globalCtx = GlobalVerificationContext.getInstance();
		// In an application cluster the message with key 13211 from s_prvgMsgBundle is printed
		// quietly and thrown, so the constructor, which calls init, fails.
		if (globalCtx.isApplicationCluster())
		{
			VerificationUtil.traceAndLog("Application Cluster environment");
			String msg=null;
			msg = s_prvgMsgBundle.getMessage("13211", true);
			ReportUtil.quietprintln(msg);
			throw new ComponentInitException(msg);
		}
    }

    public boolean verify()
    {
        boolean retval = false;
        // The boolean from checkSetup is not used; the valid node list read next decides whether
        // to go on, and null means no node can be checked.
        checkSetup();
        // stop when no valid nodes remain
        if (null == getValidNodeList())return false;
        // Only COMPONENT_NODEAPP_EXISTENCE is handled; any other type is traced and returns false
        // without adding a result.
        switch (m_verificationType) {
	        case COMPONENT_NODEAPP_EXISTENCE:
	            retval = super.verifyComponent();
	            break;
	        default:
	            Trace.out("ERROR: Invalid Verification Type!");
	            return false;
	    }

	    return retval;
    }

    public String getComponentName()
    {
        return "NODE_APP";
    }

    public String getComponentDisplayName()
    {
        return s_msgBundle.getMessage("9960", false);
    }

}
