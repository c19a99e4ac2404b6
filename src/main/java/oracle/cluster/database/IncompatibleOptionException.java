/*
 * Exception type whose three constructors only forward a message key, arguments and optional cause
 * to SoftwareModuleException, adding no state of its own.
 */
package oracle.cluster.database;

import oracle.cluster.common.SoftwareModuleException;
import oracle.ops.mgmt.nls.MessageKey;

public class IncompatibleOptionException extends SoftwareModuleException {

  public IncompatibleOptionException(MessageKey key, Object... args) {
      super(key, args);
  }

  public IncompatibleOptionException(MessageKey key, Throwable cause, Object... args) {
      super(key, cause, args);
  }

  public IncompatibleOptionException(Throwable cause) {
      super(cause);
  }

}
