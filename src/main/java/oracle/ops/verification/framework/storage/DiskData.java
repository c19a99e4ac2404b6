package oracle.ops.verification.framework.storage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import oracle.cluster.verification.StorageType;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Class to hold Disk Data
 */
class DiskData extends StorageData implements StorageConstants, StorageWithSignature {

    //vendor string
    private String m_vendor = null; //vendor name for this disk
    private int m_numPartitions = 0;
    private boolean m_policy = false; // true if policy is set
    private boolean m_lock = false; // true if Lock is set

    private boolean m_isOnASM = false; // true if disk is part of ASM DG
    private String m_diskState = null; // "DISK_OFFLINE" when the disk is offline
    private String m_ioSched = null;

    //      m_partNumPartitionMap contains mapping between number and PartitionData Object
    private HashMap<String, PartitionData> m_partNumPartitionMap = new HashMap<String, PartitionData>();

    // this list has all the partitions in the order they were added
    private List<PartitionData> m_partitionList = new ArrayList<PartitionData>();

    DiskData(String id) {
        super(id, StorageType.DISK);
    }

    void setNumPartitions(int parts) {
        this.m_numPartitions = parts;
    }

    void setState( String diskState) {
        this.m_diskState = diskState;
    }

    void setDiskScheduler(String diskSched) {
        this.m_ioSched = diskSched;

    }

    protected void setPolicy(boolean policy) {
        this.m_policy = policy;

    }

    protected void setLock(boolean lock) {
        this.m_lock = lock;

    }


    protected void setIsOnASM(boolean onASM) {
        this.m_isOnASM = onASM;

    }

    /*
     * Add partition, unless a partition with the same number was already added
     */
    void addPartition(PartitionData part) {
        // Partition numbers are unique keys; a later partition with a number already seen is
        // dropped.
        String partNum = part.getPartitionNumber();

        // distinct partition number not seen before. 
        if (null == m_partNumPartitionMap.get(partNum)) {
            m_partNumPartitionMap.put(partNum, part);
            m_partitionList.add(part);
        }
    }

    @Override
    public void checkSharedness(HashMap<String, StorageData> nodeSDmap, ResultSet rSet) {
        StorageDataHandler.checkSignatures(nodeSDmap, rSet);
    }

    /* (non-Javadoc)
     * @see oracle.ops.verification.framework.storage.StorageData#checkAttributes()
     * @param nodeSDmap is the hash map containing the nodename to StorageData mapping.
     * During discovery, entries for failing nodes are removed from it.
     * @param stChkContext has information about offline disks as well as ASM DiskPath names.
     * @param rSet Used for reporting errors.
     */
     @Override
     public void checkStorageAttributes(HashMap<String, StorageData> nodeSDmap, StorageCheckContext stChkContext, ResultSet rSet) {

        // The node list is copied first because entries may be removed from the map during
        // discovery.
        String[] nodeList = nodeSDmap.keySet().toArray(new String[] {});
        boolean isUnix = (new SystemFactory()).CreateSystem().isUnixSystem();
        List<String> discoveryASMPaths = stChkContext.getDiscoveryASMPaths();
        boolean isDiscovery = stChkContext.isDiscovery(); 
        String diskName;

        // Every node starts with result 1 and is moved to 3 when an error is recorded for it.
        rSet.addResult(nodeList, 1);

        for (String node : nodeList) {


            DiskData diskData = (DiskData)nodeSDmap.get(node);
            diskName= diskData.getID();

            VerificationUtil.traceAndLog("Checking atributes for disk '%s'", diskData.toString());

            // On Unix, policy and lock settings are checked; on other platforms only the offline
            // state is.
            if(isUnix) {

                if(diskData.isPolicySet()) {

                    VerificationUtil.traceAndLog("Disk policy is set");
                    //If disk policy is set on ASM disk
                    // of if disk has been reported as discovery diskpath 
                    // report error

                    if(diskData.isOnASM() || (discoveryASMPaths !=null && discoveryASMPaths.contains(diskName))) {
                        VerificationUtil.traceAndLog("Disk policy conflicts with ASM rquirements");
                        if(isDiscovery) {
                            VerificationUtil.traceAndLog("Removed entry for node '%s' from map", node);
                            nodeSDmap.remove(node);
                        }else {
                            String errMsg = s_gMsgBundle.getMessage("0817",true, new String[] {diskName, node});
                            rSet.addResult(node, 3);
                            rSet.addErrorDescription(node, new ErrorDescription(errMsg));
                            diskData.addErrDesc(new ErrorDescription(errMsg));
                        }
                    }
                }

                // Runs even if the policy check removed this node from the map; the removal is
                // only repeated.
                if(diskData.isLockSet()) {

                    VerificationUtil.traceAndLog("Disk Lock is set");
                    //If disk Lock is set on ASM disk
                    // of if disk has been reported as discovery diskpath                                      
                    // report error

                    if(diskData.isOnASM() || (discoveryASMPaths !=null && discoveryASMPaths.contains(diskName))) {
                        VerificationUtil.traceAndLog("Disk Lock conflicts with ASM rquirements");
                        if(isDiscovery) {
                            VerificationUtil.traceAndLog("Removed entry for node '%s' from map", node);
                            nodeSDmap.remove(node);
                        }else {
                            String errMsg = s_gMsgBundle.getMessage("0816",true, new String[] {diskName, node});

                            rSet.addResult(node, 3);
                            rSet.addErrorDescription(node, new ErrorDescription(errMsg));
                            diskData.addErrDesc(new ErrorDescription(errMsg));
                        }
                    }
                }

            }
            else  //Windows Chks
            {

                if(!diskData.isOnline()) {

                    VerificationUtil.traceAndLog("Disk  is offline");

                    // remove invalid disk from diskData Set. 
                    if(isDiscovery) {
                        VerificationUtil.traceAndLog("Removed entry for node '%s' from map", node);
                        nodeSDmap.remove(node);
                    }else {
                        // check stChk Context before inserting 
                        if( stChkContext.offlineDiskInfoExistsForNode(diskName, node)) {
                            VerificationUtil.traceAndLog(
                                    "Disk '" + diskName + "' has already been reported offline on node '" + node + "'");
                            continue;
                        }

                        VerificationUtil.traceAndLog(
                                "Disk '" + diskName + "' is found offline on node '" + node + "'");

                        String errMsg = s_gMsgBundle.getMessage("0818",true, new String[] {diskName, node});
                        rSet.addResult(node, 3);
                        rSet.addErrorDescription(node, new ErrorDescription(errMsg));
                        diskData.addErrDesc(new ErrorDescription(errMsg));
                    }
                }
            }
        }

    }

    /**
     * getNumPartitions
     * @return m_numPartitions, number of partition discovered for the disk
     */
    public int getNumPartitions() {
        return this.m_numPartitions;
    }

    public boolean isOnline() {
        // Where no state check is needed, a disk always counts as online.
        if( !isStateCheckRequired()) {
            Trace.out("state check not required on this platform");
            return true;
        }
        
        // Only the exact state "DISK_OFFLINE", ignoring case, counts as offline; a null state
        // counts as online.
        if("DISK_OFFLINE".equalsIgnoreCase(this.m_diskState)) {
            Trace.out(this.m_id + " disk is offline");
            return false;
        }else{
            Trace.out(this.m_id + " disk is online");
            return true;
        }

    }
    
   /**
    * @return true if the distribution version is past "6.1"
    */
    private boolean isStateCheckRequired() {
        String distId = VerificationUtil.getUniqueDistributionID();

        // A state check is needed only when the distribution version is past 6.1.
        if(VerificationUtil.isVersionPost(distId, "6.1")) {
            return true;
        }
        return false;
    }

    /**
     * getPartitionList Get List of all the partitions in the Disk
     * @return list of partitions
     */
    public List<PartitionData> getPartitionList() {
        // The list keeps the order partitions were added, unlike the map.
        return this.m_partitionList;
    }


    /**
     * getPartition
     * @param partNum
     * @return partition specified by partNum
     */
    public PartitionData getPartition(String partNum) {
        return m_partNumPartitionMap.get(partNum);
    }

    /**
     * isPolicySet
     * @return disk policy is set or not
     */
    public boolean isPolicySet() {
        return m_policy;
    }

    /**
     * isLockSet
     * @return is disk Lock set
     */
    public boolean isLockSet() {
        return m_lock;
    }

    /**
     * isOnASM
     * @return true if disk is part of ASM DG
     */
    protected boolean isOnASM() {
        return m_isOnASM;
    }

    /**
     * getDiskScheduler  
     * @return the disk scheduler set for this disk.
     */
    public String getDiskScheduler() {
        return m_ioSched;
    }

    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append(super.toString()   
                +"| vendor["+m_vendor+"] | numPartitions["
                +m_numPartitions+
                "] | policy["+m_policy+
                "] | lock["+m_lock+
                "] | diskState["+ m_diskState+
                "] | online["+isOnline()+""+
                "] | isOnASM["+m_isOnASM+"]");

         // Partitions are listed in hash map order, not in the order they were added.
         Iterator partIterator = m_partNumPartitionMap.keySet().iterator();
        while (partIterator.hasNext()) {
            String partNum = (String)partIterator.next();
            sb.append(LSEP + "[Part#" + partNum + "] " + m_partNumPartitionMap.get(partNum));
        }

        return sb.toString();
    }
}
