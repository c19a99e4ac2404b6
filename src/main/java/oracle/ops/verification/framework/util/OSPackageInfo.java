package oracle.ops.verification.framework.util;

/**
 * A package installed on a node: its name, version and architecture.
 */
public class OSPackageInfo
{
  private String m_name;
  private String m_version;
  private String m_architecture;

  /**
   * Values are kept as given; the architecture is null when rpm reported none.
   */
  public OSPackageInfo(String name, String version, String architecture)
  {
    m_name = name;
    m_version = version;
    m_architecture = architecture;
  }

  public String getName()
  {
    return m_name;
  }

  public String getVersion()
  {
    return m_version;
  }

  public String getArchitecture()
  {
    return m_architecture;
  }
}
