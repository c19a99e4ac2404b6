package oracle.cluster.impl.crs.cops;

import java.math.BigDecimal;
import java.util.Map;

import oracle.cluster.crs.CRSException;
import oracle.cluster.impl.crs.Filter;
import oracle.cluster.resources.PrCrMsgID;

/**
 * Compares one attribute with a value, as in (TYPE = ora.database.type).
 */
public class SimpleFilter implements Filter
{
  private final Filter.Comparator m_comp;
  private final String m_attr;
  private final String m_value;

  /**
   * @throws CRSException if the comparator or the attribute name is missing, or the value is null
   */
  public SimpleFilter(Filter.Comparator comp, String attr, String value) throws CRSException
  {
    // An attribute name of only spaces is rejected too. The value is checked only for null, so an
    // empty value is allowed.
    if (comp == null || attr == null || attr.trim().length() == 0 || value == null)
    {
      throw new CRSException(PrCrMsgID.CRS_FILTER_CREATE_FAILED, attr + " " + comp + " " + value);
    }
    m_comp = comp;
    m_attr = attr;
    m_value = value;
  }

  /**
   * A missing attribute compares as an empty value. GT compares numbers when both sides are
   * numbers, else the text.
   */
  public boolean matches(Map<String, String> attrs)
  {
    String value = attrs.get(m_attr);
    if (value == null)
    {
      value = "";
    }
    switch (m_comp)
    {
      case EQ:
        return value.equals(m_value);
      case EQI:
        return value.equalsIgnoreCase(m_value);
      case NOT_EQ:
        return !value.equals(m_value);
      case GT:
        try
        {
          // Both sides are trimmed so padded numbers parse. Numerically "10" is greater than "9",
          // although as text it is not. "1.0" and "1" compare equal, so neither is greater.
          return new BigDecimal(value.trim()).compareTo(new BigDecimal(m_value.trim())) > 0;
        }
        catch (NumberFormatException e)
        {
          // If either side is not a number, the texts are compared character by character,
          // case-sensitively.
          return value.compareTo(m_value) > 0;
        }
      case CONTAINS:
        return value.contains(m_value);
      case STARTS_WITH:
        return value.startsWith(m_value);
      // Every comparator not named above falls through to endsWith.
      default:
        return value.endsWith(m_value);
    }
  }

  public String toString()
  {
    return "(" + m_attr + " " + m_comp + " " + m_value + ")";
  }
}
