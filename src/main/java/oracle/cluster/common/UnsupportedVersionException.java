/*
 * Signals that the release of a software module is unsupported for an operation. It extends
 * CommonBaseException directly, not SoftwareModuleException, so a catch of the latter misses it.
 */
package oracle.cluster.common;

import oracle.ops.mgmt.nls.MessageKey;

/**
 * The release of a software module is not supported for the operation.
 */
public class UnsupportedVersionException extends CommonBaseException
{
  public UnsupportedVersionException()
  {
    super();
  }

  public UnsupportedVersionException(String message)
  {
    super(message);
  }

  public UnsupportedVersionException(Throwable cause)
  {
    super(cause);
  }

  public UnsupportedVersionException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public UnsupportedVersionException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  /**
   * The cause sits between key and varargs, so it is not taken as a message argument.
   */
  public UnsupportedVersionException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
