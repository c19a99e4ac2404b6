package oracle.cluster.network;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * An IPMI check could not be run on some nodes; the results it got are kept.
 */
public class IPMICheckException extends CommonBaseException
{
  private final IPMICheckResult[] m_results;

  public IPMICheckException(IPMICheckResult[] results, MessageKey key, Object... args)
  {
    super(key, args);
    // The array is kept as passed, not copied, so the caller's array and this one are the same.
    m_results = results;
  }

  /**
   * @return a result for each node checked
   */
  public IPMICheckResult[] getIPMICheckResults()
  {
    // Returns that same array, or null if none was given.
    return m_results;
  }
}
