/*
 * An exception for a failed read of the cluster registry, built from a message, a cause, or a
 * message key with its format arguments, each handed unchanged to CommonBaseException.
 */
package oracle.ops.mgmt.rawdevice;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * The cluster registry could not be read.
 */
public class OCRException extends CommonBaseException
{
  public OCRException(String message)
  {
    super(message);
  }

  public OCRException(Throwable cause)
  {
    super(cause);
  }

  public OCRException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public OCRException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
