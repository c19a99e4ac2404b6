/*
 * Signals that SRVMContext.init() could not set up tracing and the native system; init() runs that
 * setup only while no native system is held yet.
 */
package oracle.cluster.util;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * The server management context could not be set up.
 */
public class SRVMContextException extends CommonBaseException
{
  public SRVMContextException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public SRVMContextException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }

  public SRVMContextException(Throwable cause)
  {
    super(cause);
  }
}
