/*
 * Exception type whose constructors only pass a message key, arguments and optional cause, or a
 * bare cause, up to SoftwareModuleException; it keeps no fields.
 */
package oracle.cluster.database;

import oracle.cluster.common.SoftwareModuleException;
import oracle.ops.mgmt.nls.MessageKey;

public class NoDatabasesToMoveException extends SoftwareModuleException
{
  public NoDatabasesToMoveException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public NoDatabasesToMoveException(MessageKey key, Throwable cause,
                                    Object... args)
  {
    super(key, cause, args);
  }

  public NoDatabasesToMoveException(Throwable cause)
  {
    super(cause);
  }
}
