/*
 * Exception for node lookups that can be built from a cause or from a message bundle key and
 * arguments; each constructor hands its arguments straight to NodeManagerException.
 */
package oracle.cluster.verification.nodemgr;

import oracle.ops.mgmt.nls.MessageBundle;

public class NoSuchNodesException extends NodeManagerException
{

    public NoSuchNodesException(Throwable cause) {
        super(cause);
    }

    public NoSuchNodesException(MessageBundle msgBundle, String key,
            Object... args) {
        // Casting null to Throwable picks the cause-taking constructor below instead of the
        // String-cause one, which a bare null could not choose between.
        this((Throwable) null, msgBundle, key, args);
    }

    public NoSuchNodesException(Throwable cause, MessageBundle msgBundle, String key,
            Object... args)
    {
        super(cause, msgBundle, key, args);
    }
    
    public NoSuchNodesException(String cause, MessageBundle msgBundle, String key,
            Object... args)
    {
        super(cause, msgBundle, key, args);
    }
    
}
