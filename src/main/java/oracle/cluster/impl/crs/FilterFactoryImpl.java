package oracle.cluster.impl.crs;

import oracle.cluster.crs.CRSException;
import oracle.cluster.impl.crs.cops.ExpressionFilter;
import oracle.cluster.impl.crs.cops.SimpleFilter;
import oracle.cluster.resources.PrCrMsgID;

/**
 * Builds the filters the cluster library queries the stack with.
 */
public class FilterFactoryImpl
{
  private FilterFactoryImpl()
  {
  }

  public static Filter getSimpleFilter(Filter.Comparator comp, String attr, String value)
    throws CRSException
  {
    return new SimpleFilter(comp, attr, value);
  }

  public static Filter getExpressionFilter(Filter.Operator op, Filter f1, Filter f2)
    throws CRSException
  {
    return new ExpressionFilter(op, f1, f2);
  }

  /**
   * The attribute compared with each value, the comparisons joined with OR.
   *
   * @throws CRSException if no value is given
   */
  public static Filter getORFilter(String attributeName, Filter.Comparator comp,
                                   String... values)
    throws CRSException
  {
    if (values == null || values.length == 0)
    {
      throw new CRSException(PrCrMsgID.INVALID_PARAM_VALUE, "values");
    }
    Filter filter = null;
    for (String value : values)
    {
      Filter f = new SimpleFilter(comp, attributeName, value);
      // Joins left to right: values a, b, c give ((a OR b) OR c). A single value gives a plain
      // simple filter.
      filter = (filter == null) ? f : new ExpressionFilter(Filter.Operator.OR, filter, f);
    }
    return filter;
  }

  /**
   * The entities of the given resource type.
   */
  public static Filter getFilter4ResourceType(String typeName) throws CRSException
  {
    // Compares the TYPE attribute with EQ rather than the case-insensitive EQI.
    return new SimpleFilter(Filter.Comparator.EQ, ResourceLiterals.TYPE.name(), typeName);
  }

  /**
   * The resource instances whose state counts as running: ONLINE or INTERMEDIATE.
   */
  public static Filter getFilter4RunningState() throws CRSException
  {
    // Lists the same two states that isRunningState counts as running, compared here with EQ.
    return getORFilter(ResourceLiterals.STATE_ATTR_NAME.toString(), Filter.Comparator.EQ,
                       CRSResourceImpl.ONLINE, CRSResourceImpl.INTERMEDIATE);
  }

  /**
   * The resources of the given version.
   */
  public static Filter getFilter4Version(String version) throws CRSException
  {
    return new SimpleFilter(Filter.Comparator.EQ, ResourceType.ClusterResource.VERSION.name(),
                            version);
  }

  /**
   * The instances of the given resource type last placed on the given node.
   */
  public static Filter getFilter4InstancesOnNode(String typeName, String nodeName)
    throws CRSException
  {
    // Matches on LAST_SERVER whatever the instance's state, so stopped instances last placed on
    // the node match too.
    return new ExpressionFilter(Filter.Operator.AND, getFilter4ResourceType(typeName),
                                new SimpleFilter(Filter.Comparator.EQ,
                                                 ResourceLiterals.CRS_LAST_SERVER.toString(),
                                                 nodeName));
  }

  /**
   * The resources of the given type whose names start and end as given, such as those of one
   * database (ora.prod. ... .svc).
   */
  public static Filter getFilter2StopResources(String typeName, String startsWith,
                                               String endsWith)
    throws CRSException
  {
    String name = ResourceType.LocalResource.NAME.name();
    // Both the prefix and the suffix must match, and the type condition is then joined with AND.
    Filter nameFilter = new ExpressionFilter(Filter.Operator.AND,
                                             new SimpleFilter(Filter.Comparator.STARTS_WITH,
                                                              name, startsWith),
                                             new SimpleFilter(Filter.Comparator.ENDS_WITH,
                                                              name, endsWith));
    return new ExpressionFilter(Filter.Operator.AND, getFilter4ResourceType(typeName),
                                nameFilter);
  }
}
