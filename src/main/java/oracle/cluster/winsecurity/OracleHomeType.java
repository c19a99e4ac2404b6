package oracle.cluster.winsecurity;

/**
 * The type recorded for a home in the registry, written and read back by its text.
 */
public enum OracleHomeType
{
  ;

  /**
   * @return the type whose text is the given one, or null when there is none
   */
  public static OracleHomeType fromString(String text)
  {
    for (OracleHomeType type : values())
    {
      // Case is ignored, so the text may differ in case from toString. A null text matches
      // nothing.
      if (type.toString().equalsIgnoreCase(text))
      {
        return type;
      }
    }
    return null;
  }
}
