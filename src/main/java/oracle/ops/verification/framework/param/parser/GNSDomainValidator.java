/*
 * Passes the command's value to GNSUtils.isDomainNameValid and rethrows any GNSException as
 * InvalidCLException with the same message.
 */
package oracle.ops.verification.framework.param.parser;

import java.util.List;

import oracle.cluster.gns.GNSException;
import oracle.cluster.gns.GNSUtils;

public class GNSDomainValidator extends CLSyntaxValidator
{
  public void isValid(List<String> clTokens, CLCommand command)
      throws InvalidCLException
  {
    String domainValue = command.getValue();

    try
    {
      new GNSUtils();
      GNSUtils.isDomainNameValid(domainValue);
    }
    catch (GNSException e)
    {
      throw new InvalidCLException(e.getMessage());
    }
  }
}
