/*
 * Signals a failed operation on a software module. It sits under ManageableEntityException, so a
 * catch of that type or of CommonBaseException also catches this one. Every constructor forwards
 * to the parent.
 */
package oracle.cluster.common;

import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on a software module (a home, a database, an instance...) failed.
 */
public class SoftwareModuleException extends ManageableEntityException
{
  public SoftwareModuleException()
  {
    super();
  }

  public SoftwareModuleException(String message)
  {
    super(message);
  }

  public SoftwareModuleException(Throwable cause)
  {
    super(cause);
  }

  public SoftwareModuleException(String message, Throwable cause)
  {
    super(message, cause);
  }

  /**
   * Takes the cause first and hands the pair on in message, cause order, so it has the same effect
   * as the (String, Throwable) constructor above.
   */
  public SoftwareModuleException(Throwable cause, String message)
  {
    super(message, cause);
  }

  public SoftwareModuleException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public SoftwareModuleException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
