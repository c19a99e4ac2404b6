/*
 * Defines the byte-based units that StorageSize converts between, each pairing a display label
 * with its size in bytes; StorageSize.sizeIn divides one unit's factor by another's to rescale a
 * value.
 */
package oracle.cluster.verification;

/**
 * This enumeration declares all storage units that may be required for CVU to support
 */
public enum StorageUnit
{
  /**
   * Each factor is 1024 times the previous one; converting 2 GBYTE to MBYTE multiplies by
   * 1073741824 / 1048576 = 1024, giving 2048.
   */
  BYTE("B", 1L), KBYTE("KB", 1024L), MBYTE("MB", 1024 * 1024L), GBYTE("GB", 1024 * 1024 * 1024L), TBYTE(
                                                                                                        "TB",
                                                                                                        1024 * 1024
                                                                                                                * 1024
                                                                                                                * 1024L), PBYTE(
                                                                                                                                "PB",
                                                                                                                                1024L * 1024
                                                                                                                                        * 1024
                                                                                                                                        * 1024
                                                                                                                                        * 1024);

  private String m_storageUnit;

  /**
   * Bytes per unit; StorageSize picks the unit with the larger factor when it adds, subtracts or
   * compares exactly.
   */
  private long   m_conversionFactor;

  StorageUnit(String storageUnit, long conversionFactor)
  {
    m_storageUnit = storageUnit;
    m_conversionFactor = conversionFactor;
  }

  public long getConversionFactor()
  {
    return m_conversionFactor;
  }

  /**
   * Returns the short label, so StorageSize.toString prints values such as 1.5 KB, and the
   * StorageSize string constructor matches units against these labels.
   */
  public String toString()
  {
    return m_storageUnit;
  }
}
