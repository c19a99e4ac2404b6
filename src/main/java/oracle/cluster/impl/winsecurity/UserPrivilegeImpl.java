/*
 * Holds the credentials of a Windows user account, the location the security program runs from,
 * and a version, each fixed once by the package-private constructor.
 */
package oracle.cluster.impl.winsecurity;

import oracle.cluster.winsecurity.Credentials;
import oracle.cluster.winsecurity.UserPrivilege;
import oracle.ops.mgmt.cluster.Version;

/**
 * The privileges of a Windows user account.
 */
class UserPrivilegeImpl implements UserPrivilege
{
  private final Credentials m_credentials;
  private final String m_srcLoc;
  private final Version m_version;

  UserPrivilegeImpl(Credentials credentials, String srcLoc, Version version)
  {
    m_credentials = credentials;
    m_srcLoc = srcLoc;
    m_version = version;
  }
}
