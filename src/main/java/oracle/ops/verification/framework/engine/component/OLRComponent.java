/*
 * Verifies OLR integrity. checkSetup is overridden so that, after the base setup and the valid
 * node list test, it also requires HA or CRS to be configured. When neither is configured, the
 * failure is recorded against the first node only and verify stops before any check runs.
 * Otherwise verify delegates to the base verifyComponent for COMPONENT_OLR_INTEGRITY.
 */
package oracle.ops.verification.framework.engine.component;

import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

public class OLRComponent extends Component
{
     private String     m_olrLocation;

    OLRComponent(VerificationType verificationType) throws ComponentInitException
    {
        super(verificationType);
        init();
    }

    public void init() throws ComponentInitException
    {
        super.init();
    }

    protected boolean checkSetup()
    {
        ErrorDescription errDesc=null;

        if (Trace.isTraceEnabled()) {
        	Trace.out("==== OLR Component checkSetup");
        }
        // The base return value is ignored; the valid node list it leaves is tested instead.
        super.checkSetup();

        // stop when no valid nodes remain
        if (getValidNodeList() == null) return false;

        //fail the component if  neither crs nor ohas installed for this component
        if(!VerificationUtil.isHAConfigured()&&!VerificationUtil.isCRSConfigured())
          {
              // The description is built from key 5314 and the bundle. The printed error appends
              // the key 0007 message, each part followed by LSEP.
              errDesc = new ErrorDescription("5314", s_msgBundle);
              m_resultSet.addErrorDescription(errDesc);
              // olr is a local test so  we add the message to only one node
              m_resultSet.addResult(m_nodeList[0], 2);
              ReportUtil.printError(errDesc.getErrorMessage()+LSEP+s_msgBundle.getMessage("0007", false)+LSEP);
              return false;
          }

        return true;
    }

    public boolean verify()
    {
        // checkSetup already returns false for a null valid node list, so the next test repeats
        // that guard.
        if (!checkSetup()) return false;
        // stop when no valid nodes remain
        if (null == getValidNodeList())return false;
        switch (m_verificationType) {
            case COMPONENT_OLR_INTEGRITY:
                return super.verifyComponent();
            default:
                Trace.out("ERROR: Invalid Verification Type!");
                return false;
        }
    }

    public String getComponentName()
    {
        return "OLR";
    }

    public String getComponentDisplayName()
    {
        return s_msgBundle.getMessage("9964", false);
    }

}
