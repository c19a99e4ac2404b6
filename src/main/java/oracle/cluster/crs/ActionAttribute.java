package oracle.cluster.crs;

/**
 * A name and value handed to a resource's action script along with an action request.
 */
public class ActionAttribute
{
  private final String m_name;
  private final String m_value;

  public ActionAttribute(String name, String value)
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

  /**
   * A name of a and a value of b give "a=b". A null name or value prints as "null".
   */
  public String toString()
  {
    return m_name + "=" + m_value;
  }
}
