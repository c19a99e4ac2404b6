package oracle.ops.mgmt.has;

/**
 * A context to the cluster stack, which native queries (of sites, for instance) run in. The
 * stack here is the in-process stand-in (oracle.cluster.impl.crs.cops.CRSNative), which is
 * always there, so opening a context cannot fail.
 */
public class CRSContext
{
  /**
   * Does nothing and never throws, but callers must still catch the declared exception.
   */
  public CRSContext() throws CRSContextException
  {
  }
}
