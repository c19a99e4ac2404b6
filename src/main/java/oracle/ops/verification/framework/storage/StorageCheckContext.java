package oracle.ops.verification.framework.storage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oracle.cluster.verification.OracleFileType;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Object to pass information necessary for storage checks. All storage component and verifier should see only 
 * this object and aware of how to get details from this object. This object avoids the passing long list of arguments
 * across methods and constructors Instantiate and pass in information that are essential for storage verification 
 * to happen instead of passing a list of arguments across various methods.
 */
public class StorageCheckContext {
    private boolean m_discovery;
    private boolean m_considerASMStorage;
    private OracleFileType m_usageType;
    /**
     * Used until setRelease is called; the constructor traces it.
     */
    private String m_release = "12.2";
    /**
     * -1 means not set. The setter describes the values as the node count or 1.
     */
    private int m_targetCount = -1;
    private List<String> m_discoveryASMPaths;
    // This will store the diskPaths which are offline in the asm disk discovery phase.
    // Key is the diskPath which is offline and values is the list of nodes where it is offline.
    private HashMap<String, List<String>> m_offlineDiskNodesMap = new HashMap<String, List<String>>();

    public StorageCheckContext() {
        this(false);
    }

    public StorageCheckContext(boolean discovery) {
        this.m_discovery = discovery;
        VerificationUtil.traceAndLog("m_release='%s'", m_release);
    }

    /**
     * Method to set the flag to indicate whether storage check is due to discovery or not.
     * @param discovery
     */
    public void setDiscovery(boolean discovery) {
        this.m_discovery = discovery;
        VerificationUtil.traceAndLog("Setting with discovery='%s'", discovery);
    }

    /**
     * Method to check whether storage checks are performed after discovery or not.
     * @return
     */
    public boolean isDiscovery() {
        return m_discovery;
    }

    /**
     * Method to set the oracle file type. The value can be RAC data files/raw storage
     * @param usageType
     */
    public void setUsageType(OracleFileType usageType) {
        this.m_usageType = usageType;
        // usageType must not be null, since name() is called on it.
        VerificationUtil.traceAndLog("Setting with usageType='%s'", usageType.name());
    }

    /**
     * Method to get the oracle file type. The value can be RAC data files/raw storage
     * @return
     */
    public OracleFileType getUsageType() {
        return m_usageType;
    }

    /**
     * Method to set the targetCount that is a parameter for storage verification. The value 
     * can be the number of nodes or 1
     * @param targetCount
     */
    public void setTargetCount(int targetCount) {
        this.m_targetCount = targetCount;
        VerificationUtil.traceAndLog("Setting with targetCount=%d", targetCount);
    }

    /**
     * Method to get the targetCount that is a parameter for storage verification. The value 
     * can be the number of nodes or 1
     * @return
     */
    public int getTargetCount() {
        return m_targetCount;
    }

    public void setRelease(String release) {
        this.m_release = release;
        VerificationUtil.traceAndLog("Setting with release='%s'", release);
    }

    public String getRelease() {
        return m_release;
    }

    public void setConsiderASMStorage(boolean considerASMStorage) {
        this.m_considerASMStorage = considerASMStorage;
        VerificationUtil.traceAndLog("Setting with considerASMStorage='%s'", considerASMStorage);
    }

    public boolean considerASMStorage() {
        return m_considerASMStorage;
    }
    
    /**
     * Method to set discovery asm paths.
     *
     * @param discoveryASMPaths
     */
    public void setDiscoveryASMPaths(List<String> discoveryASMPaths) {
        this.m_discoveryASMPaths = discoveryASMPaths;
        VerificationUtil.traceAndLog("Setting with discoveryASMPaths='%s'", VerificationUtil.strList2List(discoveryASMPaths));
    }

    /**
     * This method indicates whether offline disk Info exist for the disk on the node passed.
     * If not, the node is recorded for the disk.
     * @param diskName : The diskPath whose offline info has to be checked.
     * @param node    : The node to check for offline disk.
     * @return boolean: if the diskPath is offlineOnThisNode.
     */
    public boolean offlineDiskInfoExistsForNode(String diskName, String node) {
        // Checks and records in one step. The first call for a disk and node pair returns false
        // and records it, and later calls for the same pair return true. For example, ("d1","n1")
        // gives false then true, while ("d1","n2") first gives false.
        List<String> offlineNodeList = m_offlineDiskNodesMap.get(diskName);
        if (offlineNodeList != null && offlineNodeList.contains(node)) {
            return true;
        }
        // A list is created only for the first node seen for a disk; putting an existing list
        // again has no effect.
        if (offlineNodeList == null) {
            offlineNodeList = new ArrayList<String>();
        }
        offlineNodeList.add(node);
        m_offlineDiskNodesMap.put(diskName, offlineNodeList);
        return false;
    }

    /**
     * Returns the list exactly as it was set, with no copy.
     */
    public List<String> getDiscoveryASMPaths() {
        return m_discoveryASMPaths;
    }
}
