/*
 * Queries a node's verification helper with "-checkservice" and the service name, and turns the
 * tagged reply into ServiceConfiguration values. execute() runs the base command, joins the output
 * lines and branches on the verification result. A result of "0" means the helper answered; an
 * <ERROR> element in the reply still marks failure, and otherwise the service type, start type and
 * current status elements are each parsed as integers and mapped through ServiceConfiguration. Any
 * other result collects the error text, and a result that fails isStringGood is treated as an
 * exectask failure. Each path sets status 1 or 2 on the Result.
 */
package oracle.ops.verification.framework.command;

import java.util.ArrayList;
import java.util.List;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.util.ServiceConfiguration;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * check service is configured or not for internal use.
 *
 */
public class GetServiceConfigCommand extends VerificationCommand
{

    private String m_arg1 = "-checkservice";

    private String serviceName;

    /**
     * These tag pairs delimit fields inside the helper's verification value, and fetchTextByTags
     * extracts the text between each start and end tag.
     */
    private final String errorStart = "<ERROR>";
    private final String errorEnd = "</ERROR>";

    private final String serviceTypeStart = "<SERVICE_TYPE>";
    private final String serviceTypeEnd = "</SERVICE_TYPE>";

    private final String startTypeStart = "<START_TYPE>";
    private final String startTypeEnd = "</START_TYPE>";

    private final String serviceStatusStart = "<SERVICE_STATUS>";
    private final String serviceStatusEnd = "</SERVICE_STATUS>";

    public GetServiceConfigCommand(String node, String service) {
        super(node, null, null);
        String[] args = new String[2];
        serviceName = service;
        args[0] = m_arg1;
        args[1] = serviceName;

        setArgs(args);
    }

    public boolean execute() {
        Trace.out("GetServiceConfigCommand:: Inside execute() [Thread:" +
                  Thread.currentThread().getName() + "]");
        String trcTxt = "";
        // Success is judged from the verification result parsed out of the output below, not from
        // this call's return value.
        super.execute();

        Result resultCmd = getResult();

        String[] resultString = getCommandResult().getResultString();

        // format the string array as a string
        String fmtdStr = VerificationUtil.strArr2List(resultString, "\n");

        String verificationResult =
            VerificationUtil.fetchVerificationResult(fmtdStr);

        // A verification result that fails isStringGood goes to the final branch, which reports an
        // exectask failure.
        if (VerificationUtil.isStringGood(verificationResult)) {
            // check the exectask return value
            // is value == 0 then success
            // is value != 0 then error
            if (verificationResult.equals("0")) {
                // success
                Trace.out("getting service configuration succeed");

                // fetch the exectask result value which is
                // attribute string
                String val = VerificationUtil.fetchVerificationValue(fmtdStr);
                // fetch error from exectask result
                String osErr =
                    VerificationUtil.fetchTextByTags(val, errorStart, errorEnd);
                // check if there is an error reported from exectask
                if (VerificationUtil.isStringGood(osErr)) {
                    // error from exectask
                    resultCmd.setStatus(2);
                    // Even though the helper returned "0", an <ERROR> element makes this a failure
                    // with status 2, although the method still returns true below.
                    resultCmd.addErrorDescription(new ErrorDescription(osErr));
                    resultCmd.addErrorInfo(osErr);
                } else {

                    List<ServiceConfiguration> listAttr =
                        new ArrayList<ServiceConfiguration>();
                    int opt;
                    ServiceConfiguration attr;
                    // no error
                    String strOpt = "";
                    strOpt =
                            VerificationUtil.fetchTextByTags(val, serviceTypeStart,
                                                             serviceTypeEnd);

                    // Each tag's text must be a decimal integer, or Integer.parseInt throws
                    // NumberFormatException.
                    opt = Integer.parseInt(strOpt);
                    attr = ServiceConfiguration.serviceTypeFromInt(opt);
                    Trace.out("Service type " + attr);
                    // When the mapping returns null, the value is left out, so the list may hold
                    // anywhere from zero to three entries.
                    if (attr != null)
                        listAttr.add(attr);

                    strOpt =
                            VerificationUtil.fetchTextByTags(val, startTypeStart,
                                                             startTypeEnd);

                    opt = Integer.parseInt(strOpt);
                    attr = ServiceConfiguration.startTypeFromInt(opt);
                    Trace.out("service start type " + attr);
                    if (attr != null)
                        listAttr.add(attr);

                    strOpt =
                            VerificationUtil.fetchTextByTags(val, serviceStatusStart,
                                                             serviceStatusEnd);

                    opt = Integer.parseInt(strOpt);
                    attr = ServiceConfiguration.serviceStatusFromInt(opt);
                    Trace.out("service current status " + attr);
                    if (attr != null)
                        listAttr.add(attr);

                    resultCmd.setStatus(1);
                    // The whole list is added as a single result info item, ordered as service
                    // type, start type, then status.
                    resultCmd.addResultInfo(listAttr);

                }

                // This returns true for both the attribute case and the <ERROR> case, because the
                // helper itself reported "0"; callers must read the Result status to tell them
                // apart.
                return true;
            } else {
                // fetch the exectask result value which is
                // attribute string
                String val = VerificationUtil.fetchVerificationValue(fmtdStr);
                // fetch the error value from exectask result
                String osErr =
                    VerificationUtil.fetchTextByTags(val, errorStart, errorEnd);
                // osErr has error message
                Trace.out(osErr);
                // The helper's error text and a fixed message are both added, plus an
                // ErrorDescription built from the same text.
                resultCmd.addErrorInfo(osErr);
                resultCmd.addErrorInfo("getting service configuration failed");
                resultCmd.addErrorDescription(new ErrorDescription(osErr));

                resultCmd.setStatus(2); // set failed status

                return false;
            }
        } else {
            // No error description is added on this path, only trace info and the failed status.
            trcTxt = "Exectask result shows failure for -checkservice...";
            Trace.out(trcTxt);
            resultCmd.addTraceInfo(trcTxt);
            resultCmd.setStatus(2); // set failed status
            return false;
        }
    }
}
