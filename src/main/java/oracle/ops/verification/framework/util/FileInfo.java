package oracle.ops.verification.framework.util;

/**
 * The attributes of a file on a node: name, owner, group and permissions (octal, e.g. "0755"),
 * with the status of reading them ("0" read, "1" failed) and the error when they could not be
 * read.
 */
public class FileInfo
{
  public static final String STATUS_OK = "0";
  public static final String STATUS_FAILED = "1";

  private String m_fileName;
  private String m_fileOwner;
  private String m_fileGroup;
  private String m_filePermissions;
  /**
   * A new record counts as read; it is marked failed only when a caller sets STATUS_FAILED.
   */
  private String m_status = STATUS_OK;
  private String m_errorString;

  public String getFileName()
  {
    return m_fileName;
  }

  public void setFileName(String fileName)
  {
    m_fileName = fileName;
  }

  public String getFileOwner()
  {
    return m_fileOwner;
  }

  public void setFileOwner(String fileOwner)
  {
    m_fileOwner = fileOwner;
  }

  public String getFileGroup()
  {
    return m_fileGroup;
  }

  public void setFileGroup(String fileGroup)
  {
    m_fileGroup = fileGroup;
  }

  public String getFilePermissions()
  {
    return m_filePermissions;
  }

  public void setFilePermissions(String filePermissions)
  {
    m_filePermissions = filePermissions;
  }

  /**
   * Parsed again from the stored text on each call; null permissions give "---------".
   */
  public Permissions getFilePermissionsObj()
  {
    return new Permissions(m_filePermissions);
  }

  public String getStatus()
  {
    return m_status;
  }

  public void setStatus(String status)
  {
    m_status = status;
  }

  public String getErrorString()
  {
    return m_errorString;
  }

  public void setErrorString(String errorString)
  {
    m_errorString = errorString;
  }

  /**
   * Octal permissions, e.g. "755" or "0755": the last three digits are those of the owner, the
   * group and others.
   */
  public static class Permissions
  {
    private int m_owner;
    private int m_group;
    private int m_other;

    public Permissions(String octal)
    {
      // Null reads as "000", and shorter text is padded with leading zeros, e.g. "5" gives "005"
      // (others only).
      String digits = octal == null ? "000" : octal.trim();
      while (digits.length() < 3)
        digits = "0" + digits;
      // Only the last three digits count, so "4755" reads as 755 and the set-id and sticky digit
      // is dropped.
      digits = digits.substring(digits.length() - 3);
      m_owner = digits.charAt(0) - '0';
      m_group = digits.charAt(1) - '0';
      m_other = digits.charAt(2) - '0';
    }

    public boolean isGroupReadable()
    {
      return (m_group & 4) != 0;
    }

    public boolean isGroupWritable()
    {
      return (m_group & 2) != 0;
    }

    public boolean isGroupExecutable()
    {
      return (m_group & 1) != 0;
    }

    /**
     * Bit 4 is read, 2 write and 1 execute, e.g. 5 gives "r-x" and 6 gives "rw-".
     */
    private static String rwx(int bits)
    {
      return ((bits & 4) != 0 ? "r" : "-") + ((bits & 2) != 0 ? "w" : "-")
             + ((bits & 1) != 0 ? "x" : "-");
    }

    /**
     * The group's permissions, e.g. "r-x".
     */
    public String toStringGroup()
    {
      return rwx(m_group);
    }

    /**
     * e.g. "rwxr-xr-x".
     */
    public String toString()
    {
      return rwx(m_owner) + rwx(m_group) + rwx(m_other);
    }
  }
}
