package oracle.cluster.impl.crs.cops;

import java.util.Map;

import oracle.cluster.util.CompositeOperationException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on several resources of the stack failed for some of them; the exception of each
 * is kept under the resource's name.
 */
public class CRSCompositeOperationException extends CompositeOperationException
{
  public CRSCompositeOperationException(Map<?, ? extends Exception> exceptions, MessageKey key,
                                        Object... args)
  {
    // Keys are the resource names, and each value is that resource's failure, passed on unchanged
    // with the message key and its arguments.
    super(exceptions, key, args);
  }
}
