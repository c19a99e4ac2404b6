package oracle.ops.verification.framework.util;

/**
 * The state of a resource of the cluster stack as its status output names it
 * ("STATE=ONLINE on node1").
 */
public enum ResourceState
{
  ONLINE,
  OFFLINE,
  INTERMEDIATE,
  UNKNOWN;

  /**
   * The state the output reports, UNKNOWN when it names none.
   */
  public static ResourceState checkState(String output)
  {
    if (output == null)
      return UNKNOWN;
    String text = output.toUpperCase();
    // The order decides: text naming several states gives the first of INTERMEDIATE, OFFLINE and
    // ONLINE.
    for (ResourceState state : new ResourceState[] { INTERMEDIATE, OFFLINE, ONLINE })
    {
      if (text.contains("STATE=" + state.name()))
        return state;
    }
    // Without "STATE=", a bare state word counts, e.g. "ONLINE on node1". "(?s)" lets the match
    // span lines, and "\\b" keeps it from matching inside longer words.
    for (ResourceState state : new ResourceState[] { INTERMEDIATE, OFFLINE, ONLINE })
    {
      if (text.matches("(?s).*\\b" + state.name() + "\\b.*"))
        return state;
    }
    return UNKNOWN;
  }
}
