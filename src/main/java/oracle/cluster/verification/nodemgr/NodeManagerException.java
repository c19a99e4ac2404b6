/*
 * Base exception for node manager failures, built from a cause, a plain message, or a message
 * bundle key with format arguments, optionally with a cause given as a Throwable or as text; every
 * constructor passes its arguments unchanged to CVUException.
 */
package oracle.cluster.verification.nodemgr;

import oracle.cluster.verification.common.CVUException;
import oracle.ops.mgmt.nls.MessageBundle;

/**
 * Any exception encountered will be wrapped in this class
 * and thrown. 
 */
public class NodeManagerException extends CVUException
{

    public NodeManagerException(Throwable cause) {
        super(cause);
    }

    public NodeManagerException(String msg) {
        super(msg);
    }

    public NodeManagerException(MessageBundle msgBundle, String key,
            Object... args) {
        // The Throwable cast is needed because a bare null would match both the Throwable and the
        // String cause constructors.
        this((Throwable) null, msgBundle, key, args);
    }

    public NodeManagerException(Throwable cause, MessageBundle msgBundle, String key,
            Object... args)
    {
        super(cause, msgBundle, key, args);
    }
    
    public NodeManagerException(String cause, MessageBundle msgBundle, String key,
            Object... args)
    {
        super(cause, msgBundle, key, args);
    }

}
