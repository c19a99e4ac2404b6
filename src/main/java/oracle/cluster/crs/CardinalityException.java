package oracle.cluster.crs;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * The number of instances of a resource could not be read, set or acted on.
 */
public class CardinalityException extends CommonBaseException
{
  /**
   * The constructors pass their arguments to CommonBaseException unchanged.
   */
  public CardinalityException(Throwable cause)
  {
    super(cause);
  }

  public CardinalityException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public CardinalityException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
