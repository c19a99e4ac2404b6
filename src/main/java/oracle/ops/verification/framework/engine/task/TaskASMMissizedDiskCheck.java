/*
 * Checks that each ASM disk's size matches its header by running kfod from the local node and
 * marking every node in m_nodeList with the outcome. init reads the IS_SIHA argument and uses it
 * to choose where m_activeCRSVersion comes from. isTaskApplicable and the discovery-string lookup
 * both read that version, so init has to run before either of them. performTask either returns
 * early in a dummy-disk test setup or calls checkASMMissizedDisks. That method locates kfod, gets
 * the ASM discovery string, asks kfod for mis-sized disks and records status 1, 2 or 3 together
 * with an error description.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.cmdtools.CmdToolUtilException;
import oracle.cluster.cmdtools.KFODUtil;
import oracle.cluster.verification.SeverityType;
import oracle.cluster.verification.VerificationException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.engine.factory.data.ExecutableArgument;
import oracle.ops.verification.framework.engine.factory.data.ExecutableInfo;
import oracle.ops.verification.framework.param.ParamManager;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.ASMDiskGroupsUtil;
import oracle.ops.verification.framework.util.ASMUtils;
import oracle.ops.verification.framework.util.ASMUtilsException;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationLogData;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Task class to check that all the asm disks are having sizes that are
 * corresponding to their disk headers.
 *
 */
public class TaskASMMissizedDiskCheck extends Task {

    /** Flag that indicates if the CRS is SIHA */
    private boolean m_isSIHA   = false;

    final String    ASMCMD_ERR_STR = "ASMCMD-";

    /**
     * release version of the CRS or SIHA
     */
    private String  m_activeCRSVersion = new Version().toString();

    /** constructor with VerificationTaskContext param */
    public TaskASMMissizedDiskCheck(VerificationTaskContext ctx) {
        super(ctx);
    }

    @Override
    protected void init() {
        ExecutableInfo execInfo = m_ctx.getExecInfo();
        // Arguments other than IS_SIHA are only traced, not rejected, so a misspelled name leaves
        // m_isSIHA at its default of false.
        for (ExecutableArgument arg : execInfo.getExecutableArgs()) {
            String argName = arg.getArgName();
            String argVal = arg.getArgVal(true);
            // An IS_SIHA argument whose value is not a good string also falls into the else
            // branch: it is traced as unknown and m_isSIHA keeps its previous value.
            if ("IS_SIHA"
                .equals(argName)
                && VerificationUtil.isStringGood(argVal)) {
                // Any value other than a case-insensitive "true", for example "yes", sets the flag
                // to false.
                if ("true".equalsIgnoreCase(argVal)) {
                    m_isSIHA = true;
                } else {
                    m_isSIHA = false;
                }
            } else {
                Trace.out("unknown argument. name=" + argName + ". value="
                          + argVal);
            }
        }
        // This replaces the default version set by the field initializer; isTaskApplicable treats
        // a null result as not applicable.
        if(m_isSIHA)
        {
           // Get the SIHA release version
           m_activeCRSVersion = VerificationUtil.getSIHAReleaseVersion();
        }
        else
        {
           // Get the active CRS version from clusterware
           m_activeCRSVersion = VerificationUtil.getCRSActiveVersion();
        }
    }

    /**
     * Verifies if Task is applicable for the current environment
     */
    @Override
    protected boolean isTaskApplicable() throws VerificationException {
        // asmRsltSet only collects the results of the lookup and is never merged into m_resultSet,
        // so lookup failures do not show up in this task's results.
        ASMDiskGroupsUtil asmdg = new ASMDiskGroupsUtil();
        ResultSet asmRsltSet = new ResultSet();
        List<String> asmRunningNodes = asmdg.getASMInstanceRunningNodes(m_nodeList, asmRsltSet);
        // A null list and an empty list are handled the same way: the task is skipped.
        if (asmRunningNodes == null || asmRunningNodes.isEmpty()) {
            Trace.out("ASM is not running on any of the cluster nodes. Hence this task is not applicable");
            VerificationLogData.log("ASM is not running on any of the cluster nodes. Hence this task is not applicable");
            return false;
        }
        // The destination version has to be above 12.1 to run this check
        String destVersion = CVUVariables.getValue(CVUVariableConstants.DEST_VERSION);
        // A missing destination version makes the task not applicable, as does any version that
        // isVersionPost does not place after 12.1.
        if (destVersion == null || (!VerificationUtil.isVersionPost(destVersion, "12.1"))) {
            return false;
        }
        // In API mode or a runcluvfy run, the active-version check below is skipped and the
        // destination version alone decides.
        if (m_isAPImode || ParamManager.isRuncluvfy()) {
            return true;
        }  
        // Otherwise the active version must not be older than 12.1
        if (m_activeCRSVersion == null
             || VerificationUtil.isVersionPre(m_activeCRSVersion, "12.1")) {
             return false;
            }    
         return true;
    }

    /*
     * Constructor to be used for TaskAsync
     */
    public TaskASMMissizedDiskCheck(String[] nodeList) {
        super(nodeList);
        // Only this constructor sets IGNORABLE severity; the context constructor leaves severity
        // to the base class.
        setSeverity(SeverityType.IGNORABLE);
    }

    /*
     * check if there are missized disks in the cluster
     */
    @Override
    public boolean performTask() {
        Trace.out("Checking ASM disk size consistency...");
        if (VerificationUtil.isCVUTestEnv()) {
            String osmInstallTestValue = VerificationUtil.getEnv("OSM_INSTALL_TEST");
            // Any non-empty OSM_INSTALL_TEST value in a CVU test environment records status 1 for
            // all nodes without running kfod.
            if (VerificationUtil.isStringGood(osmInstallTestValue)) {
                //its a dummy disks environment. Hence just return sucess.
                Trace.out("Found "+"OSM_INSTALL_TEST"+" variable set."
                          +"Its a Dummy Disk environment. Hence skipping TaskASMMissizedDiskCheck and returning SUCCESS");
                m_resultSet.addResult(m_nodeList, 1);
                return true;
            }
        }
        return checkASMMissizedDisks();
    }

    private boolean checkASMMissizedDisks() {
        ReportUtil.sureprintln(s_gMsgBundle.getMessage("11633",false));

        String kfodLocation = null;
        KFODUtil kf = null;
        try {
            // the method getKFODLocation takes a parameter which indicates
            // whether to search already installed home or pre-install home.
            boolean isPreGIInst = true;
            // getKFODLocation is passed true, so the search covers the pre-install home.
            kfodLocation = VerificationUtil.getKFODLocation(m_localNode, isPreGIInst);
            Trace.out("running kfod from " + kfodLocation);
            // The second KFODUtil argument is true only in API mode or when called from runcluvfy.
            if (m_isAPImode || m_isFromRuncluvfy) {
               kf = new KFODUtil(kfodLocation, true);
            } else {
               kf = new KFODUtil(kfodLocation, false);
            }
            
        } catch (CmdToolUtilException e) {
            Trace.out("exception while trying to get Missized ASM disks "
                      + e.getMessage());
            // print error message
            VerificationLogData.logError(e.getMessage());
            String errMsg = e.getMessage();
            ReportUtil.printError(errMsg);
            // mark task as failed and return
            m_resultSet.addResult(m_nodeList, 2);
            ErrorDescription errDesc = new ErrorDescription(errMsg);
            m_resultSet.addErrorDescription(errDesc);
            return false;
        } catch (VerificationException e) {
            Trace.out("exception while trying to get Missized ASM disks "
                      + e.getMessage());
            // print error message
            VerificationLogData.logError(e.getMessage());
            String errMsg = e.getMessage();
            ReportUtil.printError(errMsg);
            // mark task as failed and return
            m_resultSet.addResult(m_nodeList, 2);
            ErrorDescription errDesc = new ErrorDescription(errMsg);
            m_resultSet.addErrorDescription(errDesc);
            return false;
        }

        /*
         * check the missize disks once the kfod object is created
         */

        String discoveryString = null;
        try {
            // This depends on m_activeCRSVersion, so it uses whatever version init chose.
            discoveryString = ASMUtils.getASMDiscoveryString(m_activeCRSVersion);
        } catch (ASMUtilsException e) {
            Trace.out("exception while trying to get asm discovery string"
                      + e.getMessage());
            // The localized message 4672 and the exception text are joined with LSEP into one
            // error string.
            String errMsg =
                s_gMsgBundle.getMessage("4672", false) + LSEP +
                e.getMessage();
            VerificationLogData.logError(errMsg);
            //print error message
            ReportUtil.printError(errMsg);
            //mark task failed and return.
            m_resultSet.addResult(m_nodeList, 2);
            ErrorDescription errDesc = new ErrorDescription(errMsg);
            m_resultSet.addErrorDescription(errDesc);
            return false;
        }

        try {
            // kfod runs only on m_localNode, yet its answer is applied to every node in
            // m_nodeList.
            List<String> asmMissizedDiskList = kf.getMissizedASMDiskList(m_localNode, discoveryString);
            // An empty list means no disk was reported, so every node gets status 1.
            if (asmMissizedDiskList.size() == 0) {
                Trace.out("All ASM disks have correct header "+
                          "information and matching with the actual disk size");
                ReportUtil.sureprintln(s_gMsgBundle.getMessage("11634",false));
                m_resultSet.addResult(m_nodeList, 1);
                return true;
            } else {
                List<String> missizedDiskList = new ArrayList<String>();

                for (String missizedDiskInfo : asmMissizedDiskList) {
                    // Each entry is split on whitespace and its second token is kept. For example,
                    // "a b c" yields "b". With leading whitespace, " a b" splits into "", "a", "b"
                    // and yields "a". An entry with one token is skipped.
                    String[] missizedDiskArray = missizedDiskInfo.split("\\s+");
                    //If size is less than 2, means array has no disk
                    //info.It has empty list
                    if (missizedDiskArray.length > 1) {
                        //index 1 has disk information
                        missizedDiskList.add(missizedDiskArray[1]);
                    }
                }
                // The names are joined with commas. If every entry was skipped, the string is
                // empty, but the task still records status 3 below.
                String missizedDisks = VerificationUtil.strList2List(missizedDiskList, ",");
                Trace.out("The following ASM disks are having wrong disk header information:" + LSEP + missizedDisks);
                VerificationLogData.logError("The following  ASM disks are  having wrong disk header information:" + LSEP + missizedDisks);
                String msg =
                    s_gMsgBundle.getMessage("11635", true,
                                            new String[] { missizedDisks});
                ReportUtil.sureprintln(msg);
                // Every node gets status 3, and the same localized message is both printed and
                // stored as the error description.
                m_resultSet.addResult(m_nodeList, 3);
                ErrorDescription errDesc = new ErrorDescription(msg);
                m_resultSet.addErrorDescription(errDesc);
                return false;
            }
        } catch (CmdToolUtilException e) {
            // A failed kfod query is recorded as status 2 on all nodes, just like a failure to
            // locate kfod.
            Trace.out("exception while trying to check if there are "
                      + "any mis-sized asm disks: " + e.getMessage());
            VerificationLogData.logError(e.getMessage());
            //print error message
            String errMsg = e.getMessage();
            ReportUtil.printError(errMsg);
            //mark task as failed and return
            m_resultSet.addResult(m_nodeList, 2);
            ErrorDescription errDesc = new ErrorDescription(errMsg);
            m_resultSet.addErrorDescription(errDesc);
            return false;
        }
    }

    void setSIHAMode() {
        // init has already chosen the version source, so calling this afterwards changes only the
        // flag and not m_activeCRSVersion.
        m_isSIHA = true;
    }

    /*
     *  returns name of the check
     */
    @Override
    public String getDefaultElementName() {
        return s_gMsgBundle.getMessage("11631",false);
    }

    @Override
    public String getDefaultDescription() {
        return s_gMsgBundle.getMessage("11632",false);
    }

}
