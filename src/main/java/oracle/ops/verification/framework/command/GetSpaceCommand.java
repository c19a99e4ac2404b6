package oracle.ops.verification.framework.command;

import oracle.cluster.verification.StorageSize;
import oracle.cluster.verification.StorageType;
import oracle.cluster.verification.StorageUnit;
import oracle.cluster.verification.VerificationError;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.Entity;
import oracle.ops.verification.framework.engine.EntityStatus;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.storage.StorageData;
import oracle.ops.verification.framework.storage.StorageDataHandler;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Reports free space in bytes for a storage id on a node. On success, result info is the byte
 * count followed by the storage type.
 */
public class GetSpaceCommand extends VerificationCommand
{
    private String m_id;

    public GetSpaceCommand(String nodeName, String id)
    {
        super(nodeName);
        m_id = id;
    }

    public boolean execute()
    {
        Result result = super.getResult();

        Trace.out("id='%s'", m_id);

        StorageDataHandler sdHndlr = new StorageDataHandler();
        // stData is used without a null check, so getStorageData must always return an object.
        StorageData stData = sdHndlr.getStorageData(m_id, m_node);

        StorageType stType = stData.getStorageTypeEnum();
        Trace.out("StorageType='%s'", stType.name());

        // Failure: Unknown StorageType.
        // o For non-raw storage types, its impossible to find
        //   the StorageType due to an error
        // o For raw storage, its impossible to find that the given 
        //   raw storage id is on a device whose some component is mounted
        // o For ASM diskgroups, its impossible to find ASM DG with given ID
        //   on clusterwide basis
        if(stType != StorageType.UNKNOWN)
        {              
            // If the path is derived out of the given path and
            // if the derived is only a subset of the given path
            // i.e: the same descendant-ancestor relation between
            // raw device and partition paths also exists between
            // given id and derived path
            // report an error saying which path should be used.
            String derivedPath = stData.getEffectiveID();
            Trace.out("derivedPath='%s'", derivedPath);
                
            // If the effective id is a subset path of the given id, the caller gave a path that is
            // not the one the space applies to. This is reported as an error, even when free space
            // is known, before any lookup.
            if(derivedPath != null && VerificationUtil.isSubsetPath(derivedPath, m_id))
            {
                Trace.out("derivedPath='%s'", derivedPath);

                result.setStatus(2);

                String errMsg = s_gMsgBundle.getMessage("9021", true, new String[] {m_id, m_node});
                result.addErrorDescription(new ErrorDescription(errMsg));
                for (VerificationError vErr : stData.getErrors())
                    result.addErrorDescription((ErrorDescription)vErr);
                return false;
            }
            
            Entity<StorageSize> stFreeSpaceEntity = stData.getFreeSpace();
            // Success
            if (stFreeSpaceEntity != null && stFreeSpaceEntity.getStatus() == EntityStatus.VALID)
            {
               // The size is cast to long, so any fractional byte value is truncated.
               long freeSpace = (long)stFreeSpaceEntity.getValue().sizeIn(StorageUnit.BYTE);

               Trace.out("The free space at '" + m_id
                          + "' on node '" + m_node
                          + "' is '" + freeSpace
                          + "' Bytes");

               result.addResultInfo(Long.valueOf(freeSpace));
               result.addResultInfo(stType);
               result.setStatus(1);
               return true;
            }           
            else
            {
                // Falls through to the common failure path below. An UNKNOWN type also goes there
                // directly.
                Trace.out("Free space is unavailable:: " + stFreeSpaceEntity);
            }
        }
        
        // Failed
        Trace.out("Failed to get the free space at '%s' on node '%s'", new Object[] {m_id, m_node});
        result.setStatus(2);

        String errMsg;
        // ASM disk groups are checked clusterwide, so their message omits the node.
        if (stType == StorageType.ASMDG)
            errMsg = s_gMsgBundle.getMessage("0821", true, new String[]{m_id});
        else
            errMsg = s_gMsgBundle.getMessage("0820", true, new String[]{m_id, m_node});
            
        result.addErrorDescription(new ErrorDescription(errMsg));
        for(VerificationError vErr:stData.getErrors())
            result.addErrorDescription((ErrorDescription)vErr);
       
        return false;
    }
}
