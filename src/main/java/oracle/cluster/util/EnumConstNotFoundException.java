/*
 * Signals a value that matches no enumeration constant; CryptoAlg.getEnumMember() throws it with
 * the INVALID_PARAM_VALUE key and the name it could not match.
 */
package oracle.cluster.util;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * A value matches no constant of an enumeration.
 */
public class EnumConstNotFoundException extends CommonBaseException
{
  public EnumConstNotFoundException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public EnumConstNotFoundException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }

  public EnumConstNotFoundException(Throwable cause)
  {
    super(cause);
  }
}
