package oracle.cluster.common;

import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on a manageable entity of the cluster (a resource, a home, a database...) failed.
 */
public class ManageableEntityException extends CommonBaseException
{
  /**
   * The constructors pass their arguments on unchanged. SoftwareModuleException extends this
   * class, so a handler of this type also catches software module failures.
   */
  public ManageableEntityException()
  {
    super();
  }

  /**
   * This takes a plain message with no key.
   */
  public ManageableEntityException(String message)
  {
    super(message);
  }

  public ManageableEntityException(Throwable cause)
  {
    super(cause);
  }

  public ManageableEntityException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public ManageableEntityException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public ManageableEntityException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
