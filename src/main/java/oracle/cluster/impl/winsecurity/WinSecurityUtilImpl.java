package oracle.cluster.impl.winsecurity;

import oracle.ops.mgmt.cluster.Version;

/**
 * Windows security helpers of a given version, run from the source location.
 */
public class WinSecurityUtilImpl
{
  private final Version m_version;
  private final String m_srcLoc;

  WinSecurityUtilImpl(Version version, String srcLoc)
  {
    // The values are kept as given; nothing here checks them.
    m_version = version;
    m_srcLoc = srcLoc;
  }
}
