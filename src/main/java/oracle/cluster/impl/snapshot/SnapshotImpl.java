package oracle.cluster.impl.snapshot;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.cluster.crs.CRSException;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.cops.CRSNative;

/**
 * The stack's entities as they were at one change (sequence number): every entity's attributes,
 * resource instances included, copied when the snapshot is taken. Handles built on a snapshot
 * read it instead of the stack.
 */
public class SnapshotImpl
{
  private final long m_seqNumber;
  private final Map<CRSEntity.Type, Map<String, Map<String, String>>> m_entities =
    new HashMap<CRSEntity.Type, Map<String, Map<String, String>>>();

  /**
   * Takes a snapshot of the stack now.
   */
  public SnapshotImpl() throws CRSException
  {
    // The sequence number and every search are read under the CRSNative class lock, so other code
    // synchronized on that class cannot run between them.
    synchronized (CRSNative.class)
    {
      m_seqNumber = CRSNative.getSeqNumber();
      for (CRSEntity.Type type : CRSEntity.Type.values())
      {
        m_entities.put(type, CRSNative.searchEntities(type, false, null));
      }
    }
  }

  public long getSeqNumber()
  {
    return m_seqNumber;
  }

  /**
   * @return the entity's attributes, or null if it was not registered
   */
  public Map<String, String> getAttributes(CRSEntity.Type type, String name)
  {
    // Every type has an entry, filled in the constructor. A name the search did not return gives
    // null.
    return m_entities.get(type).get(name);
  }

  /**
   * @return the entities of the type by name (by identifier for resource instances)
   */
  public Map<String, Map<String, String>> getEntities(CRSEntity.Type type)
  {
    // Callers get a new map and may change it without changing the snapshot. The attribute maps
    // inside are still shared with it.
    return new LinkedHashMap<String, Map<String, String>>(m_entities.get(type));
  }
}
