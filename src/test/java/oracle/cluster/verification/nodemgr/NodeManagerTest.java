/*
 * Checks how NodeManager sorts nodes into roles. Built from a single node list, it treats every
 * node as a hub and refuses leaf nodes. Built from three role lists and a number, it reports a big
 * cluster and narrows a caller's list by role capability. The shared factory returns the same
 * manager while the role lists and number stay unchanged, and a new one once they change.
 */
package oracle.cluster.verification.nodemgr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import oracle.cluster.verification.NodeRoleCapability;

import org.junit.Test;

/**
 * The node roles the tasks narrow their node lists by.
 */
public class NodeManagerTest
{
  @Test
  public void withoutAConfiguredClusterEveryNodeIsAHubNode() throws Exception
  {
    NodeManager nm = new NodeManager(new String[] {"node1", "node2"});
    assertFalse(nm.isBigCluster());
    assertFalse(nm.isNewNodesAvailable());
    // With no configured cluster, asking for HUB nodes returns the whole constructor list in its
    // given order.
    assertArrayEquals(new String[] {"node1", "node2"}, nm.getNodes(NodeRoleCapability.HUB));
    // nodes match by short name, whatever the case
    assertArrayEquals(new String[] {"NODE2.example.com"},
                      nm.getNodes(new String[] {"NODE2.example.com"}, NodeRoleCapability.ALL));
    try
    {
      // No node is a leaf here, so RIM has nothing to return and throws NoSuchNodesException
      // instead of returning an empty array.
      nm.getNodes(NodeRoleCapability.RIM);
      fail("a cluster without leaf nodes gave leaf nodes");
    }
    catch (NoSuchNodesException e)
    {
      // expected
    }
  }

  @Test
  public void givenRolesMakeABigCluster() throws Exception
  {
    NodeManager nm = new NodeManager(new String[] {"h1"}, new String[] {"l1"},
                                     new String[] {"a1"}, 1);
    assertTrue(nm.isBigCluster());
    // HUB_CAPABLE keeps h1 and a1 in the caller's order and drops the leaf l1.
    assertArrayEquals(new String[] {"h1", "a1"},
                      nm.getNodes(new String[] {"h1", "l1", "a1"}, NodeRoleCapability.HUB_CAPABLE));
    assertArrayEquals(new String[] {"l1"},
                      nm.getNodes(new String[] {"h1", "l1"}, NodeRoleCapability.RIM));
    // equals compares against constructor-style arguments; dropping the second and third lists
    // makes it false.
    assertTrue(nm.equals(new String[] {"h1"}, new String[] {"l1"}, new String[] {"a1"}, 1));
    assertFalse(nm.equals(new String[] {"h1"}, null, null, 1));
  }

  @Test
  public void theFactoryKeepsTheManagerWhileTheRolesAreTheSame() throws Exception
  {
    // The factory is a singleton, so its cached manager is shared across the JVM.
    NodeManagerFactory factory = NodeManagerFactory.getInstance();
    NodeManager first = factory.getNodeManager(new String[] {"h1"}, null, null, 1);
    assertSame(first, factory.getNodeManager(new String[] {"h1"}, null, null, 1));
    assertNotSame(first, factory.getNodeManager(new String[] {"h1", "h2"}, null, null, 2));
  }
}
