package oracle.cluster.gns;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * The grid naming service code met a case it should never meet, such as a query type it has no
 * format for.
 */
public class GNSInternalErrorException extends RuntimeException
{
  public GNSInternalErrorException(MessageKey key, Object... args)
  {
    // Unchecked, so callers need not declare it; the message text is resolved at construction.
    super(MessageBundle.getMessage(key, true, args));
  }
}
