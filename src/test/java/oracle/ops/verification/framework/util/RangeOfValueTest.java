/*
 * Exercises ranges built from includes and excludes, each a single comparison or an interval, and
 * tested with contains() for version, integer and string values. It also expects exceptions for an
 * interval that runs downward and for a value not of the range's type.
 */
package oracle.ops.verification.framework.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The range comparisons that conditions and value checks rest on.
 */
public class RangeOfValueTest
{
  @Test
  public void versionsCompareByParts() throws Exception
  {
    RangeOfValue r = new RangeOfValue(RangeType.VERSION);
    // Versions compare part by part, so 2.9 is below 2.10 because 9 < 10 in the second part, and
    // 2.5.9 is below 2.6 because 5 < 6; LT leaves 2.10 itself out.
    r.include(RangeOperator.GE, "2.6", RangeOperator.LT, "2.10");
    assertTrue(r.contains("2.9"));
    assertTrue(r.contains("2.6"));
    assertFalse(r.contains("2.10"));
    assertFalse(r.contains("2.5.9"));
  }

  @Test
  public void anIncludeMustHoldAndNoExclude() throws Exception
  {
    RangeOfValue r = new RangeOfValue(RangeType.INTEGER);
    r.include(RangeOperator.GT, "10");
    r.include(RangeOperator.EQ, "3");
    // A value is contained when it meets at least one include and no exclude: 3 meets EQ, 11 meets
    // GT 10, 10 meets neither, 150 meets GT 10 but lies in the excluded 100 to 200, and 201 lies
    // past it.
    r.exclude(RangeOperator.GE, "100", RangeOperator.LE, "200");
    assertTrue(r.contains("3"));
    assertTrue(r.contains("11"));
    assertFalse(r.contains("10"));
    assertFalse(r.contains("150"));
    assertTrue(r.contains("201"));

    RangeOfValue onlyExcludes = new RangeOfValue(RangeType.STRING);
    // With only excludes, any value no exclude matches is contained; RE takes the reference as a
    // regular expression, so tmpfs matches tmp.* and ext4 does not.
    onlyExcludes.exclude(RangeOperator.RE, "tmp.*");
    assertTrue(onlyExcludes.contains("ext4"));
    assertFalse(onlyExcludes.contains("tmpfs"));
  }

  @Test(expected = InvalidRangeManipulationException.class)
  public void anIntervalMustRunUpward() throws Exception
  {
    // The interval is refused when it is added, since its lower end 5 is above its upper end 2.
    new RangeOfValue(RangeType.INTEGER).include(RangeOperator.GE, "5", RangeOperator.LE, "2");
  }

  @Test(expected = InvalidRangeManipulationException.class)
  public void aValueMustBeOfTheRangesType() throws Exception
  {
    RangeOfValue r = new RangeOfValue(RangeType.INTEGER);
    r.include(RangeOperator.GE, "1");
    // A value that is not an integer makes contains() throw instead of returning false.
    r.contains("lots");
  }
}
