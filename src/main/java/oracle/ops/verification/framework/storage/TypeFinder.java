package oracle.ops.verification.framework.storage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import oracle.cluster.verification.StorageSize;
import oracle.cluster.verification.StorageType;
import oracle.ops.verification.framework.engine.Entity;
import oracle.ops.verification.framework.engine.EntityStatus;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Interface for getting information about storage.
 */
public class TypeFinder implements StorageConstants {
    
    /**
     * Lineseparator
     */
    String LSEP = System.getProperty("line.separator");
    
    /**
     * Default Constructor.
     */
    public TypeFinder() { 
    }
    
    /**
     * Populates internal fields and fetch information
     * about storage.
     *
     * @param path     Name of the device/file.
     *
     * @return    A <code>StorageInfo></code> instance
     *            describing the physical storage
     *
     * @throws    StorageException If a storage instance
     *            cannot be obtained.
     */
    public StorageInfo getStorageInstance(String path) 
            throws StorageException {
        String localNode = sStorageUtil.getLocalHost();
        return getStorageInstance(path, localNode);
    }

    /**
     * Populates internal fields and fetch information
     * about storage.
     *
     * @param path     Name of the device/file.
     * @param node     Name of the node on which the
     *                 file resides.
     *
     * @return    A <code>StorageInfo></code> instance
     *            describing the physical storage.
     *
     * @throws    StorageException If a storage instance
     *            cannot be obtained.
     */
    public StorageInfo getStorageInstance(String path, String node)
            throws StorageException {
        String nodeArray[] = new String[1];
        nodeArray[0] = node;
        List<StorageInfo> stList = getStorageInstance(path, nodeArray);
        // One node yields one entry; if the map comes back empty, get(0) throws
        // IndexOutOfBoundsException.
        return stList.get(0);
    }
    
    /**
     * Populates internal fields and fetch information
     * about storage.
     *
     * @param path       Name of the device/file.
     * @param nodeArray  Array of names of nodes.
     *
     * @return    A list of <code>StorageInfo</code> instances
     *            describing the physical storage.
     *
     * @throws    StorageException If a storage instance
     *            cannot be obtained.
     */
    public List<StorageInfo> getStorageInstance(String path, String[] nodeArray)
         throws StorageException {
       VerificationUtil.traceAndLog("path='%s' ; nodeArray='%s'", path,
                                    VerificationUtil.strArr2List(nodeArray));
       List<StorageInfo> siList = new ArrayList<StorageInfo>();
       StorageCheckContext scCtx = new StorageCheckContext();
       StorageDataHandler sdHndlr = new StorageDataHandler(scCtx);
       HashMap<String, StorageData> nodeSDmap = 
                             sdHndlr.getStorageData(path, nodeArray);
       // The checked overload is used, so a missing type on any node aborts with a
       // StorageException.
       nodeSDmap2SIcol(nodeSDmap, siList);
       return siList;
    }

    public void nodeSDmap2SIcol(HashMap<String, StorageData> nodeSDmap,
                                Collection<StorageInfo> stInfoCol)
           throws StorageException {
        List<ErrorDescription> errDescList = new ArrayList<ErrorDescription>();
        // Errors from all nodes are gathered first, so the exception message covers every node,
        // not just the first failing one.
        nodeSDmap2SIcol(nodeSDmap, stInfoCol, errDescList);
        for(StorageInfo stInfo : stInfoCol) {
           // A type still at -1 means the storage type entity was missing or invalid for that
           // node.
           if(stInfo.getType() == -1) {
              VerificationUtil.traceAndLog("Throwing StorageException with '%s' " +
                                           "error messages", errDescList.size());
              throw new StorageException(VerificationUtil.
                        errDescCol2errMsgStr(errDescList));
           }
        }
    }

    public void nodeSDmap2SIcol(HashMap<String, StorageData> nodeSDmap,
                                Collection<StorageInfo> stInfoCol,
                                List<ErrorDescription> errDescList) {
        // Order follows HashMap iteration, so the order of results is not tied to the node order
        // given.
        for(Iterator sdIterator = nodeSDmap.keySet().iterator(); 
                     sdIterator.hasNext();) {
           String node = (String)sdIterator.next();
           StorageData stData = nodeSDmap.get(node);
           StorageInfo stInfo = stData2stInfo(stData, node);
           // Errors are collected even when a StorageInfo is produced, because a partial result
           // may still carry errors.
           if(stData.hasErrors())
              errDescList.addAll(stData.getErrors());
           if(stInfo != null)
              stInfoCol.add(stInfo);
        }
    }

    public StorageInfo stData2stInfo(StorageData stData, String node) {
        VerificationUtil.traceAndLog("StorageData for node '" + node + "' is :" +
                          LSEP + stData.toString());

        // Starts from defaults (type -1, size 0, free unset) so that each invalid entity below
        // leaves its field at its default.
        StorageInfo stInfo = new StorageInfo();
        stInfo.setNode(node);
        stInfo.setName(stData.getID());
        stInfo.setPath(stData.getEffectiveID());
        stInfo.setOrigPath(stData.getSuppliedID());
        stInfo.setSignature(stData.getSignatureString());
        Entity<StorageType> stTypeEntity = stData.getStorageType();
        if(stTypeEntity != null && 
           stTypeEntity.getStatus() == EntityStatus.VALID) {
           stInfo.setType(StorageDataHandler.
                     getTypeIntFromEnum(stTypeEntity.getValue()));
        }
        Entity<StorageSize> stSizeEntity = stData.getStorageSize();
        if(stSizeEntity != null && 
           stSizeEntity.getStatus() == EntityStatus.VALID) {
           stInfo.setSize(stSizeEntity.getValue());
        }
        
        Entity<StorageSize> stFreeSpaceEntity = stData.getFreeSpace();
        if(stFreeSpaceEntity != null && 
           stFreeSpaceEntity.getStatus() == EntityStatus.VALID) {
           stInfo.setFree(stFreeSpaceEntity.getValue());
        }

        Entity<AccessControl> stAccessEntity = stData.getStorageAccess();
        if(stAccessEntity != null && 
           stAccessEntity.getStatus() == EntityStatus.VALID) {
           AccessControl accessCtrl = stAccessEntity.getValue();
           stInfo.setOwner(accessCtrl.getOwner());
           stInfo.setGroup(accessCtrl.getGroup());
           stInfo.setPermissions(accessCtrl.getPerms());
        }
        
        // Policy, lock and scheduler exist only for disk storage; other kinds keep false and null.
        if(stData instanceof DiskData) {
           stInfo.setPolicy(((DiskData)stData).isPolicySet());
           stInfo.setLock(((DiskData)stData).isLockSet());
           stInfo.setDiskScheduler(((DiskData)stData).getDiskScheduler());
        }

        VerificationUtil.traceAndLog("StorageInfo being returned is :" +
                          LSEP + stInfo.toString());
        
        return stInfo;
    }
}
