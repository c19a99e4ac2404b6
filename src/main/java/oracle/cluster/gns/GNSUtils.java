package oracle.cluster.gns;

import oracle.cluster.resources.PrCcMsgID;

/**
 * Checks of names the grid naming service serves.
 */
public class GNSUtils
{
  /**
   * A domain name is at most 253 characters of dot-separated labels, each of 1 to 63 letters,
   * digits and hyphens, not beginning or ending with a hyphen.
   *
   * @throws GNSException if the name is not such a name
   */
  public static void isDomainNameValid(String domain) throws GNSException
  {
    String d = (domain == null) ? "" : domain.trim();
    if (d.endsWith("."))
    {
      // One trailing dot, the fully qualified form, is allowed and removed before checking.
      d = d.substring(0, d.length() - 1);
    }
    // Null and blank names become "" and fail here.
    boolean valid = d.length() > 0 && d.length() <= 253;
    // Limit -1 keeps empty labels, so "a..b" or a second trailing dot fails.
    for (String label : d.split("\\.", -1))
    {
      valid &= label.matches("[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?");
    }
    if (!valid)
    {
      throw new GNSException(PrCcMsgID.INVALID_VALUE_FOR_PARAM, "domain", domain);
    }
  }
}
