/*
 * Builds an exception message from plain text or a message bundle key, and getMessage joins that
 * text with the message of each cause along the chain, separated by LSEP. toString returns the
 * same joined text.
 */
package oracle.cluster.verification.util;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.nls.MessageKey;
import oracle.ops.verification.framework.VerificationConstants;

public class DBUtilsException extends Exception implements VerificationConstants {
    private boolean isMsg = true;

    public DBUtilsException(String msg) {
        super(msg);
    }

    public DBUtilsException(Throwable cause) {
        super(cause);
        isMsg = false; // If superclass is called with a cause as argument,
                       // msg is set to cause.toString and we do not want same msg
                       // when getMessage() is called
    }
    public DBUtilsException(MessageBundle msgBundle, String key, Object... args) {
        // The cast makes null pick the Throwable overload rather than the String one, so no cause
        // is set.
        this((Throwable) null, msgBundle, key, args);
    }
    public DBUtilsException(Throwable cause, MessageBundle msgBundle, String key,
                            Object... args) {
        super(msgBundle.getMessage(key, true, args), cause);
    }

    public DBUtilsException(String cause, MessageBundle msgBundle, String key, Object... args) {
        // Here the first argument is text, not a Throwable, so no cause is set and getMessage
        // returns only this combined text.
        super(cause + LSEP + msgBundle.getMessage(key, true, args));
    }

    public DBUtilsException(MessageKey key, Object... params) {
        super(MessageBundle.getMessage(key, true, params),null);
    }

    public String toString() {
        return getMessage();
    }

    /**
     * Example: own message "A" with cause "B", whose cause is "C", gives "A", LSEP, "B", LSEP,
     * "C"; with the cause-only constructor the "A" part is dropped.
     */
    public String getMessage() {
        StringBuilder sb = new StringBuilder();

        Throwable causedBy = super.getCause();

        if (causedBy != null) {
            if (isMsg) {
                sb.append(super.getMessage() + LSEP);
            }
            sb.append(causedBy.getMessage());

            Throwable nextCause = null;
            // Walks down to the root cause, appending each message in turn.
            while ((nextCause = causedBy.getCause()) != null) {
                sb.append(LSEP + nextCause.getMessage());
                causedBy = nextCause;
            }
        } else {
            sb.append(super.getMessage());
        }
        return sb.toString();
    }
}
