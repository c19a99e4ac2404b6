/*
 * Verifies OHASD integrity on the valid nodes after the setup check. It fails at once when neither
 * HA nor CRS is configured, and otherwise delegates to the base verifyComponent for
 * COMPONENT_OHASD_INTEGRITY.
 */
package oracle.ops.verification.framework.engine.component;

import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

public class OHASDComponent extends Component
{
    OHASDComponent(VerificationType verificationType) throws ComponentInitException
    {
        super(verificationType);
        init();
    }

    public void init() throws ComponentInitException
    {
        super.init();
    }

    public boolean verify()
    {
        // The boolean from checkSetup is ignored; the null test on the valid node list right after
        // decides whether to continue.
        checkSetup();
        // stop when no valid nodes remain
        if (null == getValidNodeList())return false;

        //fail the component if  neither crs nor ohas installed for this component
        if(!VerificationUtil.isHAConfigured()&&!VerificationUtil.isCRSConfigured())
          {
              Trace.out("No CRS or HA is found installed on local node");
              // The key 5314 message is printed and stored as a global error description, and
              // every valid node gets result 2. The failure therefore shows both in the output and
              // in the result set.
              String errorMsg = s_msgBundle.getMessage("5314", true);
              ReportUtil.printError(errorMsg);

              ErrorDescription errDesc = new ErrorDescription(errorMsg);
              m_resultSet.addErrorDescription(errDesc);

              m_resultSet.addResult(getValidNodeList(), 2);
              return false;
          }

        // Any type other than COMPONENT_OHASD_INTEGRITY is traced and returns false with no result
        // recorded.
        switch (m_verificationType) {
            case COMPONENT_OHASD_INTEGRITY:
                return super.verifyComponent();
            default:
                Trace.out("ERROR: Invalid Verification Type!");
                return false;
        }
    }

    public String getComponentName()
    {
        return "OHASD";
    }

    public String getComponentDisplayName()
    {
        return s_msgBundle.getMessage("9963", false);
    }

}
