package oracle.ops.verification.framework.engine;

import java.util.List;

import oracle.cluster.util.ConsoleUtilException;
import oracle.cluster.verification.FixupException;
import oracle.cluster.verification.VerificationError;
import oracle.cluster.verification.fixup.FixupCommandline;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.engine.component.Component;
import oracle.ops.verification.framework.engine.component.ComponentFactory;
import oracle.ops.verification.framework.engine.component.ComponentInitException;
import oracle.ops.verification.framework.engine.component.InvalidComponentException;
import oracle.ops.verification.framework.engine.stage.InvalidStageException;
import oracle.ops.verification.framework.engine.stage.Stage;
import oracle.ops.verification.framework.engine.stage.StageFactory;
import oracle.ops.verification.framework.engine.stage.StageInitException;
import oracle.ops.verification.framework.param.ParamManager;
import oracle.ops.verification.framework.param.UninitializedParamManagerException;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.InvalidEnvironmentException;
import oracle.ops.verification.framework.util.VerificationLogData;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * ClusterVerifier object is used for top-level verification of stage and components.
 */
public class ClusterVerifier implements VerificationConstants
{

    // Message Bundle
    private static MessageBundle s_msgBundle = VerificationUtil.getMessageBundle("Prvf");
    private static MessageBundle s_gMsgBundle = VerificationUtil.getMessageBundle("Prvg");

    /**
     * Constructor for ClusterVerifier. Initializes the Execution Environment.
     * @throws InvalidEnvironmentException
     */
    public ClusterVerifier() throws InvalidEnvironmentException
    {
        Trace.out("Inside ClusterVerifier() constructor...");

        // init required objects
        try
        {
            VerificationUtil.getExecutionEnvironment();
        }
        catch (InvalidEnvironmentException iee)
        {
            // The environment error is printed for the user before rethrowing, so the caller need
            // not report it again.
            ReportUtil.printError(iee.getMessage() + LSEP + s_msgBundle.getMessage("0007", false)
                                  + LSEP);
            throw iee;
        }
    }

    /**
     * Generic method to verify any component.
     * @param componentID component identifier
     * @return boolean status of overall verification
     * @throws InvalidComponentException
     * @throws ComponentInitException
     */
    public boolean verifyComponent(String componentID) throws InvalidComponentException,
            ComponentInitException
    {
        boolean retval;
        ReportUtil.printReportHeader();
        Component comp = ComponentFactory.createComponent(componentID);
        // The verify status is captured before wrapup and fixups, so neither of those changes the
        // returned value.
        retval = comp.verify(); // verify the component
        comp.generateResults(); // generate output based on verbose and table settings
        // Wrapup runs after generateResults, so global and operational errors and the footer come
        // after the per-check output.
        wrapup(comp.getResultSet());
        processFixups(); // perform fix-ups if -fixup option specified
        return retval;
    }

    /**
     * Generic method to verify any stage.
     * @param stageID stage identifier
     * @param mode stage mode
     * @return boolean status of overall verification
     * @throws InvalidStageException
     * @throws StageInitException
     */
    public boolean verifyStage(String stageID, int mode) throws InvalidStageException,
            StageInitException
    {
        boolean retval;
        ReportUtil.printReportHeader();
        Stage stage = StageFactory.createStage(stageID, mode);
        // Same order as verifyComponent: verify, generate results, wrapup, then fixups.
        retval = stage.verify(); // verify the stage
        stage.generateResults(); // generate output based on verbose and table settings
        wrapup(stage.getResultSet());
        processFixups(); // perform fix-ups if -fixup option specified
        return retval;
    }

    /**
     * Performs wrap-up operations. Prints the global error list, the operational
     * error list and the report footer.
     */
    private void wrapup(ResultSet resultSet)
    {
        Trace.out(5, "Wrapping up the stage/component");

        // print the global errors
        VerificationLogData.reportGlobalErrors();

        // Process the operational errors accumulated in the ResultSet of stage/component
        List<VerificationError> operationalErrors = resultSet.getOperationalErrors();
        // Each operational error is printed on its own line, preceded by a line separator.
        if (operationalErrors != null && operationalErrors.size() > 0)
        {
            for (VerificationError ve : operationalErrors)
            {
                String verifyStr = ve.getErrorMessage();
                ReportUtil.reportPrintln(LSEP + verifyStr);
            }
        }
        ReportUtil.printReportFooter(resultSet);
    }

    /**
     * Performs the fix-ups if the fixup option was specified.
     */
    private void processFixups()
    {
        // process fixups, if specified
        ParamManager pm = null;
        try
        {
            pm = ParamManager.getInstance();
        }
        catch (UninitializedParamManagerException e)
        {
            // With no initialized ParamManager there are no command-line options, so fixups are
            // silently skipped.
            return;
        }

        // The no-execute option also enters the fixup path; its flag is passed to performFixups.
        if (pm.checkArgFixup() || pm.checkArgFixupNoExecute())
        {
            try
            {
                FixupCommandline.getInstance().performFixups(
                        pm.checkArgFixupNoExecute());
            }
            catch (ConsoleUtilException cue)
            {
                VerificationLogData.logError("ConsoleUtilException -" + cue.getMessage());
                Trace.out("Failed to read user input from standard in error is " + cue.getMessage());

                // print the same to user
                ReportUtil.printError(s_gMsgBundle.getMessage("9001", true));
                // A failure to read console input ends fixup processing after a generic message is
                // shown to the user.
                return;
            }
            catch (FixupException fe)
            {
                VerificationLogData.logError("FixupException -" + fe.getMessage());
                Trace.out("Caught FixupException while performing fixups with error "
                        + fe.getMessage());
                Trace.out(fe);

                // A fixup error's own text is shown only when isStringGood accepts it; otherwise
                // it is only logged and traced.
                if (VerificationUtil.isStringGood(fe.getMessage()))
                {
                    ReportUtil.printError(fe.getMessage());
                }
            }
        }
    }

}
