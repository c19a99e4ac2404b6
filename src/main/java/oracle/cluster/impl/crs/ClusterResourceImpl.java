package oracle.cluster.impl.crs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.CardinalityException;
import oracle.cluster.crs.ClusterResource;
import oracle.cluster.crs.RelocateException;
import oracle.cluster.database.ServiceArgs;
import oracle.cluster.impl.crs.cops.CRSNative;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.NotRunningException;
import oracle.cluster.server.Node;

/**
 * A handle to a resource of the whole cluster: it keeps CARDINALITY instances, placed on the
 * nodes that may host it, and moves between nodes.
 */
public class ClusterResourceImpl extends RelocatableImpl implements ClusterResource
{
  private static final String CARDINALITY = ResourceType.VirtualMachine.CARDINALITY.name();
  private static final String STATE = ResourceLiterals.STATE_ATTR_NAME.toString();

  public ClusterResourceImpl(ResourceAttribute nameAttr)
  {
    super(nameAttr);
  }

  public ClusterResourceImpl(CRSEntity sibling, ResourceAttribute nameAttr)
  {
    super(sibling, nameAttr);
  }

  /**
   * @return how many instances the resource keeps (CARDINALITY)
   */
  public int getCardinality() throws CardinalityException
  {
    try
    {
      // Blanks around the number are trimmed. A missing attribute and a non-numeric value both
      // become CardinalityException.
      return Integer.parseInt(getAttribute(CARDINALITY).getValue().trim());
    }
    catch (CRSException e)
    {
      throw new CardinalityException(PrCrMsgID.RES_GET_CARD_FAILED, e, m_name);
    }
    catch (NumberFormatException e)
    {
      throw new CardinalityException(PrCrMsgID.RES_GET_CARD_FAILED, e, m_name);
    }
  }

  /**
   * @return how many instances the resource can run at once: one on each node of the cluster
   */
  public int getMaxCardinality() throws CardinalityException
  {
    // Counts every node name the stack reports, with no regard to which nodes may host the
    // resource.
    return CRSNative.getNodeNames().size();
  }

  /**
   * Starts as many of the resource's stopped instances as given.
   *
   * @throws AlreadyRunningException if none is stopped
   * @throws CompositeOperationException if some could not be started
   * @throws CardinalityException if fewer than count are stopped
   */
  public void start(int count)
    throws AlreadyRunningException, CompositeOperationException, CardinalityException
  {
    // Stopped instances come in the order getInstances lists them, and the first count of them are
    // started.
    List<String> ids = instanceIds(false);
    if (ids.isEmpty())
    {
      throw new AlreadyRunningException(PrCrMsgID.RES_ALREADY_RUNNING, m_name);
    }
    if (count > ids.size())
    {
      throw new CardinalityException(PrCrMsgID.CRS_JNI_START_COUNT_FAILED_CARD, m_name, count,
                                     ids.size());
    }
    Map<String, Exception> failed = new LinkedHashMap<String, Exception>();
    // A count of 0 starts nothing and does not throw. A failure on one instance does not stop the
    // rest; all failures are reported together by identifier.
    for (String id : ids.subList(0, count))
    {
      try
      {
        m_ops.start(m_name, null, id);
      }
      catch (CRSException e)
      {
        failed.put(id, e);
      }
    }
    if (!failed.isEmpty())
    {
      throw new CompositeOperationException(failed, PrCrMsgID.CRS_JNI_START_COUNT_FAILED, m_name,
                                            count);
    }
  }

  /**
   * Stops as many of the resource's running instances as given, the last ones first.
   *
   * @throws AlreadyStoppedException if none runs
   * @throws CardinalityException if fewer than count run
   */
  public void stop(int count, boolean force)
    throws AlreadyStoppedException, CompositeOperationException, CardinalityException
  {
    List<String> ids = instanceIds(true);
    if (ids.isEmpty())
    {
      throw new AlreadyStoppedException(PrCrMsgID.RES_ALREADY_STOPPED, m_name);
    }
    if (count > ids.size())
    {
      throw new CardinalityException(PrCrMsgID.CRS_JNI_STOP_COUNT_FAILED, m_name, count);
    }
    Map<String, Exception> failed = new LinkedHashMap<String, Exception>();
    // Walks back from the end of the running list. For example, five running and count 2 stops
    // those at indexes 4 and 3.
    for (int i = ids.size() - 1; i >= ids.size() - count; i--)
    {
      try
      {
        m_ops.stop(m_name, null, ids.get(i), force);
      }
      catch (CRSException e)
      {
        failed.put(ids.get(i), e);
      }
    }
    if (!failed.isEmpty())
    {
      throw new CompositeOperationException(failed, PrCrMsgID.CRS_JNI_STOP_COUNT_FAILED, m_name,
                                            count);
    }
  }

  /**
   * Lowers the cardinality by count, dropping the last instances; with force, the running ones
   * among them are stopped first.
   *
   * @throws AlreadyRunningException if one of them runs and force is not given
   * @throws CardinalityException if that would leave no instance
   */
  public void remove(int count, boolean force)
    throws AlreadyRunningException, CompositeOperationException, CardinalityException
  {
    int cardinality = getCardinality();
    // The resource must keep at least one instance. For example, cardinality 3 with count 3 is
    // refused, reporting 0.
    if (count >= cardinality)
    {
      throw new CardinalityException(PrCrMsgID.RES_SET_CARD_FAILED, m_name, cardinality - count);
    }
    List<String> running = instanceIds(true);
    for (String id : running)
    {
      // Identifiers above the new cardinality are the ones dropped. For example, cardinality 4
      // with count 1 drops identifier 4.
      if (Integer.parseInt(id) > cardinality - count)
      {
        if (!force)
        {
          // Without force this throws before anything has been stopped or changed.
          throw new AlreadyRunningException(PrCrMsgID.RES_STILL_RUNNING, m_name + " " + id);
        }
        try
        {
          m_ops.stop(m_name, null, id, true);
        }
        catch (AlreadyStoppedException e)
        {
          // stopped meanwhile
        }
        catch (CRSException e)
        {
          throw new CardinalityException(PrCrMsgID.RES_SET_CARD_FAILED, e, m_name,
                                         cardinality - count);
        }
      }
    }
    // CARDINALITY is lowered only after the dropped instances are stopped, so none of them still
    // runs. If this update fails, they stay stopped under the old cardinality.
    try
    {
      update(new ResourceAttribute(CARDINALITY, String.valueOf(cardinality - count)));
    }
    catch (CRSException e)
    {
      throw new CardinalityException(PrCrMsgID.RES_SET_CARD_FAILED, e, m_name,
                                     cardinality - count);
    }
  }

  /**
   * @param options FORCE to move it even where that stops other resources
   */
  public void relocate(ServiceArgs.RelocateOption... options)
    throws NotRunningException, RelocateException
  {
    relocate(null, null, options);
  }

  public void relocate(Node srcNode, ServiceArgs.RelocateOption... options)
    throws NotRunningException, RelocateException
  {
    relocate(srcNode, null, options);
  }

  public void relocateTo(Node tgtNode, ServiceArgs.RelocateOption... options)
    throws NotRunningException, RelocateException
  {
    relocate(null, tgtNode, options);
  }

  public void relocate(Node srcNode, Node tgtNode, ServiceArgs.RelocateOption... options)
    throws NotRunningException, RelocateException
  {
    // Only FORCE is read from the options; null options mean no force.
    boolean force = options != null
                    && java.util.Arrays.asList(options).contains(ServiceArgs.RelocateOption.FORCE);
    try
    {
      m_ops.relocate(m_name, name(srcNode), name(tgtNode), force);
    }
    catch (CRSException e)
    {
      throw new RelocateException(PrCrMsgID.RES_RELOCATE_FAILED, e, m_name);
    }
  }

  /**
   * @return the cardinality identifiers of the running, or else the stopped, instances
   */
  private List<String> instanceIds(boolean running) throws CardinalityException
  {
    List<String> ids = new ArrayList<String>();
    try
    {
      for (Map<String, String> inst : m_ops.getInstances(m_name))
      {
        if (isRunningState(inst.get(STATE)) == running)
        {
          // Identifiers are the CARDINALITY_ID strings, which remove parses as integers.
          ids.add(inst.get("CARDINALITY_ID"));
        }
      }
    }
    catch (CRSException e)
    {
      throw new CardinalityException(PrCrMsgID.RES_GET_CARD_FAILED, e, m_name);
    }
    return ids;
  }
}
