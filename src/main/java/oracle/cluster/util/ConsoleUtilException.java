/*
 * Thrown by ConsoleUtil.readPassword() through the cause constructor, wrapping an IOException from
 * standard input, or an EOFException when no line or password comes back.
 */
package oracle.cluster.util;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * The console could not be read.
 */
public class ConsoleUtilException extends CommonBaseException
{
  public ConsoleUtilException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public ConsoleUtilException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }

  public ConsoleUtilException(Throwable cause)
  {
    super(cause);
  }
}
