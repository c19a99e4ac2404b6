package oracle.ops.verification.framework.storage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import oracle.cluster.verification.OracleFileType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.util.MultiNodeException;

/**
 * Class implementing a strategy to physically verify whether a given 
 * <class>StorageInfo</class> is shared among the cluster nodes.
 */

class SharedVerifyStrategy {
    private static CommandHandler s_commandHandler = CommandHandlerFactory.createCommandHandler();

    /**
     * Matched by exact class name, so subclasses of that exception do not count.
     */
    private final static String
        s_UnreliableSignatureException="oracle.ops.verification.util.UnreliableSignatureException";

    /**
     * {@link OracleFileType } 
     */
    protected OracleFileType m_oracleFileType = OracleFileType.RAC_DATA_FILES;
    private List<String> m_discoveryASMPaths = null;

    /**
     * Method to set the {@link OracleFileType } value that is being checked.
     * @param fileType
     */
    public void setOracleFileType(OracleFileType fileType) {
        m_oracleFileType = fileType;
    }

    public void setDiscoveryASMPaths(List<String> discoveryASMPaths) {
        this.m_discoveryASMPaths = discoveryASMPaths;
    }

    /**
     * Verifies whether the given <code>StorageInfo</code> object is shared
     * among the cluster nodes specified in <code>nodeList</code>.
     * 
     * @param stInfo
     *            The <code>StorageInfo</code> item that needs to be checked for
     *            sharedness.
     * @return true if it is shared on all the given nodes
     */
    protected boolean isShared(StorageInfo stInfo, String nodeList[]) 
        throws StorageException, MultiNodeException {
        // A fresh list per call; the three-argument overload lets callers see the objects that
        // were grouped.
        Vector<StorageInfo> stList = new Vector<StorageInfo>();
        
        return isShared(stInfo, nodeList, stList);
    }
    
    /**
     * Verifies whether the storage given per node in <code>nodeStorageInfo</code>
     * is shared on at least <code>targetCount</code> nodes. The nodes of the
     * largest sharing set are added to <code>succNodeList</code>. If no storage
     * is given, a <code>StorageException</code> is thrown.
     * 
     * @param nodeStorageInfo
     *            The <code>StorageInfo</code> item of each node that needs to be
     *            checked for sharedness.
     * @return true if the largest sharing set reaches <code>targetCount</code>
     */
    protected boolean isShared(Map<String, StorageInfo> nodeStorageInfo, Vector stList, int targetCount,
                              Collection<String> succNodeList) throws StorageException, MultiNodeException {
        StorageInfo stInfo = null;
        // Node order follows the map's key order, which a HashMap leaves unspecified.
        String nodeList[] = nodeStorageInfo.keySet().toArray(new String[0]);
        boolean retVal = false;
        MultiNodeException mne = null;
    	String[] pathList = new String[nodeList.length];
        
        for (int i = 0; i < nodeList.length; i++) {
            // stInfo that is provided in the argument is actually the one
            // to be checked on remote nodes, the target is always us, 
            // so from this point forward stInfo should pretty much be same.
            stInfo = nodeStorageInfo.get(nodeList[i]);    
            // stList is appended to, not cleared, so entries already in it are grouped as well.
            stList.add(stInfo);
		}
        // With nothing to check, the method ends in StorageException "7008" instead of returning
        // false.
        if (stList.size() > 0) {
            // just use stInfo from the last node, since all will be same type.
        SharedStrategy strategy = sStrategyProvider.getSharedStrategy(stInfo.getType());
        strategy.setCheckPath(true);
        strategy.setOracleFileType(m_oracleFileType);
        strategy.setDiscoveryASMPaths(m_discoveryASMPaths);
        Vector superSet = new Vector();

        // copy the original path of each node's storage
        Enumeration ev = stList.elements();
        while (ev.hasMoreElements()) {
            stInfo = (StorageInfo) ev.nextElement();
            stInfo.setOrigPath(nodeStorageInfo.get(stInfo.getNode()).getOrigPath());
        }

        try {
            // A MultiNodeException is held, not thrown at once. The sets built so far are still
            // weighed, and it is rethrown only if the target is missed.
            strategy.findShared(stList, superSet);
        } catch (MultiNodeException e) {
            Trace.out("MultiNodeException occured");
            mne = e;
        }

        //we need the biggest one here
        //but we should have only one really big one...
        int numStorages = 0;
        Enumeration e = superSet.elements();
        SharedStorageSet largestSharingSet = null;
        while (e.hasMoreElements()) {
            SharedStorageSet sss = 
                (SharedStorageSet) e.nextElement();
            // The comparison is strictly greater, so on a tie the first set found is kept.
            if (sss.getSharedSet().size() > numStorages) {
                numStorages = sss.getSharedSet().size();
                largestSharingSet = sss;
            }
        }

        Trace.out("superSet size = " + superSet.size());
        Trace.out("numStorages = " + numStorages);
        Trace.out("targetCount = " + targetCount);

        if (largestSharingSet != null) {
            // Nodes of the largest set are reported even when the target is missed.
            for (Object node : largestSharingSet.getNodeCollection()) {
                succNodeList.add(String.valueOf(node));
                }
            }
        // numStorages counts objects, not distinct nodes. For example, with target 4 and a largest
        // set of 3 the result is false.
        if (numStorages >= targetCount) {
            retVal = true;
        } else  {
            retVal = false;
            if (null != mne) {
                // Only one sharedset is returned and it is expected that this particular
                // set is accessible from all nodes. Since this set contains a path that
                // one of the node could not access, we will check if the discrepancy was
                // only due to an UnreliableSignatureException.
                if (0 == superSet.size() || superSet.size() > 1)
                    throw mne;
                else if (1 == superSet.size()) {
                    // Check if the mne contains an UnreliableSignatureException
                    boolean badSig = false;
                    Iterator expIter = mne.getThrowables().iterator();
                    while (expIter.hasNext() && !badSig) {
                        String className = expIter.next().getClass().getName();
                        if (s_UnreliableSignatureException.equals(className))
                          badSig = true;
                    }
                    if (!badSig)
                        throw mne;
                }
            }
        }

        if (retVal != true) {
            Trace.out(5, "number of shared groups: %s; sharedSet=%s",
                        new Object[] {superSet.size(), superSet});                     
        }
        
        return retVal;
        }else
        {
                Trace.out("No instances found, storage: " + nodeStorageInfo);
                throw new oracle.ops.verification.framework.storage.StorageException("7008");
            }
    }

    /**
     * Verifies whether the given <code>StorageInfo</code> object is shared
     * among all the cluster nodes specified in <code>nodeList</code>.
     * 
     * @param stInfo
     *            The <code>StorageInfo</code> item that needs to be checked for
     *            sharedness.
     * @return true if it is shared on all the given nodes
     */
    protected boolean isShared(StorageInfo stInfo, String nodeList[], Vector stList) 
        throws StorageException, MultiNodeException {
        // Every node maps to the same stInfo and the target is the node count, so all nodes must
        // share. Repeated names collapse to one key but still count: {"a","a"} gives one entry
        // against a target of 2, so the result is false.
        Map<String, StorageInfo> nodeStorageInfo = new HashMap<>(nodeList.length);
        for (String node: nodeList) {
            nodeStorageInfo.put(node, stInfo);
        }
        List<String> succNodes = new ArrayList<>();
        return isShared(nodeStorageInfo, stList, nodeList.length, succNodes);
    }

}
