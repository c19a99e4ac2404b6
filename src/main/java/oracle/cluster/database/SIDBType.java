package oracle.cluster.database;

import oracle.cluster.resources.PrCdMsgID;
import oracle.cluster.util.EnumConstNotFoundException;

/**
 * This enum defines the single instance database types
 */
public enum SIDBType
{
  /**
   * Lookup matches these labels ("SingleAdmin"), not the constant names, ignoring case.
   */
  ADMIN("SingleAdmin"),
  POLICY("SinglePolicy"),
  FIXED("SingleFixed"),
  /**
   * INVALID is a real member meaning not single-instance, so "NotSIDB" parses successfully instead
   * of throwing.
   */
  INVALID("NotSIDB");

  private String m_singleType;
  private SIDBType(String type)
  {
    m_singleType = type; 
  }
  
  public String toString()
  {
    return m_singleType;
  }
  
  /**
   * Get the SIDBType corresponding to the string.
   *
   * @param singleType - the single instance database type to search.
   * @return the SIDBType
   * @throws EnumConstNotFoundException If the parameter is not a valid enum member.
   */
  public static SIDBType getEnumMember(String singleType)
   throws EnumConstNotFoundException
  {
    for(SIDBType embr: SIDBType.values())
    {
      if ( embr.toString().equalsIgnoreCase(singleType) )
      {
        return embr;
      }
    }
    // Null or an unmatched string raises EnumConstNotFoundException with the invalid database type
    // message.
    throw new EnumConstNotFoundException(PrCdMsgID.INVALID_DBTYPE, singleType);
  }
}
