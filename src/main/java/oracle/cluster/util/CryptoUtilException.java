/*
 * Thrown by CryptoUtil.getHash() through the cause constructor, wrapping the
 * NoSuchAlgorithmException raised when the runtime has no SHA-256 digest.
 */
package oracle.cluster.util;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * A hash could not be computed.
 */
public class CryptoUtilException extends CommonBaseException
{
  public CryptoUtilException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public CryptoUtilException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }

  public CryptoUtilException(Throwable cause)
  {
    super(cause);
  }
}
