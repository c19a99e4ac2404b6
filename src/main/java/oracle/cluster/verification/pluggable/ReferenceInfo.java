package oracle.cluster.verification.pluggable;

import oracle.ops.verification.framework.engine.factory.data.DataComparatorType;
import oracle.ops.verification.framework.engine.factory.data.DataType;

/**
 * The reference a collected value is compared with: its data type, the reference value (a
 * String, or a RangeOfValue for a range) and the kind of comparison.
 */
public class ReferenceInfo
{
  private DataType m_dataType;
  private Object m_refDataVal;
  private DataComparatorType m_dataComparatorType;

  /**
   * The values are stored as given, with no null check. The reference value stays an Object, a
   * String or a RangeOfValue as the class comment says.
   */
  public ReferenceInfo(DataType dataType, Object refDataVal,
                       DataComparatorType dataComparatorType)
  {
    m_dataType = dataType;
    m_refDataVal = refDataVal;
    m_dataComparatorType = dataComparatorType;
  }

  public DataType getDataType()
  {
    return m_dataType;
  }

  public Object getRefDataVal()
  {
    return m_refDataVal;
  }

  public DataComparatorType getDataComparatorType()
  {
    return m_dataComparatorType;
  }
}
