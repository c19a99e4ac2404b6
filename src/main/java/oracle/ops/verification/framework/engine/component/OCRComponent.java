/*
 * Verifies OCR integrity on the valid nodes. If root automation is configured, root privileges are
 * validated on those nodes first; when that fails, a failing result is recorded for every one of
 * them and verify stops. Otherwise it delegates to the base verifyComponent for
 * COMPONENT_OCR_INTEGRITY.
 */
package oracle.ops.verification.framework.engine.component;

import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.util.RootAutomationNotConfiguredException;
import oracle.ops.verification.framework.util.RootAutomationUtility;

public class OCRComponent extends Component
{
    OCRComponent(VerificationType verificationType) throws ComponentInitException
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
        String [] validNodeArr;
        // The return value is not checked; the null test on the valid node list that follows is
        // the guard.
        checkSetup();
        // stop when no valid nodes remain
        if (null == (validNodeArr = getValidNodeList())) return false;
        // Root privileges are validated only when root execution is configured; otherwise control
        // goes straight to the type switch.
        if (RootAutomationUtility.isRootExecutionConfigured()) {
            try {
                boolean status = RootAutomationUtility.validateRootPrivileges(
                            validNodeArr);
                if (!status) {
                    // A false status records result 3 for every valid node, unlike the 2 used when
                    // the configuration status contradicts itself.
                    m_resultSet.addResult(validNodeArr,
                        3);
                    return false;
                }
            } catch (RootAutomationNotConfiguredException rance) {
                Trace.out("Contradictory status of root automation " +
                          "configuration");
                // The exception means root automation reads as unconfigured although
                // isRootExecutionConfigured returned true, so every valid node gets result 2.
                m_resultSet.addResult(validNodeArr, 2);
                return false;
            }
        }//of if is root configured

        switch (m_verificationType) {
            case COMPONENT_OCR_INTEGRITY:
                return super.verifyComponent();
            default:
                Trace.out("ERROR: Invalid Verification Type!");
                return false;
        }
    }

    public String getComponentName()
    {
        return "OCR";
    }

    public String getComponentDisplayName()
    {
        return s_msgBundle.getMessage("9962", false);
    }


}
