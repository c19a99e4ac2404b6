package oracle.cluster.impl.crs;

/**
 * One attribute of an entity of the cluster stack: its name (NAME, TYPE, START_DEPENDENCIES...)
 * and its value as the stack keeps it, as text.
 */
public class ResourceAttribute
{
  private String m_name;
  private String m_value;

  public ResourceAttribute(String name, String value)
  {
    m_name = name;
    m_value = value;
  }

  public String getName()
  {
    return m_name;
  }

  public String getValue()
  {
    return m_value;
  }

  public void setValue(String value)
  {
    // Values are changed in place by ResourceDependency and ResourceType, so every holder of a
    // shared instance sees the change.
    m_value = value;
  }

  /**
   * @return NAME=value
   */
  public String toString()
  {
    return m_name + "=" + m_value;
  }
}
