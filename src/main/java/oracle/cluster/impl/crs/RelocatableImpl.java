package oracle.cluster.impl.crs;

import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.Relocatable;
import oracle.cluster.crs.RelocateException;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.server.Node;
import oracle.cluster.util.NotRunningException;
import oracle.ops.mgmt.nodeapps.NodeException;

/**
 * A handle to a resource that runs on one node at a time and moves between nodes.
 */
public class RelocatableImpl extends CRSResourceImpl implements Relocatable
{
  public RelocatableImpl(ResourceAttribute nameAttr)
  {
    super(nameAttr);
  }

  protected RelocatableImpl(CRSEntity sibling, ResourceAttribute nameAttr)
  {
    super(sibling, nameAttr, null);
  }

  public void relocate() throws NotRunningException, RelocateException
  {
    relocate(null, null);
  }

  public void relocate(Node srcNode) throws NotRunningException, RelocateException
  {
    relocate(srcNode, null);
  }

  public void relocateTo(Node tgtNode) throws NotRunningException, RelocateException
  {
    relocate(null, tgtNode);
  }

  /**
   * @param srcNode the node to move it off, or null for the node it runs on
   * @param tgtNode the node to move it to, or null for any other
   * @throws NotRunningException if it does not run (on the source node)
   */
  public void relocate(Node srcNode, Node tgtNode) throws NotRunningException, RelocateException
  {
    try
    {
      // The node names are read before the call, so a node whose name cannot be read fails with a
      // RelocateException and nothing is moved. A null end is passed on as null, leaving that
      // choice to the stack.
      m_ops.relocate(m_name, name(srcNode), name(tgtNode), false);
    }
    catch (CRSException e)
    {
      // A CRSException from the stack becomes a RelocateException that names this resource and
      // keeps the cause.
      throw new RelocateException(PrCrMsgID.RES_RELOCATE_FAILED, e, m_name);
    }
  }

  protected static String name(Node node) throws RelocateException
  {
    try
    {
      // Null stays null so that either end of the move can be left open.
      return (node == null) ? null : node.getName();
    }
    catch (NodeException e)
    {
      throw new RelocateException(e);
    }
  }
}
