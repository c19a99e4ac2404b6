/*
 * Holds one node's data for an ASM disk group. The id serves as both the effective and the
 * supplied id. When VerificationUtil.isStringGood accepts the id, it also becomes the storage
 * signature. Sharedness is decided by StorageDataHandler.checkSignatures comparing signatures
 * across the node map. The ASM SID and redundancy type are set after construction through setters.
 */
package oracle.ops.verification.framework.storage;

import java.util.HashMap;

import oracle.cluster.verification.StorageType;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.util.VerificationUtil;

public class ASMDGData extends StorageData implements StorageConstants {

    private String m_ASMsid;

    private String m_redundancyType;

    public ASMDGData(String id) {
        super(id, StorageType.ASMDG);
        setEffectiveID(id);
        setSuppliedID(id);
        // No signature is set for an id that fails this check, so the instance reaches the
        // signature comparison without one.
        if (VerificationUtil.isStringGood(id)) {
            setStorageSignature(new StorageSignature(id));
        }
    }

    /* (non-Javadoc)
     * @see oracle.ops.verification.framework.storage.StorageData#checkSharedness(java.util.HashMap, oracle.ops.verification.framework.engine.ResultSet)
     */
    @Override
    public void checkSharedness(HashMap<String, StorageData> nodeSDmap,
            ResultSet rSet) {
        StorageDataHandler.checkSignatures(nodeSDmap, rSet);
    }

    
    public String getASMsid() {
        return this.m_ASMsid;
    }
    
    public String getRedundancyType() {
        return this.m_redundancyType;
    }
    
    public void setASMsid(String asmsid) {
       this. m_ASMsid = asmsid;
    }
    
    public void setRedundancyType(String redundancyType) {
       this. m_redundancyType = redundancyType;
    }
    
    /* (non-Javadoc)
     * @see oracle.ops.verification.framework.storage.StorageData#toString()
     */
    @Override
    public String toString() {
       // Appends the ASM fields on a new line after the base description.
       return super.toString()+ LSEP +  "ASMsid="+ this.m_ASMsid+ " | redundancyType="+ this.m_redundancyType;
    }
}
