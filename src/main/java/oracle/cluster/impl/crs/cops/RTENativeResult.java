package oracle.cluster.impl.crs.cops;

/**
 * What the stack's template engine made of a template: an attribute value.
 */
public class RTENativeResult
{
  /**
   * Null until setAttrValue is called.
   */
  private String m_attrValue;

  public String getAttrValue()
  {
    return m_attrValue;
  }

  public void setAttrValue(String attrValue)
  {
    m_attrValue = attrValue;
  }
}
