package oracle.cluster.verification.constraints;

import java.util.HashMap;
import java.util.Vector;

import oracle.ops.mgmt.trace.Trace;

/**
 * Class to hold Memory Constraints
 */
public class CDMMemoryConstraints
{
  /**
   * Each map stays null until its add method is called, so the matching getter returns null if the
   * constraint was never given.
   */
  private HashMap<String, String> m_phyMemory = null, m_availMemory = null,
      m_swapMemory = null;
  private Vector<HashMap<String, String>> m_swapMemorySteps = null;

  /**
   * Add the Physical Memory Constraints into the local map.
   *
   *   @param value  String representation of Physcial Memory value
   *   @param leaf  String representation of Physcial Memory RIM check
   *   @param units  Unit of of physical memory
   *   @param severity Severity associated with physical memory value
   */
  public void addPhysicalMemory(String value, String leaf, String units,
      String severity)
  {
    Trace.out("value = " + value + ", units = " + units);
    if (m_phyMemory == null)
      m_phyMemory = new HashMap<String, String>();
    // A repeat call overwrites all four keys, so the last call wins. Null arguments are stored as
    // null values and read back the same as absent keys.
    m_phyMemory.put(CDMConstraintTypes.VALUE, value);
    m_phyMemory.put(CDMConstraintTypes.RIM, leaf);
    m_phyMemory.put(CDMConstraintTypes.UNIT, units);
    m_phyMemory.put(CDMConstraintTypes.SEVERITY, severity);
  }


  /**
   * Add the Available Memory Constraints into the local map.
   *
   *   @param value  String representation of Available Memory value
   *   @param leaf  String representation of Available Memory RIM check
   *   @param units  Unit of of Available memory
   *   @param severity Severity associated with available memory value
   */
  public void addAvailableMemory(String value, String leaf, String units,
      String severity)
  {
    Trace.out("value = " + value + ", units = " + units);
    if (m_availMemory == null)
      m_availMemory = new HashMap<String, String>();
    m_availMemory.put(CDMConstraintTypes.VALUE, value);
    m_availMemory.put(CDMConstraintTypes.RIM, leaf);
    m_availMemory.put(CDMConstraintTypes.UNIT, units);
    m_availMemory.put(CDMConstraintTypes.SEVERITY, severity);
  }

  /**
   * Add the Swap Memory Constraints into the local map.
   *
   *   @param value  String representation of Swap Memory value
   *   @param leaf  String representation of Swap Memory RIM check
   *   @param units  Unit of of Swap memory
   *   @param severity Severity associated with Swap memory
   */
  public void addSwapMemory(String value, String leaf, String units,
      String severity)
  {
    Trace.out("value = " + value + ", units = " + units);
    if (m_swapMemory == null)
      m_swapMemory = new HashMap<String, String>();
    m_swapMemory.put(CDMConstraintTypes.VALUE, value);
    m_swapMemory.put(CDMConstraintTypes.RIM, leaf);
    m_swapMemory.put(CDMConstraintTypes.UNIT, units);
    m_swapMemory.put(CDMConstraintTypes.SEVERITY, severity);
  }

  /*
   * Add a step related to Swap Size Constraints into the local vector.
   */
  public void addSwapSizeStep(String name, String value, String gthan,
      String atLeast, String lthan, String atMost, String units,
      String multiple, String severity, String minValue, String minUnit,
      String maxValue, String maxUnit)
  {
    // Skips building the long trace string when tracing is off.
    if (Trace.isTraceEnabled())
    {
      Trace.out("name = " + name + ", value = " + value + ", gthan= " + gthan
          + "atLeast = " + atLeast + ", atMost = " + atMost + "units = "
          + units + ", multiple = " + multiple + " minValue=" + minValue
          + " minUnit=" + minUnit + " maxValue=" + maxValue + " maxUnit="
          + maxUnit);
    }
    if (m_swapMemorySteps == null)
      m_swapMemorySteps = new Vector<HashMap<String, String>>();
    // Each step gets its own map, appended in call order. The vector keeps that order, and
    // duplicate steps are kept as well.
    HashMap<String, String> p = new HashMap<String, String>();

    p.put(CDMConstraintTypes.NAME, name);
    p.put(CDMConstraintTypes.VALUE, value);
    // Bounds are stored under the comparison-operator constants, so readers must look them up by
    // these keys, not by tag names such as MIN or MAX.
    p.put(CDMConstraintTypes.GREATER_THAN, gthan);
    p.put(CDMConstraintTypes.ATLEAST, atLeast);
    p.put(CDMConstraintTypes.LESS_THAN, lthan);
    p.put(CDMConstraintTypes.ATMOST, atMost);
    p.put(CDMConstraintTypes.UNIT, units);
    p.put(CDMConstraintTypes.MULTIPLE, multiple);
    p.put(CDMConstraintTypes.SEVERITY, severity);
    p.put(CDMConstraintTypes.MIN_VALUE, minValue);
    p.put(CDMConstraintTypes.MIN_UNIT, minUnit);
    p.put(CDMConstraintTypes.MAX_VALUE, maxValue);
    p.put(CDMConstraintTypes.MAX_UNIT, maxUnit);

    m_swapMemorySteps.add(p);
  }

  /**
   * @return the Physical Memory object.
   */
  public HashMap<String, String> getPhyMemory()
  {
    // Returns the stored map itself, so a caller's changes alter the constraint.
    return m_phyMemory;
  }

  /**
   * @return the Available Memory object.
   */
  public HashMap<String, String> getAvailMemory()
  {
    return m_availMemory;
  }

  /**
   * @return the Swap Memory objects.
   */
  public HashMap<String, String> getSwapMemory()
  {
    return m_swapMemory;
  }

  /**
   * @return m_swapMemoryStep object.
   */
  public Vector<HashMap<String, String>> getSwapMemorySteps()
  {
    return m_swapMemorySteps;
  }

}
