/*
 * Exception for failed grid home actions. Each constructor forwards to SoftwareModuleException: a
 * message key with parameters, optionally with a cause, a bare cause, or a plain message,
 * optionally with a cause.
 */
package oracle.cluster.gridhome.client;

import oracle.cluster.common.SoftwareModuleException;
import oracle.ops.mgmt.nls.MessageKey;

public class GridHomeActionException extends SoftwareModuleException {
	public GridHomeActionException(MessageKey msgInfo, Object... params) {
		super(msgInfo, params);
	}

	public GridHomeActionException(MessageKey msgInfo, Throwable cause, Object... params) {
		super(msgInfo, cause, params);
	}

	public GridHomeActionException(Throwable cause) {
		super(cause);
	}

    public GridHomeActionException(String msg) {
        super(msg);
    }

    public GridHomeActionException(Throwable exp, String msg) {
        super(exp, msg);
    }
}
