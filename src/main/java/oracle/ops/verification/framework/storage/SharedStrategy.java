package oracle.ops.verification.framework.storage;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import oracle.cluster.verification.OracleFileType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.util.MultiNodeException;

/**
 * Class implementing a strategy to physically decide a shared <class>StorageInfo</class>.
 */
public class SharedStrategy {

	/**
     * {@link OracleFileType } 
	 */
	protected OracleFileType m_oracleFileType = OracleFileType.RAC_DATA_FILES;

	/**
     * Flag for checking path checking while determining shared storage.
	 */
    protected boolean m_checkPath = false;  // default value
    
    protected List<String> m_discoveryASMPaths = null;

	/**
	 * Method to set the {@link OracleFileType } value that is being checked.
	 * @param fileType
	 */
    public void setOracleFileType(OracleFileType fileType) {
        m_oracleFileType = fileType;
    }

    public void setCheckPath(boolean checkPath)
    {
        m_checkPath = checkPath;
    }

    public void setDiscoveryASMPaths(List<String> discoveryASMPaths) {
        this.m_discoveryASMPaths = discoveryASMPaths;
    }

    public List<String> getDiscoveryASMPaths() {
        return m_discoveryASMPaths;
    }

    /**
     * Groups stList by signature. Each distinct signature gets one SharedStorageSet, appended to
     * superSet in first-seen order. superSet is not cleared, so sets already in it stay.
     */
    public void findShared(Vector stList, Vector superSet)
    throws StorageException, MultiNodeException {
        
        StorageInfo stInfo = null;
        int numSharedSets = 0;

        Hashtable storageTable = new Hashtable();

        Enumeration e = stList.elements();
        while (e.hasMoreElements()) {
            stInfo = (StorageInfo)e.nextElement();
        
            // Objects with equal signatures are treated as the same storage. Hashtable rejects
            // null keys, so a null signature throws.
            String key = stInfo.getSignature();
        
            //find corresponding SharedStorageSet
            SharedStorageSet sharedSet = 
                          (SharedStorageSet)storageTable.get(key);
 
            if (null == sharedSet) {
                numSharedSets++;
                //make a new SharedStorageSet
                sharedSet = new SharedStorageSet(stInfo.getType());
                storageTable.put(key, sharedSet);
                superSet.add(sharedSet);
            }

            //insert st into the set
            sharedSet.add(stInfo);
        }

        // stInfo is null only when stList is empty, and then nothing is traced.
        if (null != stInfo) { 
           Trace.out("NumShared " + sStorageUtil.getTypeStr(stInfo.getType())
                       + " " + numSharedSets);
        }
    }
}
