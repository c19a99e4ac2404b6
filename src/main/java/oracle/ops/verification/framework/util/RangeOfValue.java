/*
 * A value set built from conditions over one RangeType. Every include and exclude goes through
 * condition(), which rejects a null operator or value, compiles RE patterns, parses other values
 * as the type, and stores the trimmed value. An interval becomes a two-element array whose
 * conditions must both hold. contains parses the value, ORs the includes together, then rejects it
 * if any exclude fully holds. compare and parse switch on the type fixed at construction, so that
 * type governs both validation and matching.
 */
package oracle.ops.verification.framework.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import oracle.ops.mgmt.nls.MessageBundle;

/**
 * A set of acceptable values built from conditions: each include adds a condition (e.g. GE "2")
 * or an interval (GE "2" and LT "5") that a value may meet, each exclude one that it must not
 * meet. A value is contained when it meets some include (or there is none) and no exclude.
 */
public class RangeOfValue
{
  private static MessageBundle s_gMsgBundle = VerificationUtil.getMessageBundle("Prvg");

  private RangeType m_type;
  /**
   * Each element has length 1 (one condition) or 2 (lower and upper bound); text() relies on that.
   */
  private List<Condition[]> m_includes = new ArrayList<Condition[]>();
  private List<Condition[]> m_excludes = new ArrayList<Condition[]>();

  private static class Condition
  {
    RangeOperator m_op;
    String m_value;

    Condition(RangeOperator op, String value)
    {
      m_op = op;
      m_value = value;
    }

    public String toString()
    {
      return m_op.getSymbol() + " " + m_value;
    }
  }

  public RangeOfValue(RangeType type)
  {
    m_type = type;
  }

  public RangeType getType()
  {
    return m_type;
  }

  public void include(RangeOperator op, String value) throws InvalidRangeManipulationException
  {
    // A lone condition is wrapped in a one-element array so that meetsAll treats it like an
    // interval.
    m_includes.add(new Condition[] { condition(op, value) });
  }

  /**
   * Adds the interval between a lower bound (GE or GT) and an upper bound (LE or LT).
   */
  public void include(RangeOperator lowOp, String low, RangeOperator highOp, String high)
    throws InvalidRangeManipulationException
  {
    m_includes.add(interval(lowOp, low, highOp, high));
  }

  public void exclude(RangeOperator op, String value) throws InvalidRangeManipulationException
  {
    m_excludes.add(new Condition[] { condition(op, value) });
  }

  public void exclude(RangeOperator lowOp, String low, RangeOperator highOp, String high)
    throws InvalidRangeManipulationException
  {
    m_excludes.add(interval(lowOp, low, highOp, high));
  }

  private Condition[] interval(RangeOperator lowOp, String low, RangeOperator highOp, String high)
    throws InvalidRangeManipulationException
  {
    // The lower operator must be GE or GT and the upper LE or LT, so (LT "5", GE "2") is rejected.
    if ((lowOp != RangeOperator.GE && lowOp != RangeOperator.GT)
        || (highOp != RangeOperator.LE && highOp != RangeOperator.LT))
      throw new InvalidRangeManipulationException(s_gMsgBundle.getMessage("13506", true,
        new String[] { lowOp + " " + low, highOp + " " + high }));
    Condition lower = condition(lowOp, low);
    Condition upper = condition(highOp, high);
    // The bounds are compared with the range's type. For INTEGER, "10" vs "9" is numeric; for
    // STRING it is lexicographic. Equal bounds pass, so GE "3" LE "3" admits only 3.
    if (compare(low, high) > 0)
      throw new InvalidRangeManipulationException(s_gMsgBundle.getMessage("13506", true,
        new String[] { lower.toString(), upper.toString() }));
    return new Condition[] { lower, upper };
  }

  private Condition condition(RangeOperator op, String value)
    throws InvalidRangeManipulationException
  {
    if (op == null || value == null)
      throw new InvalidRangeManipulationException(s_gMsgBundle.getMessage("13507", true,
        new String[] { String.valueOf(op), String.valueOf(value) }));
    // RE values must compile as a pattern. Other values must parse as the type, so INTEGER with
    // "abc" throws, while STRING and VERSION values always pass.
    if (op == RangeOperator.RE)
    {
      try
      {
        Pattern.compile(value);
      }
      catch (PatternSyntaxException e)
      {
        throw new InvalidRangeManipulationException(e.getMessage());
      }
    }
    else
    {
      parse(value);
    }
    return new Condition(op, value.trim());
  }

  /**
   * True when the value meets some include (or there is none) and no exclude.
   *
   * @throws InvalidRangeManipulationException when the value is not of the range's type
   */
  public boolean contains(Object value) throws InvalidRangeManipulationException
  {
    // Null is never contained, not even when there are no conditions at all.
    if (value == null)
      return false;
    String str = value.toString().trim();
    // Parsing first makes a value of the wrong type throw instead of simply not matching.
    parse(str);
    // With no includes, every value starts as included. The |= evaluates every include, not
    // stopping at the first match.
    boolean included = m_includes.isEmpty();
    for (Condition[] conds : m_includes)
      included |= meetsAll(str, conds);
    // With includes (>= 2 and < 5) or = 7 and exclude = 3: 3 is included by the interval but
    // excluded, giving false; 7 gives true; 5 meets no include and gives false.
    if (!included)
      return false;
    for (Condition[] conds : m_excludes)
    {
      if (meetsAll(str, conds))
        return false;
    }
    return true;
  }

  private boolean meetsAll(String value, Condition[] conds) throws InvalidRangeManipulationException
  {
    for (Condition c : conds)
    {
      if (!meets(value, c))
        return false;
    }
    return true;
  }

  private boolean meets(String value, Condition c) throws InvalidRangeManipulationException
  {
    switch (c.m_op)
    {
      case RE:
        // Pattern.matches requires the whole value to match; a match on part of it is not enough.
        return Pattern.matches(c.m_value, value);
      case EQ_NO_CASE:
        // Compares as text, case-insensitively, whatever the range's type.
        return value.equalsIgnoreCase(c.m_value);
      case EQ:
        return compare(value, c.m_value) == 0;
      case NE:
        return compare(value, c.m_value) != 0;
      case GT:
        return compare(value, c.m_value) > 0;
      case GE:
        return compare(value, c.m_value) >= 0;
      case LT:
        return compare(value, c.m_value) < 0;
      // The only operator left here is LE.
      default:
        return compare(value, c.m_value) <= 0;
    }
  }

  private int compare(String v1, String v2) throws InvalidRangeManipulationException
  {
    switch (m_type)
    {
      case INTEGER:
        // The casts hold because parse returns a Long for INTEGER; "2.0" makes parse throw for
        // INTEGER.
        return Long.compare((Long) parse(v1), (Long) parse(v2));
      case FLOAT:
        return Double.compare((Double) parse(v1), (Double) parse(v2));
      case VERSION:
        // Versions are compared by VersionComparator with "." as the delimiter.
        return new VersionComparator(".").compare(v1, v2);
      default:
        // Plain String.compareTo, so "10" sorts before "9".
        return v1.compareTo(v2);
    }
  }

  private Object parse(String value) throws InvalidRangeManipulationException
  {
    try
    {
      switch (m_type)
      {
        case INTEGER:
          // Trims before converting; STRING and VERSION values come back unchanged, untrimmed.
          return Long.valueOf(value.trim());
        case FLOAT:
          return Double.valueOf(value.trim());
        default:
          return value;
      }
    }
    catch (NumberFormatException e)
    {
      throw new InvalidRangeManipulationException(s_gMsgBundle.getMessage("13508", true,
        new String[] { value, m_type.toString() }));
    }
  }

  /**
   * e.g. "(>= 2 and < 5) or = 7, not = 3".
   */
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    for (Condition[] conds : m_includes)
    {
      if (sb.length() > 0)
        sb.append(" or ");
      sb.append(text(conds));
    }
    for (Condition[] conds : m_excludes)
      sb.append(sb.length() > 0 ? ", " : "").append("not ").append(text(conds));
    return sb.toString();
  }

  private static String text(Condition[] conds)
  {
    if (conds.length == 1)
      return conds[0].toString();
    // An interval shows both conditions' symbols, e.g. "(>= 2 and < 5)".
    return "(" + conds[0] + " and " + conds[1] + ")";
  }
}
