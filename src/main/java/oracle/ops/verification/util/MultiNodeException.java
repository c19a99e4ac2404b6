package oracle.ops.verification.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Gathers what went wrong on several nodes, so that an operation over many nodes can go on after
 * a node fails and report every failure at the end. The message lists each node with the
 * messages of its failures.
 */
public class MultiNodeException extends Exception
{
  /**
   * Linked, so nodes keep the order of their first failure, and getNodes, getThrowables and the
   * message all follow that order.
   */
  private final Map<String, List<Throwable>> m_nodeThrowables =
    new LinkedHashMap<String, List<Throwable>>();

  public MultiNodeException()
  {
    super();
  }

  public MultiNodeException(String msg)
  {
    super(msg);
  }

  /**
   * Records a failure of the node.
   */
  public void addThrowable(String node, Throwable t)
  {
    List<Throwable> list = m_nodeThrowables.get(node);
    if (list == null)
    {
      list = new ArrayList<Throwable>();
      m_nodeThrowables.put(node, list);
    }
    list.add(t);
  }

  /**
   * Every failure recorded, in the order recorded per node.
   */
  public List<Throwable> getThrowables()
  {
    List<Throwable> all = new ArrayList<Throwable>();
    for (List<Throwable> list : m_nodeThrowables.values())
      all.addAll(list);
    return all;
  }

  /**
   * The failures recorded for the node; empty when none.
   */
  public List<Throwable> getThrowables(String node)
  {
    List<Throwable> list = m_nodeThrowables.get(node);
    // A copy, so callers cannot change what is recorded. A node with no failures gets a fresh
    // empty list.
    return list == null ? new ArrayList<Throwable>() : new ArrayList<Throwable>(list);
  }

  /**
   * The nodes that failed.
   */
  public String[] getNodes()
  {
    return m_nodeThrowables.keySet().toArray(new String[0]);
  }

  @Override
  public String getMessage()
  {
    String base = super.getMessage();
    if (m_nodeThrowables.isEmpty())
      return base;
    // A null base message is left out rather than printed as "null".
    StringBuilder sb = new StringBuilder(base == null ? "" : base);
    for (Map.Entry<String, List<Throwable>> e : m_nodeThrowables.entrySet())
    {
      for (Throwable t : e.getValue())
      {
        // A separator goes only between entries. For example, base "Failed" with one failure on n1
        // gives "Failed", a line break, then "n1: " and its message.
        if (sb.length() > 0)
          sb.append(System.getProperty("line.separator"));
        sb.append(e.getKey()).append(": ").append(t.getMessage());
      }
    }
    return sb.toString();
  }
}
