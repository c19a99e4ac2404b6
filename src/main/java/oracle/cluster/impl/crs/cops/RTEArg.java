package oracle.cluster.impl.crs.cops;

import java.util.List;

/**
 * An argument of a dependency template: a resource, a resource type, or a list of either.
 */
public class RTEArg
{
  /**
   * The kinds of argument, each with the code the template engine knows it by.
   */
  public enum RTEArgType
  {
    /**
     * The engine receives the code, not the ordinal, so keep these numbers fixed when adding or
     * reordering kinds.
     */
    Res(1),
    ResList(2),
    ResType(3),
    ResTypeList(4);

    private final int m_code;

    private RTEArgType(int code)
    {
      m_code = code;
    }

    public int getCode()
    {
      return m_code;
    }
  }

  private final RTEArgType m_type;
  private final List<String> m_values;

  public RTEArg(RTEArgType type, List<String> values)
  {
    m_type = type;
    // The list is kept as given, not copied.
    m_values = values;
  }

  public RTEArgType getType()
  {
    return m_type;
  }

  public List<String> getValues()
  {
    return m_values;
  }
}
