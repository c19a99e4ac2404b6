package oracle.cluster.verification;

import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
**
*  Class containing the prerequisites needed for tasks
*/
public class ParamPreReqCFSSetup implements ParamPreReq
{

    /**
     * Only the file system is held here; the storage ID list lives in the shared CVUVariables
     * store.
     */
    private String m_fileSystem;

    // constructors
    public ParamPreReqCFSSetup()
    {
    }

    /**
     * Returns null, not an empty array, when no usable list is stored.
     */
    public String[] getStorageIDlist()
    {
        String storageIdList = CVUVariables.getValue(CVUVariableConstants.STORAGE_ID_LIST);
        if(VerificationUtil.isStringGood(storageIdList))
        {
           return VerificationUtil.string2strArr(storageIdList);
        }
        return null;
    }

    /**
     * Sets List of storage IDs to be supplied to the CFS verification.
     * Nothing is set if the array is null or empty.
     * @param storageIDlist An array of storage IDs to be used.
     */
    public void setStorageIDlist(String[] storageIDlist)
    {
        // A null or empty array leaves any earlier stored list in place, not cleared.
        if(storageIDlist!=null && storageIDlist.length>0)
            CVUVariables.setValue(
                            CVUVariableConstants.STORAGE_ID_LIST,
                            VerificationUtil.strArr2List(storageIDlist));
    }

    public String getFileSystem()
    {
        return m_fileSystem;
    }

    public void setFileSystem(String fileSystem)
    {
        m_fileSystem=fileSystem;
    }
}
