package oracle.cluster.deployment.ractrans;

import oracle.cluster.common.ManageableEntityException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * A problem of the transfer that still lets it go on, such as contents that cannot be read.
 */
public class RACTransWarningException extends ManageableEntityException
{
    /**
     * Protected constructor, so it is raised only from this package or a subclass.
     */
    protected RACTransWarningException (MessageKey msgKey, Object... msgArgs)
    {
        super (msgKey, msgArgs);
    }
}
