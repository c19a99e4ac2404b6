/*
 * Evaluates one attribute map against a pair of filters, the left first; with AND the right runs
 * only if the left matched, and with OR only if it did not. toString brackets each pair, so nested
 * filters print as one parenthesized expression.
 */
package oracle.cluster.impl.crs.cops;

import java.util.Map;

import oracle.cluster.crs.CRSException;
import oracle.cluster.impl.crs.Filter;
import oracle.cluster.resources.PrCrMsgID;

/**
 * Two filters joined with AND or OR.
 */
public class ExpressionFilter implements Filter
{
  private final Filter.Operator m_op;
  private final Filter m_left;
  private final Filter m_right;

  /**
   * @throws CRSException if the operator or either filter is missing
   */
  public ExpressionFilter(Filter.Operator op, Filter left, Filter right) throws CRSException
  {
    // Checking here lets matches and toString use the fields without null checks.
    if (op == null || left == null || right == null)
    {
      throw new CRSException(PrCrMsgID.CRS_JNI_FILTER_IS_NULL);
    }
    m_op = op;
    m_left = left;
    m_right = right;
  }

  public boolean matches(Map<String, String> attrs)
  {
    if (m_op == Filter.Operator.AND)
    {
      return m_left.matches(attrs) && m_right.matches(attrs);
    }
    // Any operator other than AND is evaluated as OR.
    return m_left.matches(attrs) || m_right.matches(attrs);
  }

  public String toString()
  {
    return "(" + m_left + " " + m_op + " " + m_right + ")";
  }
}
