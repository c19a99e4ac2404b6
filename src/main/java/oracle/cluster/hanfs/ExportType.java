package oracle.cluster.hanfs;

/**
 * The protocols a file system is exported by; the export's EXPORT_TYPE attribute holds the value.
 */
public enum ExportType
{
  NFS("NFS"),
  /**
   * Windows file sharing (CIFS); it takes no client list.
   */
  SMB("SMB");

  /**
   * The exact text kept in EXPORT_TYPE, in upper case.
   */
  private final String m_value;

  private ExportType(String value)
  {
    m_value = value;
  }

  /**
   * @return the value kept in the EXPORT_TYPE attribute
   */
  public String getValue()
  {
    return m_value;
  }

  /**
   * @return the type whose value is the given one, ignoring case; NFS, the default, for an empty
   *         value; null for another value
   */
  public static ExportType getMember(String value)
  {
    // Null or blank falls back to NFS, and surrounding blanks are ignored, so " smb " gives SMB.
    if (value == null || value.trim().isEmpty())
    {
      return NFS;
    }
    for (ExportType type : values())
    {
      if (type.m_value.equalsIgnoreCase(value.trim()))
      {
        return type;
      }
    }
    // Callers must handle null for any value that is neither NFS nor SMB.
    return null;
  }
}
