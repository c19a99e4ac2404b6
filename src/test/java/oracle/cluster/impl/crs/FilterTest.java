/*
 * Builds filters with FilterFactoryImpl and matches them against plain attribute maps shaped like
 * resources. Comparators differ in case handling: EQI ignores case and EQ does not. An attribute
 * missing from the map makes EQ fail. The factory's prepared filters combine simple comparisons,
 * and toString writes a filter in the stack's parenthesized syntax.
 */
package oracle.cluster.impl.crs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Filters compare an entity's attributes with values and join with AND and OR.
 */
public class FilterTest
{
  /**
   * Builds a map with the three attributes the filters read; any other attribute name is absent.
   */
  private static Map<String, String> res(String name, String type, String state)
  {
    Map<String, String> attrs = new HashMap<String, String>();
    attrs.put("NAME", name);
    attrs.put("TYPE", type);
    attrs.put("STATE", state);
    return attrs;
  }

  @Test
  public void comparesOneAttribute() throws Exception
  {
    Map<String, String> vip = res("ora.node1.vip", "ora.cluster_vip_net1.type", "ONLINE");
    assertTrue(FilterFactoryImpl.getSimpleFilter(Filter.Comparator.ENDS_WITH, "NAME", ".vip").matches(vip));
    assertTrue(FilterFactoryImpl.getSimpleFilter(Filter.Comparator.CONTAINS, "TYPE", "vip_net").matches(vip));
    assertTrue(FilterFactoryImpl.getSimpleFilter(Filter.Comparator.EQI, "STATE", "online").matches(vip));
    // EQ compares with case, so "online" fails against ONLINE.
    assertFalse(FilterFactoryImpl.getSimpleFilter(Filter.Comparator.EQ, "STATE", "online").matches(vip));
    // A missing attribute makes the comparison false instead of throwing.
    assertFalse(FilterFactoryImpl.getSimpleFilter(Filter.Comparator.EQ, "NO_SUCH", "x").matches(vip));
  }

  @Test
  public void joinsFiltersAndWritesThemInTheStacksSyntax() throws Exception
  {
    Filter running = FilterFactoryImpl.getFilter4RunningState();
    Filter stop = FilterFactoryImpl.getFilter2StopResources("ora.service.type", "ora.prod.", ".svc");
    // The running-state filter accepts INTERMEDIATE and rejects OFFLINE.
    assertTrue(running.matches(res("ora.a", "t", "INTERMEDIATE")));
    assertFalse(running.matches(res("ora.a", "t", "OFFLINE")));
    // The stop filter needs the type and a name with both the given prefix and suffix; a different
    // prefix fails even with the right type and suffix.
    assertTrue(stop.matches(res("ora.prod.sales.svc", "ora.service.type", "OFFLINE")));
    assertFalse(stop.matches(res("ora.test.sales.svc", "ora.service.type", "OFFLINE")));
    assertEquals("(TYPE = ora.vip.type)", FilterFactoryImpl.getFilter4ResourceType("ora.vip.type").toString());
  }
}
