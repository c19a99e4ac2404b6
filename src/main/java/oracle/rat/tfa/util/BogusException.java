package oracle.rat.tfa.util;

/**
 * Thrown to leave a block early on purpose (a start refused by a "stop" status, a scan with
 * nothing to do); callers catch it and do no error handling.
 */
public class BogusException extends Exception {
    /**
     * The class is serializable through Exception, and the fixed id keeps its serialized form
     * stable.
     */
    private static final long serialVersionUID = 1L;

    public BogusException() {
    }

    public BogusException(String message) {
        super(message);
    }
}
