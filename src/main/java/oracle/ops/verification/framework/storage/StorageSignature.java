package oracle.ops.verification.framework.storage;

/**
 * Wraps a signature string; toString returns it unchanged, and may return null.
 */
public class StorageSignature {

    /**
     * Signature of storage 
     */
    String m_signature;

    /**
     * Returns an instance of StorageSignature and populates
     * internal fields.
     */
    public StorageSignature(String signature) {
        this.m_signature = signature;
    }

    /**
     * Returns signature string.
     *
     * @return    A <code>String</code> containing
     *            the signature.
     */
    public String getSignature() {
        return m_signature;
    }

    public String toString() {
        return m_signature;
    }

}
