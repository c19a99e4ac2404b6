package oracle.cluster.gridhome.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A reply of the grid home server read into its status, output blocks and return values.
 */
public class GridHomeActionResultTest
{
  @Test
  public void blocksAreReadPastTheOtherSectionsBetweenThem() throws Exception
  {
    // OUTPUT and RETURN sections alternate. Each kind is collected across the others in order:
    // outputs one, two; returns a=1, b=2.
    GridHomeActionResult result = new GridHomeActionResult(
      "<STATUS>0</STATUS><OUTPUT>one</OUTPUT><RETURN>a=1</RETURN><OUTPUT>two</OUTPUT>"
      + "<RETURN>b=2</RETURN>");
    assertArrayEquals(new String[] { "one", "two" }, result.getOutput());
    assertEquals("1", result.getReturnValues().get("a"));
    assertEquals("2", result.getReturnValues().get("b"));
  }
}
