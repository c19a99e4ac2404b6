package oracle.cluster.impl.crs;

import java.util.Map;

/**
 * A condition on the attributes of the cluster stack's entities, used to query them. A simple
 * filter compares one attribute with a value; an expression joins two filters with AND or OR.
 */
public interface Filter
{
  /**
   * How an attribute's value is compared with the filter's value.
   */
  public enum Comparator
  {
    EQ("="),
    EQI("eqi"),
    NOT_EQ("!="),
    GT(">"),
    CONTAINS("co"),
    STARTS_WITH("st"),
    ENDS_WITH("en");

    private final String m_op;

    private Comparator(String op)
    {
      m_op = op;
    }

    /**
     * Returns the operator's token, such as "=" or "eqi", not the constant's name.
     */
    public String toString()
    {
      return m_op;
    }
  }

  /**
   * How two filters are joined.
   */
  public enum Operator
  {
    /**
     * AND needs both filters to match; OR needs either.
     */
    AND,
    OR
  }

  /**
   * @param attrs an entity's attributes by name
   * @return whether the entity meets the condition
   */
  boolean matches(Map<String, String> attrs);
}
