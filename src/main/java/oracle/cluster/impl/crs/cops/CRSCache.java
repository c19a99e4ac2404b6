package oracle.cluster.impl.crs.cops;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.cluster.impl.crs.CRSEntity;

/**
 * Keeps the attributes read from the stack in this process, by entity, while enabled; a change
 * made through this process drops the entity's entry, and invalidate drops them all.
 */
public class CRSCache
{
  private static boolean s_enabled = false;
  private static final Map<String, Map<String, String>> s_entries =
    new HashMap<String, Map<String, String>>();

  private CRSCache()
  {
  }

  /**
   * Turning the cache off also empties it.
   */
  public static synchronized void enable(boolean enable)
  {
    s_enabled = enable;
    if (!enable)
    {
      s_entries.clear();
    }
  }

  public static synchronized void invalidate()
  {
    s_entries.clear();
  }

  static synchronized boolean isEnabled()
  {
    return s_enabled;
  }

  /**
   * @return a copy of the entity's cached attributes, or null
   */
  static synchronized Map<String, String> get(CRSEntity.Type type, String name)
  {
    // Keys join the type's string form and the name with a colon, one entry per entity of each
    // type. This does not check s_enabled; EntityOperations checks isEnabled first.
    Map<String, String> attrs = s_entries.get(type + ":" + name);
    return (attrs == null) ? null : new LinkedHashMap<String, String>(attrs);
  }

  static synchronized void put(CRSEntity.Type type, String name, Map<String, String> attrs)
  {
    // While disabled nothing is stored, so later reads keep going to the stack.
    if (s_enabled)
    {
      s_entries.put(type + ":" + name, new LinkedHashMap<String, String>(attrs));
    }
  }

  static synchronized void remove(CRSEntity.Type type, String name)
  {
    // Removes whether or not the cache is enabled.
    s_entries.remove(type + ":" + name);
  }
}
