/*
 * Checks how status text maps to a resource state: a STATE= line decides even when TARGET names
 * another state, and free text that says offline gives OFFLINE.
 */
package oracle.ops.verification.framework.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The state a resource's status output reports.
 */
public class ResourceStateTest
{
  @Test
  public void theStateLineWinsOverOtherWords()
  {
    assertEquals(ResourceState.ONLINE,
                 ResourceState.checkState("NAME=ora.gpnpd\nTARGET=OFFLINE\nSTATE=ONLINE on n1"));
    assertEquals(ResourceState.OFFLINE, ResourceState.checkState("resource is offline"));
  }
}
