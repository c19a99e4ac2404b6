package oracle.cluster.crs;

import java.util.Map;

import oracle.cluster.util.CompositeOperationException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * A requested action failed on some of the nodes (or resources) it was sent to; the exception of
 * each failed part is kept under the part's name.
 */
public class CompositeActionException extends CompositeOperationException
{
  /**
   * The keys name the failed nodes or resources. The wildcards accept any key type and any
   * exception subtype.
   */
  public CompositeActionException(Map<?, ? extends Exception> exceptions, MessageKey key,
                                  Object... args)
  {
    super(exceptions, key, args);
  }
}
