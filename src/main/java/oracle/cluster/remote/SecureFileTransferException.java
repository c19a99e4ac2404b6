/*
 * Reports failures from secure file transfer operations as a SoftwareModuleException, with
 * constructors for a message key plus optional cause and module arguments, for a bare cause, or
 * for a plain message.
 */
package oracle.cluster.remote;

import oracle.cluster.common.SoftwareModuleException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * SecureFileTransferException represents an exception thrown by Secure File Transfer implementation APIs.
 */

public class SecureFileTransferException extends SoftwareModuleException {

	public SecureFileTransferException(MessageKey msgkey, Throwable throwable,
			Object... moduleInfo) {
		super(msgkey, throwable, moduleInfo);
	}

	public SecureFileTransferException(MessageKey msgkey, Object... moduleInfo) {
		super(msgkey, moduleInfo);
	}

	public SecureFileTransferException(Throwable throwable) {
		super(throwable);
	}
	
	public SecureFileTransferException (String msg )
    {
        super(msg);
    }

}
