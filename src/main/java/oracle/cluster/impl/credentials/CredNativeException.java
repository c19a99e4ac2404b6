package oracle.cluster.impl.credentials;

/**
 * Exception generated from native code.
 */
public class CredNativeException extends java.lang.Exception {
    /**
     * Constructor for CredNativeException.
     * @param msg String - Exception message
     */
    CredNativeException(String msg) {
        // Package-private, so only code in this package can construct it directly.
        super(msg);
    }
}
