package oracle.cluster.deployment.ractrans;

import oracle.cluster.common.ManageableEntityException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * An argument given to the transfer is not valid.
 */
public class IllegalArgException extends ManageableEntityException
{
    /**
     * Protected, so only this package and subclasses can raise it.
     */
    protected IllegalArgException (MessageKey msgKey, Object... msgArgs)
    {
        super (msgKey, msgArgs);
    }
}
