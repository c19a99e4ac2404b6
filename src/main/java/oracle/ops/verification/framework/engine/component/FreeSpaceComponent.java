/*
 * Checks that the file system holding the CRS or HA home has enough free space on each valid node.
 * verify finds the home and runs a free-space command on all nodes through GlobalExecution. It
 * then parses free and total sizes from each node's output and compares the free size with the
 * larger of two minimums read in init from VDMUtil: an absolute size and a fraction of the total.
 * Per-node verdicts are collected in a separate result set, wrapped in an anonymous task for the
 * report, and uploaded into the component result set.
 */
package oracle.ops.verification.framework.engine.component;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.cluster.verification.StorageSize;
import oracle.cluster.verification.StorageUnit;
import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.config.VDMUtil;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.task.Task;
import oracle.ops.verification.framework.engine.task.TaskAnonymousProxy;
import oracle.ops.verification.framework.engine.task.sTaskFreeSpace;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * FreeSpaceComponent. High level Component class for FreeSpace related verifications.
 */
public class FreeSpaceComponent extends Component {

    /**
     * The CRS or HA home found by verify; it is both the path measured and the location quoted in
     * every message.
     */
    private String m_location;
    /**
     * Absolute minimum free space in megabytes, taken from VDMUtil's ABSOLUTE value.
     */
    private StorageSize m_requiredSize;
    /**
     * Minimum free space as a fraction of the total size. verify multiplies it by the total, and
     * by 100 for display, so 0.05 is shown as 5.0.
     */
    private Double m_requiredPercentSizeAsDbl;

    /**
     * Records which of the two minimums was larger for a node, and so chooses between the absolute
     * and the percentage error message.
     */
    public enum FreeSpaceValueType {
        ABSOLUTE, PERCENT
    }

    /**
     * Constructor
     *
     * @param verificationType
     * @throws ComponentInitException
     *          ...
     */
    FreeSpaceComponent(VerificationType verificationType) throws ComponentInitException {
        super(verificationType);
        this.m_verificationType = verificationType;
        init();
    }

    /**
     * @throws ComponentInitException
     *          ...
     */
    @Override
    public void init() throws ComponentInitException {
        super.init();
        initializeReqdValues();
    }

    /**
     * Verify free space in the filesystem of the CRS/HA home on cluster nodes
     *
     * @return true if the verification succeeded,
     *         false if the verification failed.
     */
    @Override
    public boolean verify() {

        // freeSpaceRS holds the raw command result per node; compFreeSpaceRS holds the per-node
        // verdicts that are reported and uploaded.
        ResultSet freeSpaceRS = new ResultSet();
        ResultSet compFreeSpaceRS = new ResultSet();

        boolean retval = this.checkSetup();
        String[] validNodeArr = null;

        if (null == (validNodeArr = getValidNodeList())) {
            return false;
        }

        /*
         *Check if CRS/HA is configured
         */
        if (!checkCRSConfiguration(validNodeArr)) {
            return false;
        }
        // This Result only gathers messages from the CRS home lookup on the first valid node; the
        // variable is reused for node results in the loop below.
        Result result = new Result(validNodeArr[0]);

        boolean haConfigured = VerificationUtil.isHAConfigured();
        String crsHome = null;

        // With HA configured, its home is used; otherwise the CRS home is looked up on the first
        // valid node.
        if (haConfigured) {
            crsHome = VerificationUtil.getHAHome();
        } else {
            crsHome = VerificationUtil.getCRSHome(validNodeArr[0], result);
        }

        if (crsHome != null) {
            m_location = crsHome;
        } else {
            Trace.out("Cannot get CRS/HA Home");
            String errMsg = s_msgBundle.getMessage("5301", true);
            ErrorDescription erD = new ErrorDescription(errMsg);
            // Without a home there is nothing to measure, so status 2 is recorded for the whole
            // m_nodeList and the check stops.
            m_resultSet.addErrorDescription(erD);
            m_resultSet.addResult(m_nodeList, 2);
            return false;
        }

        NativeSystem nativeSystem = new SystemFactory().CreateSystem();
        sTaskFreeSpace tfs = new sTaskFreeSpace();
        String uCmd = tfs.getCommand(m_location);
        // On Unix the sTaskFreeSpace command is run as a generic command; other systems use
        // getSpaceCmd on the location. Either way freeSpaceRS is filled per node and retval comes
        // from the run.
        GlobalExecution globalExec = new GlobalExecution();
        /*
         *Get the free space on all the nodes. Do this using globalexec
         */
        if (nativeSystem.isUnixSystem())
            retval = globalExec.runGenericCmd(validNodeArr, uCmd, freeSpaceRS);
        else retval = globalExec.getSpaceCmd(validNodeArr, m_location, freeSpaceRS);

        // Hashtable enumeration has no set order, so per-node messages may print in any node
        // order.
        Hashtable t = freeSpaceRS.getResultTable();
        Enumeration e = t.keys();

        while (e.hasMoreElements()) {
            String node = (String) e.nextElement();
            result = (Result) t.get(node);
            // A node whose command could not run keeps its own failed Result unchanged.
            if (result.getStatus() == 2) {
                compFreeSpaceRS.addResult(node, result);
                retval = false;
                continue;
            }

            String cmdOut = (String) result.getResultInfoSet().firstElement();
            String cmdVal = VerificationUtil.fetchVerificationValue(cmdOut);
            // The output is split into a result code and a value. Any code other than "0" fails
            // the node with status 3 and message 11101, followed by the raw value.
            if (!VerificationUtil.fetchVerificationResult(cmdOut).equals("0")) {
                Result nodeResult = new Result(node, 3);
                
                String msg = s_prvgMsgBundle.getMessage("11101", true, new String[]{m_location, node}) + LSEP + cmdVal;
                nodeResult.addErrorDescription(new ErrorDescription(msg));
                compFreeSpaceRS.addResult(node, nodeResult);
                ReportUtil.sureprintln(msg);
                retval = false;
                continue;
            }
            /*
             *Parse the space values from the command output
             */
            String sizeFreeTxt = tfs.getData(cmdVal, 4);
            // Fields 2, 3 and 4 of the value are taken as the total, used and free sizes in
            // megabytes, the unit given to StorageSize below. A non-numeric field makes new Double
            // throw NumberFormatException.
            String sizeTotalTxt = tfs.getData(cmdVal, 2);
            String sizeUsedTxt = tfs.getData(cmdVal, 3);

            Trace.out("Total size is " + sizeTotalTxt + " free size is " + sizeFreeTxt + " size used is " + sizeUsedTxt);

            Double freeSpace = new Double(sizeFreeTxt);

            Double totalSpace = new Double(sizeTotalTxt);

            Double valFromTotalSpace =  new Double(m_requiredPercentSizeAsDbl * totalSpace);

            StorageSize requiredPercentSize = new StorageSize(valFromTotalSpace.doubleValue(), StorageUnit.MBYTE);

            // The stricter minimum wins. With a fraction of 0.05 and a total of 20000 MB the
            // percentage minimum is 1000 MB, which beats an absolute 500 MB. On a tie the
            // percentage minimum is used, because the absolute one is chosen only when strictly
            // larger.
            StorageSize minReqSize = m_requiredSize.compareTo(requiredPercentSize)  > 0?  m_requiredSize : requiredPercentSize;

            Trace.out("minimum required size is " + minReqSize.toString());

            // Which one is the min required size : m_requiredSize(Absolute) or requiredPercentSize(%age) ?
            FreeSpaceValueType fsValType =  m_requiredSize.compareTo(requiredPercentSize) > 0 ? FreeSpaceValueType.ABSOLUTE : FreeSpaceValueType.PERCENT;


            StorageSize avlSize = new StorageSize(freeSpace.doubleValue(), StorageUnit.MBYTE);

            StorageSize totalSize = new StorageSize(totalSpace.doubleValue(), StorageUnit.MBYTE);

                // Free space below the minimum fails the node with status 3. Message 11105 quotes
                // the absolute minimum; message 11104 quotes the percent, the derived minimum and
                // the total size.
                if (avlSize.compareTo(minReqSize) < 0) {
                Trace.out("free space less than minimum required");
                Result sizeResult = new Result(node, 3);

                String errMsg ;

                if(fsValType == FreeSpaceValueType.ABSOLUTE){
                  errMsg = s_prvgMsgBundle.getMessage("11105", true, new String[]{m_location, node, m_requiredSize.toString(), avlSize.toString()});
                }
                else{
                  double displayReqPercent =  (m_requiredPercentSizeAsDbl * 100);

                  errMsg = s_prvgMsgBundle.getMessage("11104", true, new String[]{m_location, node, Double.toString(displayReqPercent) ,requiredPercentSize.toString(), avlSize.toString(), totalSize.toString()});
                }

                sizeResult.addErrorDescription(new ErrorDescription(errMsg));
                compFreeSpaceRS.addResult(node, sizeResult);
                ReportUtil.sureprintln(errMsg);
                retval = false;
                continue;
            }
            Trace.out("Free Space in the filesystem of " + m_location + " found on node " + node + " was sufficient");
            compFreeSpaceRS.addResult(node, 1);
        }
        // When every node passed, the success message is printed and retval is forced to true,
        // overriding a false carried from checkSetup or from the command run.
        if (compFreeSpaceRS.allSuccess()) {
            ReportUtil.sureprintln(s_prvgMsgBundle.getMessage("11106", false, new String[]{m_location}));
            retval = true;
        }
        // The node verdicts are wrapped in an anonymous task named after the quoted location and
        // added to m_taskReportList so they appear in the task report.
        Task anonymousTask = new TaskAnonymousProxy("'" + m_location + "'", validNodeArr, null, compFreeSpaceRS);
        m_taskReportList.add(anonymousTask);
        anonymousTask.perform();
        m_resultSet.uploadResultSet(compFreeSpaceRS);
        return retval;
    }

    /**
     * @see oracle.ops.verification.framework.interfaces.IVerifiable#getComponentName()
     */
    @Override
    public String getComponentName() {
        return "FREESPACE";
    }
    
    
    @Override
    public String getComponentDisplayName() {
        return s_prvgMsgBundle.getMessage("11100", false);
    }
  

    private void initializeReqdValues() {
      // The absolute minimum is stored as megabytes; the percentage value is kept as a plain
      // Double and applied per node in verify.
      m_requiredSize = new StorageSize((new Double(VDMUtil.getCRSHomeDefMinSpaceAlertLog(VDMUtil.FreeSpaceValueType.ABSOLUTE))).doubleValue(), StorageUnit.MBYTE);
      m_requiredPercentSizeAsDbl = new Double(VDMUtil.getCRSHomeDefMinSpaceAlertLog(VDMUtil.FreeSpaceValueType.PERCENT));
    }
}
