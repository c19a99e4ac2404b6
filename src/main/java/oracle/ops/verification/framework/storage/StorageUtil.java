/*
 * Static helpers for cluster storage verification. They turn numeric storage type codes into names
 * and enums, expand wildcard device discovery strings on nodes, and sort device lists into
 * ASM-managed and plain paths. They also probe ASM Filter Driver (AFD) support, installation, load
 * state and disk labels across nodes. Node-level work goes through GlobalExecution or
 * GlobalHandler, and outcomes land in per-node ResultSet objects that callers pass in and read
 * back. Several static caches are shared across calls: the AFD support answer, the per-node
 * install and load results, and the per-node AFD label table. Only the install and load caches are
 * reset, by clearAFDResultCache.
 */
package oracle.ops.verification.framework.storage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import oracle.cluster.cmdtools.ASMCMDUtil;
import oracle.cluster.cmdtools.CmdToolUtilException;
import oracle.cluster.cmdtools.KFODUtil;
import oracle.cluster.deployment.ClusterwareInfo;
import oracle.cluster.impl.verification.StoragePathInfoImpl;
import oracle.cluster.impl.verification.StoragePathResultSetImpl;
import oracle.cluster.install.InstallException;
import oracle.cluster.util.NotExistsException;
import oracle.cluster.verification.NodeResultsUnavailableException;
import oracle.cluster.verification.NodeRoleCapability;
import oracle.cluster.verification.OracleFileType;
import oracle.cluster.verification.ResultValuesUnavailableException;
import oracle.cluster.verification.StoragePathResultSet;
import oracle.cluster.verification.StorageType;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.nodemgr.NoSuchNodesException;
import oracle.cluster.verification.nodemgr.NodeManager;
import oracle.cluster.verification.nodemgr.NodeManagerException;
import oracle.cluster.verification.nodemgr.NodeManagerFactory;
import oracle.cluster.verification.nodemgr.NodeManagerFactoryException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.command.VerificationCommand;
import oracle.ops.verification.framework.engine.Entity;
import oracle.ops.verification.framework.engine.EntityStatus;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.GlobalVerificationContext;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.global.GlobalHandler;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationLogData;
import oracle.ops.verification.framework.util.VerificationUtil;

public class StorageUtil implements StorageConstants {
    /**
     * Looks up "Prvf" messages by id, for example message 5300 in processASMDiskStamps and the
     * 1299 to 1302 messages in checkStorageADVMCompatibility.
     */
    protected static MessageBundle s_msgBundle = VerificationUtil
            .getMessageBundle("Prvf");

    /**
     * Looks up "Prvg" message ids. Most error descriptions built in this class come from this
     * bundle, including the AFD messages and the wildcard-expansion message 12810.
     */
    protected static MessageBundle s_gMsgBundle = VerificationUtil
            .getMessageBundle("Prvg");

    /**
     * Set once by the static initializer from the distribution id. getTypeByStr reads it to decide
     * whether the string "OCFS" maps to type 7 or to type 8.
     */
    private static boolean s_isOCFSsupported = false;

    private static int OCFS_TYPE = 8;

    /**
     * Static cache of AFD disk labels per node: node name to a table of label to device path.
     * getAFDDiskList builds it lazily and adds only nodes not yet present. Nothing in this class
     * clears it, so it outlives clearAFDResultCache and keeps its contents for the life of the
     * class.
     */
    private static Hashtable<String,Hashtable<String,String>> m_nodeWiseAFDDiskListTable = null;
    
    /**
     * Cached answer from the non-OTN branch of isAFDSupported, held as the string "true" or
     * "false". Once set, every later call returns it without rerunning the driver command.
     */
    private static String m_isAFDSupportedOpStr = null;
    
    // determine whether OCFS storage type is supported on this distribution
    static {
        String distID = VerificationUtil.getUniqueDistributionID();

        // The comparison ignores case, so a value such as "rhel3" also counts. Every other
        // distribution id leaves OCFS unsupported.
        if (distID.equalsIgnoreCase("RHEL3")
            || distID.equalsIgnoreCase("OEL3")
            || distID.equalsIgnoreCase("RHEL2")) {
            s_isOCFSsupported = true;
        } else {
            s_isOCFSsupported = false;
        }
        if (s_isOCFSsupported) {
            OCFS_TYPE = 7;
        }
    }
    

    private static final String ORCL_STAMP_TOKEN = "ORCL";
    /**
     * The token forms carry a trailing colon, giving "ORCL:" and "AFD:". These colon forms mark
     * the wildcard discovery strings that expandDevicePaths sends to kfod. The bare stamp words
     * are what filterASMDiskStamps stores as map values and what processASMDiskStamps compares
     * against.
     */
    private static final String ORCL_TOKEN = ORCL_STAMP_TOKEN+":";

    private static final String AFD_STAMP_TOKEN = "AFD";
    private static final String AFD_TOKEN = AFD_STAMP_TOKEN+":";
    
    private static final String ASM_DISK_NOT_LABELED_TOKEN = "#";
    
    /**
     * Prefix tested by isExadataPath together with EXADATA_QUORUM_PREFIX. Either prefix counts
     * only when VerificationUtil.isCellOSSetup() is also true.
     */
    private static final String EXADATA_PATH_CHARACTERS = "o/";

    private static final String EXADATA_QUORUM_PREFIX = "/dev/exadata_quorum/";
    
    /**
     * The Java literal evaluates to four characters: backslash, backslash, dot, backslash. This is
     * the Windows device namespace prefix, and it is stripped from discovery strings and disk
     * names before stamp matching.
     */
    private static final String WINDEVICE_ROOT_TOKEN = "\\\\.\\";
    
    
    /**
     * Per-node cache of AFD "installed" results, keyed by node. isASMFilterDriverInstalled reads
     * it before running anything and uploads every freshly checked node into it.
     * clearAFDResultCache empties it.
     */
    private static ResultSet m_afdInstallRstSet = new ResultSet();
    /**
     * Per-node cache of AFD "loaded" results. isASMFilterDriverLoaded uses it the same way, and
     * clearAFDResultCache empties it too.
     */
    private static ResultSet m_afdLoadRstSet = new ResultSet();

    /**
     * Checks whether the path contains AnyRaw
     * 
     * @param locations
     *            location set
     * @return boolean value true, if the locations[] contains atlease one
     *         location on AnyRaw
     * @throws StorageException
     */
    public static boolean isAnyRaw(String[] locations)
        throws StorageException {
        // Each non-ASM location is typed with a fresh TypeFinder. The loop stops at the first
        // location whose type is 1, which getTypeStr names "Disk". ASM paths are never typed, so
        // an array of only ASM paths, or an empty array, yields false. A StorageException from the
        // type lookup propagates and ends the scan early.
        for (String location: locations) {
            if (!VerificationUtil.isASMPath(location)) {
                StorageInfo sInfo = new TypeFinder().getStorageInstance(
                    location);
                if (sInfo.getType() == 1)
                    return true;
            }
        }
        return false;
    }

    /**
     * Validates if the StorageInfo object is of a storage type supported for
     * the given usage type and release. nodeList is String array of nodes
     * where the StorageInfo object was obtained, stInfo is the StorageInfo
     * object to be examined, release is the release of CRS or RDBMS.
     * 
     * @param nodeList
     * @param stInfo
     * @param usageType
     * @param release
     * @param considerASMStorage
     * @return validity
     * @throws StorageException
     */
    public static boolean isValidStorageType(
        String[] nodeList, 
        StorageInfo stInfo,
        OracleFileType usageType, 
        String release, 
        boolean considerASMStorage ) throws StorageException {

        // The method either returns true or throws StorageException; it never returns false. Two
        // cases throw: a type outside the supported set, and an ACFS path on a big cluster that
        // includes rim nodes.
        String nodeListStr = VerificationUtil.strArr2List( nodeList );

        Trace.out( "nodeList=" + nodeListStr 
                + "; path=" + stInfo.getPath()
                + "; type=" + stInfo.getTypeStr() );

        // The supported type codes come from sStorageUtil and depend on the usage type, the
        // release and considerASMStorage. The names built from them below are used only in the
        // error message.
        int[] supportedStorageTypes = sStorageUtil.getSupportedFileTypes( usageType, 
                release, considerASMStorage );

        List<String> supportStorageTypesStr = new ArrayList<String>();
        for ( int supportStorageType : supportedStorageTypes ) {
            supportStorageTypesStr.add(
                    sStorageUtil.getTypeStr( supportStorageType ) );
        }

        // Compares the path's numeric type with each supported code in turn. The first equal value
        // sets supported and ends the loop.
        boolean supported = false;
        for ( int supportedType : supportedStorageTypes ) {
            if ( stInfo.getType() == supportedType ) {
                Trace.out( "The file type '"
                        + stInfo.getTypeStr()
                        + "' is found suitable for: " 
                        + usageType.name() );
                supported = true;
                break;
            }
        }

        if ( supported == false ) {
            Trace.out( "The file type for '" 
                    + stInfo.getPath()
                    + "' is not found suitable for:"
                    + usageType.name() );
            // The suitability map supplies the message: its first value takes the message-id
            // position and its first key the bundle position, the same order as the "11500" call
            // below. The message arguments are the path, the type name, the release and the
            // supported type names joined with ", ", for example "Disk, NFS".
            HashMap<String,String> h = StorageDataHandler.getSuitabilityMsg( usageType );
            throw new StorageException(
                    h.values().iterator().next(),
                    true,
                    new String[] { stInfo.getPath(),
                            stInfo.getTypeStr(),
                            release,
                            VerificationUtil.strCollection2String(
                                    supportStorageTypesStr, ", ")},
                                    h.keySet().iterator().next() );
        }

        // Type 14 is "ACFS" in getTypeStr. Such a path is rejected only when the node manager
        // reports a big cluster and getNodes finds nodes in nodeList with the RIM capability. A
        // null return from getNodes means none were found.
        if ( stInfo.getType() == 14 ) {
            try {
                NodeManager nm = NodeManagerFactory.getInstance()
                        .getNodeManager();
                
                if ( nm.isBigCluster() ) {
                    String[] rimNodes = nm.getNodes( nodeList,
                            NodeRoleCapability.RIM );
    
                    if ( rimNodes != null ) {
                        Trace.out( "ACFS path %s is not suitable for rim nodes %s",
                                stInfo.getPath(),
                                VerificationUtil.strArr2List(rimNodes) );
                        throw new StorageException( "11500",true, 
                                new String[] { stInfo.getPath(),
                                        VerificationUtil.strArr2List(rimNodes)}, "Prvg" );
                    }
                }
            }
            catch ( NodeManagerFactoryException e ) {
                // Node manager failures are traced at level 5 and swallowed. An ACFS path that
                // already passed the type check is therefore accepted whenever the rim-node check
                // cannot be made.
                Trace.out( 5, "IGNORED: %s : %s", e.getClass(), e.getMessage() );
            }
            catch ( NoSuchNodesException e ) {
                Trace.out( 5, "IGNORED: %s : %s", e.getClass(), e.getMessage() );
            }
            catch ( NodeManagerException e ) {
                Trace.out( 5, "IGNORED: %s : %s", e.getClass(), e.getMessage() );
            }
            
        }

        return true;

    }

    /**
     * This method expands the device paths which may contain wildcard
     * characters and returns a list of devices matching the input device paths
     * 
     * @param node
     * @param deviceString
     * @return list of devices matching input device paths
     */
    public static List<String> expandDevicePaths(
        String node, 
        String[] deviceString ) {

        // Passes a throwaway ResultSet to the three-argument form. Expansion failures are traced
        // but hidden from the caller, who sees only the devices that did expand.
        ResultSet resultSet = new ResultSet();
        return expandDevicePaths( node, deviceString, resultSet );

    }
    
    /**
     * This method expands the device paths which may contain wildcard
     * characters and returns a list of devices matching the input device paths
     * 
     * @param node
     * @param deviceString
     * @return list of devices matching the input device paths; expansion
     *         failures are recorded in the result set
     */
    public static List<String> expandDevicePaths( 
        String node,
        String[] deviceString, 
        ResultSet resultSet ) {

        // Collects devices in input order across all entries, and keeps duplicates. For example, a
        // device named literally and also matched by a wildcard appears twice. The Set-returning
        // overloads remove such repeats.
        List<String> deviceListAll = new ArrayList<String>();
        List<String> discoveredDeviceList = new ArrayList<String>(); // using this list for windows as
        // result info is not in parsed string array
        // format



        // Traverse the devicePath list and expand wild card based devices.
        // Devices without wild cards are added as they are. For device
        // strings using wild cards, a command is invoked per device to
        // expand it.

        for ( String device : deviceString ) {
            List<String> m_deviceList = new ArrayList<String>();

            // Only entries containing wildcard characters are expanded. Anything else, including
            // "ORCL:DATA1" without a wildcard, falls to the final else branch and is passed
            // through unchanged.
            if ( VerificationUtil.containsWildCard( device ) ) {
                // The local node runs kfod and replaces a null node argument in the non-stamp
                // branch.
                String localNode = VerificationUtil.getLocalNode();
                device = device.trim();

                Trace.out( "Disovery string is : " + device );

                // Discovery strings starting with "ORCL:" or "AFD:" are resolved by kfod on the
                // local node, not on the node argument. A multi-node caller therefore gets the
                // same kfod answer for every node. The kfod location is looked up with the flag
                // false when CRS is configured and true otherwise, and the same flag goes to the
                // KFODUtil constructor.
                if ( device.startsWith( ORCL_TOKEN ) || 
                        device.startsWith( AFD_TOKEN ) ) {
                    Hashtable<String,String> asmDiskLabels = new Hashtable<String,String>();
                    KFODUtil kUtil = null;
                    String kfodLoc = null;
                    try {
                        if( VerificationUtil.isCRSConfigured() ) {
                            kfodLoc = VerificationUtil.getKFODLocation(
                                localNode, false);
                            Trace.out("Kfod location obtained "+kfodLoc);
                            if (VerificationUtil.isStringGood(kfodLoc)) {
                                kUtil = new KFODUtil(kfodLoc,false);
                            }
                        } else {
                            kfodLoc = VerificationUtil.getKFODLocation(
                                localNode, true);
                            Trace.out("Kfod location obtained "+kfodLoc);
                            if (VerificationUtil.isStringGood(kfodLoc)) {
                                kUtil = new KFODUtil(kfodLoc,true);
                            }
                        }

                        // When no usable kfod location is found, kUtil stays null and the entry
                        // adds nothing, with no error recorded. Otherwise the keys of kfod's label
                        // table are added as the expanded devices.
                        if (kUtil != null) {
                            asmDiskLabels = kUtil.getASMDiskLabelTable(
                                localNode, device);

                            Trace.out("Disocvery string : " + device
                                + " discovered devices: "
                                + asmDiskLabels.keySet());
                        
                            deviceListAll.addAll(
                                new ArrayList<String>(asmDiskLabels.keySet()));
                        }
                    } catch (VerificationException ve) {
                        // Either failure marks the local node ERROR with the exception text and
                        // moves on to the next entry. Devices gathered from earlier entries are
                        // kept.
                        VerificationUtil.traceAndLog(
                            "failed to get kfod location. "+ve.getMessage());
                        String errMsg = ve.getMessage();
                        resultSet.addResult(localNode, ResultSet.ERROR);
                        ErrorDescription errDesc = new ErrorDescription(errMsg);
                        resultSet.addErrorDescription(errDesc);
                    } catch (CmdToolUtilException ce) {
                        VerificationUtil.traceAndLog(
                            "failed to run kfod command. "+ce.getMessage());
                        String errMsg = ce.getMessage();
                        resultSet.addResult(localNode, ResultSet.ERROR);
                        ErrorDescription errDesc = new ErrorDescription(errMsg);
                        resultSet.addErrorDescription(errDesc);
                    }
                } else {
                    GlobalExecution globalExec = new GlobalExecution();
                    ResultSet rsltSet = new ResultSet();
                    // A null node becomes the local node. The reassignment persists for later
                    // entries in the same call.
                    if( node == null ) {
                        node = localNode;
                    }
                    String cmd = null;
                    NativeSystem nativeSystem = (new SystemFactory()).CreateSystem();
                    // Unix: the file list command is joined with the pattern, wrapped in single
                    // quotes and run on the node through GlobalExecution.runGenericCmd.
                    if (nativeSystem.isUnixSystem()){
                        // uses global execution to run the file list command on the node
                        cmd = "'"+ VerificationUtil.getFileListCommand() + " " + device + "'";

                        if( Trace.isLevelEnabled( 5 ) ) {
                            Trace.out( "expandDevicePaths: Command is : " + cmd );
                        }

                        globalExec.runGenericCmd(new String[] { node }, cmd, rsltSet);

                        Result result = rsltSet.getResult( node );

                        // Any status other than SUCCESS or WARNING records message 12810, with the
                        // pattern, against the node, and marks the node ERROR. No devices are
                        // added for that entry.
                        if (result.getStatus() != ResultSet.SUCCESS && 
                                result.getStatus() != ResultSet.WARNING) {
                            if( Trace.isLevelEnabled( 5 ) ) {
                                Trace.out( "Wildcard expansion operation failed for device string " 
                                        + device );
                            }

                            resultSet.addErrorDescription(node, new ErrorDescription( 
                                    s_gMsgBundle.getMessage( "12810", true, 
                                            new String[] { device } )) );
                            resultSet.addResult( node, ResultSet.ERROR );
                        } else {
                            // A usable result carries two result-info elements. The first is a
                            // string from which fetchVerificationResult extracts the exit status;
                            // the second holds the output lines as a String[]. Only exit status
                            // "0" leads to parseFileListOutput. A null or any other status is
                            // reported like a failed expansion.
                            String outStr= (String) result.getResultInfoSet().firstElement();
                            Trace.out("outStr="+outStr);

                            String exitStat =VerificationUtil.fetchVerificationResult(outStr);
                            Trace.out("exitStat="+exitStat);

                            if (exitStat != null && exitStat.contentEquals("0")) {
                                String[] cmdOut = (String[]) 
                                result.getResultInfoSet().get(1);

                                m_deviceList = VerificationUtil.parseFileListOutput( cmdOut );

                                if( Trace.isLevelEnabled( 5 ) ) {
                                    for( int i = 0; i < cmdOut.length; i++ ) {
                                        Trace.out( "expandDevicePaths: Command output is : " 
                                                + cmdOut[i] );
                                    }
                                }

                                deviceListAll.addAll( m_deviceList );
                            } else {
                                if( Trace.isLevelEnabled( 5 ) ) {
                                    Trace.out( "Failed to expand wildcarded device string " 
                                            + device );
                                }
                                resultSet.addErrorDescription(node, new ErrorDescription(
                                        s_gMsgBundle.getMessage( "12810",true, 
                                                new String[] { device } )) );
                                resultSet.addResult( node, ResultSet.ERROR);
                            }
                        }
                    } else { // windows
                        // On windows ASM gives us the list of ASM stamps
                        // matching the discovery string.

                        String discoveredDevices = null;
                        // Windows: the device-namespace prefix is removed first, so \\.\ORCLDISK*
                        // becomes ORCLDISK* before checkAsmStamp matches ASM stamps against it.
                        if (device.startsWith(WINDEVICE_ROOT_TOKEN)){
                            Trace.out("The discovery string name "+device+" contains windows device root token prefix ");
                            device = device.substring(WINDEVICE_ROOT_TOKEN.length());
                        }

                        Trace.out("Discovery string is : "+device);


                        globalExec.checkAsmStamp(
                            new String[] { node }, device, true, rsltSet);

                        // Only SUCCESS counts here; unlike the Unix branch, WARNING is treated as
                        // a failure. The first result-info element is one string of stamps, which
                        // string2strArr splits. A blank string adds nothing and records no error.
                        Result result = (Result) rsltSet.getResultTable().get( node );

                        if( result.getStatus() == ResultSet.SUCCESS ) {
                            discoveredDevices = (String)result.getResultInfoSet().elementAt( 0 );
                            Trace.out( "Discovered devices : " + discoveredDevices );
                            if( VerificationUtil.isStringGood( discoveredDevices ) ) {
                                discoveredDeviceList = Arrays.asList( 
                                    VerificationUtil.string2strArr( discoveredDevices ) );
                            }

                            if( !discoveredDeviceList.isEmpty() ) {
                                deviceListAll.addAll( discoveredDeviceList );
                            }
                        } else {
                            Trace.out( "Wildcard expansion operation failed for device string " 
                                    + device );

                            resultSet.addErrorDescription(node, new ErrorDescription( 
                                    s_gMsgBundle.getMessage( "12810", 
                                            true, new String[] { device } )) );
                            resultSet.addResult( node, ResultSet.ERROR);
                        }

                    }
                }
            } else {
                // Non-wildcard entries are added exactly as given; only wildcard entries are
                // trimmed.
                deviceListAll.add(device);
            }
        }
        return deviceListAll;
    }

    /**
     * This method expands the device paths which may contain wildcard
     * characters and returns a list of devices matching the input device paths
     * across all the nodes.
     * 
     * @param nodeList
     * @param deviceString
     * @param resultSet
     * @return list of devices matching the wild car path string
     */
    public static Set<String> expandDevicePaths(
        String[] nodeList, 
        String[] deviceString, 
        ResultSet resultSet )
    {
        // Expands the same discovery strings once per node and merges them into a HashSet. Order
        // is lost, and a device found on several nodes appears once. Failures from every node
        // accumulate in the one resultSet.
        Set<String> expandedDevicePathSet = new HashSet<String>();
        List<String> expandedDevicePathNode;

        for (String node: nodeList) {
            expandedDevicePathNode = expandDevicePaths(
                node, deviceString, resultSet );

            if (expandedDevicePathNode != null) {
                expandedDevicePathSet.addAll( expandedDevicePathNode );
            }
        }

        return expandedDevicePathSet;
    }

    /**
     * This method expands the device paths which may contain wildcard
     * characters and returns a list of devices matching the input device paths
     * across all the nodes.
     * 
     * @param nodeList
     * @param deviceString
     * @return list of devices matching the wild car path string
     */
    public static Set<String> expandDevicePaths(
        String[] nodeList, 
        String[] deviceString ) {

        // Failures go into a local ResultSet that is then dropped, so only the merged device set
        // reaches the caller.
        ResultSet resultSet = new ResultSet();
        return expandDevicePaths( nodeList, deviceString, resultSet );
    }

    /**
     * Checks if Raw Device location discovery is enabled/disabled. This is
     * checked via CV_RAW_CHECK_ENABLED property.
     * 
     * @return boolean denoting whether Raw Device location discovery is
     *         enabled/disabled, default is true
     */
    public static boolean isRawDiscoveryEnabled() {
        // Only the configured value "FALSE", in any letter case, disables discovery. An absent
        // value, or any other value such as "no", keeps it enabled.
        boolean enabled = true;

        String configVal = VerificationUtil.getConfiguredValue("CV_RAW_CHECK_ENABLED", false);
        
        if (null != configVal && configVal.equalsIgnoreCase("FALSE")) {
            enabled = false;
        }
        
        if (Trace.isTraceEnabled()) {
            Trace.out("RawDiscovery enabled? " + enabled);
        }

        return enabled;
    }

    /**
     * Obtains a String describing the storage accessibility
     * 
     * @param type
     *            storage type
     * @return string describing the accessibility
     */
    public static String getTypeStr(int type) {
        // Codes 9, 18 and 20, and anything outside 1 to 21, fall to "Unknown". For example,
        // getTypeStr(14) gives "ACFS" and getTypeStr(9) gives "Unknown". getTypeEnum below uses
        // the same numbering.
        switch (type) {
        case 1:
            return "Disk";
        case 2:
            return "NFS";
        case 3:
            return "Vx Disk Group";
        case 4:
            return "Vx Volume";
        case 5:
            return "File System";
        case 6:
            return "Disk Partition";
        case 7:
            return "OCFS";
        case 8:
            return "OCFS2";
        case 10:
            return "GPFS(mmfs)";
        case 11:
            return "Native DG";
        case 12:
            return "Native LV";
        case 13:
            return "ASM Disk Group";
        case 14:
            return "ACFS";
        case 15:
            return "SAM File System";
        case 16:
            return "Quick File System";
        case 17:
            return "VXFS";
        case 19:
            return "Temporary File System";
        case 21:
            return "NTFS";
        default:
            return "Unknown";
        }
    }

    /**
     * Obtains the list of storage accessibility for an int[] of types
     * 
     * @param typesIntArr
     * @return String describing the types
     */
    public static String getTypesListByStr(int[] typesIntArr) {
        // Joins the names in array order with ", ", so {1, 2} gives "Disk, NFS". Repeated codes
        // repeat their names, and unmapped codes show as "Unknown".
        List<String> typesStrList = new ArrayList<String>();
        for (int typeInt: typesIntArr) {
            typesStrList.add(getTypeStr(typeInt));
        }
        return VerificationUtil.strCollection2String(typesStrList, ", ");
    }

    /**
     * Mirrors getTypeStr code by code, so the two switches agree only while both are changed
     * together. Unmapped codes give StorageType.UNKNOWN.
     */
    public static StorageType getTypeEnum(int type) {
        switch(type) {
            case 1: return StorageType.DISK;
            case 2: return StorageType.NFS;
            case 3: return StorageType.VXDG;
            case 4: return StorageType.VXVOLUME;
            case 5: return StorageType.FILESYSTEM;
            case 6: return StorageType.DISK_PARTITION;
            case 7: return StorageType.OCFS;
            case 8: return StorageType.OCFS2;
            case 10: return StorageType.GPFS;
            case 11: return StorageType.LVMDG;
            case 12: return StorageType.LVMLV;
            case 13: return StorageType.ASMDG;
            case 14: return StorageType.ACFS;
            case 15: return StorageType.SAMFS;
            case 16: return StorageType.QFS;
            case 17: return StorageType.VXFS;
            case 19: return StorageType.TMPFS;
            case 21: return StorageType.NTFS;
            default: return StorageType.UNKNOWN;
        }
    }
    
    
    /**
     * Obtains enum for a String describing the storage accessibility
     * 
     * @param str
     *            in the NLS format
     * @return The type
     */
    public static int getTypeByStr(String str) throws StorageException {

        // Matching is exact and case-sensitive, and str must not be null. Several spellings share
        // a code: "DISK" and "SCSI" give 1, "NFS" and "NFS3" give 2, and the IBM and HPX group and
        // volume names give 11 and 12. The initial -1 is never returned, because unmatched strings
        // throw.
        int type = -1;

        if (str.equals("FS")) {
            type = 5;
        } else if (str.equals("DISK")) {
            type = 1;
        } else if (str.equals("SCSI")) {
            type = 1;
        } else if (str.equals("VXVOLUME")) {
            type = 4;
        } else if (str.equals("NFS")) {
            type = 2;
        } else if (str.equals("NFS3")) {
            type = 2;
        } else if (str.equals("SAMFS")) {
            type = 15;
        } else if (str.equals("QFS")) {
            type = 16;
        } else if (str.equals("GPFS")) {
            type = 10;
        } else if (str.equals("IBMDG") || str.equals("HPXDG")) {
            type = 11;
        } else if (str.equals("IBMLV") || str.equals("HPXLV")) {
            type = 12;
        } else if (str.equals("OCFS")) {
            // "OCFS" maps to 7 only on the distributions flagged by the static initializer.
            // Everywhere else it is read as code 8, the same as "OCFS2".
            if (s_isOCFSsupported) {
                type = 7;
            } else {
                type = 8;
            }
        } else if (str.equals("OCFS2")) {
            type = 8;
        } else if (str.equals("ACFS")) {
            type = 14;
        } else if (str.equals("ASM")) {
            type = 13;
        } else if (str.equals("VXFS")) {
            type = 17;
        } else if (str.equals("TMPFS")) {
            type = 19;
        } else if (str.equals("NTFS")) {
            type = 21;
        } else {
            // The thrown exception carries no message, so the unrecognized string appears only in
            // this trace.
            Trace.out("_st_:String " + str 
                    + " is not a recognized type.");
            throw new StorageException();
        }

        return type;
    }

    /*
     * Returns a map with each asm stamped disk mapped to its stamp type: ORCL for
     * ASMLIB disks, AFD for AFD disks and an empty string for plain label names.
     * Disks that are not ASM stamps are not added to the map.
     */
    public static HashMap<String,String> filterASMDiskStamps(
        List<String> deviceList) 
    {
        // On Unix the prefixes include the colon ("ORCL:", "AFD:"). On other platforms the bare
        // words are matched, so a Windows name such as "ORCLDISK1" counts as an ORCL stamp.
        String orclStampToken     = ORCL_STAMP_TOKEN;
        String afdStampToken        = AFD_STAMP_TOKEN;
        HashMap<String,String> stampMap = new HashMap<String,String>();
        
        NativeSystem nativeSystem = (new SystemFactory()).CreateSystem();
        if (nativeSystem.isUnixSystem()){
            orclStampToken = orclStampToken+":";
            afdStampToken = afdStampToken+":";
        }
        
        // A null or empty list gives an empty map. Null or blank entries are skipped.
        if (deviceList != null && deviceList.size() > 0) {
            for (String disk: deviceList) {
                // Map keys are the names as passed in, before the device-namespace prefix is
                // removed. processASMDiskStamps can then look up its own list entries directly,
                // while matching uses the stripped form.
                String origDisk = disk;
                if (!VerificationUtil.isStringGood(disk)) {
                    Trace.out("Disk name was found to be null or empty");
                    continue;
                }
                Trace.out("Processing Disk "+disk);
                
                if (disk.startsWith(WINDEVICE_ROOT_TOKEN)){
                    Trace.out("The disk name "+disk+" contains device token prefix");
                    disk = disk.substring(WINDEVICE_ROOT_TOKEN.length());
                }
                
                // skip ASM paths as they are not ASM stamps
                if (VerificationUtil.isASMPath(disk)) {
                    Trace.out("The disk name "+disk+
                        " is an ASM path and not an ASM stamp hence skipped");
                    continue;
                }
                
                // The order of tests matters: ORCL names and /dev/oracleasm/disks/ paths are tried
                // first, then AFD, then the label fallback. Examples on Unix: "AFD:DATA1" maps to
                // "AFD", "/dev/oracleasm/disks/D1" maps to "ORCL", "DATA1" (no file separator)
                // maps to the empty label value, and "/dev/sdb" is left out.
                if (disk.startsWith(orclStampToken) || 
                    disk.startsWith("/dev/oracleasm/disks/")) {
                    Trace.out("Disk is ORCL type of disk, Adding "+disk+" to ASM stamp list");
                    stampMap.put(origDisk,ORCL_STAMP_TOKEN);
                } else if (disk.startsWith(afdStampToken)) {
                    Trace.out("Disk is "+AFD_STAMP_TOKEN+" type of disk, Adding "+disk+" to ASM stamp list");
                    stampMap.put(origDisk,AFD_STAMP_TOKEN);
                } else if(disk.length() > 0 && !disk.contains(VerificationConstants.FILE_SEPARATOR)) {
                    Trace.out("Disk is label name, Assuming ASM Label and Adding "+disk+" to ASM stamp list");
                    stampMap.put(origDisk,"");
                }
            }
        }
        
        return stampMap;
    }


    /*
     * Process the devices and generate the following
     *  - Processes the devices to generate actual device list
     *    If asm stamped disks are present, convert them to actual disks
     *  - List of devices managed by ASM
     */ 
    public static ResultSet processASMDiskStamps(
        String[] nodeList,
        List<String> deviceList, 
        List<String> devicesManagedByASM,
        List<String> resolvedDevicePathList )
    {
        // The returned ResultSet reports the whole call; the two caller-supplied lists carry the
        // output. devicesManagedByASM receives ASM paths, AFD-managed stamps and devices, and
        // Linux stamps that processASMStamp accepts. resolvedDevicePathList receives plain paths,
        // stamps resolved to device paths on non-Unix systems, and stamps kept unchanged on other
        // Unix systems. Both lists are appended to, never cleared.
        String localNode = VerificationUtil.getLocalNode();
        ResultSet resultSet = new ResultSet();
        if (deviceList != null && !deviceList.isEmpty()) {
            // A missing node list falls back to the local node. Nodes matter only for the AFD
            // checks below.
            if (nodeList == null || nodeList.length == 0) {
                nodeList = new String[]{localNode};
            }
            HashMap<String,String> asmStampsMap = filterASMDiskStamps(deviceList);
            
            // build list of devices managed by AFD
            Hashtable<String,String> afdManagedDiskLabels = new Hashtable<String,String>();
            List<String> afdManagedDevices = new ArrayList<String>();
            boolean isUnix = (new SystemFactory()).CreateSystem().isUnixSystem();
            
            // boolean to indicate whether AFD is configured (installed and loaded)
            boolean isAFDAvailable = false;
            // Read once for the whole call. On first use outside OTN it runs the driver's
            // "supported" command, and afterwards it answers from its cache.
            boolean isAFDSupported = isAFDSupported();
            Version crsActiveVersion = null;
            ResultSet afdResultSet = new ResultSet();
            // AFD labels come from one of two sources. With CRS configured or during upgrade,
            // afdtool from the CRS home is used after a configuration check. Otherwise kfod from
            // the local home, or getAFDLabels on OTN, is used without any installed or loaded
            // check.
            if (VerificationUtil.isUpgrade() || VerificationUtil.isCRSConfigured()) {
                Trace.out("Post CRS or Upgrade scenario, Checking if AFD tool is installed and loaded");                    
                VerificationLogData.log("Post CRS or Upgrade scenario, Checking if AFD tool is installed and loaded");
                
                Result crsHomeRes = new Result(localNode);
                String crsHome = VerificationUtil.getCRSHome(localNode, crsHomeRes);
                
                if (VerificationUtil.isStringGood(crsHome)) {
                    // get crs active version
                    crsActiveVersion = VerificationUtil.getCRSActiveVersionObj();
                    
                    List<String> nodesForAFDCheck = new ArrayList<String>();
                    try {
                        NodeManager nm = null;
                        String[] newNodesForNodeAdd = null;
                        
                        GlobalVerificationContext gCtx = 
                            GlobalVerificationContext.getInstance();
                        // During node-add, the nodes still being added are left out of the AFD
                        // check. Names are compared exactly, through List.contains.
                        if (gCtx.isNodeAdd()) {
                            NodeManagerFactory nmFactory = NodeManagerFactory.getInstance();
                            nm = nmFactory.getNodeManager();
                            
                            newNodesForNodeAdd = nm.getNewNodes(
                                nodeList, NodeRoleCapability.ALL );
                        }
                        
                        if (newNodesForNodeAdd != null && newNodesForNodeAdd.length > 0) {
                            Trace.out("Found nodes "+ VerificationUtil.strArr2List(newNodesForNodeAdd)+" being newly added"+
                                "Skipping these nodes from afd check nodelist as these nodes won't have crshome yet");

                            VerificationLogData.log(
                                "Found nodes "+VerificationUtil.strArr2List(newNodesForNodeAdd)+" being newly added"+
                                "Skipping these nodes from afd check nodelist as these nodes won't have crshome yet");
                           
                            for (String node : nodeList) {
                                if (!Arrays.asList(newNodesForNodeAdd).contains(node)) {
                                    nodesForAFDCheck.add(node);
                                } 
                            }
                        } else {
                            nodesForAFDCheck = Arrays.asList(nodeList);
                            Trace.out("All nodes are expected to have CRS home and hence considering all nodes for AFD check.");
                            VerificationLogData.log("All nodes are expected to have CRS home and hence considering all nodes for AFD check.");
                        }
                    } catch (NodeManagerException nmEx) {
                        // A NodeManagerException falls back to checking every node in nodeList.
                        Trace.out("NodeManagerException occured. message: "+nmEx.getMessage());
                        Trace.out(nmEx);
                        Trace.out("Ignoring as this should not occur if upper layers have created the NodeManager");
                        nodesForAFDCheck = Arrays.asList(nodeList);
                    }
                    
                    Trace.out("The final nodelist to proceed with AFD check is "+nodesForAFDCheck);
                    VerificationLogData.log("The final nodelist to proceed with AFD check is "+nodesForAFDCheck);
                    
                    if (crsActiveVersion != null && !Version.isPre12102(crsActiveVersion)
                        && isAFDSupported) {
                        isAFDAvailable = isASMFilterDriverConfigured(
                            nodesForAFDCheck.toArray(new String[0]),crsHome,crsActiveVersion,afdResultSet);

                        if (afdResultSet.getStatus() == ResultSet.ERROR) {
                            // no way to proceed
                            resultSet.uploadResultSet(afdResultSet);
                        }
                    } else if (crsActiveVersion == null) {
                        // cannot proceed without any version string
                        Trace.out("Failed to retrieve active CRS version, Assuming AFD tool not available.");
                        // With no active version, no AFD check is possible. Message 5300 and ERROR
                        // make the method return at the anyFailure test without classifying any
                        // device.
                        resultSet.addErrorDescription(
                            new ErrorDescription(
                                s_msgBundle.getMessage("5300",true)));
                        resultSet.setStatus(ResultSet.ERROR);
                    } else {
                        Trace.out("Source CRS home active version is pre 12.1.0.2. "+
                        "The AFDtoold is available starting 12.1.0.2 release.");
                    }
                    
                    // if AFD was found to be configured, then get the disk list else move on      
                    if (isAFDAvailable) {
                        // get the disk labels from the local node, or from the
                        // first node if the local node is not in the node list
                        String node = localNode;
                        boolean localNodePresent = false;
                        
                        for (String n : nodeList) {
                            if ( n.equalsIgnoreCase(localNode)) {
                                localNodePresent = true;
                                break;
                            }
                        }
                        
                        if (!localNodePresent) {
                            node = nodeList[0];
                        }
                        
                        // getAFDDiskList may answer from its static cache, and it writes its own
                        // errors into resultSet. The table kept for this node maps label to path.
                        // afdManagedDevices gets the paths, the table's values, so a device given
                        // by path later matches the generic AFD branch.
                        Hashtable<String,Hashtable<String,String>> afdLabelList = 
                            getAFDDiskList(new String[] {node},crsHome,crsActiveVersion,resultSet);
                        
                        if (null != afdLabelList && afdLabelList.containsKey(node)) {
                            afdManagedDiskLabels = afdLabelList.get(node);
                        }

                        // Put the disk readings into the afd list
                        if(!afdManagedDiskLabels.isEmpty()) {
                            afdManagedDevices.addAll(afdManagedDiskLabels.values());
                        }
                    }
                } else {
                    Trace.out("Failed to get CRS home");
                    VerificationLogData.log("Failed to get CRS home");
                    // The CRS home lookup result is stored for the local node. Its status then
                    // decides the anyFailure test below.
                    resultSet.addResult(localNode, crsHomeRes);
                }
            } else {
                // Before CRS exists, kfod in the local home is given the configured ASM discovery
                // string or, when that is unset, the device list joined by strList2List. Here
                // afdManagedDevices gets the keys of kfod's table. kfod failures are only logged,
                // so the devices simply lose their AFD classification and no error is raised.
                if (isAFDSupported){
                    if (!VerificationUtil.isOTN()) {
                        // check using KFOD 
                        try {
                            String kfodLoc = VerificationUtil.getKFODLocation(
                                localNode, true);
                            Trace.out("Kfod location obtained "+kfodLoc);
                            
                            if (VerificationUtil.isStringGood(kfodLoc)) {
                                String discString = CVUVariables.getValue(
                                    CVUVariableConstants.ASM_DISK_DISCOVERY_STRING);
                                if (!VerificationUtil.isStringGood(discString)) {
                                    discString = VerificationUtil.strList2List(deviceList);
                                }
                                KFODUtil kUtil = new KFODUtil(kfodLoc,true);
                                afdManagedDiskLabels=kUtil.getASMDiskLabelTable(
                                    localNode, discString);
                                
                                if (!afdManagedDiskLabels.isEmpty()) {
                                    afdManagedDevices.addAll(afdManagedDiskLabels.keySet());
                                }
                            }
                        } catch (VerificationException ve) {
                            VerificationUtil.traceAndLog(
                                "failed to get kfod location. "+ve.getMessage());
                        } catch (CmdToolUtilException ctex) {
                            VerificationUtil.traceAndLog(
                                "failed to run kfod command. "+ctex.getMessage());
                        }
                    } else {
                        // On OTN the labels come from sStorageUtil.getAFDLabels(). A null or empty
                        // list adds nothing.
                        List<String> labels = sStorageUtil.getAFDLabels();
                        if (labels != null && !labels.isEmpty()) {
                            afdManagedDevices.addAll(labels);
                        }
                    }
                }
            }
            // Any failure so far returns before any device is classified, so both output lists
            // stay as the caller passed them.
            if (resultSet.anyFailure()) {
                Trace.out("Failed to determine the availability of Asm Filter Driver");
                VerificationLogData.log("Failed to determine the availability of Asm Filter Driver");
                return resultSet;
            }
            // No failure has happened on calling AFDtool/kfod operations
            // and the afd list has got loaded with the required data.
            
            // Proceed to process the disks
            resultSet.clear();
            resultSet.setStatus(ResultSet.SUCCESS);
            
            Trace.out("Processing devices : " + VerificationUtil.strList2List(deviceList));
            
            // Each device is classified in this order: ASM path first, then an entry in the stamp
            // map, then membership in afdManagedDevices, and otherwise a plain path.
            for (String device : deviceList) {
                if (VerificationUtil.isASMPath(device)) {
                    Trace.out("The device ("+device+") is managed by ASM");
                    devicesManagedByASM.add(device);
                } else if (asmStampsMap.containsKey(device)) {
                    Result result = new Result(localNode,ResultSet.SUCCESS);
                    if (AFD_STAMP_TOKEN.equals(asmStampsMap.get(device))) {
                        // handle AFD stamp
                        if (!afdManagedDiskLabels.isEmpty()) {
                            // The label is the text after the first colon, so "AFD:DATA1" is
                            // looked up as "DATA1". A name without a colon is used whole.
                            String devPathTocheck = device.contains(":")?device.substring(
                                device.indexOf(":")+1):device;
                            
                            if (afdManagedDiskLabels.containsKey(devPathTocheck)) {
                                Trace.out("The asm stamp ("+device+") is managed by AFD");
                                devicesManagedByASM.add(device);
                                result.setStatusConditionally(ResultSet.SUCCESS);
                            } else {
                                // A label missing from AFD's table fails with message 10491 naming
                                // the device, and the device goes into neither output list.
                                result.setStatus(ResultSet.ERROR);
                                String errMsg = s_gMsgBundle.getMessage(
                                    "10491", true, new String[] {device});
                                result.addErrorDescription(
                                    new ErrorDescription(errMsg));
                            }
                        } else {
                            // flow should come here only when AFD was not supported or if the AFD is 
                            // not configured
                            result.setStatus(ResultSet.ERROR);
                            
                            // With no labels available, one of three errors is chosen. AFD
                            // unsupported gives 6078 with the version, using a default Version
                            // when none was found. AFD configured but no labels listed gives
                            // 10491. AFD not configured gives 10490 followed by the errors
                            // gathered by the configuration check.
                            if (!isAFDSupported) {
                                Version versionObj = (crsActiveVersion != null)? crsActiveVersion: new Version();
                                Trace.out("AFD is not supported on the platform");
                                String errMsg = s_gMsgBundle.getMessage(
                                    "6078",true,new String[] {versionObj.toString4()});
                                result.addErrorDescription(new ErrorDescription(errMsg));
                            } else if (isAFDAvailable) {
                                // afd check passed but still did not list the label, return disk not found error
                                Trace.out("AFD was found to be configured but the label was not listed by afdtool command");
                                String errMsg = s_gMsgBundle.getMessage(
                                    "10491", true, new String[] {device});
                                result.addErrorDescription(
                                    new ErrorDescription(errMsg));
                            } else {
                                // stamp passed but AFD is not configured, report failures and message 
                                // reporting afddriver status is not consistent 
                                Trace.out("AFD type label is passed but AFD is not configured."+
                                    "Add afddriverstate supported|loaded|installed error messages");
                                String errMsg = s_gMsgBundle.getMessage(
                                            "10490", true, new String[] {device});
                                errMsg=errMsg
                                        +VerificationConstants.LSEP
                                        +afdResultSet.getAllErrorsStr();
                                result.addErrorDescription(
                                    new ErrorDescription(errMsg));
                            }
                        }
                    } else if (!isUnix) {
                        // processASMStamp is used to get the actual device path
                        Result resolveStampResult = sStorageUtil.processASMStamp(
                            device);
                        if (resolveStampResult.getStatus() == ResultSet.SUCCESS) {
                            try {
                                String resolvedDevicePath = 
                                    resolveStampResult.getActualValue();
                                if (VerificationUtil.isStringGood(resolvedDevicePath)) {
                                    Trace.out("The ASM stamp ("+device+") is resolved to device path ("+resolvedDevicePath+") hence adding the actual device path to the list");
                                    resolvedDevicePathList.add(resolvedDevicePath);
                                    result.setStatusConditionally(
                                        resolveStampResult.getStatus());
                                }
                            } catch (ResultValuesUnavailableException e) {
                                Trace.out("Caught ResultValuesUnavailableException : Ignoring");
                            }
                        } else {
                            result.addErrorDescription(
                                resolveStampResult.getErrors());
                            result.setStatusConditionally( resolveStampResult.getStatus());
                            Trace.out("Failed to resolve ASM stamp ("+device+") to the real device path");
                        } 
                    } else if (VerificationUtil.isPlatformLinux()) {
                        // On Linux a stamp that processASMStamp accepts counts as ASM-managed and
                        // keeps its stamp name. Otherwise its errors and status are copied, and
                        // the device lands in neither list.
                        Result checkStampResult = sStorageUtil.processASMStamp(
                            device);
                        if (checkStampResult.getStatus() == ResultSet.SUCCESS) {
                            Trace.out("The asm stamp ("+device+") is managed by ASM");
                            devicesManagedByASM.add(device);
                            result.setStatusConditionally(checkStampResult.getStatus());
                        } else {
                            result.addErrorDescription(checkStampResult.getErrors());
                            result.setStatusConditionally(checkStampResult.getStatus());
                            if (checkStampResult.getStatus() == 
                                ResultSet.ERROR) {
                                Trace.out("Failed to validate if ASM stamped disk ("+device+") is managed by ASM");
                            } else {
                                Trace.out("ASM stamped disk ("+device+") is NOT managed by ASM");
                            }
                        }
                    } else {
                        // other unix platforms: keep the device as it is
                        result.setStatusConditionally(ResultSet.SUCCESS);
                        resolvedDevicePathList.add(device);
                    }

                    // The first stamp creates the local-node result. Later stamps add their errors
                    // and pass their status through setStatusConditionally on that same result.
                    if (resultSet.getResult(localNode) != null) {
                        resultSet.getResult(localNode).addErrorDescription(result.getErrors());
                        resultSet.getResult(localNode).setStatusConditionally(
                            result.getStatus());
                    } else {
                        resultSet.addResult(localNode,result);
                    }
                } else if (!afdManagedDevices.isEmpty() && afdManagedDevices.contains(device)) {
                    // the flow reaches here only if there is not stamp
                    // This is a generic block to check with label or AFD device list
                    Trace.out("The device ("+device+") is managed by AFD");
                    resultSet.addResult(localNode,ResultSet.SUCCESS);
                    devicesManagedByASM.add(device);
                } else {
                    // Every unmatched name is treated as an ordinary device path and returned
                    // unchanged.
                    resolvedDevicePathList.add(device);
                }
            }
        } else {
            // A null or empty deviceList is reported with message 10530 naming "deviceList". Both
            // output lists stay untouched.
            resultSet.addErrorDescription(
            new ErrorDescription(
                s_gMsgBundle.getMessage("10530", true, new String [] {"deviceList"})
            ));
            
            resultSet.setStatus(ResultSet.ERROR);
        }
        return resultSet;
    }


    
    /**
     * There are two paths. On OTN the answer depends only on the OS (Linux, Solaris, AIX and
     * Windows give true, others false) and is not cached. Otherwise the AFD driver command from
     * the CV home runs "supported" on the local node. That answer is cached in
     * m_isAFDSupportedOpStr for the rest of the process, and clearAFDResultCache does not reset
     * it.
     */
    public static boolean isAFDSupported() {
        // A cached "true" or "false" short-circuits every later call, in either branch.
        if ( VerificationUtil.isStringGood( m_isAFDSupportedOpStr ) ){
            return Boolean.valueOf( m_isAFDSupportedOpStr );
        }
        
        if ( VerificationUtil.isOTN()) {
            VerificationConstants.OSType os = VerificationUtil.getSupportedOSPlatform();
            switch (os) {
                case LINUX:
                case SOLARIS:
                case AIX:
                   return true;
                case WINDOWS:
                   return true;
                default:
                   return false;
            }    
        } else {
            String[] nodes = new String[1];
            nodes[0] = VerificationUtil.getLocalNode();

            String homeLoc = VerificationUtil.getCVHome();
            String commandLoc = VerificationUtil.getAFDDriverCommandPath( homeLoc );

            String args[] = new String[] { "-orahome", homeLoc, "supported" };
            ResultSet afdResultSet = new ResultSet();
            GlobalExecution globalExec = new GlobalExecution();
            // A missing command file skips straight to caching "false".
            globalExec.checkFileExistence(nodes, commandLoc, afdResultSet);
            if (!afdResultSet.anyFailure()) {
                String[] envs = null;
                //set any additional environment variables if needed
                GlobalVerificationContext gCtx = GlobalVerificationContext.getInstance();
                // Before CRS, the command gets ORACLE_BASE set to a scratch directory. The
                // directory is taken from the CVU_AFD_OB variable, else the system property of the
                // same name, else scratch/tempob under the CVU subdirectory.
                if (gCtx.isPreCRS()) {
                    String tempObase = CVUVariables.getValue(CVUVariableConstants.CVU_AFD_OB);
                    if (!VerificationUtil.isStringGood(tempObase)) {
                        tempObase = System.getProperty(CVUVariableConstants.CVU_AFD_OB.toString());
                    } 
                    if (!VerificationUtil.isStringGood(tempObase)) {
                        //set it to default location
                        tempObase = VerificationUtil.getCVUSubDirPath()+"scratch"+File.separator+"tempob";
                    } 

                    // check if it already exists or not
                    File tempArea = new File(tempObase);
                    
                    // A missing directory is created with its parents. A plain file in its place
                    // is deleted and replaced by a single directory. Either creation failure
                    // returns false without caching, so the next call tries again.
                    if (!tempArea.exists()) {
                        // create the folder;
                        if (!tempArea.mkdirs()) {
                            //pre-crs context log message 
                            VerificationUtil.traceAndLog("Failed to create temporary oracle base :"+tempObase+
                                " for afddriverstate execution in a pre-CRS scenario");
                            return false;
                        }
                    } else if (!tempArea.isDirectory()) {
                        tempArea.delete();
                        if (!tempArea.mkdir()) {
                            //pre-crs context log message 
                            VerificationUtil.traceAndLog("Failed to create temporary oracle base :"+tempObase+
                                " for afddriverstate execution in a pre-CRS scenario");
                            return false;
                        }
                    }
                    
                    // The environment is passed only in the pre-CRS case; otherwise envs stays
                    // null for runGenericCmd.
                    envs = new String[] { "ORACLE_BASE="+tempObase };
                }
                
                VerificationUtil.traceAndLog( commandLoc + " present. Running " + commandLoc
                        + VerificationUtil.strArr2List( args, " " ) + " to check whether AFD is supported or not. ");

                ResultSet afdSupportCmdResSet = new ResultSet();
                //passing environment variables to run genCommand
                globalExec.runGenericCmd( nodes, commandLoc, args, envs, 
                        afdSupportCmdResSet);
                
                // Exit 0 with "AFD-9200" or "Supported" in the output gives SUCCESS. Nonzero with
                // "AFD-9201" or "Not Supported" gives FAILURE, and other outcomes give FAILURE or
                // ERROR. Any failure on the local node leads to caching "false".
                afdSupportCmdResSet = analyzeAFDCommandOutput( 
                    afdSupportCmdResSet, commandLoc, new String[] { "AFD-9200", "Supported" },
                    new String[] { "AFD-9201", "Not Supported" } );

                if (!afdSupportCmdResSet.anyFailure()) {
                    VerificationUtil.traceAndLog("AFD is supported.");
                    m_isAFDSupportedOpStr = "true";
                	return true;
                }
            }
            m_isAFDSupportedOpStr = "false";
            return false;
        }
    }
    
    /*
     * This method determines if AFD is installed on the given set of nodes for a given
     * CRS active version. AFD is available starting with the 12.1.0.2 version.
     * 
     * returns boolean value depending on the result s/s - true
     * f/s - false
     * i/s - false
     * 
     * Validates consistent AFD configuration when checkConsistency flag is turned ON
     * where, if AFD is not installed on any of the nodes, the method returns status s/s 
     * For this flag to be useful we need the installed nodes list as well.
     */
    
    public static boolean isASMFilterDriverInstalled(
        String [] nodeList,
        String homeLoc,
        Version crsActiveVersion,
        boolean checkConsistency,
        ResultSet afdInstallRsltSet,
        // used only if the result for AFD configuration has to be verified
        // directly consumed by shared disk check to report the appropriate messages
        Vector<String> afdNotInstallNodes ,
        // array consumed to check if any no-operation failure has been encountered
        Vector<String> operationFailedNode
         
    ) {
        // A null result set is replaced locally. The caller then cannot see the per-node results,
        // only the boolean return.
        if (null == afdInstallRsltSet) {
            afdInstallRsltSet = new ResultSet();
        }
            
        // Invalid input returns false without writing to the result set or the vectors.
        if (null == nodeList || nodeList.length == 0 ||
            crsActiveVersion == null || 
            !VerificationUtil.isStringGood(homeLoc)) {
            return false;
        } else if (!isAFDSupported() || Version.isPre12102(crsActiveVersion)) {
            afdInstallRsltSet.setStatus(ResultSet.ERROR);
            String errMsg = s_gMsgBundle.getMessage(
                "6078",true,new String[] {crsActiveVersion.toString4()});
            ErrorDescription errorDesc = new ErrorDescription( errMsg );
            afdInstallRsltSet.addErrorDescription( errorDesc);
            return false;
        } else {
            ArrayList<String> nodesToCheck = new ArrayList<String>();
            
            // Nodes with a cached result reuse it, and only the others are checked again.
            // getNodeResult signals an uncached node by throwing NodeResultsUnavailableException.
            for (String node: nodeList) {
                try {
                    afdInstallRsltSet.addResult(node,(Result) 
                        m_afdInstallRstSet.getNodeResult(node));
                } catch (NodeResultsUnavailableException ex) {
                    Trace.out("Node results for node "+node+" is not cached yet");
                    nodesToCheck.add(node);
                }
            }
            
            String commandLoc = VerificationUtil.getAFDDriverCommandPath(
                homeLoc);
        
            // The full command line is the driver path, then -orahome with the home, then
            // "installed". The same string appears in error message 6070.
            String command = commandLoc + " -orahome "+homeLoc+" installed";
            
            // run the check only for the nodes whose result is not cached
            if (!nodesToCheck.isEmpty()){
                String[] nodeArr = nodesToCheck.toArray(new String[0]);
            
                ResultSet afdResultSet = new ResultSet();
                GlobalExecution globalExec = new GlobalExecution();
                // Only nodes where the driver command file exists run it. Nodes without the file
                // keep their existence-check result in afdResultSet, and that result is cached as
                // well.
                globalExec.checkFileExistence( nodeArr, commandLoc, afdResultSet );
            
                if (afdResultSet.anySuccess()) {
                    String[] afdInstalledNodes=afdResultSet.getSuccNodes();
                
                    if (afdInstalledNodes != null && afdInstalledNodes.length > 0) {
                        ResultSet afdInstallCmdResSet = new ResultSet();
                        globalExec.runGenericCmd(
                            afdInstalledNodes, command, afdInstallCmdResSet);

                        // Exit 0 with "AFD-9203" or "true" means installed (SUCCESS). Nonzero with
                        // "AFD-9204" or "false" means not installed (FAILURE). Other outcomes
                        // become FAILURE or ERROR as analyzeAFDCommandOutput decides.
                        afdInstallCmdResSet = analyzeAFDCommandOutput( 
                            afdInstallCmdResSet, command, new String[] { "AFD-9203", "true" },
                            new String[] { "AFD-9204", "false" } );
                    
                        afdResultSet.uploadResultSet(afdInstallCmdResSet);

                    }
                }
                // Cache the result for the 'nodesToCheck'
                afdInstallRsltSet.uploadResultSet(afdResultSet);
                // The caller's set and the static cache get the same fresh results. Later calls
                // for these nodes skip execution until clearAFDResultCache runs.
                m_afdInstallRstSet.uploadResultSet( afdResultSet );
            }
            
            
            // Checking the result against all the nodes
            Hashtable htInst = afdInstallRsltSet.getResultTable();
            Enumeration e = htInst.keys();
            
            // Every node in the result set is classified, cached or fresh. SUCCESS or WARNING
            // counts as installed. FAILURE counts as not installed and adds the node to
            // afdNotInstallNodes with 6074. Any other status counts as undetermined: the node is
            // added to operationFailedNode and re-marked ERROR with 6070, its own error text and
            // 6063.
            while (e.hasMoreElements()) {
                String node = (String) e.nextElement();
                Result result = (Result) htInst.get(node);
                if (result.getStatus() == ResultSet.SUCCESS || 
                    result.getStatus() == ResultSet.WARNING) {
                    Trace.out("AFD found installed on node ("+node+")");
                    VerificationLogData.logFine("AFD found installed on node ("+node+")");
                } else if (result.getStatus() == ResultSet.FAILURE) {
                    Trace.out("AFD not found installed on node ("+node+")");
                    VerificationLogData.logFine("AFD not found installed on node ("+node+")");
                    afdNotInstallNodes.add(node);
                    String errMsg = s_gMsgBundle.getMessage(
                        "6074", true, new String[] {node});
                    afdInstallRsltSet.addErrorDescription( node, new ErrorDescription(errMsg) );
                } else {
                    operationFailedNode.add(node);
                    Trace.out("Failed to determine the status of AFD installation on node ("+node+")");
                    VerificationLogData.logFine("Failed to determine the status of AFD installation on node ("+node+")");
                    String errMsg = result.getErrMessage();

                    if( VerificationUtil.isStringGood( errMsg )) {
                        errMsg = s_gMsgBundle.getMessage(
                                "6070", true, new String[] { command, node} )+ 
                        VerificationConstants.LSEP + errMsg;
                    } else {
                        errMsg = s_gMsgBundle.getMessage(
                            "6070", true, new String[] { command, node});
                    }

                    afdInstallRsltSet.addResult( node, ResultSet.ERROR); 
                    afdInstallRsltSet.addErrorDescription( node, new ErrorDescription(errMsg) );
                    afdInstallRsltSet.addErrorDescription( node, new ErrorDescription(
                        s_gMsgBundle.getMessage( "6063", true, new String[] {node}) ));
                }
            }
            
            // The vector's size is compared with nodeList's length, so the vector should arrive
            // empty. When every node lacks AFD and checkConsistency is set, each result is
            // replaced by SUCCESS, because AFD absent everywhere is a consistent state. Example:
            // nodes n1 and n2 both FAILURE give success with checkConsistency, and 6074 errors
            // without it.
            if (afdNotInstallNodes.size()==nodeList.length) {
                if (checkConsistency) {
                    Trace.out("AFD is not installed on any of the nodes : " + VerificationUtil.strArr2List(nodeList));
                    VerificationLogData.logFine("AFD is not installed on any of the nodes :"+VerificationUtil.strArr2List(nodeList));
                    afdInstallRsltSet.clear();
                    for (String node: nodeList) {
                        Result nodeResult = new Result(node);
                        nodeResult.setStatus(ResultSet.SUCCESS);
                        afdInstallRsltSet.addResult(node, nodeResult);
                    }
                }
            } else {
                // Otherwise a summary is logged, and combined 6074 and 6063 messages list the
                // affected nodes together, on top of the per-node messages added above.
                String msg = "AFD installation status on nodes ("+VerificationUtil.strArr2List(nodeList)+")"+ "\n" +
                " not Installed on nodes ("+VerificationUtil.strCollection2String(afdNotInstallNodes)+")" +	 "\n" +
                " operation failed nodes i.e. could not determine ("+VerificationUtil.strCollection2String(operationFailedNode)+")";
                
                Trace.out(msg);
                VerificationLogData.logInfo(msg);
                if (afdNotInstallNodes.size() > 0 ){
                    afdInstallRsltSet.addErrorDescription(
                        new ErrorDescription(
                            s_gMsgBundle.getMessage(
                                "6074", true, new String[] {
                                    VerificationUtil.strCollection2String(
                                        afdNotInstallNodes)})));
                }
                if (operationFailedNode.size() > 0 ){
                    afdInstallRsltSet.addErrorDescription( new ErrorDescription(
                        s_gMsgBundle.getMessage(
                            "6063", true, new String[] {
                                VerificationUtil.strCollection2String(
                                        operationFailedNode)})));
                }
            }
            afdInstallRsltSet.setStatus();
            return afdInstallRsltSet.allSuccess();
        }
    }

    public static boolean isASMFilterDriverInstallConsistent(
        String [] nodeList,
        String homeLoc,
        Version crsActiveVersion,
        ResultSet afdInstallRsltSet,
        // used only if the result for AFD configuration has to be verified
        // directly consumed by shared disk check to report the appropriate messages
        Vector<String> afdNotInstallNodes ,
        // array consumed to check if any no-operation failure has been encountered
        Vector<String> operationFailedNode) {

        // isASMFilterDriverInstalled with checkConsistency set, so AFD missing on every node
        // counts as success.
        return isASMFilterDriverInstalled(
                nodeList,
                homeLoc,
                crsActiveVersion,
                true,
                afdInstallRsltSet,
                afdNotInstallNodes,
                operationFailedNode);
    }
    
    
    /*
     * This method determines if AFD is loaded on the given set of nodes for a given
     * CRS active version. AFD is available starting with the 12.1.0.2 version.
     * 
     * returns boolean value depending on the result s/s - true
     * f/s - false
     * i/s - false
     * 
     * Validates consistent AFD configuration when checkConsistency flag is turned ON
     * where, if AFD is not loaded on any of the nodes, the method returns status s/s 
     * For this flag to be useful we need the loaded nodes list as well.
     */
    
    public static boolean isASMFilterDriverLoaded(
        String [] nodeList,
        String homeLoc,
        Version crsActiveVersion,
        boolean checkConsistency,
        ResultSet afdLoadedRsltSet,
        
        // used only if the result for AFD configuration has to be verified
        // directly consumed by shared disk check to report the appropriate messages
        Vector<String> afdLibNotLoadedNodes,
        
        // array consumed to check if any no-operation failure has been encountered
        Vector<String> operationFailedNode ) {

        // Caching and classification work as in isASMFilterDriverInstalled, with three
        // differences: the "loaded" argument, the m_afdLoadRstSet cache, and messages 6062 and
        // 6075 in place of 6074 and 6063.
        if (null == afdLoadedRsltSet) {
            afdLoadedRsltSet = new ResultSet();
        }
            
        if (null == nodeList || nodeList.length == 0 ||
            crsActiveVersion == null ||
            !VerificationUtil.isStringGood(homeLoc)) {
            return false;
        } else if (!isAFDSupported() || Version.isPre12102(crsActiveVersion)) {
            afdLoadedRsltSet.setStatus(ResultSet.ERROR);
            String errMsg = s_gMsgBundle.getMessage(
                "6078",true,new String[] {crsActiveVersion.toString4()});
            ErrorDescription errorDesc = new ErrorDescription( errMsg );
            afdLoadedRsltSet.addErrorDescription( errorDesc);
            return false;
        } else {
            ArrayList<String> nodesToCheck = new ArrayList<String>();
            
            for (String node: nodeList) {
                try {
                    afdLoadedRsltSet.addResult(node,(Result) 
                        m_afdLoadRstSet.getNodeResult(node));
                } catch (NodeResultsUnavailableException ex) {
                    Trace.out("Node results for node "+node+" is not cached yet");
                    nodesToCheck.add(node);
                }
            }
            
            String commandLoc = VerificationUtil.getAFDDriverCommandPath(
                homeLoc);
            String command = commandLoc + " -orahome "+homeLoc+" loaded";

            if (!nodesToCheck.isEmpty()){
                ResultSet afdResultSet = new ResultSet();
                GlobalExecution globalExec = new GlobalExecution();
                globalExec.checkFileExistence(
                    nodeList, commandLoc, afdResultSet);
            
                if (afdResultSet.anySuccess()) {
                    String[] afdInstalledNodes=afdResultSet.getSuccNodes();
                
                    if (afdInstalledNodes != null && afdInstalledNodes.length > 0 ){
                        ResultSet afdLoadedCmdResSet = new ResultSet();
                        // check Install status execution/command execution
                        globalExec.runGenericCmd(
                            afdInstalledNodes, command, afdLoadedCmdResSet);

                        // The token pairs depend on Version.isPre122. Pre-12.2 versions use the
                        // install check's pair, "AFD-9203"/"true" against "AFD-9204"/"false".
                        // Later versions use "AFD-9205"/"true" against "AFD-9206"/"false".
                        if (Version.isPre122( crsActiveVersion ) ) {
                            afdLoadedCmdResSet = 
                                analyzeAFDCommandOutput( afdLoadedCmdResSet, command, 
                                        new String[] { "AFD-9203", "true" }, 
                                        new String[] { "AFD-9204", "false" } );
                        } else {
                            afdLoadedCmdResSet = 
                                analyzeAFDCommandOutput( 
                                        afdLoadedCmdResSet, command, 
                                        new String[] { "AFD-9205", "true" },
                                        new String[] { "AFD-9206", "false" } );
                        }
                        afdResultSet.uploadResultSet(afdLoadedCmdResSet);
                    }
                }
                
                afdLoadedRsltSet.uploadResultSet(afdResultSet);
                m_afdLoadRstSet.uploadResultSet( afdResultSet );
            }
            
            // checking the result against all the nodes
            
            Hashtable htInst = afdLoadedRsltSet.getResultTable();
            Enumeration e = htInst.keys();
            
            // Not-loaded nodes go to afdLibNotLoadedNodes with 6062. Undetermined nodes go to
            // operationFailedNode and are re-marked ERROR with 6070 and 6075.
            while (e.hasMoreElements()) {
                String node = (String) e.nextElement();
                Result result = (Result) htInst.get(node);
                if (result.getStatus() == ResultSet.SUCCESS || 
                    result.getStatus() == ResultSet.WARNING) {
                    Trace.out("AFD found loaded on node ("+node+")");
                    VerificationLogData.logFine("AFD found loaded on node ("+node+")");
                } else if (result.getStatus() == ResultSet.FAILURE) {
                    Trace.out("AFD not found loaded on node ("+node+")");
                    VerificationLogData.logFine("AFD not found loaded on node ("+node+")");
                    afdLibNotLoadedNodes.add(node);
                    String errMsg = s_gMsgBundle.getMessage(
                        "6062",true,new String[] {node});
                    afdLoadedRsltSet.addErrorDescription( node, new ErrorDescription(errMsg) );
                } else {
                    operationFailedNode.add(node);
                    Trace.out("Failed to determine the status of AFD configuration on node ("+node+")");
                    VerificationLogData.logFine("Failed to determine the status of AFD configuration on node ("+node+")");
                    String errMsg = result.getErrMessage();
                    
                    if( VerificationUtil.isStringGood( errMsg )) {
                        errMsg = s_gMsgBundle.getMessage(
                                "6070", true, new String[] { command, node } )+
                        VerificationConstants.LSEP + errMsg;
                    } else {
                        errMsg = s_gMsgBundle.getMessage(
                            "6070", true, new String[] { command, node } );
                    }
                    
                    afdLoadedRsltSet.addResult( node, ResultSet.ERROR); 
                    afdLoadedRsltSet.addErrorDescription( node, new ErrorDescription(errMsg) );
                    afdLoadedRsltSet.addErrorDescription( node, 
                        new ErrorDescription(
                            s_gMsgBundle.getMessage(
                                "6075",true,new String [] {node})) );
                }
            }
            
            // With checkConsistency, AFD loaded on no node is reported as SUCCESS for every node,
            // as in the install check.
            if (afdLibNotLoadedNodes.size()==nodeList.length) {
                if (checkConsistency) {
                    Trace.out("AFD is not loaded on any of the nodes : " + VerificationUtil.strArr2List(nodeList));
                    VerificationLogData.logFine("AFD is not loaded on any of the nodes : "+VerificationUtil.strArr2List(nodeList));
                    afdLoadedRsltSet.clear();
                    for (String node: nodeList) {
                        Result nodeResult = new Result(node);
                        nodeResult.setStatus(ResultSet.SUCCESS);
                        afdLoadedRsltSet.addResult(node, nodeResult);
                    }
                }
            } else {
                String msg = "AFD loaded status on nodes ("+VerificationUtil.strArr2List(nodeList)+")"+"\n" +
                " not loaded on nodes ("+VerificationUtil.strCollection2String(afdLibNotLoadedNodes)+")" +	"\n" +
                " operation failed nodes i.e. could not determine ("+VerificationUtil.strCollection2String(operationFailedNode)+")";
                
                Trace.out(msg);
                VerificationLogData.logInfo(msg);
                
                if (afdLibNotLoadedNodes.size() > 0) {
                    afdLoadedRsltSet.addErrorDescription(
                        new ErrorDescription(
                            s_gMsgBundle.getMessage(
                                "6062", true, new String[] {
                                    VerificationUtil.strCollection2String(
                                        afdLibNotLoadedNodes)})));
                }
                
                if (operationFailedNode.size() > 0) {
                    afdLoadedRsltSet.addErrorDescription(new ErrorDescription(
                            s_gMsgBundle.getMessage(
                                "6075", true, 
                                new String[] {
                                    VerificationUtil.strCollection2String(
                                        operationFailedNode)})));
                }
            }
            afdLoadedRsltSet.setStatus();
            return afdLoadedRsltSet.allSuccess();
        }
    }

    public static boolean isASMFilterDriverLoadedConsistently(
            String [] nodeList,
            String homeLoc,
            Version crsActiveVersion,
            ResultSet afdLoadedRsltSet,
            // used only if the result for AFD configuration has to be verified
            // directly consumed by shared disk check to report the appropriate messages
            Vector<String> afdLibNotLoadedNodes,
            // array consumed to check if any no-operation failure has been encountered
            Vector<String> operationFailedNode) {

        // isASMFilterDriverLoaded with checkConsistency set.
        return isASMFilterDriverLoaded(nodeList, 
                homeLoc, crsActiveVersion, true, afdLoadedRsltSet, 
                afdLibNotLoadedNodes, operationFailedNode );
    }
    

    /*
     * This method determines if AFD is 'installed' and 'loaded' on the given set of nodes for a given
     * CRS active version. AFD is available starting with the 12.1.0.2 version.
     * 
     * Returns false if AFD is not supported.
     */
    
    public static boolean isASMFilterDriverConfigured(
        String [] nodeList,
        String homeLoc,
        Version crsActiveVersion,
        ResultSet afdChkRsltSet) 
    {
        // Returns true only when the install check and then the load check both pass with
        // checkConsistency off, so the all-absent shortcut never applies. afdChkRsltSet must be
        // non-null. It ends up holding the load-check results, or the install-check results when
        // that check fails.
        if (null == nodeList || nodeList.length == 0 ||
            crsActiveVersion == null ||
            !VerificationUtil.isStringGood(homeLoc)) 
        {
            return false;
        } 
        
        if (!isAFDSupported() || Version.isPre12102(crsActiveVersion)) {
            afdChkRsltSet.setStatus(ResultSet.ERROR);
            String errMsg = s_gMsgBundle.getMessage(
                "6078",true,new String[] {crsActiveVersion.toString4()});
            ErrorDescription errorDesc = new ErrorDescription( errMsg );
            afdChkRsltSet.addErrorDescription( errorDesc);
            return false;
        }
        
        Vector<String> afdNotAvailableNodes = new Vector<String>(); // to capture the failure nodes
        Vector<String> operationFailedNodes = new Vector<String>();     // To check if any no-operation at all is seen
        
        // first call install status; proceed to check if the driver is loaded only if the result 
        // seems to be consistent
        Trace.out("checking if AFD installation is consistent");
        // The install check fills afdNotAvailableNodes and operationFailedNodes. Any not-installed
        // or undetermined node makes it return false, which ends this method.
        boolean isInstallConsistent = isASMFilterDriverInstalled(
                nodeList,
                homeLoc,
                crsActiveVersion,
                false,
                afdChkRsltSet,
                afdNotAvailableNodes ,
                operationFailedNodes
                );
        
        if (!isInstallConsistent) {
            Trace.out("AFD install not consistent");
            return isInstallConsistent;
        }
        
        // Now check if the install consistency is valid across at least 1 node
        if (afdNotAvailableNodes.size() == nodeList.length) {
            Trace.out("AFD not installed on any of the nodes");
            return false;
        }
        
        // At this point we can assume that AFD has been installed on nodes where it has been found now
        // Consistent AFD configuration is when the driver is loaded on all the nodes where AFD has been 
        // configured i.e. installed
        
        //check if the configuration is consistent
        Trace.out("checking if configuration is consistent");
        // The result set and the not-available vector are cleared so the load check starts fresh.
        // operationFailedNodes keeps what the install check added.
        afdChkRsltSet.clear();
        afdNotAvailableNodes.clear();
        boolean isConfigConsistent = isASMFilterDriverLoaded(
                nodeList, 
                homeLoc, 
                crsActiveVersion,
                false,
                afdChkRsltSet,
                afdNotAvailableNodes,
                operationFailedNodes);
        
        // if configuration is consistent and if the AFD is not loaded on the failed nodes,
        if (isConfigConsistent && afdNotAvailableNodes.size() > 0) {
            Trace.out("AFD is not configured on nodes "+afdNotAvailableNodes);
            VerificationLogData.log("AFD is not configured on nodes "+afdNotAvailableNodes);
            return false;
        }
        return isConfigConsistent;
    }
    
    /**
     * Turns raw command results into AFD verdicts per node; results that were not SUCCESS or
     * WARNING pass through unchanged. For the rest, the exit status comes from the first
     * result-info element, and the output lines from the second are joined with spaces and
     * trimmed. Exit "0" with a success token gives SUCCESS, and without one FAILURE. A nonzero
     * exit with a failure token gives FAILURE; without one, ERROR carrying the output. Empty
     * output gives FAILURE, and an unreadable exit status gives ERROR.
     */
    private static ResultSet analyzeAFDCommandOutput(
        ResultSet inResultSet, 
        String command, 
        String[] expectedSuccessOutputTokens,
        String[] expectedFailureOutputTokens 
    ) {
        ResultSet outResultSet = new ResultSet();
        
        Hashtable htInst = inResultSet.getResultTable();
        Enumeration e = htInst.keys();

        while (e.hasMoreElements()) {
            String node = (String) e.nextElement();
            // The same Result objects are modified and added to the new set, so the input set also
            // sees the new statuses.
            Result result = (Result) htInst.get(node);
            
            if (result.getStatus() == ResultSet.SUCCESS || 
                    result.getStatus() == ResultSet.WARNING) {
            
                String outStr= (String) result.getResultInfoSet().firstElement();
                Trace.out("outStr="+outStr);
                
                String exitStat =VerificationUtil.fetchVerificationResult(outStr);
                Trace.out("exitStat="+exitStat);
                
                if (null != exitStat) {
                    String[] cmdOut = (String[]) result.getResultInfoSet().get(1);
                    String output = VerificationUtil.strArr2List(cmdOut," ");
                    if (VerificationUtil.isStringGood(output)) {
                        output = output.trim();
                        Trace.out("Command ("+command+") output on node "+node+" is as following:");
                        for (int i=0;i<cmdOut.length;i++){
                            Trace.out(cmdOut[i]);
                        }
                        if (exitStat.contentEquals("0")) {
                            Trace.out("Command executed successfully and returned zero");
                            boolean foundSuccessToken = false;
                            // Tokens are matched as substrings anywhere in the joined output, and
                            // the first hit ends the search.
                            for (String token : expectedSuccessOutputTokens) {
                                if (output.contains(token)) {
                                    Trace.out("The output ("+output+") contains expected token ("+token+")");
                                    foundSuccessToken = true;
                                    break;
                                } 
                            }
                            
                            if (foundSuccessToken) {
                                result.setStatus(ResultSet.SUCCESS);
                            } else {
                                // report non-expected. Command executed with returning zero but not returning
                                // expected output
                                result.setStatus(ResultSet.FAILURE);
                            }
                        } else {
                            
                            Trace.out("Command executed successfully but returned non-zero"); 
                            // parse the output to identify afd error returns
                            
                            boolean isVerFailure = false;
                            
                            for (String token : expectedFailureOutputTokens) {
                                if (output.contains(token)) {
                                    Trace.out("The failure output ("+output+") contains expected token ("+token+")"+
                                            " to declare a verification failure");
                                    isVerFailure = true;
                                    break;
                                }
                            }
                            
                            // Example: exit status "2" with output "device busy", and failure
                            // tokens "AFD-9204" and "false", gives ERROR with "device busy" as the
                            // error text.
                            if (isVerFailure) {
                                // expected failure add failure to the result
                                result.setStatus(ResultSet.FAILURE);
                            } else {
                                // report unexpected exit status with the output
                                result.addErrorDescription(
                                    new ErrorDescription(output) );
                                result.setStatus(ResultSet.ERROR);
                            }
                        } 
                    } else {
                        // output is not good
                        Trace.out("Command ("+command+") did not produce output on node "+node);
                        result.setStatus(ResultSet.FAILURE);
                    }
                } else {
                    Trace.out("Command ("+command+") failed on node "+node+" with exitstatus "+exitStat);
                    result.setStatus(ResultSet.ERROR);
                }
            } 
            
            outResultSet.addResult(node,result);
        }
        return outResultSet;
    }
    
    /**
     * Returns the static per-node label table, node to (label to path), filling it by running
     * afdtool -getdevlist on nodes not yet cached. The returned object is the shared cache itself,
     * so callers see later updates to it. Cached nodes get status 1 in listDiskResultSet without
     * running anything.
     */
    public static Hashtable<String,Hashtable<String,String>> getAFDDiskList(
        String [] nodeList,
        String homeLoc, 
        Version activeCRSVer, 
        ResultSet listDiskResultSet) {
       if (activeCRSVer != null && VerificationUtil.isStringGood(homeLoc)){
           if (!isAFDSupported() || Version.isPre12102(activeCRSVer)){
               listDiskResultSet.setStatus(ResultSet.ERROR);
               String errMsg = s_gMsgBundle.getMessage(
                   "6078",true,new String[] {activeCRSVer.toString4()});
               ErrorDescription errorDesc = new ErrorDescription( errMsg );
               listDiskResultSet.addErrorDescription( errorDesc );
               return m_nodeWiseAFDDiskListTable;
           }
           List<String> nodesTogetFDLabelListFrom=new ArrayList<String>();
           // get output from afdtool -getdevlist "*" -nohdr passing homeloc
           
           if ( m_nodeWiseAFDDiskListTable != null && 
                   ! m_nodeWiseAFDDiskListTable.isEmpty()) {
               // Only nodes missing from the cache are queried. A null or empty cache is replaced
               // by a new table, and all nodes are queried.
               for (String node : nodeList){
                   if (!m_nodeWiseAFDDiskListTable.containsKey(node)){
                       nodesTogetFDLabelListFrom.add(node);
                   } else {
                       // the node's label list is already cached
                       listDiskResultSet.addResult(node,1);
                   }
               }
           } else {
               m_nodeWiseAFDDiskListTable=new Hashtable<String,Hashtable<String,String>>();
               nodesTogetFDLabelListFrom = Arrays.asList(nodeList);
           }
           if (!nodesTogetFDLabelListFrom.isEmpty()){
               String commandLoc = VerificationUtil.getAFDToolCommandPath(
                   homeLoc);
               // The local and remote forms differ only in the escaping of the quoted asterisk
               // argument; the remote form carries an extra layer of backslashes. isLocalNode
               // picks the form per node below.
               String afdListCmd=commandLoc+" -getdevlist \\\"*\\\" -nohdr";
               String afdListCmdRemoteNode=commandLoc+" -getdevlist \\\\\\\"\\\\*\\\\\\\" -nohdr";
               ResultSet afdToolResultSet = new ResultSet();
               GlobalExecution globalExec = new GlobalExecution();
               globalExec.checkFileExistence(
                   nodesTogetFDLabelListFrom.toArray(new String[0]), 
                   commandLoc, afdToolResultSet);
               // The afdtool existence results are copied into the caller's set first, so nodes
               // without the tool keep that failure.
               listDiskResultSet.uploadResultSet(afdToolResultSet);

               if (afdToolResultSet.anySuccess()) {
                   String[] afdToolAvlblNodes=afdToolResultSet.getSuccNodes();

                   if (afdToolAvlblNodes!=null && afdToolAvlblNodes.length > 0) {
                       // afdToolResultSet is cleared and reused to collect the GlobalHandler
                       // submission. Each node gets one VerificationCommand that wraps the afdtool
                       // call in -rungencmd, with -cv_oh set to the home.
                       afdToolResultSet.clear();
                       VerificationCommand[] afdtoolCmdArr=
                           new VerificationCommand[afdToolAvlblNodes.length];
                       int cmdCount=0;
                       for (String node : afdToolAvlblNodes){
                           String[] env = null; // use current environment variables
                           String[] args =new String[] {
                               "-rungencmd",
                               VerificationUtil.isLocalNode(node)? afdListCmd:afdListCmdRemoteNode ,
                                   "-cv_oh",homeLoc
                               };
                           afdtoolCmdArr[cmdCount] = new VerificationCommand(node, args, env);
                           cmdCount++;
                       }

                       Trace.out("executing afdtool to list disks on all the applicable nodes");
                       GlobalHandler globalHandler = new GlobalHandler();
                       globalHandler.submit(afdtoolCmdArr,0,afdToolResultSet);
                       // If no node succeeds, one 6067 error is added for all submitted nodes and
                       // printed, and nothing is cached.
                       if (!afdToolResultSet.anySuccess()) {
                           Trace.out("Global failure executing afdtool command "+afdListCmd);
                           VerificationLogData.logError("Global failure executing afdtool command "+afdListCmd);
                           String errMsg = s_gMsgBundle.getMessage(
                               "6067",false, new String [] {afdListCmd} );
                           ErrorDescription errorDesc = new ErrorDescription(errMsg);
                           listDiskResultSet.addErrorDescription( 
                                   afdToolAvlblNodes, errorDesc );
                           ReportUtil.sureprintln(errMsg);
                       } else{
                           // Check if the result is success or failure
                           for (VerificationCommand cmd : afdtoolCmdArr) {
                               String node = cmd.getNode();
                               String exectaskOutput = cmd.getExectaskOutput();
                               boolean executionSucc = VerificationUtil.fetchExecResult(exectaskOutput);
                               boolean commandSucc = VerificationUtil.fetchVerificationStatus(exectaskOutput);
                               Trace.out("The exectask output on node ("+node+") is:"+"\n"+exectaskOutput);
                               // A node's output is parsed only when both the execution and the
                               // command's own status are good. Otherwise 6070 and the raw output
                               // are recorded: FAILURE when execution worked but the command
                               // failed, ERROR when execution itself failed.
                               if (executionSucc && commandSucc ) {
                                   String output = cmd.getOutput();
                                   // A successful run with no output only traces. The node gets
                                   // neither a cache entry nor a result here, so a later call
                                   // queries it again.
                                   if (!VerificationUtil.isStringGood(output)) {
                                       Trace.out("There were no labels listed by afdtool on node "+node);
                                   } else {
                                       Trace.out("The command ("+afdListCmd+") output on node ("+node+") is "+"\n"+output);
                                       VerificationLogData.log("The command ("+afdListCmd+") output on node ("+node+") is "+"\n"+output);
                                       // Mapping the label to the disk path
                                       Hashtable<String, String> labelPathPair = null;

                                       // Parsing the lines
                                       String[] afdDiskListEntryArr = VerificationUtil.string2strArr(
                                           output, VerificationConstants.LINE_SEPARATOR);

                                       for (String line : afdDiskListEntryArr) {
                                           Trace.out("Processing Output Line : " + line);
                                           // Each line is split on whitespace and must have
                                           // exactly two columns, label then path. "DATA1
                                           // /dev/sdb1" gives label DATA1 and path /dev/sdb1,
                                           // while one-column or three-column lines are skipped.
                                           // When a label repeats, its first path is kept.
                                           String[] labelPathArray=line.split("\\s+");
                                           if (labelPathArray!= null && labelPathArray.length ==2) {
                                               String label=labelPathArray[0];
                                               Trace.out("The extracted label is ("+label+")");
                                               String path="";
                                               if (labelPathArray.length > 1) { // path entry exists
                                                   path = labelPathArray[1];
                                               }
                                               Trace.out("The extracted path is ("+path+")");
                                               // add the label path pair to this node's table
                                               if (m_nodeWiseAFDDiskListTable.containsKey(node)) {
                                                   if (!m_nodeWiseAFDDiskListTable.get(node).containsKey(label)) {
                                                       m_nodeWiseAFDDiskListTable.get(node).put(label,path);
                                                   }
                                               } else {
                                                   labelPathPair = new Hashtable<String, String>();
                                                   labelPathPair.put(label,path);
                                                   m_nodeWiseAFDDiskListTable.put(node,labelPathPair);
                                               }
                                           } else {
                                               Trace.out("Skipping the output line ("+line+") as it contains "+
                                               "invalid format. i.e. more than 2 columns");
                                           }
                                       }


                                       // Status 1 marks a node whose labels were read, the same
                                       // value used above for cached nodes.
                                       listDiskResultSet.addResult(node,1);
                                   }

                               } else {
                                   Trace.out("afdtool command failed to execute on node "+node);
                                   String errMsg = 
                                       s_gMsgBundle.getMessage("6070",true, 
                                           new String[] { afdListCmd, node }) + 
                                           VerificationConstants.LINE_SEPARATOR +
                                           cmd.getOutput();


                                   ReportUtil.sureprintln(errMsg);
                                   ErrorDescription errDesc = new ErrorDescription(errMsg);
                                   listDiskResultSet.addResult( node, 
                                           ((executionSucc)?ResultSet.FAILURE:ResultSet.ERROR));
                                   listDiskResultSet.addErrorDescription( node, errDesc);
                               }
                           }
                       }
                   }
               }
           }
           
           return m_nodeWiseAFDDiskListTable;
       } 
       // Each missing input gets a 10530 error naming it, and the set is marked ERROR. A new empty
       // table is returned and the cache is left alone.
       if (null == activeCRSVer) {
          listDiskResultSet.addErrorDescription( 
              new ErrorDescription( s_gMsgBundle.getMessage( 
                      "10530", true, 
                  new String [] {"actvieCRSVer"})));
       }
       if (!VerificationUtil.isStringGood(homeLoc)) {
           listDiskResultSet.addErrorDescription( 
               new ErrorDescription( s_gMsgBundle.getMessage( 
                       "10530", true, new String [] {"grid-location-01"})));
       }
       listDiskResultSet.setStatus(ResultSet.ERROR);
       return new Hashtable<String,Hashtable<String,String>>(); // returning empty list in error scenario
    }
    
    

    /**
     * Checks if the ADVM Compatibility of the disk group backing each ACFS
     * path passed is at or above the required version
     * 
     * @param acfsPathList the list of acfs paths whose ADVM compatibilities are to be checked
     * 
     * @return the result for each path
     * @throws StorageException
     */
    public static StoragePathResultSet checkStorageADVMCompatibility(List<String> acfsPathList) 
        throws StorageException {
    
        // Runs on the local node only. A missing CRS home (5301) or an ASMCMDUtil that cannot be
        // created (1302) aborts the whole call with StorageException. Problems with a single path
        // become that path's result instead.
        Trace.out("ENTRY");
        
        StoragePathResultSetImpl storagePathResultSetImpl = new StoragePathResultSetImpl();
        ClusterwareInfo cwinfo = new ClusterwareInfo();
        NativeSystem nativeSys = (new SystemFactory()).CreateSystem();
        // Caches ADVM compatibility per disk group, so paths that share a group query asmcmd only
        // once.
        HashMap<String,Version> diskGrpVerMap = new HashMap<String, Version>();
        ASMCMDUtil asmcmd = null;
        String crshome = VerificationUtil.getCRSHome();
        if (!VerificationUtil.isStringGood(crshome)) {
            String msg = s_gMsgBundle.getMessage("5301",true);
            throw new StorageException(msg);
        }
        try {
            asmcmd = new ASMCMDUtil(crshome);
        } catch (CmdToolUtilException e) {
            Trace.out("CmdToolUtilException" + " - " + e.getMessage());
            final String msg = s_gMsgBundle.getMessage("1302",true)+VerificationConstants.LSEP+e.getMessage();
            throw new StorageException(msg);
        }
        
        for (String acfsPath : acfsPathList) {
            Result res = new Result(VerificationUtil.getLocalNode());
            try {
                if (cwinfo.isPathOnACFS(crshome, acfsPath, VerificationUtil.getLocalNode())) {
                    Trace.out("The Path : "+acfsPath+" is on acfs ");
                    
                    String volumeDevice = cwinfo.getVolumeDevice(acfsPath);
                    
                    // On Windows the volume device must carry the device-namespace prefix before
                    // asmcmd looks up its disk group. A name that already has the prefix is left
                    // alone.
                    if (!(nativeSys.isUnixSystem())&& !(volumeDevice.startsWith("\\\\.\\")) ){
                        volumeDevice="\\\\.\\"+volumeDevice;
                    }
                    
                    String dgGroupName = asmcmd.getDiskGroupName(volumeDevice);
                    Version ver = null;
                    
                    ver = diskGrpVerMap.get(dgGroupName);
                    
                    if (null == ver) {
                        ver = asmcmd.getADVMCompatibility(dgGroupName);
                        diskGrpVerMap.put(dgGroupName, ver);
                    }
                    
                    String verToCheck=null;
                    
                    // The threshold depends on the platform: Version.get12102Version() on Windows
                    // and Version.get12100Version() elsewhere. The comparison uses
                    // VerificationUtil.isVersionPost against the disk group's compatibility.
                    if (!nativeSys.isUnixSystem()) {
                        verToCheck = Version.get12102Version().toString();
                    } else {
                        verToCheck = Version.get12100Version().toString();
                    }
                        
                    Trace.out("volumeDevice : " + volumeDevice +
                            " dgGroupName : " + dgGroupName +
                            " Version  : " + ver +
                            " Version to check   : " + verToCheck);
                    
                    if (VerificationUtil.isVersionPost(ver.toString(),verToCheck)) {
                        res.setStatus(ResultSet.SUCCESS);
                     } else {
                        String msg = s_gMsgBundle.getMessage("1301",true,
                        		new String[] {ver.toString(),Version.get12102Version().toString(),dgGroupName,acfsPath});
                        res.addErrorDescription(new ErrorDescription(msg));
                        res.setStatus(ResultSet.FAILURE);
                    }
                } else {
                    // A path that is not on ACFS fails with 1299. An InstallException,
                    // CmdToolUtilException or NotExistsException for one path becomes ERROR with
                    // 1302 and the exception text, and the loop moves on to the next path.
                    Trace.out("The path is not on ACFS : "+acfsPath);
                    String msg = s_gMsgBundle.getMessage("1299",true,new String[]{acfsPath});
                    res.addErrorDescription(new ErrorDescription(msg));
                    res.setStatus(ResultSet.FAILURE);
                }
            } catch (InstallException e) {
                Trace.out("InstallException" + " - " + e.getMessage());
                final String msg = s_gMsgBundle.getMessage("1302",true,new String[]{acfsPath})+VerificationConstants.LSEP+e.getMessage();
                res.addErrorDescription(new ErrorDescription(msg));
                res.setStatus(ResultSet.ERROR);
            } catch (CmdToolUtilException e) {
                Trace.out("CmdToolUtilException" + " - " + e.getMessage());
                final String msg = s_gMsgBundle.getMessage("1302",true,new String[]{acfsPath})+VerificationConstants.LSEP+e.getMessage();
                res.addErrorDescription(new ErrorDescription(msg));
                res.setStatus(ResultSet.ERROR);
            } catch (NotExistsException e) {
                Trace.out("NotExistsException" + " - " + e.getMessage());
                final String msg = s_gMsgBundle.getMessage("1302",true,new String[]{acfsPath})+VerificationConstants.LSEP+e.getMessage();
                res.addErrorDescription(new ErrorDescription(msg));
                res.setStatus(ResultSet.ERROR);
            }
            
            // Each path is recorded twice: as a StoragePathInfo and as a result keyed by the path
            // string.
            storagePathResultSetImpl.addStoragePathInfo(new StoragePathInfoImpl(acfsPath, res));
            storagePathResultSetImpl.addResult(acfsPath, res);
        }
        return storagePathResultSetImpl;        
    }

    
    public static ResultSet checkDiskListAFDCapable(
        String[] nodeList, Hashtable<String, Hashtable<String, List<String>>> htdg) {
        // Flattens node to disk group to disks into node to all disks, so disks from several
        // groups on one node end up in one list. Each node's list is a new ArrayList, so htdg's
        // own lists are never extended. Returns null when there is nothing to check.
        Hashtable<String,List<String>> nodeDeviceListTable =	new Hashtable<String,List<String>>();
        
        if (htdg != null && !htdg.isEmpty()){
            Trace.out("Using device list retrieved using kfod for each" +
                " node to validate if devices are AFD capable");
            
            for (String node : htdg.keySet()) {
                for (String diskGrp : htdg.get(node).keySet()) {
                    if (nodeDeviceListTable.containsKey(node)){
                        nodeDeviceListTable.get(node).addAll(htdg.get(node).get(diskGrp));
                    } else {
                        List<String> diskList = new ArrayList<String>();
                        diskList.addAll(htdg.get(node).get(diskGrp));
                        nodeDeviceListTable.put(node, diskList);
                    }
                }
            }
        } 
        
        if (!nodeDeviceListTable.isEmpty()){
            return checkDiskListAFDCapable(nodeDeviceListTable);
        }
        return null;
    }
    
    public static ResultSet checkDiskListAFDCapable(String[] nodeList, List<String> deviceList)
    {
        Hashtable<String,List<String>> nodeDeviceListTable =	new Hashtable<String,List<String>>();
        
        // Null or empty inputs return null rather than an empty ResultSet, so callers must test
        // for null.
        if ( nodeList == null || nodeList.length < 1 || deviceList == null || deviceList.isEmpty())
        {
        	return null;
        }

        Trace.out("Using device list to validate if devices are AFD capable");
        
        for (String node : nodeList ) 
        {
            if (nodeDeviceListTable.containsKey(node))
            {
                nodeDeviceListTable.get(node).addAll( deviceList );
            } else {
                // Each node is mapped to the caller's deviceList object itself.
                nodeDeviceListTable.put(node, deviceList);
            }
        }
        
        if (!nodeDeviceListTable.isEmpty())
        {
        	return checkDiskListAFDCapable(nodeDeviceListTable);
        }

        return null;
    }
    
    public static ResultSet checkDiskListAFDCapable(
        Hashtable<String,List<String>> nodeDeviceListTable) {
        // GlobalExecution.checkDiskAFDCapable performs the actual check. This overload only
        // returns null for a null or empty table.
        if (nodeDeviceListTable != null && !nodeDeviceListTable.isEmpty()) {
            
            GlobalExecution globalExec = new GlobalExecution();
            return globalExec.checkDiskAFDCapable(nodeDeviceListTable);
        } 
        return null;
    }
    
    
    public static StorageType getStorageType(String id, String node, Result rslt) {
        
        // The 0819 text is built up front but used only on failure.
        String errMsg = s_gMsgBundle.getMessage("0819", true, new String[] { id, node});
        
        
        // Uses a fresh StorageCheckContext with no usage type set, and accepts only a VALID
        // storage-type entity. Otherwise rslt becomes ERROR with 0819 plus the entity's own
        // errors, and UNKNOWN is returned rather than null.
        StorageCheckContext scCtx = new StorageCheckContext();
        StorageDataHandler sdHndlr = new StorageDataHandler(scCtx);
        StorageData stData = sdHndlr.getStorageData(id, node);
        Entity<StorageType> stTypeEntity = stData.getStorageType();
        Trace.out("stTypeEntity=" + stTypeEntity);
        
        if (stTypeEntity != null && stTypeEntity.getStatus() == EntityStatus.VALID) {
            rslt.setStatus(ResultSet.SUCCESS);
            return stTypeEntity.getValue();
        } else {
            Trace.out("Storage type for id '" + id + "' could not be retrieved from node '" + node + "'");
            rslt.setStatus(ResultSet.ERROR);
            rslt.addErrorDescription(new ErrorDescription(errMsg));
            if (stTypeEntity != null) {
                for (ErrorDescription errDesc : stTypeEntity.getErrors()) {
                    rslt.addErrorDescription(errDesc);
                }
            }
            return StorageType.UNKNOWN;
        }
    }
    
    
    /**
     * Empties the per-node install and load caches, so the next checks run the driver commands
     * again. The AFD support answer and the AFD label table are not reset.
     */
    public static void clearAFDResultCache() {

        m_afdInstallRstSet.clear();
        m_afdLoadRstSet.clear();
    }
    
    /**
     * Splits storageList into storageToCheck and storagesToSkip, filling both in place. In a
     * virtual environment, storages typed DISK or DISK_PARTITION on the local node are skipped;
     * every other type, including UNKNOWN from a failed lookup, is checked. Example: in a VM,
     * "/dev/sdb" typed DISK and "/u01/share" typed NFS give skip {/dev/sdb} and check
     * {/u01/share}.
     */
    public static void filterStoragesIfVirtualEnvironment(Collection<String> storageList ,  
        HashSet<String> storageToCheck, HashSet<String> storagesToSkip) {
        
        if (VerificationUtil.isVirtualEnvironment()) {
            HashMap<StorageType,Collection<String>> stTypeStorageIDListTable = 
                filterByStorageType(storageList);

            if (stTypeStorageIDListTable.containsKey(StorageType.DISK)) {
                storagesToSkip.addAll(
                    stTypeStorageIDListTable.get(StorageType.DISK));
            }
            
            if (stTypeStorageIDListTable.containsKey(StorageType.DISK_PARTITION)) {
                storagesToSkip.addAll(
                    stTypeStorageIDListTable.get(StorageType.DISK_PARTITION)); 
            }
            
            // if the skiplist is empty we have to return the input list as it is along
            // with the skipped list as empty
        
            if (storagesToSkip.isEmpty()) {
                // This test looks at the whole skip set, including entries the caller put there.
                // Those entries also keep matching storages out of storageToCheck in the loop
                // below.
                VerificationUtil.traceAndLog("All the storages are valid to be checked for "+
                    "sharedness in this virtual environment. Returning the storages list as is.");
                storageToCheck.addAll(storageList);
            } else {
                for (String storage : storageList) {
                    if (!storagesToSkip.contains(storage)) {
                        storageToCheck.add(storage);
                    } 
                }
                VerificationUtil.traceAndLog("Filtering out storages "+
                    VerificationUtil.strCollection2String(storagesToSkip) +
                    " \nReturning storages "+
                    VerificationUtil.strCollection2String(storageToCheck) + 
                    " for this virtual environment.");
            }
        } else {
            // Outside a virtual environment no type lookup happens, and every storage is checked.
            Trace.out("Not a virtual environment. Returning storages list as is.");
            storageToCheck.addAll(storageList); 
        }
        
    }
    
    /**
     * Types each storage ID on the local node and buckets the IDs by type in HashSets, so
     * duplicate IDs collapse. The per-ID Result is discarded, so a failed lookup simply lands in
     * the UNKNOWN bucket.
     */
    private static HashMap<StorageType,Collection<String>> filterByStorageType(
        Collection<String> storageIDList) {
      
        Trace.out("Start Storage type retrieval");

        HashMap<StorageType,Collection<String>> storageTypeStorageListTable = 
            new HashMap<StorageType,Collection<String>>();
        String localNode=VerificationUtil.getLocalNode();
        
        for (String storageID : storageIDList) {
            Result nodeResult = new Result(localNode);
            StorageType stType = StorageUtil.getStorageType(storageID,
                localNode,nodeResult);
            if (!storageTypeStorageListTable.containsKey(stType)){
                Collection<String> idList=new HashSet<String>();
                storageTypeStorageListTable.put(stType, idList);
            }
            storageTypeStorageListTable.get(stType).add(storageID);
        }

        Trace.out("End Storage type retrieval");
        return storageTypeStorageListTable;
    }
    
    /**
     * Uses the NIO file key, the file system's identity for the path; two paths with equal keys
     * name the same file. Returns null when the file system supplies no key, or when reading the
     * attributes throws IOException, which is logged.
     */
    public static String getFileKey(String devicePath) {
        String filekey = null;
        Path path = Paths.get(devicePath);
        try {
            BasicFileAttributes attrs = Files.readAttributes(path, BasicFileAttributes.class);
            Object key = attrs.fileKey();
            filekey = (key != null) ? key.toString() : null;
            Trace.out("Filekey for path "+path.toString()+" is "+filekey);
        } catch (IOException e1) {
            VerificationUtil.traceAndLog("Failed to obtain filekey for the path "+path.toString()+"." +
            e1.getMessage());
        }  
        return filekey;
    }
    
    /* Checks the compatibility with the storage type and the oracle usage type
     * for each path on its nodes; incompatibilities are added to the result set.
     */
    public static void checkUsageCompatibility(
        HashMap<String,List<String>> pathNodeMap,
        OracleFileType usageType, 
        ResultSet rs) {
        
        // A null or empty map returns with rs untouched.
        if (pathNodeMap == null || pathNodeMap.isEmpty() ) {
            Trace.out("Path-Nodes map passed is empty");
            return;
        }
        
        // One handler, set to the usage type, serves all paths. For each path, storage data is
        // gathered on that path's nodes and checked. Only a location whose check is not all
        // success has its results merged into rs, so rs gets no entry for compatible paths.
        StorageCheckContext storageCtx = new StorageCheckContext();
        storageCtx.setUsageType(usageType);
        StorageDataHandler sdHndlr = new StorageDataHandler(storageCtx);

        for (Map.Entry<String, List<String>> entry : pathNodeMap.entrySet()) {
            String location = entry.getKey();
            List<String> nodeList = entry.getValue();
            HashMap<String,StorageData> sDataMap = sdHndlr.getStorageData(
                location, nodeList.toArray(new String[0]));
            if (!sDataMap.isEmpty()) {
                ResultSet locRS = new ResultSet();
                
                sdHndlr.checkUsageCompatibility(sDataMap, locRS);
                if( !locRS.allSuccess()) {
                    VerificationUtil.traceAndLog("Storage type is not compatible with Oracle Usage");
                    rs.addResultSetData(locRS);
                }
            }
        }
    }
    
    
    public static boolean isExadataPath(String path) {
        if (VerificationUtil.isStringGood(path)) {
            // The path is trimmed before matching, and either prefix counts only on a cell OS
            // setup. "o/cell1/DATA" or "/dev/exadata_quorum/q1" gives true there and false
            // elsewhere.
            String trimmedPath = path.trim();
            if ((trimmedPath.startsWith(EXADATA_PATH_CHARACTERS) || trimmedPath.startsWith(EXADATA_QUORUM_PREFIX))
                && VerificationUtil.isCellOSSetup()) {
                return true;    
            }
        }
        return false;
    }
    
    public static  boolean isASMLibPath(String path) {
        // Matches untrimmed paths starting with the bare "ORCL" word or /dev/oracleasm/disks/.
        // "ORCL:DATA1", "ORCLX" and "/dev/oracleasm/disks/D1" all give true, while null or blank
        // paths give false.
        if ( (VerificationUtil.isStringGood(path)) &&
             ((path.startsWith(ORCL_STAMP_TOKEN)) ||
             (path.startsWith("/dev/oracleasm/disks/"))) ) {
            return true;
        }
        return false;
    }


}
