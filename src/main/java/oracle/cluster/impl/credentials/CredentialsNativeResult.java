package oracle.cluster.impl.credentials;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ops.mgmt.nativesystem.NativeResult;
import oracle.ops.mgmt.trace.Trace;

/**
 * Credentials native result base class.
 */
public class CredentialsNativeResult extends NativeResult {

    /**
     * These fields are filled by the private callbacks below, which are invoked from native code
     * during a CredNative call; one instance is meant for a single call.
     */
    private Map<String,String>  m_attrMap = new HashMap<String,String>();
    private List<String> m_list = new ArrayList<String>();
    private String m_credential;
    private int    m_credType = 0;
    private int    m_memberID = 0;
    
    /**
     * Package-private, so results are only created by callers in this package.
     */
    CredentialsNativeResult() {
        super();
    }
  
    /**
     * Called from native code to return Map of attributes.
     * @param key String - key name
     * @param value String - String value
     */
    private void addAttribute(String key, String value) {
        // Only the key is traced, so attribute values such as passwords or keys stay out of the
        // trace.
        Trace.out("callback: key " + key + " with value.");
        // If the same key arrives twice, the later value replaces the earlier one.
        m_attrMap.put(key, value);
    }
    
    /**
     * Called from native code to return strings in a list.
     * @param  value String value
     */ 
    private void addListValue(String value) {
        Trace.out("callback: List value = " + value);
        m_list.add(value);
    }

    /**
     * Called from native code to return credential type.
     * @param type int type
     */
    private void setCredType(int type) {
        Trace.out("callback: type int is %s", type);
        m_credType = type;
    }

    /**
     * Called from native code to return member ID.
     * @param memberID int memberID
     */
    private void setMemberID(int memberID) {
        Trace.out("callback: member id int is %s", memberID);
        m_memberID = memberID;
    }

    /**
     * Called from native code to return credential.
     * @param type String credential
     */
    private void setCredential(String type) {
        // Only that a credential arrived is traced; its content is not written out.
        Trace.out("callback: credential buffer received");
        m_credential = type;
    }

    /**
     * Returns a map that contains all attributes.
     * @return Map of attributes
     */
    Map<String,String> getAttrMap() {
        // This returns the live map, not a copy, so changes made by a caller are visible through
        // this result object.
        return m_attrMap;
    }

    /**
     * Returns a list that contains all list values.
     * @return List of values
     */
    List<String> getList() {
        return m_list;
    }

    /**
     * Returns the credential type.
     * @return credential type
     */
    int getCredType() {
        return m_credType;
    }

    /**
     * Returns the member id.
     * @return member id
     */
    int getMemberID() {
        return m_memberID;
    }

    /**
     * Returns the credential.
     * @return credential
     */
    String getCredential() {
        return m_credential;
    }
}
