/*
 * A SoftwareModuleException subtype with three constructors that pass a message key with format
 * arguments, a key with a cause, or a bare cause to the parent.
 */
package oracle.cluster.database;

import oracle.cluster.common.SoftwareModuleException;
import oracle.ops.mgmt.nls.MessageKey;

public class AlreadyInOptionException extends SoftwareModuleException
{
  public AlreadyInOptionException(MessageKey key, Object ... args) {
    super(key, args);
  }

  public AlreadyInOptionException(MessageKey key, Throwable t, Object ... args) {
    super(key, t, args);
  }

  public AlreadyInOptionException(Throwable t) {
    super(t);
  }
}
