/*
 * The comparisons RangeOfValue applies, each paired with the symbol its conditions print; RE
 * matches a regular expression.
 */
package oracle.ops.verification.framework.util;

/**
 * The comparisons a RangeOfValue is made of.
 */
public enum RangeOperator
{
  EQ("="),
  EQ_NO_CASE("=(ignore case)"),
  NE("!="),
  GT(">"),
  GE(">="),
  LT("<"),
  LE("<="),
  RE("=~");

  private String m_symbol;

  RangeOperator(String symbol)
  {
    m_symbol = symbol;
  }

  public String getSymbol()
  {
    return m_symbol;
  }
}
