/*
 * Represents one member credential inside a credential set and reads or writes its attributes
 * through native calls. Each call identifies the credential by four things: the set's domain id,
 * the set's type value, this member ID and the domain's OCR flag. The domain must be a
 * CredDomainImpl, or the cast throws ClassCastException before any native work. Each call loads
 * the native library first and passes a fresh CredentialsNativeResult for the native code to fill.
 * Failure is read from that result's boolean status and turned into exceptions. The type checks
 * only compare the owning set's CredentialsType.
 */
package oracle.cluster.impl.credentials;

import java.util.List;
import java.util.Map;

import oracle.cluster.credentials.Credentials;
import oracle.cluster.credentials.CredentialsException;
import oracle.cluster.credentials.CredentialsSet;
import oracle.cluster.credentials.CredentialsType;
import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.resources.PrCzMsgID;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.nativesystem.NativeException;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;

/**
 * Credentials base class.
 */
public class CredentialsImpl implements Credentials {
    /**
     * Null after the single-argument constructor. It must be set through setMemberID before
     * getMemberID or either attribute method runs, since each unboxes it to an int.
     */
    protected Integer m_memberID; //  ID of the member to which this Credentials belongs
    protected CredentialsSet m_credSet;
    
    static final String USER = "user";
    static final String GROUP = "group";
    static final String OTHER = "other";
    
    public CredentialsImpl(CredentialsSet credSet) {
        this.m_credSet = credSet;
    }
    
    public CredentialsImpl(Integer memberID, CredentialsSet credSet) {
        this.m_memberID = memberID;
        this.m_credSet = credSet;
    }

    /**
     * {@inheritDoc}
     */ 
    public int getMemberID() {
        return m_memberID;
    }

    /**
     * Sets the member ID.
     * @param memberID int - member ID
     */
    public void setMemberID(int memberID) {
        this.m_memberID = memberID;
    }

    /**
     * {@inheritDoc}
     */ 
    public CredentialsSet getCredSet() {
        return m_credSet;
    }
    
    /**
     * Sets the credential set.
     * @param credSet CredentialsSet - credential set
     */
    public void setCredSet(CredentialsSet credSet)
        throws NotExistsException,CredentialsException {
        // Replaces the set without any check; later attribute calls use the new set's domain, type
        // and OCR flag.
        this.m_credSet = credSet;
    }

    /**
     * {@inheritDoc}
     */ 
    public void setAttributes(Map<String,String> attrKeyValue)
        throws CredentialsException {

        if (attrKeyValue == null ) {
            throw new CredentialsException(PrCcMsgID.INVALID_PARAM_VALUE, "attrKeyValue");
        }
        
        // The library is loaded before the native call; a load failure surfaces as a
        // CredentialsException wrapping the NativeException.
        try {
            new SystemFactory().CreateSystem().loadSRVMHASNativeLibrary();
        } catch (NativeException ne) {
            throw new CredentialsException(ne);
        }

        // allocate credential data class for returned data
        CredentialsNativeResult credNativeResult = new CredentialsNativeResult();
                
        String[] attrKeys = null;
        String[] attrValues = null;
        if (attrKeyValue != null) {
            // Keys and values go into two parallel arrays in the map's iteration order, so
            // attrValues[i] is the value for attrKeys[i]. For {owner=grid, group_perm=rw} this
            // gives two arrays of length 2, matched by position. An empty map still reaches the
            // native call, with zero-length arrays.
            attrKeys = attrKeyValue.keySet().toArray(new String[0]);
            attrValues = new String[attrKeys.length];
            int i=0;
            for (String key : attrKeys) {
                attrValues[i] = attrKeyValue.get(key); 
                i++;
            }
        }        

        // call native method
        CredNative.doSetCredMemberAttrs(((CredDomainImpl)(this.m_credSet.getDomain())).getId(),
                                        this.m_credSet.getCredType().getValue(),
                                        this.m_memberID,
                                        attrKeys,
                                        attrValues,
                                        this.m_credSet.getDomain().isOCR(),
                                        credNativeResult);
        
        // The OS error code is only traced here; unlike getAttributes, a NOT_EXISTS code is not
        // singled out.
        if (!credNativeResult.getBooleanResult()) {
            Trace.out("result is not successful");
            // still get more error information
            String errorString = credNativeResult.getOSString();
            Trace.out("Returned code: " + credNativeResult.getOSErrCode() +
                               " - " + credNativeResult.getStringResult());
            Trace.out("Error message: " + errorString);
            // A failure is always thrown; when there is no OS string, the result string is
            // reported instead.
            throw new CredentialsException(PrCzMsgID.CRED_MEMBER_ATTR_FAILED, 
                    this.m_memberID, (errorString != null) ? errorString
                                     : credNativeResult.getStringResult());
       }
    }

    /**
     * {@inheritDoc}
     */ 
    public Map<String,String> getAttributes(List<String> keyList)
            throws NotExistsException, CredentialsException {

        if (keyList == null ) {
            throw new CredentialsException(PrCcMsgID.INVALID_PARAM_VALUE, "keyList");
        }

        Map<String,String> attrMap = null;

        try {
            new SystemFactory().CreateSystem().loadSRVMHASNativeLibrary();
        } catch (NativeException ne) {
            throw new CredentialsException(ne);
        }
        
        // allocate credential data class for returned data
        CredentialsNativeResult credNativeResult = new CredentialsNativeResult();
        
        String[] attrKeys = null;
        // An empty list skips the native call, and the method returns the initial null rather than
        // an empty map.
        if (keyList != null && !keyList.isEmpty()) {
            attrKeys = keyList.toArray(new String[keyList.size()]);

            // call native method
            CredNative.doGetCredMemberAttrs(((CredDomainImpl)(this.m_credSet.getDomain())).getId(),
                                            this.m_credSet.getCredType().getValue(),
                                            this.m_memberID, 
                                            attrKeys,
                                            this.m_credSet.getDomain().isOCR(),
                                            credNativeResult);
            
            if (!credNativeResult.getBooleanResult()) {
                Trace.out("result is not successful");
                // still get more error information
                String errorString = credNativeResult.getOSString();
                Trace.out("Returned code: " + credNativeResult.getOSErrCode() +
                                   " - " + credNativeResult.getStringResult());
                Trace.out("Error message: " + errorString);
                
                int retCode = credNativeResult.getOSErrCode();
                // Only NOT_EXISTS (4) becomes NotExistsException. Other codes give a
                // CredentialsException carrying the OS string, or the result string when that is
                // null.
                if (retCode == CredNative.NOT_EXISTS) {
                    throw new NotExistsException(PrCzMsgID.CRED_MEMBER_GET_ATTR_NOTFOUND, this.m_memberID );
                } else {
                    throw new CredentialsException(PrCzMsgID.CRED_MEMBER_GET_ATTR_FAILED, this.m_memberID,
                            (errorString != null) ? errorString : credNativeResult.getStringResult());
                }
            }
            
            // The result's own map is returned; because the result object is local to this call,
            // the caller has sole use of it.
            attrMap = credNativeResult.getAttrMap();
        }     
  
        return attrMap;
    }

    /**
     * {@inheritDoc}
     */ 
    public boolean isUserPassCredential() {
        // The four type checks compare the owning set's current type by identity, so their answers
        // change if setCredSet swaps the set.
        return (this.m_credSet.getCredType() == CredentialsType.USERPASS);
    }

    /**
     * {@inheritDoc}
     */ 
    public boolean isKeyPairCredential() {
        return (this.m_credSet.getCredType() == CredentialsType.KEYPAIR);
    }

    /**
     * {@inheritDoc}
     */ 
    public boolean isSharedKeyCredential() {
        return (this.m_credSet.getCredType() == CredentialsType.SHAREDKEY);
    }

    /**
     * {@inheritDoc}
     */ 
    public boolean isWalletCredential() {
        return (this.m_credSet.getCredType() == CredentialsType.WALLET);
    }

}
