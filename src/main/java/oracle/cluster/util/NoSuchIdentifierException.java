package oracle.cluster.util;

import oracle.cluster.common.CommonBaseException;
import oracle.cluster.resources.PrCcMsgID;

/**
 * An identifier, such as a node name, is not among those of a composite operation.
 */
public class NoSuchIdentifierException extends CommonBaseException
{
  public NoSuchIdentifierException(Object identifier)
  {
    // The unknown identifier is the argument of the invalid-parameter message.
    super(PrCcMsgID.INVALID_PARAM_VALUE, identifier);
  }
}
