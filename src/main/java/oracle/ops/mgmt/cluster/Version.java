package oracle.ops.mgmt.cluster;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.ops.mgmt.database.ConfigurationException;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.resources.PrkcMsgID;

/**
 * A release number such as 12.1.0.2.0: major release, maintenance release, application server
 * release, component release and platform release. A release string may give fewer numbers; the
 * missing ones count as 0, so 11.2 and 11.2.0.0.0 are the same release. Releases compare number
 * by number from the left.
 */
public class Version implements Comparable<Version>
{
  private static final int PARTS = 5;
  /**
   * This software's own release, 12.2.0.1.0, which new Version() returns.
   */
  private static final int[] CURRENT = { 12, 2, 0, 1, 0 };
  /**
   * Allows one to five numbers with nothing but dots between them. Blanks around the string are
   * trimmed before matching.
   */
  private static final Pattern RELEASE = Pattern.compile("\\d+(\\.\\d+){0,4}");

  private final int[] m_parts;

  /**
   * The release of this software.
   */
  public Version()
  {
    this(CURRENT);
  }

  private Version(int... parts)
  {
    m_parts = new int[PARTS];
    // Missing numbers stay 0 and numbers past the fifth are dropped. For example, Version(9, 2) is
    // 9.2.0.0.0.
    System.arraycopy(parts, 0, m_parts, 0, Math.min(parts.length, PARTS));
  }

  public static Version getCurrentVersion()
  {
    return new Version();
  }

  /**
   * Parses a release string of one to five dot-separated numbers.
   *
   * @throws ConfigurationException if the string is null or not such a release
   */
  public static Version getVersion(String version) throws ConfigurationException
  {
    // Trimming here and again below means " 11.2 " parses as 11.2.
    if (version == null || !RELEASE.matcher(version.trim()).matches())
    {
      throw new ConfigurationException(
          MessageBundle.getMessageBundle(PrkcMsgID.facility)
          .getMessage(PrkcMsgID.INVALID_VERSION, true, new Object[] { version }));
    }
    String[] numbers = version.trim().split("\\.");
    int[] parts = new int[numbers.length];
    for (int i = 0; i < numbers.length; i++)
    {
      // A number above Integer.MAX_VALUE still passes the pattern, and parseInt then throws
      // NumberFormatException.
      parts[i] = Integer.parseInt(numbers[i]);
    }
    return new Version(parts);
  }

  public static Version get92Version()
  {
    return new Version(9, 2);
  }

  public static Version get12100Version()
  {
    return new Version(12, 1, 0, 0);
  }

  public static Version get12102Version()
  {
    return new Version(12, 1, 0, 2);
  }

  /**
   * @return the major release number, such as "12"
   */
  public String getMajorVersion()
  {
    return String.valueOf(m_parts[0]);
  }

  /**
   * @return the maintenance release number, such as "2" for 12.2
   */
  public String getMinorVersion()
  {
    return String.valueOf(m_parts[1]);
  }

  public static boolean isPre10i(Version version)
  {
    // True for 9.2, false for 10.1 and later.
    return version.compareTo(new Version(10, 1)) < 0;
  }

  public static boolean isPre112(Version version)
  {
    return version.compareTo(new Version(11, 2)) < 0;
  }

  public static boolean isPre11202(Version version)
  {
    return version.compareTo(new Version(11, 2, 0, 2)) < 0;
  }

  public static boolean isPre12c(Version version)
  {
    return version.compareTo(new Version(12, 1)) < 0;
  }

  public static boolean isPre12101(Version version)
  {
    return version.compareTo(new Version(12, 1, 0, 1)) < 0;
  }

  public static boolean isPre12102(Version version)
  {
    return version.compareTo(get12102Version()) < 0;
  }

  public static boolean isPre122(Version version)
  {
    return version.compareTo(new Version(12, 2)) < 0;
  }

  public int compareTo(Version other)
  {
    for (int i = 0; i < PARTS; i++)
    {
      if (m_parts[i] != other.m_parts[i])
      {
        return (m_parts[i] < other.m_parts[i]) ? -1 : 1;
      }
    }
    return 0;
  }

  public boolean equals(Object other)
  {
    // All five stored numbers must match, so 11.2 equals 11.2.0.0.0.
    return (other instanceof Version) && compareTo((Version) other) == 0;
  }

  public int hashCode()
  {
    int hash = 0;
    for (int part : m_parts)
    {
      // This hashes all five numbers, including the padded zeros, so it agrees with equals.
      hash = hash * 31 + part;
    }
    return hash;
  }

  /**
   * @return all five numbers, such as "12.1.0.2.0"
   */
  public String toString()
  {
    return toString(PARTS);
  }

  /**
   * @return the first four numbers, such as "12.1.0.2"
   */
  public String toString4()
  {
    return toString(4);
  }

  private String toString(int count)
  {
    StringBuilder sb = new StringBuilder();
    // count must be at most 5.
    for (int i = 0; i < count; i++)
    {
      if (i > 0)
      {
        sb.append('.');
      }
      sb.append(m_parts[i]);
    }
    return sb.toString();
  }

  /**
   * The releases a tool of the stack can report, each found by the release number in the tool's
   * version text.
   */
  public static enum VersionEnum
  {
    /**
     * Members are in ascending release order.
     */
    R92(9, 2), R101(10, 1), R102(10, 2), R111(11, 1), R112(11, 2), R11202(11, 2, 0, 2),
    R11203(11, 2, 0, 3), R11204(11, 2, 0, 4), R12101(12, 1, 0, 1), R12102(12, 1, 0, 2),
    R12201(12, 2, 0, 1);

    private final Version m_version;

    VersionEnum(int... parts)
    {
      m_version = new Version(parts);
    }

    public Version toVersion()
    {
      return m_version;
    }

    /**
     * Finds the release whose number is the first release number in the text, such as the
     * banner "SQL*Plus: Release 12.1.0.2.0 Production".
     *
     * @throws ConfigurationException if the text holds no release number or an unknown one
     */
    public static VersionEnum getEnumMember(String text) throws ConfigurationException
    {
      // The pattern needs at least one dot. In "Release 12.1.0.2.0 Production" it finds
      // "12.1.0.2.0"; a lone "12" is skipped.
      Matcher m = (text == null) ? null : Pattern.compile("\\d+(\\.\\d+)+").matcher(text);
      // With no dotted number found, the whole text is parsed. A text such as "11" parses, but no
      // member matches it, so this throws below.
      Version version = getVersion((m != null && m.find()) ? m.group() : text);
      for (VersionEnum member : values())
      {
        if (member.m_version.equals(version))
        {
          return member;
        }
      }
      throw new ConfigurationException(
          MessageBundle.getMessageBundle(PrkcMsgID.facility)
          .getMessage(PrkcMsgID.INVALID_VERSION, true, new Object[] { text }));
    }
  }
}
