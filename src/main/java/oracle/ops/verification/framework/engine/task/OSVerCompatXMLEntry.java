package oracle.ops.verification.framework.engine.task;

import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * A supported operating system version of the compatibility document: a kernel version (such
 * as "2.6.32") that a node's kernel release matches when it starts with it.
 */
public class OSVerCompatXMLEntry
{
  private final String m_version;

  public OSVerCompatXMLEntry(String version)
  {
    // The version must not be null. Surrounding blanks are dropped.
    m_version = version.trim();
  }

  public String getVersion()
  {
    return m_version;
  }

  /**
   * Compares a node's kernel release with this version, part by part as far as this version
   * goes ("2.6.32-754.el6" matches "2.6.32").
   *
   * @return 0 when it matches, less than 0 when the release is older, more when newer
   */
  public int compareVersion(String release)
  {
    String[] mine = m_version.split("[.-]");
    String[] theirs = release.trim().split("[.-]");
    StringBuilder prefix = new StringBuilder();
    // Example: version "2.6.32" has 3 parts and "2.6.32-754.el6" has 5, so the prefix is "2.6.32"
    // and the result is 0.
    for (int i = 0; i < mine.length && i < theirs.length; i++)
      prefix.append(i == 0 ? "" : ".").append(theirs[i]);
    // A release with fewer parts counts as older. For example, "2.6" against "2.6.32" gives -1.
    if (theirs.length < mine.length)
      return -1;
    return VerificationUtil.compareVersions(prefix.toString(), m_version.replace('-', '.'), ".");
  }
}
