package oracle.cluster.verification;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.config.VDMUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * A size paired with a unit, compared and combined across units by converting through each unit's
 * conversion factor to bytes. Instances are mutable, since add, subtract and modify change them in
 * place.
 */
public class StorageSize implements Comparable<StorageSize>
{

  /** Holds the size value of this StorageSize object */
  private double      m_size;

  /** Holds the value of the units in which the size of this StorageSize object is represented */
  private StorageUnit m_units;

  /**
   * 
   * Constructor for StorageSize
   * 
   * @param size - the size value to be used for this StorageSize object
   * @param units - the StorageSize.Units for this object
   */
  public StorageSize(double size, StorageUnit units)
  {
    // A null unit falls back to BYTE, so m_units is never null after construction.
    m_size = size;
    if (units == null)
      units = StorageUnit.BYTE;
    m_units = units;
  }

  /**
   * 
   * Constructor for StorageSize
   * 
   * @param size - the size value to be used for this StorageSize object
   * @param units the string representation of StorageSize.Units for units in which the size is
   *          represented
   */
  public StorageSize(double size, String units)
  {
    m_size = size;
    if (!VerificationUtil.isStringGood(units))
      m_units = StorageUnit.BYTE;
    else
    {
      // Units match on the short label from StorageUnit.toString, such as "KB", ignoring case and
      // surrounding spaces. Enum names such as "KBYTE" do not match.
      for (StorageUnit unit : StorageUnit.values())
      {
        if (unit.toString().equalsIgnoreCase(units.trim()))
          m_units = unit;
      }
      // No label matched, so the size is kept but read as bytes.
      if (m_units == null)
      {
        Trace.out("Incorrect units value Strng passed. assuming BYTES as default unit");
        m_units = StorageUnit.BYTE;
      }
    }
  }

  /**
   * Compare this StorageSize to StorageSize object passed in the method argument. This method will
   * return 1 if the this StorageSize value is greater than passed StorageSize, 0 if this
   * StorageSize size is equal to the StorageSize of the passed argument and -1 if 'this'
   * StorageSize is less than the StorageSize of the object passed in the method argument. If a
   * relaxation factor is configured and 'this' StorageSize is less than the passed one by no more
   * than the relaxation allowance, 2 is returned.
   */
  public int compareTo(StorageSize toCompare)
  {
    if (toCompare == null)
      return 1;

    // Check if CVU supports a relaxation factor, where we declare a comparison is
    // successful even if 'this' StorageSize size is lesser than the size of the passed
    // StorageSize object by approximately the relax factor
    int relaxationFactor = 0;
    // The relaxation factor is a percentage read on every call, and a non-numeric value makes
    // parseInt throw NumberFormatException.
    String defaultRelaxationFactorStr = VDMUtil.getDefaultRelaxationFactor();
    if (VerificationUtil.isStringGood(defaultRelaxationFactorStr))
      relaxationFactor = Integer.parseInt(defaultRelaxationFactorStr);

    // Both sides are converted to KB as doubles, so 2048 B and 2 KB compare as 0.
    double thisUnit = sizeIn(StorageUnit.KBYTE); // TODO should we use the smallest unit instead of
                                                 // KBYTE?
    double toCompareUnit = toCompare.sizeIn(StorageUnit.KBYTE);

    if (thisUnit > toCompareUnit)
      return 1;
    if (thisUnit == toCompareUnit)
      return 0;

    Trace.out("The relaxation factor is " + relaxationFactor);
    Trace.out("Comparing this size in KBs (" + thisUnit + ") with size (" + toCompareUnit + ") Kbs");

    // Without relaxation this behaves as a normal three-way compare.
    if (relaxationFactor == 0)
      return -1;

    double difference = toCompareUnit - thisUnit;

    Trace.out("The difference is " + difference);

    // The allowance is a percentage of the larger, compared size. With a factor of 5, comparing 95
    // KB to 100 KB gives an allowance of 5 and a difference of 5, so 2 is returned; 94 KB gives
    // -1.
    double relax = ((toCompareUnit * relaxationFactor) / 100);

    Trace.out("Allowed to relax " + relax + " based on the relaxation factor.");
    // Callers must treat 2 as "smaller but within tolerance". Because of it, this compareTo does
    // not follow the usual Comparable sign-only contract for sorting.
    if (difference > relax)
      return -1;
    else
      return 2;
  }

  /**
   * Analogous to the compare to method, but this compares only the exact StorageSize involved.
   * 
   * @param o the StorageSize object to be compared
   * @see #compareTo(StorageSize)
   * @return 1, if the this StorageSize is greater than the passed StorageSize, 0 if the this
   *         StorageSize is equal to the StorageSize of the passed argument and -1 if 'this'
   *         StorageSize is less than StorageSize of the object passed in the method argument.
   */
  public int compareExactTo(StorageSize o)
  {
    if (o == null)
      return 1;
    // Comparing in the larger unit keeps the numbers small, and no relaxation factor is applied
    // here.
    StorageUnit greaterOfThe2 = getGreaterStorageUnits(m_units, o.m_units);
    return new Double(this.sizeIn(greaterOfThe2)).compareTo(new Double(o.sizeIn(greaterOfThe2)));
  }

  /**
   * @param unit1 a StorageSize.Units object
   * @param unit2 another StorageSize.Units object
   * @return the greater among the 2 StorageSize.Units objects passed as arguments
   */
  private StorageUnit getGreaterStorageUnits(StorageUnit unit1, StorageUnit unit2)
  {
    // Ties go to unit1, which is harmless since equal factors mean the same unit.
    return (unit1.getConversionFactor() >= unit2.getConversionFactor()) ? unit1 : unit2;
  }

  /**
   * @param units the Storage.Unit object having the units in which the size is required
   * @return the value of the size of this StorageSize object in the unit passed to this method.
   */
  public double sizeIn(StorageUnit units)
  {
    // A null unit returns the raw stored number in this object's own unit.
    if (units == null)
    {
      return m_size;
    }
    else
      return m_size * ((double) m_units.getConversionFactor() / (double) units.getConversionFactor());
  }

  /**
   * Adds the size of the given StorageSize object to this StorageSize
   * 
   * @param size a StorageSize object,
   */
  public void add(StorageSize size)
  {
    if (size == null)
      return;

    // The result takes the larger unit of the two operands, so 512 KB plus 1 MB becomes 1.5 MB.
    StorageUnit units = getGreaterStorageUnits(this.m_units, size.m_units);

    this.m_size = this.sizeIn(units) + size.sizeIn(units);
    this.m_units = units;
  }

  /**
   * Subtracts the size of the given StorageSize object from this StorageSize
   * 
   * @param size a StorageSize object,
   */
  public void subtract(StorageSize size)
  {
    if (size == null)
      return;

    StorageUnit units = getGreaterStorageUnits(this.m_units, size.m_units);

    // The result can go negative, because no floor is applied.
    this.m_size = this.sizeIn(units) - size.sizeIn(units);
    this.m_units = units;
  }

  /**
   * Modifies(multiplication) the size of this StorageSize object by the given multiplier. It does
   * not change the units of this StorageSize object
   * 
   * @param multiplier the multiplying factor
   */
  public void modify(double multiplier)
  {
    // A zero size or a negative multiplier leaves the size unchanged, so the size never flips sign
    // here.
    if (this.m_size == 0.0 || multiplier < 0.0)
      return;
    this.m_size = this.m_size * multiplier;
  }

  /**
   * Returns the size value of this StorageSize object
   * 
   * @return the size of this StorageSize object
   */
  public double getSize()
  {
    return m_size;
  }

  /**
   * @return the StorageSize.Units for this StorageSize object
   */
  public StorageUnit getUnit()
  {
    return m_units;
  }

  /**
   * Returns a String representation of the StorageSize
   */
  public String toString()
  {
    return (m_size + " " + m_units);
  }

  /**
   * Parses a size in text format and converts it into StorageSize object.
   * 
   * @param sizeText The size spec to be parsed
   * @return a StorageSize object containing the size parsed
   * @throws VerificationException if the size text cannot be parsed
   */
  public static StorageSize parseStorageSize(String sizeText) throws VerificationException
  {

    // Every group is optional, so an empty string or a unit with no digits, such as "MB", still
    // matches. parseDouble then fails on "" or ".", and that failure becomes a
    // VerificationException.
    Pattern pattern = Pattern.compile("(\\d*)([.]?)(\\d*)(\\s*)([a-zA-Z]*)");
    Matcher matcher = pattern.matcher(sizeText);
    if (matcher.matches())
    {
      try
      {
        // The digits and an optional dot are rebuilt into a number; "1.5 G" gives 1.5 with unit G.
        double number = Double.parseDouble(matcher.group(1) + matcher.group(2)
                                                      + matcher.group(3));
        // A missing unit or "B" means bytes. Only the single-letter and two-letter forms B, K, M,
        // G, T and P are accepted, in any case.
        StorageUnit unit = StorageUnit.BYTE;
        // Default unit is BYTE
        if (matcher.group(5) == null || matcher.group(5).length() == 0
                || "B".equalsIgnoreCase(matcher.group(5)))
          unit = StorageUnit.BYTE;
        else if ("K".equalsIgnoreCase(matcher.group(5))
                 || "KB".equalsIgnoreCase(matcher.group(5)))
          unit = StorageUnit.KBYTE;
        else if ("M".equalsIgnoreCase(matcher.group(5))
                 || "MB".equalsIgnoreCase(matcher.group(5)))
          unit = StorageUnit.MBYTE;
        else if ("G".equalsIgnoreCase(matcher.group(5))
                 || "GB".equalsIgnoreCase(matcher.group(5)))
          unit = StorageUnit.GBYTE;
        else if ("T".equalsIgnoreCase(matcher.group(5))
                 || "TB".equalsIgnoreCase(matcher.group(5)))
          unit = StorageUnit.TBYTE;
        else if ("P".equalsIgnoreCase(matcher.group(5))
                 || "PB".equalsIgnoreCase(matcher.group(5)))
          unit = StorageUnit.PBYTE;
        else
          throw new VerificationException((new NumberFormatException(sizeText)).getMessage());

        return new StorageSize(number, unit);
      }
      catch (NumberFormatException e)
      {
        // TODO throw NumberFormatException instead of VerificationException
        // here and change messages.
        throw new VerificationException(e.getMessage());
      }
    }
    else
    {
      // Input with any other character, such as a sign, a comma or an inner space, ends up here.
      throw new VerificationException((new NumberFormatException(sizeText)).getMessage());
    }
  }

}
