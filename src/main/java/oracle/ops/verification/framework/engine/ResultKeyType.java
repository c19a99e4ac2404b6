package oracle.ops.verification.framework.engine;

/**
 * The kind of entity a Result is keyed by in a ResultSet: a node, or an ASM or database entity
 * named by a pluggable task's RESULT_TYPE KEY attribute.
 */
public enum ResultKeyType
{
  NODE("NODE"),
  ASM("ASM"),
  ASMPARAMETERS("ASMPARAMETERS"),
  ASMINSTANCE("ASMINSTANCE"),
  ASMDISKGROUP("ASMDISKGROUP"),
  ASMDISK("ASMDISK"),
  DB("DB"),
  DB_INSTANCE("DB_INSTANCE");

  private String m_resultKeyStr;

  ResultKeyType(String resultKeyStr)
  {
    m_resultKeyStr = resultKeyStr;
  }

  public String getResultKeyStr()
  {
    return m_resultKeyStr;
  }

  /**
   * Returns the key type named by the string, ignoring case, or null when the string is null or
   * names none.
   */
  public static ResultKeyType getResultKeyType(String resultKeyStr)
  {
    if (resultKeyStr == null)
      return null;
    for (ResultKeyType type : values())
    {
      // The argument is trimmed and case is ignored, so " asmdisk " gives ASMDISK; callers must
      // handle the null returned for an unknown name.
      if (type.m_resultKeyStr.equalsIgnoreCase(resultKeyStr.trim()))
        return type;
    }
    return null;
  }
}
