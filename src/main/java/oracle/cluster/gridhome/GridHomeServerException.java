/*
 * Server-specific exception whose three constructors pass a message key with parameters, an
 * optional cause, or a bare cause to GridHomeException.
 */
package oracle.cluster.gridhome;

import oracle.ops.mgmt.nls.MessageKey;

public class GridHomeServerException extends GridHomeException {
	public GridHomeServerException(MessageKey msgKey, Object... params) {
		super(msgKey, params);
	}

	public GridHomeServerException(MessageKey msgKey, Throwable cause, Object... params) {
		super(msgKey, cause, params);
	}

	public GridHomeServerException(Throwable cause) {
		super(cause);
	}
}
