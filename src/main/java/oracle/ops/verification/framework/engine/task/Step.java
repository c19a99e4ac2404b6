package oracle.ops.verification.framework.engine.task;

import oracle.cluster.verification.StorageUnit;
import oracle.ops.verification.framework.util.InvalidStepException;
import oracle.ops.verification.framework.util.RangeOfValue;

/**
 * A step of a size requirement: for a size within the range (in the unit), the requirement is
 * the size times the multiplier.
 */
public class Step
{
  private RangeOfValue m_range;
  private StorageUnit m_unit;
  private float m_multiplier;

  public Step(RangeOfValue range, StorageUnit unit, float multiplier) throws InvalidStepException
  {
    // A null range or unit is rejected, and so is a multiplier of zero or less. The message shows
    // null values as "null".
    if (range == null || unit == null || multiplier <= 0)
      throw new InvalidStepException(range + ", " + unit + ", " + multiplier);
    m_range = range;
    m_unit = unit;
    m_multiplier = multiplier;
  }

  public RangeOfValue getRange()
  {
    return m_range;
  }

  public StorageUnit getUnit()
  {
    return m_unit;
  }

  public float getMultiplier()
  {
    return m_multiplier;
  }
}
