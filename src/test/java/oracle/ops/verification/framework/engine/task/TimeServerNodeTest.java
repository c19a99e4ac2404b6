package oracle.ops.verification.framework.engine.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * How a time source line is read into the offset of a node (in milliseconds).
 */
public class TimeServerNodeTest
{
  @Test
  public void aChronyOffsetWithItsErrorKeepsTheValue()
  {
    TimeServerNode tsn = new TimeServerNode("n1");
    assertTrue(tsn.addDataToNode("^* timehost.example  5  10  137  1124  +872ms[ +965ms +/- 12ms] +/-  22ms", true));
    // The adjusted offset in brackets (965ms) is kept. The 872ms before it and the error bounds
    // are not used.
    assertEquals(965f, tsn.getOffset(), 0.001f);
  }
}
